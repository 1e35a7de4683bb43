// Stand-in for the unserved kongzue DialogV3 library: item callback of a BottomMenu.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
