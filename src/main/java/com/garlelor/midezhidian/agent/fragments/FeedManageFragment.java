/*
 * Shows a pull-to-refresh, paged list of merchant records fetched with getMerchantList using "3"
 * as its first argument, and opens a detail screen when a row is tapped. A pull, or each
 * onResume(), resets page to 0 and reloads. The scroll listener appends the next page while
 * hasMore is true. Both paths share page, hasMore and the merchants list, and handle responses the
 * same way. The inner adapter renders that shared list, and masking is shown when the first page
 * comes back empty. Views are unbound in onDestroyView(), after which late callbacks find
 * refreshLayout null and stop.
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

public class FeedManageFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;

    @BindView(R.id.masking)
    RelativeLayout masking;

    FeedAdapter adapter;
    /**
     * Zero-based index of the next page to request. A refresh resets it to 0 and each successful
     * response adds one, so after two loaded pages it is 2.
     */
    int page = 0;
    private int pageLimit = Integer.MAX_VALUE;
    /**
     * True when the last successful page held at least 15 rows, so another page may exist.
     * onLoadMore() requests more only while it is true, and it starts false, so no load-more
     * request runs before the first response.
     */
    boolean hasMore = false;
    /**
     * Rows from every page loaded since the last refresh. The adapter is handed this same list
     * object, so clearing or appending here changes what it shows once notifyDataSetChanged()
     * runs.
     */
    List<RespomseMerchant> merchants = new ArrayList<>();
    Unbinder unbinder;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_feed_manage, container, false);
        // The Unbinder is kept so the bound views can be released in onDestroyView().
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
                // With no network the request is skipped, but frame.refreshComplete() still runs before
                // returning. The response handlers make the same call when a request ends.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    frame.refreshComplete();
                    return;
                }
                // isRefresh is always true in this handler, so every pull restarts from page 0,
                // and the success path below clears merchants before adding the new rows.
                final boolean isRefresh = true;
                if(isRefresh){
                    page = 0;
                }
                // The stored token is read with "0" as the default, and the request is sent only
                // when the returned value is non-null.
                String token = SpUtils.getString("token_header", "0");
                if (token != null) {
                        // The call is queued asynchronously, with page sent as a decimal string
                        // and an empty third argument. Retrofit on Android delivers onResponse and
                        // onFailure on the main thread, so the handlers touch views directly.
                        RetrofitClient.getApiService().getMerchantList("3", page+"","").enqueue(new Callback<BaseResponse<List<RespomseMerchant>>>() {
                            @Override
                            public void onResponse(Call<BaseResponse<List<RespomseMerchant>>> call, Response<BaseResponse<List<RespomseMerchant>>> response) {
                            // ButterKnife's unbind() sets the bound fields to null, so a response
                            // arriving after onDestroyView() is dropped here before any view is
                            // used.
                            if(refreshLayout==null){
                                return;
                            }
                        // Ends the pull animation whatever the body holds, including error codes
                        // and a missing body.
                        refreshLayout.refreshComplete();
                        try{
                            if(response!=null&&response.body()!=null){
                                if ("success".equals(response.body().getCode())) {


                                    // page is still 0 here for a refresh, because it is
                                    // incremented only at the end of this branch. That is why old
                                    // rows are dropped only when the first page arrives.
                                    if(page==0){
                                        merchants.clear();
                                    }
                                    // Null or empty data adds nothing but still reaches the
                                    // redraw, so a refresh that returns no rows empties the list
                                    // on screen.
                                    if(response.body().getData()!=null&&response.body().getData().size()>0){
                                        merchants.addAll(response.body().getData());
                                    }
                                    adapter.merchants = merchants;
                                    adapter.notifyDataSetChanged();
                                    // The placeholder is decided on the first page only. For
                                    // example, a refresh with 0 rows shows masking, one with 3
                                    // rows hides it, and later pages never change it.
                                    if(page==0){
                                        if(response.body().getData()!=null&&response.body().getData().size()>0){
                                            masking.setVisibility(View.GONE);
                                        }else {
                                            masking.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // 15 acts as the page size: 15 rows set hasMore true and 14
                                    // set it false. A null data list fails the first test, so it
                                    // also sets hasMore true.
                                    if(response.body().getData()!=null&&response.body().getData().size()<15){
                                        hasMore =false;
                                    }else{
                                        hasMore =true;
                                    }
                                    // page advances after every successful response, including
                                    // short or empty ones. It is at least 1 after the increment,
                                    // so the load state always returns to Normal, which lets
                                    // onLoadMore() run again.
                                    page++;
                                    if(page>0){
                                        LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                    }
                                } else {
                                    // A code other than "success" shows the server's message and
                                    // leaves merchants, page and hasMore unchanged.
                                    ToastUtil.show( response.body().getMsg() );
                                }

                            }else{
                                // A null response or body shows the generic request-failure
                                // string.
                                ToastUtil.show( getResources().getString(R.string.network_request_fail) );
                            }
                        }catch (Exception e){
                            // Any exception while handling the body is printed instead of
                            // propagating. One example is getResources() throwing on a fragment
                            // that is no longer attached.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<RespomseMerchant>>> call, Throwable t) {
                        if(refreshLayout==null){
                            return;
                        }
                        refreshLayout.refreshComplete();
                        // A transport failure only ends the animation and shows a message; list
                        // and paging state stay as they were.
                        ToastUtil.show( getResources().getString(R.string.abnormal_network_access) );
                    }
                });

        }
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when the content is at its top, as judged by the library's default
        // check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
});
        LinearLayoutManager layoutManager;

        layoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(layoutManager);
        // The listener's onLoadMore() drives the appending path defined further down.
        mRecyclerView.addOnScrollListener(scrollListener);
        Context context = getActivity();
        adapter = new FeedAdapter(context);
        // The RecyclerView holds the WrapperAdapter rather than FeedAdapter, while the fragment
        // keeps calling notifyDataSetChanged() on the inner adapter.
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
    }




    @Override
    public final void onResume() {
        super.onResume();
        // Posted to the view's queue, so the call runs after the current UI work instead of inside
        // onResume().
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // autoRefresh() runs the same flow as a manual pull, so onRefreshBegin() reloads
                // from page 0 each time the fragment resumes.
                refreshLayout.autoRefresh();
            }
        });
    }

    private int lastItemCount ;
    /**
     * Appends the next page, sharing page, hasMore and merchants with the refresh handler. The
     * LoadState kept on mRecyclerView stops two load-more requests from overlapping.
     */
    private LoadMoreListener scrollListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // The state stays Loading while a request is in flight. The success, error and failure
            // paths below reset it to Normal.
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading)
                return;
            lastItemCount = merchants.size();
            // When hasMore is false nothing is requested, and the state becomes TheEnd instead.
            if(hasMore){
                final Context context = FeedManageFragment.this.getActivity();
                // Set before the request is queued, so a second scroll event arriving before the
                // response stops at the guard above.
                LoadStateHelper.setLoadState(context, mRecyclerView, LoadState.State.Loading);
                // isRefresh is always false here, so page keeps the value left by the last success
                // and the request asks for the following page.
                final boolean isRefresh = false;
                if(isRefresh){
                    page = 0;
                }
                String token = SpUtils.getString("token_header", "0");
                if (token != null) {
                        RetrofitClient.getApiService().getMerchantList("3", page+"","").enqueue(new Callback<BaseResponse<List<RespomseMerchant>>>() {
                            @Override
                            public void onResponse(Call<BaseResponse<List<RespomseMerchant>>> call, Response<BaseResponse<List<RespomseMerchant>>> response) {
                            if(refreshLayout==null){
                                return;
                            }
                        // Also ends any pull animation, since refresh and load-more responses are
                        // handled the same way.
                        refreshLayout.refreshComplete();
                        try{

                            if(response!=null&&response.body()!=null){
                                if ("success".equals(response.body().getCode())) {


                                    // page is 0 only if nothing has succeeded since the last
                                    // refresh reset it. Otherwise rows are appended: 15 existing
                                    // plus 15 new gives 30.
                                    if(page==0){
                                        merchants.clear();
                                    }
                                    if(response.body().getData()!=null&&response.body().getData().size()>0){
                                        merchants.addAll(response.body().getData());
                                    }
                                    adapter.merchants = merchants;
                                    adapter.notifyDataSetChanged();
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
                                    // Error codes reset the state to Normal without advancing
                                    // page, so the next scroll retries the same page.
                                    LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                    ToastUtil.show( response.body().getMsg() );
                                }

                            }else{
                                // A missing body is handled the same way: the state returns to
                                // Normal and page is kept.
                                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                ToastUtil.show( FeedManageFragment.this.getResources().getString(R.string.network_request_fail) );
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
                        // page is not advanced on failure, so the next load-more asks for the same
                        // page again.
                        LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                        ToastUtil.show( FeedManageFragment.this.getResources().getString(R.string.abnormal_network_access) );
                    }
                });








                }

            }else{
                // Once hasMore is false, only a successful refresh with a full page of 15 rows can
                // set it true again.
                LoadStateHelper.setLoadState(FeedManageFragment.this.getActivity(), mRecyclerView, LoadState.State.TheEnd);
            }


    }
    };
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the refreshLayout null checks in pending
        // callbacks depend on.
        unbinder.unbind();
    }

    /**
     * Renders one item_feed row per merchant. Its list field is replaced by the fragment's
     * merchants list after each successful response.
     */
    class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {

        /**
         * Starts as its own empty list, so getItemCount() is 0 until the first successful response
         * assigns the fragment's list.
         */
        List<RespomseMerchant> merchants = new ArrayList<>();
        Context context;
        public FeedAdapter(Context context) {
            this.context = context;

        }

        @Override
        public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from( context );
            return new FeedViewHolder(inflater.inflate( R.layout.item_feed, parent, false ));
        }

        @Override
        public void onBindViewHolder(FeedViewHolder holder, int position) {
            final RespomseMerchant merchant = merchants.get( position );
            holder.userName.setText( merchant.getUser_name() );
            // Phone, agent and referrer values are shown after fixed Chinese labels; the user name
            // is shown without one.
            holder.phone.setText( "商户账号：" + merchant.getUser_phone() );
            holder.agentName.setText( "代理：" + merchant.getAgent_name() );

            String mccJcId = merchant.getMcc_jc_id();
            // Merchant type and audit status are shown through StatusLabels rather than as raw
            // codes.
            holder.mccName.setText(StatusLabels.merchantTypeLabel(mccJcId));

            holder.referrerName.setText( "推荐人：" + merchant.getReferrer_name() );
            holder.status.setText(StatusLabels.auditStatusLabel(merchant.getStatus()));
            holder.addTime.setText(DateUtil.formatUnixTime( merchant.getAdd_time() ));
            // The time shows only where its formatted string differs from the previous row's: rows
            // formatted A, A, B show it on rows 0 and 2. Visibility is set in every branch because
            // a recycled holder keeps the setting of the row it last showed.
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

            // The listener is reset on each bind and captures this row's merchant, so a recycled
            // holder opens the record it currently shows.
            holder.itemLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 代理类型为 "2" 时打开修改记录页，否则打开商户资料页
                    if("2".equals(merchant.getAgent_type_id())){
                        Intent intent = new Intent(FeedManageFragment.this.getActivity(), MerchantLogsActivity.class);
                        intent.putExtra( "mid", merchant.getId() );
                        FeedManageFragment.this.startActivity( intent );
                    }else{
                        Intent intent = new Intent(FeedManageFragment.this.getActivity(), CheckMerchantInfoActivity.class);
                        // Sends "1" as isCheck with the merchant id; FeedManageFragmentOne sends
                        // "0" at the same point.
                        intent.putExtra("isCheck", "1");
                        intent.putExtra( "mid", merchant.getId() );
                        FeedManageFragment.this.startActivity( intent );
                    }


                }
            } );
        }

        @Override
        public int getItemCount() {
            return merchants.size();
        }

        /**
         * Each row view is looked up once when the holder is created, so binding does not repeat
         * findViewById.
         */
        class FeedViewHolder extends RecyclerView.ViewHolder {

            private TextView userName,agentName,phone,mccName,status,referrerName,addTime;
            private RelativeLayout itemLayout;
            public FeedViewHolder(View itemView) {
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
