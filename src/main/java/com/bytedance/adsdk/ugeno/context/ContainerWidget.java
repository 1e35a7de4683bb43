/*
 * Widget that keeps child widgets in a list and attaches each child's view to its own ViewGroup
 * view. Lookups by tag or id first test this widget, then ask each child in insertion order,
 * returning the first hit. ContainerLayoutParams collects named layout attributes as strings,
 * converts sizes with DisplayUtils.parseDpToPx, and produces a MarginLayoutParams. In that result,
 * any margin side set on its own overrides the shared margin.
 */
package com.bytedance.adsdk.ugeno.context;

import ui.util.DisplayUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 容器Widget基类
 * 管理子Widget的添加与查找
 */
public class ContainerWidget<E extends ViewGroup> extends BaseWidget {

    // 子Widget列表
    protected List<BaseWidget<View>> children = new ArrayList<>();

    public ContainerWidget(Context context) {
        this(context, null);
    }

    public ContainerWidget(Context context, ContainerWidget parent) {
        super(context, parent);
    }

    @Override
    public void initView() {
        super.initView();
    }

    // ==================== 子Widget管理 ====================

    /**
     * 添加子视图 Widget
     */
    public void addChild(BaseWidget child) {
        // A null child is ignored, but a child whose view is null is still listed, so it can be
        // found by tag or id without being displayed.
        if (child != null) {
            children.add(child);
            View view = child.getView();
            if (view != null) {
                // E is erased to ViewGroup, so this cast fails only if widgetView is not a
                // ViewGroup.
                E v = (E) widgetView;
                v.addView(view);
            }
        }
    }

    /**
     * Same as addChild, except the given params are attached to the child view as it is added.
     */
    public void addChildWithParams(BaseWidget child, ViewGroup.LayoutParams params) {
        if (child != null) {
            children.add(child);
            View view = child.getView();
            if (view != null) {
                E v = (E) widgetView;
                v.addView(view, params);
            }
        }
    }

    public ContainerLayoutParams createLayoutParams() {
        // Each call returns a new, unattached params object; the container stores nothing from it.
        return new ContainerLayoutParams(this);
    }

    public List<BaseWidget<View>> getChildren() {
        // Returns the live list, so edits by a caller change lookups without adding or removing
        // any views.
        return children;
    }


    @Override
    public BaseWidget findWidgetByTag(String tag) {
        // A null or empty tag never matches this widget, but it is still passed down to every
        // child's findByTag.
        if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag, componentTag)) {
            return this;
        }

        for (BaseWidget widget : children) {
            if (widget != null) {
                BaseWidget findWidget = widget.findByTag(tag);
                if (findWidget != null) {
                    return findWidget;
                }
            }
        }
        return null;
    }

    @Override
    public BaseWidget findWidgetById(String widgetId) {
        // Same order as the tag search: this widget first, then children in list order,
        // depth-first through findById.
        if (!TextUtils.isEmpty(widgetId) && TextUtils.equals(widgetId, componentId)) {
            return this;
        }
        for (BaseWidget widget : children) {
            if (widget != null) {
                BaseWidget findWidget = widget.findById(widgetId);
                if (findWidget != null) {
                    return findWidget;
                }
            }
        }
        return null;
    }


    public static class ContainerLayoutParams {
        protected ContainerWidget container;
        protected ViewGroup.LayoutParams layoutParams;

        /**
         * -2 and -1 match Android's WRAP_CONTENT and MATCH_PARENT values, so the default is
         * wrap_content on both axes.
         */
        protected float width = -2;
        protected float height = -2;
        /**
         * Fallback for every side whose own flag is unset, so it carries no flag of its own.
         */
        protected float margin;
        protected float marginLeft;
        protected float marginRight;
        protected float marginTop;
        protected float marginBottom;
        protected float paddingLeft;
        protected float paddingRight;
        protected float paddingTop;
        protected float paddingBottom;

        protected float padding;
        protected boolean hasPadding;

        protected boolean hasPaddingLeft;
        protected boolean hasPaddingRight;
        protected boolean hasPaddingTop;
        protected boolean hasPaddingBottom;

        protected boolean hasMarginLeft;
        protected boolean hasMarginRight;
        protected boolean hasMarginTop;
        protected boolean hasMarginBottom;

        protected float minWidth = 0;
        protected float minHeight = 0;

        public ContainerLayoutParams(ContainerWidget container) {
            this.container = container;
        }

        public void applyAttribute(Context context, String name, String value) {
            // Empty or null names are ignored, and names not listed in the switch leave every
            // field unchanged.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            switch (name) {
                case "width":
                    if (TextUtils.equals(value, "match_parent")) {
                        width = -1;
                    } else if (TextUtils.equals(value, "wrap_content")) {
                        width = -2;
                    } else {
                        // Any value other than the two keywords is treated as a size and stored as
                        // whatever parseDpToPx returns.
                        width = DisplayUtils.parseDpToPx(context, value);
                    }
                    break;
                case "height":
                    if (TextUtils.equals(value, "match_parent")) {
                        height = -1;
                    } else if (TextUtils.equals(value, "wrap_content")) {
                        height = -2;
                    } else {
                        height = DisplayUtils.parseDpToPx(context, value);
                    }
                    break;
                case "margin":
                    margin = DisplayUtils.parseDpToPx(context, value);
                    break;
                case "marginLeft":
                    marginLeft = DisplayUtils.parseDpToPx(context, value);
                    // The flag makes this side win over margin no matter which attribute arrived
                    // first.
                    hasMarginLeft = true;
                    break;
                case "marginRight":
                    marginRight = DisplayUtils.parseDpToPx(context, value);
                    hasMarginRight = true;
                    break;
                case "marginTop":
                    marginTop = DisplayUtils.parseDpToPx(context, value);
                    hasMarginTop = true;
                    break;
                case "marginBottom":
                    marginBottom = DisplayUtils.parseDpToPx(context, value);
                    hasMarginBottom = true;
                    break;
                case "padding":
                    padding = DisplayUtils.parseDpToPx(context, value);
                    hasPadding = true;
                    break;
                case "paddingLeft":
                    paddingLeft = DisplayUtils.parseDpToPx(context, value);
                    hasPaddingLeft = true;
                    break;
                case "paddingRight":
                    paddingRight = DisplayUtils.parseDpToPx(context, value);
                    hasPaddingRight = true;
                    break;
                case "paddingTop":
                    paddingTop = DisplayUtils.parseDpToPx(context, value);
                    hasPaddingTop = true;
                    break;
                case "paddingBottom":
                    paddingBottom = DisplayUtils.parseDpToPx(context, value);
                    hasPaddingBottom = true;
                    break;
                case "minWidth":
                    minWidth = DisplayUtils.parseDpToPx(context, value);
                    break;
                case "minHeight":
                    minHeight = DisplayUtils.parseDpToPx(context, value);
                    break;
            }
        }

        public ViewGroup.LayoutParams toLayoutParams() {
            // The float sizes are truncated to int; the -1 and -2 markers pass through the cast
            // unchanged.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams((int) width, (int) height);
            // Example: margin 8 with marginLeft 4 gives left 4, while right, top and bottom all
            // fall back to 8.
            lp.leftMargin = (int) (hasMarginLeft ? marginLeft : margin);
            lp.rightMargin = (int) (hasMarginRight ? marginRight : margin);
            lp.topMargin = (int) (hasMarginTop ? marginTop : margin);
            lp.bottomMargin = (int) (hasMarginBottom ? marginBottom : margin);
            return lp;
        }

        @Override
        public String toString() {
            // Lists only sizes, margins and the stored layoutParams field; padding and minimum
            // sizes are not shown.
            return "LayoutParams{" +
                    "mWidth=" + width +
                    ", mHeight=" + height +
                    ", mMargin=" + margin +
                    ", mMarginLeft=" + marginLeft +
                    ", mMarginRight=" + marginRight +
                    ", mMarginTop=" + marginTop +
                    ", mMarginBottom=" + marginBottom +
                    ", mParams=" + layoutParams +
                    '}';
        }
    }
}
