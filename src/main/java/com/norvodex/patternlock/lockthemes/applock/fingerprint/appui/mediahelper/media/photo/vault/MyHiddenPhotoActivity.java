/*
 * Lists the user's hidden photo albums and lets them add more or open one. onCreate wires the
 * toolbar and a HidePhotoPresenterApp with its MyAppPrivatePhotoHelper. It also creates a
 * GalleryLockMediaAdapter that shares the mPairAlbums list, which loadPrivateAlbumPhotos and
 * emptyPrivatePhotos refill in place. Each onResume requests storage permission and reloads
 * through the presenter. On Android above Lollipop, with an SD card present and no tree access
 * yet, it offers a dialog leading to the system folder picker. Album clicks open a detail screen
 * for a result, and onDestroy drops the listener and detaches the presenter.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.view.adapter.GalleryLockMediaAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.LockDetailAlbumMediaInVaultActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.model.MyAppPrivatePhotoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.presenter.HidePhotoPresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.view.MyHiddenPhotoMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;
import com.utility.files.FileUtilsApp;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyHiddenPhotoActivity extends AppBaseMediaActivity implements GalleryLockMediaAdapter.ItfGalleryPhotoListener, MyHiddenPhotoMvpView {

    public MyEmptyRecyclerView rvPhotoVault;
    public Toolbar mToolbar;
    public GalleryLockMediaAdapter mAdapter;
    /**
     * The adapter holds this same list object. It must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    public ArrayList<AppLockMediaAlbum> mPairAlbums;

    public HidePhotoPresenterApp mPhotoPresenter;

    public MyAppPrivatePhotoHelper mPhotoHelper;

    public UseEmptyView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_photo);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        getSupportActionBar().setTitle(getString(R.string.title_private_photo));

        mPhotoPresenter = new HidePhotoPresenterApp(this);
        // The view is attached here and detached in onDestroy, which ties the presenter to this
        // activity's lifetime.
        mPhotoPresenter.attachView(this);
        mPhotoHelper = new MyAppPrivatePhotoHelper(this);
        mPhotoPresenter.setPhotoHelper(mPhotoHelper);


        mPairAlbums = new ArrayList<>();
        mAdapter = new GalleryLockMediaAdapter(this, mPairAlbums);
        mAdapter.mListener = this;
        rvPhotoVault.setAdapter(mAdapter);
        rvPhotoVault.setEmptyView(emptyView);

        mPhotoPresenter.checkForLoadBannerAds();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Clears the adapter's reference back to this activity, then cancels the presenter's
        // running task and detaches the view.
        mAdapter.mListener = null;
        mPhotoPresenter.onCancelTask();
        mPhotoPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means albums changed in the gallery or detail screens show up
        // when the user returns.
        getPrivatePhotos();
        loadBannerAdds();

    }
    @Override
    public void loadBannerAdds() {
    }





    public void onClick(View view) {
        // The click animation plays before the switch, so it runs for any view routed here.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.btn_add:
                addNewPrivatePhotos();
                break;
        }
    }

    public void addNewPrivatePhotos() {

        Intent intent = new Intent(this, GalleryAppMediaActivity.class);
        intent.putExtra("TYPE", "GET_GALLERY_PHOTO");
        // Started without a result request; the album list refreshes through onResume when this
        // screen comes back.
        startActivity(intent);

    }

    @Override
    public void loadPrivateAlbumPhotos(ArrayList<AppLockMediaAlbum> pairAlbums) {
        // Clears and refills the shared list rather than replacing it, then redraws every cell.
        mPairAlbums.clear();
        mPairAlbums.addAll(pairAlbums);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyPrivatePhotos() {
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();
        // The hint is built as the first string, then a quoted "+", then the second string.
        emptyView.setTextBottom(getString(R.string.title_no_photo_yet_1) + " \"+\" " + getString(R.string.title_no_media_yet_2));
    }


    @SuppressLint("CheckResult")
    public void getPrivatePhotos() {
        // Each call makes a new permission request. If granted, photos load; if denied, a toast
        // shows and the screen closes. Errors are only logged.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                mPhotoPresenter.getPrivatePhotos();
                // SDK_INT above LOLLIPOP means API 22 and up. The SD card prompt appears only when
                // a card exists and no tree-URI permission is held yet. dismissNoticeDialog is
                // called before the new dialog is stored in the inherited noticeDialog field.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    if (FileUtilsApp.isExistSDCard(getContext())) {
                        if (!FileUtilsApp.isHavePermissionWithTreeUri(this)) {
                            dismissNoticeDialog();
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(R.string.title_notice);
                            builder.setMessage(R.string.grant_access_sdcard_permission);
                            builder.setNegativeButton(getString(R.string.action_no_thank), (dialog, which) -> dialog.cancel());
                            builder.setPositiveButton(getString(R.string.action_yes), (dialog, which) -> requestSdCardAccess(dialog));
                            this.noticeDialog = builder.show();
                        }
                    }
                }
            } else {
                Utils.showToastResId(this, R.string.msg_alert_not_grant_storage_permissions);
                finish();
            }
        }, throwable -> {
            DebugLog.loge( throwable.getMessage());
        });
    }

    // Lets the user pick a document tree on the SD card so the app gets write access to it.
    private void requestSdCardAccess(DialogInterface dialog) {
        // Cancels the dialog, then opens the system document-tree picker. Its result reaches
        // onActivityResult under request code 113.
        dialog.cancel();
        startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 113);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3456 comes from onAlbumClick. Result codes 2322 and 2323 both set the
        // adapter's refresh flag; any other code changes nothing.
        if (requestCode == 3456) {
            switch (resultCode) {
                case 2322:
                case 2323:
                    mAdapter.mIsRefreshAllPhotos = true;
                    break;

            }
        }

        else   if( requestCode == 113){
            // Code 113 comes from requestSdCardAccess, and FileUtilsApp handles the tree the user
            // picked.
            FileUtilsApp.processRequestTreeUriPermissionResult(this, requestCode, resultCode, data);
        }

    }

    @Override
    public void onAlbumClick(AppLockMediaAlbum album) {
        Intent intent = new Intent(this, LockDetailAlbumMediaInVaultActivity.class);
        // The album goes in as a Serializable extra.
        intent.putExtra("photo_album", album);
        // Started with code 3456 so onActivityResult can tell the detail screen's result apart
        // from the picker's.
        startActivityForResult(intent, 3456);
    }



}
