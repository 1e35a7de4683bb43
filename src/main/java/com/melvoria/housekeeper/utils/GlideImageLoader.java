/*
 * Each call builds a fresh Glide request from the context, URL and target view, optionally adding
 * a placeholder drawable and a center-crop plus rounded-corner transform. Nothing is kept between
 * calls. Glide.with ties each request to the lifecycle of the given context.
 */
package com.melvoria.housekeeper.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image URL or file path into an ImageView with Glide.
 */
public class GlideImageLoader {
    private GlideImageLoader() {
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** placeholderRes shows while loading and when the load fails. */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /** Center-crops the image and rounds its corners by radiusPx pixels. */
    public static void loadRounded(Context context, String url, ImageView imageView, int radiusPx) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image
        // that fills the view, not from the unscaled source.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radiusPx)))
                .into(imageView);
    }

    /**
     * Combines loadRounded's transform with loadWithPlaceholder's placeholder, which shows both
     * while loading and on failure.
     */
    public static void loadRoundedWithPlaceholder(Context context, String url, ImageView imageView, int radiusPx, int placeholderRes) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radiusPx))
                        .placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }
}
