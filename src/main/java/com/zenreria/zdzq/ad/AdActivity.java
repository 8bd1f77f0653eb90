/*
 * Subclasses get ad hooks that change nothing unless overridden: isAdEnabled answers false, and
 * loadBannerAd leaves both views untouched.
 */
package com.zenreria.zdzq.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenreria.zdzq.base.BaseActivity;

/**
 * Stand-in for the ad layer: there is no ad SDK here, so loadBannerAd shows no ad.
 */
public abstract class AdActivity extends BaseActivity {
    protected boolean isAdEnabled() {
        return false;
    }

    protected void loadBannerAd(FrameLayout bannerView, ViewGroup bannerView2) {
    }
}
