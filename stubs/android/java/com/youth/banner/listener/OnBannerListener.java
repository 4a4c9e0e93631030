/*
 * Stand-in for the youth banner library's click listener (com.youth.banner.listener), not served
 * here: told the position of the page that was clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
