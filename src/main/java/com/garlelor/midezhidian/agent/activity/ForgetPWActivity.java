/*
 * Drives the forgot-password screen: the user enters a phone number, asks for an SMS code, then
 * submits that code with a new password. onClick routes taps from the three clickable views,
 * checks the input in a fixed order, and sends each request asynchronously behind a loading
 * dialog. A response is handled 400 ms later on the main thread. The SMS resend countdown outlives
 * the screen: onDestroy stores the current time and SmsCountDownTimer's static remainingSeconds in
 * private preferences, and onCreate uses them to resume the countdown with only the time that is
 * left.
 */
package com.garlelor.midezhidian.agent.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PhoneValidator;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;
import com.garlelor.midezhidian.agent.view.SmsCountDownTimer;

import java.sql.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPWActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.pwdEt_refactorPwd)
    TextInputEditText pwdEt_refactorPwd;
    @BindView(R.id.phoneEt_refactorPwd)
    TextInputEditText phoneEt_refactorPwd;
    @BindView(R.id.smsEt_refactorPwd)
    TextInputEditText smsEt_refactorPwd;
    @BindView(R.id.smsCodeTv_refactorPwd)
    TextView smsCodeTv_refactorPwd;
    @BindView(R.id.submitBtn_refactorPwd)
    Button submitBtn_refactorPwd;

    /**
     * Countdown shown on the "get code" text view; null until a countdown is resumed in onCreate
     * or started after a successful send.
     */
    SmsCountDownTimer smsTimer;
    /**
     * Set once a send request comes back with the "success" code.
     */
    boolean smsSent;

    private long lastTimestamp = 0;
    /**
     * Seconds the countdown still had when the last instance of this screen was destroyed, as read
     * back from preferences.
     */
    private int tickTime;
    /**
     * Wall-clock milliseconds at which tickTime was saved.
     */
    private long oldTime;
    /**
     * Preferences file shared by every instance of this screen; it holds the "old_time" and
     * "tick_time" entries written in onDestroy.
     */
    private SharedPreferences sharedPrefs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparent();
        //深色状态栏文字
        View decorView=getWindow().getDecorView();
        int option=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        setContentView(R.layout.activity_forget_password);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; every @BindView field is null before this call.
        ButterKnife.bind(this);

        toolbar_title.setText("忘记密码");

        sharedPrefs = getSharedPreferences("forgot_password_timer", Activity.MODE_PRIVATE);
        oldTime = sharedPrefs.getLong("old_time", 0);
        tickTime = sharedPrefs.getInt("tick_time", 0);
        Date nowTime = new Date(System.currentTimeMillis());
        // Resumes an unfinished countdown by comparing the elapsed whole seconds with the saved
        // remainder. For example, saved with 45 s left and reopened 20.9 s later, the division
        // truncates to 20, 20 < 45, so a 25 s countdown starts. With nothing saved both values are
        // 0, the test is 0 < 0, and no countdown starts.
        if ((nowTime.getTime() - oldTime) / 1000 < tickTime) {
            if (smsTimer == null) {
                smsTimer = new SmsCountDownTimer(smsCodeTv_refactorPwd,
                        (int) (tickTime - (nowTime.getTime() - oldTime) / 1000));
                smsTimer.start();
            }
        }


        // Prefills the phone field when the caller passed a "username" extra; without that extra
        // the field stays empty.
        String name = getIntent().getStringExtra("username");
        if (name != null) {
            phoneEt_refactorPwd.setText(name);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.submitBtn_refactorPwd, R.id.toolbar_back, R.id.smsCodeTv_refactorPwd})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.smsCodeTv_refactorPwd:
                // 获取短信验证码；发送成功后若倒计时剩余 0 或 1 秒则重新开始 60 秒倒计时

                String username = phoneEt_refactorPwd.getText().toString();
                if(TextUtils.isEmpty(username)){
                    ToastUtil.showResId(R.string.fill_username);
                    return;
                }
                if(!PhoneValidator.isValidPhone(username)) {
                    ToastUtil.show2("手机号码不正确");
                    return;
                }

                // Stops here when the check returns true, so no request is sent and no loading
                // dialog is opened.
                if(NetworkChecker.notifyIfNetworkUnavailable())
                    return;
                showKeyboard(false);
                // The dialog opened here is closed on every callback path: inside the delayed
                // runnable after a response, or straight away on failure.
                LoadingDialog.show(ForgetPWActivity.this, "加载中…");

                RetrofitClient.getApiService().sendSmsCode(username,"2")
                        .enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<BaseResponse> call,
                                                   @NonNull final Response<BaseResponse> response) {
                                // The reply is handled 400 ms later through the submit button's
                                // message queue, which runs on the main thread, so the toasts and
                                // the timer are touched from the UI thread.
                                submitBtn_refactorPwd.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingDialog.dismiss();
                                        try {
                                            // A response without a body, which Retrofit gives for
                                            // a non-successful HTTP status, falls through to the
                                            // generic request-failure toast below.
                                            if (null != response && null != response.body()){
                                                BaseResponse baseResponse = response.body();
                                                // Only the literal code "success" counts as success;
                                                // any other code shows the server's message instead.
                                                if("success".equals(baseResponse.getCode())){
                                                    ToastUtil.show2("发送成功。");
                                                    smsSent = true;
                                                    if (smsTimer != null) {
                                                        // remainingSeconds is static, so it reflects the latest
                                                        // countdown from any instance. A countdown at 0 or 1
                                                        // s is treated as finished and replaced by a fresh
                                                        // 60 s one. A countdown still running is left alone,
                                                        // so a resend does not reset it.
                                                        if (SmsCountDownTimer.remainingSeconds == 0 || SmsCountDownTimer.remainingSeconds == 1) {
                                                            smsTimer.cancel();
                                                            smsTimer = new SmsCountDownTimer(smsCodeTv_refactorPwd,60);
                                                            smsTimer.start();
                                                        }
                                                    } else {
                                                        // With no countdown resumed or started in this
                                                        // instance, the first successful send starts a fresh
                                                        // 60 s countdown.
                                                        smsTimer = new SmsCountDownTimer(smsCodeTv_refactorPwd,60);
                                                        smsTimer.start();
                                                    }
                                                    return;
                                                }

                                                ToastUtil.show2(baseResponse.getMsg());
                                                return;
                                            }

                                            ToastUtil.showResId(R.string.network_request_fail);
                                        } catch (Exception e) {
                                            // Any exception while handling the reply is only
                                            // printed; the dialog is already dismissed, but no
                                            // toast is shown.
                                            e.printStackTrace();
                                        }
                                    }
                                }, 400);
                            }

                            @Override
                            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                                // On a transport failure the dialog is dismissed at once, without
                                // the 400 ms delay used for responses.
                                LoadingDialog.dismiss();
                                ToastUtil.showResId(R.string.abnormal_network_access);
                            }
                        });

                break;

            case R.id.submitBtn_refactorPwd:

                // Checks run in this order: phone empty, phone format, password empty, code empty,
                // then network. The first check that fails shows its message and stops the submit.
                String newPS = pwdEt_refactorPwd.getText().toString();
                username = phoneEt_refactorPwd.getText().toString();
                String re_code = smsEt_refactorPwd.getText().toString();

                if(TextUtils.isEmpty(username)){
                    ToastUtil.showResId(R.string.fill_username);
                    return;
                }
                if(!PhoneValidator.isValidPhone(username)) {
                    ToastUtil.show2("手机号码不正确");
                    return;
                }
                if(TextUtils.isEmpty(newPS)){
                    ToastUtil.showResId(R.string.fill_password);
                    return;
                }
                if (TextUtils.isEmpty(re_code)){
                    ToastUtil.show2("请输入短信验证码");
                    return;
                }

                if(NetworkChecker.notifyIfNetworkUnavailable())
                    return;

                showKeyboard(false);
                LoadingDialog.show(ForgetPWActivity.this, "加载中…");
                // The argument order differs from sendSmsCode: the same "2" comes first here,
                // followed by the phone number, the new password and the SMS code.
                RetrofitClient.getApiService().resetPassword("2",username,newPS,re_code)
                        .enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<BaseResponse> call,
                                                   @NonNull final Response<BaseResponse> response) {
                                submitBtn_refactorPwd.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingDialog.dismiss();
                                        try {
                                            if (null != response && null != response.body()) {
                                                BaseResponse baseResponse = response.body();

                                                if("success".equals(baseResponse.getCode())){
                                                    ToastUtil.show2("设置成功，请重新登录。");

                                                    // Closing the screen after a successful reset leads
                                                    // to onDestroy, which saves the countdown state.
                                                    finish();
                                                    return;
                                                }

                                                ToastUtil.show2(baseResponse.getMsg());
                                                return;
                                            }
                                            ToastUtil.showResId(R.string.network_request_fail);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },400);
                            }

                            @Override
                            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                                LoadingDialog.dismiss();
                                ToastUtil.showResId(R.string.abnormal_network_access);
                            }
                        });

                break;
        }

    }


    @Override
    public void onResume() {
        // Reloads the values last written by onDestroy into the fields.
        tickTime = sharedPrefs.getInt("tick_time", 0);
        oldTime = sharedPrefs.getLong("old_time", 0);
        super.onResume();
    }

    @Override
    public void onPause() {


        super.onPause();
    }

    @Override
    public void onDestroy() {
        Date date = new Date(System.currentTimeMillis());
        // Cancelling stops further ticks from this instance before its remaining seconds are
        // stored.
        if (smsTimer != null)
            smsTimer.cancel();
        // Saves the current time together with the static remaining seconds, so a later onCreate
        // can subtract the time spent away; apply writes asynchronously. Example: 30 s left at
        // destruction and a return after 10 s gives a 20 s countdown.
        sharedPrefs.edit().putLong("old_time", date.getTime()).putInt("tick_time", SmsCountDownTimer.remainingSeconds).apply();
        super.onDestroy();
    }
}
