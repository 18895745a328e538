/*
 * Stand-in for the youth Banner library, which no registry serves: a small image carousel.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Base for loaders that show each image in a plain ImageView; subclasses implement displayImage. */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
