package com.garlelor.midezhidian.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garlelor.midezhidian.agent.AppTestSupport;
import com.garlelor.midezhidian.agent.EntranceActivity;
import com.garlelor.midezhidian.agent.MainActivity;
import com.garlelor.midezhidian.agent.R;

import java.time.Duration;

import org.junit.Test;

public class AccountJobsTest extends AppTestSupport {

    @Test
    public void launchRoutesToLoginThenLogsInToMain() {
        EntranceActivity entrance = open(EntranceActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoginActivity login = follow(entrance, LoginActivity.class);

        type(login, R.id.phoneEt_login, "13800138000");
        type(login, R.id.pwdEt_login, "123456");
        click(login, R.id.loginBtn_login);
        waitUntil(login::isFinishing);
        follow(login, MainActivity.class);
    }
}
