package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.andrognito.patternlockview.PatternLockView;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.LockSettingsTest;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.MyCoreBaseApiHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.mailapi.MailApiServer;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Forgot password against the stand-in mail API (stubs/standin/mailapi), reached through the
 * API_BASE_URL setting: the code is mailed to the security mail, read from the outbox and typed in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private MailApiServer server;
    private File outbox;

    @Before
    public void setUp() throws Exception {
        LockSettingsTest.freshProcess();
        app = RuntimeEnvironment.getApplication();
        outbox = tmp.newFolder("outbox");
        server = new MailApiServer(0, outbox, "ExampleDeveloper").start();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(MyCoreBaseApiHelper.KEY_API_BASE_URL, server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /** The mails the server wrote into its outbox, oldest first. */
    private List<File> sentMails() {
        File[] mails = outbox.listFiles((dir, name) -> name.endsWith(".eml"));
        Arrays.sort(mails);
        return Arrays.asList(mails);
    }

    /** On the entry lock screen with a pattern (the default), "forgot password" opens this screen. */
    private MyDataForgotPassActivity openForgotPassword(String securityMail) {
        MyThemeModules.getInstance().saveRestoreEmail(app, securityMail);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_APP_SETUP_FINISHED", true).commit();
        StartupMyActivityLock lock = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        View forgot = lock.findViewById(R.id.btn_forgot_pass_pattern);
        assertEquals(View.VISIBLE, forgot.getVisibility());
        forgot.performClick();
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(MyDataForgotPassActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyDataForgotPassActivity.class, next).setup().get();
    }

    /** Presses "send code" and waits for the server's answer to reach the screen (a toast). */
    private String sendCode(MyDataForgotPassActivity activity) throws InterruptedException {
        ShadowToast.reset();
        activity.findViewById(R.id.btn_send_verify_code).performClick();
        long end = System.currentTimeMillis() + 15000;
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private void typeCodeAndReset(MyDataForgotPassActivity activity, String code) {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.edt_code_to_reset_pass)).setText(code);
        activity.findViewById(R.id.btn_reset_password).performClick();
    }

    @Test
    public void mailedCodeOpensThePasswordReset() throws Exception {
        MyDataForgotPassActivity activity = openForgotPassword("owner@example.com");

        assertEquals(app.getString(R.string.reset_pass_confirm_sent_email), sendCode(activity));
        assertEquals(1, sentMails().size());
        String mail = new String(Files.readAllBytes(sentMails().get(0).toPath()), StandardCharsets.UTF_8);
        assertTrue(mail, mail.startsWith("To: owner@example.com"));
        Matcher code = Pattern.compile("Your reset code is: ([0-9a-f]{6})").matcher(mail);
        assertTrue(mail, code.find());

        typeCodeAndReset(activity, code.group(1));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyDataResetPassActivity.class.getName(), next.getComponent().getClassName());

        // the reset screen takes a new pattern, drawn twice
        MyDataResetPassActivity reset = Robolectric.buildActivity(MyDataResetPassActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PatternLockView pattern = reset.findViewById(R.id.pv_setup_pattern);
        drawPattern(pattern, 2, 4, 6, 7);
        drawPattern(pattern, 2, 4, 6, 7);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("[2,4,6,7]", app.getSharedPreferences("TohLockThemeSubjects", Context.MODE_PRIVATE).getString("UNLOCK_PASSWORD", null));
    }

    /** One finger through the dots (0..8, row by row), then lifted. */
    private static void drawPattern(View view, int... dots) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            float x = view.getWidth() / 3f * (dot % 3 + 0.5f);
            float y = view.getHeight() / 3f * (dot / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void wrongOrEmptyCodeIsRefused() throws Exception {
        MyDataForgotPassActivity activity = openForgotPassword("owner@example.com");
        sendCode(activity);
        String mail = new String(Files.readAllBytes(sentMails().get(0).toPath()), StandardCharsets.UTF_8);
        String wrong = mail.contains("is: 000000") ? "000001" : "000000";

        typeCodeAndReset(activity, wrong);
        assertEquals(app.getString(R.string.reset_code_not_correct), ShadowToast.getTextOfLatestToast());
        typeCodeAndReset(activity, "");
        assertEquals(app.getString(R.string.enter_reset_code), ShadowToast.getTextOfLatestToast());

        // the right code, but more than 30 minutes after it was sent
        Matcher code = Pattern.compile("Your reset code is: ([0-9a-f]{6})").matcher(mail);
        assertTrue(code.find());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("TIME_SAVE_VERIFY_CODE", System.currentTimeMillis() - Duration.ofMinutes(31).toMillis()).commit();
        typeCodeAndReset(activity, code.group(1));
        assertEquals(app.getString(R.string.reset_code_not_correct), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutSecurityMailItAsksForOneThenSendsTheCode() throws Exception {
        MyDataForgotPassActivity activity = openForgotPassword("");
        activity.findViewById(R.id.btn_send_verify_code).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InputYouSecurityMailDialog");
        EditText mail = dialog.getView().findViewById(R.id.edt_content);

        mail.setText("owner.example.com");
        dialog.getView().findViewById(R.id.btn_right).performClick();
        assertEquals(app.getString(R.string.msg_email_incorrect_format), ShadowToast.getTextOfLatestToast());

        mail.setText("owner@example.com");
        ShadowLooper.idleMainLooper();
        ShadowToast.reset();
        dialog.getView().findViewById(R.id.btn_right).performClick();
        long end = System.currentTimeMillis() + 15000;
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("owner@example.com", MyThemeModules.getInstance().getRestoreEmail(app));
        assertEquals(1, sentMails().size());
    }

    @Test
    public void malformedSecurityMailIsRefusedByTheServer() throws Exception {
        MyDataForgotPassActivity activity = openForgotPassword("owner-at-example");

        assertEquals(app.getString(R.string.please_try_again), sendCode(activity));
        assertEquals(0, sentMails().size());
    }
}
