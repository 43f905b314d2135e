/*
 * Binds the files of one group into rows showing a name, a readable size, a thumbnail and a
 * selection checkbox. The group is found through the outer row holder passed in at construction.
 * Its adapter position indexes groupModelArrayList, so selection flags and the content type come
 * from that group. Checkbox clicks write the flag back into the shared group list and hand the
 * whole list to the context, which must implement CheckBoxInterface. Row clicks report the group
 * index, row index and path to the ItemClickInterface.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.target.Target;

import java.text.DecimalFormat;
import java.util.ArrayList;

import tallalia.spacecleaner.cachecleaner.cacheq.Interfaces.CheckBoxInterface;
import tallalia.spacecleaner.cachecleaner.cacheq.Interfaces.ItemClickInterface;
import tallalia.spacecleaner.cachecleaner.cacheq.model.FileArrayModel;
import tallalia.spacecleaner.cachecleaner.cacheq.model.GroupModel;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class InnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<GroupModel> groupModelArrayList;

    public ArrayList<FileArrayModel> fileArrayModelArrayList;
    public ItemClickInterface itemClickInterface;
    public CheckBoxInterface checkBoxInterface;
    /**
     * Holder of the enclosing group row; its adapter position is read at bind and click time to
     * pick the group.
     */
    public RecyclerView.ViewHolder viewHolder;
    /**
     * Scratch values rewritten on every bind, so they hold only the most recently bound row's
     * data.
     */
    public String name;
    public String length;
    public Long size;
    public String path;
    public String contentType;


    public InnerAdapter(Context context, ArrayList<GroupModel> groupModelArrayList, ArrayList<FileArrayModel>fileArrayModelArrayList, ItemClickInterface itemClickInterface,RecyclerView.ViewHolder viewHolder) {
        this.context = context;
        this.groupModelArrayList = groupModelArrayList;
        this.fileArrayModelArrayList = fileArrayModelArrayList;
        this.itemClickInterface = itemClickInterface;
        // Throws ClassCastException unless the context implements CheckBoxInterface.
        this.checkBoxInterface = ((CheckBoxInterface) context);
        this.viewHolder = viewHolder;
    }

    @Override
    public int getItemCount() {
        // Row count comes from the file list, while selection flags are read from the group's own
        // arrayList at the same index.
        return fileArrayModelArrayList.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        this.name = fileArrayModelArrayList.get(position).path;
        // Keeps the text from the last '/' onward, so the path must contain one; the next line
        // drops the slash, e.g. /sdcard/DCIM/a.jpg becomes a.jpg.
        name = name.substring(name.lastIndexOf("/"));
        name = name.substring(1);
        size = fileArrayModelArrayList.get(position).filesize;
        path = fileArrayModelArrayList.get(position).path;

        String[] units = new String[]{"Bytes", "KB", "MB", "GB", "TB"};
        // Counts how many times 1024 fits: for 1536 bytes, log10(1536)/log10(1024) is about 1.06,
        // which truncates to 1 and yields "1.5 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // Guarded because log10(0) is negative infinity, which casts to Integer.MIN_VALUE and is
        // no valid index into units.
        if (size > 0)
            length = new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        viewHolder.name.setText(name);
        viewHolder.size.setText(length);
        contentType = groupModelArrayList.get(this.viewHolder.getAdapterPosition()).groupName;
        // Recycled rows keep their old check state, so both branches set it explicitly from the
        // group's flag at this position.
        if(groupModelArrayList.get(this.viewHolder.getAdapterPosition()).arrayList.get(position).isSelected){
            viewHolder.checkBox.setChecked(true);
        }else{
            viewHolder.checkBox.setChecked(false);
        }
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox)v;
                if(checkBox.isChecked()){
                    groupModelArrayList.get(InnerAdapter.this.viewHolder.getAdapterPosition()).arrayList.get(position).isSelected= true;

                }else{
                    groupModelArrayList.get(InnerAdapter.this.viewHolder.getAdapterPosition()).arrayList.get(position).isSelected = false;
                }

                // Hands over the whole updated group list rather than only the changed item.
                checkBoxInterface.checkBoxClick(groupModelArrayList);
            }
        });

            // Group name picks the thumbnail: both image groups load the file as a bitmap scaled
            // to the thumbnail's max width, videos decode a single frame, and any other group
            // shows a generic file icon.
            if (contentType.equals("Images")) {
                BitmapRequestBuilder bitmap = Glide.with(context).load(path).asBitmap();
                bitmap.override(viewHolder.thumbnail.getMaxWidth(), Target.SIZE_ORIGINAL);
                bitmap.placeholder(R.drawable.ic_image);
                bitmap.into(viewHolder.thumbnail);
            } else if (contentType.equals("Videos")) {

                BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
                // 2,000,000 microseconds, so the frame is taken two seconds into the video.
                int videoFrameMicrosecond = 2000000;
                VideoBitmapDecoder videoBitmapDecoder = new VideoBitmapDecoder(videoFrameMicrosecond);
                FileDescriptorBitmapDecoder fileDescriptorBitmapDecoder = new FileDescriptorBitmapDecoder(
                        videoBitmapDecoder, bitmapPool, DecodeFormat.PREFER_ARGB_8888);
                BitmapRequestBuilder bitmap = Glide.with(context).load(path).asBitmap();
                bitmap.placeholder(R.drawable.ic_video);
                bitmap.override(viewHolder.thumbnail.getMaxWidth(), Target.SIZE_ORIGINAL);
                bitmap.videoDecoder(fileDescriptorBitmapDecoder);
                bitmap.into(viewHolder.thumbnail);
            }else if(contentType.equals("WhatsApp Images")){
                BitmapRequestBuilder bitmap = Glide.with(context).load(path).asBitmap();
                bitmap.override(viewHolder.thumbnail.getMaxWidth(), Target.SIZE_ORIGINAL);
                bitmap.placeholder(R.drawable.ic_image);
                bitmap.into(viewHolder.thumbnail);
            }
            else {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_file);
            }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the outer group position together with this row's index inside that
                // group.
                itemClickInterface.itemClick(InnerAdapter.this.viewHolder.getAdapterPosition(),
                        position, fileArrayModelArrayList.get(position).path, groupModelArrayList);
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent; RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.second_recycler_view_item, parent, false));
    }

    /**
     * Looks up the four row views once per inflated row so later binds reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView thumbnail;
        public TextView name;
        public TextView size;
        public CheckBox checkBox;
        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_thumbnail);
            name = itemView.findViewById(R.id.name);
            size = itemView.findViewById(R.id.size);
            checkBox = itemView.findViewById(R.id.item_checkBox);
        }
    }
}
