/*
 * Adivery placement ids for the app-open and rewarded ads.
 */
package unnamed;

public final class AdPlacements {

    public static final String appOpen = "a4b1e2c7-3d5f-4a60-8e19-6c2b7d9f0e31";
    public static final String rewarded = "c8e3f1a2-9b7d-4c15-a2e6-1f4d8b3c7a90";
}
