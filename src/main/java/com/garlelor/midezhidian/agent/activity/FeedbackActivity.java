/*
 * Lets the user type feedback text, send it to the server, and then move on to the feedback list.
 * onCreate inflates the layout and binds the views. It then adds a text watcher that only changes
 * the submit button's background. onClick handles the back and submit views. A submit with empty
 * text is rejected with a toast; otherwise a loading dialog is shown and the request is queued.
 * Both request callbacks dismiss the dialog before reporting the outcome, and a "success" code
 * opens FeedbackListActivity and closes this screen.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        setTransparent();
        //更改状态栏字体颜色为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_feedback);
        // Must run after setContentView so the annotated fields resolve against the inflated
        // layout; any use of toolbar_title or et_content before this line would find null fields.
        ButterKnife.bind(this);

        toolbar_title.setText("意见反馈");

        // The background shown before the first edit comes from the layout, since the watcher only
        // reacts to changes.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again instead of using s. Empty text gets the gradient
                // background and any other text the solid one. Only the look changes: the button
                // stays clickable, so onClick repeats the empty check.
                if(TextUtils.isEmpty(et_content.getText().toString())){
                    tv_submit.setBackgroundResource(R.drawable.shape_common_bg_with_corner_24dp_gradient_30_to_10);
                }else{
                    tv_submit.setBackgroundResource(R.drawable.shape_common_bg_with_corner_24dp_solid_90);
                }
            }
        });
    }

    @OnClick({R.id.toolbar_back, R.id.tv_submit})
    public void onClick(View v) {
        String content;
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_submit:
                content = et_content.getText().toString();
                // Catches both null and "" but not whitespace, so a content of "  " is sent.
                if(TextUtils.isEmpty(content)){
                    ToastUtil.show2("请输入内容！");
                    return;
                }

                // Shown before enqueue so that each callback has a dialog to dismiss, whichever
                // way the request ends.
                LoadingDialog.show(FeedbackActivity.this, "加载中…");
                RetrofitClient.getApiService().submitFeedback(content).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismiss();
                        try {
                            // Retrofit leaves body() null for non-2xx replies, so an HTTP error
                            // status ends here with the generic failure message.
                            if (response == null||response.body()==null) {
                                ToastUtil.showResId(R.string.network_request_fail);
                                return;
                            }
                            BaseResponse baseResponse = response.body();
                            // The constant comes first, so a null code takes the else branch and
                            // shows the server's message instead of throwing.
                            if ("success".equals(baseResponse.getCode())) {
                                ToastUtil.show2("提交成功！");
                                // No extras are passed, so the list screen takes its own request
                                // path and loads the entry just submitted.
                                Intent intent = new Intent(FeedbackActivity.this,FeedbackListActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                ToastUtil.show2(baseResponse.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LoadingDialog.dismiss();
                        ToastUtil.showResId(R.string.abnormal_network_access);
                    }
                });
                break;
        }
    }
}
