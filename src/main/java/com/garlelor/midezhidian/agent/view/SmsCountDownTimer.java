/*
 * Counts down in one-second ticks on a TextView. It disables the view and shows the seconds left
 * on each tick, then re-enables it with the request label at the end. The remaining count is
 * static, so it holds the latest timer's value for every reader.
 */
package com.garlelor.midezhidian.agent.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 短信验证码倒计时，倒计时期间按钮不可点击
 */
public class SmsCountDownTimer extends CountDownTimer {
    /**
     * 剩余秒数，倒计时结束为0
     */
    public static int remainingSeconds;

    private final TextView textView;

    public SmsCountDownTimer(TextView textView, int seconds) {
        // Example: seconds = 60 gives a 60000 ms run, and a tick with 59500 ms left shows 59,
        // since the division truncates.
        super(seconds * 1000L, 1000);
        this.textView = textView;
        remainingSeconds = seconds;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        remainingSeconds = (int) (millisUntilFinished / 1000);
        textView.setEnabled(false);
        textView.setText(remainingSeconds + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        remainingSeconds = 0;
        textView.setEnabled(true);
        textView.setText("获取验证码");
    }
}
