/*
 * Sets up each job test's environment and offers the steps tests take. A class-level hook starts
 * BackendServer and sends every non-local connection to port 9 on 127.0.0.1. A per-test hook
 * replaces the server and resets the device: Wi-Fi connected, permissions granted, click filter
 * and toasts cleared. Tests then open activities, type, click and pick from lists and dialogs
 * through the helpers. They wait with waitUntil, which alternates virtual looper time with short
 * real sleeps so answers from network threads can arrive. login and merchantId talk to the server
 * directly, outside any screen.
 */
package com.garlelor.midezhidian.agent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelor.midezhidian.agent.prefs.AppPreferences;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.LoginResponse;
import com.garlelor.midezhidian.agent.retrofit.model.UserInfo;
import com.garlelor.midezhidian.agent.stub.BackendServer;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.DoubleClickFilter;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part for the job tests: the backend stand-in on this machine, the device on Wi-Fi with the
 * permissions the app asks for granted, and the clock run until the app's asynchronous answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /**
     * The password that agent() gives new accounts; login sends the same value as a literal.
     */
    protected static final String PASSWORD = "123456";

    /**
     * Replaced before every test, so helpers such as merchantId read the current test's server.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        // The screens show photos from the image hosts the code names; those loads go to a closed port on this
        // machine, so nothing in a test reaches another host.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if ("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost())) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            // Failures are not handled here, so the connection error reaches the client that made
            // the request.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @Before
    public void deviceOnWifi() {
        // A test that took the backend away leaves a fresh one, with the seed data, for the next.
        server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi network the active one, so NetworkUtils.isNetworkAvailable and
        // isWifiAvailable both return true.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CALL_LOG);
        // The filter's last click outlives a test; a click on no control starts each test afresh.
        DoubleClickFilter.isRepeatClick(Integer.MIN_VALUE);
        freshToasts();
    }

    /** The backend's host goes away: the app's requests fail at the network level for the rest of the test. */
    protected static void serverGone() {
        // Nothing starts the server again until the next test's deviceOnWifi.
        server.stop();
    }

    /** Forgets the toasts shown so far; ToastUtil drops a text equal to its last one, which outlives a test. */
    protected static void freshToasts() {
        // A blank one-space toast replaces ToastUtil's remembered text, so a test's first message
        // is shown even if it equals the previous test's last one. The reset then drops the blank
        // toast from the shadow's list.
        ToastUtil.show2(" ");
        ShadowToast.reset();
    }

    /**
     * Runs the main looper and its clock until the condition holds (network answers arrive on it, and the app
     * handles some of them after a delay), failing after 10 s.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // The 10 s deadline is real time, while each round advances the virtual clock by 50 ms.
        // Since each round sleeps at least 20 ms, 10 s allows at most about 500 rounds, or some 25
        // s of virtual time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked before the deadline, so one that turns true in the last
            // round still passes. A condition that is already true still costs one 50 ms step.
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // The real sleep gives network threads time to post their answers to the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for half a second of real time, so every answer still on its way lands. */
    protected static void letAnswersLand() {
        // With 20 ms sleeps, this is at most 25 rounds, moving the virtual clock by up to about
        // 1.25 s.
        long until = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > until);
    }

    /** Logs in at the stand-in (every test account's password is 123456) and stores what LoginActivity stores. */
    protected static void login(String phone) {
        try {
            // execute() runs the call synchronously on the test thread, bypassing the app's
            // screens and the main looper.
            LoginResponse response = RetrofitClient.getApiService()
                    .login("4", "2", phone, "123456", "5.7.0", "", "", "", "", "").execute().body();
            // Any code other than "success" fails the test, with the server's message as the
            // failure text.
            assertTrue(response.getMsg(), "success".equals(response.getCode()));
            UserInfo userInfo = response.getUserInfo();
            // The same token is stored under two keys.
            SpUtils.put("token_header", userInfo.getToken());
            SpUtils.put("token_logout", userInfo.getToken());
            SpUtils.put("user_name", userInfo.getUser_name());
            SpUtils.put("user_phone", userInfo.getUser_phone());
            SpUtils.put("user_id", userInfo.getId());
            AppPreferences.setLoggedIn(true);
            AppPreferences.setAutoLogin(true);
            SpUtils.put("user", userInfo);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() drives the activity through creation, start and resume until it is visible, so
        // its views are laid out when this returns.
        return controller.setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The activity the given one started last, opened as the system would open it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the next intent from the shadow's queue of started activities, so each call sees a
        // different one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        // Compares the class name of the intent's component with the expected type.
        assertTrue("started " + next.getComponent(), type.getName().equals(next.getComponent().getClassName()));
        return open(type, next);
    }

    /**
     * Sets the text directly, without key events; TextWatchers still see the change.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), view != null);
        // A person's clicks are more than the double-click filter's second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        // Runs the tasks the click posted that are due now; delayed ones wait for a later idle or
        // waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row view at this position, scrolled into sight. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The 100 ms idle lets the scroll's layout pass run before the holder is looked up; a
        // position that was never laid out fails the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " not shown", holder != null);
        return holder.itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens a list's dropdown filter and taps the option with this label. */
    protected static void chooseFilter(Activity list, int selector, String label) {
        click(list, selector);
        // This is the latest popup the application has shown, and the assertion rejects one that
        // is already dismissed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no dropdown", popup != null && popup.isShowing());
        ListView options = popup.getContentView().findViewById(R.id.listView);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // getView builds a fresh row view for each option. performClick on it therefore
            // reaches only a click listener the adapter sets on its tv_item view, not the list's
            // item-click listener.
            TextView option = options.getAdapter().getView(i, null, options).findViewById(R.id.tv_item);
            // Labels must match exactly; the first match is clicked, and no match throws.
            if (label.equals(option.getText().toString())) {
                option.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** The id of the stand-in's merchant with this phone. */
    protected static String merchantId(String phone) {
        // Iterates while holding the store's monitor, so code that also synchronizes on the store
        // cannot change it meanwhile; the first merchant with the phone is returned.
        synchronized (server.store()) {
            for (Map<String, String> m : server.store().merchants.values()) {
                if (phone.equals(m.get("merchant_phone"))) {
                    return m.get("uid");
                }
            }
        }
        throw new AssertionError("no merchant " + phone);
    }

    /** An approved agent of a test's own, copied from {@code like}, under {@code topId}, with the test password. */
    protected static Map<String, String> agent(Map<String, String> like, String id, String upid, String topId,
                                               String level, String name, String phone) {
        // The copy keeps the template's other fields in their order. Nothing here adds the map to
        // the server's store.
        Map<String, String> a = new LinkedHashMap<>(like);
        a.put("id", id);
        a.put("upid", upid);
        a.put("agent_top_id", topId);
        a.put("agent_type", level);
        a.put("agent_name", name);
        // The short name is set equal to the full name.
        a.put("agent_jiancheng", name);
        a.put("user_phone", phone);
        a.put("password", PASSWORD);
        a.put("status", "1");
        a.put("referrer", "");
        return a;
    }

    /** Rows a paged list holds (its adapter's items less the loading footer). */
    protected static int rows(RecyclerView list) {
        WrapperAdapter<?> adapter = (WrapperAdapter<?>) list.getAdapter();
        // Example: 10 rows and a footer give 11 items and a result of 10; any header views are
        // counted as rows.
        return adapter.getItemCount() - (adapter.getFooterView() == null ? 0 : 1);
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first from the view itself and returns the first match in child order, or
        // null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sets the date of the open date picker dialog and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no date picker", dialog != null);
        // The DatePicker's month is zero-based, so pickDate(y, 3, d) sets month index 2.
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, month - 1, day);
        // Confirming runs the dialog's positive-button listener, and the idle lets the work it
        // posts finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches only the activity's top-level fragments, not fragments nested inside them.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A small picture file, as a person's photo for the image picker to hand back. */
    protected static File photo(String name) {
        try {
            File file = File.createTempFile(name, ".png");
            file.deleteOnExit();
            // Writes a 40 by 30 all-black RGB image, since a fresh TYPE_INT_RGB buffer is
            // zero-filled; the file is deleted when the JVM exits.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static String lastToast() {
        // Returns the text of the most recent toast since freshToasts last reset the shadow list.
        return ShadowToast.getTextOfLatestToast();
    }
}
