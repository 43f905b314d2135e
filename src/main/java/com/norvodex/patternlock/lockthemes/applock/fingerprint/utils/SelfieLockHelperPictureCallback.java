package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.SurfaceView;
import android.view.View;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.utils.AppDebugLog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.CommonUtils;

/**
 * Camera callback that saves the captured frame as a rotated JPEG in the private vault's intruder
 * folder.
 */
public final class SelfieLockHelperPictureCallback implements Camera.PictureCallback {

  public final SurfaceView surfaceView;
  public final Context context;

  public SelfieLockHelperPictureCallback(SurfaceView surfaceView, Context context) {
    this.surfaceView = surfaceView;
    this.context = context;
  }

  @Override
  public void onPictureTaken(final byte[] data, Camera camera) {
    if (surfaceView != null) surfaceView.setVisibility(View.INVISIBLE);
    // The camera is released on the callback thread before the background save starts, so this
    // callback can't take another shot with it.
    camera.release();
    // decode, rotate and save the picture in the background
    AsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        AppDebugLog.logD("SelfieHelper savePicture");
        File folder = new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.intruder/Intruder selfie"));
        // Nothing is saved if the folder neither exists nor can be created.
        if (folder.exists() || folder.mkdirs()) {
          // Named Picture_<yyyyMMddhhmmss>.jpg; two captures in the same second get the same name,
          // and the later one overwrites.
          String fileName = CommonUtils.concatThree("Picture_", new SimpleDateFormat("yyyyMMddhhmmss").format(new Date()), ".jpg");
          StringBuilder path = new StringBuilder();
          path.append(folder.getPath());
          path.append(File.separator);
          path.append(fileName);
          File pictureFile = new File(path.toString());
          CommonUtils.newBuilderFromText("sb3 ").append(path.toString()).toString();
          try (FileOutputStream out = new FileOutputStream(pictureFile)) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            new StringBuilder().append("file://").append(pictureFile.toString());
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Every frame is turned 270 degrees whatever the camera or device orientation, so
            // width and height swap in the saved file.
            matrix.setRotate(270);
            boolean compressed = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
                .compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Utils.scanMediaFile(pictureFile);
            AppDebugLog.logD("SelfieHelper savePicture saved");
          } catch (Exception e) {
            AppDebugLog.logD("SelfieHelper savePicture failed", e.getMessage());
          }
        }
      }
    });
  }
}
