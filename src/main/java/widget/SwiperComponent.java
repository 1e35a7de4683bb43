/*
 * Container widget that collects carousel settings from string properties, then in onInit
 * configures a Swiper view and fills it with one subtree per data entry. setProperty parses each
 * key into a field, converting margins from dp, and setAdapter supplies the template used for
 * every page. createView must run before onInit, since onInit casts and configures the view it
 * produced, and properties must be set before onInit because their values are read only there.
 */
package widget;

import ui.util.ColorParser;
import ui.util.DisplayUtils;
import ui.util.JsonUtils;
import ui.util.SafeParser;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.swiper.Swiper;
import com.bytedance.adsdk.ugeno.animation.ViewTreeBuilder;
import com.bytedance.adsdk.ugeno.context.BaseWidget;
import com.bytedance.adsdk.ugeno.context.ContainerWidget;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Swiper 组件封装。
 */

@Deprecated
public class SwiperComponent extends ContainerWidget<Swiper> {

    private boolean loop = true;
    private boolean autoplay = true;
    /**
     * No initializer, so it stays 0 until a pageCount property arrives; a value that fails to
     * parse then gives 1.
     */
    private float pageCount;// 每个scroller的page数
    private float pageMargin;// page间外边距
    private float previousMargin;// 前部边距
    private float nextMargin;// 后部边距
    private float delayStart = 0;// 延迟开始
    /**
     * Default when no speed property is set; a speed value that fails to parse yields 500 instead.
     */
    private float speed = 2000;// 播放速度
    private String direction;// 滚动方向
    private String effect = "normal"; // 特效
    private JSONArray dataList; // 轮播内容
    private boolean indicator = true; // 是否展示指示点
    private int indicatorColor = Color.parseColor("#666666"); // 指示点常态时颜色
    private int indicatorSelectedColor = Color.parseColor("#ffffff"); // 指示点选中时颜色
    private BaseWidget adapter; // 模版定义

    public SwiperComponent(Context c) {
        super(c);
    }

    @Override
    public View createView() {
        // The Swiper keeps a reference back to this component.
        view = new Swiper(context);
        ((Swiper) view).setComponent(this);

        return view;
    }

    @Override
    public void bindData(JSONObject dataObject) {

    }

    @Override
    public void onInit() {
        super.onInit();

        // With a null or empty dataList nothing is configured, no pages are added and autoplay is
        // not started.
        if (dataList != null && dataList.length() > 0) {
            ((Swiper) view).setPageMargin((int) pageMargin)
                    .setPreviousMargin((int) previousMargin)
                    .setNextMargin((int) nextMargin)
                    .setIndicatorVisible(indicator)
                    .setIndicatorSelectedColor(indicatorSelectedColor)
                    .setIndicatorColor(indicatorColor)
                    .setEffect(effect)
                    .setLoop(loop)
                    .setPageCount(pageCount)
                    .setAutoPlay(autoplay)
                    .setSpeed((int) speed)
                    .setIndicatorVisible(indicator);

            // Each entry gets its own ViewTreeBuilder built from the same adapter template and
            // refreshed with that entry, so setAdapter must have been called first; a non-object
            // entry is passed as null by optJSONObject.
            for (int i = 0; i < dataList.length(); i++) {
                ViewTreeBuilder componentTreeBuilder = new ViewTreeBuilder(context);
                componentTreeBuilder.setEventListener(eventListener);
                BaseWidget<View> tree = componentTreeBuilder.buildNode(adapter.getTemplate(), null);
                componentTreeBuilder.refresh(dataList.optJSONObject(i));

                ((Swiper) view).addItem(tree);
            }

            // 添加轮播内容后开始自动播放
            if(autoplay){
                ((Swiper)view).startAutoPlay();
            }
        }
    }

    @Override
    public void setAdapter(BaseWidget baseWidget) {
        adapter = baseWidget;
    }

    @Override
    public void setProperty(String k, String v) {
        // The base class handles the key first, so common properties still apply; an empty key
        // then ends the method.
        super.setProperty(k, v);

        if (TextUtils.isEmpty(k)) {
            return;
        }

        switch (k) {
            case "autoplay":
                autoplay = SafeParser.parseBooleanOrDefault(v, true);
                break;

            case "loop":
                loop = SafeParser.parseBooleanOrDefault(v, true);
                break;

            case "delayStart":
                delayStart = SafeParser.parseFloatOrDefault(v, 0f);
                break;

            case "speed":
                speed = SafeParser.parseFloatOrDefault(v, 500);
                break;

            case "direction":
                direction = v;
                break;

            case "effect":
                effect = v;
                break;

            case "dataList":
                // The parsed array is read only in onInit, where its length decides how many pages
                // are built.
                dataList = JsonUtils.parseJsonArray(v, null);
                break;

            case "indicator":
                indicator = SafeParser.parseBooleanOrDefault(v, true);
                break;

            case "indicatorColor":
                indicatorColor = ColorParser.parseColorOrBlack(v);
                break;

            case "indicatorSelectedColor":
                indicatorSelectedColor = ColorParser.parseColorOrBlack(v);
                break;

            case "pageCount":
                pageCount = SafeParser.parseFloatOrDefault(v, 1.f);
                break;

            case "pageMargin":
                // Stored as the dpToPx result and truncated to int in onInit, so a result of 8.25
                // becomes 8 pixels.
                pageMargin = DisplayUtils.dpToPx(context, SafeParser.parseFloatOrDefault(v, 0));
                break;

            case "previousMargin":
                previousMargin = DisplayUtils.dpToPx(context, SafeParser.parseFloatOrDefault(v, 0));
                break;

            case "nextMargin":
                nextMargin = DisplayUtils.dpToPx(context, SafeParser.parseFloatOrDefault(v, 0));
                break;

        }
    }
}
