/*
 * Turns a JSON animation description into an AnimationConfig with group timing (ordering, loop,
 * duration, startDelay, loopMode) and one PropertyAnimator per element of "animators". parse takes
 * a string and fromJson takes a JSONObject, and both reach parseConfig without defaults.
 * PropertyAnimator.parse converts each entry's values: colors become ints, translate offsets go
 * from dp to pixels, and expressions in startDelay and values are evaluated against the widget's
 * data. The widget must be non-null, because parsing reads both its data and its view.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.adsdk.ugeno.context.BaseWidget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.expression.ExpressionEvaluator;
import ui.util.ColorParser;
import ui.util.DisplayUtils;
import ui.util.JsonUtils;
import ui.util.SafeParser;

public class AnimationConfig {

    private long startDelay;
    private String ordering;
    private long duration;
    /**
     * -1 means infinite; 0 when "loop" is missing or not a number.
     */
    private float loop;
    private List<PropertyAnimator> animators;
    private String loopMode;

    /**
     * A string is first run through the expression evaluator against data, and a result that does
     * not parse becomes 0. Boxed Double, Long and Integer are widened, and any other type,
     * including null or Float, yields 0.
     */
    public static double toDouble(Object obj, JSONObject data) {
        if (obj instanceof String) {
            String str = (String) obj;
            // 尝试解析表达式
            String evaluate = ExpressionEvaluator.evaluate(str, data);
            return SafeParser.parseDoubleOrDefault(evaluate, 0);
        }
        if (obj instanceof Double) {
            return (double) obj;
        }
        if (obj instanceof Long) {
            return (Long) obj;
        }
        if (obj instanceof Integer) {
            return (Integer) obj;
        }
        return 0;
    }

    /**
     * Returns null for empty input, and also for malformed JSON after printing the stack trace, so
     * callers must check for null.
     */
    public static AnimationConfig parse(String jsonStr, BaseWidget widget) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            return fromJson(json, widget);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static AnimationConfig fromJson(JSONObject json, BaseWidget widget) {
        return parseConfig(json, null, widget);
    }

    /**
     * When defaultValue is given, the same object is passed to JsonUtils.mergeJsonObject with
     * every animator entry before that entry is parsed.
     */
    public static AnimationConfig parseConfig(JSONObject json, JSONObject defaultValue, BaseWidget widget) {
        if (json == null) {
            return null;
        }
        AnimationConfig config = new AnimationConfig();
        // 时间排序
        config.setOrdering(json.optString("ordering"));
        // 获取循环次数
        String loopStr = json.optString("loop");
        if (TextUtils.equals("infinite", loopStr)) {
            // 无限循环取-1
            config.setLoop(-1);
        } else {
            // 获取循环次数
            try {
                // A missing "loop" reads as the empty string from optString, which parseFloat
                // rejects, so the count falls back to 0; "2.5" is kept as 2.5.
                config.setLoop(Float.parseFloat(loopStr));
            } catch (NumberFormatException e) {
                config.setLoop(0f);
            }
        }

        // 获取持续时间
        config.setDuration(json.optLong("duration", 0));
        // 获取startDelay
        config.setStartDelay(SafeParser.parseLongOrDefault(ExpressionEvaluator.evaluate(json.optString("startDelay"), widget.getData()), 0));
        // 设置loopMode
        config.setLoopMode(json.optString("loopMode"));

        // 获取动画子元素
        JSONArray animators = json.optJSONArray("animators");
        // Without an "animators" key the list stays null rather than empty.
        if (animators != null) {
            List<PropertyAnimator> list = new ArrayList<>();
            for (int i = 0; i < animators.length(); i++) {
                // optJSONObject gives null for non-object elements, and PropertyAnimator.parse
                // returns null for them. That null is still added, so the list matches the array's
                // length but can hold null entries.
                JSONObject jsonObject = animators.optJSONObject(i);
                if (defaultValue != null) {
                    // 合并默认配置
                    JsonUtils.mergeJsonObject(defaultValue, jsonObject);
                }
                PropertyAnimator parse = PropertyAnimator.parse(jsonObject, widget);
                list.add(parse);
            }
            config.setAnimators(list);
        }
        return config;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public String getOrdering() {
        return ordering;
    }

    public void setLoop(float loop) {
        this.loop = loop;
    }

    public void setAnimators(List<PropertyAnimator> animators) {
        this.animators = animators;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLoopMode() {
        return loopMode;
    }

    public float getLoop() {
        return loop;
    }

    public List<PropertyAnimator> getAnimators() {
        return animators;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void setLoopMode(String loopMode) {
        this.loopMode = loopMode;
    }

    /**
     * One animated property; type decides how valueFrom, valueTo and values are read.
     */
    public static class PropertyAnimator {

        private String type;

        private float loop;
        private float valueFrom;
        private float valueTo;
        private long duration;
        private long startDelay;
        private String interpolator;
        private float[] values;
        private String loopMode;
        private String rippleColor;

        public static PropertyAnimator parse(JSONObject jsonObject, BaseWidget widget) {
            if (jsonObject == null) {
                return null;
            }
            PropertyAnimator animator = new PropertyAnimator();
            // Defaults to 0 when the key is missing.
            animator.setDuration(jsonObject.optLong("duration"));
            String loopStr = jsonObject.optString("loop");
            if (TextUtils.equals("infinite", loopStr)) {
                // 无限循环取-1
                animator.setLoop(-1);
            } else {
                // 获取循环次数
                try {
                    animator.setLoop(Float.parseFloat(loopStr));
                } catch (NumberFormatException e) {
                    animator.setLoop(0f);
                }
            }
            // 设置loopMode
            animator.setLoopMode(jsonObject.optString("loopMode"));
            animator.setType(jsonObject.optString("type"));
            if (TextUtils.equals(animator.getType(), "ripple")) {
                // 如果是波纹动画
                animator.setRippleColor(jsonObject.optString("rippleColor"));
            }
            // Context is only available when the widget has a view. Without one, translateX and
            // translateY fall to the generic branch and keep raw dp numbers.
            Context context = null;
            View wrappedView = widget.getView();
            if (wrappedView != null) {
                context = wrappedView.getContext();
            }
            // Only valueTo goes through the expression evaluator here; valueFrom is parsed
            // literally. Both are stored as color ints in the float fields.
            if (TextUtils.equals(animator.getType(), "backgroundColor")) { // 如果是背景颜色动画，单独处理
                String valueToStr = jsonObject.optString("valueTo");
                // 尝试解析表达式
                String evaluate = ExpressionEvaluator.evaluate(valueToStr, widget.getData());
                // 颜色
                int color1 = ColorParser.parseColorOrBlack(jsonObject.optString("valueFrom"));
                int color2 = ColorParser.parseColorOrBlack(evaluate);
                animator.setValueFrom(color1);
                animator.setValueTo(color2);
            } else if ((TextUtils.equals(animator.getType(), "translateX") || TextUtils.equals(animator.getType(), "translateY"))
                    && context != null) { // 如果是translateX或translateY动画，单独处理
                // If conversion throws, valueFrom and valueTo keep their default 0.
                try {
                    float density = DisplayUtils.dpToPx(context, (float) jsonObject.optDouble("valueFrom"));
                    float density2 = DisplayUtils.dpToPx(context, (float) jsonObject.optDouble("valueTo"));
                    animator.setValueFrom(density);
                    animator.setValueTo(density2);
                } catch (Exception e) {
                    Log.e("animation","animation ");
                }
            } else {
                // optDouble without a fallback returns NaN, so a missing valueFrom or valueTo
                // becomes NaN.
                animator.setValueFrom((float) jsonObject.optDouble("valueFrom"));
                animator.setValueTo((float) jsonObject.optDouble("valueTo"));
            }
            animator.setInterpolator(jsonObject.optString("interpolator"));
            // The delay may be an expression over the widget's data; a result that does not parse
            // gives 0.
            animator.setStartDelay(SafeParser.parseLongOrDefault(ExpressionEvaluator.evaluate(jsonObject.optString("startDelay"), widget.getData()), 0));
            JSONArray jsonArray = jsonObject.optJSONArray("values");
            // 数组类型
            if (jsonArray != null && jsonArray.length() > 0) {
                float[] values = new float[jsonArray.length()];
                if ((TextUtils.equals(animator.getType(), "translateX") || TextUtils.equals(animator.getType(), "translateY"))
                        && context != null) {
                    // 需要将dp转换为px
                    for (int i = 0;i < jsonArray.length(); i++) {
                        values[i] = DisplayUtils.dpToPx(context, (float) toDouble(jsonArray.optString(i), widget.getData()));
                    }
                } else {
                    for (int i = 0;i < jsonArray.length(); i++) {
                        values[i] = (float) toDouble(jsonArray.optString(i), widget.getData());
                    }
                }
                animator.setValues(values);
            }
            return animator;
        }

        public void setInterpolator(String interpolator) {
            this.interpolator = interpolator;
        }

        public float getValueFrom() {
            return valueFrom;
        }

        public long getDuration() {
            return duration;
        }

        public void setLoop(float loop) {
            this.loop = loop;
        }

        public void setLoopMode(String loopMode) {
            this.loopMode = loopMode;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setValues(float[] values) {
            this.values = values;
        }

        public long getStartDelay() {
            return startDelay;
        }

        public String getInterpolator() {
            return interpolator;
        }

        public float getValueTo() {
            return valueTo;
        }

        public String getRippleColor() {
            return rippleColor;
        }

        public void setValueTo(float valueTo) {
            this.valueTo = valueTo;
        }

        public String getLoopMode() {
            return loopMode;
        }

        public void setRippleColor(String rippleColor) {
            this.rippleColor = rippleColor;
        }

        public float[] getValues() {
            return values;
        }

        public void setValueFrom(float valueFrom) {
            this.valueFrom = valueFrom;
        }

        public float getLoop() {
            return loop;
        }

        public void setStartDelay(long startDelay) {
            this.startDelay = startDelay;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
