/*
 * Sets up notifications unless disabled: creates the app's channel where channels exist, then asks
 * for the runtime permission where it is needed and missing. StartTest shows no channel while
 * App.adsDisabled is true and one when it is false.
 */
package unnamed;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.studio_anar.psx.efootball_98.R;

public final class NotificationHelper {

    public static final String channelId = "main";

    // Creates the app's channel and, where the permission is missing, runs the callback to ask for it.
    public static void initNotification(Context context, NotificationCallback callback, boolean disabled) {
        if (disabled) {
            return;
        }
        // NotificationChannel exists only from API 26; creating the same id again on later
        // launches keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that the callback
        // never runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            callback.run();
        }
    }
}
