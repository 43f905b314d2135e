/*
 * Shows DIY themes in a three-column grid, with LockStoreDiyAdapter displaying a list that
 * AppStoreDiyPresenter loads. onCreateView wires the adapter, the layout manager and the click
 * listener, then attaches itself as the presenter's view before asking for type 2 data. The
 * presenter reports back through updateListThemes. A tap goes from the adapter to onListItemClick,
 * through the presenter's view to startDiySetup, and on to the host activity.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter.LockStoreDiyAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.presenter.AppStoreDiyPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.view.AppStoreMvpView;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

import unnamed.CommonUtils;

public class StoreDiyMyFragment extends MyBaseFragment implements LockStoreDiyAdapter.OnListItemClickListener,
    AppStoreMvpView {

  public LockStoreDiyAdapter mAdapter;
  public RecyclerView mRecyclerView;
  public AppStoreDiyPresenter presenter;
  public Context mContext;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_theme_store, container, false);

    mRecyclerView = view.findViewById(R.id.recycler_view);
    mRecyclerView.setNestedScrollingEnabled(true);
    mContext = getContext();
    mAdapter = new LockStoreDiyAdapter(mContext);
    mRecyclerView.setAdapter(mAdapter);

    GridLayoutManager mLayoutManager;
    int gridRows = 3;

    mLayoutManager = new GridLayoutManager(getContext(), gridRows);
    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        return 1;
      }
    });
    mRecyclerView.setLayoutManager(mLayoutManager);
    // Registers this fragment for item taps; without it, onListItemClick never runs.
    mAdapter.mOnListItemClickListener = this;

    presenter = new AppStoreDiyPresenter();
    CommonUtils.newBuilderFromText("onCreateView StoreDiyPresenter").append(presenter).toString();

    // Must be set before initData so the presenter has a view to hand the loaded themes to.
    presenter.mvpView = this;
    // 2: DIY themes
    presenter.initData(2);

    return view;
  }

  @Override public void onResume() {
    super.onResume();
    mAdapter.notifyDataSetChanged();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Drops the presenter's reference to this fragment once the fragment is destroyed.
    presenter.mvpView = null;
  }

  @Override public void updateListThemes(ArrayList<AppBaseTheme> mThemes, int index, int lastIndex) {
    if (mAdapter != null) {
      // The adapter takes the presenter's list reference directly; index and lastIndex play no
      // part here.
      mAdapter.mThemes = mThemes;
      CommonUtils.newBuilderFromText("updateListThemes Diy").append(mThemes.size()).toString();

      this.mAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Reloads the DIY list through the presenter; before onCreateView has created the presenter, it
   * does nothing.
   */
  public void update() {
    if (presenter != null) {
      presenter.initData(2);
    }
  }

  @Override public void onListItemClick(int clickedItemIndex) {
    // The clicked position is passed on unchanged as the setup id, so tapping item 4 starts DIY
    // setup 4.
    presenter.getMvpView().startDiySetup(clickedItemIndex);
  }

  @Override public void startDiySetup(int id) {
    String message = "startDiySetup: " + id;
    Timber.d(message);
    Timber.e("Start Diy Setup" + message);
    ((ThemeLockStoreActivity) getActivity()).startDiySetup(id);
  }
}
