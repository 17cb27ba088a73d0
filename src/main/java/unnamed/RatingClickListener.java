/*
 * The bar is read when the button is pressed, so the stars set in the dialog at that moment
 * decide.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import com.veldeza.games.MainActivity;

/** 4 or 5 stars open the store page; fewer, or none, open the mail chooser. */
public final class RatingClickListener implements DialogInterface.OnClickListener {

    private final RatingBar bar;
    private final MainActivity activity;

    public RatingClickListener(RatingBar bar, AlertDialog.Builder builder, MainActivity activity) {
        this.bar = bar;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getRating is a float, so 3.5 still mails; ScreenTest's 4, 3 and 0 stars give store,
        // chooser, chooser.
        if (bar.getRating() >= 4) {
            // Opens shareUrl followed by this app's own package id.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.shareUrl + activity.getPackageName())));
        } else {
            activity.sendMail();
        }
    }
}
