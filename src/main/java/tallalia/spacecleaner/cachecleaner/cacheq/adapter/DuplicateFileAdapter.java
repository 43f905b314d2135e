/*
 * Lists duplicate groups, each row showing a heading and its own vertical RecyclerView of that
 * group's files. Binding a row builds a fresh InnerAdapter from the full group list, the group's
 * files, the click interface and the row holder. The nested list is therefore rebuilt on every
 * bind rather than reused.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tallalia.spacecleaner.cachecleaner.cacheq.Interfaces.ItemClickInterface;
import tallalia.spacecleaner.cachecleaner.cacheq.model.GroupModel;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class DuplicateFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    public ArrayList<GroupModel> groupModelArrayList;
    public ItemClickInterface itemClickInterface;
    /**
     * Overwritten on every bind, so it refers to whichever row's inner adapter was created last.
     */
    public InnerAdapter innerAdapter;

    public DuplicateFileAdapter(Context context, ArrayList<GroupModel> duplicateFileModelArrayList, ItemClickInterface itemClickInterface) {
        this.context = context;
        this.groupModelArrayList = duplicateFileModelArrayList;
        this.itemClickInterface = itemClickInterface;
    }


    @Override
    public int getItemCount() {
        return groupModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder myViewHolder = (ViewHolder) holder;

        // The whole group list and this holder are passed along with the files of the group at
        // this position.
        innerAdapter = new InnerAdapter(context, groupModelArrayList, groupModelArrayList.get(position).arrayList, itemClickInterface, holder);
        myViewHolder.recyclerView.setAdapter(innerAdapter);
        // setHasFixedSize says the nested list's own size does not depend on its adapter's
        // content, which lets it skip relayout when items change.
        myViewHolder.recyclerView.setHasFixedSize(true);
        myViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        innerAdapter.notifyDataSetChanged();

        // Labels are 1-based: position 0 shows "Group 1", position 4 shows "Group 5".
        myViewHolder.group_name.setText("Group " + (position + 1));


        myViewHolder.recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.newBuilderFromText("onBindViewHolder: ").append(position).toString();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView group_name;

        public ViewHolder(View view) {
            super(view);
            // Plain findViewById is used here, so an id absent from item_layout leaves the field
            // null until it is used at bind time.
            recyclerView = view.findViewById(R.id.item_recyclerview);
            group_name = view.findViewById(R.id.group_name);
        }
    }


}
