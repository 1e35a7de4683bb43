// Stand-in for the unserved Android-AlertView library (com.bigkoo.alertview): called with the tapped button.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position is -1 for the cancel button, else the index among the destructive then the other buttons. */
    void onItemClick(Object o, int position);
}
