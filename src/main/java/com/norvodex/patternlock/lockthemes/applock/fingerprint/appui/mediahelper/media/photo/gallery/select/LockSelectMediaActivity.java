/*
 * Shows the photos of an album and lets the user pick some to move into the private vault. The
 * presenter holds the selection logic. The activity forwards taps, the OK button and the back
 * press to it, and renders the results it pushes back: the photo list, the toolbar title,
 * confirmation dialogs, or a toast. Any configuration change, multi-window change or configuration
 * broadcast clears the current selection. Only one confirmation dialog is referenced at a time,
 * and it is dismissed in onDestroy.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.presenter.MySelectPhotosPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view.LockSelectPhotosMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view.adapter.LockSelectMediaAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.Vector;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockSelectMediaActivity extends AppBaseMediaActivity
        implements AppViewToolBar.ItfToolbarClickListener,
        LockSelectPhotosMvpView, LockSelectMediaAdapter.ItfSelectPhotoListener {

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }

    /**
     * Filled in by the generated view binding; initViews attaches the adapter to it.
     */
    public RecyclerView rvPhotos;

    public View viewRoot;

    public MySelectPhotosPresenter presenter;

    /**
     * The same list is handed to the adapter in initViews, and displayPhotosInAlbum replaces its
     * contents in place.
     */
    public ArrayList<LockAppMediaObj> mPhotoList;

    public LockSelectMediaAdapter adapter;

    public Menu mMenu;

    /**
     * The confirmation dialog currently shown, if any; it is reused for both the back-press and
     * the move confirmations.
     */
    public AlertDialog mConfirmActionDialog;

    public AppViewToolBar mToolbar;

    public AppSelectPhotosHelper mSelectPhotosHelper;

    /**
     * Shows "select all" only when there are photos. The menu may be created before or after the
     * photos load, so this runs from both places, and it does nothing while mMenu is still null.
     */
    public final void checkMenuVisible() {
        if (mMenu != null) {
            if (!AppLockUtils.isEmptyList(mPhotoList))
                mMenu.findItem(R.id.action_select_all).setVisible(true);
            else mMenu.findItem(R.id.action_select_all).setVisible(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        // The presenter is attached and given its helper before initViews and before the load
        // request, so callbacks find a ready presenter.
        presenter = new MySelectPhotosPresenter(this);
        presenter.attachView(this);

        mSelectPhotosHelper = new AppSelectPhotosHelper(this);
        presenter.setSelectPhotoHelper(mSelectPhotosHelper);

        initViews();

        // Photos are requested only after initViews, because displayPhotosInAlbum needs mPhotoList
        // and adapter to exist.
        presenter.getPhotoInAlbums(getIntent());
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(receiverConfigurationChanged,
                new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_media, menu);
        mMenu = menu;
        checkMenuVisible();
        return true;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive the window it
        // belongs to.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
        }
        mConfirmActionDialog = null;
        super.onDestroy();
        // Clearing the toolbar and adapter listeners drops their references back to this activity;
        // this assumes onCreate finished and set both of them.
        mToolbar.mListener = null;
        adapter.mListener = null;
        presenter.detachView();
        unregisterReceiver(receiverConfigurationChanged);
    }

    @Override
    public void onBackPressed() {
        // The presenter decides whether to ask for confirmation through confirmOnBackPressed or to
        // leave through onFinish.
        presenter.onBackPressed();
    }

    @Override
    public void onPhotoClick(LockAppMediaObj photo) {
        presenter.updateListPhotoNeedPrivate(photo);
    }

    @Override
    public void emptyPhotoNeedPrivate() {
        AppLockUtils.showToast(getApplicationContext(),
                getString(R.string.msg_please_choose_at_least_one));
    }

    /**
     * Replaces the shown photos with the new list, notifying the adapter after clearing and again
     * after adding. The menu is then rechecked, because the list may have become empty or
     * non-empty.
     */
    @Override
    public void displayPhotosInAlbum(Vector<LockAppMediaObj> list) {
        mPhotoList.clear();
        adapter.notifyDataSetChanged();
        mPhotoList.addAll(list);
        adapter.notifyDataSetChanged();
        checkMenuVisible();
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void confirmOnBackPressed() {
        // Dismisses any dialog that is still showing so that a second one does not stack on top of
        // it.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this).
                setMessage(getString(R.string.msg_discard_selected)).
                setPositiveButton(R.string.action_ok, (dialog, id) -> {
                    dialog.cancel();
                    onFinish();
                }).setNegativeButton(R.string.action_no, (dialog, id) -> {
                    dialog.cancel();
                });

        // A non-cancelable dialog can only be closed with its buttons: OK finishes the activity
        // and No keeps the selection.
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void confirmMovePhotosToPrivateVault() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_move_in_media))
                .setMessage(getString(R.string.msg_confirm_to_move_into_private_vault))
                .setPositiveButton(R.string.yes,
                        (dialog, which) -> {
                            dialog.cancel();
                            // Only the Yes button starts the move; the presenter carries it out.
                            presenter.movePhotosToVault();
                        })
                .setNegativeButton(R.string.no,
                        (dialog, which) -> dialog.cancel())
                .setIcon(R.drawable.ic_lock);

        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void showTitleToolbar(String text) {
        // The title is set only when the toolbar view is present.
        if (mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(text);
        }
    }

    public void initViews() {
        ButterKnife.bind(this);

        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;

        mPhotoList = new ArrayList<>();
        // The adapter gets this activity as its listener, so each tap on a photo reaches
        // onPhotoClick and then the presenter.
        adapter = new LockSelectMediaAdapter(this, mPhotoList);
        adapter.mListener = this;

        rvPhotos.setAdapter(adapter);
    }

    /**
     * Reached through the click listener that the view binding installs on btn_ok; the presenter
     * checks the selection before anything is moved.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                presenter.validateBeforeToPrivateVault();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLog.loge("onConfigurationChanged");
        // The null checks guard against these callbacks arriving before initViews has created the
        // adapter.
        if (adapter != null) {
            adapter.unSelectAll();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isMultiWindow, Configuration newConfig) {
        super.onMultiWindowModeChanged(isMultiWindow, newConfig);
        if (adapter != null) {
            adapter.unSelectAll();
        }
    }

    /**
     * Listens for the system configuration-changed broadcast as well as the activity callback, and
     * clears the selection when the action matches.
     */
    public BroadcastReceiver receiverConfigurationChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.loge("receiverConfigurationChanged - onConfigurationChanged");
            if (intent != null && intent.getAction() != null) {
                if (TextUtils.equals(intent.getAction(), "android.intent.action.CONFIGURATION_CHANGED")) {
                    if (adapter != null) {
                        adapter.unSelectAll();
                    }
                }
            }
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Selecting all is delegated to the adapter. Other items fall through to the default
            // handling.
            case R.id.action_select_all:
                if (adapter != null) adapter.selectAll();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
