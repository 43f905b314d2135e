/*
 * Holds the state of the DIY passcode confirmation and writes the finished theme to preferences.
 * setIntent fills the theme index, the secondary flag and the photo paths from the launching
 * intent. The activity's listener then drives mState and mSavedPassword, and saveDiyTheme stores
 * the photos, the password and the theme choice.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.view.DiySetupMConfirmPassMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.ArrayList;

public class AppDiySetupConfirmPassPresenter
    extends AppBasePresenter<DiySetupMConfirmPassMvpView> {
  public String mSavedPassword;
  public int mState = 1;
  public ArrayList<String> mPathPhotos = new ArrayList<>();
  public int mIndexTheme;
  public boolean isSecondaryPassword;

  /**
   * Reads the chosen photos (their paths, key i gets photo i), the DIY index and the
   * secondary-password flag.
   */
  public void setIntent(Intent intent) {
    mIndexTheme = intent.getIntExtra("INDEX_THEME", 0);
    isSecondaryPassword = intent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD");
    ArrayList<LockAppMediaObj> photos = (ArrayList<LockAppMediaObj>) intent.getSerializableExtra("EXTRA_SELECTED_PHOTOS");
    // A missing photo extra leaves mPathPhotos empty rather than failing.
    if (photos != null) {
      for (LockAppMediaObj photo : photos) {
        // Paths are added in the order of the extra's list, and the list is not cleared first.
        mPathPhotos.add(photo.getUri());
      }
    }
  }

  /**
   * Makes the DIY theme with the chosen photos the lock theme, unlocked by password.
   */
  public void saveDiyTheme(String password) {
    Context context = mvpView.getContext();
    MyThemeModules modules = getThemeModules();
    PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(context);
    helper.editor = helper.prefsTheme.edit();
    // Stored as a JSON array of the path strings, so two photos give ["p1","p2"].
    helper.editor.putString("DIY_PHOTOS", new Gson().toJson(mPathPhotos));
    helper.editor.apply();
    // The secondary password gets its own keys and leaves the primary password and theme
    // untouched. In both branches the theme type is 2, the same value the activity passes to
    // getTheme when loading an AppDiyTheme.
    if (isSecondaryPassword) {
      modules.save2ndPassword(context, password);
      helper.editor = helper.prefsTheme.edit();
      helper.editor.putInt("CURRENT_THEME_STYLE_2ND", 2);
      helper.editor.putBoolean("IS_USE_THEME_SUBJECT_DEFAULT_2ND", true);
      helper.editor.putInt("INDEX_THEME_DEFAULT_2ND", mIndexTheme);
      helper.editor.apply();
    } else {
      modules.setLockedPassword(context, password);
      modules.setCurrentTypeTheme(context, 2);
      modules.setCurrentThemeIndex(context, mIndexTheme);
    }
    modules.saveIndexDiyThemeSelect(context, mIndexTheme);
  }
}
