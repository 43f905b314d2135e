/*
 * Drives the video detail screen: it turns an album from the launching intent into a video-only
 * list with a focus index, and updates that list and the view when a video is unlocked or deleted.
 * It relies on the helper set through setDetailVideoHelper for intent parsing, the unlock service
 * and the delete task. It listens on the default EventBus between attachView and detachView. Both
 * removal paths end in removeVideoInAlbumAndRefreshView, which drops the item and then either
 * moves focus back one or reports an empty list.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.model.DetailVideoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.view.LockDetailVideoMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailVideoPresenterApp extends AppBasePresenter<LockDetailVideoMvpView> {
    /**
     * Set only through setDetailVideoHelper; cancelAllTask, getAlbumAndVideoFocus, unlockVideo and
     * removeVideo use it without a null check.
     */
    public DetailVideoHelper mDetailVideoHelper;
    /**
     * Index into mVideos, not into the album's full media list.
     */
    public int mIdCurFocus;
    public boolean mIsShowVideoFullScreen;
    public Vector<LockAppMediaObj> mVideos;

    /**
     * Registers with EventBus so onEvent receives unlock results; each attach must be paired with
     * detachView, since the default bus rejects registering the same subscriber twice.
     */
    public void attachView(LockDetailVideoMvpView mvpView) {
        this.mvpView = mvpView;
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    public void cancelAllTask() {
        mDetailVideoHelper.cancelTask();
    }

    public void confirmForRemoveCurrVideo() {
        getMvpView().confirmRemoveCurrVideo();
    }

    public void confirmUnlockCurrPhoto() {
        getMvpView().confirmUnlockCurrVideo();
    }

    public void getAlbumAndVideoFocus(Intent data) {
        mDetailVideoHelper.getAlbumAndVideoFocusFromIntent(data);
    }

    public void getVideoComplete(AppLockMediaAlbum videoAlbum, int idFocus) {

        // The name is read from the full media list, where idFocus points, because the index has
        // to be remapped once non-videos are filtered out.
        String videoName = videoAlbum.getMediaList().get(idFocus).getName();

        if(mVideos == null){
            mVideos = new Vector<>();
        }

        mVideos.clear();

        for(LockAppMediaObj media:videoAlbum.getMediaList()){
            if(media.isVideo()){
                mVideos.add(media);
            }
        }

        // Finds the first video with the same name and uses its position; for example, album
        // [photo, video A, photo, video B] with idFocus 3 gives name B and a new focus of 1.
        Iterator<LockAppMediaObj> it = mVideos.iterator();
        while (it.hasNext()) {
            LockAppMediaObj videoObj = it.next();
            if (videoObj.getName().equals(videoName)) {
                idFocus = mVideos.indexOf(videoObj);
                break;
            }
        }

        mIdCurFocus = idFocus;
        getMvpView().displayVideos(mVideos , mIdCurFocus);
    }


    public void loadDetailVideo(LockAppMediaObj mCurrentVideo) {
        getMvpView().loadDetailInfoVideo(mCurrentVideo);
    }

    /**
     * Runs on the main thread and matches by URI with the null-tolerant TextUtils.equals. It
     * passes on the list's own instance, so the later remove call finds it whatever equals the
     * media type defines.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock message) {
        if(message.event == MyEventLock.UNLOCK_MEDIA_SUCCESS){
            LockAppMediaObj currVideo = message.mediaObj;
            if (currVideo != null) {
                DebugLog.loge(message.event);
                if(!Utils.isEmptyList(mVideos)){
                    for(LockAppMediaObj videoObj : mVideos){
                        if(TextUtils.equals(videoObj.getUri() ,currVideo.getUri())){
                            unlockVideoComplete(videoObj);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Steps focus back one but never below 0, then redraws; after a removal this shows the
     * previous video, or the new first one when index 0 was removed.
     */
    public void playPrevVideo() {
        if (mIdCurFocus > 0) {
            mIdCurFocus -= 1;
        }
        getMvpView().displayVideos(mVideos, mIdCurFocus);
    }


    /**
     * Replaces any running delete task with one for this single video. On success it announces the
     * video as UNLOCK_MEDIA_SUCCESS so subscribers drop it, then asks the helper's presenter to
     * finish the removal.
     */
    public void removeVideo(final LockAppMediaObj videoObj) {
        final DetailVideoHelper helper = mDetailVideoHelper;
        helper.cancelTask();
        helper.mDeleteFileTask = new LockAppDeleteMediaFilesTask(helper.mContext,
                new LockAppDeleteMediaFilesTask.DeleteFilesListenter() {
                    @Override
                    public final void onSuccess() {
                        MessageEventLock message = new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS);
                        message.mediaObj = videoObj;
                        EventBus.getDefault().post(message);
                        DetailVideoPresenterApp presenter = helper.presenter;
                        if (presenter != null) {
                            presenter.removeVideoComplete(videoObj);
                        }
                    }
                });
        ArrayList<LockAppMediaObj> videos = new ArrayList<>();
        videos.add(videoObj);
        helper.mDeleteFileTask.execute(new ArrayList[]{videos});
    }

    public void removeVideoComplete(LockAppMediaObj photoObj) {
        getMvpView().removeVideoSuccess(photoObj);
        removeVideoInAlbumAndRefreshView(photoObj);
    }

    public void removeVideoInAlbumAndRefreshView(LockAppMediaObj videoObj) {
        // Already removed when the UNLOCK_MEDIA_SUCCESS this presenter posted came back to it.
        if (!mVideos.remove(videoObj)) return;
        if (mVideos.isEmpty()) {
            getMvpView().emptyVideo();
        } else {
            playPrevVideo();
        }
    }

    /**
     * Also stores this presenter in the helper, which the helper needs to deliver the intent's
     * album back.
     */
    public void setDetailVideoHelper(DetailVideoHelper detailVideoHelper) {
        mDetailVideoHelper = detailVideoHelper;
        mDetailVideoHelper.presenter = this;
    }


    public void shareVideoViaSocialApps() {
        getMvpView().shareCurrVideoViaOtherApps();
    }


    /**
     * Toggles the stored flag, so repeated calls alternate between full screen and normal.
     */
    public void showVideoFullScreen() {
        mIsShowVideoFullScreen = !mIsShowVideoFullScreen;
        getMvpView().showVideoFullScreen(mIsShowVideoFullScreen);
    }


    public void unlockVideo(LockAppMediaObj videoObj) {
        mDetailVideoHelper.unlockVideoFromVault(videoObj);
    }

    public void unlockVideoComplete(LockAppMediaObj videoObj) {
        getMvpView().unlockVideoSuccess(videoObj);
        removeVideoInAlbumAndRefreshView(videoObj);
    }
}
