package com.adivery.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the Adivery SDK's banner view: it shows no ad and records that one was asked for. */
public class AdiveryBannerAdView extends View {

    public boolean loaded;

    public AdiveryBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        loaded = true;
    }
}
