/*
 * Started on a new thread by MainActivityClickListener kind 4 after it shows the progress dialog,
 * so the unpacking stays off the UI thread.
 */
package unnamed;

import com.veldeza.games.App;
import com.veldeza.games.MainActivity;

import java.io.File;

/** Kind 0 extracts the bundled archives, then dismisses the progress dialog on the UI thread. */
public final class BackgroundTask implements Runnable {

    private final MainActivity activity;
    private final int kind;

    public BackgroundTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind returns at once and leaves the dialog showing.
        if (kind != 0) {
            return;
        }
        activity.extractAsset(activity.getFilesDir(), "A");
        // The jni archive goes to App.nativeLibDir(), the folder AppConfig.coreName is looked up
        // in.
        activity.extractAsset(new File(((App) activity.getApplication()).nativeLibDir()), "jni");
        activity.extractAsset(activity.getFilesDir(), "B");
        // Views may only be touched on the UI thread, so the dialog is dismissed and onReady runs
        // there, after all three archives.
        activity.runOnUiThread(() -> {
            activity.getProgress().dismiss();
            activity.onReady();
        });
    }
}
