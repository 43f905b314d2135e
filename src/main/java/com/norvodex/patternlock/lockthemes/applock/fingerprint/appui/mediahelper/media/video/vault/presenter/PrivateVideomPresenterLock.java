/*
 * Loads the private video albums in the background and passes them to the attached view. Call
 * setPrivateVideoHelper before getPrivateVideos. It points the helper's result receiver back at
 * this presenter, so the task's success and empty callbacks return through getAlbumMediaSuccess
 * and emptyAlbumMedia. attachView and detachView also register and unregister the presenter with
 * the default EventBus. Each lock or unlock success event then triggers a fresh load while a view
 * is attached.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockGetVideoInDeviceTaskApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.model.LockPrivateVideoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.view.PrivateVideoMvpViewLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateVideomPresenterLock extends AppBasePresenter<PrivateVideoMvpViewLock> implements
		GetAlbumMediaResultsApp {

	public LockPrivateVideoHelper mPrivateVideoHelper;
	public Context mContext;

	public PrivateVideomPresenterLock(Context context)
	{
		mContext = context;
	}

	/**
	 * The register here must be matched by the unregister in detachView, or the bus keeps
	 * delivering events to a presenter whose view is gone.
	 */
	public void attachView(PrivateVideoMvpViewLock mvpView) {
		this.mvpView = mvpView;
		EventBus.getDefault().register(this);
	}

	@Override
	public void detachView() {
		mvpView = null;
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Banner ads are requested only while a network connection is reported.
	 */
	public void checkForLoadBannerAds()
	{

		if (Utils.isNetworkConnected(getMvpView().getContext()))
		{
			getMvpView().loadBannerAdds();
		}
	}

	/**
	 * Reached through the helper's result receiver when the task finds no videos.
	 */
	@Override
	public void emptyAlbumMedia() {

		getMvpView().emptyPrivateVideo();
	}
 
	@SuppressLint("CheckResult")
	public void getPrivateVideos() {
		// Any earlier load is cancelled first, so only one task at a time reports results through
		// the helper.
		mPrivateVideoHelper.onCancelTask();

		mPrivateVideoHelper.mGetVideoInDeviceTask = new LockGetVideoInDeviceTaskApp("GET_PRIVATE_VIDEO",mPrivateVideoHelper.mContext);
		// The listener does not call the view directly. It goes through the helper's receiver,
		// which setPrivateVideoHelper sets to this presenter.
		mPrivateVideoHelper.mGetVideoInDeviceTask.setGetVideoInDeviceListener(new LockGetVideoInDeviceTaskApp.OnGetVideoInDeviceListener() {
			@SuppressLint("CheckResult")
			@Override
			public void onGetVideoInDeviceSuccess(Vector<AppLockMediaAlbum> videoAlbums) {
				mPrivateVideoHelper.mGetAlbumMediaResults.getAlbumMediaSuccess(videoAlbums);
			}

			@Override
			public void onEmptyResult() {

				mPrivateVideoHelper.mGetAlbumMediaResults.emptyAlbumMedia();

			}
		});

		// Runs on the shared thread pool rather than the default serial executor, so this load is
		// not queued behind other AsyncTasks.
		mPrivateVideoHelper.mGetVideoInDeviceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	public void onCancelTask()
	{
		mPrivateVideoHelper.onCancelTask();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEventLock event){
		// Only events without a specific media object trigger a reload, and only when storage
		// permission is held. The handler runs on the main thread, as getPrivateVideos expects.
		if ((event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS || event.event == MyEventLock.LOCK_MEDIA_SUCCESS)
				&& event.mediaObj == null && Utils.hasStoragePermission(mContext))
		{
			getPrivateVideos();
		}
	}

	public void setPrivateVideoHelper(LockPrivateVideoHelper privateVideoHelper) {
		mPrivateVideoHelper = privateVideoHelper;
		// This link is what routes task results back into getAlbumMediaSuccess and
		// emptyAlbumMedia.
		mPrivateVideoHelper.mGetAlbumMediaResults = this;
	}

	@Override
	public void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> albums) {

		// The Vector from the task is copied into a new ArrayList before it reaches the view.
		ArrayList<AppLockMediaAlbum> appLockMediaAlbums = new ArrayList<>();
		appLockMediaAlbums.addAll(albums);
		getMvpView().loadPrivateAlbumVideos(appLockMediaAlbums);
	}
}
