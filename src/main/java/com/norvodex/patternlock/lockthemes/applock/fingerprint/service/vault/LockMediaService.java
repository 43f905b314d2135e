/*
 * Moves a batch of media files into a private vault folder in a background job, one file at a
 * time, while an ongoing notification shows progress and offers a cancel button. enqueueWork
 * splits the list into batches of at most 500 and queues each as its own work item, and
 * onHandleWork runs moveMediaToVault for one batch. Each file goes through FileUtilsApp on the SD
 * card or a plain rename otherwise, and if that does not count as a move it is copied and the
 * original deleted. Each success bumps the counter, refreshes the notification and posts an
 * EventBus event. The cancel broadcast and the language-change event arrive outside the worker
 * loop and share the volatile flags, the counters and the notification objects with it, and a
 * summary toast is posted to the main thread when the batch ends.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationManagerCompat;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.utility.DebugLog;
import com.utility.files.FileUtilsApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import unnamed.CommonUtils;

public class LockMediaService extends JobIntentService {
    public Context mContext;
    public NotificationManager mNotificationManager;
    public Notification.Builder mNotificationBuilder;
    public RemoteViews mRemoteViews;
    /**
     * Holds only the batch being handled now; moveMediaToVault replaces it from each work item's
     * intent.
     */
    public List<LockAppMediaObj> mMediaObjList;

    /**
     * Set by the cancel broadcast while the worker loop reads it between files, so the current
     * file always finishes before the loop stops.
     */
    public volatile boolean isCancel = false;
    /**
     * Counts cover the current batch only: mTotalFile is the batch size and mCurrentFileProcessed
     * counts successful moves, so skipped or failed files show up as the difference.
     */
    public volatile int mCurrentFileProcessed, mTotalFile;
    /**
     * Raised when a file lies on the SD card without tree-URI permission, either before it is
     * touched or after its original could not be deleted; it adds a permission hint to the
     * summary.
     */
    public volatile boolean isTransferFailedBySDCard = false;

    /**
     * Created with the service, so the summary toast posted through it runs on the main thread
     * rather than the worker thread.
     */
    public Handler mHandler = new Handler();


    /**
     * Recurses on the tail until at most 500 items remain, so 1200 items become three work items
     * of 500, 500 and 200, all with job id 12 and each handled in turn.
     */
    public static void enqueueWork(Context context, ArrayList<LockAppMediaObj> data) {
        Intent intent = new Intent(context, LockMediaService.class);
        // enqueue in batches of at most 500 items
        if (data.size() > 500) {
            // subList is a view of the caller's list, so it is copied into a new ArrayList before
            // being put into the intent.
            ArrayList<LockAppMediaObj> _tempData = new ArrayList<>(data.subList(0, 500));
            intent.putParcelableArrayListExtra("MEDIA_OBJECT_LIST", _tempData);
            enqueueWork(context, LockMediaService.class, 12, intent);
            enqueueWork(context, new ArrayList<>(data.subList(500, data.size())));
        } else {
            CommonUtils.newBuilderFromText("enqueueWork called").append(data.size()).toString();
            intent.putParcelableArrayListExtra("MEDIA_OBJECT_LIST", data);
            enqueueWork(context, LockMediaService.class, 12, intent);
        }
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(AppBaseApplication.languageContext(base));
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The action string must match the broadcast built in updateNotification for the
        // notification's cancel button to reach receiverCancel; it is unregistered in onDestroy.
        registerReceiver(receiverCancel, new IntentFilter("alpha.demo.com.applock.CANCEL_LOCK_MEDIA"));
        // Registration is needed for onEvent to receive LANGUAGE_CHANGED; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onHandleWork(Intent intent) {
        moveMediaToVault(intent);
    }


    /**
     * Flags are reset at the start, so a cancel stops only the batch running at that moment and
     * later queued batches start again. An intent without the list extra does nothing, and an
     * empty list builds the notification but shows no toast.
     */
    public void moveMediaToVault(Intent intent) {
        mContext = AppBaseApplication.languageContext(mContext);
        isCancel = false;
        isTransferFailedBySDCard = false;
        if (intent.hasExtra("MEDIA_OBJECT_LIST")) {
            // Builds the notification before the loop, so mRemoteViews and mNotificationBuilder
            // exist by the time the cancel receiver can use them.
            updateNotification();
            mMediaObjList = intent.getParcelableArrayListExtra("MEDIA_OBJECT_LIST");


            mTotalFile = mMediaObjList.size();
            mCurrentFileProcessed = 0;

            if (!Utils.isEmptyList(mMediaObjList)) {
                for (LockAppMediaObj lockAppMediaObj : mMediaObjList) {
                    if (isCancel) {
                        break;
                    }

                    // SD-card files are skipped without permission but still count in mTotalFile,
                    // so they appear as failures in the summary.
                    if (FileUtilsApp.isSDCardPath(mContext, lockAppMediaObj.getUri()) && !FileUtilsApp.isHavePermissionWithTreeUri(mContext)) {
                        isTransferFailedBySDCard = true;
                        continue;
                    }

                    String nameFolderInVault = MyAppLockDataFileManager.newNameFolderInVault(lockAppMediaObj);
                    String lockAppMediaObjFileType = lockAppMediaObj.getFileType();
                    // The encoded form uses a fixed encoded folder segment and Base64-encodes the
                    // file type; the plain form uses readable names. Both end as
                    // .../.vault/<folder>/<type>/ once the slash below is appended.
                    StringBuilder sbi = (MyAppLockDataFileManager.isVaultPathEncoded()) ?
                            CommonUtils.newBuilderObjectSuffix("/ZG9udF9yZW1vdmU=/.vault/", nameFolderInVault, "/")
                                    .append(TextHideUtils.encodeStringToBase64(lockAppMediaObjFileType)) :
                            new StringBuilder().append("/dont_remove/.vault/").append(nameFolderInVault).append("/").append(lockAppMediaObjFileType);
                    String pathPrivateVaultFolder = MyAppLockDataFileManager.pathPrivateVaultFolder(sbi.append("/").toString());

                    boolean moveResult = false;

                    // SD-card files are moved by FileUtilsApp, whose success flag decides whether
                    // the copy fallback runs.
                    if (FileUtilsApp.isSDCardPath(mContext, lockAppMediaObj.getUri())) {
                        FileUtilsApp fileUtil = new FileUtilsApp();
                        moveResult = fileUtil.moveFileOrFolder(mContext, new File(lockAppMediaObj.getUri()), pathPrivateVaultFolder, MyAppLockDataFileManager.newNameFileInVault(lockAppMediaObj)).success;
                    } else {
                        String inputFile = lockAppMediaObj.getUri();

                        // The target folder must exist before renameTo, which does not create
                        // parent directories.
                        new File(pathPrivateVaultFolder).mkdirs();

                        String outputFile = CommonUtils.concatObject(pathPrivateVaultFolder, MyAppLockDataFileManager.newNameFileInVault(lockAppMediaObj));

                        File inFile = new File(inputFile);
                        File outFile = new File(outputFile);
                        long originalFileLength = inFile.length();
                        // A zero-length source, which includes a missing file since File.length
                        // returns 0 for it, is never moved: any old target is deleted and
                        // moveResult stays false.
                        if (originalFileLength == 0) {
                            if (outFile.exists()) {
                                try {
                                    outFile.delete();
                                } catch (Exception e) {
                                }
                            }
                        } else {

                            // renameTo can fail, for example across filesystems. A rename counts
                            // only if the target exists with the original length. Otherwise the
                            // target is renamed back and the copy fallback below runs. If renaming
                            // back fails, the target is kept as the moved file.
                            boolean isMoveSuccess = inFile.renameTo(outFile);
                            if (isMoveSuccess) {
                                if (outFile.exists() && outFile.length() > 0 && outFile.length() == originalFileLength) {
                                    Timber.d("2 test: File is moved successful!");
                                    moveResult = true;
                                    sendBroadCastRefreshGallery(new File(inputFile));
                                    sendBroadCastRefreshGallery(new File(outputFile));
                                } else {
                                    try {
                                        if (!outFile.renameTo(inFile)) {
                                            moveResult = true;
                                        }
                                    } catch (Exception e) {
                                        DebugLog.logd(e);
                                    }
                                }
                            } else {
                                Timber.d("2 test: File is failed to move");
                            }
                        }
                    }

                    // fall back to copying the file and deleting the original
                    if (!moveResult) {
                        // Runs after a failed rename, a failed SD-card move or a zero-length
                        // source; the last case hits the same zero-length check below and still
                        // ends as a failure.
                        new File(pathPrivateVaultFolder).mkdirs();

                        String inputFile = lockAppMediaObj.getUri();
                        String outputFile = CommonUtils.newBuilderFromText(pathPrivateVaultFolder).append(MyAppLockDataFileManager.newNameFileInVault(lockAppMediaObj)).toString();

                        File inFile = new File(inputFile);
                        File outFile = new File(outputFile);
                        if (inFile.length() == 0) {
                            if (outFile.exists()) {
                                try {
                                    outFile.delete();
                                } catch (Exception e) {
                                }
                            }
                        } else {


                            // Creating the empty target first means the FileOutputStream below
                            // writes into an existing file; a failure here is only printed and the
                            // stream open decides the outcome.
                            if (!outFile.exists()) {
                                try {
                                    boolean isCreateFileSuccess = outFile.createNewFile();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            String log = "outputPath:\n" + outputFile;
                            log.toString();
                            DebugLog.logd(log);

                            FileInputStream fi = null;
                            FileOutputStream fo = null;
                            try {
                                fi = new FileInputStream(inputFile);
                                fo = new FileOutputStream(outputFile);
                                // Copies in 1024-byte chunks; read returns -1 at end of file, and
                                // count may be less than the buffer size on the last chunk.
                                byte data[] = new byte[1024];
                                int count;
                                while ((count = fi.read(data)) != -1) {
                                    fo.write(data, 0, count);
                                }
                                fi.close();
                                fo.flush();
                                fo.close();
                                // The original is deleted only after the whole copy is flushed and
                                // closed, so a copy error leaves the source untouched.
                                boolean isDeleteSuccess = new FileUtilsApp().deleteFileOrFolder(mContext, inFile).success;
                                // When the original cannot be deleted, the copy is removed so the
                                // file exists in one place only, and the move counts as failed.
                                if (!isDeleteSuccess) {
                                    if (FileUtilsApp.isSDCardPath(mContext, inputFile) && !FileUtilsApp.isHavePermissionWithTreeUri(mContext)) {
                                        isTransferFailedBySDCard = true;
                                    }
                                    if (outFile.exists()) {
                                        outFile.delete();
                                    }
                                } else {
                                    moveResult = true;

                                    sendBroadCastRefreshGallery(new File(inputFile));
                                    sendBroadCastRefreshGallery(new File(outputFile));

                                }

                            } catch (Exception e) {
                                DebugLog.logd(e);
                                // Any exception during copy or delete removes a partial target
                                // unless the move had already succeeded.
                                if (!moveResult && outFile.exists()) {
                                    outFile.delete();
                                }
                            } finally {
                                try {
                                    if (fi != null) fi.close();
                                } catch (Exception e) {
                                }
                                try {
                                    if (fo != null) fo.close();
                                } catch (Exception e) {
                                }
                            }

                        }
                    }


                    String mess = CommonUtils.newBuilderFromText("move: ").append(lockAppMediaObj.getId()).append(" | ").append(lockAppMediaObj.getName()).append(" result: ").append(moveResult).toString();
                    Timber.d(mess);
                    String log = "lock media " + mess;
                    log.toString();
                    // Only successful files advance the counter and post a per-file event carrying
                    // the media object, so listeners can update one item at a time.
                    if (moveResult) {
                        mCurrentFileProcessed++;

                        updateNotification();

                        MessageEventLock messageEvent = new MessageEventLock(MyEventLock.LOCK_MEDIA_SUCCESS);
                        messageEvent.mediaObj = lockAppMediaObj;
                        EventBus.getDefault().post(messageEvent);
                    }


                }

                StringBuilder sbi = new StringBuilder();

                // With 10 files, 7 moved and no cancel, the toast shows the success text, then "7
                // files" with the success label, then "3 files" with the failure label. A cancel
                // keeps the second line but drops the failure count, since the rest were never
                // tried.
                if (mCurrentFileProcessed > 0) {
                    sbi.append(isCancel ? mContext.getString(R.string.msg_cancel_lock_media) : mContext.getString(R.string.move_to_vault_successfully));
                    if (mCurrentFileProcessed < mTotalFile) {
                        sbi.append("\n").append(mCurrentFileProcessed).append(" ").append((mCurrentFileProcessed > 1) ? mContext.getString(R.string.lbl_files) : mContext.getString(R.string.lbl_file)).append(" ").append(mContext.getString(R.string.msg_successful_handle));
                        if (!isCancel) {
                            sbi.append("\n").append((mTotalFile - mCurrentFileProcessed)).append(" ").append(((mTotalFile - mCurrentFileProcessed) > 1) ? mContext.getString(R.string.lbl_files) : mContext.getString(R.string.lbl_file)).append(" ").append(mContext.getString(R.string.msg_failure_handle));
                        }
                    }
                    // The closing event carries no media object, unlike the per-file events, and
                    // marks the batch as a success if at least one file moved.
                    EventBus.getDefault().post(new MessageEventLock((MyEventLock.LOCK_MEDIA_SUCCESS)));
                } else {
                    sbi.append(mContext.getString(R.string.msg_move_file_to_vault_failed));
                    EventBus.getDefault().post(new MessageEventLock((MyEventLock.LOCK_MEDIA_FAILED)));
                }

                if (isTransferFailedBySDCard) {
                    sbi.append("\n").append(mContext.getString(R.string.message_need_sdcard_access_permission));
                }

                //show the result
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String message = sbi.toString();
                        LockToastUtils.cancelPreviousToast();
                        LockToastUtils.mToast = Toast.makeText(AppBaseApplication.mInstance, message, Toast.LENGTH_LONG);
                        LockToastUtils.mToast.show();
                    }
                });
            }
        }
    }


    /**
     * Fired by the Cancel button in the notification through the broadcast action registered in
     * onCreate.
     */
    public BroadcastReceiver receiverCancel = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cancelLockMedia();
        }
    };

    /**
     * Expects updateNotification to have built mRemoteViews and mNotificationBuilder; it only sets
     * the flag and shows "canceling" text, and the loop stops before the next file.
     */
    public void cancelLockMedia() {
        DebugLog.loge("cancelLockMedia");
        isCancel = true;
        mRemoteViews.setTextViewText(R.id.tv_progress, mContext.getString(R.string.msg_canceling_process));
        // Id 12 is reused for every notify and for the cancel in onDestroy, so all updates replace
        // one notification.
        mNotificationManager.notify(12, mNotificationBuilder.build());
    }


    /**
     * Builds the notification objects lazily on first call, then each call only rewrites the
     * progress text, for example "3/10" plus the plural label when the batch has more than one
     * file.
     */
    public final void updateNotification() {
        if (mNotificationBuilder == null) {
            Intent notificationIntent = new Intent(this, MainActivityHomeLock.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

            mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.remote_view_gallery_vault_notification);
            mRemoteViews.setTextViewText(R.id.tv_task_title, mContext.getString(R.string.lbl_moving_file_to_vault));
            mRemoteViews.setTextViewText(R.id.tv_cancel, mContext.getString(R.string.action_cancel));
            // This broadcast carries the action that receiverCancel listens for, which is how the
            // Cancel text stops the loop.
            mRemoteViews.setOnClickPendingIntent(R.id.tv_cancel, PendingIntent.getBroadcast(mContext, 0, new Intent("alpha.demo.com.applock.CANCEL_LOCK_MEDIA"), 0));

            mNotificationBuilder = new Notification.Builder(this)
                    .setContent(mRemoteViews)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.ic_notification);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mNotificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
            }
            // From Android O a notification needs a channel; this one is silent with no vibration
            // or lights, and creating it again on later rebuilds is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "Unlock_Media_Service";
                String CHANNEL_NAME = "Unlock media from vault";
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(null, null);
                channel.enableVibration(false);
                channel.enableLights(false);
                mNotificationBuilder.setColorized(true);
                mNotificationBuilder.setChannelId(CHANNEL_ID);
                mNotificationManager.createNotificationChannel(channel);
            }
        }
        // The plural label depends on the batch size, not on how many files are done so far.
        if (mNotificationManager != null) {
            String strFileProcessed = mContext.getString(R.string.lbl_file_processed);
            if (mTotalFile > 1) {
                strFileProcessed = mContext.getString(R.string.lbl_files_processed);
            }
            mRemoteViews.setTextViewText(R.id.tv_progress, mCurrentFileProcessed + "/" + mTotalFile + " " + strFileProcessed);
            mNotificationManager.notify(12, mNotificationBuilder.build());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.logd("UnlockMediaService - onDestroy");
        // Removes the progress notification, which is ongoing and could not be swiped away by the
        // user.
        NotificationManagerCompat.from(getApplicationContext()).cancel(12);
        unregisterReceiver(receiverCancel);
        EventBus.getDefault().unregister(this);
    }

    /**
     * On a language change the builder is cleared so updateNotification rebuilds the notification
     * with strings from the new locale context.
     */
    @Subscribe
    public void onEvent(MyEventLock event) {
        switch (event) {
            case LANGUAGE_CHANGED: {
                mContext = AppBaseApplication.languageContext(this);
                mNotificationBuilder = null;
                updateNotification();
                break;
            }
        }
    }

    /**
     * Asks the media scanner to rescan one file, so galleries drop the old path and pick up the
     * new one; it is called for both source and target after each move.
     */
    public final void sendBroadCastRefreshGallery(File picFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(picFile);
            intent.setData(contentUri);
            mContext.sendBroadcast(intent);
        } else {
            // Before KitKat there is no single-file scan here; a media-mounted broadcast for the
            // whole external storage root is sent instead.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }
}
