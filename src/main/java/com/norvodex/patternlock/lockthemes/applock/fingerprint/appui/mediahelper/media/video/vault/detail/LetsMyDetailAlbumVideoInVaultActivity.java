/*
 * Screen that shows the videos of one vault album and lets the user select some to move out of the
 * vault or delete. It acts as the passive view of a presenter. onCreate wires up the presenter,
 * the helper, the ButterKnife views, the toolbar and the adapter. The presenter then loads the
 * album from the launch intent and drives the screen back through MvpView callbacks such as
 * displayVideoInAlbum and loadScreenEditVideos. Taps from the adapter, the toolbar and the bottom
 * buttons are forwarded to the presenter. The latest confirmation dialog is kept in
 * mConfirmActionDialog so a new prompt can dismiss the old one and onDestroy can close it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail;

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
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.model.DetailAlbumVideoInVaultHelperApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.presenter.mDetailAlbumVideoInVaultPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.MyDetailVideoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.view.MyappDetailAlbumVideoInVaultMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.view.adapter.LockDetailVideoInVaultAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LetsMyDetailAlbumVideoInVaultActivity extends BaseActivityApp
        implements AppViewToolBar.ItfToolbarClickListener,
        MyappDetailAlbumVideoInVaultMvpView,
        LockDetailVideoInVaultAdapter.ItfDetailVideoInVaultListener {


    public mDetailAlbumVideoInVaultPresenter mDetailVaultPresenter;
    public DetailAlbumVideoInVaultHelperApp mDetailVaultHelper;

    public AppViewToolBar mToolbar;

    /**
     * Backing list handed to the adapter in onCreate; displayVideoInAlbum refills this same object
     * instead of reassigning the field.
     */
    public ArrayList<LockAppMediaObj> videoList;
    public AlertDialog mConfirmActionDialog;

    /**
     * Root view filled by ButterKnife; the toolbar wrapper is built from it.
     */
    public View viewRoot;

    public RecyclerView rvVideos;

    /**
     * Bar holding the select-all, unlock and trash buttons; it is visible in edit mode and gone in
     * view mode.
     */
    public View bottomTabs;

    /**
     * Banner container, hidden in edit mode and shown again in view mode.
     */
    public View contanerBannerAds;

    public LockDetailVideoInVaultAdapter mAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_album_video_in_vault);

        mDetailVaultPresenter = new mDetailAlbumVideoInVaultPresenter();
        // The presenter gets this activity as its view and receives the helper before any request
        // reaches it.
        mDetailVaultPresenter.attachView(this);
        mDetailVaultHelper = new DetailAlbumVideoInVaultHelperApp(this);
        mDetailVaultPresenter.setDetailAlbumVideoInVaultHelper(mDetailVaultHelper);


        // Must run before the toolbar is built, because it fills viewRoot, rvVideos and the other
        // bound fields, which stay null until then.
        ButterKnife.bind(this);

        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        // The right toolbar icon switches between view and edit mode; its image is set by
        // loadScreenEditVideos and loadScreenViewVideo.
        mToolbar.imgRight.setVisibility(View.VISIBLE);


        videoList = new ArrayList<>();
        mAdapter = new LockDetailVideoInVaultAdapter(this, videoList);
        mAdapter.setItfDetailVideoInVaultListener(this);
        rvVideos.setAdapter(mAdapter);

        // Runs last because the callbacks the presenter makes into this class use mAdapter,
        // mToolbar and the bound views, all of which are set up above.
        mDetailVaultPresenter.loadDefaultScreen();
        mDetailVaultPresenter.getVideoAlbumInVault(getIntent());
    }


    @Override
    public void onDestroy() {
        // Closes any dialog that is still showing so it does not outlive the window, then unhooks
        // the adapter and toolbar listeners, cancels presenter tasks and detaches the view.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
        }
        mConfirmActionDialog = null;
        super.onDestroy();
        mAdapter.setItfDetailVideoInVaultListener(null);
        mToolbar.mListener = null;
        mDetailVaultPresenter.cancelAllTaskExisted();
        mDetailVaultPresenter.detachView();
    }

    @Override
    public void loadBannderAds() { }

    @Override
    public void onBackPressed() {
        mDetailVaultPresenter.onBackPressed();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
        // Clears the select-all flag and repaints the selections before asking the presenter to
        // update the current screen; confirmUnlockVideoSeleted reuses this after a move-out.
        mAdapter.mIsAllSelectVideos = false;
        mAdapter.refreshAllVideoSelectStatus();
        mDetailVaultPresenter.updateCurrScreen();
    }


    public void onClick(View view) {
        // Bound to the three bottom buttons by the view binding, and each tap plays the click
        // animation first. Select-all flips the adapter flag (false becomes true on the first tap)
        // and refreshes the selections. Unlock and trash instead let the presenter validate the
        // selection, which leads either to emptyVideoSelected or to a confirmation dialog.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.img_select_all:
                mAdapter.mIsAllSelectVideos = !mAdapter.mIsAllSelectVideos;
                mAdapter.refreshAllVideoSelectStatus();
                break;

            case R.id.img_unlock:
                mDetailVaultPresenter.validateForUnLockAllVideoSelected();
                break;

            case R.id.img_trash:
                mDetailVaultPresenter.validateForRemoveAllVideoSelected();
                break;
        }
    }

    @Override
    public void onVideoClick(LockAppMediaObj videoObj) {
        mDetailVaultPresenter.loadDetailVideo(videoObj);
    }

    @Override
    public void onVideoSelect(LockAppMediaObj videoObj) {
        mDetailVaultPresenter.updateListVideoSelect(videoObj);
    }

    @Override
    public void onVideoSelectedAll(boolean mIsSelectedAllVideos, ArrayList<LockAppMediaObj> mListVideo) {
        // Only the list reaches the presenter; the boolean argument is not passed on.
        mDetailVaultPresenter.updateAllVideoSelected(mListVideo);
    }



    @Override
    public void showTitleToolbar(String vaultName) {
        if(mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(vaultName);
        }
    }

    @Override
    public void justSelectedAllVideos() {
        // Updates only the adapter flag without redrawing the items, so the next select-all toggle
        // starts from the state the presenter reports.
        mAdapter.mIsAllSelectVideos = true;
    }

    @Override
    public void justUnSelectAllVideos() {
        mAdapter.mIsAllSelectVideos = false;
    }

    @Override
    public void confirmOnBackPressed() {
        // Replaces any showing dialog with a discard prompt that cannot be cancelled by tapping
        // outside it. OK finishes the screen through onReturnVideoVault, and No just closes the
        // prompt.
        if(mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.msg_discard_selected))
                .setPositiveButton(R.string.action_ok, (dialog, i) -> {
                    dialog.cancel();
                    onReturnVideoVault();
                })
                .setNegativeButton(R.string.action_no, CancelDialogOnClickListenerAlt.INSTANCE);

        builder.setCancelable(false);
        mConfirmActionDialog = builder.create();
        // If show throws, the exception is printed and not rethrown, so the screen keeps running
        // without the prompt.
        try {
            mConfirmActionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReturnVideoVault() {
        finish();
    }

    @Override
    public void displayVideoInAlbum(ArrayList<LockAppMediaObj> listVideo) {
        // Refills the shared list in place and repaints the whole adapter.
        videoList.clear();
        videoList.addAll(listVideo);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadScreenEditVideos() {
        // Edit mode shows the done icon, hides the ads, slides in the bottom bar and enables item
        // selection; loadScreenViewVideo reverses each of these except the animation.
        mToolbar.imgRight.setImageResource(R.drawable.ic_done_white);
        contanerBannerAds.setVisibility(View.GONE);

        bottomTabs.setVisibility(View.VISIBLE);
        MyAnimationUtils.showToTop(this, bottomTabs);
        mAdapter.mIsEnableSelectVideos = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadScreenViewVideo() {
        mToolbar.imgRight.setImageResource(R.drawable.ic_edit_white_large);
        contanerBannerAds.setVisibility(View.VISIBLE);

        bottomTabs.setVisibility(View.GONE);
        mAdapter.mIsEnableSelectVideos = false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyVideoSelected() {
        showToastResource(R.string.msg_please_choose_at_least_one);
    }

    @Override
    public void confirmRemoveVideoSelected() {
        // Uses the same single-dialog pattern as the back prompt; only the Delete button calls
        // deleteAllVideoSelected, and setCancelable(false) forces the user to choose.
        if(mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_delete))
                .setMessage(getString(R.string.msg_confirm_delete_video_action))
                .setPositiveButton(getString(R.string.action_delete), (dialog, i) -> {
                    dialog.cancel();
                    mDetailVaultPresenter.deleteAllVideoSelected();
                })
                .setNegativeButton(getString(R.string.action_cancel), (dialog, i) -> {
                    dialog.cancel();
                });
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void confirmUnlockVideoSeleted() {
        if(mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_move_out))
                .setMessage(getString(R.string.msg_confirm_move_out))
                .setPositiveButton(R.string.yes, (dialog, i) -> {
                    dialog.cancel();
                    // After the selection is moved out, onClickImgRight clears select-all and
                    // updates the screen, just as a tap on the toolbar button would.
                    mDetailVaultPresenter.unLockAllVideoSelected();
                    onClickImgRight();
                })
                .setNegativeButton(R.string.no, CancelDialogOnClickListener.INSTANCE);
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void loadDetailVideo(int position, AppLockMediaAlbum videoAlbum) {
        // Opens the single-video viewer at the tapped index within the album; request code 1234
        // lets onActivityResult recognise the result.
        Intent intent = new Intent(this, MyDetailVideoActivity.class);
        intent.putExtra("indexFocus", position);
        intent.putExtra("video_album", videoAlbum);
        startActivityForResult(intent, 1234);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the viewer's request, RESULT_OK closes this screen too. Result 2324 carries a
        // REMOVE_MEDIA_URI extra, and the presenter drops that video and redraws. Other codes are
        // ignored.
        switch (requestCode) {
            case 1234:
                if(resultCode == RESULT_OK) {
                    finish();
                } else if(resultCode == 2324) {
                    String mediaUri = data.getStringExtra("REMOVE_MEDIA_URI");
                    mDetailVaultPresenter.removeVideoAndRefreshView(mediaUri);
                }
                break;
        }
    }
}
