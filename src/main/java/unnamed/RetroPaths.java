/*
 * Emulator paths: a folder on shared external storage, fixed when the class loads, and a config
 * file in the app's private files folder.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class RetroPaths {

    public static final String externalDir = Environment.getExternalStorageDirectory() + "/RetroArch";

    public static String configFile(Context context) {
        return new File(context.getFilesDir(), "retroarch.cfg").getPath();
    }
}
