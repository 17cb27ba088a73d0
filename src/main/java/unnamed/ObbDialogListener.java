/*
 * ScreenTest shows the positive button deleting and the neutral one storing the never-ask choice,
 * after which later launches show no dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.veldeza.games.MainActivity;

import java.io.File;

/** The useless-OBB dialog: 0 deletes the OBB files, 1 never asks again. */
public final class ObbDialogListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;
    private final int kind;

    public ObbDialogListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            // getObbPaths(20) supplies the paths; ScreenTest creates main.20 and patch.20 files
            // for the package and expects both gone.
            for (String path : activity.getObbPaths(20)) {
                new File(path).delete();
            }
        } else if (kind == 1) {
            // apply() stores true under "u" without blocking the UI thread.
            activity.getPrefsEditor().putBoolean("u", true).apply();
        }
    }
}
