// Replacement for banner 1.4's OnBannerListener (com.youth.banner, not served): told which page of
// the banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
