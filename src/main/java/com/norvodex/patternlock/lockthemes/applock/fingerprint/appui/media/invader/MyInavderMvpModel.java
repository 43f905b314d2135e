/*
 * Loads photos kept in a vault folder for the intruder screen and reports finished deletes.
 * AlbumOnSubscribe runs as an RxJava Single source: it lists the media files under
 * "/dont_remove/.intruder/", wraps each as a ".photo" item and groups the items into albums by
 * album name. It then emits one album. DeleteSuccessListener turns a finished delete task into a
 * true value passed to a Consumer.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import unnamed.CommonUtils;

/**
 * Intruder selfie data. No anonymous classes here: DeleteSuccessListener is nested and
 * MyInavderMvpModelMediaSource is a top-level file.
 */
public class MyInavderMvpModel {

    public static final class AlbumOnSubscribe implements SingleOnSubscribe<AppLockMediaAlbum> {

        @Override // io.reactivex.SingleOnSubscribe
        public final void subscribe(SingleEmitter<AppLockMediaAlbum> singleEmitter) {
            // Fallback result: when the folder is missing or yields no usable files, an empty
            // album with a null name is emitted instead of an error.
            AppLockMediaAlbum mediaAlbum = new AppLockMediaAlbum();
            Vector<AppLockMediaAlbum> vector = new Vector<>();
            File file = new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.intruder/"));
            CommonUtils.newBuilderFromText("file.exists() ").append(file.exists()).toString();
            if (file.exists()) {
                Iterator<File> iterator = Utils.listMediaFiles(file, "/dont_remove/.intruder/", false).iterator();
                CommonUtils.newBuilderFromText("iterator").append(iterator.hasNext()).toString();
                while (iterator.hasNext()) {
                    // Files are wrapped with the ".photo" type, and a null result skips the file.
                    LockAppMediaObj mediaObjByFile = Utils.createMediaObjFromFile(iterator.next(), ".photo", false);
                    if (mediaObjByFile != null) {
                        boolean find = false;
                        // Searches the existing albums one by one by name; a match adds the item
                        // to that album, and the scan still runs over the remaining albums.
                        Iterator<AppLockMediaAlbum> it2 = vector.iterator();
                        while (it2.hasNext()) {
                            AppLockMediaAlbum mediaAlbum2 = it2.next();
                            StringBuilder sb = new StringBuilder();
                            sb.append("mediaAlbum2.getName(). ");
                            sb.append(mediaAlbum2.name);
                            sb.toString();
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("mediaAlbum2.getName().equals(mediaObjByFile.getAlbumName()) ");
                            sb2.append(mediaAlbum2.name.equals(mediaObjByFile.getAlbumName()));
                            sb2.toString();
                            if (mediaAlbum2.name.equals(mediaObjByFile.getAlbumName())) {
                                mediaAlbum2.addToAlbum(mediaObjByFile);
                                find = true;
                            }
                        }
                        // No album has this name yet, so a new one is started; its cover is the
                        // uri of the first item listed for it.
                        if (!find) {
                            AppLockMediaAlbum mediaAlbum3 = new AppLockMediaAlbum();
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(" mediaAlbum3.setName(mediaObjByFile.getAlbumName()) ");
                            sb3.append(mediaObjByFile.getAlbumName());
                            sb3.toString();
                            mediaAlbum3.name = mediaObjByFile.getAlbumName();
                            mediaAlbum3.addToAlbum(mediaObjByFile);
                            mediaAlbum3.coverUri = mediaObjByFile.getUri();
                            vector.add(mediaAlbum3);
                        }
                    }
                }
                CommonUtils.newBuilderFromText(" vector.isEmpty() ").append(vector.isEmpty()).toString();
                // Only the first album built, the one named after the first listed file's album,
                // is emitted; items grouped into other albums are not part of the result.
                if (!vector.isEmpty()) {
                    mediaAlbum = vector.get(0);
                }
            }
            // Orders the emitted list newest-first by lastModifyDated; for the fallback album,
            // getMediaList creates the empty list here.
            Collections.sort(mediaAlbum.getMediaList());
            // An exception thrown earlier in subscribe reaches the subscriber as an error instead
            // of this result.
            singleEmitter.onSuccess(mediaAlbum);
        }
    }

    /**
     * Reports a successful delete as true to the given Consumer. An exception thrown by the
     * consumer is printed and swallowed, so the delete task never sees it.
     */
    public static final class DeleteSuccessListener implements LockAppDeleteMediaFilesTask.DeleteFilesListenter {
        public final Consumer consumer;

        public DeleteSuccessListener(Consumer consumer) {
            this.consumer = consumer;
        }

        @Override
        public final void onSuccess() {
            try {
                consumer.accept(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
