/*
 * Pager screen for a list of locked photos, split MVP-style with MyPhotoDetailPresenter. Taps are
 * forwarded to the presenter, and the presenter answers through the PhotoDetailMvpViewApp methods
 * here to fill the pager, open dialogs or report a removal or unlock. onCreate sets the
 * overridable layout, builds the presenter and helper, binds views in initViews, and only then
 * lets the presenter read the intent. currentPhoto follows the selected page, while
 * mReturnActivityOnResult and mBackIntent collect the result sent on back. mConfirmActionDialog is
 * a single dialog slot that each new dialog takes over.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.Apppresenter.MyPhotoDetailPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.model.AppPhotoDetailHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.view.PhotoDetailMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.view.adapter.AppSlidingImageAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.Vector;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

import unnamed.CommonUtils;

public class MyAppDetailPhotoActivity extends BaseActivityApp implements
        AppViewToolBar.ItfToolbarClickListener,
        PhotoDetailMvpViewApp, AppSlidingImageAdapter.ItfSlidingImageListener{
    public View viewRoot;
    public ViewPager pagerPhotos;
    public View bottomTabs;
    public View viewMoreActions;

    public AppViewToolBar toolBar;

    public LockAppMediaObj currentPhoto;
    public Vector<LockAppMediaObj> mPhotos;

    /**
     * Starts at 0, which equals RESULT_CANCELED, so backing out with no change returns a cancelled
     * result.
     */
    public int mReturnActivityOnResult;
    public Intent mBackIntent;

    //region Model helper
    public AppPhotoDetailHelper mPhotoDetailHelper;
    public MyPhotoDetailPresenter mPhotoDetailPresenter;
    public AppSlidingImageAdapter mAdapter;
    //endregion Model helper

    public AlertDialog mConfirmActionDialog;

    /**
     * ButterKnife fills viewRoot, pagerPhotos, bottomTabs and viewMoreActions here, so nothing may
     * touch them before this call; subclasses must call super first.
     */
    public void initViews() {
        ButterKnife.bind(this);
        toolBar = new AppViewToolBar(this, viewRoot);
        toolBar.imgRight.setVisibility(View.INVISIBLE);
        toolBar.mListener = this;
        toolBar.setBackGround(R.drawable.gradient_violet_selector);

        //region Initi adapter for Photo
        mPhotos = new Vector<>();
        // The adapter keeps this same Vector, so later loads mutate it in place and only need
        // notifyDataSetChanged, never a new adapter.
        mAdapter = new AppSlidingImageAdapter(this, mPhotos);
        mAdapter.setItfSlidingImageListener(this);
        pagerPhotos.setAdapter(mAdapter);
        pagerPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every swipe sends the new index to the presenter, moves currentPhoto and the
                // title to that page, and closes the more-actions panel.
                mPhotoDetailPresenter.updateCurIdFocus(i);
                currentPhoto = mPhotos.get(i);
                toolBar.showTextTitle(currentPhoto.getRealName());

                //Hide more viewAction
                viewMoreActions.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //endregion Initi adapter for Photo
    }

    //region Impl - ToolBar onClick
    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void onBackPressed() {
        // 2323: a photo was removed or unlocked, its uri goes back in mBackIntent
        if (mReturnActivityOnResult == 2323) {
            setResult(2323, mBackIntent);
        } else {
            // Any code other than 2323 is returned without an intent, for example 0 by default or
            // 2322 after a refresh.
            setResult(mReturnActivityOnResult);
        }
        super.onBackPressed();
    }
    //endregion Impl - ToolBar onClick

    //region Impl - callbackFromSliding
    @Override
    public void showPhotoFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            // Going full screen also hides the more-actions panel, but leaving it restores only
            // the tabs and toolbar, so the panel stays closed.
            ViewHideUtils.setVisibility(View.GONE, viewMoreActions, bottomTabs, toolBar.toolbar);
        } else {
            ViewHideUtils.setVisibility(View.VISIBLE, bottomTabs, toolBar.toolbar);
        }
    }

    @Override
    public void onTapInPhoto() {
        // Single and double taps make the same presenter call, and the resulting state comes back
        // through showPhotoFullScreen.
        mPhotoDetailPresenter.showPhotoFullScreen();
    }

    @Override
    public void onDoubleTapInPhoto() {
        mPhotoDetailPresenter.showPhotoFullScreen();
    }
    //endregion Impl - callbackFromSliding

    //region PhotoDetailMvpViewApp interface
    @Override
    public void displayPhotos(Vector<LockAppMediaObj> allPhotos, int index) {
        // index must be in 0..size-1 of allPhotos; with three photos an index of 3, or any index
        // on an empty list, makes get throw.
        if (mPhotos == null) {
            mPhotos = new Vector<>();
        }
        mPhotos.clear();
        mPhotos.addAll(allPhotos);

        currentPhoto = mPhotos.get(index);
        mAdapter.notifyDataSetChanged();
        pagerPhotos.setCurrentItem(index);
        toolBar.showTextTitle(currentPhoto.getRealName());
    }

    @Override
    public void refreshPhotos(Vector<LockAppMediaObj> allPhotos, int index) {
        Timber.d(CommonUtils.concatInt("idFocuse show: ", index));
        // Unlike displayPhotos this has no null guard, so it expects initViews to have created
        // mPhotos.
        mPhotos.clear();
        mPhotos.addAll(allPhotos);
        currentPhoto = mPhotos.get(index);
        mAdapter.notifyDataSetChanged();
        pagerPhotos.setCurrentItem(index);
        toolBar.showTextTitle(currentPhoto.getRealName());

        // A refresh after a removal sets the code back to 2322, and from then on back sends no
        // intent even though mBackIntent is still set.
        mReturnActivityOnResult = 2322;
    }

    @Override
    public void shareCurrPhotoViaOtherApps() {
        // Taps that come too close together are ignored, so only one chooser opens.
        if (!ViewHideUtils.isFastDoubleClick()) {
            Uri uri = Utils.getFileUri(getContext(), currentPhoto.getUri());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(Intent.createChooser(intent, getString(R.string.title_share)));
        }
    }

    @Override
    public void confirmRemoveCurrPhoto() {
        // Only one dialog is tracked; a still-visible one is closed before the new one replaces it
        // in the field.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()){
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder
                .setTitle(getString(R.string.title_delete))
                .setMessage(getString(R.string.msg_confirm_delete_photo_action))
                .setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The photo removed is whatever currentPhoto is when the button is
                        // pressed, not necessarily the one shown when the dialog opened.
                        mPhotoDetailPresenter.removePhoto(currentPhoto);
                    }
                })
                .setNegativeButton((getString(R.string.action_cancel)), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false);

        mConfirmActionDialog = dialogBuilder.show();
    }

    @Override
    public void confirmUnlockCurrPhoto() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()){
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder
                .setTitle(getString(R.string.title_move_out))
                .setMessage(getString(R.string.msg_confirm_move_out))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Unlocking, like removing, acts on currentPhoto at the moment of
                        // confirmation.
                        mPhotoDetailPresenter.unlockPhoto(currentPhoto);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false);

        mConfirmActionDialog = dialogBuilder.show();
    }

    @Override
    public void removePhotoSuccess(LockAppMediaObj obj) {
        // A new intent is made on every success, so only the last removed or unlocked photo's uri
        // is returned under REMOVE_MEDIA_URI.
        mBackIntent = new Intent();
        mBackIntent.putExtra("REMOVE_MEDIA_URI", obj.getUri());
        mReturnActivityOnResult = 2323;
    }

    @Override
    public void unlockPhotoSuccess(LockAppMediaObj obj) {
        mBackIntent = new Intent();
        mBackIntent.putExtra("REMOVE_MEDIA_URI", obj.getUri());
        mReturnActivityOnResult = 2323;
    }

    @Override
    public void emptyPhoto() {
        // Ends at once with RESULT_OK (-1) and bypasses onBackPressed, so a pending 2323 code and
        // its intent are not sent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loadDetailInfoPhoto(LockAppMediaObj obj) {
        viewMoreActions.setVisibility(View.GONE);

        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()){
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // The message template starts with a newline and a tab, then info_photo_detail_1; it is
        // filled with the readable size, the second label after a blank line, and the formatted
        // modification time.
        StringBuilder strBuilder = CommonUtils.newBuilderFromText("\n\t").append(getString(R.string.info_photo_detail_1));
        String createByAdditional = getString(R.string.info_photo_detail_2);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder
                .setTitle(obj.getRealName())
                .setMessage(TextHideUtils.format(strBuilder.toString(),
                        MyAppLockDataFileManager.readableFileSize(obj.getSize()),
                        "\n\n" + createByAdditional,
                        Utils.formatDateTime(obj.getLastModifyDated())
                ))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = dialogBuilder.create();
        // It is stored in the shared slot so that a later dialog or onDestroy can dismiss it.
        mConfirmActionDialog = alertDialog;
        alertDialog.show();
    }

    //endregion PhotoDetailMvpViewApp interface

    //region onClickListener
    public void onClick(View view) {
        // Every tap plays the click animation before its action is dispatched.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.img_unlock:
                // When the panel is open, the first tap on unlock, trash or share only closes it,
                // and a second tap is needed to act.
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.confirmUnlockCurrPhoto();
                }
                break;
            case R.id.img_trash:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.confirmForRemoveCurrPhoto();
                }
                break;
            case R.id.img_share:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.shareImageViaSocialApps();
                }
                break;

            case R.id.img_more:
                // The presenter decides whether to toggle the panel; it comes back through
                // loadMoreActions.
                mPhotoDetailPresenter.loadMorActionWithThisPhoto();
                break;
            // ViewMoreAction
            case R.id.btn_detail:
                mPhotoDetailPresenter.loadDetailPhotoInfo(currentPhoto);
                break;

            case R.id.btn_rotate_right:
                viewMoreActions.setVisibility(View.GONE);
                // Rotation needs a positive size; zero-size entries get a not-available toast
                // instead, and the panel is hidden either way.
                if (currentPhoto.getSize() > 0) {
                    mPhotoDetailPresenter.rotateRight(currentPhoto);
                } else {
                    showToastResource(R.string.feature_not_avaiable);
                }
                break;
            case R.id.btn_rotate_left:
                viewMoreActions.setVisibility(View.GONE);
                if (currentPhoto.getSize() > 0) {
                    mPhotoDetailPresenter.rotateLeft(currentPhoto);
                } else {
                    showToastResource(R.string.feature_not_avaiable);
                }
                break;

            default:
                break;
        }
    }

    /**
     * The name sounds like a plain check, but this also hides a visible panel with an animation
     * before returning true.
     */
    public final boolean isViewMoreActionShowing() {
        if (viewMoreActions.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            viewMoreActions.setVisibility(View.GONE);
            MyAnimationUtils.hideToBottomFrom50Percent(this, viewMoreActions);
            return true;
        }
    }

    @Override
    public void loadMoreActions() {
        // Toggles the panel: a visible one slides down and a hidden one slides up.
        if (viewMoreActions.getVisibility() == View.VISIBLE){
            viewMoreActions.setVisibility(View.GONE);
            MyAnimationUtils.hideToBottomFrom50Percent(this, viewMoreActions);
        } else {
            viewMoreActions.setVisibility(View.VISIBLE);
            MyAnimationUtils.showToTop(this, viewMoreActions);
        }

    }
    //endregion onClickListener

    //region Other overider
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses choose the layout through getLayoutResId; it must be set before initViews
        // binds views from it.
        setContentView(getLayoutResId());

        mPhotoDetailPresenter = new MyPhotoDetailPresenter();
        mPhotoDetailPresenter.attachView(this);
        mPhotoDetailHelper = new AppPhotoDetailHelper(this);
        mPhotoDetailPresenter.setPhotoDetailHelper(mPhotoDetailHelper);

        initViews();
        // Runs last because presenter callbacks such as displayPhotos use the adapter, pager and
        // toolbar created above.
        mPhotoDetailPresenter.getAlbumAndPhotoFocus(getIntent());
    }

    @Override
    public void onDestroy() {
        // The open dialog is closed, and the toolbar and adapter listeners are cleared so they
        // stop calling this activity. Pending presenter work is cancelled before the view is
        // detached.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
        }
        mConfirmActionDialog = null;
        super.onDestroy();
        toolBar.mListener = null;
        mAdapter.mListener = null;
        mPhotoDetailPresenter.onCancelTask();
        mPhotoDetailPresenter.detachView();
    }

    public int getLayoutResId() {
        return R.layout.activity_photo_detail;
    }

    //endregion Other overider
}
