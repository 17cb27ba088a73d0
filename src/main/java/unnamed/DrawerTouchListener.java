/*
 * Returning false while the drawer is closed lets the touch reach the views below; once it has
 * closed the drawer, returning true consumes that touch, as ScreenTest's repeated touch on the
 * content view shows.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.veldeza.games.MainActivity;

/** A touch while the drawer is open closes it and is consumed. */
public final class DrawerTouchListener implements View.OnTouchListener {

    private final MainActivity activity;
    private final DrawerHost host;

    public DrawerTouchListener(MainActivity activity, DrawerHost host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!activity.isDrawerOpen()) {
            return false;
        }
        host.setDrawerVisible(false);
        return true;
    }
}
