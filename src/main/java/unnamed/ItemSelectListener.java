/*
 * items is untyped, so its cast must match kind: a File[] for 1, a List of package ids for 0;
 * which is the clicked row index into it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.veldeza.games.MainActivity;

import java.io.File;
import java.util.List;

/** A chosen list item: kind 1 plays the chosen ROM (a File[]), kind 0 opens the chosen app's store page. */
public final class ItemSelectListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;
    private final Object items;
    private final int kind;

    public ItemSelectListener(MainActivity activity, Object items, int kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            // PlayTest picks the second file from this list and sees its path arrive as the ROM
            // extra.
            activity.startPlaying(((File[]) items)[which]);
        } else if (kind == 0) {
            // Builds shareUrl followed by the chosen id, e.g. row 2 of [p0, p1, p2] opens shareUrl
            // plus p2.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.shareUrl + ((List<?>) items).get(which))));
        }
    }
}
