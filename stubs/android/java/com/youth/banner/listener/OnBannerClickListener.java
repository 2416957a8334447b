package com.youth.banner.listener;

/**
 * Stand-in for the youth banner click listener; position counts the pages from 1.
 */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
