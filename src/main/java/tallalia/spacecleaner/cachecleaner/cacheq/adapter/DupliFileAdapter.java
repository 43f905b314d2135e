/*
 * Shows one row per duplicate group, with an icon chosen from the group's imagetype string.
 * Folders, plain files and music get fixed drawables. Videos and images are loaded through Glide
 * from the path of the group's first file, so that one picture stands for the whole group. Rows
 * are inflated from items_file_home, and ButterKnife fills the holder through
 * DupliFileAdapter$ViewHolder_ViewBinding.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import tallalia.spacecleaner.cachecleaner.cacheq.Interfaces.ItemClickInterface;
import tallalia.spacecleaner.cachecleaner.cacheq.model.GroupModel;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class DupliFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    /**
     * The caller's list is kept by reference, so getItemCount and onBindViewHolder read whatever
     * that list holds at the time.
     */
    public ArrayList<GroupModel> groupModelArrayList;

    public DupliFileAdapter(Context context, ArrayList<GroupModel> groupModelArrayList, ItemClickInterface itemClickInterface) {
        this.context = context;
        this.groupModelArrayList = groupModelArrayList;

    }


    @Override
    public int getItemCount() {
        return groupModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        final ViewHolder myViewHolder = (ViewHolder) holder;
        GroupModel groupModel = groupModelArrayList.get(position);

        // imagetype must be non-null or equals throws; a value matching none of the five strings
        // sets no image on the row.
        if (groupModel.imagetype.equals("directory_icon")) {
            myViewHolder.imgfile.setImageResource(R.drawable.ic_folder_grey600_48dp);
        } else if (groupModel.imagetype.equals("file_icon")) {
            myViewHolder.imgfile.setImageResource(R.drawable.ic_file);
        } else if (groupModel.imagetype.equals("video_icon")) {
            // Glide's shared bitmap pool lets the frame decoder reuse bitmaps instead of
            // allocating new ones.
            BitmapPool mbitmapPool = Glide.get(context).getBitmapPool();

            // time of the frame used as thumbnail, in microseconds
            int videoFrameMicrosecond = 3000000;
            VideoBitmapDecoder videoBitmapDecoder = new VideoBitmapDecoder(videoFrameMicrosecond);
            FileDescriptorBitmapDecoder fileDescriptorBitmapDecoder = new FileDescriptorBitmapDecoder(videoBitmapDecoder, mbitmapPool, DecodeFormat.PREFER_ARGB_8888);
            BitmapRequestBuilder glideRequest = Glide
                    .with(context)
                    .load(groupModel.arrayList.get(0).path)
                    .asBitmap();
            glideRequest.placeholder(R.drawable.ic_video);
            // Width is capped at the ImageView's maxWidth, while Target.SIZE_ORIGINAL keeps the
            // source height instead of scaling to the view.
            glideRequest.override(myViewHolder.imgfile.getMaxWidth(), Target.SIZE_ORIGINAL);
            // Makes Glide read the path as a video and turn it into the single still frame chosen
            // above.
            glideRequest.videoDecoder(fileDescriptorBitmapDecoder);

            glideRequest.into(myViewHolder.imgfile);

        } else if (groupModel.imagetype.equals("image_icon")) {
            DrawableRequestBuilder<String> thumbnailRequest = Glide
                    .with(context)
                    .load(groupModel.arrayList.get(0).path);

            // A half-size copy is shown first and is replaced when the full request finishes.
            thumbnailRequest.thumbnail(0.5f);
            thumbnailRequest.crossFade();
            // ALL keeps both the source data and the resized result on disk, so rebinding the same
            // row avoids decoding from the file again.
            thumbnailRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
            thumbnailRequest.override(myViewHolder.imgfile.getMaxWidth(), Target.SIZE_ORIGINAL);
            thumbnailRequest.placeholder(R.drawable.ic_image);

            thumbnailRequest.into(myViewHolder.imgfile);
        } else if (groupModel.imagetype.equals("music_icon")) {
            myViewHolder.imgfile.setImageResource(R.drawable.ic_music);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false gives the row the parent's layout params without adding it;
        // RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.items_file_home, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgfile;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife looks up the binding class named after this holder's class plus
            // _ViewBinding and fills imgfile.
            ButterKnife.bind(this, view);
        }
    }


}
