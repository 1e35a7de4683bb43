/*
 * Turns a parsed template's node tree into a widget tree and keeps that tree in step with JSON
 * data. Building runs through either buildNode (buildRoot, buildFromJson) or buildView
 * (buildFromJsonWithData). Both create each widget from TemplateRegistry, evaluate every prop with
 * ExpressionEvaluator against the shared data object, and recurse into children.
 * buildFromJsonWithData and refresh then run applyAttributes, which re-evaluates props, wires the
 * held listeners onto every widget and calls onInit. Listener setters and setTemplate must
 * therefore run before a build or refresh for their values to reach the widgets.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import com.bytedance.adsdk.ugeno.context.BaseWidget;
import com.bytedance.adsdk.ugeno.context.ContainerWidget;
import com.bytedance.adsdk.ugeno.context.ContainerWidget.ContainerLayoutParams;
import ui.channel.ChannelRegistry;
import ui.expression.ExpressionEvaluator;
import widget.WidgetManager;

/**
 * Builds a {@link BaseWidget} tree from a {@link TemplateParser.ViewNode} tree
 * and applies data updates to the built widgets.
 */
public class ViewTreeBuilder {

    /**
     * Handed to every widget through setRenderData; replaced by setTemplate.
     */
    private RenderData sourceTemplate;
    /**
     * JSON that every prop and node-id expression is evaluated against; replaced by setTemplate,
     * buildFromJsonWithData and refresh, and written to by putXNode.
     */
    private JSONObject data;
    private JSONObject extraData;
    private Context context;

    /**
     * Root of the latest build; nested calls also assign it during recursion, but the top-level
     * call's return value is what is left here.
     */
    private BaseWidget<View> rootView;

    private ActionListener listener;

    private ViewListener pendingTag;

    /**
     * Both flags are passed to the animation handler in setEventListener as its enabled and
     * reversed settings.
     */
    private boolean defaultFlag = true;
    private boolean disabledFlag = false;
    /**
     * Component types with no registered factory, in the order met; null until the first one,
     * duplicates kept, and not cleared between builds.
     */
    private List<String> unknownWidgets;
    private boolean unknownWidgetFound;
    private NodeView lifecycle;
    /**
     * Created fresh by buildFromJsonWithData and handed to every widget built by buildView, so all
     * widgets of one build share it.
     */
    private ChannelRegistry styleState;
    /**
     * Parser of the current template, source of the version, the V3 flag and the RecyclerLayout
     * item nodes; null until buildFromJson or buildFromJsonWithData runs.
     */
    private TemplateParser widgetTree;
    private String templateName;
    private NodeCallback callback;
    private TemplateCallback eventListener;
    private TouchListener renderListener;

    public ViewTreeBuilder(Context ctx) {
        context = ctx;
    }

    /**
     * Publishes the node's i18n object into data as {"i18n": ...} under "xNode", so the
     * expressions evaluated next can refer to it; each call overwrites the previous widget's
     * entry. Any exception, including one from a null data object, is swallowed and the widget
     * keeps building.
     */
    private void putXNode(BaseWidget widget) {
        try {
            if (widget.hasI18n() && widget.getNode() != null && widget.getNode().getI18n() != null) {
                JSONObject json = new JSONObject();
                json.put("i18n", widget.getNode().getI18n());
                data.put("xNode", json);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Second pass over a built tree: re-evaluates every attribute against the current data, feeds
     * each into fresh layout params from the parent, wires listeners, recurses, then sets layout
     * params and calls onInit. Because the recursion comes before onInit, children are initialised
     * before their parent.
     */
    private void applyAttributes(BaseWidget<View> widget) {
        if (widget == null) return;

        JSONObject props = widget.getAttributes();
        Iterator<String> keyIt = props.keys();
        ContainerWidget parent = widget.getContainer();
        ContainerLayoutParams layout = null;
        if (parent != null) {
            layout = parent.createLayoutParams();
        }

        // Must run before the attribute loop so that xNode is already in data when the expressions
        // are evaluated.
        putXNode(widget);

        while (keyIt.hasNext()) {
            String key = keyIt.next();
            String raw = props.optString(key);
            String resolved = ExpressionEvaluator.evaluate(raw, data);
            widget.setAttribute(key, resolved);
            if (layout != null) {
                layout.applyAttribute(context, key, resolved);
            }
        }

        widget.setActionListener(listener);
        widget.setTemplateCallback(eventListener);
        widget.setTouchListener(renderListener);
        // The view listener is set only when one is held.
        if (pendingTag != null) {
            widget.setViewListener(pendingTag);
        }

        if (widget instanceof ContainerWidget) {
            List<BaseWidget> children = ((ContainerWidget) widget).getChildren();
            if (children != null && children.size() > 0) {
                Iterator<BaseWidget> it = children.iterator();
                while (it.hasNext()) {
                    applyAttributes(it.next());
                }
            }
        }
        // Layout params are set after the children pass, so the whole subtree is configured before
        // this widget's onInit.
        if (layout != null) {
            widget.setLayoutParams(layout.toLayoutParams());
        }
        widget.onInit();
    }

    /**
     * Re-evaluates attributes against data and rebuilds layout params only for widgets that have a
     * container parent, recursing through containers. The root, having no parent, is only recursed
     * through; no listeners are wired and onInit is not called.
     */
    public void bindData(BaseWidget widget) {
        if (widget == null) return;
        ContainerWidget parent = widget.getContainer();
        if (parent != null) {
            ContainerLayoutParams lp = parent.createLayoutParams();
            Iterator<String> it = widget.getAttributes().keys();
            while (it.hasNext()) {
                String key = it.next();
                String raw = widget.getAttributes().optString(key);
                String val = ExpressionEvaluator.evaluate(raw, data);
                widget.setAttribute(key, val);
                lp.applyAttribute(context, key, val);
            }
            widget.setLayoutParams(lp.toLayoutParams());
        }
        if (widget instanceof ContainerWidget) {
            List<BaseWidget> children = ((ContainerWidget) widget).getChildren();
            if (children != null && children.size() > 0) {
                Iterator<BaseWidget> it = children.iterator();
                while (it.hasNext()) {
                    bindData(it.next());
                }
            }
        }
    }

    /**
     * Builds with the skipping buildNode path; a RecyclerLayout with no children in the tree needs
     * widgetTree already set by an earlier parse.
     */
    public BaseWidget<View> buildRoot(TemplateParser.ViewNode node) {
        rootView = buildNode(node, null);
        return rootView;
    }

    /**
     * Creates one widget for a node and, recursively, its subtree, with data, V3 flag and style
     * state attached. An unknown type is recorded and the node is rewritten in place to "View", so
     * a later build of the same node no longer reports it. Null comes back only for an invalid
     * node, a missing "View" factory or a factory that yields null.
     */
    public BaseWidget<View> buildView(TemplateParser.ViewNode node, BaseWidget<View> parentWidget) {
        if (!TemplateParser.isNodeValid(node)) {
            return null;
        }
        if (callback != null) {
            callback.onNodeAttached(node);
        }
        String type = node.getComponentType();
        TemplateComponent cls = TemplateRegistry.getComponent(type);
        if (cls == null) {
            unknownWidgetFound = true;
            if (unknownWidgets == null) {
                unknownWidgets = new ArrayList<>();
            }
            unknownWidgets.add(type);
            // Unknown component types fall back to a plain View
            type = "View";
            node.setComponentType("View");
            cls = TemplateRegistry.getComponent("View");
            if (cls == null) return null;
        }
        BaseWidget<View> widget = (BaseWidget<View>) cls.createView(context);
        if (widget == null) return null;

        JSONObject attribs = node.getProps();
        // The node id is itself an expression evaluated against data.
        widget.setNodeId(ExpressionEvaluator.evaluate(node.getNodeId(), data));
        widget.setComponentName(type);
        widget.setProps(attribs);
        widget.setNode(node);
        widget.setData(data);
        // Without a parsed template the widget is treated as V3.
        if (widgetTree == null) {
            widget.setV3(true);
        } else {
            widget.setV3(widgetTree.isV3());
        }
        widget.setRenderData(sourceTemplate);
        widget.setStyleState(styleState);

        Iterator<String> keyIt = attribs.keys();
        ContainerWidget hostParent = null;
        ContainerLayoutParams layout = null;
        // Only a container parent supplies layout params; for the root, or a non-container parent,
        // attributes are set on the widget alone.
        if (parentWidget instanceof ContainerWidget) {
            hostParent = (ContainerWidget) parentWidget;
            layout = hostParent.createLayoutParams();
            widget.setParent(hostParent);
        }
        while (keyIt.hasNext()) {
            String key = keyIt.next();
            String raw = attribs.optString(key);
            String resolved = ExpressionEvaluator.evaluate(raw, data);
            widget.setAttribute(key, resolved);
            if (layout != null) {
                layout.applyAttribute(context, key, resolved);
            }
        }
        if (layout != null) {
            widget.setLayoutParams(layout.toLayoutParams());
        }

        if (widget instanceof ContainerWidget) {
            List<TemplateParser.ViewNode> children = node.getChildren();
            if (children != null && children.size() > 0) {
                // A Swiper with other than one child is only logged; all of its children are still
                // built.
                if (TextUtils.equals(widget.getWidgetType(), "Swiper") && children.size() != 1) {
                    Log.e("UGTemplateEngine", "Swiper must be only one widget");
                }

                try {
                    // Sorts the node's own child list in place by the "order" prop, with a missing
                    // value counting as 0. The sort is stable, so children with equal order keep
                    // template order: orders 2, none, 1 become none(0), 1, 2. If sorting throws,
                    // building continues with the list as it stands.
                    Collections.sort(children, new Comparator<TemplateParser.ViewNode>() {
                        @Override
                        public int compare(TemplateParser.ViewNode o1, TemplateParser.ViewNode o2) {
                            return o1.getProps().optInt("order", 0) - o2.getProps().optInt("order", 0);
                        }
                    });
                } catch (Throwable ignore) {
                }

                for (int i = 0; i < children.size(); i++) {
                    TemplateParser.ViewNode subNode = children.get(i);
                    BaseWidget<View> child = buildView(subNode, widget);
                    // A child is attached with its own layout params unless it reports the default
                    // layout.
                    if (child != null && !child.isDefaultLayout()) {
                        ((ContainerWidget) widget).addChildWithParams(child, child.getLayoutParams());
                    }
                }
            } else {
                // A RecyclerLayout with no children in the template takes its items from the
                // parser's sub-nodes, so widgetTree must be non-null here.
                if (TextUtils.equals(widget.getWidgetType(), "RecyclerLayout")) {
                    List<TemplateParser.ViewNode> recyclerChildren = widgetTree.getSubNodes();
                    if (recyclerChildren != null && recyclerChildren.size() > 0) {
                        for (TemplateParser.ViewNode n : recyclerChildren) {
                            BaseWidget<View> view = buildView(n, widget);
                            if (view != null && view.shouldAttach()) {
                                ((ContainerWidget) widget).addChild(view);
                            }
                        }
                    }
                }
                // A childless container returns here, before rootView is assigned.
                return widget;
            }
        }
        rootView = widget;
        return rootView;
    }

    /**
     * Parses the template against the current data and builds with buildNode, so unknown types are
     * dropped rather than replaced. It does not call applyAttributes, so this path applies no
     * listeners and calls no onInit.
     */
    public BaseWidget<View> buildFromJson(JSONObject json) {
        if (lifecycle != null) {
            lifecycle.refresh();
        }
        widgetTree = new TemplateParser(json, data);
        // The template version is known only after parsing, so the handler's version is updated
        // here.
        if (eventListener instanceof AnimationBase) {
            ((AnimationBase) eventListener).setVersion(widgetTree.getVersion());
        }
        rootView = buildNode(widgetTree.getRootNode(), null);
        // The lifecycle object is refreshed before parsing, hidden after building and then
        // attached to the root.
        if (lifecycle != null) {
            lifecycle.onHide();
            if (rootView != null) {
                rootView.setNodeView(lifecycle);
            }
        }
        return rootView;
    }

    /**
     * Full build: stores the data, parses with the extra JSON, starts a new style registry and
     * builds with buildView. It then runs applyAttributes, which evaluates every attribute a
     * second time, wires listeners and calls onInit.
     */
    public BaseWidget<View> buildFromJsonWithData(JSONObject tpl, JSONObject dataJson, JSONObject extra) {
        data = dataJson;
        if (lifecycle != null) {
            lifecycle.refresh();
        }
        widgetTree = new TemplateParser(tpl, dataJson, extra);
        styleState = new ChannelRegistry();
        if (eventListener instanceof AnimationBase) {
            ((AnimationBase) eventListener).setVersion(widgetTree.getVersion());
        }
        rootView = buildView(widgetTree.getRootNode(), null);
        if (lifecycle != null) {
            lifecycle.onHide();
            if (rootView != null) {
                rootView.setNodeView(lifecycle);
            }
        }
        // Needed for listeners and onInit to reach the widgets, because buildView sets neither.
        applyAttributes(rootView);
        return rootView;
    }

    public void setListener(ActionListener spy) {
        listener = spy;
    }

    /**
     * Wraps the callback in an AnimationBase from the global factory, configured with extraData,
     * the two flags and, once a template is parsed, its version. With no factory, or no handler
     * from it, the callback is stored unwrapped. Widgets receive it only in a later
     * applyAttributes pass.
     */
    public void setEventListener(TemplateCallback eventListener) {
        AnimationFactory mgr = WidgetManager.getInstance().getHandler();
        if (mgr == null) {
            this.eventListener = eventListener;
            return;
        }
        AnimationBase handler = mgr.create(eventListener);
        if (handler == null) {
            this.eventListener = eventListener;
            return;
        }
        handler.setJson(extraData);
        handler.setEnabled(defaultFlag);
        handler.setReversed(disabledFlag);
        if (widgetTree != null) {
            handler.setVersion(widgetTree.getVersion());
        }
        this.eventListener = handler;
    }

    public void setCallback(NodeCallback callback) {
        this.callback = callback;
    }

    public void setRenderListener(TouchListener listener) {
        renderListener = listener;
    }

    /**
     * Applies the same property and arguments to the widget and then, depth-first, to every
     * descendant, each parent before its children.
     */
    public void updateProperty(BaseWidget widget, String prop, Object... values) {
        if (widget == null) return;
        widget.applyProperty(prop, values);
        if (widget instanceof ContainerWidget) {
            List<BaseWidget> children = ((ContainerWidget) widget).getChildren();
            if (children != null && !children.isEmpty()) {
                Iterator<BaseWidget> it = children.iterator();
                while (it.hasNext()) {
                    updateProperty(it.next(), prop, values);
                }
            }
        }
    }

    /**
     * Passes the same JSON to the widget and, for containers, to every descendant, each parent
     * before its children.
     */
    public void updateData(BaseWidget widget, JSONObject json) {
        if (widget == null) return;
        if (!(widget instanceof ContainerWidget)) {
            widget.updateData(json);
            return;
        }
        widget.updateData(json);
        List<BaseWidget> children = ((ContainerWidget) widget).getChildren();
        if (children != null && children.size() > 0) {
            Iterator<BaseWidget> it = children.iterator();
            while (it.hasNext()) {
                updateData(it.next(), json);
            }
        }
    }

    /**
     * A non-null template also replaces data with its extra JSON; a null template clears
     * sourceTemplate but keeps the current data.
     */
    public void setTemplate(String name, RenderData template) {
        sourceTemplate = template;
        templateName = name;
        if (template != null) {
            data = template.getExtraJson();
        }
    }

    /**
     * Stays true once any build meets an unregistered type; nothing here resets it.
     */
    public boolean hasUnknownWidget() {
        return unknownWidgetFound;
    }

    /**
     * Lighter variant of buildView: an unknown type is recorded and skipped, returning null so the
     * parent omits it. Children keep template order, widgets get no data, V3 flag or style state,
     * and a child is attached only when shouldAttach is true.
     */
    public BaseWidget<View> buildNode(TemplateParser.ViewNode node, BaseWidget<View> parentWidget) {
        if (!TemplateParser.isNodeValid(node)) {
            return null;
        }
        if (callback != null) {
            callback.onNodeAttached(node);
        }
        String type = node.getComponentType();
        TemplateComponent cls = TemplateRegistry.getComponent(type);
        if (cls == null) {
            // Unknown component types are recorded and skipped
            unknownWidgetFound = true;
            if (unknownWidgets == null) {
                unknownWidgets = new ArrayList<>();
            }
            unknownWidgets.add(type);
            return null;
        }
        BaseWidget<View> widget = (BaseWidget<View>) cls.createView(context);
        if (widget == null) return null;

        JSONObject attribs = node.getProps();
        widget.setNodeId(ExpressionEvaluator.evaluate(node.getNodeId(), data));
        widget.setComponentName(type);
        widget.setProps(attribs);
        widget.setNode(node);
        widget.setRenderData(sourceTemplate);

        ContainerLayoutParams layout = null;
        if (parentWidget instanceof ContainerWidget) {
            widget.setParent((ContainerWidget) parentWidget);
            layout = ((ContainerWidget) parentWidget).createLayoutParams();
        }
        Iterator<String> keyIt = attribs.keys();
        while (keyIt.hasNext()) {
            String key = keyIt.next();
            String raw = attribs.optString(key);
            String resolved = ExpressionEvaluator.evaluate(raw, data);
            widget.setAttribute(key, resolved);
            if (layout != null) {
                layout.applyAttribute(context, key, resolved);
            }
        }

        if (widget instanceof ContainerWidget) {
            List<TemplateParser.ViewNode> children = node.getChildren();
            if (children != null && children.size() > 0) {
                if (TextUtils.equals(widget.getWidgetType(), "Swiper") && children.size() != 1) {
                    Log.e("UGTemplateEngine", "Swiper must be only one widget");
                }
                Iterator<TemplateParser.ViewNode> childIt = children.iterator();
                while (childIt.hasNext()) {
                    TemplateParser.ViewNode subNode = childIt.next();
                    BaseWidget<View> child = buildNode(subNode, widget);
                    if (child != null && child.shouldAttach()) {
                        ((ContainerWidget) widget).addChild(child);
                    }
                }
            } else {
                if (TextUtils.equals(widget.getWidgetType(), "RecyclerLayout")) {
                    List<TemplateParser.ViewNode> recyclerChildren = widgetTree.getSubNodes();
                    if (recyclerChildren != null && recyclerChildren.size() > 0) {
                        for (TemplateParser.ViewNode n : recyclerChildren) {
                            BaseWidget<View> view = buildNode(n, widget);
                            if (view != null && view.shouldAttach()) {
                                ((ContainerWidget) widget).addChild(view);
                            }
                        }
                    }
                }
                return widget;
            }
        }
        // Layout params are set only after the children are built and attached.
        if (layout != null) {
            widget.setLayoutParams(layout.toLayoutParams());
        }
        rootView = widget;
        return rootView;
    }

    /**
     * Returns the live list, or null if no unknown type has been seen.
     */
    public List<String> getUnknownWidgets() {
        return unknownWidgets;
    }

    /**
     * Swaps in new data, pushes it to every widget through updateData, then re-evaluates all
     * attributes and re-runs listener wiring and onInit through applyAttributes. Last, it hands
     * the lifecycle an action of type 0 that targets the root. It needs a prior build: with
     * rootView null, both passes return at once.
     */
    public void refresh(JSONObject json) {
        if (lifecycle != null) {
            lifecycle.onShow();
        }
        data = json;
        updateData(rootView, json);
        applyAttributes(rootView);
        if (lifecycle != null) {
            ActionInfo action = new ActionInfo();
            action.setActionType(0);
            action.setTarget(rootView);
            lifecycle.setActionInfo(action);
        }
    }
}
