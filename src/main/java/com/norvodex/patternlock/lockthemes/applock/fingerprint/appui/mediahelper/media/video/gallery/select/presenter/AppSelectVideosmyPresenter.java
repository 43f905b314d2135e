/*
 * Tracks which videos of one album the user has marked for the vault, and drives the view's title,
 * list and confirmation dialogs from that selection. setGetAlbumVideoAndMoveToVaultResult wires in
 * the helper and gives it a back-reference to this presenter. getPhotoInAlbums and
 * moveVideosToVault both need that helper first. onSuccess stores the loaded album and seeds the
 * selection from items already flagged. While a view is attached, vault events on the EventBus
 * remove the affected items from the stored album and redisplay what is left.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.model.AppSelectHideVideosHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.view.SelectAlbumVideosMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppSelectVideosmyPresenter extends AppBasePresenter<SelectAlbumVideosMvpViewApp> {

    public AppLockMediaAlbum mMediaAlbum;
    public Context mContext;
    public String mAlbumName;
    /**
     * Its size drives the toolbar count, and whether it is empty decides if back and the move
     * action ask for confirmation.
     */
    public ArrayList<LockAppMediaObj> mListNeedPrivate = new ArrayList<>();
    public AppSelectHideVideosHelper mSelectVideosHelper;

    public AppSelectVideosmyPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(SelectAlbumVideosMvpViewApp mvpView) {
        super.attachView(mvpView);
        // Paired with the unregister in detachView, so the bus stops delivering to this presenter
        // once the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    public void getAlbumNameComplete(String albumName) {
        mAlbumName = albumName;
        getMvpView().showTitleToolBar(albumName);
    }

    public void onSuccess(AppLockMediaAlbum appLockMediaAlbum) {
        mMediaAlbum = appLockMediaAlbum;
        // This copy is what the view gets, kept apart from the album's own list, which
        // onMessageEvent later edits.
        ArrayList<LockAppMediaObj> mListVideo = new ArrayList<>(appLockMediaAlbum.getMediaList());

        for (LockAppMediaObj video : mListVideo) {
            // The contains check stops an item from being added twice when onSuccess runs again
            // with objects that are already selected.
            if (video.isSelected() && !mListNeedPrivate.contains(video)) {
                mListNeedPrivate.add(video);
            }
        }
        updateTitleToolbar();

        getMvpView().displayVideosInAlbum(mListVideo);
    }

    public void getPhotoInAlbums(Intent intent) {
        mSelectVideosHelper.getAlbumFromIntent(intent);
    }

    /**
     * This must run before getPhotoInAlbums or moveVideosToVault, since both dereference the
     * helper without a null check.
     */
    public void setGetAlbumVideoAndMoveToVaultResult(AppSelectHideVideosHelper mSelectVideosHelper) {
        this.mSelectVideosHelper = mSelectVideosHelper;
        this.mSelectVideosHelper.presenter = this;
    }

    public void updateListVideoNeedPrivate(LockAppMediaObj videoObj) {
        // Mirrors the object's current selected flag into the list, then refreshes the count in
        // the title.
        if (videoObj.isSelected()) {
            mListNeedPrivate.add(videoObj);
        } else {
            mListNeedPrivate.remove(videoObj);
        }
        updateTitleToolbar();
    }

    public final void updateTitleToolbar() {
        // For an album named Camera with three selected videos the title reads "Camera (3)"; with
        // none it reads just "Camera".
        if (mListNeedPrivate.isEmpty()) {
            getMvpView().showTitleToolBar(mAlbumName);
        } else {
            getMvpView().showTitleToolBar(mAlbumName + " (" + mListNeedPrivate.size() + ")");
        }
    }

    public void validateBeforeToPrivateVault() {
        if (mListNeedPrivate.isEmpty()) {
            getMvpView().emptyVideoNeedPrivate();
        } else {
            getMvpView().confirmMoveVideoToPrivateVault();
        }
    }

    public void onBackPressed() {
        // Pending selections ask for confirmation instead of finishing straight away.
        if (!mListNeedPrivate.isEmpty()) {
            getMvpView().confirmOnBackPressed();
        } else {
            getMvpView().onFinish();
        }
    }

    public void moveVideosToVault() {
        // Passes a copy, so clearing the list on the next line does not empty what the helper
        // received.
        mSelectVideosHelper.moveVideosToPrivateVault(new ArrayList<>(mListNeedPrivate));
        mListNeedPrivate.clear();
        updateTitleToolbar();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the view calls below are made from
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventLock messageEvent) {
        if (messageEvent.event == MyEventLock.LOCK_MEDIA_SUCCESS) {
            // When the event carries a media object, only the album item with the same URI is
            // removed.
            if (mMediaAlbum != null && !Utils.isEmptyList(mMediaAlbum.getMediaList()) && messageEvent.mediaObj != null) {
                for (LockAppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
                    if (TextUtils.equals(mediaObj.getUri(), messageEvent.mediaObj.getUri())) {
                        mMediaAlbum.getMediaList().remove(mediaObj);
                        if (isViewAttached()) {
                            getMvpView().displayVideosInAlbum(new ArrayList<>(mMediaAlbum.getMediaList()));
                        }
                        // Returning right after the remove ends the for-each loop before it can
                        // step over the modified list, which would throw
                        // ConcurrentModificationException.
                        return;
                    }
                }
            } else if (mMediaAlbum != null) {
                // Without a media object in the event, every item is checked and those whose file
                // no longer exists on disk are dropped.
                if (!AppLockUtils.isEmptyList(mMediaAlbum.getMediaList())) {
                    ArrayList<LockAppMediaObj> lockAppMediaObjs = new ArrayList<>();
                    for (LockAppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
                        if (!new File(mediaObj.getUri()).exists()) {
                            lockAppMediaObjs.add(mediaObj);
                        }
                    }
                    // Missing items are collected first and removed here, because removing inside
                    // the for-each loop would throw.
                    mMediaAlbum.getMediaList().removeAll(lockAppMediaObjs);
                    if (!Utils.isEmptyList(mMediaAlbum.getMediaList())) {
                        if (isViewAttached()) {
                            getMvpView().displayVideosInAlbum(new ArrayList<>(mMediaAlbum.getMediaList()));
                        }
                        return;
                    }
                }
                ((Activity) mContext).onBackPressed();
            }
        }
    }
}
