/*
 * Answers plugin queries and commands that arrive as a SparseArray keyed by integers. The request
 * is wrapped in a ValueSet, its action code picks a branch, and most branches read the plugin name
 * from key 0 and call Zeus or PluginManager. Results come back as plain objects, as null for
 * unknown codes or missing plugins, or as a small SparseArray built by BundleKeys for the branches
 * that break out of the switch. One shared instance serves all callers.
 */
package com.bytedance.sdk.openadsdk.api.plugin.handler;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.TTPluginListener;
import com.bytedance.sdk.openadsdk.api.plugin.PluginManager;

import java.util.function.Function;

public final class PluginBridge implements Function {
    /**
     * Volatile so the double-checked lazy creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile PluginBridge instance;

    public static PluginBridge getInstance(){
        if (instance == null) {
            synchronized (PluginBridge.class) {
                if (instance == null) {
                    instance = new PluginBridge();
                }
            }
        }
        return instance;
    }

    @Override
    public Object apply(Object objectSparseArray) {
        // The argument must be a SparseArray or null; any other type fails here with a
        // ClassCastException.
        return dispatch((SparseArray) objectSparseArray);
    }

    /**
     * Resolves the plugin whose name is at key 0; a null ValueSet or an empty or absent name
     * returns null without asking Zeus.
     */
    private Plugin getPlugin(ValueSet values) {
        if (values == null) {
            return null;
        }
        String pluginName = values.stringValue(0);
        if (TextUtils.isEmpty(pluginName)) {
            return null;
        }
        return Zeus.getPlugin(pluginName);
    }

    public Object dispatch(SparseArray<Object> objectSparseArray) {
        if (objectSparseArray == null) {
            return null;
        }
        ValueSet values = BundleKeys.from(objectSparseArray).build();
        // key -99999987 holds the requested action
        switch (values.intValue(-99999987)) {
            case 4: {
                Plugin plugin = getPlugin(values);
                return plugin != null ? plugin.mClassLoader : null;
            }
            case 5:
                return Zeus.loadPlugin(values.stringValue(0));
            case 6:
                return Zeus.isPluginInstalled(values.stringValue(0));
            case 7:
                return Zeus.isPluginLoaded(values.stringValue(0));
            case 8:
                // The version lookup falls back in order: the recorded version, then the default
                // version for that name, then the literal 0.0.0.0. This branch therefore never
                // returns null or empty; an unknown name with no default, for example, yields
                // 0.0.0.0.
                String str = values.stringValue(0);
                String plugin_package_full_v = null;
                if (!TextUtils.isEmpty(str)) {
                    plugin_package_full_v = PluginManager.getPluginVersion(str);
                    if (TextUtils.isEmpty(plugin_package_full_v)) {
                        plugin_package_full_v = PluginManager.getDefaultPluginVersion(str);
                    }
                }
                if (TextUtils.isEmpty(plugin_package_full_v)) {
                    plugin_package_full_v = "0.0.0.0";
                }
                return plugin_package_full_v;
            // A missing plugin breaks out of the switch, so the caller gets the BundleKeys array
            // built below rather than null.
            case 13: {
                Plugin plugin = getPlugin(values);
                if (plugin != null) {
                    return plugin.getJsonConfig();
                }
                break;
            }
            case 100:
                Zeus.unInstallPlugin(values.stringValue(0));
                return null;
            case 101: {
                Plugin plugin = getPlugin(values);
                if (plugin != null) {
                    return plugin.getApiVersionCode();
                }
                return null;
            }
            case 102: {
                Plugin plugin = getPlugin(values);
                if (plugin != null) {
                    return plugin.getInternalVersionCode();
                }
                return null;
            }
            case 103: {
                Plugin plugin = getPlugin(values);
                if (plugin != null) {
                    return plugin.getVersion();
                }
                return null;
            }
            case 104:
                return Zeus.isPluginLoaded(values.stringValue(0));
            case 105:
                return Zeus.isPluginInstalled(values.stringValue(0));
            case 106:
                // Only a non-null listener is registered, on the PluginManager for the application
                // context; this branch always returns null.
                TTPluginListener listener = values.objectValue(0, TTPluginListener.class);
                if (listener != null) {
                    PluginManager.getInstance(TTAppContextHolder.getContext()).addPluginListener(listener);
                }
                return null;
            // This code skips all branch results and returns the array built after the switch.
            case -99999986:
                break;
            default:
                return null;
        }
        // Reached only by the two break paths above: code -99999986, and code 13 when no plugin is
        // found.
        return BundleKeys.create().putInt(10000, 4)
                .build().sparseArray();
    }
}
