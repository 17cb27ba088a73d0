/*
 * Zero means unset, so the first time written is kept on later calls, while the count rises by one
 * per call: 1, then 2 in StartTest.
 */
package unnamed;

import com.veldeza.games.MainActivity;

public final class LaunchCounter {

    // Stores the install time on the first launch and counts every launch.
    public static void update(MainActivity activity) {
        if (activity.getInstallTime() == 0) {
            activity.setInstallTime(System.currentTimeMillis());
        }
        activity.setStoredCount(activity.getStoredCount() + 1);
    }
}
