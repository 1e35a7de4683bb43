// Stand-in for the unserved ActionBarEx library (per.goweii.actionbarex): the frame of a custom title bar.
package per.goweii.actionbarex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ActionBarEx extends FrameLayout {

    public ActionBarEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
