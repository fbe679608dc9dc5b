/*
 * Signs the user in with a phone number and password. On a "success" code with user info present,
 * it stores the token and profile in preferences and opens MainActivity. Two text watchers keep
 * the login button's background in step with whether both fields have text. The login click runs
 * ordered checks, then a network check, then the asynchronous login call, whose reply is handled
 * 400 ms later through the button. Leaving by back needs two presses within 2000 ms.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.garlelor.midezhidian.agent.MainActivity;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.prefs.AppPreferences;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.LoginResponse;
import com.garlelor.midezhidian.agent.retrofit.model.UserInfo;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PhoneValidator;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录页，用户名密码登录，此页面登录之后，跳转到主页
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.phoneEt_login)
    TextInputEditText phoneEt_login;
    @BindView(R.id.pwdEt_login)
    TextInputEditText pwdEt_login;
    @BindView(R.id.loginBtn_login)
    Button loginBtn_login;

    /**
     * Time of the last back press that showed the exit hint; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Both watchers apply the same rule, so editing either field re-checks both: if either is
        // empty the button gets the gradient background, and if both are filled it gets the solid
        // one. Only the look changes; the click handler does its own checks.
        phoneEt_login.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = phoneEt_login.getText().toString();
                String pwd = pwdEt_login.getText().toString();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                    loginBtn_login.setBackgroundResource(R.drawable.shape_common_bg_with_corner_24dp_gradient_30_to_10);
                } else {
                    loginBtn_login.setBackgroundResource(R.drawable.shape_common_bg_with_corner_24dp_solid_90);
                }
            }
        });

        // Needed as well as the phone watcher, because a change in either field can flip the
        // result.
        pwdEt_login.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = phoneEt_login.getText().toString();
                String pwd = pwdEt_login.getText().toString();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                    loginBtn_login.setBackgroundResource(R.drawable.shape_common_bg_with_corner_24dp_gradient_30_to_10);
                } else {
                    loginBtn_login.setBackgroundResource(R.drawable.shape_common_bg_with_corner_24dp_solid_90);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: a first press at 10000 ms gives 10000 - 0 > 2000, so it stores the time and
        // shows the hint. A second press at 11500 ms gives 1500, which is not over 2000, so the
        // screen closes.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.showCentered("再按一次后退键退出程序");
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.forgetPwdTv_login, R.id.loginBtn_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetPwdTv_login:
                Intent intent = new Intent(LoginActivity.this, ForgetPWActivity.class);
                String phone = phoneEt_login.getText().toString();
                // The typed phone is passed as "username" only when it is non-empty, so an empty
                // field sends no extra.
                if (!TextUtils.isEmpty(phone)) {
                    intent.putExtra("username",phone);
                }
                startActivity(intent);
                break;
            case R.id.loginBtn_login:
                // Reuses the phone variable declared in the previous case, because all cases of a
                // switch share one scope.
                phone = phoneEt_login.getText().toString();
                String pwd = pwdEt_login.getText().toString();
                // Both fields empty gets its own message before the single-field checks. For
                // example, empty phone and empty password shows login_button_first, not
                // fill_username.
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(pwd)) {
                    ToastUtil.showResId(R.string.login_button_first);
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showResId(R.string.fill_username);
                    break;
                }
                if (!PhoneValidator.isValidPhone(phone)) {
                    ToastUtil.show2("手机号码不正确");
                    break;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showResId(R.string.fill_password);
                    break;
                }
                // A true result ends the click without showing the dialog or sending a request.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    break;
                }
                showKeyboard(false);
                LoadingDialog.show(this, "加载中…");
                // The fixed strings and the empty strings are sent exactly as written; only phone
                // and password come from the form.
                RetrofitClient.getApiService().login("4", "2", phone, pwd, "5.7.0", "", "", "", "", "")
                        .enqueue(new Callback<LoginResponse>() {
                            @Override
                            public void onResponse(Call<LoginResponse> call, final Response<LoginResponse> response) {
                                // The reply is handled 400 ms later through the button's view, so
                                // it runs on the main thread, and the loading dialog stays up
                                // through that delay.
                                loginBtn_login.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingDialog.dismiss();
                                        try {
                                            if (response != null && response.body() != null) {
                                                LoginResponse loginResponse = response.body();
                                                if ("success".equals(loginResponse.getCode())) {
                                                    UserInfo userInfo = loginResponse.getUserInfo();
                                                    // A success code without user info stops here, so
                                                    // nothing is stored and the screen stays open.
                                                    if (userInfo == null) {
                                                        ToastUtil.show2("未获取到用户信息");
                                                        return;
                                                    }

                                                    //用户登录成功，存储token至header和logout
                                                    SpUtils.put("token_header", userInfo.getToken());
                                                    SpUtils.put("token_logout", userInfo.getToken());

                                                    // The profile fields are stored under separate keys
                                                    // besides the full user object saved below.
                                                    SpUtils.put("user_name", userInfo.getUser_name());
                                                    SpUtils.put("user_phone", userInfo.getUser_phone());
                                                    SpUtils.put("user_id", userInfo.getId());
                                                    // The logged-in and auto-login flags are set before
                                                    // MainActivity starts.
                                                    AppPreferences.setLoggedIn(true);
                                                    AppPreferences.setAutoLogin(true);
                                                    SpUtils.put("user", userInfo);

                                                    // Finishing after starting MainActivity removes
                                                    // login from the back stack.
                                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                                    finish();
                                                } else {
                                                    ToastUtil.show2(loginResponse.getMsg());
                                                }
                                            } else {
                                                ToastUtil.showResId(R.string.network_request_fail);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 400);
                            }

                            @Override
                            public void onFailure(Call<LoginResponse> call, Throwable t) {
                                // Unlike onResponse, a failure dismisses the dialog right away,
                                // without the 400 ms delay.
                                LoadingDialog.dismiss();
                                ToastUtil.showResId(R.string.abnormal_network_access);
                            }
                        });
                break;
            default:
                break;
        }
    }
}
