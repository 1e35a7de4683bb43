/*
 * Process-wide singleton that holds the component provider, image loader and optional animation,
 * gesture and expression hooks for the widget system. init stores the provider and loader and
 * registers the provider's template components; registerPlugins and registerFilters each merge
 * built-in factories with optional custom ones and register the combined list. The other members
 * are plain getters and setters, returning null until set.
 */
package widget;

import android.content.Context;

import com.bytedance.adsdk.ugeno.action.EventActionProvider;
import com.bytedance.adsdk.ugeno.action.EventFactoryProvider;
import com.bytedance.adsdk.ugeno.action.ViewActionProvider;
import com.bytedance.adsdk.ugeno.action.ViewFactoryProvider;
import com.bytedance.adsdk.ugeno.action.ViewFactoryRegistry;
import com.bytedance.adsdk.ugeno.action.ViewRegistry;
import com.bytedance.adsdk.ugeno.animation.ComponentProvider;
import com.bytedance.adsdk.ugeno.core.Animation.AnimationFactory;
import com.bytedance.adsdk.ugeno.animation.TemplateComponent;
import com.bytedance.adsdk.ugeno.animation.TemplateRegistry;
import com.bytedance.adsdk.ugeno.gesture.GestureFactory;
import ui.expression.ExpressionParser;

import java.util.ArrayList;
import java.util.List;

public class WidgetManager {
    /**
     * volatile so a thread outside the synchronized block sees a fully built instance in the
     * double-checked getInstance.
     */
    private static volatile WidgetManager instance;
    private List<TemplateComponent> items;
    private ComponentProvider provider;
    private ImageLoader2 imageLoader;
    private ExpressionParser callback;
    // 动画Handler
    private AnimationFactory handler;
    // 组件手势Handler
    private GestureFactory factory;

    private WidgetManager() {
    }

    public static WidgetManager getInstance() {
        if (instance == null) {
            synchronized (WidgetManager.class) {
                if (instance == null) {
                    instance = new WidgetManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier list, so calling init again re-registers from scratch; with a null
     * provider an empty list is still registered.
     */
    private void loadItems() {
        items = new ArrayList<>();
        if (provider != null) {
            items.addAll(provider.getComponents());
        }

        TemplateRegistry.register(items);
    }

    /**
     * The fields are assigned before loadItems because loadItems reads provider.
     */
    public void init(Context context, ComponentProvider componentProvider, ImageLoader2 imageLoader) {
        this.provider = componentProvider;
        this.imageLoader = imageLoader;

        loadItems();
    }

    public void registerPlugins(EventFactoryProvider eventFactoryProvider) {
        List factoryList = new ArrayList<>();

        // 默认动作列表
        EventActionProvider provider = new EventActionProvider();
        // Built-in factories come first in the list, then any custom ones; a null
        // eventFactoryProvider registers only the defaults.
        factoryList.addAll(provider.getFactories());

        // 插件注册，包括自定义动作
        if (eventFactoryProvider != null) {
            factoryList.addAll(eventFactoryProvider.getFactories());
        }

        // 注册
        ViewRegistry.register(factoryList);
    }

    public void registerFilters(ViewFactoryProvider provider) {
        List factoryList = new ArrayList<>();

        // 默认动作列表
        ViewActionProvider defaultProvider = new ViewActionProvider();
        // Same ordering as registerPlugins: defaults first, then the caller's factories, all
        // passed to ViewFactoryRegistry in one call.
        factoryList.addAll(defaultProvider.getFactories());

        // 插件注册，包括自定义动作
        if (provider != null) {
            factoryList.addAll(provider.getFactories());
        }

        // 注册
        ViewFactoryRegistry.register(factoryList);
    }

    public AnimationFactory getHandler() {
        return handler;
    }

    public void setHandler(AnimationFactory handler) {
        this.handler = handler;
    }

    public void setFactory(GestureFactory factory) {
        this.factory = factory;
    }

    public GestureFactory getFactory() {
        return factory;
    }

    public void setCallback(ExpressionParser callback) {
        this.callback = callback;
    }

    public ExpressionParser getCallback() {
        return callback;
    }

    public ImageLoader2 getImageLoader() {
        return imageLoader;
    }
}
