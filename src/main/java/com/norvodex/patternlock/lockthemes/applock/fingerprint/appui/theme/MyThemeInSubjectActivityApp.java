/*
 * Lists the themes of one theme subject, passed in the intent as "THEME_SUBJECT", in a
 * three-column grid and handles a tap on a theme. Themes come from the installed theme package
 * when its appId is installed, and otherwise from the subject's own list. The install state is
 * read again on each resume. A tap either opens ChangePasswordThemeActivity or asks to download
 * the theme first, and a RESULT_OK coming back from that activity closes this screen as well.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.MyThemeSubjectHelper;
import com.norvodex.lock.themes.object.AppTheme;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme.ChangePasswordThemeActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter.AppThemeAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyThemeInSubjectActivityApp extends BaseActivityApp implements AppThemeAdapter.ItfThemeSelectListener {
  /**
   * These views are filled in by MyThemeInSubjectActivityApp_ViewBinding during ButterKnife.bind,
   * so they stay null until onCreate's bind call.
   */
  public SwipeRefreshLayout mSwipeRefresh;
  public RecyclerView rvThemes;
  public TextView tvSubject;

  public AppThemeAdapter mAdapter;
  public MyThemeSubject mCurrSubject;
  /**
   * Holds the same list that is handed to the adapter; onThemeSelect calls indexOf on it to turn a
   * tapped theme into the index it passes on.
   */
  public ArrayList<AppTheme> mList;
  /**
   * Starts from the "IS_APP_THEM_INSTALLED" extra and is overwritten in every onResume, so it
   * follows the package state after the user returns from another screen.
   */
  public boolean mIsAppThemeInstalled;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 9023 is the request code used when opening ChangePasswordThemeActivity. Only a RESULT_OK
    // from that activity is passed upward and finishes this screen; any other result leaves it
    // open.
    if (requestCode == 9023) {
      if (resultCode == Activity.RESULT_OK) {
        setResult(Activity.RESULT_OK);
        finish();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_theme_in_subject);
    ButterKnife.bind(this);

    // Callers must supply "THEME_SUBJECT", because the lines below dereference mCurrSubject
    // straight away.
    mCurrSubject = (MyThemeSubject) getIntent().getSerializableExtra("THEME_SUBJECT");
    mIsAppThemeInstalled = getIntent().getBooleanExtra("IS_APP_THEM_INSTALLED", false);
    tvSubject.setText(MyThemeSubjectHelper.getInstance().getDisplayName(this, mCurrSubject));

    // When Utils.isPackageInstalled is true for the subject's appId, themes come from getAllThemesInApkTheme.
    // Otherwise they come from the subject's own allThemes.
    if (Utils.isPackageInstalled(this, mCurrSubject.appId)) {
      mList = getThemeModules().getAllThemesInApkTheme(this, mCurrSubject);
    } else {
      mList = mCurrSubject.allThemes;
    }

    mAdapter = new AppThemeAdapter(this, mList, mCurrSubject);
    mAdapter.mListener = this;

    rvThemes.setLayoutManager(new GridLayoutManager(this, 3));
    rvThemes.setAdapter(mAdapter);

    mSwipeRefresh.setColorSchemeResources(R.color.blue, R.color.purple, R.color.green, R.color.orange);
    mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A refresh only ends the spinner at once and redraws from the list the adapter already
        // holds; it does not reload the themes.
        mSwipeRefresh.setRefreshing(false);
        mAdapter.notifyDataSetChanged();
      }
    });
  }


  @Override
  public void onResume() {
    super.onResume();
    mIsAppThemeInstalled = Utils.isPackageInstalled(this, mCurrSubject.appId);
  }

  public void onClickBack() {
    onBackPressed();
  }

  @Override
  public void onThemeSelect(AppTheme theme) {
    // indexOf relies on AppTheme equality; a theme not found in mList gives -1, which is passed on
    // unchanged.
    int themeIndex = mList.indexOf(theme);
    // There are three outcomes. With the package installed, the choice is saved and the change
    // screen opens. With it not installed but the subject marked default, the change screen opens
    // directly. Otherwise the download dialog is shown and the method returns.
    if (mIsAppThemeInstalled) {
      getThemeModules().saveApkThemeMaybeApplyInFuture(this, mCurrSubject, themeIndex);
    } else {
      if (mCurrSubject.isThemeDefault) {
        // no op
      } else {
        AppLockUtils.showDialogConfirmDownloadThemes(this, mCurrSubject, themeIndex);
        return;
      }
    }

    Intent intent = new Intent(this, ChangePasswordThemeActivity.class);
    intent.putExtra("INDEX_THEME", themeIndex);
    intent.putExtra("THEME_SUBJECT", mCurrSubject);
    // Only the presence of this extra is checked and its value is never read; true is always
    // forwarded.
    if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
      intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
    }
    startActivityForResult(intent, 9023);
  }
}
