/*
 * Drives the detail screen for one vault video album: it holds the album, the current selection
 * and a view/edit mode flag, and updates the screen through getMvpView().
 * setDetailAlbumVideoInVaultHelper must link the helper first; getVideoAlbumInVault then has the
 * helper read the Intent and call back onSuccess and getAlbumNameComplete. Selection changes pass
 * through updateListVideoSelect, which keeps the title count and the select-all state current, and
 * delete or unlock runs after the validate methods ask the view to confirm. The presenter
 * registers with EventBus when built and unregisters in detachView, and removes videos from the
 * album when unlock-success events arrive.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.model.DetailAlbumVideoInVaultHelperApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.view.MyappDetailAlbumVideoInVaultMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class mDetailAlbumVideoInVaultPresenter extends AppBasePresenter<MyappDetailAlbumVideoInVaultMvpView> {
    public String mAlbumName;
    public AppLockMediaAlbum mMediaAlbum;
    /**
     * True shows the viewing screen and false the editing screen; loadDefaultScreen sets it and
     * updateCurrScreen flips it.
     */
    public boolean mScreenViewVideoIsShowing;
    public DetailAlbumVideoInVaultHelperApp mDetailAlbumVideoInVaultHelper;
    /**
     * Items are removed with remove(Object), so matching depends on LockAppMediaObj equality.
     */
    public ArrayList<LockAppMediaObj> mListVideoSelected = new ArrayList<>();

    public mDetailAlbumVideoInVaultPresenter() {
        // The registration in the constructor is balanced only by detachView.
        EventBus.getDefault().register(this);
    }

    public void getVideoAlbumInVault(Intent intent) {
        mDetailAlbumVideoInVaultHelper.getAlbumFromIntent(intent);
    }

    public void onSuccess(AppLockMediaAlbum album) {
        this.mMediaAlbum = album;
        refreshAndDisplayVideos();
    }

    public void getAlbumNameComplete(String albumName) {
        this.mAlbumName = albumName;
        getMvpView().showTitleToolbar(mAlbumName);
    }

    @Override
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    public void cancelAllTaskExisted() {
        DetailAlbumVideoInVaultHelperApp helper = mDetailAlbumVideoInVaultHelper;
        if (helper.mDeleteFilesTask != null) {
            helper.mDeleteFilesTask.cancel(true);
            helper.mDeleteFilesTask = null;
        }
    }

    public void validateForRemoveAllVideoSelected() {
        if (mListVideoSelected.isEmpty()) {
            getMvpView().emptyVideoSelected();
        } else {
            getMvpView().confirmRemoveVideoSelected();
        }
    }

    public void validateForUnLockAllVideoSelected() {
        if (mListVideoSelected.isEmpty()) {
            getMvpView().emptyVideoSelected();
        } else {
            getMvpView().confirmUnlockVideoSeleted();
        }
    }

    public void unLockAllVideoSelected() {
        // A copy is passed so later selection changes do not alter the list given to the service.
        mDetailAlbumVideoInVaultHelper.unLockVideos(new ArrayList<>(mListVideoSelected));
    }

    public void deleteAllVideoSelected() {
        final DetailAlbumVideoInVaultHelperApp helper = mDetailAlbumVideoInVaultHelper;
        // The copy is taken before the task starts, so changes to the selection during the delete
        // do not change what is deleted.
        final ArrayList<LockAppMediaObj> videosToDelete = new ArrayList<>(mListVideoSelected);
        // Only one delete task is kept: an earlier one still running is cancelled and replaced.
        if (helper.mDeleteFilesTask != null) {
            helper.mDeleteFilesTask.cancel(true);
            helper.mDeleteFilesTask = null;
        }
        helper.mDeleteFilesTask = new LockAppDeleteMediaFilesTask(helper.mContext,
                new LockAppDeleteMediaFilesTask.DeleteFilesListenter() {
                    @Override
                    public void onSuccess() {
                        // The presenter is read from the helper when the task finishes, so nothing
                        // is done if the link has been cleared.
                        mDetailAlbumVideoInVaultPresenter presenter = helper.presenter;
                        if (presenter != null) {
                            // The selection is reset to exactly the deleted copy, so
                            // deleteVideoSelectedComplete removes those videos and not anything
                            // selected during the delete.
                            presenter.mListVideoSelected.clear();
                            presenter.mListVideoSelected.addAll(videosToDelete);
                            presenter.deleteVideoSelectedComplete();
                        }
                    }
                });
        // A copy of the selection is passed in. On completion, the videos in that copy are
        // removed from the album.
        helper.mDeleteFilesTask.execute(videosToDelete);
    }

    public void deleteVideoSelectedComplete() {
        for (LockAppMediaObj video : mListVideoSelected) {
            mMediaAlbum.getMediaList().remove(video);
        }
        mListVideoSelected.clear();
        // The selection is empty by now, so the title falls back to the plain album name; the
        // refresh returns to the vault if the album is now empty.
        updateTitleBar();
        refreshAndDisplayVideos();
    }

    public final void updateTitleBar() {
        if (mListVideoSelected.isEmpty()) {
            getMvpView().showTitleToolbar(mAlbumName);
        } else {
            // For example, album "Trip" with 3 selected shows "Trip (3)".
            getMvpView().showTitleToolbar(mAlbumName + " (" + mListVideoSelected.size() + ")");
        }
    }

    /**
     * The selection is rebuilt from scratch; each item goes through updateListVideoSelect, so
     * unselected items are left out and the view and title are updated for each item.
     */
    public void updateAllVideoSelected(ArrayList<LockAppMediaObj> allVideoSelected) {
        mListVideoSelected.clear();
        for (LockAppMediaObj video : allVideoSelected) {
            updateListVideoSelect(video);
        }
    }

    public void updateListVideoSelect(LockAppMediaObj video) {
        if (video != null) {
            if (video.isSelected()) {
                // add makes no duplicate check, so a selected video reported twice appears twice.
                mListVideoSelected.add(video);
            } else {
                mListVideoSelected.remove(video);
            }
            if (mListVideoSelected.isEmpty()) {
                getMvpView().justUnSelectAllVideos();
            } else {
                // Select-all is reported only when the counts match, such as 5 of 5; a partial
                // selection like 3 of 5 sends no signal.
                if (mListVideoSelected.size() == mMediaAlbum.getMediaList().size()) {
                    getMvpView().justSelectedAllVideos();
                }
            }
            updateTitleBar();
        }
    }

    public void onBackPressed() {
        if (!mListVideoSelected.isEmpty()) {
            getMvpView().confirmOnBackPressed();
        } else {
            getMvpView().onReturnVideoVault();
        }
    }

    public void updateCurrScreen() {
        mScreenViewVideoIsShowing = !mScreenViewVideoIsShowing;
        if (mScreenViewVideoIsShowing) {
            getMvpView().loadScreenViewVideo();
        } else {
            getMvpView().loadScreenEditVideos();
        }
    }

    public void loadDetailVideo(LockAppMediaObj mediaObj) {
        if (mediaObj != null) {
            // Videos are matched by URI, and the first match's index is passed with the whole
            // album so the view can open at that position.
            for (int i=0; i<mMediaAlbum.getMediaList().size(); i++) {
                if (mediaObj.getUri().equals(mMediaAlbum.getMediaList().get(i).getUri())) {
                    getMvpView().loadDetailVideo(i, mMediaAlbum);
                    break;
                }
            }
        }
    }

    public final void refreshAndDisplayVideos() {
        // The view gets a copy, so the album's own list stays separate from what is shown.
        ArrayList<LockAppMediaObj> videos = new ArrayList<>(mMediaAlbum.getMediaList());
        if (!videos.isEmpty()) {
            getMvpView().displayVideoInAlbum(videos);
        } else {
            getMvpView().onReturnVideoVault();
        }
    }

    public void removeVideoAndRefreshView(String video) {
        Timber.d("removeVideoAndRefreshView: " + video);
        // -1 marks "not found", and in that case the album and view are left unchanged.
        int index = -1;
        for (int i=0; i<mMediaAlbum.getMediaList().size(); i++) {
            if (mMediaAlbum.getMediaList().get(i).getUri().equals(video)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            mMediaAlbum.getMediaList().remove(index);
            refreshAndDisplayVideos();
        }
    }

    /**
     * MAIN thread mode delivers the event on the Android main thread, so the view calls below run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock event) {
        if (event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
            DebugLog.loge(event.event);
            if (mMediaAlbum != null && !Utils.isEmptyList(mMediaAlbum.getMediaList()) && event.mediaObj != null) {
                Iterator<LockAppMediaObj> it = mMediaAlbum.getMediaList().iterator();
                while (it.hasNext()) {
                    LockAppMediaObj mediaObj = it.next();
                    if (TextUtils.equals(mediaObj.getUri(), event.mediaObj.getUri())) {
                        // The list is changed directly rather than through the iterator; the break
                        // that follows stops the loop before the iterator is used again.
                        mMediaAlbum.getMediaList().remove(mediaObj);
                        refreshAndDisplayVideos();
                        break;
                    }
                }
            }
        }
    }

    public void loadDefaultScreen() {
        getMvpView().loadBannderAds();
        // Each default load starts in viewing mode whatever the flag held before.
        mScreenViewVideoIsShowing = true;
        getMvpView().loadScreenViewVideo();
    }

    public void setDetailAlbumVideoInVaultHelper(DetailAlbumVideoInVaultHelperApp mDetailAlbumVideoInVaultHelper) {
        this.mDetailAlbumVideoInVaultHelper = mDetailAlbumVideoInVaultHelper;
        // Sets the link in both directions, which getAlbumFromIntent and the delete completion
        // callback both depend on.
        this.mDetailAlbumVideoInVaultHelper.presenter = this;
    }
}
