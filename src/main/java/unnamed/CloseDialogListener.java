/*
 * The button index passed to onClick is ignored: each button gets its own instance, and the kind
 * fixed at construction picks the action; other kinds do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.veldeza.games.MainActivity;

/** The exit dialog's buttons: 0 finishes, 1 asks for a rating. */
public final class CloseDialogListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;
    private final int kind;

    public CloseDialogListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.finish();
        } else if (kind == 1) {
            activity.showRatingDialog();
        }
    }
}
