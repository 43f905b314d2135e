/*
 * Shows a list of Item rows with a name and an icon picked by the item's image string, using
 * items_file_home for every row. For APK files the icon packaged in the archive is read through
 * PackageManager. Images and videos are loaded from the item path through Glide, and the other
 * known types use fixed drawables. Row views are filled by ButterKnife through
 * HomeFileAdapter$MyViewHolder_ViewBinding.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.Item;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class HomeFileAdapter extends RecyclerView.Adapter {
    /**
     * Only the reference is final; the list is the caller's, and its current size and contents are
     * what the adapter shows.
     */
    public final List<Item> items;
    ArrayList<String> argussid = new ArrayList<>();
    public boolean hasExternalSD = false;
    public Context c;


    public HomeFileAdapter(Context context, int selectionType, List<Item> items) {
        this.items = items;
        this.c = context;

    }

    public void setOnFileClickedListener(onFileClickedListener listener) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        final MyViewHolder myViewHolder = (MyViewHolder) holder;

        final Item item = items.get(position);

        myViewHolder.txtfilename.setText(item.name);

        // image must be non-null; "directory_icon" and "file_icon" both show ic_file, and
        // unmatched strings set no icon.
        if (item.image.equals("directory_icon")) {
            myViewHolder.imgfile.setImageResource(R.drawable.ic_file);
        } else if (item.image.equals("file_icon")) {
            myViewHolder.imgfile.setImageResource(R.drawable.ic_file);
        } else if (item.image.equals("apk_icon")) {
            String absolutePath = item.path;
            PackageManager pm = c.getPackageManager();
            // A null result means the path is not a readable APK, so the generic file drawable is
            // used instead.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(absolutePath, 0);
            if (packageInfo != null) {
                final ApplicationInfo appInfo = packageInfo.applicationInfo;
                // Setting both source paths to the archive lets loadIcon read the icon from the
                // file itself.
                appInfo.sourceDir = absolutePath;
                appInfo.publicSourceDir = absolutePath;
                final Drawable icon = appInfo.loadIcon(pm);
                final String appName = (String) packageInfo.applicationInfo.loadLabel(pm);
                myViewHolder.imgfile.setImageDrawable(icon);
            } else {
                myViewHolder.imgfile.setImageResource(R.drawable.ic_file);
            }
        } else if (item.image.equals("image_icon")) {
            DrawableRequestBuilder<String> thumbnailRequest = Glide
                    .with(c)
                    .load(item.path);
            // A half-size load is shown first and is replaced when the full image arrives.
            thumbnailRequest.thumbnail(0.5f);
            thumbnailRequest.crossFade();
            // Width is limited to the view's maxWidth, and the height is left at SIZE_ORIGINAL.
            thumbnailRequest.override(myViewHolder.imgfile.getMaxWidth(), Target.SIZE_ORIGINAL);
            thumbnailRequest.placeholder(R.drawable.ic_image);
            thumbnailRequest.into(myViewHolder.imgfile);

        } else if (item.image.equals("video_icon")) {

            BitmapPool mBitmapPool = Glide.get(c).getBitmapPool();
            // time of the frame used as thumbnail, in microseconds
            int videoFrameMicrosecond = 2000000;
            VideoBitmapDecoder videoBitmapDecoder = new VideoBitmapDecoder(videoFrameMicrosecond);
            FileDescriptorBitmapDecoder fileDescriptorBitmapDecoder= new FileDescriptorBitmapDecoder
                    (videoBitmapDecoder, mBitmapPool, DecodeFormat.PREFER_ARGB_8888);
            BitmapRequestBuilder glideRequest = Glide
                    .with(c)
                    .load(item.path)
                    .asBitmap();
            glideRequest.placeholder(R.drawable.ic_video);
            glideRequest.override(myViewHolder.imgfile.getMaxWidth(), Target.SIZE_ORIGINAL);
            // Makes Glide read the path as a video and decode that one frame into a bitmap,
            // preferring ARGB_8888.
            glideRequest.videoDecoder(fileDescriptorBitmapDecoder);

            glideRequest.into(myViewHolder.imgfile);



        } else if (item.image.equals("music_icon")) {
            myViewHolder.imgfile.setImageResource(R.drawable.ic_music);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Both branches inflate items_file_home, so hasExternalSD makes no difference to the row.
        if (!hasExternalSD) {
            v = CommonUtils.inflateLayout(parent, R.layout.items_file_home, parent, false);
        } else {
            v = CommonUtils.inflateLayout(parent, R.layout.items_file_home, parent, false);
        }
        return new MyViewHolder(v);
    }

    public interface onFileClickedListener {
        /**
         * Its only method has a no-op default body, so an implementation need override nothing.
         */
        default void onItemMenuClicked(int position, View view, List<Item> mFilesCopy) {
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgfile;
        public TextView txtfilename;

        public MyViewHolder(View v) {
            super(v);
            // ButterKnife fills imgfile and txtfilename through
            // HomeFileAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, v);
        }
    }

}
