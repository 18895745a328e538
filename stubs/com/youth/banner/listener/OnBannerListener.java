/*
 * Stand-in for the youth Banner library, which no registry serves: a small image carousel.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the clicked image in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
