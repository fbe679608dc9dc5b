/*
 * Shows a pull-to-refresh, paged list of merchant records requested with getMerchantList using "2"
 * as its first argument. Tapped rows open either a change-log screen or the merchant info screen
 * with isCheck "0". A pull, or each onResume(), resets page to 0 and reloads, and the scroll
 * listener appends the following page while the last page held at least 15 rows. Both paths write
 * the same page, hasMore and merchants fields and handle responses alike. A loading flag is also
 * set when a refresh is queued and cleared on success. masking marks an empty first page, and
 * views are unbound in onDestroyView().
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
import com.garlelor.midezhidian.agent.activity.CheckMerchantInfoActivity;
import com.garlelor.midezhidian.agent.activity.MerchantLogsActivity;
import com.garlelor.midezhidian.agent.base.BaseFragment;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.RespomseMerchant;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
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

public class FeedManageFragmentOne extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.masking)
    RelativeLayout masking;

    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;

    FeedOneAdapter adapter;
    /**
     * Zero-based index of the next page to ask for. It is reset by each refresh and incremented
     * once per successful response, so after three loaded pages it is 3.
     */
    int page = 0;
    private int pageLimit = Integer.MAX_VALUE;
    /**
     * Set from the size of the last successful page, where 15 or more rows means more may follow.
     * It starts false, so scrolling requests nothing before the first response arrives.
     */
    boolean hasMore = false;
    /**
     * Set true after a refresh request is queued and false in both success paths. The no-network
     * return leaves it unchanged.
     */
    boolean loading = false;
    /**
     * Holds every row loaded since the last refresh. The adapter receives this same object, so
     * changes here appear after notifyDataSetChanged().
     */
    List<RespomseMerchant> merchants = new ArrayList<>();
    Unbinder unbinder;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_feed_manage, container, false);
        // The Unbinder is kept so onDestroyView() can release the bound views.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PullRefreshStyler.applyStyle(getActivity(), refreshLayout);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // With no network nothing is requested, and frame.refreshComplete() runs just as the response
                // handlers run it when a request ends.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    frame.refreshComplete();
                    return;
                }
                // isRefresh is fixed to true in this handler, so a pull always restarts at page 0
                // and the success path clears earlier rows.
                final boolean isRefresh = true;
                if(isRefresh){
                    page = 0;
                }
                // The token is read with "0" as the default, and the call goes out only when the
                // value returned is non-null.
                String token = SpUtils.getString("token_header", "0");
                if (token != null) {
                    // The list is requested asynchronously with page as a decimal string. Retrofit
                    // on Android calls back on the main thread, which the direct view updates
                    // below rely on.
                    RetrofitClient.getApiService().getMerchantList("2", page+"","").enqueue(new Callback<BaseResponse<List<RespomseMerchant>>>() {
                            @Override
                            public void onResponse(Call<BaseResponse<List<RespomseMerchant>>> call, Response<BaseResponse<List<RespomseMerchant>>> response) {
                                // After onDestroyView() ButterKnife has set refreshLayout to null,
                                // so a late response returns here without touching views.
                                if(refreshLayout==null){
                                    return;
                                }
                                // Stops the pull animation for every outcome of the response,
                                // before the body is inspected.
                                refreshLayout.refreshComplete();
                                try{
                                    if(response!=null&&response.body()!=null){
                                        if ("success".equals(response.body().getCode())) {


                                            // page has not yet been incremented for this response,
                                            // so a refresh sees 0 here and replaces the old rows
                                            // instead of appending.
                                            if(page==0){
                                                merchants.clear();
                                            }
                                            // Null or empty data appends nothing, but the redraw
                                            // still happens, so a refresh with no rows clears the
                                            // screen.
                                            if(response.body().getData()!=null&&response.body().getData().size()>0){
                                                merchants.addAll(response.body().getData());
                                            }
                                            adapter.merchants = merchants;
                                            adapter.notifyDataSetChanged();
                                            // Cleared here only on success; error codes and
                                            // missing bodies leave it as it was.
                                            loading=false;
                                            // The placeholder depends on the first page alone.
                                            // Zero rows show masking, any rows hide it, and later
                                            // pages leave it alone.
                                            if(page==0){
                                                if(response.body().getData()!=null&&response.body().getData().size()>0){
                                                    masking.setVisibility(View.GONE);
                                                }else {
                                                    masking.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            // 15 rows mark a full page and keep hasMore true,
                                            // while 10 rows end paging. A null data list skips the
                                            // size test and sets hasMore true.
                                            if(response.body().getData()!=null&&response.body().getData().size()<15){
                                                hasMore =false;
                                            }else{
                                                hasMore =true;
                                            }
                                            // After this increment page is at least 1, so the
                                            // check below always passes and the load state returns
                                            // to Normal, letting onLoadMore() proceed next time.
                                            page++;
                                            if(page>0){
                                                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                            }
                                        } else {
                                            // An error code shows the server's message and keeps
                                            // merchants, page and hasMore as they were.
                                            ToastUtil.show( response.body().getMsg() );
                                        }

                                    }else{
                                        // A null response or body shows the generic
                                        // request-failure text.
                                        ToastUtil.show( getResources().getString(R.string.network_request_fail) );
                                    }
                                }catch (Exception e){
                                    // Exceptions during handling are printed instead of
                                    // propagating, for example when getResources() is called on a
                                    // fragment that is no longer attached.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse<List<RespomseMerchant>>> call, Throwable t) {
                                if(refreshLayout==null){
                                    return;
                                }
                                refreshLayout.refreshComplete();
                                // Failure leaves the rows and paging state untouched and only ends
                                // the animation and shows a message.
                                ToastUtil.show( getResources().getString(R.string.abnormal_network_access) );
                            }
                        });

                }
                // enqueue() returns at once and the callbacks run later, so this assignment
                // happens before a success handler can clear the flag.
                loading = true;
            }


            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the content cannot scroll further up, per the library's
                // default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        LinearLayoutManager layoutManager;

        layoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(layoutManager);
        // This listener supplies the load-more path defined below.
        mRecyclerView.addOnScrollListener(scrollListener);
        Context context = getActivity();
        adapter = new FeedOneAdapter(context);
        // The RecyclerView is given the wrapper, while the response handlers update and notify the
        // inner FeedOneAdapter.
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
    }




    @Override
    public final void onResume() {
        super.onResume();
        // Posted so the call runs after the current UI work rather than inside onResume().
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // autoRefresh() starts the same flow as a pull, so the list reloads from page 0 on
                // every resume.
                refreshLayout.autoRefresh();
            }
        });
    }

    private int lastItemCount ;
    /**
     * Requests the page after the last one loaded. A Loading state kept on mRecyclerView blocks
     * overlapping requests until a handler resets it to Normal.
     */
    private LoadMoreListener scrollListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // While the state is Loading an earlier request is still pending. Every response or
            // failure below sets Normal again.
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading)
                return;
            lastItemCount = merchants.size();
            // If the last page was short, nothing is fetched and the list is marked TheEnd.
            if(hasMore){
                final Context context = FeedManageFragmentOne.this.getActivity();
                // Marking Loading before queuing makes repeated scroll events return at the guard
                // until the response arrives.
                LoadStateHelper.setLoadState(context, mRecyclerView, LoadState.State.Loading);
                // isRefresh is fixed to false here, so page keeps its value and the next page is
                // requested.
                final boolean isRefresh = false;
                if(isRefresh){
                    page = 0;
                }
                String token = SpUtils.getString("token_header", "0");
                if (token != null) {

                    RetrofitClient.getApiService().getMerchantList("2", page+"","").enqueue(new Callback<BaseResponse<List<RespomseMerchant>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<RespomseMerchant>>> call, Response<BaseResponse<List<RespomseMerchant>>> response) {
                            if(refreshLayout==null){
                                return;
                            }
                            // Ends any pull animation too, since this handler mirrors the refresh
                            // handler.
                            refreshLayout.refreshComplete();
                            try{
                                if(response!=null&&response.body()!=null){
                                    if ("success".equals(response.body().getCode())) {


                                        // page is normally at least 1 here, so rows are appended:
                                        // 30 loaded plus 15 new gives 45.
                                        if(page==0){
                                            merchants.clear();
                                        }
                                        if(response.body().getData()!=null&&response.body().getData().size()>0){
                                            merchants.addAll(response.body().getData());
                                        }
                                        adapter.merchants = merchants;
                                        adapter.notifyDataSetChanged();
                                        // Cleared on a successful load-more as well.
                                        loading=false;
                                        if(page==0){
                                            if(response.body().getData()!=null&&response.body().getData().size()>0){
                                                masking.setVisibility(View.GONE);
                                            }else {
                                                masking.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        if(response.body().getData()!=null&&response.body().getData().size()<15){
                                            hasMore =false;
                                        }else{
                                            hasMore =true;
                                        }
                                        page++;
                                        if(page>0){
                                            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                        }
                                    } else {
                                        // On an error code page stays the same, so the next scroll
                                        // retries that page after the state is reset to Normal.
                                        LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                        ToastUtil.show( response.body().getMsg() );
                                    }

                                }else{
                                    // A missing body also resets the state to Normal and keeps
                                    // page.
                                    LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                    ToastUtil.show( FeedManageFragmentOne.this.getResources().getString(R.string.network_request_fail) );
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<RespomseMerchant>>> call, Throwable t) {
                            if(refreshLayout==null){
                                return;
                            }
                            refreshLayout.refreshComplete();
                            // Failure keeps page unchanged, so scrolling again requests the same
                            // page.
                            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                            ToastUtil.show( FeedManageFragmentOne.this.getResources().getString(R.string.abnormal_network_access) );
                        }
                    });

                }

            }else{
                // TheEnd stays until a refresh brings back a full page of 15 rows and sets hasMore
                // true.
                LoadStateHelper.setLoadState(FeedManageFragmentOne.this.getActivity(), mRecyclerView, LoadState.State.TheEnd);
            }


        }
    };
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The unbind nulls the bound views, so pending callbacks take the refreshLayout null-check
        // exit.
        unbinder.unbind();
    }

    /**
     * Binds one item_feed row per merchant from the list the fragment assigns after each
     * successful response.
     */
    class FeedOneAdapter extends RecyclerView.Adapter<FeedOneAdapter.FeedOneViewHolder> {

        /**
         * Empty until the first successful response replaces it with the fragment's list, so
         * getItemCount() starts at 0.
         */
        List<RespomseMerchant> merchants = new ArrayList<>();
        Context context;
        public FeedOneAdapter(Context context) {
            this.context = context;

        }

        @Override
        public FeedOneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from( context );
            return new FeedOneViewHolder(inflater.inflate( R.layout.item_feed, parent, false ));
        }

        @Override
        public void onBindViewHolder(FeedOneViewHolder holder, int position) {
            final RespomseMerchant merchant = merchants.get( position );
            // Phone, agent and referrer are prefixed with fixed Chinese labels; the user name is
            // shown as it is.
            holder.phone.setText( "商户账号：" + merchant.getUser_phone() );
            holder.agentName.setText( "代理：" + merchant.getAgent_name() );
            holder.userName.setText( merchant.getUser_name() );
            holder.referrerName.setText( "推荐人：" + merchant.getReferrer_name() );

            String mccJcId = merchant.getMcc_jc_id();
            // Type and audit status codes are turned into display text by StatusLabels.
            holder.mccName.setText(StatusLabels.merchantTypeLabel(mccJcId));

            holder.status.setText(StatusLabels.auditStatusLabel(merchant.getStatus()));
            holder.addTime.setText(DateUtil.formatUnixTime( merchant.getAdd_time() ));
            // The time is hidden when its formatted string equals the previous row's, so rows
            // formatted X, Y, Y show it on rows 0 and 1. Each branch sets visibility because
            // holders are recycled.
            if (position > 0) {
                final RespomseMerchant prev = merchants.get( position - 1 );
                if (DateUtil.formatUnixTime( merchant.getAdd_time() ).equals( DateUtil.formatUnixTime(prev.getAdd_time())) ) {
                    holder.addTime.setVisibility( View.GONE );
                } else {
                    holder.addTime.setVisibility( View.VISIBLE );
                }
            }else{
                holder.addTime.setVisibility( View.VISIBLE );
            }
            // Rebound each time with this row's merchant, so a recycled row opens the record it
            // now displays.
            holder.itemLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 代理类型为 "2" 时打开修改记录页，否则打开商户资料页
                    if("2".equals(merchant.getAgent_type_id())){
                        Intent intent = new Intent(FeedManageFragmentOne.this.getActivity(), MerchantLogsActivity.class);
                        intent.putExtra( "mid", merchant.getId() );
                        FeedManageFragmentOne.this.startActivity( intent );
                    }else{
                        Intent intent = new Intent(FeedManageFragmentOne.this.getActivity(), CheckMerchantInfoActivity.class);
                        // Sends "0" as isCheck together with the merchant id; FeedManageFragment
                        // sends "1" here.
                        intent.putExtra("isCheck", "0");
                        intent.putExtra( "mid", merchant.getId() );
                        FeedManageFragmentOne.this.startActivity( intent );
                    }


                }
            } );
        }

        @Override
        public int getItemCount() {
            return merchants.size();
        }

        /**
         * Row views are found once per holder, so binding avoids repeated lookups.
         */
        class FeedOneViewHolder extends RecyclerView.ViewHolder {

            private TextView userName,agentName,phone,mccName,status,referrerName,addTime;
            private RelativeLayout itemLayout;
            public FeedOneViewHolder(View itemView) {
                super( itemView );
                userName = (TextView) itemView.findViewById( R.id.tv_user_name );
                mccName = (TextView) itemView.findViewById( R.id.tv_mcc_jc_id_name );
                status = (TextView) itemView.findViewById( R.id.tv_status );
                phone = (TextView) itemView.findViewById( R.id.tv_m_id );
                agentName = (TextView) itemView.findViewById( R.id.tv_agent_name );
                referrerName = (TextView) itemView.findViewById( R.id.tv_referrer_name );
                addTime = (TextView) itemView.findViewById( R.id.tv_add_time );
                itemLayout = (RelativeLayout)itemView.findViewById( R.id.rv_item );
            }


        }



    }


}
