// Stand-in for the daimajia SwipeLayout library's RecyclerSwipeAdapter, on androidx's RecyclerView: keeps one row
// open at a time and restores each recycled row's open or closed state.
package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final ItemManager mItemManger = new ItemManager();

    /** Id of the SwipeLayout inside the row at this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    /**
     * Only bindView exists here, and one row open at a time is the only mode. The library's
     * manager also has openItem, closeAllItems and a Multiple mode set through setMode.
     */
    public class ItemManager {
        private int openPosition = RecyclerView.NO_POSITION;
        private SwipeLayout openLayout;

        /** Ties the row's swipe layout to its position; call from onBindViewHolder. */
        public void bindView(View view, int position) {
            SwipeLayout layout = view.findViewById(getSwipeLayoutResourceId(position));
            if (layout == null) return;
            Object tag = layout.getTag(getSwipeLayoutResourceId(position));
            if (tag == null) {
                layout.setTag(getSwipeLayoutResourceId(position), Boolean.TRUE);
                layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout opened) {
                        if (openLayout != null && openLayout != opened) openLayout.close(true);
                        openLayout = opened;
                        openPosition = opened.getTag() instanceof Integer ? (Integer) opened.getTag() : RecyclerView.NO_POSITION;
                    }

                    @Override
                    public void onClose(SwipeLayout closed) {
                        if (openLayout == closed) {
                            openLayout = null;
                            openPosition = RecyclerView.NO_POSITION;
                        }
                    }
                });
            }
            layout.setTag(position);
            if (position == openPosition) {
                openLayout = layout;
            } else if (layout.isOpen()) {
                layout.close(false);
            }
        }
    }
}
