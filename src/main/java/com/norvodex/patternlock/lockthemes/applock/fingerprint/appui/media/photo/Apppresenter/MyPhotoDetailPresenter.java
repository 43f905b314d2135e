/*
 * Shows the photos of a locked-media album one at a time and runs share, detail, unlock, delete
 * and rotate actions on the focused photo. The presenter keeps the filtered photo list and the
 * focus index, forwards UI requests to the attached view, and hands background work to an
 * AppPhotoDetailHelper that holds a back-reference to it. Unlock and delete results come back
 * through the UNLOCK_MEDIA_SUCCESS EventBus event, which removes the photo from the list and
 * redraws. attachView must run before any event arrives, and setPhotoDetailHelper must run before
 * any action that uses the helper.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.Apppresenter;

import android.content.Intent;
import android.text.TextUtils;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.AppRotateImageTaskLocks;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.model.AppPhotoDetailHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.view.PhotoDetailMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPhotoDetailPresenter extends AppBasePresenter<PhotoDetailMvpViewApp> {

    /**
     * Only the album's photo entries, in album order; null until getPhotosComplete first runs.
     */
    public Vector<LockAppMediaObj> mPhotos;
    /**
     * Index into mPhotos, not into the album's full media list.
     */
    public int mIdCurFocus;
    /**
     * Flipped on each showPhotoFullScreen call, so the view is told the new state rather than a
     * fixed one.
     */
    public boolean mIsShowPhotoFullScreen;
    public AppPhotoDetailHelper mPhotoDetailHelper;

    /**
     * Registers on the default EventBus; it must be paired with detachView, and registering the
     * same presenter twice makes EventBus throw.
     */
    public void attachView(PhotoDetailMvpViewApp mvpView) {
        this.mvpView = mvpView;
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * The back-reference lets the helper's intent parsing and task callbacks reach this presenter.
     */
    public void setPhotoDetailHelper(AppPhotoDetailHelper photoDetailHelper) {
        this.mPhotoDetailHelper = photoDetailHelper;
        this.mPhotoDetailHelper.presenter = this;
    }

    public void getAlbumAndPhotoFocus(Intent data) {
        mPhotoDetailHelper.getAlbumAndPhotoFocusFromIntent(data);
    }

    /**
     * The incoming index points into the full media list, so the focused item's name is read first
     * and then looked up again in the filtered list. For example, with album [video, A, B] and
     * idFocus 2, the filtered list is [A, B] and the focus becomes 1. If no photo has that name,
     * the original index is kept.
     */
    public void getPhotosComplete(AppLockMediaAlbum photoAlbum, int idFocus) {
        LockAppMediaObj appLockMediaObj = photoAlbum.getMediaList().get(idFocus);
        String pathCurPhotoFocus = appLockMediaObj.getName();
        // Reuses the existing vector so the list reference already given to the view stays the
        // same object.
        mPhotos = (mPhotos == null) ? new Vector<>() : mPhotos;
        mPhotos.clear();
        for (LockAppMediaObj mediaObj : photoAlbum.getMediaList()) {
            if (mediaObj.isPhoto()) {
                mPhotos.add(mediaObj);
            }
        }

        for (LockAppMediaObj mediaObj : mPhotos) {
            if (mediaObj.getName().equals(pathCurPhotoFocus)) {
                idFocus = mPhotos.indexOf(mediaObj);
                break;
            }
        }
        this.mIdCurFocus = idFocus;
        getMvpView().displayPhotos(mPhotos, idFocus);
    }

    public void shareImageViaSocialApps() {
        getMvpView().shareCurrPhotoViaOtherApps();
    }

    public void loadMorActionWithThisPhoto() {
        getMvpView().loadMoreActions();
    }

    public void updateCurIdFocus(int idInUI) {
        this.mIdCurFocus = idInUI;
    }

    public void showPhotoFullScreen() {
        mIsShowPhotoFullScreen = !mIsShowPhotoFullScreen;
        getMvpView().showPhotoFullScreen(mIsShowPhotoFullScreen);
    }

    public void loadDetailPhotoInfo(LockAppMediaObj photo) {
        getMvpView().loadDetailInfoPhoto(photo);
    }

    public void confirmUnlockCurrPhoto() {
        getMvpView().confirmUnlockCurrPhoto();
    }

    public void confirmForRemoveCurrPhoto() {
        getMvpView().confirmRemoveCurrPhoto();
    }

    public void unlockPhoto(LockAppMediaObj photo) {
        mPhotoDetailHelper.unlockPhotoFromVault(photo);
    }

    /**
     * Cancels any running rotate or delete task before starting a delete task for this one photo,
     * so the helper runs at most one task at a time.
     */
    public void removePhoto(LockAppMediaObj photo) {
        AppPhotoDetailHelper photoDetailHelper = mPhotoDetailHelper;
        photoDetailHelper.cancelTaskApp();
        photoDetailHelper.mDeleteFileTask = new LockAppDeleteMediaFilesTask(photoDetailHelper.mContext,
                new LockAppDeleteMediaFilesTask.DeleteFilesListenter() {
            @Override
            public void onSuccess() {
                // Posting this event reaches this presenter's own onEvent as well as other
                // subscribers. removePhotoComplete below still tells the view, even though the
                // photo may already be gone from the list.
                MessageEventLock messageEvent = new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS);
                messageEvent.mediaObj = photo;
                EventBus.getDefault().post(messageEvent);
                // Skips the local callback when the helper has no presenter set.
                if (photoDetailHelper.presenter != null) {
                    photoDetailHelper.presenter.removePhotoComplete(photo);
                }
            }
        });
        ArrayList<LockAppMediaObj> photos = new ArrayList<>();
        photos.add(photo);
        photoDetailHelper.mDeleteFileTask.execute(photos);
    }

    public void removePhotoComplete(LockAppMediaObj photo) {
        getMvpView().removePhotoSuccess(photo);
        removePhotoInAlbumAndRefreshView(photo);
    }

    public final void removePhotoInAlbumAndRefreshView(LockAppMediaObj photo) {
        // Already removed when the UNLOCK_MEDIA_SUCCESS this presenter posted came back to it.
        if (!mPhotos.remove(photo)) return;
        if (mPhotos.isEmpty()) {
            getMvpView().emptyPhoto();
        } else {
            // Moves the focus back one place after any removal, but never below 0. For example,
            // three photos focused at 2 leave two photos focused at 1, while a focus of 0 stays 0.
            if (mIdCurFocus > 0) {
                mIdCurFocus--;
            }
            getMvpView().displayPhotos(mPhotos, mIdCurFocus);
        }
    }

    public void rotateLeft(LockAppMediaObj photo) {
        AppPhotoDetailHelper photoDetailHelper = mPhotoDetailHelper;
        photoDetailHelper.cancelTaskApp();
        // A negative angle rotates left; rotateRight goes through the helper with +90 instead.
        photoDetailHelper.mRotateImageTask = new AppRotateImageTaskLocks(photoDetailHelper.mContext, -90F);
        photoDetailHelper.mRotateImageTask.mListener = new AppRotateImageTaskLocks.RotateImageListener() {

            @Override
            public void rotateAllSuccess() {
                photoDetailHelper.presenter.reloadPhotos();
            }
        };
        photoDetailHelper.mRotateImageTask.execute(photo);
    }

    public void rotateRight(LockAppMediaObj photo) {
        mPhotoDetailHelper.rotateRightPhoto(photo);
    }

    /**
     * Redraws with the same list and focus, so rotated files are reloaded without moving the
     * focus.
     */
    public void reloadPhotos() {
        getMvpView().refreshPhotos(mPhotos, mIdCurFocus);
    }

    public void onCancelTask() {
        mPhotoDetailHelper.cancelTaskApp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock messageEvent) {
        if (messageEvent.event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
            LockAppMediaObj photo = messageEvent.mediaObj;
            if (photo != null) {
                DebugLog.loge(messageEvent.event);
                if (!Utils.isEmptyList(mPhotos)) {
                    for (LockAppMediaObj mediaObj : mPhotos) {
                        if (TextUtils.equals(mediaObj.getUri(), photo.getUri())) {
                            unlockPhotoComplete(mediaObj);
                            // Stopping here is required because unlockPhotoComplete removes from
                            // mPhotos while this loop is iterating over it.
                            break;
                        }
                    }
                }
            }
        }
    }

    public void unlockPhotoComplete(LockAppMediaObj photo) {
        getMvpView().unlockPhotoSuccess(photo);
        removePhotoInAlbumAndRefreshView(photo);
    }
}
