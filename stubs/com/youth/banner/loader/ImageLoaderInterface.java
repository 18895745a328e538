/*
 * Stand-in for the youth Banner library, which no registry serves: a small image carousel.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes the view of one banner page and shows one image (as given to Banner.setImages) in it. */
public interface ImageLoaderInterface<T extends View> {
    T createImageView(Context context);

    void displayImage(Context context, Object path, T view);
}
