/*
 * Shows a vault album's photos one per page in a ViewPager and lets the user delete, move out,
 * share, rotate or inspect the photo on screen. onCreate wires an AppPhotoDetailPresenter to this
 * view and to a MyAppPhotoDetailHelper, binds the views, then asks the presenter to read the album
 * and focus from the launch Intent. The presenter replies through view callbacks such as
 * displayPhotos, confirmRemoveCurrPhoto and removePhotoSuccess. currentPhoto follows the selected
 * page and is the photo the actions work on. mReturnActivityOnResult and mBackIntent gather what
 * onBackPressed reports to the caller.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo;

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
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.model.MyAppPhotoDetailHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.presenter.AppPhotoDetailPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.AppPhotoDetailMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.adapter.LockMySlidingImageAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.Vector;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

import unnamed.CommonUtils;

public class LockMyDetailPhotoActivity extends BaseActivityApp
            implements AppViewToolBar.ItfToolbarClickListener, AppPhotoDetailMvpView, LockMySlidingImageAdapter.ItfSlidingImageListener {

    public View bottomTabs;
    public ViewPager pagerPhotos;
    public View viewMoreActions;

    /**
     * One slot shared by the delete, move-out and detail dialogs; each of those dismisses whatever
     * the slot still holds before showing its own, so only one is on screen.
     */
    public AlertDialog mConfirmActionDialog;
    /**
     * Result code for onBackPressed: 0 until refreshPhotos sets 2322, and 2323 once a photo has
     * been removed or moved out, which also fills mBackIntent.
     */
    public int mReturnActivityOnResult;

    public LockAppMediaObj currentPhoto;

    public AppPhotoDetailPresenter mPhotoDetailPresenter;
    public MyAppPhotoDetailHelper mPhotoDetailHelper;
    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place;
     * replacing it would leave the pager showing the old list.
     */
    public Vector<LockAppMediaObj> mPhotos;
    public LockMySlidingImageAdapter mAdapter;
    public Intent mBackIntent;

    public View viewRoot;
    public AppViewToolBar toolbar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mPhotoDetailPresenter = new AppPhotoDetailPresenter();
        // The view is attached and the helper set before getAlbumAndPhotoFocus, and initViews runs
        // before it too, because the presenter's answers touch mAdapter, pagerPhotos and toolbar.
        mPhotoDetailPresenter.attachView(this);
        mPhotoDetailHelper = new MyAppPhotoDetailHelper(this);
        mPhotoDetailPresenter.setPhotoDetailHelper(mPhotoDetailHelper);
        initViews();
        mPhotoDetailPresenter.getAlbumAndPhotoFocus(getIntent());
    }

    public void initViews() {
        // Binding fills pagerPhotos, viewRoot and the other view fields. It has to come first,
        // since the toolbar is built on viewRoot and the adapter is set on pagerPhotos.
        ButterKnife.bind(this);

        toolbar = new AppViewToolBar(this, viewRoot);
        // The right button is hidden, and onClickImgRight does nothing.
        toolbar.imgRight.setVisibility(View.INVISIBLE);
        toolbar.mListener = this;
        toolbar.setBackGround(R.drawable.gradient_violet_selector);
        mPhotos = new Vector<>();
        mAdapter = new LockMySlidingImageAdapter(this, mPhotos);
        mAdapter.mListener = this;
        pagerPhotos.setAdapter(mAdapter);
        pagerPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                //update focus position
                mPhotoDetailPresenter.updateCurIdFocus(position);
                currentPhoto = mPhotos.get(position);
                toolbar.showTextTitle(currentPhoto.getRealName());
                viewMoreActions.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
    }


    /**
     * Does the same refill as displayPhotos, but also sets the back result to 2322. idFocus must
     * lie within 0..size-1 of the new list, or mPhotos.get throws.
     */
    @Override
    public void refreshPhotos(final Vector<LockAppMediaObj> photos, final int idFocus) {
        Timber.d("idFocuse show: " +idFocus);
        mPhotos.clear();
        mPhotos.addAll(photos);
        currentPhoto = mPhotos.get(idFocus);
        // The adapter learns the new count before the pager is moved to idFocus.
        mAdapter.notifyDataSetChanged();
        pagerPhotos.setCurrentItem(idFocus);
        toolbar.showTextTitle(currentPhoto.getRealName());
        mReturnActivityOnResult = 2322;
    }


    /**
     * Unlock, trash and share first go through isViewMoreActionShowing, so while the more-actions
     * panel is open a tap only closes it. A rotate on a photo whose size is 0 or less reaches the
     * break and shows the not-available toast. Any other id returns without a toast.
     */
    public void onClick(final View v) {
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (v.getId()) {

            case R.id.img_more:
                mPhotoDetailPresenter.loadMorActionWithThisPhoto();
                return;

            case R.id.img_unlock:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.confirmUnlockCurrPhoto();
                }
                return;

            case R.id.img_trash:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.confirmForRemoveCurrPhoto();
                }
                return;

            case R.id.img_share:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.shareImageViaSocialApps();
                }
                return;
            case R.id.btn_detail:
                mPhotoDetailPresenter.loadDetailPhotoInfo(currentPhoto);
                return;

            //need check size
            case R.id.btn_rotate_left:
                viewMoreActions.setVisibility(View.GONE);
                if (currentPhoto.getSize() > 0) {
                    mPhotoDetailPresenter.rotateLeft(currentPhoto);
                    return;
                }
                break;
            case R.id.btn_rotate_right:
                viewMoreActions.setVisibility(View.GONE);
                if (currentPhoto.getSize() > 0) {
                    mPhotoDetailPresenter.rotateRight(currentPhoto);
                    return;
                }
                break;
                default:
                    return;
        }
        showToastResource(R.string.feature_not_avaiable);
    }

    public int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    /**
     * Unlike refreshPhotos, this leaves mReturnActivityOnResult untouched; the same idFocus bound
     * applies.
     */
    @Override
    public void displayPhotos(final Vector<LockAppMediaObj> photos, final int idFocus) {
        if (mPhotos == null)
            mPhotos = new Vector<>();
        mPhotos.clear();
        mPhotos.addAll(photos);
        currentPhoto = mPhotos.get(idFocus);
        mAdapter.notifyDataSetChanged();
        pagerPhotos.setCurrentItem(idFocus);
        toolbar.showTextTitle(currentPhoto.getRealName());
    }

    /**
     * Finishes with RESULT_OK directly, so onBackPressed and mBackIntent are skipped.
     */
    @Override
    public void emptyPhoto() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void confirmRemoveCurrPhoto() {
        // Any earlier dialog in the shared slot is closed first. The new dialog can't be cancelled
        // by back or an outside touch, and currentPhoto is read when Delete is pressed, not when
        // the dialog is built.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_delete));
        builder.setMessage(getString(R.string.msg_confirm_delete_photo_action));
        builder.setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
                mPhotoDetailPresenter.removePhoto(currentPhoto);
            }
        });
        builder.setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void confirmUnlockCurrPhoto() {
        // Follows the same pattern as confirmRemoveCurrPhoto: the photo moved out is currentPhoto
        // at the moment Yes is pressed.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_move_out));
        builder.setMessage(getString(R.string.msg_confirm_move_out));
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            dialog.cancel();
            //do unlock
            mPhotoDetailPresenter.unlockPhoto(currentPhoto);
        }); builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void shareCurrPhotoViaOtherApps() {
        if (ViewHideUtils.isFastDoubleClick()) {
            return;
        }
        final Uri imageUri = Utils.getFileUri(getContext(), currentPhoto.getUri());
        final Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_STREAM, imageUri);
        i.setType("image/*");
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(Intent.createChooser(i, getString(R.string.title_share)));
    }

    @Override
    public void loadMoreActions() {
        // Toggles the panel: a visible panel is hidden and animated with
        // hideToBottomFrom50Percent, and a hidden one is shown with showToTop.
        if (viewMoreActions.getVisibility() == View.VISIBLE) {
            viewMoreActions.setVisibility(View.GONE);
            MyAnimationUtils.hideToBottomFrom50Percent(this, viewMoreActions);
        } else {
            viewMoreActions.setVisibility(View.VISIBLE);
            MyAnimationUtils.showToTop(this, viewMoreActions);
        }
    }

    @Override
    public void loadDetailInfoPhoto(final LockAppMediaObj photo) {
        viewMoreActions.setVisibility(View.GONE);

        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // The message starts with a line break and a tab, then the first detail string.
        // TextHideUtils.format gets the readable size, the second string after a blank line, and
        // the formatted last-modified date, in that order.
        final StringBuilder builder = CommonUtils.newBuilderFromText("\n\t").append(getString(R.string.info_photo_detail_1));
        final String currentDate = Utils.formatDateTime(photo.getLastModifyDated());
        final String size = MyAppLockDataFileManager.readableFileSize(photo.getSize());
        final String lastModify = getString(R.string.info_photo_detail_2);

        final AlertDialog.Builder builderDialog = new AlertDialog.Builder(this);
        builderDialog.setTitle(photo.getRealName());
        builderDialog.setMessage(TextHideUtils.format(builder.toString(), size, "\n\n" + lastModify, currentDate));
        builderDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
            }
        });
        // Stored in the shared slot so that a later confirm dialog or onDestroy closes it.
        mConfirmActionDialog = builderDialog.show();
    }


    @Override
    public void removePhotoSuccess(final LockAppMediaObj photo) {
        // Each success replaces mBackIntent, so after two removals only the second photo's uri is
        // reported.
        mBackIntent = new Intent();
        mBackIntent.putExtra("REMOVE_MEDIA_URI", photo.getUri());
        mReturnActivityOnResult = 2323;
    }

    @Override
    public void unlockPhotoSuccess(final LockAppMediaObj photo) {
        mBackIntent = new Intent();
        mBackIntent.putExtra("REMOVE_MEDIA_URI", photo.getUri());
        mReturnActivityOnResult = 2323;
    }


    @Override
    public void onBackPressed() {
        // A value of 2323 returns mBackIntent with the removed uri. Any other value goes back as a
        // bare result code, for example 0, which is RESULT_CANCELED, if refreshPhotos never ran.
        if (mReturnActivityOnResult == 2323)
            setResult(2323, mBackIntent);
        else
            setResult(mReturnActivityOnResult);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The dialog is closed and the toolbar and adapter listeners are cleared so they no longer
        // call into this activity. The presenter's task is cancelled before the view is detached.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
        }
        mConfirmActionDialog = null;
        super.onDestroy();
        toolbar.mListener = null;
        mAdapter.mListener = null;
        mPhotoDetailPresenter.onCancelTask();
        mPhotoDetailPresenter.detachView();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void onTapInPhoto() {
        // Single and double taps do the same thing; the presenter decides whether to enter or
        // leave full screen.
        mPhotoDetailPresenter.showPhotoFullScreen();
    }

    @Override
    public void onDoubleTapInPhoto() {
        mPhotoDetailPresenter.showPhotoFullScreen();
    }

    @Override
    public void showPhotoFullScreen(final boolean enabled) {
        // Leaving full screen restores the tabs and toolbar but not the more-actions panel, which
        // stays closed.
        if (enabled) {
            ViewHideUtils.setVisibility(View.GONE, viewMoreActions, bottomTabs, toolbar.toolbar);
        } else {
            ViewHideUtils.setVisibility(View.VISIBLE, bottomTabs, toolbar.toolbar);
        }
    }

    /**
     * Has a side effect: when the panel is visible, it is hidden and true is returned, which makes
     * the caller skip its action.
     */
    public final boolean isViewMoreActionShowing() {
        if (viewMoreActions.getVisibility() != View.VISIBLE) {
            return false;
        }
        viewMoreActions.setVisibility(View.GONE);
        MyAnimationUtils.hideToBottomFrom50Percent(this, viewMoreActions);
        return true;
    }
}
