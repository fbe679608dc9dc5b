/*
 * Writes a user's tokens, name, phone, id and Gson-read user object, plus the login and auto-login
 * flags, then checks how they read back. It also checks how two logouts undo them: a full clear,
 * and blanking chosen keys while the rest stay. Each test starts from empty preferences, which the
 * first check relies on.
 */
package com.garlelor.midezhidian.agent.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlelor.midezhidian.agent.retrofit.model.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login state as LoginActivity writes it, EntranceActivity and the screens read it, and the logouts of
 * SettingActivity and ResetPWActivity undo it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {

    private static void logIn(UserInfo userInfo) {
        // The token is stored under two keys; token_header is the one blanked on logout, while
        // token_logout survives the password-change logout.
        SpUtils.put("token_header", userInfo.getToken());
        SpUtils.put("token_logout", userInfo.getToken());
        SpUtils.put("user_name", userInfo.getUser_name());
        SpUtils.put("user_phone", userInfo.getUser_phone());
        SpUtils.put("user_id", userInfo.getId());
        AppPreferences.setLoggedIn(true);
        AppPreferences.setAutoLogin(true);
        // The object is read back by parsing JSON with Gson, and the comparison relies on
        // UserInfo's equals.
        SpUtils.put("user", userInfo);
    }

    @Test
    public void loginIsReadByEntranceAndScreens() {
        assertFalse(AppPreferences.getInstance().getBoolean("login_status", false));
        UserInfo user = new UserInfo("600", "tok-600", "张三", "13800138000");
        logIn(user);

        assertTrue(AppPreferences.getInstance().getBoolean("login_status", false));
        assertEquals("tok-600", SpUtils.getString("token_header", "0"));
        assertEquals("张三", SpUtils.getString("user_name", "0"));
        assertEquals("13800138000", SpUtils.getString("user_phone", "0"));
        assertEquals("600", SpUtils.getString("user_id", "0"));
        assertEquals(user, new Gson().fromJson(SpUtils.getString("user", null), UserInfo.class));
    }

    @Test
    public void settingLogoutClearsEverything() {
        logIn(new UserInfo("600", "tok-600", "张三", "13800138000"));

        SpUtils.put("token_header", "");
        AppPreferences.setLoggedIn(false);
        // auto_login also reads false afterwards, though nothing here reset it, so the clear
        // reaches the store that AppPreferences reads as well.
        SpUtils.clear();

        assertFalse(AppPreferences.getInstance().getBoolean("login_status", false));
        assertFalse(AppPreferences.getInstance().getBoolean("auto_login", false));
        // The default "0" coming back shows the key was removed, whereas blanking leaves "" as in
        // the last test.
        assertEquals("0", SpUtils.getString("token_header", "0"));
        assertEquals("0", SpUtils.getString("user_name", "0"));
        assertEquals(null, SpUtils.getString("user", null));
    }

    @Test
    public void passwordChangeLogoutBlanksTheUserButKeepsTheRest() {
        logIn(new UserInfo("600", "tok-600", "张三", "13800138000"));

        SpUtils.put("user_phone", "");
        SpUtils.put("user_id", "");
        SpUtils.put("user_name", "");
        SpUtils.put("token_header", "");
        AppPreferences.setLoggedIn(false);

        assertFalse(AppPreferences.getInstance().getBoolean("login_status", false));
        assertEquals("", SpUtils.getString("token_header", "0"));
        assertEquals("", SpUtils.getString("user_phone", "0"));
        // Only the listed keys are blanked, so token_logout still holds the old token.
        assertEquals("tok-600", SpUtils.getString("token_logout", "0"));
    }
}
