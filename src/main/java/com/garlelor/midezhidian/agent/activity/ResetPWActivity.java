/*
 * Lets the logged-in user change their password: the phone number comes from stored preferences
 * and is shown read-only, the three password fields are checked for emptiness, and a
 * changePassword request is sent. On a successful response the stored login values are cleared,
 * the user is marked logged out and LoginActivity is opened. Any other outcome only shows a toast.
 * A loading dialog is shown before the request and is dismissed in each callback.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.garlelor.midezhidian.agent.AppApplication;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.prefs.AppPreferences;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPWActivity extends BaseActivity {

	@BindView(R.id.toolbar_title)
	TextView toolbar_title;
	@BindView(R.id.toolbar_back)
	TextView toolbar_back;

	@BindView(R.id.submitBtn_refactorPwd)
	Button submitBtn_refactorPwd;
	@BindView(R.id.et_phone)
	TextInputEditText et_phone;
	@BindView(R.id.et_old_password)
	TextInputEditText et_old_password;
	@BindView(R.id.et_new_password_1)
	TextInputEditText et_new_password_1;
	@BindView(R.id.et_new_password_2)
	TextInputEditText et_new_password_2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTransparent();
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏黑色字体
		setContentView(R.layout.activity_reset_password);
		ButterKnife.bind(this);
		toolbar_title.setText("修改密码");
		// Reads the stored phone with "0" as the fallback. The field is disabled so the user
		// cannot edit it, and the request reads the same preference again rather than this field.
		et_phone.setText(SpUtils.getString("user_phone", "0"));
		et_phone.setEnabled(false);
	}

	/**
	 * Only delegates to the superclass, as do onResume, onPause and onDestroy below.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@OnClick({ R.id.submitBtn_refactorPwd, R.id.toolbar_back })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.toolbar_back:
			finish();
			break;
		case R.id.submitBtn_refactorPwd:
			String oldPassword = et_old_password.getText().toString();
			String newPassword1 = et_new_password_1.getText().toString();
			String newPassword2 = et_new_password_2.getText().toString();
			// Only emptiness is checked, in the order old, new, confirm; the first empty field
			// gets its toast and the click ends with no request sent.
			if (TextUtils.isEmpty(oldPassword)) {
				ToastUtil.show("请输入旧密码");
				return;
			}
			if (TextUtils.isEmpty(newPassword1)) {
				ToastUtil.show("请输入新密码");
				return;
			}
			if (TextUtils.isEmpty(newPassword2)) {
				ToastUtil.show("请确认新密码");
				return;
			}
			// This is checked before the dialog is shown, so an offline click leaves no dialog to
			// dismiss.
			if (NetworkChecker.notifyIfNetworkUnavailable())
				return;
			showKeyboard(false);
			LoadingDialog.show(ResetPWActivity.this, "加载中…");
			RetrofitClient.getApiService().changePassword(SpUtils.getString("user_phone", "0"), oldPassword,
					newPassword1, newPassword2).enqueue(new Callback<BaseResponse>() {
				@Override
				public void onResponse(Call<BaseResponse> call, final Response<BaseResponse> response) {
					// 延时显示
					submitBtn_refactorPwd.postDelayed(new Runnable() {
						@Override
						public void run() {
							LoadingDialog.dismiss();
							// Any exception from reading the body or from the calls after it is
							// caught and printed, so it does not escape the delayed task.
							try {
								if (response != null && response.body() != null) {
									BaseResponse result = response.body();
									// Comparing from the literal keeps a null code from throwing;
									// a null code is treated as a failure and its message is
									// toasted.
									if ("success".equals(result.getCode())) {
										ToastUtil.show("设置成功，请重新登录。");
										// 还原登录信息
										SpUtils.put("user_phone", "");
										SpUtils.put("user_id", "");
										SpUtils.put("user_name", "");
										SpUtils.put("token_header", "");
										AppPreferences.setLoggedIn(false);
										// The login screen is started before finishAll and finish
										// close this screen.
										startActivity(new Intent(ResetPWActivity.this, LoginActivity.class));
										AppApplication.getInstance().finishAll();
										finish();
									} else {
										ToastUtil.show(result.getMsg());
									}
								} else {
									// 网络访问异常
									ToastUtil.showResId(R.string.network_request_fail);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 400);
				}

				@Override
				public void onFailure(Call<BaseResponse> call, Throwable t) {
					// A transport failure dismisses the dialog immediately and shows a different
					// message resource from the empty-body case above.
					LoadingDialog.dismiss();
					// 网络访问异常
					ToastUtil.showResId(R.string.abnormal_network_access);
				}
			});
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
