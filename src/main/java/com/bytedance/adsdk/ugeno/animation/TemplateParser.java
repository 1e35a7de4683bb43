/*
 * Turns a JSON template into a tree of ViewNode objects that mirrors its component hierarchy. The
 * constructor detects the format: a template with "body" is v3 and read with "meta". Otherwise
 * "main_template" and "template_info" are used. It records the version and ad type that every
 * parsed node copies. getRootNode re-parses on each call, and for v3 wraps the body in a synthetic
 * root View sized from the data's xSize. parseNode recurses through "children", resolving Template
 * children from "sub_templates" by id. It merges component properties into CustomComponent nodes
 * and moves absolutely positioned children to the end.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.expression.ExpressionEvaluator;
import ui.util.JsonUtils;

public class TemplateParser {
    /**
     * Root component JSON, taken from "body" or else "main_template".
     */
    private JSONObject body;
    /**
     * Sub templates keyed by id, looked up by children of Template nodes and listed by
     * getSubNodes.
     */
    private JSONObject subTemplates;
    /**
     * Render data: child ids are evaluated against it, and v3 roots read xSize from it.
     */
    private JSONObject data;
    /**
     * Maps a CustomComponent's targetId to a JSON string of that component's properties; may be
     * null.
     */
    private JSONObject componentProps;
    /**
     * True only when the template has a "body" key.
     */
    private boolean v3Format;
    private String version;
    private String adType;

    /**
     * Passes no component properties, so CustomComponent nodes get no merged child.
     */
    public TemplateParser(JSONObject template, JSONObject data) {
        this(template, data, null);
    }

    /**
     * A null template leaves every field unset, so isV3 is false and getRootNode returns null.
     */
    public TemplateParser(JSONObject template, JSONObject data, JSONObject componentProps) {
        if (template != null) {
            if (template.has("body")) {
                this.body = template.optJSONObject("body");
            } else {
                this.body = template.optJSONObject("main_template");
            }
            this.subTemplates = template.optJSONObject("sub_templates");
            JSONObject meta;

            if (template.has("meta")) {
                meta = template.optJSONObject("meta");
            } else {
                meta = template.optJSONObject("template_info");
            }
            // v3 reads "version", defaulting to "3.0" when empty, while the older format reads
            // "sdk_version" with no default.
            if (meta != null) {
                if (template.has("body")) {
                    this.v3Format = true;
                    this.version = meta.optString("version");
                    if (TextUtils.isEmpty(version)) {
                        version = "3.0";
                    }
                } else {
                    this.version = meta.optString("sdk_version");
                }
                if (meta.has("adType")) {
                    adType = meta.optString("adType");
                }
            } else if (template.has("body")) {
                this.version = "3.0";
                this.v3Format = true;
            }
            this.data = data;
            this.componentProps = componentProps;
        }
    }

    /**
     * Non-v3 templates use the body node itself as a parentless root. For v3 the body becomes the
     * only child of a synthetic "View" with id "virtualNode": a row aligned to the start, not
     * clickable, full width and content height.
     */
    private ViewNode buildRootNode() {
        if (!isV3()) {
            return parseNode(this.body, null);
        }
        JSONObject props = new JSONObject();
        try {
            props.put("flexDirection", "row");
            props.put("justifyContent", "flex_start");
            props.put("alignItems", "flex_start");
            props.put("clickable", false);
            props.put("width", "match_parent");
            props.put("height", "wrap_content");
            // xSize is a JSON string inside the data, and only positive sizes override:
            // {"width":300,"height":0} gives width 300 and keeps height "wrap_content".
            String xSize = data.optString("xSize");
            if (!TextUtils.isEmpty(xSize)) {
                JSONObject size = new JSONObject(xSize);
                if (size.optInt("width") > 0) {
                    props.put("width", size.optInt("width"));
                }
                if (size.optInt("height") > 0) {
                    props.put("height", size.optInt("height"));
                }
            }
        } catch (JSONException e) {
        }
        ViewNode root = new ViewNode();
        root.componentType = "View";
        root.nodeId = "virtualNode";
        root.props = props;
        root.parent = null;
        root.version = version;
        root.adType = adType;
        root.addChild(parseNode(this.body, root));
        return root;
    }

    /**
     * Returns null for a null node. Otherwise it copies every key except "children" into props,
     * including type, name and id themselves, links the parent, and parses the children
     * recursively the same way.
     */
    private ViewNode parseNode(JSONObject node, ViewNode parent) {
        if (node == null) {
            return null;
        }

        String name;
        // A node with neither "type" nor "name" gets an empty name.
        if (node.has("type")) {
            name = node.optString("type");
        } else {
            name = node.optString("name");
        }
        String id = node.optString("id");
        JSONObject props = new JSONObject();
        Iterator<String> ite = node.keys();
        while (ite.hasNext()) {
            String key = ite.next();
            if (TextUtils.equals(key, "children")) {
                continue;
            }

            try {
                // Values are put by reference, so nested objects in props are the template's own.
                props.put(key, node.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ViewNode child = new ViewNode();
        child.nodeId = id;
        // Only in v3 does "Video" become "VideoV3"; every other name is kept.
        if (v3Format && TextUtils.equals("Video", name)) {
            child.componentType = name + "V3";
        } else {
            child.componentType = name;
        }
        child.props = props;
        child.parent = parent;
        child.version = version;
        child.adType = adType;
        if (props.has("i18n")) {
            child.i18n = props.optJSONObject("i18n");
        }
        JSONArray children = node.optJSONArray("children");
        // A custom component can add a child to a copy of the node's children before they are read below.
        if (TextUtils.equals(name,"CustomComponent")) {
            // Working on a copy leaves the template's array untouched, so parsing the same
            // template again does not add the merged child twice.
            JSONObject holder = copyChildren(children);
            mergeCustomComponent(holder, child.props);
            children = holder.optJSONArray("children");
        }
        if (children != null && children.length() > 0) {
            int diff = 0;
            for (int i = 0; i < children.length(); i++) {
                JSONObject item = children.optJSONObject(i);
                String nodeName = node.has("type") ? node.optString("type") : node.optString("name");
                // The child's raw id is run through ExpressionEvaluator.evaluate with the render
                // data before it is used as a sub template key.
                String nodeId = ExpressionEvaluator.evaluate(item.optString("id"), data);
                ViewNode current;
                if (TextUtils.equals(nodeName, "Template")) {
                    // children of a template node refer to sub templates by id
                    if (subTemplates == null) {
                        // Without sub templates every child of a Template is dropped; none is
                        // inserted, so diff needs no update.
                        continue;
                    }
                    // An id with no matching sub template yields null, which parseNode returns as
                    // null and the branch below counts as skipped.
                    item = subTemplates.optJSONObject(nodeId);
                    current = parseNode(item, child);
                } else {
                    current = parseNode(item, child);
                }
                if (current != null) {
                    // Match-parent flags are cached on the node from its own width and height
                    // props.
                    current.setMatchParentHeight(isMatchParentHeight(current));
                    current.setMatchParentWidth(isMatchParentWidth(current));
                }
                // absolutely positioned children go last; the others keep their relative order
                boolean absolute = isAbsolute(current);
                if (absolute) {
                    // diff counts the absolute and skipped children so far. For [A, absolute B, C], A goes to
                    // 0, B is appended, and C is inserted at 2 - 1 = 1, giving [A, C, B].
                    diff++;
                    child.appendChild(current);
                } else if (current != null) {
                    // i - diff equals the number of non-absolute children already inserted, so
                    // each lands right after them and ahead of the appended absolute ones.
                    child.addChildAt(i - diff, current);
                } else {
                    diff++;
                }
            }
        }
        return child;
    }

    /**
     * Looks up the JSON string stored under the node's targetId, overlays the node's targetProps
     * onto it, and appends the result to node's children. Nothing is added when componentProps,
     * that string or targetProps is missing.
     */
    private void mergeCustomComponent(JSONObject node, JSONObject props) {
        if (componentProps == null || props == null) {
            return;
        }
        String targetId = props.optString("targetId");
        try {
            String comPropsStr = componentProps.optString(targetId);
            if (!TextUtils.isEmpty(comPropsStr)) {
                JSONObject comProps = new JSONObject(comPropsStr);
                JSONObject targetProps = props.optJSONObject("targetProps");
                if (targetProps != null) {
                    Iterator<String> keys = targetProps.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = targetProps.opt(key);
                        // Events are appended to the component's existing events array instead of
                        // replacing it, and a non-array events value is then dropped; when the
                        // component has no events, the targetProps value is put as is.
                        if (TextUtils.equals(key,"events") && comProps.has("events")) {
                            if (value instanceof JSONArray) {
                                JsonUtils.appendArray(comProps.optJSONArray("events"), (JSONArray) value);
                            }
                            continue;
                        }
                        // Every other key from targetProps overwrites the component's own value.
                        comProps.put(key, value);
                    }
                    JSONArray children = node.optJSONArray("children");
                    if (children == null) {
                        children = new JSONArray();
                    }
                    // The merged component goes after the template's own children.
                    children.put(comProps);
                    if (!node.has("children")) {
                        node.put("children", children);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a new array holding the same element references under "children"; null input gives an
     * empty array, so the result always has a "children" key.
     */
    private static JSONObject copyChildren(JSONArray children) {
        JSONObject holder = new JSONObject();
        JSONArray copy = new JSONArray();
        if (children != null) {
            for (int k = 0; k < children.length(); k++) {
                copy.put(children.opt(k));
            }
        }
        try {
            holder.put("children", copy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return holder;
    }

    /**
     * True only when both the node and its props are non-null.
     */
    public static boolean isNodeValid(ViewNode node) {
        if (node != null && node.props != null) {
            return true;
        }
        return false;
    }

    /**
     * A null node or null props counts as not absolute, so a null child in parseNode falls through
     * to the skipped branch.
     */
    public boolean isAbsolute(ViewNode node) {
        if (node == null) {
            return false;
        }
        JSONObject props = node.getProps();
        if (props == null) {
            return false;
        }
        if (TextUtils.equals(props.optString("position"), "absolute")) {
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh tree on every call; nodes from earlier calls are not reused.
     */
    public ViewNode getRootNode() {
        return buildRootNode();
    }

    public boolean isV3() {
        return v3Format;
    }

    /**
     * Only the string "match_parent" counts; numeric widths, a missing width and a null node or
     * props give false.
     */
    public boolean isMatchParentWidth(ViewNode node) {
        if (node == null) {
            return false;
        }
        JSONObject props = node.getProps();
        if (props == null) {
            return false;
        }
        if (TextUtils.equals(props.optString("width"), "match_parent")) {
            return true;
        }
        return false;
    }

    /**
     * Parses each sub template on its own as a parentless tree; entries that are not objects are
     * left out, and null means the template has no "sub_templates".
     */
    public List<ViewNode> getSubNodes() {
        if (subTemplates == null) {
            return null;
        }
        List<ViewNode> list = new ArrayList<>();
        Iterator<String> ite = this.subTemplates.keys();
        while (ite.hasNext()) {
            String q = ite.next();
            JSONObject json = this.subTemplates.optJSONObject(q);
            ViewNode node = parseNode(json, null);
            if (node != null) {
                list.add(node);
            }
        }
        return list;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Same rule as isMatchParentWidth, applied to "height".
     */
    public boolean isMatchParentHeight(ViewNode node) {
        if (node == null) {
            return false;
        }
        JSONObject props = node.getProps();
        if (props == null) {
            return false;
        }
        if (TextUtils.equals(props.optString("height"), "match_parent")) {
            return true;
        }
        return false;
    }

    /**
     * A parsed component: type, id, props, optional i18n JSON, parent link and children, plus the
     * version and ad type copied from the parser.
     */
    public static class ViewNode {
        private String nodeId;
        private String componentType;
        private JSONObject props;
        private JSONObject i18n;
        /**
         * Created on the first add, so a leaf's getChildren returns null rather than an empty
         * list.
         */
        private LinkedList<ViewNode> children;
        private ViewNode parent;
        private String version;
        private boolean matchParentHeight;
        private boolean matchParentWidth;
        private String adType;

        public void setMatchParentWidth(boolean matchParentWidth) {
            this.matchParentWidth = matchParentWidth;
        }

        public List<ViewNode> getChildren() {
            return children;
        }

        public String getNodeId() {
            return this.nodeId;
        }



        /**
         * index must lie between 0 and the current child count, as LinkedList.add requires.
         */
        public void addChildAt(int index, ViewNode child) {
            if (this.children == null) {
                this.children = new LinkedList<>();
            }
            this.children.add(index, child);
        }

        public void addChild(ViewNode child) {
            if (this.children == null) {
                this.children = new LinkedList<>();
            }
            this.children.add(child);
        }

        public void setComponentType(String componentType) {
            this.componentType = componentType;
        }

        public JSONObject getProps() {
            return this.props;
        }

        public JSONObject getI18n() {
            return i18n;
        }

        public String getComponentType() {
            return componentType;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Same effect as addChild: both add at the end of the list.
         */
        public void appendChild(ViewNode child) {
            if (this.children == null) {
                this.children = new LinkedList<>();
            }
            this.children.addLast(child);
        }

        public void setMatchParentHeight(boolean matchParentHeight) {
            this.matchParentHeight = matchParentHeight;
        }


        /**
         * Shows only id and type, e.g. UGNode{id='title', name='Text'}.
         */
        @Override
        public String toString() {
            return "UGNode{" +
                    "id='" + nodeId + '\'' +
                    ", name='" + componentType + '\'' +
                    '}';
        }
    }
}
