/*
 * Runs one deferred action, chosen by kind, on the stored target. Each branch casts target to the
 * type that branch expects, so a mismatched target fails with ClassCastException when the action
 * runs. Kinds 0 to 7 each have their own branch, and any other kind starts the retro activity with
 * request code 1001.
 */
package unnamed;

import android.app.Application;
import android.app.Dialog;

import b.RetroActivity;

import com.veldeza.games.GameActivity;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.adivery.sdk.i1.a((com.adivery.sdk.i1) target);
                return;
            case 1:
                com.adivery.sdk.n.a((Application) target);
                return;
            case 2:
                com.adivery.sdk.n0.a((com.adivery.sdk.n0) target);
                return;
            case 3:
                com.adivery.sdk.p1.f((com.adivery.sdk.p1) target);
                return;
            case 4:
                ((com.adivery.sdk.q1.a) null).a((com.adivery.sdk.q1.a) target);
                return;
            case 5:
                com.adivery.sdk.s1.b((String) target);
                return;
            case 6:
                com.adivery.sdk.x0.d((Runnable) target);
                return;
            case 7:
                ((Dialog) target).show();
                return;
            // Every kind outside 0 to 7, negatives included, ends up here, and target must then be
            // a GameActivity.
            default:
                ((GameActivity) target).startActivityForResult(RetroActivity.retro, 1001);
                return;
        }
    }
}
