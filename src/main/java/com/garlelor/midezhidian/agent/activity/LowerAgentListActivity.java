/*
 * Shows a paged, pull-to-refresh list of lower-level agents for one owner id, filtered by status,
 * time and sort values chosen from dropdown popups. The owner id comes from a non-empty "id"
 * intent extra, or else from the stored "user_id". A pull-to-refresh resets `page` to 0 and
 * requests the first page. Scrolling to the end requests page `page` through the load-more
 * listener. Both response handlers fill the shared `agents` list that the adapter reads, then
 * advance `page`. Choosing a dropdown option writes the matching filter field and starts an auto
 * refresh, and onResume does the same, so the list reloads from the first page each time the
 * screen returns.
 */
package com.garlelor.midezhidian.agent.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseAgentLevel;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseLowerAgent;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LowerAgentListActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.lv_select)
    LinearLayout lv_select;
    @BindView(R.id.rv_select_status)
    RelativeLayout rv_select_status;
    @BindView(R.id.tv_select_status)
    TextView tv_select_status;
    @BindView(R.id.tv_select_time_type)
    TextView tv_select_time_type;
    @BindView(R.id.tv_select_sort_mode)
    TextView tv_select_sort_mode;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.masking)
    RelativeLayout masking;

    /**
     * Zero-based index of the next page to request. A refresh sets it to 0 and each successful
     * response adds one. After the first page arrives it is 1, so the next load-more asks for page
     * 1.
     */
    int page = 0;
    private int maxValue = Integer.MAX_VALUE;
    boolean hasMore = false;// 是否还有下一页
    /**
     * Rows accumulated across pages. The adapter's items field is pointed at this same list, so
     * clearing or appending here changes what the list shows once notifyDataSetChanged runs.
     */
    List<ResponseLowerAgent> agents = new ArrayList<>();
    /**
     * Filled by queryStatusSelect with "全部代理" (all agents, value "-1") first, then one option per
     * agent level. This list is what the status dropdown shows.
     */
    List<SelectOption> statusOptions = new ArrayList<>();

    /**
     * The dropdown currently open, or null when none is tracked. onClick combines its nullness
     * with menuMode to decide whether to close it or to switch menus.
     */
    private PopupWindow popupWindow = null;
    /**
     * Reused backing list for whichever dropdown is open. showDropdown clears and refills it, and
     * the DropdownAdapter reads it by reference.
     */
    private ArrayList<SelectOption> popupItems = new ArrayList<SelectOption>();

    LowerAgentAdapter adapter;
    /* 1为状态选择；2为频率选择；3为排序选择 */
    private int menuMode = 1;
    /**
     * Filter values sent with every list request. Each default matches one option in its dropdown:
     * status "-1" (all agents), time "0" (all), sort "1" (amount high to low).
     */
    String statusFilter = "-1";
    String timeFilter = "0";
    String sortFilter = "1";

    /**
     * Owner whose lower agents are listed. It is passed to every list request and to the search
     * screen.
     */
    String userId = "";

    /**
     * Binds views and resolves the owner id, then sets up refresh and the list and requests the
     * status options. The first list load is not started here; it comes from onResume calling
     * refreshData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_my_merchant);
        // Must follow setContentView, so the bound views exist. Every @BindView field is null
        // before this call.
        ButterKnife.bind(this);
        // An empty "id" extra is treated like a missing one. Both fall back to the stored user id,
        // which defaults to "0".
        if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").isEmpty()) {
            userId = getIntent().getStringExtra("id");
        } else {
            userId = SpUtils.getString("user_id", "0");
        }
        toolbar_title.setText("下级代理");
        // The refresh handler uses the adapter created in initView. That is fine because no
        // refresh can begin until onResume, after both calls have run.
        initRefreshLayout();
        initView();
        queryStatusSelect();
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        PullRefreshStyler.applyStyle(this, refreshLayout);
        // The handler runs a first-page request each time a pull or an autoRefresh begins.
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When the checker reports no network, the refresh header is closed at once and no
                // request is sent.
                if(NetworkChecker.notifyIfNetworkUnavailable()){
                    frame.refreshComplete();
                    return;
                }
                // Resetting to the first page makes the response replace the list instead of
                // appending to it.
                page = 0;
                if (SpUtils.getString("token_header", "0") != null) {
                    // Arguments in order: a fixed "0", the status, time and sort filters, an empty
                    // string, the page as a decimal string, and the owner id.
                    RetrofitClient.getApiService()
                            .getLowerAgentList("0", statusFilter, timeFilter, sortFilter,
                                    "", ""+page, userId)
                            .enqueue(new Callback<BaseResponse<List<ResponseLowerAgent>>>() {
                                @Override
                                public void onResponse(Call<BaseResponse<List<ResponseLowerAgent>>> call, Response<BaseResponse<List<ResponseLowerAgent>>> response) {
                                    // Unbinding sets the view fields to null. A response arriving
                                    // after that returns here before touching any view.
                                    if(refreshLayout == null)
                                        return;
                                    refreshLayout.refreshComplete();
                                    try {
                                        if (response != null && response.body() != null) {
                                            if ("success".equals(response.body().getCode())) {
                                                if (page == 0) {
                                                    agents.clear();
                                                }
                                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                                    agents.addAll(response.body().getData());
                                                }
                                                // The adapter is re-pointed at the shared list on
                                                // every success, so it always reads the activity's
                                                // current rows.
                                                adapter.items = agents;
                                                adapter.notifyDataSetChanged();
                                                // The empty-state masking view is decided only on
                                                // the first page: shown when that page has no rows,
                                                // hidden otherwise. Later pages leave it as it is.
                                                if (page == 0) {
                                                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                                                        masking.setVisibility(View.GONE);
                                                    } else {
                                                        masking.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                                // Page size is 15, and a shorter page marks the last
                                                // one. With 15 rows, hasMore becomes true and the
                                                // next scroll to the end requests page 1. With 7
                                                // rows, hasMore becomes false and the footer shows
                                                // TheEnd instead. A null data list leaves hasMore
                                                // true.
                                                if (response.body().getData() != null && response.body().getData().size() < 15) {
                                                    hasMore = false;
                                                } else {
                                                    hasMore = true;
                                                }
                                                // Only a success advances the page. A failure or a
                                                // non-success code leaves it unchanged, so a retry
                                                // asks for the same page.
                                                page++;
                                                if (page > 0) {
                                                    // Returns the footer to Normal after a refresh,
                                                    // clearing any TheEnd or Loading state left by an
                                                    // earlier load-more.
                                                    LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                                }
                                            } else {
                                                ToastUtil.show2(response.body().getMsg());
                                            }
                                        } else {
                                            ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                        }
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse<List<ResponseLowerAgent>>> call, Throwable t) {
                                    if(refreshLayout == null)
                                        return;
                                    refreshLayout.refreshComplete();
                                    ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                                }
                            });
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the content is scrolled to its top, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Posts autoRefresh to the layout's message queue, so it runs after the current pass.
     * autoRefresh shows the header and calls onRefreshBegin, so every reload goes through the
     * handler above.
     */
    public final void refreshData() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // 每次回到页面时自动刷新数据
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The scroll listener drives paging. LowerAgentAdapter is wrapped in a WrapperAdapter, and the
     * wrapper is what the RecyclerView holds.
     */
    private void initView() {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layout);
        mRecyclerView.addOnScrollListener(loadMoreListener);
        adapter = new LowerAgentAdapter(this);
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * Requests the agent levels once, to build the status options.
     */
    private void queryStatusSelect() {
        if (SpUtils.getString("token_header", "0") != null) {
            RetrofitClient.getApiService()
                    .getAgentLevelList("1")
                    .enqueue(new Callback<BaseResponse<List<ResponseAgentLevel>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<ResponseAgentLevel>>> call, Response<BaseResponse<List<ResponseAgentLevel>>> response) {
                            try {
                                if (response != null && response.body() != null) {
                                    BaseResponse<List<ResponseAgentLevel>> body = response.body();
                                    // The "全部代理" option and the status label are set whenever a
                                    // body arrives, before the code is checked. So a non-success
                                    // reply still leaves that single option.
                                    statusOptions.add(new SelectOption("全部代理", "-1"));
                                    tv_select_status.setText("全部代理");
                                    if ("success".equals(body.getCode())) {
                                        // Each level becomes one option, labelled with its role
                                        // name and using the level as the filter value.
                                        for (int i=0;i<body.getData().size();i++){
                                            ResponseAgentLevel item = body.getData().get(i);
                                            statusOptions.add(new SelectOption(item.getRole_name(), item.getLevel()));
                                        }
                                    } else {
                                        ToastUtil.show2(response.body().getMsg());
                                    }
                                } else {
                                    ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<ResponseAgentLevel>>> call, Throwable t) {
                            ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                        }
                    });
        }

    }

    /**
     * Called when the list is scrolled to its end. A request still in flight (footer Loading)
     * makes it return, so the same page is not fetched twice. With no more pages it shows TheEnd.
     * Otherwise it sets Loading and requests page `page` with the current filters.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) {
                return;
            }
            if (!hasMore) {
                LoadStateHelper.setLoadState(LowerAgentListActivity.this, mRecyclerView, LoadState.State.TheEnd);
                return;
            }
            LoadStateHelper.setLoadState(LowerAgentListActivity.this, mRecyclerView, LoadState.State.Loading);
            if (SpUtils.getString("token_header", "0") != null) {
                RetrofitClient.getApiService()
                        .getLowerAgentList("0", statusFilter, timeFilter, sortFilter,
                                "", ""+page, userId)
                        .enqueue(new Callback<BaseResponse<List<ResponseLowerAgent>>>() {
                            @Override
                            public void onResponse(Call<BaseResponse<List<ResponseLowerAgent>>> call, Response<BaseResponse<List<ResponseLowerAgent>>> response) {
                                if(refreshLayout == null)
                                    return;
                                // Also closes the pull header, so the refresh indicator is ended
                                // even when this response belongs to a load-more.
                                refreshLayout.refreshComplete();
                                try {
                                    if (response != null && response.body() != null) {
                                        if ("success".equals(response.body().getCode())) {
                                            // page is normally 1 or more here, so rows are
                                            // appended. It is 0 only if a load-more runs before
                                            // any refresh has succeeded, and then the list is
                                            // replaced.
                                            if (page == 0) {
                                                agents.clear();
                                            }
                                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                                agents.addAll(response.body().getData());
                                            }
                                            // 界面显示提示
                                            adapter.items = agents;
                                            adapter.notifyDataSetChanged();
                                            if (page == 0) {
                                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                                    masking.setVisibility(View.GONE);
                                                } else {
                                                    masking.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            if (response.body().getData() != null && response.body().getData().size() < 15) {
                                                hasMore = false;
                                            } else {
                                                hasMore = true;
                                            }
                                            page++;
                                            if (page > 0) {
                                                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                            }
                                        } else {
                                            // A non-success code or a missing body puts the footer
                                            // back to Normal. The next scroll to the end then
                                            // retries the same page.
                                            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                            ToastUtil.show2(response.body().getMsg());
                                        }
                                    } else {
                                        LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse<List<ResponseLowerAgent>>> call, Throwable t) {
                                if(refreshLayout == null)
                                    return;
                                refreshLayout.refreshComplete();
                                // The footer is reset to Normal on failure as well, so Loading
                                // does not block later load-more attempts.
                                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                            }
                        });
            }
        }
    };

    /**
     * Binds each ResponseLowerAgent to an item_lower_agent row. Its items field is replaced by the
     * activity after every successful response.
     */
    final class LowerAgentAdapter extends RecyclerView.Adapter{
        List<ResponseLowerAgent> items = new ArrayList<>();
        Context context;

        public LowerAgentAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LowerAgentViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_lower_agent, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LowerAgentViewHolder rootViewHolder = (LowerAgentViewHolder) holder;
            // getItemCount returns 0 for a null or empty list, so binding never runs against one.
            if (items != null && items.size() > 0) {
                final ResponseLowerAgent agent = items.get(position);
                // 代理商logo
                if (agent.getLogo_url() != null && !"".equals(agent.getLogo_url())) {
                    rootViewHolder.logo.setImageURI(Uri.parse("https://images.example/"+agent.getLogo_url()));
                } else {
                    rootViewHolder.logo.setImageResource(R.mipmap.ic_merchant_open_third_selected);
                }
                // 代理商名称
                rootViewHolder.agentName.setText(agent.getAgent_name());
                // 代理商类型
                rootViewHolder.type.setText(agent.getType_name());
                // 交易总额
                rootViewHolder.totalAmount.setText("¥ " + agent.getTotal_amount());
                // 开户时间
                rootViewHolder.openDate.setText(agent.getTime());
                // 电话
                rootViewHolder.phone.setText("手机号："+agent.getUser_phone());
                // The listener is set again on every bind because holders are recycled. It
                // captures this row's agent, so the detail screen opens with that agent's uid as
                // "mid" and its phone number.
                rootViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LowerAgentListActivity.this, LowerAgentDetailActivity.class);
                        intent.putExtra("mid", agent.getUid());
                        intent.putExtra("agent_phone", agent.getUser_phone());
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list and an empty list both report zero rows.
            return (items!=null&&items.size()>0)?items.size():0;
        }

        /**
         * Holds the row's views, looked up once when the row is inflated.
         */
        final class LowerAgentViewHolder extends RecyclerView.ViewHolder{

            LinearLayout itemLayout;
            TextView agentName;
            SimpleDraweeView logo;
            TextView phone;
            TextView type;
            TextView totalAmount;
            TextView openDate;

            public LowerAgentViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.lv_item);
                agentName = itemView.findViewById(R.id.tv_agent_name);
                logo = itemView.findViewById(R.id.img_agent_logo);
                phone = itemView.findViewById(R.id.tv_agent_phone);
                type = itemView.findViewById(R.id.tv_agent_type);
                totalAmount = itemView.findViewById(R.id.tv_total_amount);
                openDate = itemView.findViewById(R.id.tv_open_account_date);
            }
        }
    }

    /**
     * All five bound views route here, and the keyboard is hidden first. Each of the three filter
     * buttons toggles the same way: if another menu is open, close it and open this one; if this
     * one is open, close it; if none is open, open this one.
     */
    @OnClick({R.id.toolbar_back, R.id.rv_select_status, R.id.rv_select_time_type, R.id.rv_select_sort_mode, R.id.tv_search})
    public void onClick(View view) {
        showKeyboard(false);
        switch (view.getId()){
            case R.id.toolbar_back: {
                finish();
            } break;
            case R.id.rv_select_status: {
                // For example, with the status menu open (menuMode 1), tapping sort dismisses it,
                // sets menuMode to 3 and shows the sort dropdown. Tapping sort again closes it,
                // and menuMode stays 3.
                if (menuMode != 1 && popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    menuMode = 1;
                    showDropdown();
                } else if (menuMode == 1 && popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                } else {
                    menuMode = 1;
                    showDropdown();
                }
            } break;
            case R.id.rv_select_time_type: {
                if (menuMode != 2 && popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    menuMode = 2;
                    showDropdown();
                } else if (menuMode == 2 && popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                } else {
                    menuMode = 2;
                    showDropdown();
                }
            } break;
            case R.id.rv_select_sort_mode: {
                if (menuMode != 3 && popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    menuMode = 3;
                    showDropdown();
                } else if (menuMode == 3 && popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                } else {
                    menuMode = 3;
                    showDropdown();
                }
            } break;
            // Search opens a separate screen for the same owner. The filters chosen here are not
            // passed to it.
            case R.id.tv_search: {
                Intent intent = new Intent(this, LowerAgentSearchListActivity.class);
                intent.putExtra("id", userId);
                startActivity(intent);
            } break;
            default: {

            }
        }
    }

    /**
     * Callers set menuMode and clear the previous popup first. This method fills popupItems for
     * that mode, inflates a new popup and anchors it below the filter bar lv_select.
     */
    private void showDropdown() {
        popupItems.clear();
        switch (menuMode) {
            case 1: {
                // Until queryStatusSelect's response arrives, statusOptions is empty, so opening
                // this menu early shows an empty popup.
                popupItems.addAll(statusOptions);
            } break;
            case 2: {
                // Time options and the values sent as timeFilter: all "0", yesterday "2", this
                // week "3", this month "4".
                popupItems.add(new SelectOption("所有", "0"));
                popupItems.add(new SelectOption("昨天", "2"));
                popupItems.add(new SelectOption("本周", "3"));
                popupItems.add(new SelectOption("本月", "4"));
            } break;
            case 3: {
                // Sort options and the values sent as sortFilter: amount high to low "1", amount
                // low to high "2", newest account first "3", oldest account first "4".
                popupItems.add(new SelectOption("交易额由高到低", "1"));
                popupItems.add(new SelectOption("交易额由低到高", "2"));
                popupItems.add(new SelectOption("开户时间最新", "3"));
                popupItems.add(new SelectOption("开户时间最久", "4"));
            } break;
            default: {
            }
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.dropdownlist_popupwindow, null, false);
        ListView listView = layout.findViewById(R.id.listView);
        DropdownAdapter adapter = new DropdownAdapter(this, popupItems);
        listView.setAdapter(adapter);

        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        // With a background drawable set, setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(lv_select);
    }

    /**
     * ListView adapter over popupItems. Each row is a single label that applies its option when
     * tapped.
     */
    final class DropdownAdapter extends BaseAdapter {

        Context context;
        ArrayList<SelectOption> items;
        LayoutInflater inflater;

        public DropdownAdapter(Context context, ArrayList<SelectOption> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() { return items.size();}

        @Override
        public Object getItem(int position) { return null; }

        @Override
        public long getItemId(int position){
            return position;
        }

        @Override
        public View getView (final int position, View convertView, ViewGroup parent) {
            final DropdownViewHolder rootViewHolder;
            // Without a recycled view, a row is inflated and its holder stored as the tag.
            // Otherwise the holder is read back from the recycled view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.dropdown_list_item, null);
                rootViewHolder = new DropdownViewHolder();
                rootViewHolder.label = convertView.findViewById(R.id.tv_item);
                convertView.setTag(rootViewHolder);
            } else {
                rootViewHolder = (DropdownViewHolder) convertView.getTag();
            }

            rootViewHolder.label.setText(items.get(position).label);
            final String label = items.get(position).label;
            // The tap applies the option to the filter picked by the current menuMode and updates
            // that button's label. It then closes the popup, clears popupWindow, and reloads from
            // the first page with the new filter.
            rootViewHolder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (menuMode) {
                        case 1: {
                            tv_select_status.setText(label);
                            statusFilter = items.get(position).value;
                        } break;
                        case 2: {
                            tv_select_time_type.setText(label);
                            timeFilter = items.get(position).value;
                        } break;
                        case 3: {
                            tv_select_sort_mode.setText(label);
                            sortFilter = items.get(position).value;
                        } break;
                    }
                    popupWindow.dismiss();
                    popupWindow = null;
                    refreshData();
                }
            });
            return convertView;
        }

    }

    /* 下拉选项 */
    static final class SelectOption implements Serializable {
        /**
         * label is the text shown in the dropdown and on the filter button. value is the string
         * sent as that filter.
         */
        String label;
        String value;

        SelectOption(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    /**
     * Stored as the dropdown row view's tag, so recycled rows skip findViewById.
     */
    static final class DropdownViewHolder {
        TextView label;
    }
}
