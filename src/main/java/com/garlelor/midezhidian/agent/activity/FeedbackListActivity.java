/*
 * Shows feedback entries in a RecyclerView as chat-style rows, placed left or right by their type.
 * onCreate binds the views and wraps FeedbackAdapter in WrapperAdapter. It then fills the adapter
 * either from a Serializable "data" extra or, when that extra is absent, from a getFeedbackList
 * request whose success data goes to setFeedbacks. Tapping rv_feedback opens FeedbackActivity and
 * closes this screen, and FeedbackActivity opens a new list after a successful submit, so the two
 * screens replace each other instead of stacking.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseFeedback;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈列表
 */
public class FeedbackListActivity extends BaseActivity {
    /**
     * Starts empty and is replaced, not appended to, by the extra or by the response data.
     */
    List<ResponseFeedback> feedbacks = new ArrayList<>();
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.masking)
    RelativeLayout masking;
    @BindView(R.id.rv_feedback)
    RelativeLayout rv_feedback;
    FeedbackAdapter adapter;

    private String merchantId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        setTransparent();
        //更改状态栏字体颜色为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // This layout must contain every id bound below, or the bind call fails.
        setContentView(R.layout.activity_my_merchant_logs);
        ButterKnife.bind(this);

        merchantId = getIntent().getStringExtra("mid");

        toolbar_title.setText("意见反馈");
        // Made visible here because it is the entry point to FeedbackActivity.
        rv_feedback.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new FeedbackAdapter(this);
        // The RecyclerView holds the wrapper, while data is always given to the inner adapter
        // through setFeedbacks.
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        // The cast is unchecked, so a non-List extra throws ClassCastException here. Element types
        // are not checked until rows are bound.
        if (getIntent().getSerializableExtra("data") != null) {
            feedbacks = (List<ResponseFeedback>) getIntent().getSerializableExtra("data");
            adapter.setFeedbacks(feedbacks);
        }else{
            LoadingDialog.show(FeedbackListActivity.this, "加载中…");
            // Sends the fixed argument "1"; the dialog shown just before is dismissed in both
            // callbacks.
            RetrofitClient.getApiService().getFeedbackList("1").enqueue(new Callback<BaseResponse<List<ResponseFeedback>>>() {
                @Override
                public void onResponse(Call<BaseResponse<List<ResponseFeedback>>> call, Response<BaseResponse<List<ResponseFeedback>>> response) {
                    LoadingDialog.dismiss();
                    try {
                        if (response == null||response.body()==null) {
                            ToastUtil.showResId(R.string.network_request_fail);
                            return;
                        }

                        BaseResponse<List<ResponseFeedback>> baseResponse = response.body();
                        if ("success".equals(baseResponse.getCode())) {
                            feedbacks = baseResponse.getData();
                            // A null data list makes size() throw, and the catch below swallows
                            // it. An empty list is not passed on either, so in both cases the
                            // adapter keeps its initial empty list and the screen shows no rows.
                            if(feedbacks.size()>0){
                                adapter.setFeedbacks(feedbacks);
                            }
                        } else {
                            ToastUtil.show2(baseResponse.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<List<ResponseFeedback>>> call, Throwable t) {
                    LoadingDialog.dismiss();
                    ToastUtil.showResId(R.string.abnormal_network_access);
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

    @OnClick({R.id.toolbar_back,R.id.rv_feedback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rv_feedback:
                // finish() follows the start, so going back from FeedbackActivity does not return
                // to this possibly stale list.
                startActivity(new Intent(FeedbackListActivity.this,FeedbackActivity.class));
                finish();
                break;
        }
    }

    /**
     * 适配器
     */
    static final class FeedbackAdapter extends RecyclerView.Adapter {
        /**
         * Used only to get the LayoutInflater for new rows.
         */
        Context context;
        private List<ResponseFeedback> feedbacks = new ArrayList<>();

        public FeedbackAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list by reference, so later changes to that list show up only after
         * another notify call.
         */
        public void setFeedbacks(List<ResponseFeedback> feedbacks) {
            this.feedbacks = feedbacks;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FeedbackViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            FeedbackViewHolder viewHolder = (FeedbackViewHolder) holder;
            // Guards null and empty lists; with the getItemCount check it is not reached for them,
            // but it keeps a bind from failing if the two disagree.
            if (feedbacks == null || feedbacks.size() <= 0 ) {
                return;
            }
            ResponseFeedback feedback = feedbacks.get(position);
            // Both the left and right views are filled for every row. The type check below only
            // switches visibility, and because holders are reused each branch must set all six
            // views.
            viewHolder.feedbackTimeView.setText(feedback.getFeedback_time());
            viewHolder.feedbackPersonLeftView.setText(feedback.getFeedback_person());
            viewHolder.feedbackPersonRightView.setText(feedback.getFeedback_person());
            viewHolder.contentLeftView.setText(feedback.getContent());
            viewHolder.contentRightView.setText(feedback.getContent());

            // Only "1" selects the left-hand views and any other value selects the right, for
            // example "2" puts the row on the right. A null type throws NullPointerException.
            if(feedback.getType().equals("1")){
                viewHolder.feedbackPersonLeftView.setVisibility(View.VISIBLE);
                viewHolder.contentLeftView.setVisibility(View.VISIBLE);
                viewHolder.imageLeftView.setVisibility(View.VISIBLE);
                viewHolder.feedbackPersonRightView.setVisibility(View.GONE);
                viewHolder.contentRightView.setVisibility(View.GONE);
                viewHolder.imageRightView.setVisibility(View.GONE);
            }else{
                viewHolder.feedbackPersonLeftView.setVisibility(View.GONE);
                viewHolder.contentLeftView.setVisibility(View.GONE);
                viewHolder.imageLeftView.setVisibility(View.GONE);
                viewHolder.feedbackPersonRightView.setVisibility(View.VISIBLE);
                viewHolder.contentRightView.setVisibility(View.VISIBLE);
                viewHolder.imageRightView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list and an empty one both report 0 items.
            return (feedbacks == null || feedbacks.size() <= 0 ) ? 0 : feedbacks.size();
        }

        /**
         * Finds each child view once per holder, so binding does no id lookups.
         */
        final class FeedbackViewHolder extends RecyclerView.ViewHolder {
            TextView feedbackTimeView;
            TextView feedbackPersonLeftView;
            TextView feedbackPersonRightView;
            TextView contentLeftView;
            TextView contentRightView;
            ImageView imageLeftView;
            ImageView imageRightView;

            public FeedbackViewHolder(View itemView) {
                super(itemView);
                feedbackTimeView = itemView.findViewById(R.id.tv_feedback_time);
                feedbackPersonLeftView = itemView.findViewById(R.id.tv_feedback_person_left);
                feedbackPersonRightView = itemView.findViewById(R.id.tv_feedback_person_right);
                contentLeftView = itemView.findViewById(R.id.tv_content_left);
                contentRightView = itemView.findViewById(R.id.tv_content_right);
                imageLeftView = itemView.findViewById(R.id.img_feedback_person_left);
                imageRightView = itemView.findViewById(R.id.img_feedback_person_right);
            }
        }
    }

}
