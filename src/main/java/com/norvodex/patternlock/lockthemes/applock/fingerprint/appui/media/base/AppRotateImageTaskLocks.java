/*
 * Rotates an image file on a background thread by a requested number of degrees. It first rewrites
 * the file's EXIF orientation tag, and only if reading or saving EXIF throws an IOException does
 * it decode, rotate and re-save the pixels instead. onPreExecute shows a progress indicator.
 * doInBackground does the work and publishes the media object once its rotation field is set.
 * onPostExecute hides the indicator, asks the media scanner to refresh the file and notifies the
 * listener. The task always returns the input path, so the result names the same file whichever
 * route ran.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class AppRotateImageTaskLocks extends AsyncTask<LockAppMediaObj, LockAppMediaObj, String> {
    /**
     * Rotation to add, in degrees; it may be negative and is summed with the angle already stored
     * in EXIF.
     */
    public float mDegrees;
    /**
     * Optional public field; when it is left null, completion is not reported to anyone.
     */
    public RotateImageListener mListener;
    public Context mContext;
    /**
     * Used only by the pixel fallback; if the caller has not set it, it is filled lazily from
     * mContext.
     */
    public ContentResolver cr;

    public AppRotateImageTaskLocks(Context context, float degrees) {
        mContext = context;
        mDegrees = degrees;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        AppLockUtils.showProgress(mContext);
    }

    @Override
    public String doInBackground(LockAppMediaObj... lockAppMediaObj) {
        // Only the first element is used, and its getUri value is treated as a plain file path
        // because it is handed to ExifInterface, BitmapFactory and File.
        String imagePath = lockAppMediaObj[0].getUri();
        String urlImage = (lockAppMediaObj[0].getUri());
        Timber.d("rotateImage: " + urlImage);

        boolean rotaSuccess = false;
        try {
            ExifInterface exif = new ExifInterface(urlImage);

            // Get current orientation of the image from Exif
            String curDegreeStr = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            // Convert the exif orientation of curDegreeStr to degree value (can be 0, 90, 180, 270)
            int curDegrees = 0;
            // A missing or non-numeric tag leaves curDegrees at 0, and EXIF values other than the
            // four plain rotations (mirrored or transposed) also map to 0 through the default
            // branch.
            try {
                curDegrees = Integer.parseInt(curDegreeStr);
                switch (curDegrees) {
                    case ExifInterface.ORIENTATION_NORMAL: {
                        curDegrees = 0;
                        break;
                    }
                    case ExifInterface.ORIENTATION_ROTATE_90: {
                        curDegrees = 90;
                        break;
                    }
                    case ExifInterface.ORIENTATION_ROTATE_180: {
                        curDegrees = 180;
                        break;
                    }
                    case ExifInterface.ORIENTATION_ROTATE_270: {
                        curDegrees = 270;
                        break;
                    }
                    default: {
                        curDegrees = 0;
                    }
                }
            } catch (Exception e) {
                // the attribute may be missing or not a number
            }

            // Add the requested rotation to the current degree
            int newDegrees = (int) (curDegrees + mDegrees) % 360;
            // Java's % keeps the dividend's sign, so the angle is shifted into the positive range
            // before it is stored; for example, EXIF ROTATE_90 (90) with mDegrees -180 gives (90 -
            // 180) % 360 = -90, which is stored as 270.
            lockAppMediaObj[0].setRotation(newDegrees > 0 ? newDegrees : newDegrees + 360);
            // The updated media object is published before EXIF is saved, so its rotation value is
            // already set even if saving then fails.
            publishProgress(lockAppMediaObj[0]);

            int newOrientation = 0;
            // newDegrees already lies in -359..359, so one addition of 360 brings it into 0..359;
            // angles that are not multiples of 90 (such as mDegrees 45) fall to the default case
            // and are written as NORMAL.
            int tempNewDegrees = newDegrees % 360;
            if (tempNewDegrees < 0) {
                tempNewDegrees += 360;
            }

            // Convert newDegrees (0, 90, 180, 270) to Exif's orientation values
            switch (tempNewDegrees) {
                case 0: {
                    newOrientation = ExifInterface.ORIENTATION_NORMAL;
                    break;
                }
                case 90: {
                    newOrientation = ExifInterface.ORIENTATION_ROTATE_90;
                    break;
                }
                case 180: {
                    newOrientation = ExifInterface.ORIENTATION_ROTATE_180;
                    break;
                }
                case 270: {
                    newOrientation = ExifInterface.ORIENTATION_ROTATE_270;
                    break;
                }
                default: {
                    newOrientation = ExifInterface.ORIENTATION_NORMAL;
                    break;
                }
            }

            Timber.d("curDegreeStr: newDegrees: " + curDegreeStr + "|" + newDegrees + "|" + lockAppMediaObj[0].getRotation());
            // Set the new calculated orientation to the Exif
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + newOrientation);
            // saveAttributes rewrites the file; if it throws an IOException, rotaSuccess stays
            // false and the pixel fallback below runs.
            exif.saveAttributes();
            final String newValue = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            Timber.d("Orientation: udate: " + newValue);
            rotaSuccess = true;
        } catch (IOException ioEx) {
            Timber.d("rotateImage: ERROR: " + ioEx.getMessage());

            ioEx.printStackTrace();
        }
        Timber.d("rotateImage: " + rotaSuccess);

        // The fallback rotates by mDegrees alone, not by the combined EXIF angle, because it works
        // on the stored pixels.
        if (!rotaSuccess) {
            // The Exif update failed, so rotate the bitmap itself
            final String originalFilePath = (lockAppMediaObj[0].getUri());
            Timber.d("rotateImage2: " + originalFilePath);
            if (cr == null)
                cr = mContext.getContentResolver();

            Matrix matrix = new Matrix();

            Timber.d("rotate: " + mDegrees);

            matrix.postRotate(mDegrees);
            final BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = false;
            // Decodes the full-resolution image; a null result (unreadable file) ends the task
            // with the original path.
            Bitmap curBm = BitmapFactory.decodeFile(originalFilePath, opt);
            if (curBm == null) {
                return imagePath;
            }
            // The matrix rotation swaps width and height for 90 or 270 degrees, and the true flag
            // turns on filtering while resampling.
            final Bitmap rotatedBitmap = Bitmap.createBitmap(curBm, 0, 0, curBm.getWidth(), curBm.getHeight(), matrix, true);
            // Adds a new MediaStore image entry; the returned content URI string is null when the
            // insert fails.
            String savedURL = MediaStore.Images.Media.insertImage(cr, rotatedBitmap, "", "");
            Timber.d("rotate savedURL: " + savedURL);
            if (savedURL == null) {
                return imagePath;
            }
            Uri savedUri = Uri.parse(savedURL);
            // Resolve the file path of the inserted image
            Cursor cursor = null;
            String savedURLPath;
            try {
                // Queries the DATA column of the new entry to learn the file path the MediaStore
                // wrote to.
                cursor = mContext.getContentResolver().query(savedUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor == null) {
                    return imagePath;
                }
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                savedURLPath = cursor.getString(columnIndex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Timber.d("rotate savedURL 2: " + savedURLPath);
            final File savedFile = new File(savedURLPath);
            // Moves the newly written file over the original path; if the rename fails, the
            // inserted MediaStore row is deleted so that no extra copy is left registered.
            if (!savedFile.renameTo(new File(originalFilePath))) {
                Timber.d("rotate: rename failed: " + savedURLPath);
                cr.delete(savedUri, null, null);
            }
        }

        return imagePath;
    }

    @Override
    public void onProgressUpdate(LockAppMediaObj... ob) {
        super.onProgressUpdate(ob);
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

        AppLockUtils.dismissProgress();

        File fileImage = new File(result);
        // From KitKat on, only the single file is scanned; older versions broadcast a mount of
        // external storage to trigger a full rescan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(fileImage);
            mediaScanIntent.setData(contentUri);
            mContext.sendBroadcast(mediaScanIntent);
        } else {
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }

        // rotateAllSuccess is called whether or not either rotation route succeeded.
        if (mListener != null) {
            mListener.rotateAllSuccess();
        }
    }

    public interface RotateImageListener {
        void rotateAllSuccess();
    }
}
