package com.norvodex.patternlock.lockthemes.applock.fingerprint.data;

import android.content.Intent;

import com.linchaolong.android.floatingpermissioncompat.Utils;

/**
 * call, gallery and sms are implicitly public static final. Each is resolved once through Utils.getHandlerPackageName,
 * when the interface is first initialized.
 */
public interface MyPriorityPackageApps {

    static String initGalleryPackage() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("vnd.android.cursor.dir/image");
        return Utils.getHandlerPackageName(intent);
    }
    // check default
    String call = Utils.getHandlerPackageName(new Intent(Intent.ACTION_DIAL));
    String gallery = initGalleryPackage();

    static String initSmsPackage() {
        Intent mainActivity = new Intent(Intent.ACTION_MAIN);
        mainActivity.setType("vnd.android-dir/mms-sms");
        return Utils.getHandlerPackageName(mainActivity);
    }
    String sms = initSmsPackage();
}
