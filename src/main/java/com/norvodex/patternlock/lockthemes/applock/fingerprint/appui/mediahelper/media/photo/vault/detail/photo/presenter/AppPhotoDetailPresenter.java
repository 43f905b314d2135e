/*
 * Drives the vault photo detail screen: it holds the photos being shown and the focused index,
 * turns user actions into view prompts or helper calls, and updates the view when results come
 * back. Work goes through the linked MyAppPhotoDetailHelper, which calls back getPhotosComplete,
 * reloadPhotos and removePhotoComplete. Unlocked photos are detected through UNLOCK_MEDIA_SUCCESS
 * events on the EventBus, so attachView and detachView must be paired to register and unregister.
 * setPhotoDetailHelper must run before any helper-backed method, and getPhotosComplete before any
 * removal, since mPhotos stays null until then.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.model.MyAppPhotoDetailHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.AppPhotoDetailMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.utility.DebugLog;

import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppPhotoDetailPresenter extends AppBasePresenter<AppPhotoDetailMvpView> {
    public MyAppPhotoDetailHelper mPhotoDetailHelper;
    /**
     * Starts false and is flipped by showPhotoFullScreen.
     */
    public boolean mIsShowPhotoFullScreen;
    /**
     * Only the album's photo items, in album order; the same Vector is cleared and refilled on
     * each load.
     */
    public Vector<LockAppMediaObj> mPhotos;
    /**
     * An index into mPhotos, not into the album's full media list.
     */
    public int mIdCurFocus;

    public void attachView(AppPhotoDetailMvpView mvpView) {
        this.mvpView = mvpView;
        // EventBus rejects a second registration of the same object, so this must not run again
        // before detachView.
        EventBus.getDefault().register(this);
    }

    public void confirmForRemoveCurrPhoto() {
        getMvpView().confirmRemoveCurrPhoto();
    }

    public void confirmUnlockCurrPhoto() {
        getMvpView().confirmUnlockCurrPhoto();
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    public void getAlbumAndPhotoFocus(Intent intent) {
        mPhotoDetailHelper.getAlbumAndPhotoFocusFromIntent(intent);
    }

    public void getPhotosComplete(AppLockMediaAlbum photoAlbum, int idFocus) {
        // idFocus arrives as an index into the full media list, which can hold non-photo items, so
        // the name at that index is looked up again after filtering. Example: media [video, A, B]
        // with idFocus 2 gives name B and filtered list [A, B], so the focus becomes 1.
        String photoPathFocus = photoAlbum.getMediaList().get(idFocus).getName();
        if (mPhotos == null) {
            mPhotos = new Vector<>();
        }
        mPhotos.clear();
        for (LockAppMediaObj photo : photoAlbum.getMediaList()) {
            if (photo.isPhoto()) {
                mPhotos.add(photo);
            }
        }
        // When no name matches, as for a focused non-photo item, idFocus is kept as passed in; if
        // two photos share a name, the first one wins.
        for (LockAppMediaObj mediaObj : mPhotos) {
            if (mediaObj.getName().equals(photoPathFocus)) {
                idFocus = mPhotos.indexOf(mediaObj);
                break;
            }
        }
        mIdCurFocus = idFocus;
        getMvpView().displayPhotos(mPhotos, mIdCurFocus);
    }

    public void loadDetailPhotoInfo(LockAppMediaObj photo) {
        getMvpView().loadDetailInfoPhoto(photo);
    }

    public void loadMorActionWithThisPhoto() {
        getMvpView().loadMoreActions();
    }

    public void onCancelTask() {
        mPhotoDetailHelper.cancelTask();
    }

    public void reloadPhotos() {
        getMvpView().refreshPhotos(mPhotos, mIdCurFocus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock event) {
        // Delivered on the main thread; only UNLOCK_MEDIA_SUCCESS is handled, photos are matched
        // by URI through TextUtils.equals, and only the first match is completed. The event that
        // removePhoto posts after a delete lands here as well.
        if (event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
            LockAppMediaObj mediaObj = event.mediaObj;
            if (mediaObj != null) {
                DebugLog.loge(event.event);
                if (!Utils.isEmptyList(mPhotos)) {
                    for (LockAppMediaObj photo : mPhotos) {
                        if (TextUtils.equals(photo.getUri(), mediaObj.getUri())) {
                            unlockPhotoComplete(photo);
                            return;
                        }
                    }
                }
            }
        }
    }

    public void removePhoto(LockAppMediaObj photo) {
        mPhotoDetailHelper.removePhoto(photo);
    }

    public void removePhotoComplete(LockAppMediaObj photo) {
        getMvpView().removePhotoSuccess(photo);
        removePhotoInAlbumAndRefreshView(photo);
    }

    /**
     * Shared by delete and unlock completion, and it expects mPhotos to be loaded already.
     */
    public final void removePhotoInAlbumAndRefreshView(LockAppMediaObj removePhoto) {
        // Already removed when the UNLOCK_MEDIA_SUCCESS this presenter posted came back to it.
        if (!mPhotos.remove(removePhoto)) return;
        if (mPhotos.isEmpty()) {
            getMvpView().emptyPhoto();
            return;
        }
        // The focus steps back by one whenever it is above 0, whichever photo was removed.
        // Example: three photos with focus 2 leave two photos with focus 1, while focus 0 stays 0.
        if (mIdCurFocus > 0) {
            mIdCurFocus--;
        }
        getMvpView().displayPhotos(mPhotos, mIdCurFocus);
    }

    public void rotateLeft(LockAppMediaObj photo) {
        mPhotoDetailHelper.rotateLeftPhoto(photo);
    }

    public void rotateRight(LockAppMediaObj photo) {
        mPhotoDetailHelper.rotateRightPhoto(photo);
    }

    public void setPhotoDetailHelper(MyAppPhotoDetailHelper mPhotoDetailHelper) {
        this.mPhotoDetailHelper = mPhotoDetailHelper;
        // Linking both ways lets the helper report results back to this presenter.
        this.mPhotoDetailHelper.presenter = this;
    }

    public void shareImageViaSocialApps() {
        getMvpView().shareCurrPhotoViaOtherApps();
    }

    public void showPhotoFullScreen() {
        // Each call flips the mode, so the same action both enters and leaves full screen.
        mIsShowPhotoFullScreen = !this.mIsShowPhotoFullScreen;
        getMvpView().showPhotoFullScreen(this.mIsShowPhotoFullScreen);
    }

    public void unlockPhoto(LockAppMediaObj photo) {
        mPhotoDetailHelper.unlockPhotoFromVault(photo);
    }

    /**
     * onEvent passes the element it found in mPhotos, so the removal that follows matches it.
     */
    public void unlockPhotoComplete(LockAppMediaObj photo) {
        getMvpView().unlockPhotoSuccess(photo);
        removePhotoInAlbumAndRefreshView(photo);
    }

    /**
     * Keeps the index used by reloadPhotos and by removals in step with what the view shows.
     */
    public void updateCurIdFocus(int idCurFocus) {
        mIdCurFocus = idCurFocus;
    }
}
