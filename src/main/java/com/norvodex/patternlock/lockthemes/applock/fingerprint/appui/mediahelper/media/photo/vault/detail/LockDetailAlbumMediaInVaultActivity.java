/*
 * Shows the media of one vault album in a grid and lets the user open an item, or switch to a
 * selection mode to delete or move out several items. User actions from the toolbar, the bottom
 * buttons and the adapter go to a presenter created in onCreate. The view-interface methods here
 * redraw the grid, swap the toolbar icon and open confirmation dialogs. Only one confirmation
 * dialog is tracked at a time, in mConfirmActionDialog. Photos and videos open in separate detail
 * activities, and their result codes decide whether this screen refreshes, stays open or finishes.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.model.LockDetailAlbumPhotoInVaultHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.LockMyDetailPhotoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.presenter.LockMyDetailAlbumPhotoInVaultPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.view.MyDetailAlbumMediaInVaultMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.view.adapter.AppDetailMediaInVaultAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.MyDetailVideoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import java.util.ArrayList;
import java.util.Vector;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockDetailAlbumMediaInVaultActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, MyDetailAlbumMediaInVaultMvpView,
        AppDetailMediaInVaultAdapter.ItfDetailPhotoInVaultListener {

    /**
     * Receives the user actions; it is created and attached to this activity in onCreate and
     * detached in onDestroy.
     */
    public LockMyDetailAlbumPhotoInVaultPresenter mDetailVaultPresenter;

    /**
     * Last result code returned by a detail activity, passed on as this activity's own result in
     * onReturnPhotoVault; it stays 0, which equals RESULT_CANCELED, until a detail activity
     * returns.
     */
    public int mReturnActivityOnResult;
    public View bottomTabs;
    public View contanerBannerAds;
    public RecyclerView rvPhotos;
    public View viewRoot;

    /**
     * The list given to the adapter in onCreate; displayPhotosInAlbum refills this same instance
     * rather than replacing it.
     */
    public ArrayList<LockAppMediaObj> mPhotos;
    public AppDetailMediaInVaultAdapter mAdapter;
    /**
     * The one confirmation dialog being tracked; each confirm method dismisses the previous one
     * before showing a new one, and onDestroy dismisses it.
     */
    public AlertDialog mConfirmActionDialog;

    public AppViewToolBar mToolbar;
    public LockDetailAlbumPhotoInVaultHelper mDetailVaultHelper;

    @Override
    public void displayPhotosInAlbum(Vector<LockAppMediaObj> photos) {
        // Clearing before adding makes the list match photos exactly, then the whole grid is
        // redrawn; an empty vector leaves the grid empty.
        mPhotos.clear();
        mPhotos.addAll(photos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDetailMedia(int index, AppLockMediaAlbum mAlbum) {
        // index addresses the album's media list and is also sent on as indexFocus so the detail
        // screen opens at that item.
        LockAppMediaObj media = mAlbum.getMediaList().get(index);
        Intent it = null;
        int codeIntent = 0;
        // Photos open with request code 1234 and the album under photo_album, videos with 1235
        // under video_album, and onActivityResult branches on these codes; an item that is neither
        // leaves it null, so nothing is launched.
        if (media.isPhoto()) {
            it = new Intent(this, LockMyDetailPhotoActivity.class);
            it.putExtra("indexFocus", index);
            it.putExtra("photo_album", mAlbum);
            codeIntent = 1234;
        } else if (media.isVideo()) {
            it = new Intent(this, MyDetailVideoActivity.class);
            it.putExtra("indexFocus", index);
            it.putExtra("video_album", mAlbum);
            codeIntent = 1235;
        }

        if (it != null) {
            startActivityForResult(it, codeIntent);
        }
    }

    @Override
    public void showTitleToolbar(String title) {
        // The title is set only when the toolbar view exists.
        if (mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(title);
        }
    }

    @Override
    public void loadScreenEditPhotos() {
        // Selection mode: the done icon goes on the right button, the banner container is hidden,
        // the bottom action bar is shown and slid in, and the adapter's selection flag is set,
        // followed by a full redraw so every cell picks it up.
        mToolbar.imgRight.setImageResource(R.drawable.ic_done_white);
        contanerBannerAds.setVisibility(View.GONE);
        bottomTabs.setVisibility(View.VISIBLE);
        MyAnimationUtils.showToTop(this, bottomTabs);

        mAdapter.mIsEnableSelectPhotos = true;
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void loadScreenViewPhotos() {
        // Reverses loadScreenEditPhotos without an animation: edit icon, banner container shown,
        // bottom bar hidden, selection flag cleared.
        mToolbar.imgRight.setImageResource(R.drawable.ic_edit_white_large);
        contanerBannerAds.setVisibility(View.VISIBLE);
        bottomTabs.setVisibility(View.GONE);

        mAdapter.mIsEnableSelectPhotos = false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyPhotoSelected() {
        showToastResource(R.string.msg_please_choose_at_least_one);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the presenter without calling super, so the default back handling does not
        // finish the activity here.
        mDetailVaultPresenter.onBackPressed();
    }

    @Override
    public void confirmOnBackPressed() {
        // Any dialog still showing is dismissed first, so the field never loses track of a visible
        // dialog; the same step opens the other two confirm methods.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.msg_discard_selected));

        // OK closes the dialog and returns to the vault with the stored result through
        // onReturnPhotoVault; No only closes it.
        builder.setPositiveButton(R.string.action_ok, (dialog, which) -> {
            dialog.cancel();
            LockDetailAlbumMediaInVaultActivity.this.onReturnPhotoVault();
        });

        builder.setNegativeButton(R.string.action_no, (dialog, which) -> dialog.cancel());

        // Not cancelable, so back or a touch outside cannot close it; the user has to pick a
        // button.
        builder.setCancelable(false);

        mConfirmActionDialog = builder.show();
    }

    @Override
    public void confirmRemovePhotoSelected() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.title_delete));
        builder.setMessage(getString(R.string.msg_confirm_delete_photo_action));

        // Deletion runs only after the user confirms, and the dialog is cancelled before the
        // presenter starts it.
        builder.setPositiveButton(getString(R.string.action_delete), (dialog, which) -> {
            dialog.cancel();
            mDetailVaultPresenter.deleteAllPhotoSelected();

        });

        builder.setNegativeButton(getString(R.string.action_cancel), CancelDialogClickListener.INSTANCE);

        builder.setCancelable(false);

        mConfirmActionDialog = builder.show();
    }

    @Override
    public void confirmUnlockPhotoSeleted() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.title_move_out));
        builder.setMessage(getString(R.string.msg_confirm_move_out));

        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            dialog.cancel();
            // After the selection is moved out, onClickImgRight clears the select-all flag and
            // asks the presenter to update the current screen.
            mDetailVaultPresenter.unLockAllPhotoSelected();

            onClickImgRight();
        });

        builder.setNegativeButton(R.string.no, CancelDialogClickListener.INSTANCE);

        builder.setCancelable(false);

        mConfirmActionDialog = builder.show();
    }

    @Override
    public void justSelectedAllPhotos() {
        // Only records the flag on the adapter; nothing is redrawn here.
        mAdapter.mIsAllSelectPhotos = true;
    }

    @Override
    public void justUnSelectAllPhotos() {
        mAdapter.mIsAllSelectPhotos = false;
    }

    @Override
    public void loadBannderAds() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Stored for every request code so that onReturnPhotoVault can pass it back later.
        mReturnActivityOnResult = resultCode;
        // A detail screen can report a removed item through the REMOVE_MEDIA_URI extra, and with
        // no intent the presenter gets null; this runs for both request codes before the branching
        // below.
        String mediaDeleteUri = data != null ? data.getStringExtra("REMOVE_MEDIA_URI") : null;
        mDetailVaultPresenter.removeMediaAndRefreshView(mediaDeleteUri);
        // Photo viewer (1234): RESULT_OK finishes; 2322 turns off cached image loading and redraws
        // but stays open; 2323 turns off cached loading and finishes; any other code keeps the
        // screen. For example, resultCode 2323 sets isFinish to true, so finish() runs.
        if (requestCode == 1234) {
            boolean isFinish = false;
            if (resultCode == RESULT_OK) {
                isFinish = true;
            } else if (resultCode == 2322) {
                mAdapter.setLoadImageWithCache(false);
                mAdapter.notifyDataSetChanged();
            } else if (resultCode == 2323) {
                mAdapter.setLoadImageWithCache(false);
                isFinish = true;
            }

            if (isFinish) {
                finish();
            }
        } else if (requestCode == 1235) {
            // Video viewer (1235): RESULT_OK or 2324 finishes, and any other code keeps the
            // screen.
            if (resultCode == RESULT_OK || resultCode == 2324) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_album_photo_in_vault);
        // Order matters: the presenter and helper are set up first; ButterKnife.bind fills
        // viewRoot, rvPhotos and the bottom views before the toolbar and adapter use them; the
        // default screen is loaded before the album is read from the launching intent.
        mDetailVaultPresenter = new LockMyDetailAlbumPhotoInVaultPresenter();
        mDetailVaultPresenter.attachView(this);
        mDetailVaultHelper = new LockDetailAlbumPhotoInVaultHelper(this);
        mDetailVaultPresenter.setDetailAlbumInVaultHelper(mDetailVaultHelper);
        ButterKnife.bind(this);
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.imgRight.setVisibility(View.VISIBLE);

        mPhotos = new ArrayList<>();
        mAdapter = new AppDetailMediaInVaultAdapter(this, mPhotos);
        mAdapter.mListener = this;
        rvPhotos.setAdapter(mAdapter);
        mDetailVaultPresenter.loadDefaultScreen();

        mDetailVaultPresenter.getPhotoAlbumInVault(getIntent());

    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before destruction so its window is not leaked, and the
        // presenter's tasks are cancelled before the view is detached.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
        }
        mConfirmActionDialog = null;
        super.onDestroy();
        mToolbar.mListener = null;
        mDetailVaultPresenter.cancelAllTaskExisted();
        mDetailVaultPresenter.detachView();
    }

    public void onClick(View view) {
        // Every click plays the shared button animation; the ids are the three buttons wired up in
        // the view binding.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.img_trash:
                mDetailVaultPresenter.validateForRemoveAllPhotoSelected();
                break;
            case R.id.img_select_all:
                // Flips the select-all flag, then refreshAllPhotoSelectStatus lets the adapter
                // apply the new value.
                mAdapter.mIsAllSelectPhotos = !mAdapter.mIsAllSelectPhotos;
                mAdapter.refreshAllPhotoSelectStatus();
                break;
            case R.id.img_unlock:
                mDetailVaultPresenter.validateForUnLockAllPhotoSelected();
                break;
        }
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
        // Toggles between view and edit mode: the select-all flag is cleared and refreshed first,
        // then the presenter updates the current screen.
        if (mAdapter != null) {
            mAdapter.mIsAllSelectPhotos = false;
            mAdapter.refreshAllPhotoSelectStatus();
            mDetailVaultPresenter.updateCurrScreen();
        }
    }

    @Override
    public void onMediaClick(LockAppMediaObj media) {
        mDetailVaultPresenter.loadDetail(media);
    }

    @Override
    public void onMediaSelect(LockAppMediaObj media) {
        mDetailVaultPresenter.updateListPhotoSelect(media);
    }

    @Override
    public void onMediaSelectedAll(boolean isSelectedAll, ArrayList<LockAppMediaObj> mDefaultList) {
        // Only the adapter's list reaches the presenter.
        mDetailVaultPresenter.updateAllPhotoSelected(mDefaultList);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onReturnPhotoVault() {
        // The last child result code becomes this activity's result before it closes, for example
        // 0 if no detail screen has returned.
        setResult(mReturnActivityOnResult);
        finish();
    }

}
