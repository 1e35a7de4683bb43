/*
 * Groups small tasks that work directly on Android widgets. The gallery path is layered: toBitmap
 * draws a view into a new bitmap, writeToGallery inserts a MediaStore image entry and writes PNG
 * bytes into it, and saveBitmapToGallery adds a success or failure toast on top. ScreenshotUtils
 * also calls toBitmap and saveBitmapToGallery.
 */
package com.melvoria.housekeeper.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.OutputStream;

public class ViewHelper {
    private ViewHelper() {
    }

    /** Adds a red "*" after the label's text, marking a required field. */
    public static void appendRedAsterisk(TextView textView) {
        // Copying the current text keeps any spans it already has.
        SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
        text.append("*");
        // The span covers only the last character, the added "*". E.g. "Name" becomes "Name*" with
        // only index 4 red.
        text.setSpan(new ForegroundColorSpan(Color.RED), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    /** Puts a red "*" before the label's text. */
    public static void prefixRedAsterisk(TextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder("*");
        // EXCLUSIVE_EXCLUSIVE keeps the red span from growing over the label text appended after
        // it.
        text.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(textView.getText());
        textView.setText(text);
    }

    /** False as soon as one value is null or empty. */
    public static boolean allStringsNotEmpty(String[] values) {
        // An empty array has nothing to fail, so it returns true.
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, so only the text goes onto the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Enables or disables the view and, for a group, every view inside it. */
    public static void setEnabledRecursively(View view, boolean enabled) {
        view.setEnabled(enabled);
        // Recursion reaches every descendant, e.g. a form's nested rows. Each view's own enabled
        // state is overwritten, not remembered.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledRecursively(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * A centered column for a list's empty state: the image (none when imageRes is 0), the
     * message, and a button with the given text and click listener.
     */
    public static View createEmptyView(Context context, int imageRes, String message, String buttonText,
                                       View.OnClickListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 0 is never a valid resource id, so it serves as "no image".
        if (imageRes != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(imageRes);
            layout.addView(image);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);
        TextView button = new TextView(context);
        button.setText(buttonText);
        // 12dp of padding around the button text, e.g. 36px at density 3.
        int padding = DensityUtils.dp2px(context, 12);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        layout.addView(button);
        return layout;
    }

    /** Saves the view, as drawn now, to the gallery and tells the user how it went. */
    public static void saveViewToGallery(Context context, View view) {
        saveBitmapToGallery(context, toBitmap(view));
    }

    /** Saves the view, as drawn now, to the gallery as a PNG without telling the user. */
    public static void saveViewToPng(Context context, View view) {
        writeToGallery(context, toBitmap(view));
    }

    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
        // The two strings are the success and failure messages shown to the user.
        ToastHelper.showShort(writeToGallery(context, bitmap) ? "已保存到相册" : "保存失败");
    }

    static Bitmap toBitmap(View view) {
        // The view must already be laid out, because createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing onto the canvas captures the view as it is rendered now, children included.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean writeToGallery(Context context, Bitmap bitmap) {
        // Returns false for a null bitmap, e.g. when BitmapFactory.decodeFile fails to read the
        // file passed from ScreenshotUtils.
        if (bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        // A millisecond timestamp names each file, so saves do not collide by name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        try {
            // Any exception while inserting or writing is caught below and reported as false.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
