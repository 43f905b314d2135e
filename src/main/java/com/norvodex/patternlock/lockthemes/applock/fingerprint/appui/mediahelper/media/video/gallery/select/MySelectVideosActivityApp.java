/*
 * Lets the user pick videos from a gallery album in a grid and confirm moving them into a private
 * vault. onCreate creates the presenter and attaches this activity as its view, hands it the
 * AppSelectHideVideosHelper, builds the views, then asks the presenter to load from the launching
 * intent. The presenter calls back through the view methods to fill the grid, set the title and
 * show prompts, while taps on videos, the OK button and back are forwarded to it. One dialog field
 * tracks whichever confirmation is on screen, and onDestroy tears it down with the listeners.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.model.AppSelectHideVideosHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.presenter.AppSelectVideosmyPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.view.SelectAlbumVideosMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.view.adapter.GetSelectVideoAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MySelectVideosActivityApp extends BaseActivityApp
        implements AppViewToolBar.ItfToolbarClickListener, SelectAlbumVideosMvpViewApp,
        GetSelectVideoAdapter.ItfSelectVideoListener {

    /**
     * Filled by the generated binding class when ButterKnife.bind runs in initViews, so it is null
     * before that.
     */
    public View viewRoot;

    public RecyclerView rvVideos;

    public AppViewToolBar mToolbar;
    /**
     * The same list object is given to the adapter in initViews and is later refilled in place.
     */
    public ArrayList<LockAppMediaObj> mPairVideos;
    public GetSelectVideoAdapter selectVideoAdapter;
    /**
     * Holds at most one confirmation dialog at a time, either the move or the discard prompt.
     */
    public AlertDialog mConfirmActionDialog;
    public AppSelectVideosmyPresenter mSelectVideoPresenter;

    public AppSelectHideVideosHelper mSelectVideosHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_videos);
        mSelectVideoPresenter = new AppSelectVideosmyPresenter(this);
        mSelectVideoPresenter.attachView(this);

        mSelectVideosHelper = new AppSelectHideVideosHelper(this);
        mSelectVideoPresenter.setGetAlbumVideoAndMoveToVaultResult(mSelectVideosHelper);

        // Runs before the load request, so mPairVideos and the adapter exist if the presenter
        // calls displayVideosInAlbum straight away.
        initViews();
        mSelectVideoPresenter.getPhotoInAlbums(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still on screen so it is not left attached to a destroyed activity.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
        }
        mConfirmActionDialog = null;
        // Clears the references the toolbar and adapter keep back to this activity before the
        // presenter is detached.
        mToolbar.mListener = null;
        selectVideoAdapter.mListener = null;
        mSelectVideoPresenter.detachView();
    }

    public void initViews() {
        // Must come first, because AppViewToolBar below is built from viewRoot, which the binding
        // sets.
        ButterKnife.bind(this);

        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mPairVideos = new ArrayList<>();
        selectVideoAdapter = new GetSelectVideoAdapter(this, mPairVideos);
        selectVideoAdapter.mListener = this;
        // The number of grid columns comes from an integer resource, so it can differ per
        // configuration.
        rvVideos.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.span_count_gallery)));
        rvVideos.setAdapter(selectVideoAdapter);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen by itself, and closing in
        // this class goes through onFinish.
        mSelectVideoPresenter.onBackPressed();
    }

    /**
     * Wired to the OK button by the binding class. The click animation plays on whatever view is
     * passed in before its id is checked.
     */
    public void onClick(View v) {
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (v.getId()) {
            case R.id.btn_ok: {
                mSelectVideoPresenter.validateBeforeToPrivateVault();
            }
        }
    }

    @Override
    public void onVideoClick(LockAppMediaObj pair) {
        mSelectVideoPresenter.updateListVideoNeedPrivate(pair);
    }

    @Override
    public void onFinish() {
        finish();
    }


    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void displayVideosInAlbum(ArrayList<LockAppMediaObj> mListVideos) {
        // Clears and refills the existing list instead of assigning a new one, then tells the
        // adapter the whole data set changed.
        mPairVideos.clear();
        mPairVideos.addAll(mListVideos);
        selectVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTitleToolBar(String title) {
        // Skips setting the title when the toolbar view is missing.
        if (mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(title);
        }
    }

    @Override
    public void emptyVideoNeedPrivate() {
        AppLockUtils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }

    @Override
    public void confirmMoveVideoToPrivateVault() {
        // Closes any earlier prompt first so the field never loses track of a dialog that is still
        // showing.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.title_move_in_media))
                        .setMessage(getString(R.string.msg_confirm_to_move_into_private_vault))
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            // Closes the prompt before the presenter starts the move.
                            dialog.cancel();
                            mSelectVideoPresenter.moveVideosToVault();
                        })
                        .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel())
                        .setIcon(R.drawable.ic_lock);

        // With the dialog not cancelable, back and outside taps are ignored, and only Yes or No
        // closes it.
        dialogBuilder.setCancelable(false);
        mConfirmActionDialog = dialogBuilder.show();
    }

    @Override
    public void confirmOnBackPressed() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // Asks whether to drop the current selection, and OK finishes the activity through
        // onFinish.
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.msg_discard_selected))
                        .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                            dialog.cancel();
                            onFinish();
                        })
                        .setNegativeButton(R.string.action_no, (dialog, which) -> dialog.cancel());

        dialogBuilder.setCancelable(false);
        mConfirmActionDialog = dialogBuilder.show();
    }
}
