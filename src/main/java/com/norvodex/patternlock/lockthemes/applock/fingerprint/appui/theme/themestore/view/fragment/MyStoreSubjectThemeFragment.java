/*
 * Shows a three-column grid of theme subjects for one lock type, taken from the hosting
 * ThemeLockStoreActivity, and sends taps back to that activity. onCreateView reads the type,
 * initView builds the adapter and registers this fragment as its listener, then
 * updateListSubjectThemes fills it. That order matters because the update does nothing while
 * mAdapter is null. onResume first resets the stored theme settings to defaults when the selected
 * APK subject fails the install check, then redraws so the check marks reflect the result.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter.AppSubjectThemeAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class MyStoreSubjectThemeFragment extends MyBaseFragment
    implements AppSubjectThemeAdapter.ItfSubjectThemesListener {

  public RecyclerView mRecyclerView;
  public int mTypeTheme;
  public AppSubjectThemeAdapter mAdapter;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_theme_store, container, false);
    // The argument bundle must carry "typeTheme" as an Integer; unboxing a missing value throws
    // here.
    mTypeTheme = (Integer) getArguments().getSerializable("typeTheme");
    CommonUtils.newBuilderFromText("onCreateView Store subjecttheme fragment mTypeTheme").append(mTypeTheme).toString();
    initView(view);
    updateListSubjectThemes();
    return view;
  }

  private void initView(View view) {
    mRecyclerView = view.findViewById(R.id.recycler_view);
    mRecyclerView.setNestedScrollingEnabled(true);
    // The adapter gets the same type so each cell can compare it with the current theme type when
    // deciding on its check mark.
    mAdapter = new AppSubjectThemeAdapter(getContext(), mTypeTheme);
    mAdapter.mListener = this;
    mRecyclerView.setAdapter(mAdapter);

    GridLayoutManager mLayoutManager;
    int gridRows = 3;
    mLayoutManager = new GridLayoutManager(getContext(), gridRows);
    // Every item spans one of the three columns, so seven subjects fill rows of 3, 3 and 1.
    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        return 1;
      }
    });

    mRecyclerView.setLayoutManager(mLayoutManager);
  }

  public void notifyDataChanged() {
    mAdapter.notifyDataSetChanged();
  }

  @Override public void onResume() {
    super.onResume();
    // Runs before the redraw so that bindData reads the settings after any reset to defaults.
    checkThemeSubjectApplied();
    mAdapter.notifyDataSetChanged();
  }

  /**
   * For a current theme type other than 2, falls back to default index 0 and clears the saved APK
   * theme when Utils.isPackageInstalled rejects it. Any exception is swallowed and the settings stay unchanged.
   */
  public void checkThemeSubjectApplied() {
    try {
      // check subject theme that applied
      if (!getThemeModules().isUseThemeDefaults(getContext())) {
        if (getThemeModules().getCurrentTypeTheme(context) != 2) {
          if (!Utils.isPackageInstalled(context, getThemeModules().getApkThemeSelected(context))) {
            // Set to default
            getThemeModules().setUseThemeDefaults(context, true);
            getThemeModules().setIndexUseThemeDefaults(context, 0);
            // With the saved package name emptied and defaults switched on, the next bind marks
            // the default subject instead of the missing APK.
            getThemeModules().saveApkThemeSelected(context, "");
          }
        }
      }
    } catch (Exception ignore) {
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Reached from MyViewHolder.onClick through mListener; the first two branches cast the
   * fragment's context, so the host must be a ThemeLockStoreActivity.
   */
  @Override public void onThemeSubjectClick(MyThemeSubject subject) {
    CommonUtils.newBuilderFromText("themesubject").append(subject.appId).toString();
    // If Utils.isPackageInstalled accepts the app id, all themes are shown with true. If the subject already has
    // themes, they are shown with false. Otherwise a download dialog is offered.
    if (Utils.isPackageInstalled(getContext(), subject.appId)) {
      ((ThemeLockStoreActivity) context).showAllThemeInSubjectApp(subject, true);
    } else {
      if (!AppLockUtils.isNullOrEmpty(subject.allThemes)) {
        CommonUtils.newBuilderFromText("themesubject").append(subject.appId).toString();

        ((ThemeLockStoreActivity) context).showAllThemeInSubjectApp(subject, false);
      } else {
        AppLockUtils.showDialogConfirmDownloadThemes(getContext(), subject, 0);
      }
    }
  }

  /**
   * Update List SubjectThemes
   */
  public void updateListSubjectThemes() {
    // Returns silently when called before initView has created the adapter.
    if (mAdapter != null) {
      ArrayList<MyThemeSubject> themes = null;
      // With any other host the adapter keeps its current items.
      if (context instanceof ThemeLockStoreActivity) {
        // 1: passcode themes, 0: pattern themes
        if (mTypeTheme == 1) {
          themes = ((ThemeLockStoreActivity) context).getAllPasscodes();
        } else {
          if (mTypeTheme == 0) {
            themes = ((ThemeLockStoreActivity) context).getAllPatterns();
          }
          mAdapter.notifyDataSetChanged();
        }
        CommonUtils.newBuilderFromText("onCreateView updateListSubjectThemes").append(themes.size()).toString();

        // The adapter's own list is emptied and refilled rather than replaced, so the adapter
        // keeps its original ArrayList instance.
        mAdapter.mList.clear();
        mAdapter.mList.addAll(themes);

        this.mAdapter.notifyDataSetChanged();
      }
    }
  }
}
