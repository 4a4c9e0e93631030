/*
 * Stand-in for the youth banner library's image loader (com.youth.banner.loader), not served
 * here: the app supplies a subclass that puts one picture into an ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
