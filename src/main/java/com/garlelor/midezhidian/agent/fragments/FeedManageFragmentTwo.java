/*
 * Shows a paged list of merchant records fetched from the server, with pull-to-refresh and loading
 * of more rows on scroll. Each resume starts an automatic refresh; its handler checks the network
 * and then calls loadData(true). The scroll hook calls loadData(false) while hasMore is set.
 * loadData shares state with the rest of the class through page, hasMore and merchants: a reply
 * either replaces or extends merchants, which the inner MerchantAdapter then draws. The footer
 * load state kept by LoadStateHelper guards against overlapping load-more requests, and the reply
 * handlers put it back to Normal. A tapped row opens MerchantLogsActivity for that merchant.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.activity.MerchantLogsActivity;
import com.garlelor.midezhidian.agent.base.BaseFragment;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.RespomseMerchant;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.DateUtil;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;
import com.garlelor.midezhidian.agent.util.StatusLabels;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedManageFragmentTwo  extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * three bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.masking)
    RelativeLayout masking;
    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    MerchantAdapter adapter;

    /**
     * Zero-based page index sent with the next request. A refresh resets it to 0 and each
     * successful reply adds one. While it is 0, a reply clears merchants and updates the empty
     * mask.
     */
    int page = 0;
    private int maxPage = Integer.MAX_VALUE;
    private int previousCount;
    /**
     * Starts false, so a load-more before any reply shows the end footer. After that it is set
     * from the size of the last successful reply.
     */
    boolean hasMore = false;

    /**
     * Rows kept across pages. After every successful reply the adapter is pointed at this same
     * list.
     */
    List<RespomseMerchant> merchants = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.fragment_feed_manage, container, false);

        // Fills masking, refreshLayout and mRecyclerView. They stay null until this runs, and
        // onActivityCreated uses them right away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PullRefreshStyler.applyStyle(getActivity(), refreshLayout);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When the check returns true, the pull is ended at once and no request is sent.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    frame.refreshComplete();
                } else {
                    loadData(true);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the library's default test says the content can be
                // pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnScrollListener(scrollListener);

        adapter = new MerchantAdapter(getActivity());
        // The RecyclerView gets the wrapper, while loadData keeps talking to the inner
        // MerchantAdapter through the adapter field.
        WrapperAdapter<MerchantAdapter.MerchantViewHolder> wrapperAdapter = new WrapperAdapter<>(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers autoRefresh until the view's queue reaches it. Each resume, including a
        // return from MerchantLogsActivity, reloads from page 0.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is why the request callbacks check
        // refreshLayout before touching anything.
        unbinder.unbind();
    }


    /**
     * Requests the page held in page and merges the reply into merchants. refresh true first
     * resets page to 0; refresh false asks for the page after the last one received. Nothing is
     * sent when the token lookup returns null.
     */
    private void loadData(boolean refresh) {
        // A refresh starts again from the first page; its answer replaces the rows shown
        if (refresh) {
            page = 0;
        }
        if (SpUtils.getString("token_header", "0")!=null){
            // The page index is sent as text: after two successful replies page is 2, so the next
            // load-more sends "2".
            RetrofitClient.getApiService().getMerchantList("1",
                    page+"","").enqueue(new Callback<BaseResponse<List<RespomseMerchant>>>() {
                @Override
                public void onResponse(Call<BaseResponse<List<RespomseMerchant>>> call, Response<BaseResponse<List<RespomseMerchant>>> response) {
                    // The view was destroyed while the request was out, so the reply is dropped
                    // and no state changes.
                    if (refreshLayout==null)return;
                    // Ends the pull header whether the request came from a refresh or from a
                    // load-more.
                    refreshLayout.refreshComplete();
                    try {
                        if (response!=null && response.body()!=null){
                            if ("success".equals(response.body().getCode())) {
                                // Page 0 replaces the rows; empty or null data adds nothing, but
                                // the adapter is still notified so an emptied list shows as empty.
                                if (page == 0) merchants.clear();
                                if(response.body().getData()!=null && response.body().getData().size()>0){
                                    merchants.addAll(response.body().getData());
                                }
                                // Gives the adapter the fragment's own list, so both share one
                                // list object.
                                adapter.merchants = merchants;
                                adapter.notifyDataSetChanged();
                                // Only the first page decides the empty mask: no rows hides the
                                // list behind the mask, and any rows hide the mask. Later pages
                                // leave the mask as it is.
                                if(page==0){
                                    if(response.body().getData()!=null && response.body().getData().size()>0){
                                        masking.setVisibility(View.GONE);
                                    }else {
                                        masking.setVisibility(View.VISIBLE);
                                    }
                                }
                                // A page shorter than 15 items is the last one
                                if(response.body().getData()!=null && response.body().getData().size()<15){
                                    hasMore=false;
                                }else {
                                    hasMore=true;
                                }
                                // Advanced only on success, so a failed load-more asks for the
                                // same page again next time.
                                page++;
                                if (page > 0) {
                                    // Footer back to Normal, so the next call to onLoadMore may
                                    // start another request.
                                    LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                }
                            }else {
                                // On a server error code the message is shown and the list and
                                // page stay as they were; the footer goes back to Normal so the
                                // next scroll to the end asks again.
                                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                ToastUtil.show(response.body().getMsg());
                            }
                        }else{
                            // A null response or null body: the footer is reset, a generic failure
                            // message is shown, and the list and page stay unchanged.
                            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                            ToastUtil.show(getResources().getString(R.string.network_request_fail));
                        }
                    }catch (Exception e){
                        // An exception thrown while applying the reply is printed and otherwise
                        // ignored.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<List<RespomseMerchant>>> call, Throwable t) {
                    if (refreshLayout==null)return;
                    // A transport failure resets the header and footer and shows a network
                    // message. page is not advanced, so the same page is requested next.
                    refreshLayout.refreshComplete();
                    LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                    ToastUtil.show(getResources().getString(R.string.abnormal_network_access));
                }
            });
        }
    }

    /**
     * The onLoadMore override chooses between fetching the next page and showing the end footer.
     */
    private LoadMoreListener scrollListener = new LoadMoreListener() {
        @Override
        public final void onLoadMore(View view) {
            super.onLoadMore(view);
            // A Loading footer means a request is already out, so no second one starts.
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) {
                return;
            }
            previousCount = merchants.size();
            // With hasMore false no request is sent and the footer shows the end. Only a later
            // reply can set hasMore again.
            if (hasMore) {
                LoadStateHelper.setLoadState(getActivity(), mRecyclerView, LoadState.State.Loading);
                loadData(false);
            } else {
                LoadStateHelper.setLoadState(getActivity(), mRecyclerView, LoadState.State.TheEnd);
            }
        }
    };
    /**
     * Draws one row per entry of its merchants list, which loadData replaces with the fragment's
     * list after each successful reply.
     */
    final class MerchantAdapter extends RecyclerView.Adapter<MerchantAdapter.MerchantViewHolder>{
        Context context;
        /**
         * Starts empty, so no rows show before the first successful reply.
         */
        List<RespomseMerchant> merchants = new ArrayList<>();

        public MerchantAdapter(Context context) {
            this.context = context;
        }

        @Override
        public MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MerchantViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feed,parent,false));
        }

        @Override
        public void onBindViewHolder(MerchantViewHolder holder, int position) {
            final RespomseMerchant merchant = merchants.get(position);
            // The labelled fields use string concatenation, so a null value is shown as the text
            // "null" after its label.
            holder.agentName.setText("代理："+merchant.getAgent_name());
            holder.userName.setText(merchant.getUser_name());
            holder.merchantId.setText("商户账号："+merchant.getUser_phone());
            // Merchant type and audit status are shown as the labels StatusLabels returns for the
            // raw values.
            holder.mccName.setText(StatusLabels.merchantTypeLabel(merchant.getMcc_jc_id()));
            holder.referrerName.setText("推荐人："+merchant.getReferrer_name());

            holder.status.setText(StatusLabels.auditStatusLabel(merchant.getStatus()));

            holder.addTime.setText(DateUtil.formatUnixTime(merchant.getAdd_time()));
            // Show the date only on the first item of each day
            if(position>0 && DateUtil.formatUnixTime(merchant.getAdd_time()).equals(DateUtil.formatUnixTime(merchants.get(position-1).getAdd_time()))){
                holder.addTime.setVisibility(View.GONE);
            }else {
                holder.addTime.setVisibility(View.VISIBLE);
            }
            // The listener captures this row's merchant, and rebinding a reused holder replaces
            // it.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MerchantLogsActivity.class);
                    // The merchant id is passed to the logs screen under the extra key "mid".
                    intent.putExtra("mid",merchant.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return merchants.size();
        }

        /**
         * Looks up its views once when created, so binding only sets text, visibility and the
         * click listener.
         */
        final class MerchantViewHolder extends RecyclerView.ViewHolder {

            private TextView userName,mccName,status,merchantId,agentName,referrerName,addTime;
            private RelativeLayout itemLayout;
            public MerchantViewHolder(View itemView) {
                super(itemView);
                userName = (TextView) itemView.findViewById(R.id.tv_user_name);
                mccName = (TextView) itemView.findViewById(R.id.tv_mcc_jc_id_name);
                status = (TextView) itemView.findViewById(R.id.tv_status);
                merchantId = (TextView) itemView.findViewById(R.id.tv_m_id);
                agentName = (TextView) itemView.findViewById(R.id.tv_agent_name);
                referrerName = (TextView) itemView.findViewById(R.id.tv_referrer_name);
                addTime = (TextView) itemView.findViewById(R.id.tv_add_time);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.rv_item);
            }
        }
    }
}
