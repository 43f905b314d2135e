package com.selviria.anti.spa.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.FileManagerHome;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The anti-spy scanner as the cleaner opens it (AntiSpyActivity with no extras), scanning packages
 * installed here: a trusted (white-listed) one, a known spy app (black-listed), one whose risky
 * permissions weigh 7 (warned) and one whose weigh 1 (not warned), and a system app.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiSpyTest {
    static final String TRUSTED = "com.google.android.notes";
    static final String TRACKER = "com.example.tracker";
    static final String WEATHER = "com.example.weather";
    static final String SYSTEM = "com.vendor.systemtool";

    final Application app = RuntimeEnvironment.getApplication();
    final ShadowPackageManager packages = shadowOf(app.getPackageManager());
    String spy;

    @Before
    public void installApps() {
        spy = app.getResources().getStringArray(R.array.blackListPackagesDefs)[0];
        install(TRUSTED, 0);
        install(spy, 0, "android.permission.READ_SMS");
        // 2 + 2 + 2 + 1 = 7: warned
        install(TRACKER, 0, "android.permission.READ_SMS", "android.permission.RECEIVE_SMS",
                "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION");
        // 1 + 0 = 1: not warned
        install(WEATHER, 0, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        install(SYSTEM, ApplicationInfo.FLAG_SYSTEM, "android.permission.READ_SMS", "android.permission.RECORD_AUDIO",
                "android.permission.RECEIVE_BOOT_COMPLETED");
    }

    void install(String name, int flags, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.requestedPermissions = permissions.length == 0 ? null : permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = "Label of " + name;
        packages.installPackage(info);
    }

    SharedPreferences progress() {
        return app.getSharedPreferences("PROGFREE", Context.MODE_PRIVATE);
    }

    /** The cleaner's start of the scanner, with the welcome screen already passed. */
    AntiSpyActivity home() {
        progress().edit().putBoolean("skipWelcomeScreen", true).commit();
        return Robolectric.buildActivity(AntiSpyActivity.class, new Intent(app, AntiSpyActivity.class)).setup().get();
    }

    /**
     * Runs the Scanner screen the app started: the ScannerService it starts, its worker until it
     * opens the summary. Returns the summary screen.
     */
    AntiSpyActivity scan(Intent scannerIntent) throws InterruptedException {
        assertEquals(Scanner.class.getName(), scannerIntent.getComponent().getClassName());
        Scanner scanner = Robolectric.buildActivity(Scanner.class, scannerIntent).setup().get();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ScannerService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ScannerService.class, service).create().startCommand(0, 1);
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(scanner).getNextStartedActivity();
        }
        assertNotNull("the scan ends", next);
        assertTrue(scanner.isFinishing());
        return Robolectric.buildActivity(AntiSpyActivity.class, next).setup().get();
    }

    /** The list without this app itself, which the rules may warn about for its own manifest. */
    java.util.List<Object> others(java.util.List<?> list) {
        java.util.List<Object> result = new java.util.ArrayList<Object>(list);
        result.remove(app.getPackageName());
        return result;
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialogText)).getText().toString();
    }

    /** The cleaner's Advance tab card "Anti-spy", as a user presses it. */
    Intent fromCleanerAdvanceCard() {
        FileManagerHome home = Robolectric.buildActivity(FileManagerHome.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.item_advance);
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.layantipa).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void welcomeScanSummaryMenuAndBackToExit() throws Exception {
        Intent intent = fromCleanerAdvanceCard();
        assertEquals(AntiSpyActivity.class.getName(), intent.getComponent().getClassName());
        AntiSpyActivity first = Robolectric.buildActivity(AntiSpyActivity.class, intent).setup().get();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(welcome).contains("checks your installed apps"));
        welcome.findViewById(R.id.dialogButton).performClick();
        assertTrue(progress().getBoolean("skipWelcomeScreen", false));

        AntiSpyActivity summary = scan(shadowOf(first).getNextStartedActivity());
        int warned = ScannerService.warAppList.size();
        String said = dialogText(ShadowDialog.getLatestDialog());
        assertTrue(said, said.startsWith(warned + (warned == 1 ? " app asks" : " apps ask") + " for risky permissions.\n"));
        assertTrue(said, said.endsWith("\n1 known spy app was found."));
        assertEquals("1", text(summary, R.id.tvSpy));
        assertEquals(Integer.toString(warned), text(summary, R.id.tvWarn));
        assertTrue(text(summary, R.id.tvLastScan).startsWith("Last scan: " + progress().getString("lastScan", "?")));

        shadowOf(summary).clickMenuItem(R.id.preferences);
        assertEquals(Preferences.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());

        AntiSpyActivity again = home();
        assertEquals("no welcome again, no summary without a new scan", null, again.dialog);
        again.onBackPressed();
        ShadowLooper.idleMainLooper();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?" + "?????????", shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(again.isFinishing());
    }

    @Test
    public void scanSortsAppsByTheRulesAndARescanGivesTheSame() throws Exception {
        AntiSpyActivity home = home();
        home.findViewById(R.id.btnStartScan).performClick();
        AntiSpyActivity summary = scan(shadowOf(home).getNextStartedActivity());

        assertEquals(Arrays.asList(spy), ScannerService.spayAppList);
        assertEquals(Arrays.asList(TRACKER), others(ScannerService.warAppList));
        HashSet<Object> all = new HashSet<Object>(ScannerService.AppAppList);
        assertTrue(all.containsAll(Arrays.asList(TRUSTED, spy, TRACKER, WEATHER)));
        assertFalse("system apps are ignored", all.contains(SYSTEM));
        assertFalse(all.contains(null));
        assertEquals("each app once", all.size(), ScannerService.AppAppList.size());
        assertEquals(all.size(), progress().getInt("allApps", -1));
        assertEquals(ScannerService.warAppList.size(), progress().getInt("warnApps", -1));
        assertEquals(1, progress().getInt("spyApps", -1));
        assertEquals(Integer.toString(all.size()), text(summary, R.id.tvAll));
        assertEquals(Arrays.asList("Precise location (GPS)", "Approximate location"), ScannerService.hasmapAppDetail.get(WEATHER));

        summary.findViewById(R.id.btnStartScan).performClick();
        scan(shadowOf(summary).getNextStartedActivity());
        assertEquals(Arrays.asList(spy), ScannerService.spayAppList);
        assertEquals(Arrays.asList(TRACKER), others(ScannerService.warAppList));
        assertEquals(all, new HashSet<Object>(ScannerService.AppAppList));
        assertEquals(all.size(), progress().getInt("allApps", -1));
        assertEquals(Arrays.asList("Precise location (GPS)", "Approximate location"), ScannerService.hasmapAppDetail.get(WEATHER));
    }

    @Test
    public void permissionWeightsOfSevenWarnAndBootReceiverWeighsFive() throws Exception {
        // 2 + 2 + 2 = 6: below the threshold
        install("com.example.six", 0, "android.permission.READ_SMS", "android.permission.RECEIVE_SMS",
                "android.permission.RECORD_AUDIO");
        // READ_SMS 2 + a boot receiver 5 = 7
        install("com.example.boot", 0, "android.permission.READ_SMS");
        ComponentName receiver = new ComponentName("com.example.boot", "com.example.boot.BootReceiver");
        packages.addReceiverIfNotPresent(receiver);
        packages.addIntentFilterForReceiver(receiver, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));

        AntiSpyActivity home = home();
        home.findViewById(R.id.btnStartScan).performClick();
        scan(shadowOf(home).getNextStartedActivity());

        assertEquals(new HashSet<Object>(Arrays.asList(TRACKER, "com.example.boot")), new HashSet<Object>(others(ScannerService.warAppList)));
        assertTrue(ScannerService.AppAppList.contains("com.example.six"));
        assertTrue(((java.util.List) ScannerService.hasmapAppDetail.get("com.example.boot")).contains("Starts by itself when the phone boots"));
    }

    @Test
    public void listsShowScannedAppsAndARowOpensItsDetails() throws Exception {
        AntiSpyActivity home = home();
        home.findViewById(R.id.btnStartScan).performClick();
        AntiSpyActivity summary = scan(shadowOf(home).getNextStartedActivity());

        summary.findViewById(R.id.btnWarnApps).performClick();
        MyListActivity warn = Robolectric.buildActivity(MyListActivity.class, shadowOf(summary).getNextStartedActivity()).setup().get();
        assertEquals("Warning apps", text(warn, R.id.listLabel));
        ListView list = warn.getListView();
        assertEquals(ScannerService.warAppList.size(), list.getAdapter().getCount());
        int position = ScannerService.warAppList.indexOf(TRACKER);
        View row = list.getAdapter().getView(position, null, list);
        assertEquals("Label of " + TRACKER, ((TextView) row.findViewById(R.id.label)).getText().toString());
        assertEquals(TRACKER, ((TextView) row.findViewById(R.id.packageName)).getText().toString());
        list.performItemClick(row, position, 0);
        assertEquals(AppDetails.class.getName(), shadowOf(warn).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TRACKER, MyListActivity.activityTitle);

        summary = home();
        summary.findViewById(R.id.btnAllApps).performClick();
        MyListActivity all = Robolectric.buildActivity(MyListActivity.class, shadowOf(summary).getNextStartedActivity()).setup().get();
        assertEquals(progress().getInt("allApps", -1), all.getListView().getAdapter().getCount());
    }

    @Test
    public void anEmptyListShowsItsDialog() throws Exception {
        packages.deletePackage(spy);
        AntiSpyActivity home = home();
        home.findViewById(R.id.btnStartScan).performClick();
        AntiSpyActivity summary = scan(shadowOf(home).getNextStartedActivity());

        summary.findViewById(R.id.btnSpyApps).performClick();
        MyListActivity spies = Robolectric.buildActivity(MyListActivity.class, shadowOf(summary).getNextStartedActivity()).setup().get();
        assertEquals("No apps in this list.", dialogText(spies.dialog));
        spies.dialog.findViewById(R.id.dialogButton).performClick();
        assertEquals(AntiSpyActivity.class.getName(), shadowOf(spies).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsShowWhyAnAppIsSuspiciousAndUninstallOpensItsSettings() throws Exception {
        AntiSpyActivity home = home();
        home.findViewById(R.id.btnStartScan).performClick();
        scan(shadowOf(home).getNextStartedActivity());

        MyListActivity.activityTitle = TRACKER;
        AppDetails details = Robolectric.buildActivity(AppDetails.class).setup().get();
        assertEquals("Label of " + TRACKER, text(details, R.id.label));
        assertEquals("\u25CF Reads your text messages (SMS)\n\u25CF Receives text messages (SMS)\n"
                + "\u25CF Records audio with the microphone\n\u25CF Precise location (GPS)\n", text(details, R.id.txtPermissions));
        assertEquals(View.GONE, details.findViewById(R.id.txtSystemApp).getVisibility());
        details.findViewById(R.id.btnUninstall).performClick();
        Intent settings = shadowOf(details).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + TRACKER, settings.getDataString());

        MyListActivity.activityTitle = TRUSTED;
        details = Robolectric.buildActivity(AppDetails.class).setup().get();
        assertEquals("This app comes from a trusted publisher.", text(details, R.id.txtPermissionsLabel));

        MyListActivity.activityTitle = SYSTEM;
        details = Robolectric.buildActivity(AppDetails.class).setup().get();
        assertEquals("This is a system app.", text(details, R.id.txtSystemApp));
        assertEquals(View.GONE, details.findViewById(R.id.btnUninstall).getVisibility());
    }

    /** Presses the "ignore system apps" row of the settings screen and leaves it with back. */
    void toggleIgnoreSystemApps() {
        Preferences settings = Robolectric.buildActivity(Preferences.class).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("ignoreSystemApps".equals(((android.preference.Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(null, i, 0);
            }
        }
        settings.onBackPressed();
        assertEquals(AntiSpyActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanHonoursIgnoreSystemAppsFromSettings() throws Exception {
        toggleIgnoreSystemApps();
        assertFalse(app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean("ignoreSystemApps", true));
        AntiSpyActivity home = home();
        home.findViewById(R.id.btnStartScan).performClick();
        AntiSpyActivity summary = scan(shadowOf(home).getNextStartedActivity());
        // READ_SMS 2 + RECORD_AUDIO 2 + RECEIVE_BOOT_COMPLETED 5 = 9
        assertTrue(ScannerService.warAppList.contains(SYSTEM));
        assertTrue(ScannerService.AppAppList.contains(SYSTEM));

        toggleIgnoreSystemApps();
        summary.findViewById(R.id.btnStartScan).performClick();
        scan(shadowOf(summary).getNextStartedActivity());
        assertFalse(ScannerService.warAppList.contains(SYSTEM));
        assertFalse(ScannerService.AppAppList.contains(SYSTEM));
        assertEquals("nothing left from the earlier scan", null, ScannerService.hasmapAppDetail.get(SYSTEM));
    }
}
