package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.SurfaceView;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import timber.log.Timber;

import unnamed.CommonUtils;

/**
 * Runs Utils.captureSelfie off the main thread with the given context, camera and view. Errors are logged and
 * never rethrown, and the result is always null.
 */
public class TakeCaptureTask extends AsyncTask<Void, Void, Void> {

  public Context context;
  public Camera camera;
  public SurfaceView surfaceView;

  public TakeCaptureTask(Context context, Camera camera, SurfaceView surfaceView) {
    this.context = context;
    this.camera = camera;
    this.surfaceView = surfaceView;
  }

  @Override
  public Void doInBackground(Void... params) {
    try {
      Utils.captureSelfie(this.context, this.camera, this.surfaceView);
    } catch (Exception ex) {
      Timber.d(CommonUtils.appendExceptionMessage(ex, CommonUtils.newBuilderFromText("TakeCaptureTask error: ")));
    }
    return null;
  }
}
