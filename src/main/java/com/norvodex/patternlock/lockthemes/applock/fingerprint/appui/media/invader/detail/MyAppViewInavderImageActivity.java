/*
 * Shows one intruder photo using the parent photo-detail screen's pager, presenter and toolbar,
 * with its own layout, a grey toolbar and a save-to-gallery button. initViews runs the parent
 * setup first, because that setup binds the views, so tvSaveToGallery is only non-null after
 * super.initViews().
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.detail;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.MyAppDetailPhotoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Vector;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyAppViewInavderImageActivity extends MyAppDetailPhotoActivity{
    public TextView tvSaveToGallery;

    @Override
    public void initViews(){
        super.initViews();
        // This replaces the gradient background that the parent initViews has just set, so it must
        // come after the super call.
        toolBar.setBackGround(R.drawable.bkg_tab_layout_gray_unselected);

        tvSaveToGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSaveToGallery();
            }
        });

        loadBannerAds();
    }

    public void loadBannerAds() {
    }

    @Override
    public int getLayoutResId() {
        // The parent onCreate inflates this layout, and this binding requires both
        // tv_save_to_gallery and view_ad to be in it.
        return R.layout.activity_view_intruder_image;
    }

    public void onClickSaveToGallery(){
        Utils.showPositiveDialog(this, R.string.confirm_save_intruder_image_to_gallery, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Once the user confirms, the photo shown at click time is wrapped in a
                // one-element Vector, and the Boolean result picks a success or failure toast.
                Utils.loadInvaderPhotos(new Vector<LockAppMediaObj>(Collections.singletonList(currentPhoto)), new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOk) {
                        LockToastUtils.show(isOk ? R.string.msg_success : R.string.msg_failure_handle);
                    }
                });
            }
        });
    }

}
