/*
 * Computes per-cell offsets from the grid's span lookup and, when a colour is given, paints those
 * offsets. It is built through Builder, which carries the context only to resolve the colour
 * resource. getItemOffsets sets the gaps, and onDraw fills the area between each child's decorated
 * bounds and its own edges.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a GridLayoutManager list, optionally filled with a colour.
 * Rows that span all columns (headers) get spacing only with setDrawHeader(true); the last row
 * gets spacing below it only with setDrawLastDivider(true).
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean drawHeader;
    private final boolean drawLastDivider;
    /** Null when no colour was set: the spacing stays see-through. */
    private final Paint paint;

    private GridItemDecoration(Builder builder) {
        spacing = builder.spacing;
        drawHeader = builder.drawHeader;
        drawLastDivider = builder.drawLastDivider;
        // Zero means no colour resource was set, as the builder field starts at zero.
        if (builder.colorRes != 0) {
            paint = new Paint();
            paint.setColor(ContextCompat.getColor(builder.context, builder.colorRes));
        } else {
            paint = null;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position, and other layout managers have no span
        // data, so neither gets an offset.
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        int spanCount = layoutManager.getSpanCount();
        int spanSize = lookup.getSpanSize(position);
        if (spanSize == spanCount && !drawHeader) {
            return;
        }
        int spanIndex = lookup.getSpanIndex(position, spanCount);
        int row = lookup.getSpanGroupIndex(position, spanCount);
        // Uses the state's item count, so the last row is the row of the final adapter item even
        // when it is off screen.
        int lastRow = lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);
        // Each column gives up the same share of width, so all cells stay equally wide.
        outRect.left = spanIndex * spacing / spanCount;
        // Example with 3 columns and spacing 30: column 0 gets left 0 and right 20, column 1 gets
        // 10 and 10, column 2 gets 20 and 0. Each cell loses 20 and every gap is 30. A full-width
        // header gets 0 and 0.
        outRect.right = spacing - (spanIndex + spanSize) * spacing / spanCount;
        // Vertical gaps sit above every row but the first, so there is no gap at the top of the
        // list.
        outRect.top = row > 0 ? spacing : 0;
        outRect.bottom = row == lastRow && drawLastDivider ? spacing : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Four strips: above and below the child across the full decorated width, then left
            // and right at the child's height, so the corners are painted once.
            c.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), paint);
            c.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Pixels; zero leaves cells touching.
         */
        private int spacing;
        private boolean drawHeader;
        private boolean drawLastDivider;
        private int colorRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setDrawHeader(boolean drawHeader) {
            this.drawHeader = drawHeader;
            return this;
        }

        public Builder setDrawLastDivider(boolean drawLastDivider) {
            this.drawLastDivider = drawLastDivider;
            return this;
        }

        public Builder setColor(@ColorRes int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
