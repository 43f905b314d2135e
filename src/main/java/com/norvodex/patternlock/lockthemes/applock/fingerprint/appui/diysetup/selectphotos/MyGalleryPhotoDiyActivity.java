/*
 * Gallery step of DIY setup. Picking an album opens the photo picker with the current selection,
 * and the list that comes back replaces that selection. The confirm button shows the count out of
 * 10 and is enabled only at exactly 10; it then passes the photos, the DIY index and the secondary
 * flag to the passcode confirmation step. Backing out with photos chosen asks for confirmation
 * first, and a receiver for the finish action is released in onDestroy.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyCustomButton;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.AppDiySetupConfirmPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select.AppDiySelectPhotosActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyGalleryPhotoDiyActivity extends GalleryAppMediaActivity {

    public ArrayList<LockAppMediaObj> selectedPhotos = new ArrayList<>();
    public int mDiyIndexTheme;
    public MyCustomButton mBtnConfirm;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9999 is the request code used in onAlbumClick. The returned list replaces selectedPhotos
        // rather than merging with it, and the picker was handed the current list there.
        if (requestCode == 9999 && data != null && data.getExtras() != null) {
            selectedPhotos = (ArrayList<LockAppMediaObj>)
                    data.getExtras().getSerializable("EXTRA_SELECTED_PHOTOS");
        }
    }

    @Override
    public void onAlbumClick(AppLockMediaAlbum mAlbum) {
        Intent intent = new Intent(this, AppDiySelectPhotosActivity.class);
        intent.putExtra("photo_album", mAlbum);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
        intent.putExtra("INDEX_THEME", mDiyIndexTheme);
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        startActivityForResult(intent, 9999);
    }

    @Override
    public void onCreate(Bundle savedInstantState) {
        super.onCreate(savedInstantState);
        // mBtnConfirm must already be bound when super.onCreate returns, since it is used here
        // first.
        mBtnConfirm.setVisibility(View.VISIBLE);
        mDiyIndexTheme = getIntent().getIntExtra("INDEX_THEME", 0);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPasswordConfirm();
            }
        });
        // Turns off the transition animation for this activity's entry.
        overridePendingTransition(0, 0);
        this.registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
    }

    @Override
    public void onDestroy() {
        this.unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    public void gotoPasswordConfirm() {
        Intent intent = new Intent(this, AppDiySetupConfirmPassActivity.class);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
        intent.putExtra("INDEX_THEME", mDiyIndexTheme);
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The dialog appears only when at least one photo is selected. The listener passed leaves
        // through the default back handling, and the other button is given null.
        if (!selectedPhotos.isEmpty()) {
            Utils.showTwoButtonDialog(this, R.string.confirm_exit_setup_diy, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MyGalleryPhotoDiyActivity.super.onBackPressed();
                }
            }, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        // Runs after onActivityResult on return from the picker, so the label reflects the
        // returned list. For example, 7 photos show the confirm_photos text followed by " (7/10)"
        // with the button disabled, while 10 enable it.
        super.onResume();
        StringBuilder sb = new StringBuilder(getResources().getString(R.string.confirm_photos));
        sb.append(" (").append(selectedPhotos.size())
                .append("/")
                .append(10).append(")");
        mBtnConfirm.setText(sb.toString());
        mBtnConfirm.setEnabled(selectedPhotos.size() == 10);
    }
}
