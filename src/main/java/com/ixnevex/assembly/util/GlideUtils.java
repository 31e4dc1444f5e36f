/*
 * Loads an image URL into an ImageView through Glide, and shows the same drawable while loading
 * and after a failure.
 */
package com.ixnevex.assembly.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    public static void loadUrl(String url, ImageView view, RequestListener<Drawable> listener, Drawable placeholder) {
        // Glide.with(view) ties the request to the lifecycle of the view's host, and the listener
        // is attached before the target view is set.
        Glide.with(view).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).listener(listener).into(view);
    }
}
