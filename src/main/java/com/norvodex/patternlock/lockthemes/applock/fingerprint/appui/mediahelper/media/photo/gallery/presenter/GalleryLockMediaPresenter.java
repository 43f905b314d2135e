/*
 * Loads the device's media albums for the gallery screen and moves whole albums' media into the
 * private vault. Before any load or move, setGalleryHelper must be called: it makes this presenter
 * the result callback of both helpers. getGalleryAlbums queries albums by type and reports back
 * through getAlbumMediaSuccess or emptyAlbumMedia, which forward to the view. While attached, the
 * presenter is also registered on the default EventBus and reloads the last requested type after
 * each lock or unlock success.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.presenter;

import android.content.Context;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.model.AppLockGalleryMediaHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model.MyGetAlbumAndMoveToVaultResult;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.view.MyGalleryLockMediaMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils;

public class GalleryLockMediaPresenter extends AppBasePresenter<MyGalleryLockMediaMvpView>
        implements GetAlbumMediaResultsApp, MyGetAlbumAndMoveToVaultResult {

    public AppSelectPhotosHelper mHelper;
    public Context mContext;

    /**
     * Remembers the last requested album type so that event-driven reloads repeat the same query.
     */
    public String mType = "GET_GALLERY_PHOTO_AND_VIDEO";

    public GalleryLockMediaPresenter(Context ct) {
        mContext = ct;
    }

    public AppLockGalleryMediaHelper mGalleryHelper;

    public void attachView(MyGalleryLockMediaMvpView mvpView) {
        this.mvpView = mvpView;
        // EventBus registration is tied to the view's lifecycle and is undone in detachView, so
        // each attach must be matched by a detach.
        EventBus.getDefault().register(this);
    }

    public void checkForLoadBannerAds() {
        if (Utils.isNetworkConnected(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }

    @Override
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyGallery();
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> result) {
        // Copies the Vector into an ArrayList before handing it to the view; the view is updated
        // only while it is still attached.
        ArrayList<AppLockMediaAlbum> list = new ArrayList<>(result);
        if (isViewAttached()) {
            getMvpView().loadGalleryAlbums(list);
        }
    }

    /**
     * Records the type, then picks a query: photo albums, video albums, or the image albums passed
     * into queryVideoAlbums for the combined type. An unrecognized type leaves vector null, which
     * is then treated the same as an empty result.
     */
    public void getGalleryAlbums(String type) {
        mType = type;
        Context context = mGalleryHelper.mContext;
        // Results go to the helper's callback, which setGalleryHelper sets to this presenter, so
        // they come back through getAlbumMediaSuccess and emptyAlbumMedia.
        GetAlbumMediaResultsApp getPhotoResult = mGalleryHelper.mGetPhotoResult;
        String message = "getMediaAlbumsInDevice " + type;
        Vector<AppLockMediaAlbum> vector;
        if ("GET_GALLERY_PHOTO".equals(type)) {
            vector = Utils.getImageAlbums(context);
        } else if ("GET_GALLERY_VIDEO".equals(type)) {
            vector = Utils.getVideoAlbums(context);
        } else if ("GET_GALLERY_PHOTO_AND_VIDEO".equals(type)) {
            vector = Utils.queryVideoAlbums(context, Utils.getImageAlbums(context));
        } else {
            vector = null;
        }
        CommonUtils.discardConcatObject("getMediaAlbumsInDevice v", vector);
        if (vector != null && !vector.isEmpty()) {
            getPhotoResult.getAlbumMediaSuccess(vector);
        } else {
            getPhotoResult.emptyAlbumMedia();
        }
    }

    /**
     * Flattens the media of every given album into one list and hands it to the helper in a single
     * call. For example, albums with 3 and 2 items become one list of 5, and an empty album list
     * gives an empty list.
     */
    public void moveMediaToVault(List<AppLockMediaAlbum> list) {

        ArrayList<LockAppMediaObj> photoList = new ArrayList<>();
        for (AppLockMediaAlbum album : list) {
            photoList.addAll(album.getMediaList());
        }

        mHelper.movePhotosToPrivateVault(photoList);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventLock event) {
        if (event.event == MyEventLock.LOCK_MEDIA_SUCCESS ||
                event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
            // Only events that carry no single media object trigger a full reload.
            if (event.mediaObj == null) {
                getGalleryAlbums(mType);
            }
        }
    }

    /**
     * Wires both helpers' callbacks to this presenter and creates the select-photos helper;
     * mHelper stays null until this runs.
     */
    public void setGalleryHelper(AppLockGalleryMediaHelper helper) {
        mGalleryHelper = helper;
        mGalleryHelper.mGetPhotoResult = this;

        mHelper = new AppSelectPhotosHelper(mContext);
        mHelper.mGetAlbumAndMoveToVaultResult = this;
    }

    @Override
    public void getAlbumNameComplete(String albumName) {

    }

    @Override
    public void onSuccess(AppLockMediaAlbum album) {

    }
}
