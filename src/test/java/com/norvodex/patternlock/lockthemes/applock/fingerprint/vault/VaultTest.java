package com.norvodex.patternlock.lockthemes.applock.fingerprint.vault;

import static com.norvodex.patternlock.lockthemes.applock.fingerprint.vault.VaultTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.view.View;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.ThemesTestSupport;
import com.norvodex.lock.themes.custom.passcode.PasscodeViewApp;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.MyInavderManagerActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.LockSelectMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.MyHiddenPhotoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.LockDetailAlbumMediaInVaultActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.LockMyDetailPhotoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.PrivateVideomActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.MyDetailVideoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.LockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.UnlockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/** The private vault: hide, list, unhide, delete, the viewers, intruder selfies. */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    private Application app;

    @Before
    public void setUp() {
        app = VaultTestSupport.setUp();
    }

    @After
    public void tearDown() {
        VaultTestSupport.tearDown();
    }

    /** The lock home's menu opens the private photos / videos. */
    private <T extends android.app.Activity> T fromHomeMenu(int item) throws Exception {
        MainActivityHomeLock home = home();
        assertTrue(shadowOf(home).clickMenuItem(item));
        return next(home);
    }

    /** Add -> gallery album -> pick every item -> confirm; the hide worker then runs the job. */
    private ArrayList<LockAppMediaObj> hideAll(android.app.Activity vaultScreen) throws Exception {
        click(vaultScreen.findViewById(R.id.btn_add));
        GalleryAppMediaActivity gallery = next(vaultScreen);
        assertEquals(1, gallery.mPairAlbums.size());
        clickItem(gallery.rvGallery, 0);
        LockSelectMediaActivity select = next(gallery);
        for (int i = 0; i < select.mPhotoList.size(); i++) {
            clickItem(select.rvPhotos, i);
        }
        ArrayList<LockAppMediaObj> chosen = new ArrayList<>(select.presenter.mListPhotoNeedPrivate);
        click(select.findViewById(R.id.btn_ok));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(12));
        runLockService(chosen);
        return chosen;
    }

    private static void runLockService(ArrayList<LockAppMediaObj> items) {
        org.robolectric.android.controller.ServiceController<LockMediaService> service = Robolectric.buildService(LockMediaService.class).create();
        service.get().onHandleWork(new Intent().putParcelableArrayListExtra("MEDIA_OBJECT_LIST", items));
        idle();
        service.destroy();
    }

    private static void runUnlockService(ArrayList<LockAppMediaObj> items) {
        org.robolectric.android.controller.ServiceController<UnlockMediaService> service = Robolectric.buildService(UnlockMediaService.class).create();
        service.get().onHandleWork(new Intent().putParcelableArrayListExtra("MEDIA_OBJECT_LIST", items));
        idle();
        service.destroy();
    }

    private File vaultRoot() {
        return new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/ZG9udF9yZW1vdmU=/.vault/"));
    }

    private MyHiddenPhotoActivity hiddenPhotosWithTwo() throws Exception {
        photo("DCIM/Camera/one.jpg");
        photo("DCIM/Camera/two.png");
        MyHiddenPhotoActivity hidden = fromHomeMenu(R.id.action_private_photo);
        hideAll(hidden);
        return hidden;
    }

    @Test
    public void hidingTwoPhotosMovesThemIntoTheVault() throws Exception {
        MyHiddenPhotoActivity hidden = hiddenPhotosWithTwo();

        assertFalse(ext("DCIM/Camera/one.jpg").exists());
        assertFalse(ext("DCIM/Camera/two.png").exists());
        assertEquals(1, hidden.mPairAlbums.size());
        AppLockMediaAlbum album = hidden.mPairAlbums.get(0);
        assertEquals("Camera", album.name);
        assertEquals(2, album.getMediaList().size());
        for (LockAppMediaObj obj : album.getMediaList()) {
            assertTrue(obj.getUri().startsWith(vaultRoot().getPath()));
            assertTrue(new File(obj.getUri()).length() > 0);
        }
        // the gallery no longer offers them
        GalleryAppMediaActivity gallery = show(GalleryAppMediaActivity.class,
                new Intent(app, GalleryAppMediaActivity.class).putExtra("TYPE", "GET_GALLERY_PHOTO"));
        assertEquals(0, gallery.mPairAlbums.size());
    }

    private static LockAppMediaObj media(File file, String type) {
        LockAppMediaObj obj = new LockAppMediaObj();
        obj.setUri(file.getPath());
        obj.setName(file.getName());
        obj.setFileType(type);
        obj.setOriginalFolderInGalleryPath(file.getParent());
        return obj;
    }

    @Test
    public void hidingTwoVideosListsThemInThePrivateVideos() throws Exception {
        // a photo of the same folder already in the vault stays out of the videos
        runLockService(new ArrayList<>(Arrays.asList(media(photo("Movies/Trip/cover.jpg"), ".photo"))));
        video("Movies/Trip/a.mp4");
        video("Movies/Trip/b.mkv");
        PrivateVideomActivityLock videos = fromHomeMenu(R.id.action_private_video);
        hideAll(videos);

        assertFalse(ext("Movies/Trip/a.mp4").exists());
        assertFalse(ext("Movies/Trip/b.mkv").exists());
        assertEquals(1, videos.mPairAlbums.size());
        assertEquals("Trip", videos.mPairAlbums.get(0).name);
        assertEquals(2, videos.mPairAlbums.get(0).getMediaList().size());
    }

    @Test
    public void vaultAlbumUnhidesOneToItsOriginalPathAndDeletesTheOther() throws Exception {
        MyHiddenPhotoActivity hidden = hiddenPhotosWithTwo();
        clickItem(hidden.rvPhotoVault, 0);
        LockDetailAlbumMediaInVaultActivity albumScreen = next(hidden);
        assertEquals(2, albumScreen.mDetailVaultPresenter.mMediaAlbum.getMediaList().size());

        click(albumScreen.findViewById(R.id.img_right));            // edit mode
        clickItem(albumScreen.rvPhotos, 0);
        ArrayList<LockAppMediaObj> chosen = new ArrayList<>(albumScreen.mDetailVaultPresenter.mListPhotoSelected);
        assertEquals(1, chosen.size());
        String unhiddenName = chosen.get(0).getName();
        click(albumScreen.findViewById(R.id.img_unlock));
        answer(DialogInterface.BUTTON_POSITIVE);
        runUnlockService(chosen);
        File back = ext("DCIM/Camera/" + unhiddenName + (unhiddenName.equals("one") ? ".jpg" : ".png"));
        assertTrue(back.getPath(), back.exists());
        assertEquals(1, rows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, back) > 0 ? 1 : 0);
        assertEquals(1, albumScreen.mDetailVaultPresenter.mMediaAlbum.getMediaList().size());

        click(albumScreen.findViewById(R.id.img_right));
        clickItem(albumScreen.rvPhotos, 0);
        LockAppMediaObj other = albumScreen.mDetailVaultPresenter.mListPhotoSelected.get(0);
        click(albumScreen.findViewById(R.id.img_trash));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(other.getUri()).exists());
        assertTrue(albumScreen.mDetailVaultPresenter.mMediaAlbum.getMediaList().isEmpty());
    }

    @Test
    public void photoViewerSharesAndDeletesTheShownPhoto() throws Exception {
        MyHiddenPhotoActivity hidden = hiddenPhotosWithTwo();
        clickItem(hidden.rvPhotoVault, 0);
        LockDetailAlbumMediaInVaultActivity albumScreen = next(hidden);
        // back from the viewer without a change hands no data back
        clickItem(albumScreen.rvPhotos, 0);
        Intent open = shadowOf(albumScreen).peekNextStartedActivityForResult().intent;
        LockMyDetailPhotoActivity viewer = next(albumScreen);
        viewer.onBackPressed();
        shadowOf(albumScreen).receiveResult(open, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals(2, albumScreen.mDetailVaultPresenter.mMediaAlbum.getMediaList().size());

        clickItem(albumScreen.rvPhotos, 0);
        viewer = next(albumScreen);
        LockAppMediaObj shown = viewer.mPhotoDetailPresenter.mPhotos.get(viewer.mPhotoDetailPresenter.mIdCurFocus);

        click(viewer.findViewById(R.id.img_share));
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());

        click(viewer.findViewById(R.id.img_trash));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(shown.getUri()).exists());
        assertEquals(1, viewer.mPhotoDetailPresenter.mPhotos.size());
        assertEquals(0, viewer.mPhotoDetailPresenter.mIdCurFocus);
    }

    @Test
    public void videoPlayerShowsDetailsAndUnhides() throws Exception {
        video("Movies/Trip/a.mp4");
        PrivateVideomActivityLock videos = fromHomeMenu(R.id.action_private_video);
        hideAll(videos);
        AppLockMediaAlbum album = videos.mPairAlbums.get(0);
        MyDetailVideoActivity player = show(MyDetailVideoActivity.class, new Intent(app, MyDetailVideoActivity.class)
                .putExtra("indexFocus", 0).putExtra("video_album", album));

        click(player.findViewById(R.id.img_detail));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        click(player.findViewById(R.id.img_unlock));
        answer(DialogInterface.BUTTON_POSITIVE);
        runUnlockService(new ArrayList<>(album.getMediaList()));
        assertTrue(ext("Movies/Trip/a.mp4").exists());
    }

    /** The lock screen at the app's start, passcode 1234, selfie after three wrong tries. */
    private StartupMyActivityLock lockScreenWithSelfies() {
        ThemesTestSupport.resetThemeState();
        ApplicationLockModules.getInstant().dataManager.setAppSetupStatus(true);
        MyThemeModules.getInstance().setCurrentTypeTheme(app, 1);
        MyThemeModules.getInstance().setLockedPassword(app, "1,2,3,4");
        PreferencesThemeHelperLock.getInstance(app).prefsTheme.edit()
                .putBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", true)
                .putInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 3).commit();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        return show(StartupMyActivityLock.class, new Intent(app, StartupMyActivityLock.class));
    }

    private static void type(PasscodeViewApp keypad, String code) {
        for (char c : code.toCharArray()) {
            keypad.keys[c - '0'].performClick();
        }
        idle();
    }

    @Test
    public void wrongPasscodesTakeASelfieThatTheIntruderManagerListsSavesAndDeletes() throws Exception {
        File older = photo(".sample.demo.com.applock/dont_remove/.intruder/Intruder selfie/Picture_20260101010101.jpg");
        older.setLastModified(1000);
        File folder = older.getParentFile();
        StartupMyActivityLock lock = lockScreenWithSelfies();
        PasscodeViewApp keypad = lock.mUnlockAppView.mPasscodeViewWithIndicator.mPasscodeView;
        type(keypad, "9999");
        type(keypad, "9999");
        assertEquals(1, folder.list().length);
        type(keypad, "9999");
        for (int i = 0; i < 100 && folder.list().length < 2; i++) {
            Thread.sleep(50);     // the picture is saved in the background
            idle();
        }
        assertEquals(2, folder.list().length);
        type(keypad, "1234");
        MainActivityHomeLock home = next(lock);
        click(home.findViewById(R.id.item_intruder_manager));
        MyInavderManagerActivity manager = next(home);
        assertEquals(2, MyInavderManagerActivity.mListPhotos.size());
        LockAppMediaObj selfie = MyInavderManagerActivity.mListPhotos.get(0);
        assertFalse(selfie.getUri().equals(older.getPath()));      // newest first

        // long press selects; save to the gallery, then delete
        clickItem(manager.recyclerView, 0);   // lays the list out
        manager.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        assertEquals(View.VISIBLE, manager.llBottomNavContainer.getVisibility());
        click(manager.findViewById(R.id.tv_save_to_gallery));
        answer(DialogInterface.BUTTON_POSITIVE);
        File saved = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES),
                "Intruder selfie/" + selfie.getRealName());
        assertEquals(new File(selfie.getUri()).length(), saved.length());

        manager.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        click(manager.findViewById(R.id.tv_delete));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(selfie.getUri()).exists());
        assertEquals(1, MyInavderManagerActivity.mListPhotos.size());

        // a selfie whose file is gone is not reported as saved
        assertTrue(older.delete());
        manager.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        click(manager.findViewById(R.id.tv_save_to_gallery));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(manager.getString(R.string.msg_failure_handle), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void legacyVaultFilesComeBackUnderTheirOwnName() throws Exception {
        String folder = TextHideUtils.encodeStringToBase64(ext("DCIM/Camera").getPath());
        photo(".sample.demo.com.applock/dont_remove/.vault/" + folder + "/.photo/1600000000000_JDOE.photo_pic.jpg");
        assertFalse(MyAppLockDataFileManager.isVaultPathEncoded());
        AppLockMediaAlbum album = Utils.getPrivateVaultAlbums(".photo").get(0);
        assertEquals("Camera", album.name);

        runUnlockService(new ArrayList<>(album.getMediaList()));
        assertTrue(ext("DCIM/Camera/pic.jpg").exists());
    }

    @Test
    public void batchSummaryCountsMovedAndFailedFiles() throws Exception {
        File good = photo("DCIM/Shots/good.jpg");
        File empty = ext("DCIM/Shots/empty.jpg");
        assertTrue(empty.createNewFile());
        runLockService(new ArrayList<>(Arrays.asList(media(good, ".photo"), media(empty, ".photo"))));

        assertFalse(good.exists());
        assertTrue(empty.exists());
        assertEquals(app.getString(R.string.move_to_vault_successfully)
                        + "\n1 " + app.getString(R.string.lbl_file) + " " + app.getString(R.string.msg_successful_handle)
                        + "\n1 " + app.getString(R.string.lbl_file) + " " + app.getString(R.string.msg_failure_handle),
                ShadowToast.getTextOfLatestToast());
    }
}
