/*
 * Draws four timed visual effects over a widget's view and supplies the property animations that
 * drive them. EffectFactory picks a BaseEffect subclass from the config's "type" string. The
 * BaseEffect constructor reads parameters through loadParams, and onSizeChanged then caches the
 * view's dimensions. createAnimators returns PropertyValuesHolders whose property names match the
 * effect type. On each frame, draw reads the matching progress value from the host (rub-in,
 * stretch, ripple or shine) and erases or paints part of the canvas. draw needs the sizes and
 * shaders that onSizeChanged prepares, so a size must be delivered before the first frame with
 * progress above zero.
 */
package com.bytedance.adsdk.ugeno.effect;

import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.bytedance.adsdk.ugeno.context.BaseWidget;
import ui.util.ColorParser;
import ui.util.DisplayUtils;

public class EffectHost {


    /**
     * Reveals the view by wiping from one edge: the part not yet reached is erased, and a
     * white-to-transparent gradient band marks the moving edge.
     */
    public static class RubInEffect extends BaseEffect {
        private Paint clearPaint;

        private PorterDuffXfermode clearMode;

        private float width;
        private float height;

        private LinearGradient gradient;
        private Matrix matrix;

        private Paint shaderPaint;

        /**
         * Set by loadParams to "left" when absent. Both onSizeChanged and draw switch on it, and
         * any other value builds no gradient and draws nothing.
         */
        private String direction;

        private View view;

        public RubInEffect(BaseWidget host, JSONObject config) {
            super(host, config);
            view = host.getView();
            clearPaint = new Paint();
            clearPaint.setAntiAlias(true);
            // A hardware layer gives the view its own offscreen buffer, so the CLEAR transfer mode
            // erases only the view's pixels to transparency instead of punching through whatever
            // lies beneath.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            shaderPaint = new Paint();
            matrix = new Matrix();
        }

        @Override
        public void onSizeChanged(int w, int h) {
            width = w;
            height = h;
            // Each gradient runs from transparent at one end to white at the origin of its
            // direction. draw later translates it so the white end sits on the moving reveal edge.
            switch (direction) {
                case "right":
                    gradient = new LinearGradient(-width, 0, 0, height, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP);
                    break;
                case "left":
                    gradient = new LinearGradient(width, 0, 0, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP);
                    break;
                case "top":
                    gradient = new LinearGradient(0, height, 0, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP);
                    break;
                case "bottom":
                    gradient = new LinearGradient(0, -height, 0, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP);
                    break;
                default:
                    break;
            }
        }


        /**
         * Progress p in 0..1 becomes a pixel offset. For example, width 200 and p 0.25 give
         * offsetX 50. In "left" mode that clears x 0..150 and places the gradient edge at x 150.
         */
        @Override
        public void draw(Canvas canvas) {
            try {
                if (host.getRubInProgress() > 0) {
                    int offsetX = (int) (width * host.getRubInProgress());
                    int offsetY = (int) (height * host.getRubInProgress());
                    // Only clearPaint carries CLEAR; shaderPaint keeps normal blending so the edge
                    // band is drawn on top of the content.
                    clearPaint.setXfermode(clearMode);
                    switch (direction) {
                        case "left":
                            canvas.drawRect(0, 0, width - offsetX, height, clearPaint);
                            // Moving the shader with a local matrix keeps its white end on the
                            // edge without rebuilding the LinearGradient every frame.
                            matrix.setTranslate(width - offsetX, 0);
                            gradient.setLocalMatrix(matrix);
                            shaderPaint.setShader(gradient);
                            // During the last tenth of the animation the band fades out: p 0.95
                            // gives alpha 255 - 242 = 12, and p 1 gives 0.
                            if (host.getRubInProgress() <= 1 && host.getRubInProgress() > 0.9f) {
                                shaderPaint.setAlpha((int) (255 - 255 * host.getRubInProgress()));
                            }
                            canvas.drawRect(width, height, width - offsetX, 0, shaderPaint);
                            break;
                        case "right":
                            canvas.drawRect(offsetX, 0, width, height, clearPaint);
                            matrix.setTranslate(offsetX, height);
                            gradient.setLocalMatrix(matrix);
                            shaderPaint.setShader(gradient);
                            if (host.getRubInProgress() <= 1 && host.getRubInProgress() > 0.9f) {
                                shaderPaint.setAlpha((int) (255 - 255 * host.getRubInProgress()));
                            }
                            canvas.drawRect(0, 0, offsetX, height, shaderPaint);

                            break;
                        case "top":
                            canvas.drawRect(0, 0, width, height - offsetY, clearPaint);
                            matrix.setTranslate(0, height - offsetY);
                            gradient.setLocalMatrix(matrix);
                            shaderPaint.setShader(gradient);
                            if (host.getRubInProgress() <= 1 && host.getRubInProgress() > 0.9f) {
                                shaderPaint.setAlpha((int) (255 - 255 * host.getRubInProgress()));
                            }
                            canvas.drawRect(width, height, 0, height - offsetY, shaderPaint);
                            break;
                        case "bottom":
                            canvas.drawRect(0, offsetY, width, height, clearPaint);
                            matrix.setTranslate(0, offsetY);
                            gradient.setLocalMatrix(matrix);
                            shaderPaint.setShader(gradient);
                            if (host.getRubInProgress() <= 1 && host.getRubInProgress() > 0.9f) {
                                shaderPaint.setAlpha((int) (255 - 255 * host.getRubInProgress()));
                            }
                            canvas.drawRect(0, 0, width, offsetY, shaderPaint);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Throwable throwable) {
                Log.e("BaseEffectWrapper", throwable.getMessage());
            }
        }

        @Override
        public void loadParams() {
            direction = config.optString("direction", "left");
        }

        /**
         * Two holders animate together from 0 to 1: "rubIn" for the wipe and the alpha key from
         * PropertyKey for the fade-in. An animator resolves each name as a property on its target.
         */
        @Override
        public List<PropertyValuesHolder> createAnimators() {
            List<PropertyValuesHolder> animators = new ArrayList<>();
            animators.add(PropertyValuesHolder.ofFloat("rubIn", 0, 1));
            animators.add(PropertyValuesHolder.ofFloat(PropertyKey.ALPHA.getKey(), 0, 1));
            return animators;
        }
    }

    /**
     * Uncovers the view from one side or, in "center" mode, through a growing circle, by erasing
     * everything outside the revealed area.
     */
    public static class StretchEffect extends BaseEffect {
        private Paint paint;

        private PorterDuffXfermode clearMode;

        private float width;
        private float height;
        private float start;
        private String direction;

        private Path circlePath;
        private Path rightHalfPath;
        private Path leftHalfPath;

        /**
         * These flags make onSizeChanged keep only the first positive width and height it
         * receives. Later resizes are ignored, so the reveal geometry stays fixed to the initial
         * size.
         */
        private boolean widthPend = true;
        private boolean heightPend = true;

        public StretchEffect(BaseWidget host, JSONObject config) {
            super(host, config);
            this.paint = new Paint();
            paint.setAntiAlias(true);
            View view = host.getView();
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);


            circlePath = new Path();
            rightHalfPath = new Path();
            leftHalfPath = new Path();
        }

        @Override
        public void onSizeChanged(int w, int h) {
            if (w > 0 && widthPend) {
                width = w;
                widthPend = false;
            }

            if (h > 0 && heightPend) {
                height = h;

                heightPend = false;
            }
        }

        /**
         * As in the rub-in effect, an offset equal to size times progress decides where the erased
         * region ends. "left" erases from x 0 up to width - offsetX, so the reveal grows leftward
         * from the right edge.
         */
        @Override
        public void draw(Canvas canvas) {
            if (host.getStretchProgress() > 0) {
                int offsetX = (int) (width * host.getStretchProgress());
                int offsetY = (int) (height * host.getStretchProgress());
                paint.setXfermode(clearMode);
                switch (direction) {
                    case "left":
                        canvas.drawRect(0, 0, width - offsetX, height, paint);
                        break;
                    case "right":
                        canvas.drawRect(offsetX, 0, width, height, paint);
                        break;
                    case "top":
                        canvas.drawRect(0, 0, width, height - offsetY, paint);
                        break;
                    case "bottom":
                        canvas.drawRect(0, offsetY, width, height, paint);
                        break;
                    case "center":
                        circlePath.reset();
                        rightHalfPath.reset();
                        leftHalfPath.reset();

                        // The circle's radius is the horizontal offset, even in height. With width
                        // 200, height 100 and progress 0.5, a circle of radius 100 is centred at
                        // (100, 50).
                        circlePath.addCircle(width / 2, height / 2, offsetX, Path.Direction.CW);
                        // 右半圆的path
                        rightHalfPath.addRect(width / 2, 0, width, height, Path.Direction.CW);
                        // Subtracting the circle from each half leaves only the area outside it.
                        // Erasing both halves then shows the content inside the circle only.
                        rightHalfPath.op(circlePath, Path.Op.DIFFERENCE);
                        // 左半圆的path
                        leftHalfPath.addRect(0, 0, width / 2, height, Path.Direction.CW);
                        leftHalfPath.op(circlePath, Path.Op.DIFFERENCE);
                        canvas.drawPath(rightHalfPath, paint);
                        canvas.drawPath(leftHalfPath, paint);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * The "start" value lets the animation begin partly revealed. A negative or zero start
         * keeps draw idle until progress rises above zero.
         */
        @Override
        public void loadParams() {
            start = (float) config.optDouble("start", 0);
            direction = config.optString("direction", "center");
        }

        @Override
        public List<PropertyValuesHolder> createAnimators() {

            // The property name is the configured type, which is "stretch" when EffectFactory
            // built this instance.
            PropertyValuesHolder stretch = PropertyValuesHolder.ofFloat(getType(), start, 1f);

            List<PropertyValuesHolder> animators = new ArrayList<>();

            animators.add(stretch);

            return animators;
        }
    }


    /**
     * Draws an expanding circle in a configured colour from the view's centre that fades as it
     * grows.
     */
    public static class RippleEffect extends BaseEffect {
        private static final int DEFAULT_COLOR = Color.parseColor("#7ed321");

        private Paint paint;

        private int color;
        private int centerX;
        private int centerY;


        public RippleEffect(BaseWidget host, JSONObject config) {
            super(host, config);
            this.paint = new Paint();
            paint.setAntiAlias(true);
        }

        /**
         * Only the centre is stored; draw derives the radius from it each frame.
         */
        @Override
        public void onSizeChanged(int w, int h) {
            centerX = w / 2;
            centerY = h / 2;
        }

        /**
         * With a view of 300 by 100, the centre is (150, 50). At progress 0.5 the radius is 2 × 50
         * × 0.5 = 50 and the alpha is 127, so the circle grows to the shorter dimension while
         * fading to transparent.
         */
        @Override
        public void draw(Canvas canvas) {
            try {
                if (host.getRippleProgress() > 0) {
                    // The next statement enables child clipping on the parent so the ripple stays
                    // inside the view's bounds. A parent that is not a ViewGroup throws there, and
                    // the catch below absorbs it.
                    paint.setColor(color);
                    paint.setAlpha((int) (255 * (1 - host.getRippleProgress())));
                    ((ViewGroup) host.getView().getParent()).setClipChildren(true);
                    canvas.drawCircle(centerX, centerY, 2 * Math.min(centerX, centerY) * host.getRippleProgress(), paint);
                }
            } catch (Throwable throwable) {
                throwable.getMessage();
            }
        }

        @Override
        public void loadParams() {
            // A missing or unparsable "backgroundColor" falls back to DEFAULT_COLOR through
            // ColorParser.
            color = ColorParser.parseColor(config.optString("backgroundColor"), DEFAULT_COLOR);
        }

        @Override
        public List<PropertyValuesHolder> createAnimators() {

            PropertyValuesHolder ripple = PropertyValuesHolder.ofFloat(getType(), 0, 1f);

            List<PropertyValuesHolder> animators = new ArrayList<>();

            animators.add(ripple);
            return animators;
        }
    }


    /**
     * Sweeps a slanted, semi-transparent highlight band across the view from left to right,
     * clipped to the view's rounded corners.
     */
    public static class ShineEffect extends BaseEffect {

        private Path shinePath;

        private Paint paint;

        private int width;
        private int height;

        private float cornerRadius;
        private int shineWidth;

        private int edgeColor;
        private int highlightColor;


        private Path clipPath;


        /**
         * The band leans 30 degrees from vertical. The tangent shifts its bottom edge left, and
         * cos and sin give the direction perpendicular to the band.
         */
        private static final float SKEW_ANGLE = (float) Math.toRadians(30);
        private static final float SKEW_TAN = (float) Math.tan(SKEW_ANGLE);
        private static final float SKEW_COS = (float) Math.cos(SKEW_ANGLE);
        private static final float SKEW_SIN = (float) Math.sin(SKEW_ANGLE);
        private float gradientWidth;

        private ColorParser.ColorGradient gradient;

        /**
         * Chooses between the parsed multi-stop gradient and the three-stop edge/highlight/edge
         * fallback in draw.
         */
        private boolean useGradient = true;

        public ShineEffect(BaseWidget host, JSONObject config) {
            super(host, config);
            paint = new Paint();
            paint.setAntiAlias(true);
            clipPath = new Path();
            cornerRadius = host.getBorderRadius();
            shinePath = new Path();
        }

        /**
         * The rounded clip uses the border radius captured from the host in the constructor, so it
         * matches the widget's own corners.
         */
        @Override
        public void onSizeChanged(int w, int h) {
            width = w;
            height = h;
            try {
                RectF clipRect = new RectF(0, 0, w, h);
                clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
            } catch (Throwable e) {
            }

        }

        @SuppressLint("DrawAllocation")
        @Override
        public void draw(Canvas canvas) {
            try {
                if (host.getShineProgress() > 0) {
                    // The band's top-left x travels from 0 to width × (1 + tan 30°). For width
                    // 200, height 100 and progress 0.5, that gives about 157.7, and the
                    // bottom-left corner sits about 57.7 further left, near x 100.
                    float shineStartX = (width + (width * SKEW_TAN)) * host.getShineProgress();
                    shinePath.reset();
                    shinePath.moveTo(shineStartX, 0);
                    shinePath.lineTo(shineStartX - (height * SKEW_TAN), height);
                    shinePath.lineTo(shineStartX - (height * SKEW_TAN) + shineWidth, height);
                    shinePath.lineTo(shineStartX + shineWidth, 0);
                    shinePath.close();
                    Shader shader;
                    // The gradient axis starts at the band's top-left corner and points along (cos
                    // 30°, sin 30°), perpendicular to the band's slanted edges. Its length,
                    // gradientWidth, equals the band's perpendicular thickness, so the colour
                    // stops span the band exactly.
                    if (useGradient && gradient != null) {
                        // Passing null positions spreads the parsed colours evenly along the axis.
                        // Percentages in the gradient string do not place the stops here.
                        shader = new LinearGradient(shineStartX, 0,
                                shineStartX + (gradientWidth * SKEW_COS),
                                gradientWidth * SKEW_SIN,
                                gradient.colors, null, Shader.TileMode.CLAMP);
                    } else {
                        shader = new LinearGradient(shineStartX, 0,
                                shineStartX + (gradientWidth * SKEW_COS),
                                gradientWidth * SKEW_SIN,
                                new int[]{edgeColor, highlightColor, edgeColor},
                                null,
                                Shader.TileMode.CLAMP);
                    }
                    paint.setShader(shader);
                    // Intersecting with the rounded rectangle keeps the band from painting past
                    // the widget's corners.
                    if (clipPath != null) {
                        canvas.clipPath(clipPath, Region.Op.INTERSECT);
                    }
                    canvas.drawPath(shinePath, paint);
                }
            } catch (Throwable e) {
            }

        }

        /**
         * The default is a white linear gradient rising to 0.3 opacity in the middle. It also
         * replaces an explicitly empty "backgroundColor".
         */
        @Override
        public void loadParams() {
            // "shineWidth" is given in dp, default 30, and converted to pixels as the band's
            // horizontal width.
            shineWidth = (int) DisplayUtils.dpToPx(host.getView().getContext(), config.optInt("shineWidth", 30));
            String gradientString = config.optString("backgroundColor",
                    "linear-gradient(90deg, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0.25) 30%, rgba(255, 255, 255, " +
                    "0.3) 50%, rgba(255, 255, 255, 0.25) 70%, rgba(255, 255, 255, 0))");
            if (TextUtils.isEmpty(gradientString)) {
                gradientString =
                        "linear-gradient(90deg, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0.25) 30%, rgba(255, 255, 255, " +
                        "0.3) 50%, rgba(255, 255, 255, 0.25) 70%, rgba(255, 255, 255, 0))";
            }
            if (gradientString.startsWith("linear")) {
                gradient = ColorParser.parseGradient(gradientString);
            } else {
                // A plain colour becomes the band's centre, and the edges use the same colour with
                // alpha 32, so the band still fades toward its sides.
                highlightColor = ColorParser.parseColorOrBlack(gradientString);
                edgeColor = ColorParser.withAlpha(highlightColor, 32);
                useGradient = false;
            }
            // A band shineWidth wide measured horizontally has perpendicular thickness shineWidth
            // × cos 30°. For 30 px that is about 26 px.
            gradientWidth = shineWidth * SKEW_COS;
        }

        @Override
        public List<PropertyValuesHolder> createAnimators() {
            PropertyValuesHolder shine = PropertyValuesHolder.ofFloat(getType(), 0f, 1f);
            List<PropertyValuesHolder> animators = new ArrayList<>();
            animators.add(shine);
            return animators;
        }
    }


    /**
     * Base type for the effects. It keeps the raw config and the host widget, and each subclass
     * supplies sizing, drawing, parameters and animators.
     */
    public static abstract class BaseEffect {

        private String type;
        protected JSONObject config;
        protected BaseWidget host;

        /**
         * host and config are assigned before readType, so loadParams can already use both.
         * Because loadParams runs inside this constructor, it executes before the subclass's field
         * initializers and constructor body.
         */
        public BaseEffect(BaseWidget host, JSONObject config) {
            this.config = config;
            this.host = host;
            readType();
        }

        /**
         * The type string read here is the one createAnimators implementations pass as the
         * property name.
         */
        public void readType() {
            type = config.optString("type");
            loadParams();
        }

        public String getType() {
            return type;
        }

        public abstract void onSizeChanged(int w, int h);

        public abstract void draw(Canvas canvas);

        public abstract void loadParams();

        public abstract List<PropertyValuesHolder> createAnimators();


        /**
         * Maps the config "type" to an effect. A null host or config, or an unrecognised type,
         * yields null, so callers must handle a missing effect.
         */
        public static class EffectFactory {
            public static BaseEffect create(BaseWidget host, JSONObject config) {
                if (host == null || config == null) {
                    return null;
                }
                switch (config.optString("type")) {
                    case "ripple":
                        return new RippleEffect(host, config);
                    case "shine":
                        return new ShineEffect(host, config);
                    case "stretch":
                        return new StretchEffect(host, config);
                    case "rub_in":
                        return new RubInEffect(host, config);

                    default:
                        return null;
                }
            }
        }
    }
}
