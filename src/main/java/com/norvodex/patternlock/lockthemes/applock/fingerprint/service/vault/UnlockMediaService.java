/*
 * Moves media items out of the vault and back into gallery folders as queued background work,
 * showing progress in an ongoing notification with a cancel button and reporting results through
 * EventBus and a toast. enqueueWork splits a list into batches of at most 500 items and queues
 * each batch as a separate piece of work. onHandleWork hands each batch to unlockMediaFromIntent,
 * which sends each item either down the SD card route or the file-rename route, counts successes
 * and builds a summary. The counters, the cancel flag and the notification objects are fields
 * shared between the worker thread, the cancel receiver and the language event handler. onCreate
 * registers the receiver and EventBus before work runs, and onDestroy removes them again along
 * with the notification.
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
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationManagerCompat;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.utility.DebugLog;
import com.utility.files.FileUtilsApp;
import com.utility.files.FileUtilsResultApp;
import com.utility.files.MyFileTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class UnlockMediaService extends JobIntentService {

    /**
     * Splits the list recursively into batches, and the list must not be null. For example, 1200
     * items queue 0–499, then recurse on 700 items, which queue 500–999, then recurse on 200
     * items, which queue the rest in a single batch.
     */
    public static void enqueueWork(Context context, ArrayList<LockAppMediaObj> mediaObjList) {

        Intent mainIntent = new Intent();

        // Large lists are split into batches of 500 items
        if (mediaObjList.size() > 500) {
            // subList returns a view of the caller's list, and putParcelableArrayListExtra needs
            // an ArrayList, so the slice is copied into its own ArrayList.
            ArrayList<LockAppMediaObj> tempObj500Files = new ArrayList<LockAppMediaObj>(mediaObjList.subList(0, 500));
            mainIntent.putParcelableArrayListExtra(MEDIA_OBJECT_LIST, tempObj500Files);

            // Every batch is queued under the same job id, so all batches run one after another in
            // this service.
            JobIntentService.enqueueWork(context, UnlockMediaService.class, H_ACTION_START_UNLOCK_MEDIA, mainIntent);

            // Recurses on the remainder, which is again split if it still holds more than 500
            // items.
            enqueueWork(context, new ArrayList<LockAppMediaObj>(mediaObjList.subList(500, mediaObjList.size())));
        } else {
            mainIntent.putParcelableArrayListExtra(MEDIA_OBJECT_LIST, mediaObjList);
            JobIntentService.enqueueWork(context, UnlockMediaService.class, H_ACTION_START_UNLOCK_MEDIA, mainIntent);
        }

        DebugLog.loge("mediaObjList: " + mediaObjList.size());
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context so that resources resolve in the language the app has chosen.
        super.attachBaseContext(AppBaseApplication.languageContext(base));
    }

    /**
     * Serves both as the JobIntentService job id and as the notification id, so onDestroy and the
     * notify calls all refer to the same notification.
     */
    private static final int H_ACTION_START_UNLOCK_MEDIA = 15;
    private static final String MEDIA_OBJECT_LIST = "MEDIA_OBJECT_LIST";
    /**
     * The cancel button's PendingIntent broadcasts this action, and onCreate registers
     * receiverCancel for it.
     */
    private static final String ACTION_CANCEL_UNLOCK_MEDIA = "sample.demo.com.applock.CANCEL_UNLOCK_MEDIA";
    /**
     * Holds the batch currently being processed and is replaced for each new intent.
     */
    public List<LockAppMediaObj> mMediaObjList;
    /**
     * These fields are volatile because the cancel receiver and event handler run on the main
     * thread while the work loop runs on the background worker thread.
     */
    public volatile int mTotalFile;
    public volatile int mCurrentFileProcessed;
    public volatile boolean isCancel = false;
    public volatile boolean isTransferFailedBySDCard = false;
    /**
     * Starts as the service itself and is later replaced by a language-wrapped context, both on
     * every batch and when the language changes.
     */
    public Context mContext;
    public RemoteViews mRemoteViews;
    public Notification.Builder mNotificationBuilder;
    public NotificationManager mNotificationManager;

    @Override
    public void onCreate() {
        super.onCreate();

        DebugLog.loge("UnlockMediaService - onCreate");

        mContext = this;

        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Registered before any work runs, so a tap on the notification's cancel button can reach
        // cancelUnLockMedia.
        registerReceiver(receiverCancel, new IntentFilter(ACTION_CANCEL_UNLOCK_MEDIA));

        // Registration only succeeds because onEvent carries @Subscribe, and onDestroy must
        // unregister it again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DebugLog.loge("UnlockMediaService - onDestroy");

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        // Removes the ongoing notification, which setOngoing prevents the user from dismissing.
        notificationManager.cancel(H_ACTION_START_UNLOCK_MEDIA);

        unregisterReceiver(receiverCancel);

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHandleWork(Intent intent) {
        unlockMediaFromIntent(intent);
    }

    public void unlockMediaFromIntent(Intent intent) {

        // Re-wraps the context for each batch, so the summary strings use the language that is
        // current when the batch starts.
        mContext = AppBaseApplication.languageContext(mContext);

        // These fields persist across batches in one service instance, so they are reset for each
        // batch, and a cancel only stops the batch that is running.
        isCancel = false;
        isTransferFailedBySDCard = false;

        DebugLog.loge("onHandleWork");

        if (intent.hasExtra(MEDIA_OBJECT_LIST)) {

            // The first call builds the notification and the channel. Later calls only refresh the
            // progress text.
            updateNotification();

            mMediaObjList = intent.getParcelableArrayListExtra(MEDIA_OBJECT_LIST);
            DebugLog.loge("mMediaObjList: " + mMediaObjList.size());

            // The total is this batch's size, so both the notification progress and the summary
            // count per batch rather than across the whole list.
            mTotalFile = mMediaObjList.size();
            mCurrentFileProcessed = 0;

            if (!Utils.isEmptyList(mMediaObjList)) {

                for (LockAppMediaObj obj : mMediaObjList) {

                    // Cancellation is checked between items, so the item already being moved
                    // always finishes.
                    if (isCancel) {
                        break;
                    }

                    try {
                        String folderInGalleryPath = obj.getOriginalFolderInGalleryPath();

                        String inputPath = obj.getUri();

                        DebugLog.logd("Unlock media: " + inputPath);

                        // Items with no original folder are skipped without being counted, so the
                        // summary reports them as failures.
                        if (folderInGalleryPath == null) continue;

                        // A destination on the SD card without tree-URI permission cannot be
                        // written, so the item is skipped and flagged, and a permission hint is
                        // added to the summary.
                        if (FileUtilsApp.isSDCardPath(mContext, folderInGalleryPath) && !FileUtilsApp.isHavePermissionWithTreeUri(mContext)) {
                            isTransferFailedBySDCard = true;
                            continue;
                        }

                        boolean result = false;

                        // The SD card route is taken only when the destination is on the SD card
                        // and the card is present. Otherwise unlockMedia renames the file through
                        // File.
                        if (FileUtilsApp.isSDCardPath(mContext, folderInGalleryPath) && FileUtilsApp.isExistSDCard(mContext)) {

                            result = unlockMediaInSDCard(obj, folderInGalleryPath, inputPath);

                        } else {
                            result = unlockMedia(obj, folderInGalleryPath);
                        }

                        Timber.d("move: " + " | " + obj.getName() + "| old_path:" + folderInGalleryPath + " result: " + result);

                        // Only a successful move advances the counter and refreshes the
                        // notification. Subscribers then receive UNLOCK_MEDIA_SUCCESS carrying the
                        // moved item.
                        if (result) {

                            mCurrentFileProcessed += 1;

                            updateNotification();

                            MessageEventLock messageEventLock = new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS);
                            messageEventLock.mediaObj = obj;
                            EventBus.getDefault().post(messageEventLock);
                        }

                    } catch (Exception e) {
                        // An exception on one item is logged and the loop moves on, so that item
                        // counts as a failure.
                        DebugLog.logd(e);
                    }
                }

                StringBuilder msgBuilder = new StringBuilder();

                // Example: 10 items with 7 moved and no cancel give the success line, then "7
                // files …" and "3 files …". If all 10 move, only the success line appears. If the
                // user cancels, the cancel line and the processed count appear, but no failure
                // line.
                if (mCurrentFileProcessed > 0) {
                    msgBuilder.append(isCancel ? mContext.getString(R.string.msg_cancel_unlock_media) : mContext.getString(R.string.msg_unlock_media_success));
                    if (mCurrentFileProcessed < mTotalFile) {
                        msgBuilder.append("\n");
                        msgBuilder.append(mCurrentFileProcessed)
                                .append(" ")
                                .append(mCurrentFileProcessed > 1 ? mContext.getString(R.string.lbl_files) : mContext.getString(R.string.lbl_file))
                                .append(" ")
                                .append(mContext.getString(R.string.msg_successful_handle));
                        if (!isCancel) {
                            int fileFailed = mTotalFile - mCurrentFileProcessed;
                            msgBuilder.append("\n");
                            msgBuilder.append(fileFailed)
                                    .append(" ")
                                    .append(fileFailed > 1 ? mContext.getString(R.string.lbl_files) : mContext.getString(R.string.lbl_file))
                                    .append(" ")
                                    .append(mContext.getString(R.string.msg_failure_handle));
                        }

                    }

                    // Sends a final UNLOCK_MEDIA_SUCCESS without an item attached, so subscribers
                    // get one event for the whole batch.
                    if (isCancel) {
                        EventBus.getDefault().post(new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS));
                    } else {
                        EventBus.getDefault().post(new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS));
                    }

                } else {

                    // Reached when no item moved, including a cancel that came before the first
                    // success, and subscribers receive UNLOCK_MEDIA_FAILED.
                    msgBuilder.append(this.mContext.getString(R.string.msg_unlock_media_failed));

                    EventBus.getDefault().post(new MessageEventLock(MyEventLock.UNLOCK_MEDIA_FAILED));
                }

                // The permission hint is added in both the success and the failure case whenever
                // any item was skipped for lack of SD card access.
                if (isTransferFailedBySDCard) {
                    msgBuilder.append("\n");
                    msgBuilder.append(mContext.getString(R.string.message_need_sdcard_access_permission));
                }

                // The toast is posted through mHandler, which is bound to the thread that built
                // the service (the main thread), because onHandleWork runs on a background thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String message = msgBuilder.toString();
                        LockToastUtils.cancelPreviousToast();
                        // The previous toast is cancelled first, so summaries from back-to-back
                        // batches replace each other instead of queuing up.
                        LockToastUtils.mToast = Toast.makeText(AppBaseApplication.mInstance, message, Toast.LENGTH_LONG);
                        LockToastUtils.mToast.show();
                    }
                });
            }
        }
    }

    /**
     * Created when the service object is constructed, so it binds to the main thread's looper.
     */
    public Handler mHandler = new Handler();

    /**
     * Called on the main thread from receiverCancel. It only raises the flag that the work loop
     * checks, and it relies on updateNotification having already created mRemoteViews and the
     * builder.
     */
    public void cancelUnLockMedia() {
        DebugLog.loge("cancelUnLockMedia");
        isCancel = true;
        mRemoteViews.setTextViewText(R.id.tv_progress, getString(R.string.msg_canceling_process));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.notify(H_ACTION_START_UNLOCK_MEDIA, mNotificationBuilder.build());
        } else {
            mNotificationManager.notify(H_ACTION_START_UNLOCK_MEDIA, mNotificationBuilder.build());
        }
    }

    /**
     * For paths on a present SD card, this calls the SD card helper and returns false. For any
     * other path, it reports whether the file exists.
     */
    public final boolean existFile(String path) {

        if (FileUtilsApp.isSDCardPath(this.mContext, path) && FileUtilsApp.isExistSDCard(this.mContext)) {

            AppLockUtils.isFileExitedInSDCardV21(this.mContext, path);

            return false;
        }

        File file = new File(path);

        return file.exists();
    }

    /**
     * Looks for a free name by trying "name(1)ext" up to "name(999)ext" and stopping at the first
     * one that does not exist. If all of them exist, it returns the last candidate. A null object
     * gives "".
     */
    public final String getTargetName(LockAppMediaObj obj, String fileExtension, String targetFolder) {

        if (obj == null) {
            return "";
        }

        String targetName = obj.getRealName() + fileExtension;

        String typeFile = fileExtension;
        // Example: real name "trip" with extension ".jpg", where "trip(1).jpg" already exists,
        // gives "trip(2).jpg".
        for (int i = 1; i < 1000; i++) {
            String name = obj.getRealName();

            // With no extension given, it takes the extension from the real name. If that is empty
            // or is not a known video or audio type, it falls back to .mp4 for video or .mp3 for
            // audio. A recognised extension is stripped from the name so it is not doubled.
            if (TextUtils.isEmpty(typeFile)) {

                if (name.contains(".")) {
                    typeFile = name.substring(name.lastIndexOf("."));
                }

                String[] arrayTemp = obj.isVideo() ? MyFileTypes.videos : MyFileTypes.audios;

                if (TextUtils.isEmpty(typeFile) || !Arrays.asList(arrayTemp).contains(typeFile)) {
                    typeFile = obj.isVideo() ? ".mp4" : ".mp3";
                } else {
                    if (name.contains(".")) {
                        name = name.substring(0, name.lastIndexOf("."));
                    }
                }
            }

            targetName = name + "(" + i + ")" + typeFile;

            if (!existFile(targetFolder + "/" + targetName)) {
                break;
            }
        }

        return targetName;
    }

    /**
     * Restores one item by renaming its vault file into the target folder under external storage.
     * It returns true only if the rename succeeds.
     */
    public final boolean unlockMedia(LockAppMediaObj mediaObj, String outputPath) {

        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        // Paths outside external storage are rebuilt beneath it segment by segment. For example,
        // with the root "/storage/emulated/0", "/DCIM/Camera/" becomes
        // "/storage/emulated/0/DCIM/Camera", and empty segments from doubled or trailing slashes
        // are dropped.
        if (!outputPath.startsWith(rootPath)) {

            DebugLog.logd("old folder path: " + outputPath);

            String folders[] = outputPath.split("/");

            StringBuilder stringBuilder = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());

            for (String folder : folders) {

                if (!TextUtils.isEmpty(folder)) {
                    stringBuilder.append(File.separator).append(folder);
                }
            }

            outputPath = stringBuilder.toString().trim();

            DebugLog.logd("Rebuild folder path:\n" + outputPath);
        }

        File dir = new File(outputPath);
        // The result of mkdirs is ignored. If the folder cannot be created, the rename below fails
        // and the item counts as a failure.
        dir.mkdirs();

        DebugLog.logd("Media profile:\nUri: " + mediaObj.getUri() + "\nName: " + mediaObj.getName());

        String filePath = mediaObj.getUri();
        String extensionFile = mediaObj.getFileType();
        String typeFileExtension = "";

        // Vault paths containing this fixed segment get their extension from
        // MyAppLockDataFileManager, using the name of the folder two levels above the file.
        if (filePath.contains("/ZG9udF9yZW1vdmU=/")) {
            typeFileExtension = MyAppLockDataFileManager.getFileExtension(new File(filePath).getParentFile().getParentFile().getName(), extensionFile, mediaObj.getName(), true);
        } else if (mediaObj.getName() != null && mediaObj.getName().contains(".")) {
            // Legacy vault names keep the original name with its extension.
            typeFileExtension = mediaObj.getName().substring(mediaObj.getName().lastIndexOf("."));
            // Changes the item's own name, and that item is later posted to subscribers with the
            // shortened name.
            mediaObj.setName(mediaObj.getName().substring(0, mediaObj.getName().lastIndexOf(".")));
        }

        if (TextUtils.isEmpty(typeFileExtension)) {
            // Fallback when no extension was found: .jpg when the file type equals either of the
            // two listed strings, otherwise .mp4.
            typeFileExtension = TextUtils.equals("LnBob3Rv", extensionFile) || TextUtils.equals(".photo", extensionFile) ? ".jpg" : ".mp4";
        }

        String fileName = outputPath + "/" + mediaObj.getRealName() + typeFileExtension;

        // A name collision in the target folder switches to a numbered name from getTargetName, so
        // an existing gallery file is not overwritten.
        if (existFile(fileName)) {
            String targetName = getTargetName(mediaObj, typeFileExtension, outputPath);
            fileName = outputPath + "/" + targetName;
        }

        DebugLog.logd("outputPath: " + fileName);

        // File.renameTo moves the file without copying it and returns false instead of throwing
        // when it cannot, for example across filesystems.
        if (new File(filePath).renameTo(new File(fileName))) {

            // Both the old and the new paths are rescanned and added to MediaStore, so the gallery
            // drops the vault entry and shows the restored file.
            sendBroadCastRefreshGallery(new File(filePath));

            sendBroadCastRefreshGallery(new File(fileName));

            Utils.addToMediaStore(mContext, fileName);

            Utils.addToMediaStore(mContext, filePath);

            return true;

        } else {
            Timber.d("2 test: File is failed to move");
        }

        return false;
    }


    /**
     * The SD card route moves the file with FileUtilsApp.moveFileOrFolder under its real name plus
     * an extension, without the path rebuild or the duplicate-name search used by unlockMedia.
     */
    public final boolean unlockMediaInSDCard(LockAppMediaObj mediaObj, String outputPath, String inputPath) {

        String extensionFile = mediaObj.getFileType();
        String typeFileExtension = "";

        if (inputPath.contains("/ZG9udF9yZW1vdmU=/")) {
            typeFileExtension = MyAppLockDataFileManager.getFileExtension(new File(inputPath).getParentFile().getParentFile().getName(), extensionFile, mediaObj.getName(), true);
        }

        if (TextUtils.isEmpty(typeFileExtension)) {
            typeFileExtension = TextUtils.equals("LnBob3Rv", extensionFile) || TextUtils.equals(".photo", extensionFile) ? ".jpg" : ".mp4";
        }

        String realFileName = mediaObj.getRealName() + typeFileExtension;

        AppLockUtils.isFileExitedInSDCardV21(mContext, outputPath + "/" + realFileName);

        DebugLog.logd("moveFileOrFolder SDCard:\ninputPath: " + inputPath + "\noutputPath: " + outputPath + "/" + realFileName);

        FileUtilsResultApp result = new FileUtilsApp().moveFileOrFolder(mContext, new File(inputPath), outputPath, realFileName);

        // The gallery rescan and MediaStore update run whether or not the move succeeded. Only
        // result.success decides what the caller sees.
        sendBroadCastRefreshGallery(new File(outputPath, realFileName));

        Utils.addToMediaStore(mContext, new File(outputPath, realFileName).getPath());

        return result.success;
    }

    public final void sendBroadCastRefreshGallery(File file) {

        Intent intentUpdateMedia = null;

        // From KitKat on, only the single file is scanned. Older versions broadcast a
        // media-mounted event for the whole external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intentUpdateMedia = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intentUpdateMedia.setData(Uri.fromFile(file));
            mContext.sendBroadcast(intentUpdateMedia);

        } else {
            intentUpdateMedia = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            mContext.sendBroadcast(intentUpdateMedia);
        }
    }

    //////////////////////////////////////////// Notification ///////////////////////////////////////////

    public BroadcastReceiver receiverCancel = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread when the notification's cancel button is tapped.
            cancelUnLockMedia();
        }
    };

    /**
     * Builds the notification once, then on every call sets the progress text and re-posts it
     * under the same id. For example, 3 of 10 items done shows "3/10" followed by the plural
     * label.
     */
    public final void updateNotification() {

        if (mNotificationBuilder == null) {

            Intent pIntent = new Intent(this, MainActivityHomeLock.class);
            pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            final PendingIntent pending = PendingIntent.getActivity(this, 0, pIntent, 0);

            mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.remote_view_gallery_vault_notification);
            mRemoteViews.setTextViewText(R.id.tv_task_title, mContext.getString(R.string.lbl_unlock_file_from_vault));
            Intent cancel = new Intent(ACTION_CANCEL_UNLOCK_MEDIA);
            // The cancel button broadcasts ACTION_CANCEL_UNLOCK_MEDIA, which receiverCancel turns
            // into cancelUnLockMedia.
            mRemoteViews.setOnClickPendingIntent(R.id.tv_cancel, PendingIntent.getBroadcast(mContext, 0, cancel, 0));
            mRemoteViews.setTextViewText(R.id.tv_cancel, mContext.getString(R.string.action_cancel));

            mNotificationBuilder = new Notification.Builder(this)
                    .setContent(mRemoteViews)
                    .setContentIntent(pending)
                    .setOngoing(true)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.ic_notification);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mNotificationBuilder.setColor(this.getResources().getColor(R.color.colorPrimary));
            }

            // Android O and later need a channel. This one is created without sound, vibration or
            // lights, so progress updates stay silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String channelId = "Unlock_Media_Service";
                CharSequence name = "Unlock media from vault";
                int inportance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, name, inportance);
                notificationChannel.setSound(null, null);
                notificationChannel.enableVibration(false);
                notificationChannel.enableLights(false);

                mNotificationBuilder.setColorized(true);
                mNotificationBuilder.setChannelId(channelId);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (mNotificationManager != null) {

            String extension = mContext.getString(R.string.lbl_file_processed);
            // The plural label depends on the batch total, not on how many items have been
            // processed so far.
            if (mTotalFile > 1) {
                extension = mContext.getString(R.string.lbl_files_processed);
            }

            mRemoteViews.setTextViewText(R.id.tv_progress, mCurrentFileProcessed + "/" + mTotalFile + " " + extension);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.notify(H_ACTION_START_UNLOCK_MEDIA, mNotificationBuilder.build());
            } else {
                mNotificationManager.notify(H_ACTION_START_UNLOCK_MEDIA, mNotificationBuilder.build());
            }
        }
    }

    @Subscribe
    public void onEvent(MyEventLock event) {
        // On a language change, the context is re-wrapped and the builder dropped, so
        // updateNotification rebuilds the RemoteViews and channel with strings in the new
        // language.
        if (event == MyEventLock.LANGUAGE_CHANGED) {
            mContext = AppBaseApplication.languageContext(this);
            mNotificationBuilder = null;
            updateNotification();
        }
    }
}
