package b;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the emulator's own screen (a host program): it holds the intent it is started with. */
public class RetroActivity extends Activity {

    public static Intent retro;
}
