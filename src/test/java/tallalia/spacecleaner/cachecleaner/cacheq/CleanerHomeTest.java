package tallalia.spacecleaner.cachecleaner.cacheq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tallalia.spacecleaner.cachecleaner.cacheq.CleanerFixture.app;
import static tallalia.spacecleaner.cachecleaner.cacheq.CleanerFixture.external;
import static tallalia.spacecleaner.cachecleaner.cacheq.CleanerFixture.lastStarted;
import static tallalia.spacecleaner.cachecleaner.cacheq.CleanerFixture.lastStartedClass;
import static tallalia.spacecleaner.cachecleaner.cacheq.CleanerFixture.runUntil;
import static tallalia.spacecleaner.cachecleaner.cacheq.CleanerFixture.write;
import static tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.FileManagerTestSupport.check;
import static tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.FileManagerTestSupport.grantStorage;
import static tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.FileManagerTestSupport.names;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import tallalia.spacecleaner.cachecleaner.cacheq.fragments.AdvanceFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.fragments.DuplicateFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.fragments.HomeFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.ApkListActivity;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.FileManagerHome;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.MainActivityMaterial;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/** The home shell and its Home / Advance / Duplicate tabs, duplicate list, installed apps. */
@RunWith(RobolectricTestRunner.class)
public class CleanerHomeTest {

    @Before
    public void freshStart() {
        CleanerFixture.freshStart();
    }

    /** FileManagerHome as MainActivity's Continue starts it (no cache found). */
    private FileManagerHome home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class)).setup().get();
        runUntil(() -> main.continuecard.getVisibility() == View.VISIBLE, 5000);
        CleanerFixture.clearStarted(main);
        main.btncontinue.performClick();
        Intent next = lastStarted(main);
        assertEquals(FileManagerHome.class.getName(), next.getComponent().getClassName());
        FileManagerHome home = Robolectric.buildActivity(FileManagerHome.class, next).setup().get();
        CleanerFixture.clearStarted(home);
        return home;
    }

    private Fragment shown(FileManagerHome home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private <T extends Fragment> T tab(FileManagerHome home, int item, Class<T> type) {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        runUntil(() -> type.isInstance(shown(home)), 1000);
        return type.cast(shown(home));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean gone(View root, int... ids) {
        for (int id : ids) {
            if (root.findViewById(id).getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void homeShellTabsDrawerUpdatePromptAndExit() {
        app().getSharedPreferences("cache_prefs", Context.MODE_PRIVATE).edit().putInt("appversion", 99).commit();
        FileManagerHome home = home();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertEquals(home.getString(R.string.updateapptext), shadowOf(update).getMessage().toString());
        update.dismiss();

        assertTrue(shown(home) instanceof HomeFragment);
        tab(home, R.id.item_duplicate, DuplicateFragment.class);
        tab(home, R.id.item_advance, AdvanceFragment.class);
        tab(home, R.id.item_home, HomeFragment.class);

        NavigationView drawer = home.findViewById(R.id.nav_view);
        int[] items = {R.id.action_changelang, R.id.action_antispa, R.id.action_notification, R.id.action_applock};
        String[] targets = {ActivityLanguageSet.class.getName(), "com.selviria.anti.spa.call.AntiSpyActivity",
                "notifications.myapplock.checknotification.notificationblocker.NotificationBlockActivity",
                "com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock"};
        for (int k = 0; k < items.length; k++) {
            drawer.getMenu().performIdentifierAction(items[k], 0);
            assertEquals(targets[k], lastStartedClass(home));
        }
        drawer.getMenu().performIdentifierAction(R.id.action_shareApp, 0);
        assertEquals(Intent.ACTION_CHOOSER, lastStarted(home).getAction());
        drawer.getMenu().performIdentifierAction(R.id.action_rateApp, 0);
        assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(),
                lastStarted(home).getDataString());
        drawer.getMenu().performIdentifierAction(R.id.action_moreApp, 0);
        assertEquals(Intent.ACTION_VIEW, lastStarted(home).getAction());

        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btnexit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeTabCountsJunkAndOpensEachList() throws Exception {
        write(external("Download/a.tmp"), 1024);
        write(external("Music/b.temp"), 2048);
        write(external("logs/app.log"), 1024);
        write(external("Android/media/net.log"), 3072);
        assertTrue(external("EmptyOne").mkdirs());
        assertTrue(external("Pictures/EmptyTwo").mkdirs());
        write(external("DCIM/.thumbnails/t1.jpg"), 1024);
        write(external("DCIM/.thumbnails/t2.jpg"), 1024);
        write(external("Download/game.apk"), 2048);
        write(external("Download/old/tool.apk"), 2048);
        FileManagerHome home = home();
        View root = shown(home).getView();
        runUntil(() -> gone(root, R.id.probartemp, R.id.probarlog, R.id.probarempty, R.id.probarthumb,
                R.id.probarapks, R.id.probarinstapk), 10000);

        assertEquals("2 Files", text(root, R.id.txttotaltempFiles));
        assertEquals("2 Files", text(root, R.id.txttotallogFiles));
        // The cache scan left this app's own external cache folder, empty, in storage too.
        java.util.Set<String> empty = new java.util.HashSet<>();
        for (tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.Item item : HomeFragment.resultsempty) {
            empty.add(item.path);
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(external("EmptyOne").getPath(),
                external("Pictures/EmptyTwo").getPath(), app().getExternalCacheDir().getPath())), empty);
        assertEquals("3 Files", text(root, R.id.txttotalemptyFiles));
        assertEquals("2 Files", text(root, R.id.txttotalthumbFiles));
        assertEquals(2, HomeFragment.resultsapk.size());
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.recapkslist)).getAdapter().getItemCount());

        root.findViewById(R.id.laytemp).performClick();
        assertEquals(AllDeleteActivity.class.getName(), lastStartedClass(home));
        assertEquals(2, Constants.resulltmm.size());
        root.findViewById(R.id.btnlayapk).performClick();
        assertEquals(Main3Activity.class.getName(), lastStartedClass(home));
        root.findViewById(R.id.laywhatsimg).performClick();
        assertEquals(Main3Activity.class.getName(), lastStartedClass(home));
        assertEquals("WhatsImage", Constants.msearchtype);
        root.findViewById(R.id.layinstapk).performClick();
        assertEquals(ApkListActivity.class.getName(), lastStartedClass(home));
        root.findViewById(R.id.layapplock).performClick();
        assertEquals("com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock",
                lastStartedClass(home));
    }

    @Test
    public void advanceTabCountsKindsAndLargeFilesOver50Mb() throws Exception {
        write(external("Documents/a.pdf"), 1024);
        write(external("Documents/b.docx"), 2048);
        write(external("Download/c.zip"), 1024);
        write(external("Download/d.rar"), 1024);
        write(external("Movies/clip.mp4"), 1024);
        write(external("Movies/trip.mkv"), 1024);
        write(external("Music/song.mp3"), 1024);
        write(external("Music/tune.ogg"), 1024);
        File large = external("Movies/film.mp4");
        try (RandomAccessFile f = new RandomAccessFile(large, "rw")) {
            f.setLength(51L * 1024 * 1024);
        }
        try (RandomAccessFile f = new RandomAccessFile(external("Download/fifty.bin"), "rw")) {
            f.setLength(50L * 1024 * 1024);
        }
        FileManagerHome home = home();
        AdvanceFragment advance = tab(home, R.id.item_advance, AdvanceFragment.class);
        View root = advance.getView();
        runUntil(() -> gone(root, R.id.probardocument, R.id.probararch, R.id.probarlarge, R.id.probarvid,
                R.id.probaraud), 10000);

        assertEquals("2 Files", text(root, R.id.txttotaldocumentFiles));
        assertEquals("2 Files", text(root, R.id.txttotalarchFiles));
        assertEquals("1+", text(root, R.id.txttotallargefiles));
        assertEquals("film.mp4", AdvanceFragment.resultslarge.get(0).name);
        assertEquals("video_icon", AdvanceFragment.resultslarge.get(0).image);
        assertEquals("3+", text(root, R.id.txttotalvidfiles));
        assertEquals("2+", text(root, R.id.txttotalaudfiles));

        root.findViewById(R.id.laydocument).performClick();
        assertEquals(Main3Activity.class.getName(), lastStartedClass(home));
        assertEquals("Document", Constants.msearchtype);
        root.findViewById(R.id.layantipa).performClick();
        assertEquals("com.selviria.anti.spa.call.AntiSpyActivity", lastStartedClass(home));
        root.findViewById(R.id.laynotification).performClick();
        assertEquals("notifications.myapplock.checknotification.notificationblocker.NotificationBlockActivity",
                lastStartedClass(home));
    }

    @Test
    public void advanceTabReadsDecimalCommaSizesInFrench() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        try {
            app().getSharedPreferences("cache_prefs", Context.MODE_PRIVATE).edit().putString("lang", "fr").commit();
            try (RandomAccessFile f = new RandomAccessFile(write(external("Movies/big.mp4"), 0), "rw")) {
                f.setLength(1288490189L);
            }
            try (RandomAccessFile f = new RandomAccessFile(write(external("Download/mid.bin"), 0), "rw")) {
                f.setLength(5767168L);
            }
            FileManagerHome home = home();
            View root = tab(home, R.id.item_advance, AdvanceFragment.class).getView();
            runUntil(() -> gone(root, R.id.probarlarge, R.id.probarvid), 10000);

            assertEquals("1+", text(root, R.id.txttotalvidfiles));
            assertEquals("1+", text(root, R.id.txttotallargefiles));
            assertEquals("big.mp4", AdvanceFragment.resultslarge.get(0).name);
            assertTrue(text(root, R.id.txttotallargesize), text(root, R.id.txttotallargesize).matches("1[.,]2 GB"));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void advanceImagesCardListsThePicturesAndDeletesOne() throws Exception {
        File a = write(external("DCIM/a.jpg"), 1024);
        File b = write(external("Pictures/b.png"), 2048);
        write(external("Documents/c.pdf"), 1024);
        FileManagerHome home = home();
        View root = tab(home, R.id.item_advance, AdvanceFragment.class).getView();
        runUntil(() -> gone(root, R.id.probarimg), 10000);
        assertEquals("2+", text(root, R.id.txttotalimgfiles));

        root.findViewById(R.id.layimg).performClick();
        Main3Activity images = Robolectric.buildActivity(Main3Activity.class, lastStarted(home)).setup().get();
        RecyclerView list = images.findViewById(R.id.recsearchlist);
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList("a.jpg", "b.png")), new java.util.TreeSet<>(names(list)));
        check(list, "a.jpg");
        images.findViewById(R.id.btndelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(() -> names(list).size() == 1, 5000);
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals(java.util.Collections.singletonList("b.png"), names(list));
    }

    @Test
    public void drawerOpensTheFileManagerOnStorage() throws Exception {
        grantStorage();
        write(external("Docs/a.txt"), 10);
        write(external("notes.txt"), 10);
        FileManagerHome home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.action_filemanager, 0);
        Intent next = lastStarted(home);
        assertEquals(MainActivityMaterial.class.getName(), next.getComponent().getClassName());
        MainActivityMaterial files = Robolectric.buildActivity(MainActivityMaterial.class, next).setup().get();
        runUntil(() -> files.findViewById(R.id.recfilelist) != null, 1000);
        assertTrue(names(files.findViewById(R.id.recfilelist)).containsAll(java.util.Arrays.asList("Docs", "notes.txt")));
    }

    @Test
    public void duplicateTabGroupsSameSizeAndTypeAndOpensTheList() throws Exception {
        write(external("DCIM/a.jpg"), 3000);
        write(external("Pictures/a-copy.jpg"), 3000);
        write(external("Pictures/a-again.jpg"), 3000);
        write(external("Pictures/same-size.png"), 3000);
        write(external("Pictures/other.jpg"), 5000);
        FileManagerHome home = home();
        DuplicateFragment duplicates = tab(home, R.id.item_duplicate, DuplicateFragment.class);
        View root = duplicates.getView();
        runUntil(() -> gone(root, R.id.probarimg, R.id.probarvid, R.id.probaraud, R.id.probardoc), 10000);

        assertEquals("2+", text(root, R.id.txttotalduplicateimgfiles));
        assertEquals("5.9 KB", text(root, R.id.txttotalduplicateimgsize));
        assertEquals(View.VISIBLE, root.findViewById(R.id.animviewduplicatevid).getVisibility());

        root.findViewById(R.id.layduplicateimg).performClick();
        assertEquals(DuplicateListActivity.class.getName(), lastStartedClass(home));
        assertEquals("Images", Constants.dtype);
    }

    @Test
    public void duplicateTabGroupsCopiesOfEachTypeOfTheSameSize() throws Exception {
        write(external("Pictures/p1.png"), 3000);
        write(external("Pictures/p2.png"), 3000);
        write(external("DCIM/j1.jpg"), 3000);
        write(external("DCIM/j2.jpg"), 3000);
        FileManagerHome home = home();
        View root = tab(home, R.id.item_duplicate, DuplicateFragment.class).getView();
        runUntil(() -> gone(root, R.id.probarimg), 10000);

        assertEquals("2+", text(root, R.id.txttotalduplicateimgfiles));
    }

    @Test
    public void duplicateListDeletesSelectedCopiesAndOpensTheTappedFile() throws Exception {
        File first = write(external("DCIM/a.jpg"), 3000);
        File copy = write(external("Pictures/a-copy.jpg"), 3000);
        File song = write(external("Music/s.jpg"), 4000);
        File songCopy = write(external("Music/s-copy.jpg"), 4000);
        Constants.dtype = "Images";
        DuplicateListActivity list = Robolectric.buildActivity(DuplicateListActivity.class).setup().get();
        runUntil(() -> list.progressCircular.getVisibility() == View.GONE, 10000);

        assertEquals(2, list.groupModelArrayList.size());
        assertEquals("2 File(s), 6.8 KB size", list.deleteTextview.getText().toString());

        RecyclerView groups = list.findViewById(R.id.recyclerview);
        RecyclerView rows = groups.getChildAt(0).findViewById(R.id.item_recyclerview);
        CleanerFixture.clearStarted(list);
        rows.getChildAt(1).performClick();
        Intent open = lastStarted(list);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("image/jpeg", open.getType());
        String tapped = list.groupModelArrayList.get(0).arrayList.get(1).path;
        assertTrue(open.getData().toString().endsWith(new File(tapped).getName()));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rows.getChildAt(0).performClick();
        assertEquals(list.getString(R.string.no_app_found), ShadowToast.getTextOfLatestToast());

        list.cardView.performClick();
        assertEquals(1, (first.exists() ? 1 : 0) + (copy.exists() ? 1 : 0));
        assertEquals(1, (song.exists() ? 1 : 0) + (songCopy.exists() ? 1 : 0));
        assertEquals(2, list.groupModelArrayList.size());
        assertEquals("0 File(s), 0 Byte(s) size: ", list.deleteTextview.getText().toString());
    }

    @Test
    public void duplicateListKeepsACopyThatCouldNotBeDeleted() throws Exception {
        write(external("DCIM/a.jpg"), 3000);
        write(external("Pictures/a-copy.jpg"), 3000);
        Constants.dtype = "Images";
        DuplicateListActivity list = Robolectric.buildActivity(DuplicateListActivity.class).setup().get();
        runUntil(() -> list.progressCircular.getVisibility() == View.GONE, 10000);
        File selected = null;
        for (tallalia.spacecleaner.cachecleaner.cacheq.model.FileArrayModel model : list.groupModelArrayList.get(0).arrayList) {
            if (model.isSelected) selected = new File(model.path);
        }
        // The selected copy is now a folder with a file in it, which File.delete refuses.
        assertTrue(selected.delete() && selected.mkdir());
        write(new File(selected, "inner.jpg"), 10);

        list.cardView.performClick();
        assertTrue(selected.exists());
        assertEquals(2, list.groupModelArrayList.get(0).arrayList.size());
        assertEquals("1 file failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installedAppsListShowsEachAppWithItsSize() throws Exception {
        File apk = write(external("fake/base.apk"), 2048);
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.fake.notes";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.fake.notes";
        info.applicationInfo.name = "Notes";
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(app().getPackageManager()).installPackage(info);
        FileManagerHome home = home();
        View root = shown(home).getView();
        runUntil(() -> gone(root, R.id.probarinstapk), 10000);

        root.findViewById(R.id.layinstapk).performClick();
        Intent next = lastStarted(home);
        ApkListActivity apps = Robolectric.buildActivity(ApkListActivity.class, next).setup().get();
        RecyclerView list = apps.findViewById(R.id.recapkmainlist);
        View notes = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.txtfilename).equals("Notes")) {
                notes = list.getChildAt(i);
            }
        }
        assertNotNull(notes);
        assertEquals("2 kB", text(notes, R.id.txtdate));

        CleanerFixture.clearStarted(apps);
        notes.findViewById(R.id.btnuninstall).performClick();
        Intent settings = lastStarted(apps);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.fake.notes", settings.getDataString());
    }
}
