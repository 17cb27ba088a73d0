/*
 * Shows a Toast, so it must run on the UI thread; MainActivityClickListener runs it directly from
 * a click, and any kind but 12 does nothing.
 */
package unnamed;

import android.widget.Toast;

import com.veldeza.games.MainActivity;

/** Kind 12 shows the error's message. */
public final class UiTask implements Runnable {

    private final MainActivity activity;
    private final Exception error;
    private final int kind;

    public UiTask(MainActivity activity, Exception error, int kind) {
        this.activity = activity;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 12) {
            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
