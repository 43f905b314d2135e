/*
 * Loads the private albums for a hidden-photo view and passes the results to it. attachView
 * registers on EventBus and detachView unregisters, and while attached, lock or unlock success
 * events trigger a reload. getPrivatePhotos cancels any load in flight, starts a fresh one on the
 * thread pool, and its callbacks forward to whatever receiver the helper holds, which
 * setPhotoHelper sets to this presenter, so setPhotoHelper must run before getPrivatePhotos.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetPhotoInDeviceTaskLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.model.MyAppPrivatePhotoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.view.MyHiddenPhotoMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils;

public class HidePhotoPresenterApp extends AppBasePresenter<MyHiddenPhotoMvpView> implements GetAlbumMediaResultsApp {

    public Context mContext;
    public MyAppPrivatePhotoHelper mPhotoHelper;

    public HidePhotoPresenterApp(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * on attach view
     */
    public void attachView(MyHiddenPhotoMvpView mvpView) {
        this.mvpView = mvpView;
        // EventBus throws if the same subscriber registers twice, so each attachView needs a
        // detachView before the next one.
        EventBus.getDefault().register(this);
    }

    /**
     * check for loading banner ads
     */
    public void checkForLoadBannerAds() {
        // Ads are requested only while a network connection is present.
        if (Utils.isNetworkConnected(getMvpView().getContext())) {
            getMvpView().loadBannerAdds();
        }
    }

    @Override
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    public void setPhotoHelper(MyAppPrivatePhotoHelper photoHelper) {
        mPhotoHelper = photoHelper;
        // Makes this presenter the receiver the task callbacks look up, so emptyAlbumMedia and
        // getAlbumMediaSuccess run here.
        photoHelper.mGetPrivatePhotoResults = this;
    }

    @SuppressLint("CheckResult")
    public void getPrivatePhotos() {
        // The callbacks read this helper's receiver when they fire, not when the task starts.
        final MyAppPrivatePhotoHelper photoHelper = mPhotoHelper;
        //Always do on cancel task
        mPhotoHelper.onCancelTask();

        mPhotoHelper.mGetPhotoInDeviceTask = new GetPhotoInDeviceTaskLock("GET_PRIVATE_PHOTO", mPhotoHelper.mContext);
        mPhotoHelper.mGetPhotoInDeviceTask.mListener = new GetPhotoInDeviceTaskLock.ResultsCallback() {
            @Override
            public void onEmptyAlbumMedia() {
                GetAlbumMediaResultsApp who = photoHelper.mGetPrivatePhotoResults;
                who.emptyAlbumMedia();
            }

            @Override
            public void onError() {
                // nothing to do
            }

            @Override
            public void onSuccess(Vector<? extends AppLockMediaAlbum> mediaList) {
                GetAlbumMediaResultsApp who = photoHelper.mGetPrivatePhotoResults;
                who.getAlbumMediaSuccess(mediaList);
            }
        };
        // THREAD_POOL_EXECUTOR runs this load alongside other AsyncTasks instead of queueing it
        // behind them on the default serial executor.
        mPhotoHelper.mGetPhotoInDeviceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyPrivatePhotos();
    }


    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> datalist) {
        CommonUtils.newBuilderFromText("get Private Photoes vector ")
                .append(datalist.size())
                .toString();

        ArrayList<AppLockMediaAlbum> appLockMediaAlbumArrayList = new ArrayList<>();
        // The Vector is copied into an ArrayList because the view takes an ArrayList.
        appLockMediaAlbumArrayList.addAll(datalist);
        getMvpView().loadPrivateAlbumPhotos(appLockMediaAlbumArrayList);

    }

    public void onCancelTask() {
        if (mPhotoHelper != null) {
            mPhotoHelper.onCancelTask();
        }
    }


    /**
     * Delivered on the main thread, so the reload and any view updates start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock event) {
        if (event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS
                || event.event == MyEventLock.LOCK_MEDIA_SUCCESS) {
            // Reloads only for events with no single media object attached, and only with storage
            // permission; for example, a LOCK_MEDIA_SUCCESS event that carries one item is
            // ignored.
            if (event.mediaObj == null && Utils.hasStoragePermission(mContext)) {
                getPrivatePhotos();
            }
        }

    }
}
