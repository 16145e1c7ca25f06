// Stand-in for the commons library's image loader (not served by any registry): hands on to Fresco/Glide.
package com.mia.commons.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.MiaCommons;

public class ImageLoader {

    public interface ImagePreloadListener {
        void onLoadingSuccess(Bitmap bitmap);

        void onLoadingFailed();
    }

    public static void init(Context context) {
        Fresco.initialize(context);
    }

    public static void displayImage(String url, SimpleDraweeView view) {
        view.setImageURI(url);
    }

    /** Call on the main thread; the listener is called there too. */
    public static void loadImage(String url, ImagePreloadListener listener) {
        Glide.with(MiaCommons.getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                listener.onLoadingSuccess(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onLoadingFailed();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
