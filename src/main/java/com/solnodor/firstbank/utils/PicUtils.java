/*
 * Loads remote images into an ImageView with Glide, either as-is or with rounded corners. Both
 * public entry points forward to a private loader. Each loader first builds the full address
 * through getUri, and it starts a request only when that address is non-empty. Relative paths are
 * resolved against a fixed base host.
 */
package com.solnodor.firstbank.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PicUtils {


    public static void loadEQAvatar(@NonNull Context context,String url,@NonNull  ImageView imageView) {
        loadImages(context,url,imageView);
    }


    public static void loadRoAvatar(@NonNull Context context,String url,@NonNull  ImageView imageView,float dp) {
        loadImageRound(context,url,imageView,dp);
    }


    /**
     * A null url becomes "" in getUri, so no request is started and the view keeps whatever it
     * already shows.
     */
    private static void loadImages(@NonNull Context context, @Nullable String url, ImageView imageView) {
        String imageUrl = getUri(url);
        if (!imageUrl.isEmpty()) {
            Glide.with(context).load(imageUrl)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .thumbnail(0.5f)
                    .into(imageView);
        }
    }

    private static void loadImageRound(@NonNull Context context, @Nullable String url, ImageView imageView, float dp) {
        String imageUrl = getUri(url);
        if (!imageUrl.isEmpty()) {

            // The corner radius is given in dp and converted to pixels. A margin of 0 and
            // CornerType.ALL round all four corners at the image edge.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, DensityUtil.dp2px(dp), 0, RoundedCornersTransformation.CornerType.ALL);

            // dontAnimate skips the fade-in, and RESULT caches the transformed bitmap on disk.
            // thumbnail(0.5f) shows a half-size version first.
            Glide.with(context).load(imageUrl)
                    .dontAnimate()
                    .bitmapTransform(transformation)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .thumbnail(0.5f)
                    .into(imageView);
        }
    }


    /**
     * If url passes ValidationUtils.isUrl it is kept, otherwise it is prefixed with the base host,
     * so "img/a.png" becomes the host plus "/img/a.png". Either way, a doubled backslash before a
     * slash is collapsed to a single backslash.
     */
    public static String getUri(@Nullable String url) {
        return url == null ? "" : ValidationUtils.isUrl(url) ? url.replace("\\\\/","\\/") : ("http://www.demo-site.example/" + url).replace("\\\\/","\\/");
    }

}
