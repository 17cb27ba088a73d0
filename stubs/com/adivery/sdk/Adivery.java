package com.adivery.sdk;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Adivery ad SDK, which no registry serves: it shows no ad and records what it
 * was asked, so a caller can read it.
 */
public final class Adivery {

    public static String appId;
    public static final List<String> prepared = new ArrayList<>();
    public static final List<String> shown = new ArrayList<>();
    public static final Map<String, List<AdiveryListener>> listeners = new HashMap<>();

    public static void configure(Application application, String id) {
        appId = id;
    }

    public static void prepareAppOpenAd(Activity activity, String placementId) {
        prepared.add(placementId);
    }

    public static void showAppOpenAd(Activity activity, String placementId) {
        shown.add(placementId);
    }

    public static void prepareRewardedAd(Activity activity, String placementId) {
        prepared.add(placementId);
    }

    public static void addPlacementListener(String placementId, AdiveryListener listener) {
        listeners.computeIfAbsent(placementId, id -> new ArrayList<>()).add(listener);
    }

    public static void removePlacementListener(String placementId) {
        listeners.remove(placementId);
    }
}
