/*
 * Acts as the source of an RxJava Single. subscribe copies each file in the vector from its path
 * to a folder under the public Pictures directory and passes both the source and the copy to
 * Utils.scanMediaFile. It emits a single Boolean once the whole vector has been processed. The
 * work runs on whichever thread subscribes, and the file I/O blocks.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.os.Environment;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Vector;

import timber.log.Timber;

import unnamed.CommonUtils;

/**
 * Copies each item into Pictures/Intruder selfie under its real name. A failure on one item is
 * remembered and the loop moves on.
 */
public final class MyInavderMvpModelMediaSource implements SingleOnSubscribe<Boolean> {
    public final Vector<LockAppMediaObj> vector;

    public MyInavderMvpModelMediaSource(Vector<LockAppMediaObj> vector) {
        this.vector = vector;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        // Starts as true, so an empty vector emits true.
        boolean success = true;
        for (int i = 0; i < vector.size(); i++) {
            LockAppMediaObj obj = vector.get(i);
            // The folder path is built and mkdirs is called for every item; mkdirs returns false
            // when the folder already exists, and that result is not checked.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Intruder selfie");
            String dir = file.getAbsolutePath();
            new File(dir).mkdirs();

            String input = obj.getUri();
            // For example, a real name of photo.jpg gives .../Pictures/Intruder selfie/photo.jpg;
            // an existing file with that name is overwritten.
            String output = CommonUtils.newBuilderTwoStrings(dir, "/").append(obj.getRealName()).toString();
            Timber.d(CommonUtils.concatStrings("outPut path: ", output));
            // The uri string is opened directly as a file path; try-with-resources closes both
            // streams even when a read or write throws.
            try (FileInputStream fis = new FileInputStream(input);
                 FileOutputStream fos = new FileOutputStream(output)) {

                // 1 KB buffer; only the bytesRead bytes actually read are written, since the last
                // read is usually short.
                byte[] buf = new byte[1024];
                int bytesRead;
                while ((bytesRead = fis.read(buf)) != -1) {
                    fos.write(buf, 0, bytesRead);
                }

                fis.close();
                fos.flush();
                fos.close();

                Utils.scanMediaFile(new File(input));

                Utils.scanMediaFile(new File(output));
            } catch (FileNotFoundException fnfe1) {
                CommonUtils.newBuilderFromText(" FileNotFoundException: ").append(fnfe1.getMessage()).toString();
                success = false;
            } catch (Exception e) {
                CommonUtils.newBuilderFromText("Exeption: ").append(e.getMessage()).toString();
                success = false;
            }

        }

        // Subscribers receive false if any copy failed.
        emitter.onSuccess(success);
    }

}
