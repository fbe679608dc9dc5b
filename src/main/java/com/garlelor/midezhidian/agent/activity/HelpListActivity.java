/*
 * Shows a help screen as an accordion list. onCreate sets up the list with an adapter wrapped in
 * WrapperAdapter, then fetches the help entries. On a "success" reply every entry is closed except
 * the first, and the list is handed to the adapter. Tapping an entry closes all entries and
 * reopens the tapped one only if it was closed, so at most one answer is visible at a time. Each
 * entry keeps its own open flag, and after each update the activity and the adapter share the same
 * list object.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseHelp;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpListActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.masking)
    RelativeLayout masking;

    /**
     * Holds the entries from the last successful reply; the click handler changes the open flags
     * in this list and passes it back to the adapter.
     */
    List<ResponseHelp> helpList = new ArrayList<>();
    HelpAdapter adapter;
    private String merchantId="";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparent();
        //深色状态栏文字
        View decorView=getWindow().getDecorView();
        int option=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);

        setContentView(R.layout.activity_my_merchant_logs);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        merchantId = getIntent().getStringExtra("mid");
        toolbar_title.setText("使用帮助");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HelpAdapter(this);

        // The recycler view gets the wrapper, while data updates go to the inner adapter kept in
        // the field.
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);


        LoadingDialog.show(this, "加载中…");
        // The reply is handled directly in the callback with no delay, and the dialog is dismissed
        // first on both paths.
        RetrofitClient.getApiService().getHelpList("1")
                .enqueue(new Callback<BaseResponse<List<ResponseHelp>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<List<ResponseHelp>>> call, @NonNull Response<BaseResponse<List<ResponseHelp>>> response) {
                        LoadingDialog.dismiss();
                        try {
                            if (null != response && null != response.body()) {
                                BaseResponse<List<ResponseHelp>> baseResponse = response.body();

                                if ("success".equals(baseResponse.getCode())) {
                                    // The reply's own list object replaces the empty starting
                                    // list.
                                    helpList = baseResponse.getData();

                                    // Closing every entry first and then opening index 0 leaves
                                    // only the first answer expanded when the screen opens.
                                    for (ResponseHelp help : helpList) {
                                        help.setOpen(false);
                                    }
                                    helpList.get(0).setOpen(true);

                                    adapter.updateData(helpList);

                                    return;
                                }

                                // Any code other than "success" shows the server's message; a
                                // missing body shows the generic failure toast instead.
                                ToastUtil.show2(baseResponse.getMsg());

                                return;
                            }
                            ToastUtil.showResId(R.string.network_request_fail);
                        } catch (Exception e) {
                            // Any exception during handling is printed and leaves the list as it
                            // was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<List<ResponseHelp>>> call, @NonNull Throwable t) {
                        LoadingDialog.dismiss();
                        ToastUtil.showResId(R.string.abnormal_network_access);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.toolbar_back})
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.toolbar_back:
                finish();
                break;
        }


    }

    /**
     * Adapter over the help entries; each row shows a title, and shows the entry's content only
     * while its open flag is set.
     */
    final class HelpAdapter extends RecyclerView.Adapter {

        Context context;
        private List<ResponseHelp> helps=new ArrayList<>();
        public HelpAdapter(Context context) {
            this.context=context;
        }

        /**
         * Notifies through the activity's adapter field, which holds this same instance, so every
         * row is rebound with the current flags.
         */
        public void updateData(List<ResponseHelp> helps) {
            this.helps=helps;
            adapter.notifyDataSetChanged();
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(context).inflate(R.layout.item_help,parent,false);
            return new HelpViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HelpViewHolder viewHolder= (HelpViewHolder) holder;
            // getItemCount returns 0 for a null or empty list, so this guard only matters if
            // binding happens when there are no items.
            if (helps!=null&&helps.size()>0){

                final ResponseHelp helpItem = helps.get(position);

                viewHolder.titleView.setText(helpItem.getTitle());
                viewHolder.contentView.setText(helpItem.getContent());

                // Visibility is set in both branches because a recycled holder keeps whatever
                // visibility its previous entry left on it.
                if(helpItem.getOpen()){
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.contentView.setVisibility(View.GONE);
                }

                // Each bind sets a new listener that captures this row's item and position.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read before the reset loop because the loop clears this
                        // entry's flag too. Example: entry 2 is open and tapped again, so wasOpen
                        // is true, all entries close and none reopens. If entry 3 is tapped
                        // instead, all entries close and entry 3 opens.
                        boolean wasOpen = helpItem.getOpen();

                        //关闭所有
                        for (ResponseHelp help : helpList) {
                            help.setOpen(false);
                        }

                        if(!wasOpen){
                           //开启点击的了栏
                            helpList.get(position).setOpen(true);
                        }

                        // Rebinding every row applies the new flags, which hides the previous
                        // answer and shows the tapped one.
                        adapter.updateData(helpList);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return helps==null||helps.size()<=0 ? 0 : helps.size();
        }

        /**
         * Holds the row container that takes the taps, along with the title and content text
         * views.
         */
        final class HelpViewHolder extends RecyclerView.ViewHolder{

            LinearLayout itemLayout;
            TextView titleView;
            TextView contentView;

            public HelpViewHolder(View itemView) {
                super(itemView);
                itemLayout=itemView.findViewById(R.id.lv_item);
                titleView=itemView.findViewById(R.id.tv_help_title);
                contentView=itemView.findViewById(R.id.tv_help_label);
            }
        }
    }
}
