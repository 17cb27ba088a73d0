package com.adivery.sdk;

/** Stand-in for the Adivery SDK's placement listener. */
public class AdiveryListener {

    public void onRewardedAdClosed(String placementId, boolean clicked) {
    }
}
