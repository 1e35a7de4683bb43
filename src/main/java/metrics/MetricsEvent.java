/*
 * Mutable record of one metrics event: page name, referer, two entry enums, an action type, a
 * timestamp and a duration. All seven fields are filled by the constructor, and each has a
 * matching getter and setter. Builder supplies defaults for any field it was not given.
 */
package metrics;

import com.bytedance.android.metrics.ActionType;
import com.bytedance.android.metrics.EnterFromMerge;
import com.bytedance.android.metrics.EnterMethod;

public class MetricsEvent {
    private String pageName;
    private String referer;

    public String getPageName() {
        return pageName;
    }

    public long getDuration() {
        return duration;
    }

    public EnterFromMerge getEnterFromMerge() {
        return enterFromMerge;
    }

    public String getReferer() {
        return referer;
    }

    public EnterMethod getEnterMethod() {
        return enterMethod;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * These fields sit between the accessors but belong with pageName and referer above; the
     * constructor assigns all seven.
     */
    private EnterFromMerge enterFromMerge;
    private EnterMethod enterMethod;
    private ActionType actionType;

    public ActionType getActionType() {
        return actionType;
    }

    private long timestamp;
    private long duration;

    /**
     * The parameter order is timestamp, pageName, referer, enterFromMerge, enterMethod,
     * actionType, duration; the two Strings are adjacent, and timestamp and duration are both
     * long, so misordered arguments of the same type compile silently.
     */
    public MetricsEvent(long timestamp,
                        String pageName,
                        String referer,
                        EnterFromMerge enterFromMerge,
                        EnterMethod enterMethod,
                        ActionType actionType,
                        long duration) {
        // Values are stored unchecked, so null enums or strings are kept and returned by the
        // getters.
        this.timestamp = timestamp;
        this.pageName = pageName;
        this.referer = referer;
        this.enterFromMerge = enterFromMerge;
        this.enterMethod = enterMethod;
        this.actionType = actionType;
        this.duration = duration;
    }

    /**
     * The setters let an event be changed after construction, including one returned by
     * Builder.build, which keeps no reference to it.
     */
    public void setEnterFromMerge(EnterFromMerge enterFromMerge) {
        this.enterFromMerge = enterFromMerge;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setEnterMethod(EnterMethod enterMethod) {
        this.enterMethod = enterMethod;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
