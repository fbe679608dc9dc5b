/*
 * Shows a searchable, paged list of lower-level agents for one user and opens a detail screen when
 * a row is tapped. Three paths start a request: the pull-to-refresh handler (also fired from
 * onResume), text typed into the search box, and the load-more scroll listener. The first two
 * reset pageIndex to 0 and clear the list, while load-more keeps pageIndex and checks hasMore.
 * Each request is answered by a new LoadAgentsCallback, which updates agents, pageIndex, hasMore
 * and the mask through this class's package-visible fields.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseLowerAgent;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

public class LowerAgentSearchListActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.masking)
    RelativeLayout masking;
    /**
     * Inner adapter wrapped by WrapperAdapter; LoadAgentsCallback replaces its list and notifies
     * it.
     */
    AgentAdapter adapter;

    /**
     * Next page to request; 0 means a fresh query. It is reset here and advanced by
     * LoadAgentsCallback after a successful reply.
     */
    int pageIndex = 0;
    private int pageLimit = Integer.MAX_VALUE;
    /**
     * Set by LoadAgentsCallback from the size of the last page, and read by load-more to choose
     * between fetching and showing the end state.
     */
    boolean hasMore = false;
    List<ResponseLowerAgent> agents = new ArrayList<ResponseLowerAgent>();
    private PopupWindow popupWindow = null;
    private int initialState = 1;

    /**
     * Query parameters sent with every request; the three filters keep these initial values in the
     * shown code, and keyword is replaced by the search text.
     */
    String agentType = "-1";
    String timeType = "0";
    String sortType = "1";
    String userId = "";
    String keyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_lower_agent_search);
        ButterKnife.bind(this);

        // A non-empty "id" extra lists that user's agents; otherwise the stored "user_id" is used,
        // falling back to "0".
        if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").isEmpty()) {
            userId = getIntent().getStringExtra("id");
        } else {
            userId = SpUtils.getString("user_id", "0");
        }
        PullRefreshStyler.applyStyle(this,refreshLayout);
        refreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content can be pulled down, as decided by the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When this check returns true, the spinner is closed at once and no request is
                // sent.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    frame.refreshComplete();
                    return;
                }
                // A refresh always restarts from page 0 with the current keyword and filters.
                agents.clear();
                pageIndex = 0;

                if (SpUtils.getString("token_header", "0") != null) {
                    // All three request sites pass the same arguments in the same order, so keep
                    // them in step when the API call changes.
                    RetrofitClient.getApiService().getLowerAgentList("1", agentType, timeType, sortType,keyword, pageIndex + "", userId).enqueue(new LoadAgentsCallback(LowerAgentSearchListActivity.this));
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(loadMoreListener);
        adapter = new AgentAdapter(this);
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text restarts the query from page 0 on each change, and each
                // change sends its own request with its own callback.
                if (et_search.getText() != null && et_search.getText().toString() != null && !et_search.getText().toString().isEmpty()) {
                    keyword = et_search.getText().toString();
                    agents.clear();
                    pageIndex = 0;

                    if (SpUtils.getString("token_header", "0") != null) {
                        RetrofitClient.getApiService().getLowerAgentList("1", agentType, timeType, sortType,keyword, pageIndex + "", userId).enqueue(new LoadAgentsCallback(LowerAgentSearchListActivity.this));
                    }
                } else {
                    // Clearing the box empties the list locally without a request. keyword keeps
                    // its last non-empty value, so a later refresh or load-more still filters by
                    // it.
                    agents.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so autoRefresh runs after the current UI work. It triggers onRefreshBegin, so
        // page 0 is reloaded on each resume.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        showKeyboard(false);
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    /**
     * Non-static inner class, so a row click can start an activity from the enclosing activity.
     */
    final class AgentAdapter extends RecyclerView.Adapter {
        Context context;
        /**
         * Replaced by the activity's list in LoadAgentsCallback; this empty list is used only
         * until the first reply.
         */
        List<ResponseLowerAgent> agents = new ArrayList<ResponseLowerAgent>();

        final class AgentViewHolder extends RecyclerView.ViewHolder {
            LinearLayout itemLayout;
            TextView nameView;
            TextView phoneView;
            TextView typeView;
            TextView amountView;
            TextView dateView;
            SimpleDraweeView logoView;

            public AgentViewHolder(View itemView) {
                super(itemView);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.lv_item);
                nameView = (TextView) itemView.findViewById(R.id.tv_agent_name);
                logoView = (SimpleDraweeView) itemView.findViewById(R.id.img_agent_logo);
                phoneView = (TextView) itemView.findViewById(R.id.tv_agent_phone);
                typeView = (TextView) itemView.findViewById(R.id.tv_agent_type);
                amountView = (TextView) itemView.findViewById(R.id.tv_total_amount);
                dateView = (TextView) itemView.findViewById(R.id.tv_open_account_date);

            }
        }

        public AgentAdapter(Context context) {
            this.context = context;
        }

        @Override
        public AgentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new AgentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lower_agent, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            /*返回数据渲染*/
            AgentViewHolder agentViewHolder = (AgentViewHolder) viewHolder;
            if (agents != null && agents.size() > 0) {

                final ResponseLowerAgent agent = agents.get(i);
                // A non-empty logo path is appended to a fixed host; otherwise a bundled image is
                // shown.
                if (agent.getLogo_url() != null && !"".equals(agent.getLogo_url())) {
                    agentViewHolder.logoView.setImageURI(Uri.parse("https://a.merchant-platform.example/" + agent.getLogo_url()));
                } else {
                    agentViewHolder.logoView.setImageResource(R.mipmap.ic_merchant_open_third_selected);
                }
                agentViewHolder.nameView.setText(agent.getAgent_name());
                agentViewHolder.amountView.setText("¥ " + agent.getTotal_amount());
                agentViewHolder.typeView.setText(agent.getType_name());
                agentViewHolder.dateView.setText(agent.getTime());
                agentViewHolder.phoneView.setText("手机号：" + agent.getUser_phone());



                // A new listener is set on each bind so a recycled row opens the agent it now
                // shows. The detail screen gets the uid as "mid" together with the phone.
                agentViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LowerAgentSearchListActivity.this, LowerAgentDetailActivity.class);
                        intent.putExtra("mid", agent.getUid());
                        intent.putExtra("agent_phone", agent.getUser_phone());
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return (agents != null && agents.size() > 0) ? agents.size() : 0;
        }

    }

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // A request already in flight, with the footer in Loading, is not sent a second time.
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) {
                return;
            }

            // With more pages, the footer shows Loading and the current pageIndex is fetched, and
            // LoadAgentsCallback sets it back to Normal on success. Otherwise the footer shows the
            // end state.
            if (hasMore) {
                LoadStateHelper.setLoadState(LowerAgentSearchListActivity.this, mRecyclerView, LoadState.State.Loading);
                if (SpUtils.getString("token_header", "0") != null) {
                    RetrofitClient.getApiService().getLowerAgentList("1", agentType, timeType, sortType,keyword, pageIndex + "", userId).enqueue(new LoadAgentsCallback(LowerAgentSearchListActivity.this));
                }

            } else {
                LoadStateHelper.setLoadState(LowerAgentSearchListActivity.this, mRecyclerView, LoadState.State.TheEnd);
            }
        }
    };
}
