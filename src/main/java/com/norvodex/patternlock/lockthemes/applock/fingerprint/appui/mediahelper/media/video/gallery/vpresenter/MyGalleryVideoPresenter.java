/*
 * Receives album query results as a GetAlbumMediaResultsApp callback and passes them to the
 * attached gallery video view. Results are copied into a list for loadGalleryAlbums, and the
 * empty-result callback becomes emptyGallery.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.vpresenter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.model.AppGalleryVideoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view.GalleryVideoMvpViewApp;

import java.util.ArrayList;
import java.util.Vector;

public class MyGalleryVideoPresenter extends AppBasePresenter<GalleryVideoMvpViewApp>
        implements GetAlbumMediaResultsApp {

    public AppGalleryVideoHelper mGalleryVideoHelper;


    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> result) {

        // A new ArrayList gives the view the list type it accepts. Later adds to or removals from
        // the source Vector do not change the list the view holds.
        ArrayList<AppLockMediaAlbum> mPairAlbumVideos = new ArrayList<>();
       mPairAlbumVideos.addAll(result);
        getMvpView().loadGalleryAlbums(mPairAlbumVideos);
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyGallery();
    }
}
