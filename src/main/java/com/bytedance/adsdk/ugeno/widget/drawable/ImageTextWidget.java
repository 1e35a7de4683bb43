package com.bytedance.adsdk.ugeno.widget.drawable;

import widget.ImageLoader2;
import widget.WidgetManager;

import ui.util.ColorParser;
import ui.util.DisplayUtils;
import ui.util.LocalResourceUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.bytedance.adsdk.ugeno.widget.text.TextWidget;
import com.bytedance.adsdk.ugeno.widget.text.UGTextView;

public class ImageTextWidget extends TextWidget {
    private String imageUri;
    // drawable placement: row, column, row_reverse or column_reverse
    private String direction = "row";

    private String highlightImageUri;

    private ColorParser.ColorGradient highlightBackgroundGradient;
    private int highlightBackgroundColor;
    private String highlightBackgroundImageUri;
    private boolean hasHighlightBackground;
    private int highlightTextColor;
    private boolean hasTextColor;

    public ImageTextWidget(Context context) {
        super(context);
    }


    private void loadImage() {
        if (!TextUtils.isEmpty(imageUri)) {
            ((UGTextView) widgetView).setCompoundDrawables(null, null, null, null);
            if (!imageUri.startsWith("local://")) {
                WidgetManager.getInstance().getImageLoader().loadImage(renderContext, imageUri, new ImageLoader2.BitmapCallback() {
                    @Override
                    public void onLoaded(final Bitmap bitmap) {
                        // A null bitmap keeps the cleared state, so the widget shows text only.
                        if (bitmap == null) return;

                        // The loader callback is not assumed to run on the UI thread, and Android
                        // views must only be changed there.
                        DisplayUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                applyDrawable(drawable);
                            }
                        });
                    }
                });
            } else {
                String replace = "";
                try {
                    replace = imageUri.replace("local://", "");
                    Drawable drawable = DisplayUtils.getDrawableRes(context, LocalResourceUtils.getDrawableId(context, replace));
                    applyDrawable(drawable);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public void setAttribute(String name, String value) {
        // The superclass sees every attribute first; names not listed below fall through this
        // switch with no effect.
        super.setAttribute(name, value);

        switch (name) {
            case "image":
                imageUri = value;
                break;

            case "direction":
                direction = value;
                break;

            case "highlightImage":
                highlightImageUri = value;
                break;

            case "highlightBackgroundColor":
                if (ColorParser.isLinearGradient(value)) {
                    // useGradientBackground is inherited and shared, so the form of this value
                    // also decides whether applyNormalState restores backgroundGradient or
                    // backgroundColor.
                    useGradientBackground = true;
                    highlightBackgroundGradient = ColorParser.parseGradient(value);
                } else {
                    useGradientBackground = false;
                    highlightBackgroundColor = ColorParser.parseColorOrBlack(value);
                }
                hasHighlightBackground = true;

                break;

            case "highlightBackgroundImage":
                highlightBackgroundImageUri = value;
                break;
            case "highlightTextColor":
            // Both spellings set the same highlight text color.
            case "highlightedTextColor":
                highlightTextColor = ColorParser.parseColorOrBlack(value);
                hasTextColor = true;
                break;
        }
    }

    @Override
    protected void applyNormalState() {
        super.applyNormalState();

        // normalTextColor is reapplied only when a highlight color exists; otherwise the text
        // color set by the superclass is left alone.
        if (hasTextColor) ((UGTextView) widgetView).setTextColor(normalTextColor);
        if (hasHighlightBackground) {
            if (useGradientBackground) {
                setBackgroundGradient(backgroundGradient);
            } else {
                setBackgroundColor(backgroundColor);
            }
        }
    }

    @Override
    protected void applyHighlightState() {
        super.applyHighlightState();

        // Mirrors applyNormalState, using the highlight values recorded by setAttribute.
        if (hasTextColor) ((UGTextView) widgetView).setTextColor(highlightTextColor);
        if (hasHighlightBackground) {
            if (useGradientBackground) {
                setBackgroundGradient(highlightBackgroundGradient);
            } else {
                setBackgroundColor(highlightBackgroundColor);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView, which sets up widgetView; a remote image is applied later,
        // when its callback fires.
        loadImage();
        ((UGTextView) widgetView).setGravity(Gravity.CENTER);
    }


    private void applyDrawable(Drawable drawable) {
        // Example placements: row or any unknown value puts the image left of the text, column
        // above it, row_reverse to the right, and column_reverse below. Each drawable is drawn at
        // its intrinsic size.
        if (drawable == null) return;

        switch (direction) {
            case "row":
            default:
                ((UGTextView) widgetView)
                        .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;

            case "column":
                ((UGTextView) widgetView)
                        .setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                break;

            case "row_reverse":
                ((UGTextView) widgetView)
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                break;

            case "column_reverse":
                ((UGTextView) widgetView)
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                break;
        }
    }
}
