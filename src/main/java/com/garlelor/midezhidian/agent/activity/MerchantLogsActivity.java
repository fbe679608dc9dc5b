/*
 * Shows the full activity log of one merchant, whose id arrives as the "mid" extra. A single
 * request is made in onCreate, with no paging or refresh. Its callback appends the returned
 * entries to logs, hands that list to LogAdapter and notifies it, or shows the empty-state mask
 * when nothing comes back. Errors are reported by toast, and each row shows the message, a
 * formatted time and a label chosen from the entry type.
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
import com.garlelor.midezhidian.agent.util.DateUtil;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMerchantLogs;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class MerchantLogsActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;//相关日志
    @BindView(R.id.masking)
    RelativeLayout masking;
    /**
     * Sent as the only request parameter; it is null if the extra was not supplied.
     */
    private String merchantId = "";
    List<ResponseMerchantLogs> logs = new ArrayList<ResponseMerchantLogs>();

    LogAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_my_merchant_logs);
        ButterKnife.bind(this);
        merchantId = getIntent().getStringExtra("mid");
        toolbar_title.setText("全部动态");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LogAdapter(this);
        // The inner adapter is wrapped, and data notifications go to LogAdapter itself.
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        logs.clear();
        if (SpUtils.getString("token_header", "0") != null) {
            RetrofitClient.getApiService().getMerchantLogs(merchantId).enqueue(new Callback<BaseResponse<List<ResponseMerchantLogs>>>() {
                @Override
                public void onResponse(Call<BaseResponse<List<ResponseMerchantLogs>>> call, Response<BaseResponse<List<ResponseMerchantLogs>>> response) {
                    try {
                        // A null mRecyclerView means the views were unbound (the binding nulls
                        // it), so the reply is ignored.
                        if (mRecyclerView == null) {
                            return;
                        }
                        if (response != null && response.body() != null) {
                            if ("success".equals(response.body().getCode())) {
                                // A null or empty data list shows the mask and leaves the list as
                                // it was.
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    logs.addAll(response.body().getData());
                                    // The adapter shares this list object rather than holding a
                                    // copy.
                                    adapter.logs = logs;
                                    adapter.notifyDataSetChanged();
                                } else {
                                    masking.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-success code shows the server's own message.
                                ToastUtil.show2(response.body().getMsg());
                            }
                        } else {
                            ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<List<ResponseMerchantLogs>>> call, Throwable e) {
                    // A transport failure only shows a toast: the mask stays hidden and no retry
                    // is made.
                    ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only toolbar_back is wired to this handler, through the binding class.
     */
    @OnClick({R.id.toolbar_back})
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    /**
     * Static nested class, so it keeps its own context and does not reach into the activity.
     */
    final static class LogAdapter extends RecyclerView.Adapter {
        Context context;
        List<ResponseMerchantLogs> logs = new ArrayList<ResponseMerchantLogs>();

        final class LogViewHolder extends RecyclerView.ViewHolder {
            LinearLayout itemLayout;
            TextView typeView;
            TextView timeView;
            TextView msgView;

            public LogViewHolder(View itemView) {
                super(itemView);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.lv_item);
                typeView = (TextView) itemView.findViewById(R.id.tv_type);
                timeView = (TextView) itemView.findViewById(R.id.tv_add_time);
                msgView = (TextView) itemView.findViewById(R.id.tv_msg);
            }
        }

        public LogAdapter(Context context) {
            this.context = context;
        }

        @Override
        public LogAdapter.LogViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflates without attaching the row, because RecyclerView attaches it itself.
            return new LogAdapter.LogViewHolder(LayoutInflater.from(context).inflate(R.layout.item_merchant_logs, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            /*返回数据渲染*/
            LogAdapter.LogViewHolder mHolder = (LogAdapter.LogViewHolder) viewHolder;
            // Guards binding; getItemCount already reports 0 for a null or empty list.
            if (logs != null && logs.size() > 0) {

                final ResponseMerchantLogs log = logs.get(position);
                mHolder.msgView.setText(log.getMsg());
                mHolder.timeView.setText(DateUtil.formatUnixTime(log.getAdd_time()));
                // Type "3" gets one label, and every other type gets the second label.
                if(log.getType().equals("3")){
                    mHolder.typeView.setText("总部");
                }else{
                    mHolder.typeView.setText("代理");
                }
            }
        }

        @Override
        public int getItemCount() {
            return (logs != null && logs.size() > 0) ? logs.size() : 0;
        }

    }
}
