/*
 * Lists the device's media albums so the user can open one or select several to move into the
 * private vault. On each resume it requests storage permission and asks the presenter to load
 * albums of the type given in the TYPE extra. The presenter answers through loadGalleryAlbums or
 * emptyGallery, which refill the list the adapter was given. Selection state lives in the adapter:
 * the menu, the done action and the confirm dialog read and change it, and refreshMenuStatus then
 * syncs the menu titles and the done button.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.model.AppLockGalleryMediaHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.presenter.GalleryLockMediaPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.LockSelectMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.view.MyGalleryLockMediaMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.view.adapter.GalleryLockMediaAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;
import com.utility.files.FileUtilsApp;

import java.util.ArrayList;
import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class GalleryAppMediaActivity extends AppBaseMediaActivity
        implements AppViewToolBar.ItfToolbarClickListener, MyGalleryLockMediaMvpView, GalleryLockMediaAdapter.ItfGalleryPhotoListener {

    public AppViewToolBar mToolbar;

    public MyEmptyRecyclerView rvGallery;
    public UseEmptyView emptyView;
    public View viewRoot;
    /**
     * Created here and handed to the adapter, then cleared and refilled in place so that the
     * adapter's reference stays valid.
     */
    public ArrayList<AppLockMediaAlbum> mPairAlbums;
    public GalleryLockMediaAdapter mAdapter;
    public GalleryLockMediaPresenter mGalleryPresenter;
    public AppLockGalleryMediaHelper mGalleryHelper;
    /**
     * Passed unchanged to the presenter on every load; it is null when the intent has no TYPE
     * extra.
     */
    public String mMediaType;
    public Menu mMenu;
    public ImageView btnSelectDone;
    /**
     * Holds the confirmation dialog currently shown, either the SD card prompt or the move
     * confirmation, so it can be dismissed before a new one opens or on destroy.
     */
    public AlertDialog mConfirmActionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_photo);
        // The presenter is created and attached here, before the first resume, which is where
        // album loading starts.
        mGalleryPresenter = new GalleryLockMediaPresenter(getContext());
        mGalleryPresenter.attachView(this);
        mGalleryHelper = new AppLockGalleryMediaHelper(this);
        mGalleryPresenter.setGalleryHelper(mGalleryHelper);
        mMediaType = getIntent().getStringExtra("TYPE");
        ButterKnife.bind(this);
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.title_gallery));
        mPairAlbums = new ArrayList<>();

        mAdapter = new GalleryLockMediaAdapter(this, mPairAlbums);
        mAdapter.mListener = this;
        rvGallery.setAdapter(mAdapter);
        rvGallery.setEmptyView(emptyView);
        mGalleryPresenter.checkForLoadBannerAds();
        // Installs the toolbar as the action bar, which onCreateOptionsMenu then fills with the
        // selection menu.
        setSupportActionBar(mToolbar.toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_gallery_select, menu);
        // Keeps the menu for later updates; until this runs, checkMenuVisible and
        // refreshMenuStatus return early.
        mMenu = menu;
        checkMenuVisible();
        return true;
    }

    /**
     * Shows the select-folder and select-all items only when at least one album is loaded, so an
     * empty gallery offers no selection actions.
     */
    public final void checkMenuVisible() {
        if (mMenu == null) {
            return;
        }

        MenuItem miSelectFolder;
        boolean isVisible = false;
        if (!AppLockUtils.isEmptyList(mPairAlbums)) {
            isVisible = true;
            miSelectFolder = mMenu.findItem(R.id.action_select_folder);
        } else {
            miSelectFolder = mMenu.findItem(R.id.action_select_folder);
        }

        miSelectFolder.setVisible(isVisible);
        mMenu.findItem(R.id.action_select_all).setVisible(isVisible);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy. The adapter and toolbar listeners are
        // then cleared so neither calls back into the finished activity, and the presenter is
        // detached last.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
        }
        mConfirmActionDialog = null;
        super.onDestroy();
        mAdapter.mListener = null;
        mToolbar.mListener = null;
        mGalleryPresenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_select_folder) {
            // Flips selection mode; refreshMenuStatus then swaps the folder item title and shows
            // or hides the done button.
            mAdapter.setSelectionMode(!mAdapter.isSelectionMode());
            refreshMenuStatus();
            return true;
        }

        if(id == R.id.action_select_all) {
            // Select-all always turns selection mode on. The selection is stored as position
            // strings: with three albums it becomes "0", "1", "2", and a further press while all
            // three are selected empties it.
            mAdapter.mIsSelectionMode = true;
            // Toggle between selecting every album and none
            if (mAdapter.mItemSelected.size() == mAdapter.mMediaAlbums.size()) {
                mAdapter.mItemSelected.clear();
            } else {
                mAdapter.mItemSelected.clear();
                for (int i = 0; i < mAdapter.mMediaAlbums.size(); i++) {
                    mAdapter.mItemSelected.add(String.valueOf(i));
                }
            }
            mAdapter.notifyDataSetChanged();
            refreshMenuStatus();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void refreshMenuStatus() {
        if (mMenu == null || mAdapter == null) {
            return;
        }

        if (mAdapter.mIsSelectionMode) {
            btnSelectDone.setVisibility(View.VISIBLE);
            mMenu.findItem(R.id.action_select_folder).setTitle(R.string.action_cancel_select_folder);
        } else {
            btnSelectDone.setVisibility(View.GONE);
            mMenu.findItem(R.id.action_select_folder).setTitle(R.string.action_select_folder);
        }

        // The item reads "deselect all" only in selection mode with every album selected; the null
        // check guards the size comparison.
        if (mAdapter.mIsSelectionMode && mAdapter.mMediaAlbums != null
                && mAdapter.mItemSelected.size() == mAdapter.mMediaAlbums.size()) {
            mMenu.findItem(R.id.action_select_all).setTitle(R.string.action_deselect_all);
        } else {
            mMenu.findItem(R.id.action_select_all).setTitle(R.string.action_select_all);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects changes made while this screen was in the
        // background.
        getGalleryAlbums();
    }

    @SuppressLint("CheckResult")
    public void getGalleryAlbums() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(isGranted -> {
                    // Albums load only after storage permission is granted; a refusal shows a
                    // toast and closes the screen.
                    if (isGranted) {
                        mGalleryPresenter.getGalleryAlbums(mMediaType);
                        // Above API level 21, if an SD card is present without a granted tree URI
                        // permission, the loading dialog is hidden and the user is offered the
                        // system folder picker. Its result returns under request code 113.
                        if (Build.VERSION.SDK_INT > 21) {
                            if (FileUtilsApp.isExistSDCard(GalleryAppMediaActivity.this)
                                    && !FileUtilsApp.isHavePermissionWithTreeUri(GalleryAppMediaActivity.this)) {
                                dismissLoadingDialog();
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle(R.string.title_notice);
                                builder.setMessage(R.string.grant_access_sdcard_permission);
                                builder.setNegativeButton(getString(R.string.action_no_thank), (dialog, which) -> dialog.cancel());
                                builder.setPositiveButton(getString(R.string.action_yes), (dialog, which) -> {
                                    dialog.cancel();
                                    startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 113);
                                });
                                mConfirmActionDialog = builder.show();
                            }
                        }
                    } else {
                        Utils.showToastResId(this, R.string.msg_alert_not_grant_storage_permissions);
                        finish();
                    }
                }, throwable -> {
                    // A failed permission request is only logged and no albums are loaded.
                    DebugLog.loge(throwable.getMessage());
                });
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void loadGalleryAlbums(ArrayList<AppLockMediaAlbum> photoAlbums) {
        // The list is refilled in place because the adapter was given this same list instance;
        // checkMenuVisible then reveals the selection items.
        mPairAlbums.clear();
        mPairAlbums.addAll(photoAlbums);
        mAdapter.notifyDataSetChanged();
        checkMenuVisible();
    }

    @Override
    public void emptyGallery() {
        // Clearing the list and refreshing the menu hides the selection actions when nothing is
        // found.
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                View vBottomAd = emptyView.getViewCenterAd();
                vBottomAd.getVisibility();
            }
        });
        checkMenuVisible();
    }

    @Override
    public void onAlbumClick(AppLockMediaAlbum photoAlbum) {
        // The album goes to the selection screen under the photo_album extra, and request code
        // 9999 routes its result back to onActivityResult.
        Intent intent = new Intent(this, LockSelectMediaActivity.class);
        intent.putExtra("photo_album", photoAlbum);
        startActivityForResult(intent, 9999);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful album selection closes this screen as well. The folder picker result under
        // code 113 is passed to FileUtilsApp for processing.
        if(requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            finish();
        } else if(requestCode == 113) {
            FileUtilsApp.processRequestTreeUriPermissionResult(GalleryAppMediaActivity.this, requestCode, resultCode, data);
        }
    }

    @Override
    public void loadBannerAds() {
    }

    public void onSelectDone() {
        List<Integer> itemSelected = new ArrayList<>();
        // With no adapter, the empty local list is checked instead, so the toast appears rather
        // than the dialog. Otherwise the adapter's selection must hold at least one item.
        if(Utils.isEmptyList(mAdapter != null ? mAdapter.getItemSelected() : itemSelected)) {
            AppLockUtils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
            return;
        }

        confirmMovePhotosToPrivateVault();
    }

    public void confirmMovePhotosToPrivateVault() {
        // Any dialog still showing is dismissed first, so only one confirmation is open at a time.
        if(mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_move_in_media));
        builder.setMessage(getString(R.string.msg_confirm_to_move_into_private_vault));
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            dialog.cancel();
            // The selection is passed to the presenter before it is cleared below. Selection mode
            // is then switched off and the list and menu are redrawn.
            mGalleryPresenter.moveMediaToVault(mAdapter.getItemSelected());
            mAdapter.mIsSelectionMode = false;
            if (!mAdapter.mIsSelectionMode) {
                mAdapter.mItemSelected.clear();
            }
            mAdapter.notifyDataSetChanged();
            refreshMenuStatus();
        });
        builder.setNegativeButton(R.string.no, (dialog, which) -> {
            dialog.cancel();
        });
        builder.setIcon(R.drawable.ic_lock);
        // The dialog is not cancelable, so the user must answer yes or no.
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }
}
