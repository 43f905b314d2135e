package tallalia.spacecleaner.cachecleaner.cacheq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tallalia.spacecleaner.cachecleaner.cacheq.Main3Activity;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.Item;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Checkable file rows (icon by Item.image, name, size or item count, date). The checked rows are
 * kept in itemsChecked. A tap reports the row's path, a long press the pressed row followed by the
 * other checked rows. On Main3Activity's own list the "check all" box (Constants.isAllCheck, applied
 * when Constants.isfromAllCheck is set) selects every row, and each change of the selection
 * updates the delete button.
 */
public class MyFileAdapter extends RecyclerView.Adapter<MyFileAdapter.FileViewHolder> {
    public final Context context;
    public final int layoutRes;
    public final List<Item> items;
    public final List<Item> itemsChecked = new ArrayList<>();
    public onFileClickedListener listener;

    public MyFileAdapter(Context context, int layoutRes, List<Item> items) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public interface onFileClickedListener {
        default void onFileClick(String path) {
        }

        default void onLongFileClick(List<Item> paths) {
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        final Item item = items.get(position);
        if (allCheckChanged()) {
            itemsChecked.clear();
            if (Constants.isAllCheck) {
                itemsChecked.addAll(items);
            }
            selectionChanged();
        }
        holder.icon.setImageResource(iconOf(item.image));
        holder.name.setText(item.name);
        holder.data.setText(item.data);
        holder.date.setText(item.date);
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(itemsChecked.contains(item));
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    itemsChecked.add(item);
                } else {
                    itemsChecked.remove(item);
                }
                selectionChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFileClick(item.path);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<Item> pressed = new ArrayList<>();
                pressed.add(item);
                for (Item checked : itemsChecked) {
                    if (checked != item) {
                        pressed.add(checked);
                    }
                }
                if (listener != null) {
                    listener.onLongFileClick(pressed);
                }
                return true;
            }
        });
    }

    public static int iconOf(String image) {
        switch (image) {
            case "directory_icon":
                return R.drawable.ic_folder_grey600_48dp;
            case "image_icon":
                return R.drawable.ic_image;
            case "music_icon":
                return R.drawable.ic_music;
            case "video_icon":
                return R.drawable.ic_video;
            default:
                return R.drawable.ic_file;
        }
    }

    /** True once after the host's "check all" box changed; only the host's own list follows it. */
    protected boolean allCheckChanged() {
        if (!isHostList() || !Constants.isfromAllCheck) {
            return false;
        }
        Constants.isfromAllCheck = false;
        return true;
    }

    protected boolean isHostList() {
        return context instanceof Main3Activity && ((Main3Activity) context).adapter == this;
    }

    protected void selectionChanged() {
        if (isHostList()) {
            ((Main3Activity) context).updateButton(itemsChecked);
        }
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView data;
        public final TextView date;
        public final CheckBox check;

        public FileViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.imgrowicon);
            name = v.findViewById(R.id.txtrowname);
            data = v.findViewById(R.id.txtrowdata);
            date = v.findViewById(R.id.txtrowdate);
            check = v.findViewById(R.id.chkrow);
        }
    }
}
