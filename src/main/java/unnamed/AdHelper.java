/*
 * Connects the Adivery SDK to an Android app's activities. registerAppOpenCallbacks registers
 * lifecycle callbacks that prepare an app-open ad when an activity is created and show one when an
 * activity resumes after a long enough pause. showRewardedAd prepares a rewarded ad and attaches a
 * listener that runs a callback when the ad closes with clicked set. The pause timestamp is shared
 * by all activities, but only within the callbacks from one call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryListener;
import com.veldeza.games.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class AdHelper {

    // Shows an app-open ad when an activity resumes more than 6 seconds after the last pause.
    @SuppressLint("NewApi")
    public static final void registerAppOpenCallbacks(final Application application) {
        NullChecks.checkParameterNotNull(application, "<this>");

        // The flag is read once at registration; when it is set, no callbacks are registered for
        // this application.
        if (App.adsDisabled) {
            return;
        }

        // This starts at 0, so the first resume of an activity sees a gap of the whole current
        // epoch time, which is above 6000, and an ad is shown.
        final Ref.LongRef pausedAt = new Ref.LongRef();

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                NullChecks.checkParameterNotNull(activity, "activity");
                Adivery.prepareAppOpenAd(activity, AdPlacements.appOpen);
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                NullChecks.checkParameterNotNull(activity, "activity");
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                NullChecks.checkParameterNotNull(activity, "activity");
                // Any activity's pause overwrites the shared time, so moving from one activity to
                // another usually gives a short gap and no ad.
                pausedAt.element = System.currentTimeMillis();
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                NullChecks.checkParameterNotNull(activity, "activity");
                long currentTimeMillis = System.currentTimeMillis();
                // Example: paused at 10000 and resumed at 16500 gives a gap of 6500, so the ad is
                // shown; resumed at 16000 gives exactly 6000, which is not greater, so no ad.
                if (currentTimeMillis - pausedAt.element > 6000) {
                    Adivery.showAppOpenAd(activity, AdPlacements.appOpen);
                }
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                NullChecks.checkParameterNotNull(activity, "activity");
                NullChecks.checkParameterNotNull(outState, "bundle");
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                NullChecks.checkParameterNotNull(activity, "activity");
            }

            @Override
            public final void onActivityStopped(Activity activity) {
                NullChecks.checkParameterNotNull(activity, "activity");
            }
        });
    }

    public static final void showRewardedAd(Activity activity, final Function0<Unit> onRewarded, boolean skip) {
        NullChecks.checkParameterNotNull(activity, "<this>");

        // When skip is true, nothing is prepared and no listener is attached, so onRewarded never
        // runs.
        if (skip) {
            return;
        }

        AdiveryListener adiveryListener = new AdiveryListener() {

            @Override
            public final void onRewardedAdClosed(String placementId, boolean clicked) {
                NullChecks.checkParameterNotNull(placementId, "placementId");
                // The callback runs only when the close reports clicked as true; a close with
                // false is ignored.
                if (clicked) {
                    onRewarded.invoke();
                }
            }
        };

        String placementId = AdPlacements.rewarded;
        Adivery.prepareRewardedAd(activity, placementId);
        // The old listener for this placement is removed first, so a listener from an earlier call
        // is not left attached alongside the new one.
        Adivery.removePlacementListener(placementId);
        Adivery.addPlacementListener(placementId, adiveryListener);
    }
}
