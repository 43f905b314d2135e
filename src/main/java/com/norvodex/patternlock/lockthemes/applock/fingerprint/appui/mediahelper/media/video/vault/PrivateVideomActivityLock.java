/*
 * Lists the user's private video albums and lets them add videos or open an album. onCreate
 * connects the presenter to a LockPrivateVideoHelper, binds the views, and builds the toolbar and
 * an adapter over mPairAlbums. Each onResume asks for storage permission; when it is granted, the
 * presenter reloads the albums, and the results come back through loadPrivateAlbumVideos or
 * emptyPrivateVideo. A tap on an album opens the vault detail screen, and the add button opens the
 * gallery picker.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view.adapter.GPictureVideoAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.LetsMyDetailAlbumVideoInVaultActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.model.LockPrivateVideoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.presenter.PrivateVideomPresenterLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.view.PrivateVideoMvpViewLock;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class PrivateVideomActivityLock extends AppBaseMediaActivity
        implements AppViewToolBar.ItfToolbarClickListener,
        GPictureVideoAdapter.ItfGalleryVideoListener,
        PrivateVideoMvpViewLock {

    public PrivateVideomPresenterLock mVideoPresenter;

    public UseEmptyView emptyView;

    public MyEmptyRecyclerView rvPhotoVault;

    public View viewRoot;

    public GPictureVideoAdapter mAdapter;

    public AppViewToolBar mToolbar;
    /**
     * The adapter holds this same list object, so it is always refilled in place and never
     * replaced.
     */
    public ArrayList<AppLockMediaAlbum> mPairAlbums;

    public LockPrivateVideoHelper mVideoHelper;

    /**
     * This is reached through the ButterKnife binding for the add button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                addNewPrivateVideos();
                break;
        }
    }


    public void addNewPrivateVideos() {
        Intent mIntent = new Intent(this, GalleryAppMediaActivity.class);
        // The picker reads this TYPE extra, so the key and value must match what it checks.
        mIntent.putExtra("TYPE", "GET_GALLERY_VIDEO");
        startActivity(mIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_private_video);

        mVideoPresenter = new PrivateVideomPresenterLock(this);
        mVideoPresenter.attachView(this);

        mVideoHelper = new LockPrivateVideoHelper(this);
        mVideoPresenter.setPrivateVideoHelper(mVideoHelper);

        mVideoPresenter.checkForLoadBannerAds();
        // Binding must come before the toolbar and list setup, because it fills viewRoot,
        // rvPhotoVault and emptyView.
        ButterKnife.bind(this);
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.title_private_video));

        // INVISIBLE hides the right icon but keeps its space, so the title does not shift.
        mToolbar.imgRight.setVisibility(View.INVISIBLE);

        mPairAlbums = new ArrayList<>();
        mAdapter = new GPictureVideoAdapter(this,mPairAlbums);
        mAdapter.mListener = this;

        rvPhotoVault.setAdapter(mAdapter);
        rvPhotoVault.setEmptyView(emptyView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listeners stops late clicks from calling into a destroyed activity.
        mAdapter.mListener = null;
        mToolbar.mListener = null;

        // Running tasks are cancelled while the view is still attached, then the view is detached.
        mVideoPresenter.onCancelTask();
        mVideoPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission check runs on every resume, so coming back from the picker reloads the
        // list with any videos just added.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        mVideoPresenter.getPrivateVideos();
                    } else {
                        Utils.showToastResId(this, R.string.msg_alert_not_grant_storage_permissions);
                        this.finish();
                    }
                }, throwable -> DebugLog.loge(throwable.getMessage()));

        loadBannerAdds();
    }

    @Override
    public void loadPrivateAlbumVideos(ArrayList<AppLockMediaAlbum> result) {
        // Clearing first means a reload replaces the old albums instead of adding duplicates.
        mPairAlbums.clear();
        mPairAlbums.addAll(result);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyPrivateVideo() {
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();
        // The message places a quoted plus sign between two strings, e.g. part1 + ' "+" ' + part2,
        // which points the user to the add button.
        String emptyMsg = getString(R.string.title_no_video_yet_1) + " \"+\" " + getString(R.string.title_no_media_yet_2);
        emptyView.setTextBottom(emptyMsg);
    }

    @Override
    public void onAlbumClick(AppLockMediaAlbum mediaAlbum) {
        Intent intent = new Intent(this, LetsMyDetailAlbumVideoInVaultActivity.class);
        // The album travels as an extra, so AppLockMediaAlbum must be Serializable or Parcelable
        // for putExtra to accept it.
        intent.putExtra("video_album", mediaAlbum);
        startActivity(intent);
    }

    @Override
    public void loadBannerAdds() {

    }

    @Override
    public void onClickImgLeft() {
        // The left toolbar icon acts as the system back action.
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }
}
