/*
 * Holds the single video-loading task and the result receiver that a presenter fills in. A running
 * load can be cancelled so that a new one can take its place.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockGetVideoInDeviceTaskApp;

public class LockPrivateVideoHelper {

	/**
	 * Stays null until a load starts, and becomes null again after it is cancelled.
	 */
	public LockGetVideoInDeviceTaskApp mGetVideoInDeviceTask;
	public Context mContext;
	public GetAlbumMediaResultsApp mGetAlbumMediaResults;

	public LockPrivateVideoHelper(Context context)
	{
		mContext = context;
	}

	/**
	 * Interrupts the running task and clears the field. A second call, or a call before any task
	 * exists, does nothing.
	 */
	public void onCancelTask()
	{

		if (mGetVideoInDeviceTask != null) {
			mGetVideoInDeviceTask.cancel(true);
			mGetVideoInDeviceTask = null;
		}
	}

}
