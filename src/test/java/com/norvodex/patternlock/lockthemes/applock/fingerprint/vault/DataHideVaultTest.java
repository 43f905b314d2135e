package com.norvodex.patternlock.lockthemes.applock.fingerprint.vault;

import static com.norvodex.patternlock.lockthemes.applock.fingerprint.vault.VaultTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.ShowPicture;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.VaultDB;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir.LockPictures;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir.MyPictureGallery;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockVideosDir.LockVideos;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockVideosDir.MyVideosGallery;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/** The older vault: pictures and videos in .Applock, original paths in VaultDB. */
@RunWith(RobolectricTestRunner.class)
public class DataHideVaultTest {
    private Application app;

    @Before
    public void setUp() {
        app = VaultTestSupport.setUp();
        // The vault folders are set at class load, in the storage of the test that loads them: each
        // test starts with empty ones, the videos' one on its own storage (FileProvider serves it).
        MyVideosGallery.hideVideo = android.os.Environment.getExternalStorageDirectory() + "/.Applock/.Videos/";
        File[] left = new File(MyPictureGallery.hideImage).listFiles();
        if (left != null) for (File file : left) file.delete();
    }

    @After
    public void tearDown() {
        VaultTestSupport.tearDown();
    }

    private String originalPath(String table, String name) {
        VaultDB db = new VaultDB(app);
        db.open();
        try (android.database.Cursor c = db.database.rawQuery("SELECT filepath FROM " + table + " WHERE filename=?", new String[]{name})) {
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    private static void pick(GridView grid, int position) {
        View item = grid.getAdapter().getView(position, null, grid);
        if (!item.performClick()) {
            grid.performItemClick(item, position, position);
        }
        idle();
    }

    /** The lock home's drawer rows open the older vault. */
    private <T extends android.app.Activity> T fromDrawer(int row) throws Exception {
        com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock home = home();
        click(home.findViewById(row));
        return next(home);
    }

    /** LockPictures -> Add -> pick both -> Lock (first time: the notice, then OK). */
    private LockPictures hideTwoPictures() throws Exception {
        return hideTwoPictures("Pictures/Holiday/p1.jpg", "Pictures/Holiday/p2.jpg");
    }

    private LockPictures hideTwoPictures(String first, String second) throws Exception {
        photo(first);
        photo(second);
        LockPictures list = fromDrawer(R.id.item_private_photo);
        click(list.findViewById(R.id.addImageButton));
        MyPictureGallery gallery = next(list);
        assertEquals(2, gallery.imagesPaths.size());
        pick(gallery.gridView, 0);
        pick(gallery.gridView, 1);
        click(gallery.findViewById(R.id.lockImagebutton));
        Dialog notice = ShadowDialog.getLatestDialog();
        click(notice.findViewById(R.id.tvOK));
        assertTrue(gallery.isFinishing());
        return show(LockPictures.class, shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void pickingTwoPicturesHidesAndRecordsThem() throws Exception {
        LockPictures list = hideTwoPictures();

        for (String name : new String[]{"p1.jpg", "p2.jpg"}) {
            File original = ext("Pictures/Holiday/" + name);
            assertFalse(original.exists());
            assertTrue(new File(MyPictureGallery.hideImage, name).exists());
            assertEquals(original.getPath(), originalPath("Images", name));
            assertEquals(0, rows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, original));
        }
        assertEquals(2, list.photosPaths.size());
        assertEquals(View.VISIBLE, list.gridView.getVisibility());
    }

    @Test
    public void tapOpensTheViewerWhoseUnhidePutsThePictureBack() throws Exception {
        LockPictures list = hideTwoPictures();
        list.gridView.performItemClick(null, 1, 1);
        Intent open = shadowOf(list).peekNextStartedActivity();
        assertEquals(list.photosPaths, open.getSerializableExtra("MediaObjects"));
        assertEquals(1, open.getIntExtra("Position", -1));

        ShowPicture viewer = next(list);
        ViewPager pager = viewer.viewPager;
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        String shown = viewer.objects.get(pager.getCurrentItem());
        String name = new File(shown).getName();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        }
        click(page.findViewById(R.id.unlockImagebutton));

        File back = ext("Pictures/Holiday/" + name);
        assertTrue(back.exists());
        assertFalse(new File(shown).exists());
        assertEquals(1, rows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, back));
        assertEquals("", originalPath("Images", name));
        assertTrue(LockPictures.isPefresh);
    }

    @Test
    public void pickingTwoVideosHidesThemAndTheListPlaysAndUnhidesThem() throws Exception {
        video("Movies/Clips/v1.mp4");
        video("Movies/Clips/v2.mp4");
        LockVideos list = fromDrawer(R.id.item_private_video);
        click(list.findViewById(R.id.addImageButton));
        MyVideosGallery gallery = next(list);
        GridView grid = gallery.findViewById(R.id.gridview);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        click(gallery.findViewById(R.id.lockImagebutton));
        assertTrue(gallery.isFinishing());
        for (String name : new String[]{"v1.mp4", "v2.mp4"}) {
            File original = ext("Movies/Clips/" + name);
            assertFalse(original.exists());
            assertTrue(new File(MyVideosGallery.hideVideo, name).exists());
            assertEquals(original.getPath(), originalPath("Videos", name));
            assertEquals(0, rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, original));
        }

        // back on the list: it reloads, and a tap offers the video to a player
        org.robolectric.android.controller.ActivityController<?> again = SHOWN.get(1);
        again.pause().stop().restart().start().resume();
        idle();
        assertEquals(2, list.photosPaths.size());
        layOut(list.gridView);
        View item = list.gridView.getChildAt(0);
        click(item);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("content", play.getData().getScheme());

        // long press selects; unhide puts it back where it was
        String chosen = list.photosPaths.get(0);
        item.performLongClick();
        idle();
        click(list.findViewById(R.id.unlockImagebutton));
        File back = ext("Movies/Clips/" + new File(chosen).getName());
        assertTrue(back.exists());
        assertEquals(1, rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, back));
        assertEquals("", originalPath("Videos", back.getName()));
    }

    /** LockVideos -> Add -> pick the two videos -> Lock; back on the list, which reloads. */
    private LockVideos hideTwoVideos(String first, String second) throws Exception {
        video(first);
        video(second);
        LockVideos list = fromDrawer(R.id.item_private_video);
        click(list.findViewById(R.id.addImageButton));
        MyVideosGallery gallery = next(list);
        GridView grid = gallery.findViewById(R.id.gridview);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        click(gallery.findViewById(R.id.lockImagebutton));
        SHOWN.get(1).pause().stop().restart().start().resume();
        idle();
        return list;
    }

    /** The vault folder holds two files, whose rows in the table give back the two original paths. */
    private void assertBothKept(String folder, String table, String first, String second) throws Exception {
        String[] hidden = new File(folder).list();
        assertEquals(2, hidden.length);
        java.util.Set<String> paths = new java.util.HashSet<>();
        for (String name : hidden) paths.add(originalPath(table, name));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(ext(first).getPath(), ext(second).getPath())), paths);
    }

    @Test
    public void twoVideosOfTheSameNameAreBothKeptWithTheirOwnPaths() throws Exception {
        hideTwoVideos("Movies/A/clip.mp4", "Movies/B/clip.mp4");
        assertBothKept(MyVideosGallery.hideVideo, "Videos", "Movies/A/clip.mp4", "Movies/B/clip.mp4");
    }

    @Test
    public void twoPicturesOfTheSameNameAreBothKeptWithTheirOwnPaths() throws Exception {
        hideTwoPictures("Pictures/A/p.jpg", "Pictures/B/p.jpg");
        assertBothKept(MyPictureGallery.hideImage, "Images", "Pictures/A/p.jpg", "Pictures/B/p.jpg");
    }

    @Test
    public void afterAnUnhideATapPlaysTheVideoLeft() throws Exception {
        LockVideos list = hideTwoVideos("Movies/Clips/v1.mp4", "Movies/Clips/v2.mp4");
        layOut(list.gridView);
        list.gridView.getChildAt(0).performLongClick();
        idle();
        click(list.findViewById(R.id.unlockImagebutton));
        assertEquals(1, list.photosPaths.size());
        layOut(list.gridView);
        click(list.gridView.getChildAt(0));
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play == null ? null : play.getAction());
    }
}
