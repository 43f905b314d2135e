package com.norvodex.lock.themes;

import static com.norvodex.lock.themes.ThemesTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import org.robolectric.shadows.ShadowPackageManager;
import android.os.Environment;
import android.Manifest;
import android.provider.MediaStore;

import androidx.viewpager.widget.ViewPager;

import com.norvodex.lock.themes.custom.diy.MyDiyView;
import com.norvodex.lock.themes.custom.diy.MyDiyViewWithIndicator;
import com.norvodex.lock.themes.custom.pattern.PatternViewWithIndicatorApp;
import com.norvodex.lock.themes.data.entity.AppDiyTheme;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyCustomButton;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.LetsDiySetupActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.AppDiySetupConfirmPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.MyGalleryPhotoDiyActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select.AppDiySelectPhotosActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.MyThemeInSubjectActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.vault.VaultTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.custom.passcode.AppPasscodeViewWithIndicator;
import com.norvodex.lock.themes.custom.passcode.PasscodeViewApp;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme.ChangePasswordThemeActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The theme store: a tile leads through the password step to the theme on the lock screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemesStoreTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        resetThemeState();
        finishSetup();
    }

    /** Sets passcode code twice on the password screen; returns whether it finished with OK. */
    private boolean setPasscode(Intent changeIntent, String code) {
        ChangePasswordThemeActivity change = Robolectric.buildActivity(ChangePasswordThemeActivity.class, changeIntent).setup().get();
        idle();
        PasscodeViewApp keypad = change.setupPasswordFragment.passcodeFrm.passcodeView;
        typePasscode(keypad, code);
        change.setupPasswordFragment.passcodeFrm.passcodeStatusView.findViewById(R.id.img_indicator_confirm).performClick();
        idle();
        typePasscode(keypad, code);
        return change.isFinishing() && shadowOf(change).getResultCode() == Activity.RESULT_OK;
    }

    static StartupMyActivityLock lockScreen() {
        StartupMyActivityLock lock = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        idle();
        return lock;
    }

    @Test
    public void passcodeTileSetsPasswordAndThemeOnLockScreen() {
        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class).setup().get();
        idle();
        Intent change = pickTile(store, 2);
        assertEquals(2, change.getIntExtra("INDEX_THEME", -1));
        assertTrue(setPasscode(change, "2580"));

        assertEquals(1, MyThemeModules.getInstance().getCurrentTypeTheme(app));
        assertEquals(2, MyThemeModules.getInstance().getCurrentThemeIndex(app));

        StartupMyActivityLock lock = lockScreen();
        UnlockAppViewApp view = lock.mUnlockAppView;
        AppPasscodeViewWithIndicator passcode = view.mPasscodeViewWithIndicator;
        assertEquals(View.VISIBLE, passcode.getVisibility());
        // the passcode view has its own forgot button: the screen's one for patterns stays hidden
        assertEquals(View.GONE, lock.findViewById(R.id.btn_forgot_pass_pattern).getVisibility());
        assertEquals(R.drawable.bg3, ((AppPasscodeTheme) view.theme).imgBgId);

        typePasscode(passcode.mPasscodeView, "1111");
        assertFalse(PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("KEY_APP_IS_UNLOCKED", false));
        typePasscode(passcode.mPasscodeView, "2580");
        assertTrue(PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("KEY_APP_IS_UNLOCKED", false));
        assertEquals(MainActivityHomeLock.class.getName(), nextStarted(lock).getComponent().getClassName());

        // back in the store, the applied theme's tile carries the tick
        ThemeLockStoreActivity again = Robolectric.buildActivity(ThemeLockStoreActivity.class).setup().get();
        idle();
        RecyclerView tiles = again.laybackgrounds;
        assertEquals(View.VISIBLE, tiles.getLayoutManager().findViewByPosition(2).findViewById(R.id.layDone).getVisibility());
        assertEquals(View.GONE, tiles.getLayoutManager().findViewByPosition(0).findViewById(R.id.layDone).getVisibility());
    }

    /** Ten photos in a camera folder with their MediaStore rows, storage access granted. */
    private void cameraPhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(VaultTestSupport.Media.class, MediaStore.AUTHORITY);
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        folder.mkdirs();
        for (int i = 0; i < 10; i++) {
            File file = new File(folder, "IMG_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            VaultTestSupport.row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file);
        }
    }

    private static void tapDiy(MyDiyView keypad, int... keys) {
        for (int key : keys) {
            keypad.imageViews[key].performClick();
        }
        idle();
    }

    @Test
    public void diyThemeFromTenPhotosIsSavedAndUnlocksTheLockScreen() throws Exception {
        cameraPhotos();
        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class).setup().get();
        idle();
        ((ViewPager) store.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle();
        clickItem(store.mDiyFrm.mRecyclerView, 1, 0);
        Intent preview = nextStarted(store);
        LetsDiySetupActivity diySetup = Robolectric.buildActivity(LetsDiySetupActivity.class, preview).setup().get();
        idle();
        // the preview shows one keypad, however often it is shown
        assertEquals(1, countIds(diySetup.mDiyViewWithIndicator, R.id.img_diy_0));
        diySetup.findViewById(R.id.img_right).performClick();
        idle();
        Intent galleryIntent = nextStarted(diySetup);
        assertEquals(MyGalleryPhotoDiyActivity.class.getName(), galleryIntent.getComponent().getClassName());
        MyGalleryPhotoDiyActivity gallery = Robolectric.buildActivity(MyGalleryPhotoDiyActivity.class, galleryIntent).setup().get();
        idle();
        // the gallery lists the camera album; pressing it opens the photo picker
        assertEquals(1, gallery.mPairAlbums.size());
        AppLockMediaAlbum album = gallery.mPairAlbums.get(0);
        assertEquals("Camera", album.name);
        clickItem(gallery.rvGallery, 0, 0);
        AppDiySelectPhotosActivity select = Robolectric.buildActivity(AppDiySelectPhotosActivity.class, nextStarted(gallery)).setup().get();
        idle();
        MyCustomButton confirmPhotos = select.findViewById(R.id.btn_diy_confirm);
        for (int i = 0; i < 10; i++) {
            assertFalse(confirmPhotos.isEnabled());
            clickItem(select.rvPhotos, i, R.id.cv_container);
        }
        assertTrue(confirmPhotos.isEnabled());
        confirmPhotos.performClick();
        idle();
        AppDiySetupConfirmPassActivity confirm = Robolectric.buildActivity(AppDiySetupConfirmPassActivity.class, nextStarted(select)).setup().get();
        idle();
        MyDiyView keypad = confirm.mDiyViewWithIndicator.mDiyView;
        tapDiy(keypad, 3, 1, 4, 1);
        tapDiy(keypad, 3, 1, 4, 2);
        assertFalse(confirm.mBtnConfirm.isEnabled());
        tapDiy(keypad, 3, 1, 4, 1);
        assertTrue(confirm.mBtnConfirm.isEnabled());
        confirm.mBtnConfirm.performClick();
        idle();
        assertTrue(confirm.isFinishing());
        // the broadcast closed the preview too
        assertTrue(diySetup.isFinishing());

        assertEquals(2, MyThemeModules.getInstance().getCurrentTypeTheme(app));
        StartupMyActivityLock lock = lockScreen();
        UnlockAppViewApp view = lock.mUnlockAppView;
        MyDiyViewWithIndicator diy = view.mDiyViewWithIndicator;
        assertEquals(View.VISIBLE, diy.getVisibility());
        assertEquals(1, ((AppDiyTheme) view.theme).themeIndex);
        assertEquals(album.getMediaList().get(7).uri, diy.mDiyView.mListPathPhotos.get(7));
        tapDiy(diy.mDiyView, 1, 1, 1, 1);
        assertFalse(PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("KEY_APP_IS_UNLOCKED", false));
        tapDiy(diy.mDiyView, 3, 1, 4, 1);
        assertTrue(PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("KEY_APP_IS_UNLOCKED", false));
    }

    private static int countIds(View root, int id) {
        int n = root.getId() == id ? 1 : 0;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) n += countIds(group.getChildAt(i), id);
        }
        return n;
    }

    @Test
    public void subjectPageOpensItsThemesAndAppliesThePickedOne() {
        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class).setup().get();
        idle();
        // page 0 lists the pattern subjects: the built-in one first, then the theme packs
        clickItem(store.mPatternFrm.mRecyclerView, 0, R.id.view_container);
        Intent themesIntent = nextStarted(store);
        assertEquals(MyThemeInSubjectActivityApp.class.getName(), themesIntent.getComponent().getClassName());
        MyThemeInSubjectActivityApp themes = Robolectric.buildActivity(MyThemeInSubjectActivityApp.class, themesIntent).setup().get();
        idle();
        assertEquals(12, themes.rvThemes.getAdapter().getItemCount());
        clickItem(themes.rvThemes, 3, R.id.cv_container);
        Intent change = nextStarted(themes);
        assertEquals(3, change.getIntExtra("INDEX_THEME", -1));
        assertEquals(0, ((MyThemeSubject) change.getSerializableExtra("THEME_SUBJECT")).typeTheme);
        ChangePasswordThemeActivity password = Robolectric.buildActivity(ChangePasswordThemeActivity.class, change).setup().get();
        idle();
        drawPattern(password.setupPasswordFragment.patternFrm.mPatternView, 6, 4, 2, 5);
        drawPattern(password.setupPasswordFragment.patternFrm.mPatternView, 6, 4, 2, 5);
        assertTrue(password.isFinishing());

        StartupMyActivityLock lock = lockScreen();
        PatternViewWithIndicatorApp pattern = lock.mUnlockAppView.mPatternViewWithIndicator;
        assertEquals(R.drawable.bg4, shadowOf(lock.mUnlockAppView.mImgBackground.getBackground()).getCreatedFromResId());
        drawPattern(pattern.patternLockView, 6, 4, 2, 5);
        assertTrue(PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("KEY_APP_IS_UNLOCKED", false));
    }

    /**
     * A theme pack as the phone holds it once installed: its resources name the passcode theme
     * count and each theme's background (here drawn from this app's own placeholders).
     */
    private static Resources packResources(Context app, String pack) {
        Resources own = app.getResources();
        return new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String defType, String defPackage) {
                if (name.equals(pack + ":string/themes_size_passcode")) return R.string.theme_nature;
                if (name.equals(pack + ":drawable/bg1")) return R.drawable.bg11;
                if (name.equals(pack + ":drawable/bg2")) return R.drawable.bg12;
                return 0;
            }

            @Override
            public String getString(int id) {
                return id == R.string.theme_nature ? "2" : super.getString(id);
            }
        };
    }

    @Test
    public void packFromTheSubjectPageAppliesOnceInstalled() {
        MyThemeModules.getInstance().setCurrentTypeTheme(app, 1);
        MyThemeModules.getInstance().setLockedPassword(app, "1,2,3,4");
        String pack = MyThemeSubjectHelper.defaultThemeAppIds[3];
        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class).setup().get();
        idle();
        ((ViewPager) store.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        // the passcode page: the built-in subject, then the five packs; the pack is not installed
        clickItem(store.mPasscodeFrm.mRecyclerView, 4, R.id.view_container);
        pressPositive();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + pack, market.getDataString());

        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        shadowOf(app.getPackageManager()).installPackage(info);
        ShadowPackageManager.resources.put(pack, packResources(app, pack));

        StartupMyActivityLock lock = lockScreen();
        assertEquals(pack, MyThemeModules.getInstance().getApkThemeSelected(app));
        assertFalse(MyThemeModules.getInstance().isUseThemeDefaults(app));
        Drawable background = lock.mUnlockAppView.mImgBackground.getBackground();
        assertEquals(R.drawable.bg11, shadowOf(background).getCreatedFromResId());
        typePasscode(lock.mUnlockAppView.mPasscodeViewWithIndicator.mPasscodeView, "1234");
        assertTrue(PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("KEY_APP_IS_UNLOCKED", false));
    }
}
