/*
 * Shows the agent's merchants in a paged, pull-to-refresh list that three dropdown filters can
 * narrow. A pull refresh sets pageIndex to 0 and loads the first page. Scrolling to the end makes
 * loadMoreListener ask for the next page with the same filters. Both paths fill the shared
 * merchants list, which MerchantAdapter draws inside a WrapperAdapter. Picking a dropdown option
 * stores its value in statusFilter, timeTypeFilter or sortFilter and calls autoRefresh, so the
 * list starts again from page 0. onResume also calls autoRefresh, so each return to the screen
 * reloads the first page.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.Data;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMyMerchantList;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.DateUtil;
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

public class MyMerchantActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;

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

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.toolbar_back)
    TextView toolbar_back;

    @BindView(R.id.masking)
    RelativeLayout masking;

    MerchantAdapter merchantAdapter;
    /**
     * Zero-based page number, sent as the last request argument in text form. Each pull refresh
     * resets it to 0, and each successful page adds one. So a refresh followed by two loads asks
     * for pages 0, 1 and 2.
     */
    int pageIndex = 0;
    private int maxValue = Integer.MAX_VALUE;
    /**
     * Set after each successful response: a page with fewer than 15 items marks the end of the
     * list. onLoadMore then shows the end footer instead of requesting more.
     */
    boolean hasMore = false;
    /**
     * Rows gathered across pages. They are cleared only when a response arrives while pageIndex is
     * 0, and the same list object is handed to merchantAdapter after each successful response.
     */
    List<Data> merchants = new ArrayList<>();
    /**
     * The dropdown now shown, or null. onClick tests it to decide whether to close, swap or open a
     * popup, and DropdownAdapter sets it back to null after a pick.
     */
    private PopupWindow filterPopup = null;
    /**
     * Options for the current dropdown. showFilterPopup clears and refills this one list object,
     * and gives it to a new DropdownAdapter each time.
     */
    private ArrayList<FilterItem> filterItems = new ArrayList<>();
    /**
     * Which dropdown is active: 1 for status, 2 for time type, 3 for sort mode. showFilterPopup
     * uses it to choose the options, and a row tap uses it to choose which filter field to set.
     */
    private int filterType = 1;
    /**
     * The three filter codes sent with every list request. Each default is one of the option
     * values built in showFilterPopup, so the first load matches a selectable option.
     */
    String statusFilter = "1";
    String timeTypeFilter = "0";
    String sortFilter = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTransparent();
        // Asks for dark status-bar icons, drawn over the transparent bar that setTransparent set
        // just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_my_merchant);
        // Fills the @BindView fields and wires the click handlers through
        // MyMerchantActivity_ViewBinding. It must follow setContentView so the views exist, and
        // come before any bound field is used below.
        ButterKnife.bind(this);
        tv_search.setText("输入商户名称或手机号进行检索");
        toolbar_title.setText("我的商户");

        PullRefreshStyler.applyStyle(this, this.refreshLayout);
        this.refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content cannot scroll further up, as the
                // library's default check decides.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A true result ends the refresh at once, so the header does not stay pulled, and
                // no request is sent.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    frame.refreshComplete();
                    return;
                }

                // With pageIndex at 0, the response handler clears merchants before adding rows,
                // so a refresh replaces the list instead of appending to it.
                pageIndex = 0;

                final String token = SpUtils.getString("token_header", "0");
                if (token != null) {
                    // The arguments, in order, are a fixed "0", the status, time-type and sort
                    // filters, an empty string, and the page index as text.
                    RetrofitClient.getApiService().getMyMerchantList(
                            "0",
                            statusFilter,
                            timeTypeFilter,
                            sortFilter,
                            "",
                            "" + pageIndex
                    ).enqueue(new Callback<ResponseMyMerchantList>() {
                        @Override
                        public void onResponse(Call<ResponseMyMerchantList> call, Response<ResponseMyMerchantList> response) {
                            // Once refreshLayout is null, as MyMerchantActivity_ViewBinding.unbind
                            // leaves it, the late response is dropped before any view is touched.
                            if (refreshLayout == null) {
                                return;
                            }
                            refreshLayout.refreshComplete();
                            try {
                                if (response != null && response.body() != null) {
                                    // Only a body whose code is exactly "success" changes the
                                    // list. Any other code shows the server's msg and leaves the
                                    // rows as they were.
                                    if ("success".equals(response.body().getCode())) {
                                        // pageIndex is read here before the increment further
                                        // down, so only the response to page 0 wipes the earlier
                                        // rows.
                                        if (pageIndex == 0)
                                            merchants.clear();

                                        if (response.body().getData() != null && response.body().getData().size() > 0)
                                            merchants.addAll(response.body().getData());
                                        // The adapter gets the same list object, so the rows added
                                        // above appear once notifyDataSetChanged runs.
                                        merchantAdapter.merchants = merchants;
                                        merchantAdapter.notifyDataSetChanged();

                                        // The masking view is decided only on the first page:
                                        // shown when it brought no rows, hidden otherwise. Later
                                        // pages never change it.
                                        if (pageIndex == 0) {
                                            //判断是否需要显示遮罩
                                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                                masking.setVisibility(View.GONE);
                                            } else {
                                                masking.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        // Example: a page with 14 rows sets hasMore false, while a
                                        // page with 15 rows sets it true.
                                        if (response.body().getData() != null && response.body().getData().size() < 15) {
                                            hasMore = false;
                                        } else {
                                            hasMore = true;
                                        }

                                        // The page number moves on only after a successful page,
                                        // so a refused or failed request leaves the same page to
                                        // be asked for again.
                                        pageIndex++;

                                        if (pageIndex > 0) {
                                            // The footer goes back to Normal so that
                                            // onLoadMore stops treating a load as in progress
                                            // and will fetch the next page.
                                            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                        }
                                    } else {
                                        ToastUtil.show(response.body().getMsg());
                                    }
                                } else {
                                    ToastUtil.show(getResources().getString(R.string.network_request_fail));
                                }
                            } catch (Exception e) {
                                // Any exception while applying the response is printed and
                                // swallowed. Changes made before it stay in place.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseMyMerchantList> call, Throwable t) {
                            if (refreshLayout == null) {
                                return;
                            }
                            // On a transport failure the refresh header is released, and pageIndex
                            // and merchants stay unchanged.
                            refreshLayout.refreshComplete();

                            ToastUtil.show(getResources().getString(R.string.abnormal_network_access));
                        }
                    });
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // Scroll events go to loadMoreListener, whose onLoadMore asks for the next page when the
        // end is reached.
        mRecyclerView.addOnScrollListener(loadMoreListener);

        merchantAdapter = new MerchantAdapter(this);
        // merchantAdapter is shown through a WrapperAdapter and not set directly. The response
        // handlers still call notifyDataSetChanged on merchantAdapter itself.
        WrapperAdapter wrapperAdapter = new WrapperAdapter(merchantAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    public final void autoRefresh() {
        // Posting runs refreshLayout.autoRefresh from the view's message queue instead of at once.
        // The library then calls onRefreshBegin above, which sends the page-0 request.
        refreshLayout.post(new Runnable() {
            @Override
            public final void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first start and every return, for example from the search or detail screen, reload
        // page 0 with the current filters.
        autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the next page when scrolling reaches the list's end. The load state on mRecyclerView
     * guards against overlapping requests.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {

        @Override
        public final void onLoadMore(View v) {
            super.onLoadMore(v);
            // While a load is in flight, more scroll events do nothing. The state goes back to
            // Normal when that load succeeds, is refused or fails.
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) {
                return;
            }
            // When the last page came back short, the footer is set to TheEnd and no request is
            // sent.
            if (!hasMore) {
                LoadStateHelper.setLoadState(MyMerchantActivity.this, mRecyclerView, LoadState.State.TheEnd);
                return;
            }

            // Marking Loading before the call is what lets the check above turn away repeated
            // end-of-list events.
            LoadStateHelper.setLoadState(MyMerchantActivity.this, mRecyclerView, LoadState.State.Loading);

            final String token = SpUtils.getString("token_header", "0");
            if (token != null) {
                // Same request as the pull refresh, but with the current pageIndex, which already
                // points past the last page loaded. For example, it is 1 after only the first page
                // has arrived.
                RetrofitClient.getApiService().getMyMerchantList(
                        "0",
                        statusFilter,
                        timeTypeFilter,
                        sortFilter,
                        "",
                        "" + pageIndex
                ).enqueue(new Callback<ResponseMyMerchantList>() {
                    @Override
                    public void onResponse(Call<ResponseMyMerchantList> call, Response<ResponseMyMerchantList> response) {
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.refreshComplete();
                        try {
                            if (response != null && response.body() != null) {
                                if ("success".equals(response.body().getCode())) {
                                    if (pageIndex == 0)
                                        merchants.clear();

                                    if (response.body().getData() != null && response.body().getData().size() > 0)
                                        merchants.addAll(response.body().getData());
                                    merchantAdapter.merchants = merchants;
                                    merchantAdapter.notifyDataSetChanged();

                                    if (pageIndex == 0) {
                                        //判断是否需要显示遮罩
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

                                    pageIndex++;

                                    if (pageIndex > 0) {
                                        // Normal lets the next scroll to the end ask again. If
                                        // hasMore just became false, that next call sets TheEnd
                                        // instead of fetching.
                                        LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                    }
                                } else {
                                    // A refused page puts the footer back, so the next scroll
                                    // to the end asks again.
                                    LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                    ToastUtil.show(response.body().getMsg());
                                }
                            } else {
                                // A missing body is handled like a refusal: the footer goes back
                                // to Normal and a failure toast is shown.
                                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                ToastUtil.show(getResources().getString(R.string.network_request_fail));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseMyMerchantList> call, Throwable t) {
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.refreshComplete();
                        // After a transport failure the footer is reset so that scrolling again
                        // retries. pageIndex has not moved, so the retry asks for the same page.
                        LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);

                        ToastUtil.show(getResources().getString(R.string.abnormal_network_access));
                    }
                });
            }
        }
    };

    @OnClick({R.id.rv_select_status, R.id.rv_select_time_type, R.id.rv_select_sort_mode, R.id.toolbar_back, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // Opens the search screen. Coming back runs onResume, which reloads the list.
            case R.id.tv_search:
                Intent intent = new Intent(this, MyMerchantSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.rv_select_status:
                // The same header was tapped while its own popup is open, so it closes and
                // filterType stays as it was.
                if (this.filterType == 1 && this.filterPopup != null) {
                    this.filterPopup.dismiss();
                    this.filterPopup = null;
                    break;
                } else {
                    // Another header's popup is open. It is closed first so that only one popup
                    // exists, then this header's popup is built.
                    if (this.filterType != 1 && this.filterPopup != null) {
                        this.filterPopup.dismiss();
                        this.filterPopup = null;
                        this.filterType = 1;
                        showFilterPopup();
                        break;
                    }
                    this.filterType = 1;
                    showFilterPopup();
                    break;
                }
            case R.id.rv_select_time_type:
                if (this.filterType == 2 && this.filterPopup != null) {
                    this.filterPopup.dismiss();
                    this.filterPopup = null;
                    break;
                } else {
                    // Same swap as for the status header, with filterType 2.
                    if (this.filterType != 2 && this.filterPopup != null) {
                        this.filterPopup.dismiss();
                        this.filterPopup = null;
                        this.filterType = 2;
                        showFilterPopup();
                        break;
                    }
                    this.filterType = 2;
                    showFilterPopup();
                    break;
                }
            case R.id.rv_select_sort_mode:
                if (this.filterType == 3 && this.filterPopup != null) {
                    this.filterPopup.dismiss();
                    this.filterPopup = null;
                    break;
                } else {
                    // Same swap as for the status header, with filterType 3.
                    if (this.filterType != 3 && this.filterPopup != null) {
                        this.filterPopup.dismiss();
                        this.filterPopup = null;
                        this.filterType = 3;
                        showFilterPopup();
                        break;
                    }
                    this.filterType = 3;
                    showFilterPopup();
                }
                break;
        }
    }

    /**
     * Fills filterItems for the current filterType and shows them in a popup that drops down under
     * lv_select. Each option pairs a label with the code sent to the server. For example,
     * filterType 2 gives four options with codes 0, 2, 3 and 4. Any other filterType leaves the
     * list empty.
     */
    private void showFilterPopup() {
        this.filterItems.clear();
        switch (this.filterType) {
            case 1:
                this.filterItems.add(new FilterItem("全部商户", "0"));
                this.filterItems.add(new FilterItem("直属商户", "1"));
                this.filterItems.add(new FilterItem("下级商户", "2"));
                break;
            case 2:
                this.filterItems.add(new FilterItem("所有", "0"));
                this.filterItems.add(new FilterItem("昨天", "2"));
                this.filterItems.add(new FilterItem("本周", "3"));
                this.filterItems.add(new FilterItem("本月", "4"));
                break;
            case 3:
                this.filterItems.add(new FilterItem("交易额由高到低", "1"));
                this.filterItems.add(new FilterItem("交易额由低到高", "2"));
                this.filterItems.add(new FilterItem("开户时间最新", "3"));
                this.filterItems.add(new FilterItem("开户时间最久", "4"));
                break;
        }

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.dropdownlist_popupwindow, null, false);
        ListView listView = popupView.findViewById(R.id.listView);
        listView.setAdapter(new DropdownAdapter(MyMerchantActivity.this, this.filterItems));
        // The popup takes the parent's full width, and its height wraps the option rows.
        this.filterPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with setOutsideTouchable(true), lets a touch outside
        // the popup close it.
        this.filterPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        this.filterPopup.setOutsideTouchable(true);
        this.filterPopup.showAsDropDown(lv_select);
    }

    /**
     * One dropdown option: label is the text shown in the row and in the header, value is the
     * filter code sent with the list request.
     */
    static final class FilterItem implements Serializable {
        String label;
        String value;

        FilterItem(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    /**
     * Draws the filter options as rows. Tapping a row sets the filter that filterType picks, shows
     * the label in that header, closes the popup and reloads from page 0.
     */
    final class DropdownAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<FilterItem> items;

        public DropdownAdapter(Context context, ArrayList<FilterItem> items) {
            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        public final int getCount() {
            return this.items.size();
        }

        public final Object getItem(int position) {
            return null;
        }

        public final long getItemId(int position) {
            return (long) position;
        }

        /**
         * Recycled rows keep their holder in the view tag, so findViewById runs only when a row is
         * first inflated.
         */
        public final View getView(final int position, View convertView, ViewGroup parent) {
            DropdownViewHolder dropdownViewHolder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.dropdown_list_item, null);
                dropdownViewHolder = new DropdownViewHolder();
                dropdownViewHolder.textView = (TextView) convertView.findViewById(R.id.tv_item);
                convertView.setTag(dropdownViewHolder);
            } else {
                dropdownViewHolder = (DropdownViewHolder) convertView.getTag();
            }
            dropdownViewHolder.textView.setText(items.get(position).label);
            // position and label are captured as finals, so a row's click handler acts on the
            // option that row showed when it was bound.
            final String label = items.get(position).label;
            dropdownViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    switch (filterType) {
                        case 1:
                            tv_select_status.setText(label);
                            statusFilter = items.get(position).value;
                            break;
                        case 2:
                            tv_select_time_type.setText(label);
                            timeTypeFilter = items.get(position).value;
                            break;
                        case 3:
                            tv_select_sort_mode.setText(label);
                            sortFilter = items.get(position).value;
                            break;
                    }
                    // filterPopup is set to null after dismissing, so the next header tap opens a
                    // fresh dropdown and does not try to close this one.
                    filterPopup.dismiss();
                    filterPopup = null;
                    // Starts the pull-refresh path, which resets pageIndex to 0 and fetches with
                    // the new filter code.
                    autoRefresh();
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the text view of one dropdown row, kept in the row's tag for reuse.
     */
    static final class DropdownViewHolder {
        TextView textView;

        private DropdownViewHolder() {
        }
    }

    /**
     * Makes one row per entry in merchants. The activity assigns its own list to this field after
     * each successful response, so the adapter never keeps a copy.
     */
    final class MerchantAdapter extends RecyclerView.Adapter {
        Context context;
        List<Data> merchants = new ArrayList<>();

        public MerchantAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final int getItemCount() {
            // A null or empty list gives zero rows.
            if (this.merchants == null || this.merchants.size() <= 0) {
                return 0;
            }
            return this.merchants.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MerchantAdapter.MerchantViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_my_merchant, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MerchantAdapter.MerchantViewHolder merchantViewHolder = (MerchantAdapter.MerchantViewHolder) holder;
            if (this.merchants != null && this.merchants.size() > 0) {
                final Data merchant = this.merchants.get(position);
                // The logo is loaded only when its URL is neither null nor empty.
                if (merchant.getLogo_url() != null && !"".equals(merchant.getLogo_url())) {
                    merchantViewHolder.logoImage.setImageURI(Uri.parse(merchant.getLogo_url()));
                }
                merchantViewHolder.nameText.setText(merchant.getMerchant_name());
                merchantViewHolder.amountText.setText(merchant.getTotal_amout());
                // add_time is passed through DateUtil.formatUnixTime before it is shown.
                merchantViewHolder.dateText.setText(DateUtil.formatUnixTime(merchant.getAdd_time()));
                merchantViewHolder.accountText.setText("商户账号：" + merchant.getMerchant_phone());
                // An agency_business value of exactly "1" hides the agency label; any other value
                // shows it.
                if (merchant.getAgency_business().equals("1")) {
                    merchantViewHolder.agencyText.setVisibility(View.GONE);
                } else {
                    merchantViewHolder.agencyText.setVisibility(View.VISIBLE);
                }
                // Tapping a row opens the detail screen, passing the merchant id as "mid" and the
                // phone as "merchant_phone".
                merchantViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent intent = new Intent(MyMerchantActivity.this, MyMerchantDetailActivity.class);
                        intent.putExtra("mid", merchant.getMch_id());
                        intent.putExtra("merchant_phone", merchant.getMerchant_phone());
                        startActivity(intent);
                    }
                });
            }
        }

        /**
         * Looks up each row's views once, when the holder is created, so onBindViewHolder only
         * sets their values.
         */
        final class MerchantViewHolder extends RecyclerView.ViewHolder {
            TextView accountText;
            TextView agencyText;
            TextView amountText;
            TextView dateText;
            LinearLayout itemLayout;
            ImageView logoImage;
            TextView nameText;

            public MerchantViewHolder(View itemView) {
                super(itemView);
                this.itemLayout = (LinearLayout) itemView.findViewById(R.id.lv_item);
                this.nameText = (TextView) itemView.findViewById(R.id.tv_merchant_name);
                this.logoImage = (ImageView) itemView.findViewById(R.id.img_merchant_logo);
                this.accountText = (TextView) itemView.findViewById(R.id.tv_merchant_account);
                this.amountText = (TextView) itemView.findViewById(R.id.tv_total_amount);
                this.dateText = (TextView) itemView.findViewById(R.id.tv_open_account_date);
                this.agencyText = (TextView) itemView.findViewById(R.id.tv_agency_business);
            }
        }
    }
}
