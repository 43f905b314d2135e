package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given number of pixels below every row.
 */
public class VerticalSpaceRecycler extends RecyclerView.ItemDecoration {
    public final int verticalSpaceHeight;

    public VerticalSpaceRecycler(int verticalSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = verticalSpaceHeight;
    }
}
