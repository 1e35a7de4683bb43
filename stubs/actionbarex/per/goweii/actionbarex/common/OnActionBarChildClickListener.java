// Stand-in for the unserved ActionBarEx library: called when a child of the title bar is tapped.
package per.goweii.actionbarex.common;

import android.view.View;

public interface OnActionBarChildClickListener {
    void onClick(View v);
}
