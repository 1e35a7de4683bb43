/*
 * Builds MetricsEvent instances fluently: each setter stores one field and returns this for
 * chaining, and build passes the current values to the event constructor. build may be called many
 * times; each call creates a new event, and later setter calls affect only later builds.
 */
package metrics;

import com.bytedance.android.metrics.ActionType;
import com.bytedance.android.metrics.EnterFromMerge;
import com.bytedance.android.metrics.EnterMethod;

public class Builder {
    private long timestamp;
    private String pageName;
    private String referer;
    private EnterFromMerge enterFromMerge;
    private EnterMethod enterMethod;
    private ActionType actionType;
    private long duration;

    /**
     * Fields left unset keep these defaults in the built event: timestamp 0, empty page name and
     * referer, NO_VALUE entry enums, CLICK action and duration 0.
     */
    public Builder() {
        this.timestamp = 0;
        this.pageName = "";
        this.referer = "";
        this.enterFromMerge = EnterFromMerge.NO_VALUE;
        this.enterMethod = EnterMethod.NO_VALUE;
        this.actionType = ActionType.CLICK;
        this.duration = 0;
    }

    public Builder setActionType(ActionType actionType) {
        this.actionType = actionType;
        return this;
    }

    public Builder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Builder setEnterFromMerge(EnterFromMerge enterFromMerge) {
        this.enterFromMerge = enterFromMerge;
        return this;
    }

    /**
     * No setter checks its argument, so a null passed here reaches the event as is.
     */
    public Builder setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    public Builder setEnterMethod(EnterMethod enterMethod) {
        this.enterMethod = enterMethod;
        return this;
    }

    public Builder setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public Builder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Arguments must follow the constructor's order; pageName and referer are adjacent Strings, so
     * swapping them would still compile.
     */
    public MetricsEvent build() {
        return new MetricsEvent(
            this.timestamp,
            this.pageName,
            this.referer,
            this.enterFromMerge,
            this.enterMethod,
            this.actionType,
            this.duration);
    }

}
