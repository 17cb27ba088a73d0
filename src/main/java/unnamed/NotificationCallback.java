/*
 * Handed to NotificationHelper.initNotification, which runs it only on API 33 and up when the
 * permission is missing; 0 is the request code.
 */
package unnamed;

import android.Manifest;

import com.veldeza.games.MainActivity;

/** Asks the activity for the notification permission. */
public final class NotificationCallback implements Runnable {

    private final MainActivity activity;

    public NotificationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 0);
    }
}
