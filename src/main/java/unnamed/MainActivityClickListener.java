/*
 * One class serves every button, the kind fixed at construction choosing the branch; kinds that
 * share a branch are main-screen commands and drawer actions doing the same thing, and unknown
 * kinds do nothing. Dialogs it shows get the full-screen flags on their own decor view, so their
 * window stays immersive too.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.studio_anar.psx.efootball_98.R;
import com.veldeza.games.App;
import com.veldeza.games.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;

/** The commands of the main screen and its drawer, chosen by kind. */
public final class MainActivityClickListener implements View.OnClickListener {

    private final MainActivity activity;
    private final int kind;

    public MainActivityClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Reads the open state and sets its opposite.
                activity.setDrawerVisible(!activity.isDrawerOpen());
                return;
            case 1:
            case 11:
                // The decor view comes from the dialog returned by show(), so the flags land on
                // that dialog's window.
                activity.setFullScreenFlags(new AlertDialog.Builder(activity).setTitle(R.string.app_name)
                        .setMessage(R.string.desc_about).show().getWindow().getDecorView());
                return;
            case 2:
            case 8:
                activity.shareApp();
                return;
            case 3:
                // AdsTest shows the callback runs only when the rewarded ad is closed with a
                // reward, then turns ads off and hides the banner; once App.adsDisabled is true, a
                // further click prepares no ad.
                AdHelper.showRewardedAd(activity, () -> {
                    App.adsDisabled = true;
                    activity.getBannerAd().setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }, App.adsDisabled);
                return;
            case 4:
                activity.getProgress().show();
                // Extraction runs on its own thread; BackgroundTask dismisses the progress dialog
                // shown just before.
                new Thread(new BackgroundTask(activity, 0)).start();
                return;
            case 5:
            case 12:
                activity.finish();
                return;
            case 6:
                // null leaves the choice to the activity: PlayTest shows one ROM playing at once
                // and several giving a pick list.
                activity.startPlaying(null);
                return;
            case 7:
                // Opens this app's system details page through a package: URI.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
                return;
            case 9:
                // try-with-resources closes the asset stream even when reading fails.
                try (InputStream in = activity.getAssets().open("apps")) {
                    // The "apps" asset holds package ids, each followed by ';'.
                    String[] ids = new String(ByteStreamsKt.readBytes(in)).split(";");
                    List<String> apps = Arrays.asList(ids);
                    activity.setFullScreenFlags(new AlertDialog.Builder(activity)
                            .setItems(ids, new ItemSelectListener(activity, apps, 0)).show().getWindow().getDecorView());
                } catch (IOException e) {
                    // A read failure becomes a toast of the exception's message, run directly on
                    // the UI thread of the click.
                    new UiTask(activity, e, 12).run();
                }
                return;
            case 10:
            case 14:
                activity.showRatingDialog();
                return;
            case 13:
                activity.sendMail();
                return;
        }
    }
}
