/*
 * Detects a swipe between DOWN and UP or CANCEL, using view-relative coordinates. dispatch loads
 * the direction and minimum distance from params. The release point's offset from the start is
 * converted with DisplayUtils.pxToDp, projected onto the requested direction, and compared with
 * the minimum.
 */
package com.bytedance.adsdk.ugeno.action.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.context.BaseWidget;

import ui.util.DisplayUtils;
import ui.util.SafeParser;

public class SwipeEvent extends BaseEvent {
    private float startX;
    private float startY;

    /**
     * Used only when params is null; dispatch sets "all" when the "direction" parameter is empty.
     */
    private String direction = "up";
    private int minDistance = 0;

    public SwipeEvent(Context context) {
        super(context);
    }

    private boolean handleTouch(BaseWidget widget, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float endX = event.getX();
                float endY = event.getY();
                // A zero minimum skips the distance check and fires on any release, CANCEL
                // included, as long as a listener is set.
                if (minDistance == 0) {
                    if (null != listener) {
                        listener.dispatch(widget, nodeId, eventModel.getHandlers());
                        return true;
                    }
                }
                int dx = DisplayUtils.pxToDp(context, endX - startX);
                int dy = DisplayUtils.pxToDp(context, endY - startY);

                // dx is reused as the signed distance travelled in the chosen direction. Movement
                // the opposite way comes out negative and fails the check.
                switch (direction) {
                    case "up":
                        // Upward motion lowers y, so dy is negated: a dy of -40 gives 40.
                        dx = -dy;
                        break;
                    case "down":
                        dx = dy;
                        break;
                    case "left":
                        dx = -dx;
                        break;
                    case "right":
                        break;
                    case "all":
                    default:
                        // Straight-line length in any direction; for example, dx 30 and dy 40 give
                        // 50. Unknown direction strings also land here.
                        dx = (int) Math.abs(Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2)));
                        break;
                }
                // A distance below the minimum returns false with no dispatch. The start
                // coordinates keep their values until the next DOWN.
                if (dx < minDistance) {
                    return false;
                }
                if (null != listener) {
                    startX = 0.0f;
                    startY = 0.0f;
                    listener.dispatch(widget, nodeId, eventModel.getHandlers());
                    return true;
                }
                break;
        }

        return true;
    }

    @Override
    public boolean dispatch(Object... param) {
        if (param != null && param.length > 0) {
            if (params != null) {
                direction = TextUtils.isEmpty(params.get("direction")) ? "all" : params.get("direction");
                minDistance = SafeParser.parseIntOrDefault(params.get("distance"), 0);
            }
            MotionEvent event = (MotionEvent) param[0];
            return handleTouch(host, event);
        }
        return false;
    }
}
