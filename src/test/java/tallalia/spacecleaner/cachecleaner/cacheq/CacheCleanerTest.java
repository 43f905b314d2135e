package tallalia.spacecleaner.cachecleaner.cacheq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tallalia.spacecleaner.cachecleaner.cacheq.CleanerFixture.app;
import static tallalia.spacecleaner.cachecleaner.cacheq.CleanerFixture.installAppWithCache;
import static tallalia.spacecleaner.cachecleaner.cacheq.CleanerFixture.runUntil;
import static tallalia.spacecleaner.cachecleaner.cacheq.CleanerFixture.texts;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.FileManagerHome;
import tallalia.spacecleaner.cachecleaner.cacheq.notificationhelper.WaterAlarmReceiver;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/** The cache scan, per-app and batch clean, the reminder and the Downloads rules. */
@RunWith(RobolectricTestRunner.class)
public class CacheCleanerTest {
    private File mapsCache;
    private File chatCache;

    @Before
    public void freshStart() {
        CleanerFixture.freshStart();
    }

    private void installTwoApps() throws Exception {
        mapsCache = installAppWithCache("com.fake.maps", "Maps", 10000);
        chatCache = installAppWithCache("com.fake.chat", "Chat", 5000);
    }

    /** MainActivity as Main2Activity starts it, after its scan animation has run. */
    private MainActivity scannedMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class)).setup().get();
        runUntil(() -> main.cachecard.getVisibility() == View.VISIBLE
                || main.continuecard.getVisibility() == View.VISIBLE, 5000);
        return main;
    }

    private View rowOf(MainActivity main, String label) {
        RecyclerView list = main.findViewById(R.id.rvCachList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtPakage)).getText().toString().startsWith(label)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + label + " in " + texts(list));
    }

    @Test
    public void scanListsCachesAboveThresholdAndClearEmptiesOne() throws Exception {
        installTwoApps();
        installAppWithCache("com.fake.tiny", "Tiny", 4096);
        installAppWithCache("com.liquidum.rocketvpn", "Vpn", 50000);
        MainActivity main = scannedMain();

        RecyclerView list = main.findViewById(R.id.rvCachList);
        assertEquals(2, list.getAdapter().getItemCount());
        View maps = rowOf(main, "Maps");
        assertEquals("9.8 KB", ((TextView) maps.findViewById(R.id.txtSize)).getText().toString());
        assertEquals("4.9 KB", ((TextView) rowOf(main, "Chat").findViewById(R.id.txtSize)).getText().toString());

        maps.findViewById(R.id.btnClear).performClick();
        runUntil(() -> false, 200);
        assertFalse(mapsCache.exists());
        assertTrue(chatCache.exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void noCacheShowsContinueAndScanToasts() {
        MainActivity main = scannedMain();

        assertEquals(View.VISIBLE, main.txtnotavailable.getVisibility());
        assertEquals(View.VISIBLE, main.continuecard.getVisibility());
        main.btnScan.performClick();
        assertEquals("No Cache Available", ShadowToast.getTextOfLatestToast());
    }

    /** Scan → AppProcess deletes each listed cache, then goes on through the interstitial stand-in. */
    private AppProcess batchClean(MainActivity main) {
        CleanerFixture.clearStarted(main);
        main.btnScan.performClick();
        Intent next = CleanerFixture.lastStarted(main);
        assertEquals(AppProcess.class.getName(), next.getComponent().getClassName());
        AppProcess process = Robolectric.buildActivity(AppProcess.class, next).setup().get();
        runUntil(() -> process.isFinishing(), 15000);
        return process;
    }

    @Test
    public void batchCleanDeletesEveryListedCacheThenOpensHome() throws Exception {
        installTwoApps();
        AppProcess process = batchClean(scannedMain());

        assertFalse(mapsCache.exists());
        assertFalse(chatCache.exists());
        assertEquals(View.VISIBLE, process.layfinished.getVisibility());
        assertEquals(FileManagerHome.class.getName(), CleanerFixture.lastStartedClass(process));
    }

    @Test
    public void secondRunStartsFresh() throws Exception {
        installTwoApps();
        MainActivity main = scannedMain();
        batchClean(main);
        CleanerFixture.write(new File(mapsCache, "blob.bin"), 8000);
        CleanerFixture.write(new File(chatCache, "blob.bin"), 8000);
        main.getCatchList();

        AppProcess second = batchClean(main);
        assertEquals(2, Constants.appcachemlist.size());
        assertFalse(mapsCache.exists());
        assertFalse(chatCache.exists());
        assertEquals(FileManagerHome.class.getName(), CleanerFixture.lastStartedClass(second));
    }

    @Test
    public void buttonsAfterBatchOpenTheFileManager() throws Exception {
        installTwoApps();
        MainActivity main = scannedMain();
        CleanerFixture.clearStarted(main);
        main.btnScan.performClick();
        AppProcess process = Robolectric.buildActivity(AppProcess.class,
                CleanerFixture.lastStarted(main)).setup().get();
        CleanerFixture.clearStarted(process);
        process.btnlaunch.performClick();
        assertEquals("tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.MainActivityMaterial",
                CleanerFixture.lastStartedClass(process));
        assertTrue(process.isFinishing());
    }

    @Test
    public void reminderIsScheduledAndPostsTheTotalCacheSize() throws Exception {
        installTwoApps();
        MainActivity main = scannedMain();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(3 * 60 * 60 * 1000L, alarm.interval);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(WaterAlarmReceiver.class.getName(), fired.getComponent().getClassName());

        new WaterAlarmReceiver().onReceive(app(), fired);

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(100);
        assertNotNull(notification);
        View content = notification.contentView.apply(app(), null);
        assertEquals("14.6 kB", ((TextView) content.findViewById(R.id.txtnamesave)).getText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(2, app().getSharedPreferences("cache_prefs", Context.MODE_PRIVATE).getInt("cachelength", 0));
    }

    @Test
    public void bootReschedulesWithoutScanning() throws Exception {
        installTwoApps();
        new WaterAlarmReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        assertNotNull(alarms.getNextScheduledAlarm());
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void clearAlsoDeletesCheckedDownloadKindsInSubfolders() throws Exception {
        installTwoApps();
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean("downloads_pictures_checked", true).commit();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File photo = CleanerFixture.write(new File(downloads, "photo.jpg"), 10);
        File nested = CleanerFixture.write(new File(downloads, "trip/beach.png"), 10);
        File doc = CleanerFixture.write(new File(downloads, "trip/notes.pdf"), 10);
        MainActivity main = scannedMain();

        rowOf(main, "Chat").findViewById(R.id.btnClear).performClick();

        assertFalse(photo.exists());
        assertFalse(nested.exists());
        assertTrue(doc.exists());
        assertTrue(mapsCache.exists());
    }

    @Test
    public void pushWithoutUrlOpensSplashWithVersionMessage() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "3").putExtra("msg", "12");
        Robolectric.buildService(tallalia.spacecleaner.cachecleaner.cacheq.fcm.FirebaseMessagingServiceClass.class, message)
                .create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Main2Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("title"));
        assertEquals("12", open.getStringExtra("msg"));
    }

    @Test
    public void pushWithUrlPostsPictureNotificationOpeningIt() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                app().getPackageName() + ".com.squareup.picasso");
        String picture = "android.resource://" + app().getPackageName() + "/" + R.drawable.ic_logom;
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "New app").putExtra("msg", "Try it")
                .putExtra("iconimage", picture).putExtra("image", picture)
                .putExtra("appurl", "https://example.com/app");
        Robolectric.buildService(tallalia.spacecleaner.cachecleaner.cacheq.fcm.FirebaseMessagingServiceClass.class, message)
                .create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        runUntil(() -> shadowOf(manager).getNotification(1) != null, 10000);
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/app", open.getDataString());
    }

    @Test
    public void moreAppsListsPromotedAppsAndOpensTheTappedLink() {
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.recmoreapplist);
        assertEquals(Constants.AppNames.length, list.getAdapter().getItemCount());

        View first = list.getChildAt(0);
        assertEquals(Constants.AppNames[0], ((TextView) first.findViewById(R.id.txtappname)).getText().toString());
        CleanerFixture.clearStarted(more);
        first.findViewById(R.id.laymore).performClick();
        Intent chooser = CleanerFixture.lastStarted(more);
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constants.AppLinks[0], view.getDataString());
    }

    @Test
    public void startMenuOpensCleanerAndFileManager() {
        MyStartActivity start = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        CleanerFixture.clearStarted(start);
        start.btnclear.performClick();
        assertEquals(MainActivity.class.getName(), CleanerFixture.lastStartedClass(start));
        start.btnfilemanager.performClick();
        assertEquals("tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.MainActivityMaterial",
                CleanerFixture.lastStartedClass(start));
    }
}
