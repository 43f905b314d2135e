/*
 * Drives the photo selection screen. The album arrives through the helper's callbacks:
 * setSelectPhotoHelper links the two, then getPhotoInAlbums leads to getAlbumNameComplete and then
 * onSuccess. mListPhotoNeedPrivate holds the pending selection, which the toolbar count, back
 * handling, validation and the move all read. EventBus lock results remove finished photos from
 * the displayed album, and the screen closes once none remain.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model.MyGetAlbumAndMoveToVaultResult;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view.LockSelectPhotosMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.utility.DebugLog;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySelectPhotosPresenter
        extends AppBasePresenter<LockSelectPhotosMvpView> implements MyGetAlbumAndMoveToVaultResult {

    public AppSelectPhotosHelper mHelper;

    /**
     * Starts with the album's pre-selected items, follows each adapter toggle, and is emptied
     * after every move.
     */
    public ArrayList<LockAppMediaObj> mListPhotoNeedPrivate = new ArrayList<>();

    public String mAlbumName;

    public AppLockMediaAlbum mMediaAlbum;

    public Context mContext;

    public MySelectPhotosPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Registering routes lock events to onMessageEvent; detachView must follow, or the bus keeps a
     * reference to this presenter.
     */
    public void attachView(LockSelectPhotosMvpView mvpView) {
        this.mvpView = mvpView;
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getAlbumNameComplete(String name) {
        mAlbumName = name;
        getMvpView().showTitleToolbar(name);

    }

    //GET THE ALBUM AND ITS PHOTOS FROM THE INTENT
    public void getPhotoInAlbums(Intent intent) {
        mHelper.getAlbumFromIntent(intent);
    }

    //MOVE SELECTED PHOTOS TO VAULT
    public void movePhotosToVault() {
        String message = "Move phootos to vault" + mListPhotoNeedPrivate.size();

        // The helper gets a copy because the list is cleared right after the call.
        ArrayList<LockAppMediaObj> arrayList = new ArrayList<>(mListPhotoNeedPrivate);

        mHelper.movePhotosToPrivateVault(arrayList);
        mListPhotoNeedPrivate.clear();
        updateTitleToolbar();
    }

    public void onBackPressed() {

        // Asks for confirmation only while a selection is pending and the album still has photos;
        // otherwise the screen just finishes.
        if (!mListPhotoNeedPrivate.isEmpty() &&
                mMediaAlbum != null &&
                !Utils.isEmptyList(mMediaAlbum.getMediaList())) {
            getMvpView().confirmOnBackPressed();
        } else {
            getMvpView().onFinish();
        }
    }

    /**
     * Delivered on the main thread, so album edits and view updates do not race the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventLock event) {
        if (event.event == MyEventLock.LOCK_MEDIA_SUCCESS) {
            if (mMediaAlbum != null &&
                    !Utils.isEmptyList(mMediaAlbum.getMediaList()) &&
                    event.mediaObj != null) {
                // Matches on the uri string and returns right after removing, so the loop never
                // continues over the list it just changed.
                for (LockAppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
                    if (TextUtils.equals(mediaObj.getUri(), event.mediaObj.getUri())) {
                        mMediaAlbum.getMediaList().remove(mediaObj);
                        // The service can still post results after the view has detached.
                        if (isViewAttached()) {
                            getMvpView().displayPhotosInAlbum(mMediaAlbum.getMediaList());
                        }
                        return;
                    }
                }
            } else {
                // Taken when the event carries no media object or the album is empty: the album is
                // checked again against the files on disk.
                DebugLog.loge("checkExistMedia");
                if (mMediaAlbum == null) {
                    return;
                }

                if (!AppLockUtils.isEmptyList(mMediaAlbum.getMediaList())) {
                    ArrayList<LockAppMediaObj> lockMediaList = new ArrayList<>();

                    // Missing files are collected first and removed afterwards with removeAll,
                    // because removing inside the for-each loop would break iteration.
                    for (LockAppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
                        File file = new File(mediaObj.getUri());
                        if (!file.exists()) {
                            lockMediaList.add(mediaObj);
                            DebugLog.loge("\nFile does not exist: " + file.getName());
                        }
                    }
                    mMediaAlbum.getMediaList().removeAll(lockMediaList);
                    // If photos remain, the grid is refreshed; otherwise control falls through and
                    // the screen closes.
                    if (!Utils.isEmptyList(mMediaAlbum.getMediaList())) {
                        if (isViewAttached()) {
                            getMvpView().displayPhotosInAlbum(mMediaAlbum.getMediaList());
                        }
                        return;
                    }
                }

                ((Activity) mContext).onBackPressed();
            }
        }
    }

    @Override
    public void onSuccess(AppLockMediaAlbum lockMediaAlbum) {
        // Kept for later lock events and for back handling.
        mMediaAlbum = lockMediaAlbum;

        for (LockAppMediaObj photo : lockMediaAlbum.getMediaList()) {
            // The contains check keeps the list free of duplicates if the same album is delivered
            // again.
            if (photo.isSelected() && !mListPhotoNeedPrivate.contains(photo)) {
                mListPhotoNeedPrivate.add(photo);
            }
        }
        updateTitleToolbar();
        getMvpView().displayPhotosInAlbum(lockMediaAlbum.getMediaList());
    }

    public void setSelectPhotoHelper(AppSelectPhotosHelper selectHelper) {
        mHelper = selectHelper;
        // Must run before getPhotoInAlbums, since the helper calls back into this presenter.
        mHelper.mGetAlbumAndMoveToVaultResult = this;
    }

    //WHEN USER SELECT PHOTOS
    public void updateListPhotoNeedPrivate(LockAppMediaObj item) {
        // The adapter has already flipped the flag, so this only copies that state into the
        // pending list.
        if (item.isSelected()) {
            mListPhotoNeedPrivate.add(item);
        } else {
            mListPhotoNeedPrivate.remove(item);
        }
        updateTitleToolbar();
    }

    /**
     * With album "Camera" and three photos pending, the title reads "Camera (3)"; with none, it
     * shows just the name.
     */
    public final void updateTitleToolbar() {
        if (mListPhotoNeedPrivate.isEmpty()) {
            getMvpView().showTitleToolbar(mAlbumName);
        } else {
            getMvpView().showTitleToolbar(
                    mAlbumName + " (" + mListPhotoNeedPrivate.size() + ")");
        }
    }

    //VALIDATE BEFORE MOVING PHOTOS TO VAULT
    public void validateBeforeToPrivateVault() {

        String message = "mListPhotoNeedPrivate" + mListPhotoNeedPrivate.size();

        // An empty selection gets its own prompt instead of a move confirmation.
        if (mListPhotoNeedPrivate.isEmpty()) {
            getMvpView().emptyPhotoNeedPrivate();
        } else {
            getMvpView().confirmMovePhotosToPrivateVault();
        }
    }
}
