/*
 * A RecyclerView adapter that shows each video in the list as a grid cell, with its name, a
 * thumbnail loaded off the main thread, and a cover overlay when it is selected. Tapping a cell
 * flips the video's selected flag and reports the object to ItfSelectVideoListener. The adapter
 * stores the list it is given and reads from it directly.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyLoadThumbnailVideoTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.io.File;
import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class GetSelectVideoAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public ArrayList<LockAppMediaObj> mVideoList;
    public ItfSelectVideoListener mListener;

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the grid shows nothing instead of failing.
        if (mVideoList != null) {
            return mVideoList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).binData(mVideoList.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(CommonUtils.inflateLayout(parent, R.layout.item_video_select, parent, false));
    }

    public void setLayoutManager(GridLayoutManager gridLayoutManager) {

    }

    public class SelectVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
        public ViewHolder target;
        public View clickView;

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.imgVideoLeft = null;
            target.imgCoverLeft = null;
            target.tvNameVideoLeft = null;

            clickView.setOnClickListener(null);
            clickView = null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgCoverLeft;
        public ImageView imgVideoLeft;
        public TextView tvNameVideoLeft;

        public LockAppMediaObj mCurVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the generated GetSelectVideoAdapter$ViewHolder_ViewBinding class,
            // which fills the view fields and attaches the click handler.
            ButterKnife.bind(this, itemView);
        }

        public void binData(LockAppMediaObj videoObj, int position) {
            try {
                mCurVideo = videoObj;
                // The placeholder is set first, so a recycled cell does not keep showing the
                // previous video's thumbnail while the new one loads.
                imgVideoLeft.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_image));
                imgVideoLeft.setTag(position);
                // THREAD_POOL_EXECUTOR lets thumbnails of many cells load in parallel instead of
                // queuing on AsyncTask's default serial executor.
                new MyLoadThumbnailVideoTask(imgVideoLeft).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurVideo.getUri());
                tvNameVideoLeft.setText(mCurVideo.getName());
                imgCoverLeft.setVisibility(mCurVideo.isSelected() ? View.VISIBLE : View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cv_container:
                    // File.length returns 0 both for an empty file and for one that does not
                    // exist, so either case shows a toast and leaves the selection unchanged.
                    if (new File(mCurVideo.getUri()).length() == 0) {
                        Utils.showToast(mContext, mContext.getString(R.string.msg_alert_select_bad_file));
                        break;
                    }

                    // The flag is flipped even without a listener, but the overlay is updated and
                    // the click reported only when mListener is set.
                    mCurVideo.setSelected(!mCurVideo.isSelected());
                    if (mListener != null) {
                        imgCoverLeft.setVisibility(mCurVideo.isSelected() ? View.VISIBLE : View.GONE);
                        mListener.onVideoClick(mCurVideo);
                    }
                    break;
            }
        }
    }

    public interface ItfSelectVideoListener {
        void onVideoClick(LockAppMediaObj videoObj);
    }

    /**
     * The list is stored as passed, and getItemCount and onBindViewHolder read that same list.
     */
    public GetSelectVideoAdapter(Context context, ArrayList<LockAppMediaObj> videoList) {
        mContext = context;
        this.mVideoList = videoList;
    }
}
