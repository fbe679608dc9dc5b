/*
 * Shows the alliance list screen: a toolbar whose right text opens AllianceCreateActivity, and a
 * pull-to-refresh RecyclerView whose first row is an image banner and whose later rows come from
 * allianceList. ButterKnife binds the views in onCreateView. onViewCreated wires the refresh
 * handler and the adapter, and onResume posts an automatic refresh. That refresh refills the
 * fragment's list and hands the same list instance to the inner adapter before notifying it.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.youth.banner.Banner;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.activity.AllianceCreateActivity;
import com.garlelor.midezhidian.agent.activity.AllianceManageActivity;
import com.garlelor.midezhidian.agent.base.BaseFragment;
import com.garlelor.midezhidian.agent.banner.FrescoImageLoader;
import com.garlelor.midezhidian.agent.common.StatsReporter;
import com.garlelor.midezhidian.agent.model.AllianceInfo;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.CommonUtil;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class AllianceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are null once it
     * has been unbound.
     */
    Unbinder unbinder;
    @BindView(R.id.toolbar_right_text_a)
    TextView toolbar_right_text_a;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    AllianceAdapter adapter;
    /**
     * Each refresh clears and refills this one list and assigns it to the adapter, so the fragment
     * and the adapter then read the same instance.
     */
    List<AllianceInfo> allianceList = new ArrayList<>();
    /**
     * Set to 1 only after a refresh gets past the network check.
     */
    int loadState=0;//正常 1刷新中

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_alliance, container, false);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar_title.setText(R.string.title_alliance);
        toolbar_right_text_a.setText("新建联盟");
        toolbar_back.setVisibility(View.GONE);

        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int hour = t.hour; // 0-23
        int minute = t.minute;

        //关于下拉刷新
        PullRefreshStyler.applyStyle(getActivity(),refreshLayout);
        // A refresh starts either from the user's pull or from autoRefresh in onResume; both paths
        // run onRefreshBegin.
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When this check returns true, the refresh header is closed at once and the list
                // keeps its old rows.
                if(NetworkChecker.notifyIfNetworkUnavailable()){
                    frame.refreshComplete();
                    return;
                }
                loadState=1;
                //刷新
                allianceList.clear();
                allianceList.add(new AllianceInfo());
                allianceList.add(new AllianceInfo());
                allianceList.add(new AllianceInfo());
                adapter.allianceList = allianceList;
                adapter.notifyDataSetChanged();
                // The refresh can complete right away because the list is filled in place with no
                // wait.
                refreshLayout.refreshComplete();
                StatsReporter.report();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passing mRecyclerView as the content means a pull starts a refresh only when the
                // list is scrolled to its top; otherwise the gesture scrolls the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

        });

        // The adapter is created after setPtrHandler. This order works because the handler only
        // touches the adapter when a refresh runs, and onResume posts that refresh later.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new AllianceAdapter(getActivity());
        // The RecyclerView is given the WrapperAdapter, while refreshes call notifyDataSetChanged
        // on the inner AllianceAdapter.
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);

        // Only this view uses the fragment as its click listener, so onClick's switch needs one
        // case.
        toolbar_right_text_a.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted to the view's queue, so autoRefresh() runs after the current resume work. It happens on
        // every resume, not only the first.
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
        // Clears the ButterKnife-bound fields, so code that runs after this must not touch those
        // views.
        unbinder.unbind();
    }


    @Override
    public void onClick(View v) {
        // 两次点击间隔过短则忽略
        if (CommonUtil.isThrottled()) {
            return;
        }
        switch (v.getId()){
            case R.id.toolbar_right_text_a:
                Intent intent = new Intent(getActivity(), AllianceCreateActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Row 0 is always the banner. Rows 1..n use item_alliance and appear only when allianceList is
     * non-empty.
     */
    final class AllianceAdapter extends RecyclerView.Adapter {
        /**
         * Starts as this empty list and is replaced by the fragment's list on each refresh; until
         * then only the banner row shows.
         */
        List<AllianceInfo> allianceList=new ArrayList<>();
        Context context;

        public AllianceAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 maps to type 0 (banner) and any later position to type 1;
            // onCreateViewHolder relies on exactly these two values.
            if (position <= 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_header, parent, false));
            } else {
                return new AllianceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_alliance, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Position 0 always has view type 0, so the cast to BannerViewHolder holds for this
            // row.
            if (position == 0) {
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                // Each time row 0 is bound, for example after every notifyDataSetChanged, a new
                // image list and a new FrescoImageLoader are built and the banner is restarted.
                List<String> imgs = new ArrayList<>();
                imgs.add("http://img.tupianzj.com/uploads/allimg/170125/9-1F125162103-50.jpg");
                imgs.add("http://img.idol001.com/middle/2016/09/10/333786b8210491945f182798c5a03bdd1473504572.jpg");
                //设置轮播图片并启动轮播
                Banner banner = bannerViewHolder.banner;
                banner.setImages(imgs).setImageLoader(new FrescoImageLoader()).start();
                return;
            }

            final AllianceViewHolder viewHolder = (AllianceViewHolder) holder;
            // Every alliance row's manage button opens AllianceManageActivity with no extras,
            // whatever its position.
            if(allianceList!=null && allianceList.size()>0){
                viewHolder.manageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AllianceManageActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Adds one row for the banner: 3 items give 4 rows, and a null or empty list gives 1.
            if(allianceList!=null && allianceList.size()>0){
                return allianceList.size()+1;
            }
            return 1;
        }

        final class BannerViewHolder extends RecyclerView.ViewHolder {
            Banner banner;
            public BannerViewHolder(View view) {
                super(view);
                banner = view.findViewById(R.id.banner);
            }
        }

        /**
         * Holds the row's logo, image, name and manage-button views; onBindViewHolder uses only
         * manageButton.
         */
        final class AllianceViewHolder extends RecyclerView.ViewHolder {
            ImageView logoView;
            ImageView imageView;
            TextView nameView;
            TextView manageButton;
            public AllianceViewHolder(View view) {
                super(view);
                logoView = view.findViewById(R.id.alliance_logo);
                imageView = view.findViewById(R.id.alliance_img);
                nameView = view.findViewById(R.id.alliance_name);
                manageButton = view.findViewById(R.id.btn_manage);
            }
        }
    }

}
