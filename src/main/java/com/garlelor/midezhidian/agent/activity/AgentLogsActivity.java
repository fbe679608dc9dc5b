/*
 * Loads one agent's log entries with a single Retrofit request in onCreate and shows them in a
 * RecyclerView through LogsAdapter. LogsAdapter reads the activity's logs list by reference. A
 * successful answer with data fills the list, an empty one shows the masking overlay, and other
 * answers or failures show a toast. The back button only finishes the screen.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMerchantLogs;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.DateUtil;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the full activity log of one agent, chosen by the "mid" extra. The log is loaded once
 * in onCreate, with no paging or pull-to-refresh.
 */
public class AgentLogsActivity extends BaseActivity {
    @BindView(R.id.masking)
    RelativeLayout masking;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Taken from the "mid" extra. getStringExtra returns null when the extra is absent, and that
     * value is passed to the request unchanged.
     */
    private String agentId = "";
    /**
     * Shared with the adapter by reference once the answer arrives.
     */
    List<ResponseMerchantLogs> logs = new ArrayList<>();
    LogsAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        // The light status bar flag asks the system for dark status bar icons over the light
        // layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_my_merchant_logs);
        ButterKnife.bind(this);
        agentId = getIntent().getStringExtra("mid");

        toolbar_title.setText("全部动态");
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LogsAdapter(this);
        WrapperAdapter mWrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(mWrapperAdapter);
        // Cleared before the single request, so the answer's entries are the list's only content.
        logs.clear();
        if(SpUtils.getString("token_header", "0")!=null){
            //封装好的api
            RetrofitClient.getApiService()
                    .getAgentLogs(agentId)
                    .enqueue(new Callback<BaseResponse<List<ResponseMerchantLogs>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<ResponseMerchantLogs>>> call, Response<BaseResponse<List<ResponseMerchantLogs>>> response) {

                            try {
                                // Returns once the binding has cleared the view fields, for
                                // example when the screen closed while the request was still
                                // running.
                                if(mRecyclerView==null){
                                    return;
                                }
                                if(response!=null&&response.body()!=null){
                                    if("success".equals(response.body().getCode())) {
                                        // With data present, the entries are appended and handed
                                        // to the adapter by reference. With null or empty data the
                                        // overlay shows instead and the list stays empty.
                                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                                            logs.addAll(response.body().getData());
                                            adapter.logs = logs;
                                            adapter.notifyDataSetChanged();
                                        }else{
                                            masking.setVisibility(View.VISIBLE);
                                        }

                                    }else{
                                        // A code other than "success" shows the server message and
                                        // leaves the list and the overlay unchanged.
                                        ToastUtil.show2(response.body().getMsg());
                                    }
                                }else{
                                    ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                }
                            } catch (Exception e) {
                                // Any exception while the answer is applied is only printed.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<ResponseMerchantLogs>>> call, Throwable t) {
                            // A failure only shows a toast and touches no bound views.
                            ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                        }
                    });
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.toolbar_back})
    public void onClick(View view) {
        if(view.getId()==R.id.toolbar_back){
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, so it holds no implicit reference to the activity, only the Context passed in.
     */
    static final class LogsAdapter extends RecyclerView.Adapter {
        List<ResponseMerchantLogs> logs = new ArrayList<>();
        Context context;

        public LogsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LogsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_merchant_logs, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            LogsViewHolder logsViewHolder = (LogsViewHolder) holder;
            // Guards against a null or empty list; in that case getItemCount reports 0, so no row
            // is normally bound.
            if(logs!=null&&logs.size()>0){
                final ResponseMerchantLogs log = logs.get(position);
                logsViewHolder.msgView.setText(log.getMsg());
                logsViewHolder.timeView.setText(DateUtil.formatUnixTime(log.getTime()));
                logsViewHolder.typeView.setText(log.getAgent_name());

            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            if(logs!=null&&logs.size()>0){
                return logs.size();
            }else
                return 0;
        }

        final class LogsViewHolder extends RecyclerView.ViewHolder {
            LinearLayout itemLayout;
            TextView typeView;//代理姓名
            TextView timeView;//时间
            TextView msgView;//内容

            public LogsViewHolder(View itemView) {
                super(itemView);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.lv_item);
                typeView = (TextView) itemView.findViewById(R.id.tv_type);
                timeView = (TextView) itemView.findViewById(R.id.tv_add_time);
                msgView = (TextView) itemView.findViewById(R.id.tv_msg);
            }
        }

    }

}
