/*
 * Deletes a list of media files on a background thread while a ProgressDialog reports each item's
 * name. For each item the file is deleted, the media scanner is told about the path, and the name
 * is published. onProgressUpdate then writes that name into the dialog message. The dialog is
 * created in onPreExecute and used by the later callbacks, so the code relies on AsyncTask running
 * onPreExecute first. onPostExecute dismisses the dialog and calls the listener.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import java.io.File;
import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockAppDeleteMediaFilesTask extends AsyncTask<ArrayList<LockAppMediaObj>, String, Void> {
    public ProgressDialog mPrDialog;
    public Context mContext;
    public DeleteFilesListenter mListenter;

    public LockAppDeleteMediaFilesTask(Context context, DeleteFilesListenter listenter) {
        MyDataManager dataManager = ApplicationLockModules.getInstant().dataManager;
        mContext = context;
        mListenter = listenter;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Created here rather than in the constructor because onProgressUpdate and onPostExecute
        // both dereference it after this step.
        mPrDialog = new ProgressDialog(mContext);
        mPrDialog.setMessage(mContext.getString(R.string.msg_start_delete_media));
        mPrDialog.setCanceledOnTouchOutside(false);
        mPrDialog.show();
    }

    @Override
    public Void doInBackground(ArrayList<LockAppMediaObj>... mediaLists) {

        ArrayList<LockAppMediaObj> mediaList;

        // A missing list ends the work at once, yet onPostExecute still runs and reports
        // onSuccess.
        if (mediaLists == null || mediaLists[0] == null) {
            return null;
        }
        mediaList = mediaLists[0];
        for (LockAppMediaObj media : mediaList) {

            File file = new File(media.getUri());
            // The result of delete is not checked, so the scan broadcast and progress message
            // happen even when the file was not removed.
            file.delete();

            // From KitKat on, the deleted path is scanned alone so the media store drops it; older
            // versions trigger a rescan of all external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                mContext.sendBroadcast(mediaScanIntent);
            } else {
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }

            //update UI
            publishProgress(media.getName());
        }
        return null;
    }

    @Override
    public void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // values[0] is the media name published for the item just processed, substituted into the
        // localized message.
        mPrDialog.setMessage(TextHideUtils.format(mContext.getString(R.string.msg_deleting_item_success), values[0]));
    }

    @Override
    public void onPostExecute(Void aVoid) {

        super.onPostExecute(aVoid);
        mPrDialog.dismiss();

        // onSuccess is reported without regard to whether individual deletions succeeded.
        if (mListenter != null)
            mListenter.onSuccess();
    }

    public interface DeleteFilesListenter {
        void onSuccess();
    }
}
