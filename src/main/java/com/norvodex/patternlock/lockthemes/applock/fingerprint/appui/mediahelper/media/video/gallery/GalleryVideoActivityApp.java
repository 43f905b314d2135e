/*
 * Shows the device's video albums in a list and opens a selection screen for the album the user
 * taps. The presenter, the helper and this activity are wired in a loop: the presenter gets this
 * activity as its view, and the helper gets the presenter as the receiver of scan results. On
 * every resume the activity asks for storage permission. If granted, it restarts the helper's
 * background scan, and results come back as loadGalleryAlbums or emptyGallery. If the selection
 * screen returns RESULT_OK, this screen finishes too, and onDestroy clears the listener links and
 * cancels the scan.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.model.AppGalleryVideoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.MySelectVideosActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view.GalleryVideoMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view.adapter.GPictureVideoAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.vpresenter.MyGalleryVideoPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.files.FileUtilsApp;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class GalleryVideoActivityApp extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener
        , GalleryVideoMvpViewApp, GPictureVideoAdapter.ItfGalleryVideoListener {

    //<editor-fold desc="VIEWS">
    public UseEmptyView emptyView;
    /**
     * Set by ButterKnife.bind through the generated binding class, so these view fields stay null
     * until that call in onCreate.
     */
    public MyEmptyRecyclerView rvGallery;
    public View viewRoot;
    //</editor-fold>

    //<editor-fold desc="VARIABLES">
    public MyGalleryVideoPresenter mGalleryPresenter;

    public GPictureVideoAdapter mAdapter;
    public AppGalleryVideoHelper mGalleryHelper;
    /**
     * The adapter keeps this exact list instance, so updates must clear and refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList<AppLockMediaAlbum> mPairAlbums;
    public AppViewToolBar mToolbar;

    //</editor-fold>

    //<editor-fold desc="INITIALISATION">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_video);

        // The wiring must be complete before onResume calls onStartTask, because the helper
        // reports straight to mGetAlbumMediaResults without a null check.
        mGalleryPresenter = new MyGalleryVideoPresenter();
        mGalleryPresenter.mvpView = this;

        mGalleryHelper = new AppGalleryVideoHelper(this);
        mGalleryPresenter.mGalleryVideoHelper = mGalleryHelper;
        mGalleryHelper.mGetAlbumMediaResults = mGalleryPresenter;

        //Bind
        ButterKnife.bind(this);

        //initView
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.title_gallery));


        mPairAlbums = new ArrayList<>();
        mAdapter = new GPictureVideoAdapter(this, mPairAlbums);
        mAdapter.mListener = this;
        // rvGallery and emptyView are non-null here only because ButterKnife.bind ran earlier in
        // this method.
        rvGallery.setAdapter(mAdapter);
        // The empty view shows while mPairAlbums has no items, for example before the first scan
        // reports or after emptyGallery.
        rvGallery.setEmptyView(emptyView);

        if (Utils.isNetworkConnected(getContext())) {
            loadBannerAds();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listener and view links are dropped so that late callbacks cannot reach the destroyed
        // activity; the scan is cancelled before the presenter loses its view.
        mAdapter.mListener = null;
        mToolbar.mListener = null;
        mGalleryHelper.onCancelTask();
        mGalleryPresenter.mvpView = null;
    }
    //</editor-fold>

    //<editor-fold desc="OVERRIDE TOOLBAR INTERFACE">
    @Override
    public void onClickImgLeft() {

        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void loadBannerAds() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the selection screen, so the scan
        // restarts each time; onStartTask cancels any task still running first.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // All requested permissions are granted
                        mGalleryHelper.onStartTask();

                        // LOLLIPOP is API 21, so this branch runs only from API 22 upward.
                        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
                            // The prompt appears only when a removable SD card is present and no
                            // tree-URI permission for it is held yet.
                            if (FileUtilsApp.isExistSDCard(getContext()) && !FileUtilsApp.isHavePermissionWithTreeUri(this)) {

                                // This branch can run on each resume while the card is still
                                // unauthorized, so the earlier notice dialog is dismissed before a
                                // new one is kept in noticeDialog.
                                dismissNoticeDialog();

                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle(R.string.title_notice);
                                builder.setMessage(R.string.grant_access_sdcard_permission);
                                builder.setNegativeButton(getString(R.string.action_no_thank), (dialog, which) -> {
                                    dialog.cancel();
                                });
                                builder.setPositiveButton(getString(R.string.action_yes), (dialog, which) -> {
                                    dialog.cancel();
                                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                    // Request code 113 is matched in onActivityResult, which
                                    // passes the picked tree URI result to FileUtilsApp.
                                    startActivityForResult(intent, 113);
                                });
                                noticeDialog = builder.show();
                            }
                        }

                    } else {
                        // At least one permission is denied
                        Utils.showToastResId(this, R.string
                                .msg_alert_not_grant_storage_permissions);
                        // Without storage access the scan cannot run, so the screen closes after
                        // the toast.
                        finish();
                    }
                }, Throwable::printStackTrace);
    }

    public static void onGalleryEmptied() {
    }

    @Override
    public void emptyGallery() {
        mPairAlbums.clear();
        // Notifying with an empty list lets the recycler view switch to its empty view.
        mAdapter.notifyDataSetChanged();

        // The posted call runs on this thread's looper after the current message finishes, not
        // inline.
        new Handler().post(GalleryVideoActivityApp::onGalleryEmptied);
    }

    @Override
    public void loadGalleryAlbums(ArrayList<AppLockMediaAlbum> albums) {

        // Replaces the whole contents rather than appending, so a rescan on resume does not
        // duplicate albums; albums must be non-null for addAll.
        this.mPairAlbums.clear();

        this.mPairAlbums.addAll(albums);
        this.mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9876 is the request code used by onAlbumClick. Any other result code keeps this screen
        // open, and the next onResume rescans.
        if (requestCode == 9876 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 113) {
            FileUtilsApp.processRequestTreeUriPermissionResult(this, requestCode, resultCode, data);
        }
    }
    //</editor-fold>

    //<editor-fold desc="OVERRIDE ALBUM INTERFACE">
    @Override
    public void onAlbumClick(AppLockMediaAlbum album) {
        Intent i = new Intent(this, MySelectVideosActivityApp.class);
        // Passing the album object as an extra requires AppLockMediaAlbum to be Serializable or
        // Parcelable, because those are the putExtra overloads that accept it.
        i.putExtra("video_album", album);
        startActivityForResult(i, 9876);
    }
    //</editor-fold>

}
