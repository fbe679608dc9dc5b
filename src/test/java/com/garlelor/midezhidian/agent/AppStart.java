/*
 * Drives one launch of the app on Robolectric. It restores saved preference files into the app's
 * data directory, opens EntranceActivity, follows whatever activity that starts, and optionally
 * logs in. It then draws the reached screen to a PNG and writes the preferences back. The
 * preference copy in and out is the only state carried from one run to the next. Opening
 * activities, typing, clicking and waiting on the main looper all go through AppTestSupport.
 */
package com.garlelor.midezhidian.agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garlelor.midezhidian.agent.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the host's part of running the app. It starts the backend stand-in, launches the app from its
 * launcher activity with the permissions granted, runs the clock while the app routes, and saves a screenshot of the
 * screen reached to target/screen.png. The device's storage (the app's preferences) is kept under target/device, so a
 * run after a login reaches the main screen. With -Dstart.login=PHONE:PASSWORD the host types them into the login
 * screen, as a user would.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestSupport {

    private static final File DEVICE = new File("target/device/shared_prefs");

    @Test
    public void start() throws IOException {
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        copy(DEVICE, prefs);

        Activity screen = open(EntranceActivity.class);
        // Advances the virtual clock three seconds, so a delayed start of the next activity fires
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            // If the entrance starts nothing, the entrance itself is the screen captured.
            screen = open(activityClass(next), next);
        }
        String login = System.getProperty("start.login", "");
        // The property splits at its first colon, so "111:a:b" gives phone "111" and password
        // "a:b"; without a colon, no login is attempted.
        if (screen instanceof LoginActivity && login.contains(":")) {
            type(screen, R.id.phoneEt_login, login.substring(0, login.indexOf(':')));
            type(screen, R.id.pwdEt_login, login.substring(login.indexOf(':') + 1));
            click(screen, R.id.loginBtn_login);
            Activity from = screen;
            // waitUntil fails the run if the login screen has not finished within 10 s. follow
            // then requires MainActivity to be the activity it started.
            waitUntil(from::isFinishing);
            screen = follow(from, MainActivity.class);
        }
        // Runs one 50 ms looper step before the final two-second idle.
        waitUntil(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = screen.getWindow().getDecorView();
        // Native graphics mode makes drawing the decor view produce real pixels, and the bitmap
        // takes the view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + "; screenshot: target/screen.png");
        // Saving the preferences back keeps a login for the next run.
        copy(prefs, DEVICE);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Copies only the top-level files of a directory, replacing existing ones; a missing source
     * copies nothing.
     */
    private static void copy(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File file : files) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
