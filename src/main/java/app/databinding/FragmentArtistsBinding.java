/*
 * Groups the artists screen's views into final fields so callers reach them without lookups. The
 * constructor only stores each reference as given.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of R.layout.fragment_artists. */
public final class FragmentArtistsBinding {
    public final RelativeLayout root;
    public final TextView countText;
    public final RelativeLayout artistsRoot;
    public final RecyclerView recyclerView;
    public final TextView messageText;
    public final ImageView emptyImage;
    public final TextView loadingView;
    public final LinearLayout topBar;

    /**
     * No argument is checked for null, so a missing view only shows up when a caller uses that
     * field.
     */
    public FragmentArtistsBinding(RelativeLayout root, TextView countText, RelativeLayout artistsRoot, RecyclerView recyclerView,
                                  TextView messageText, ImageView emptyImage, TextView loadingView, LinearLayout topBar) {
        this.root = root;
        this.countText = countText;
        this.artistsRoot = artistsRoot;
        this.recyclerView = recyclerView;
        this.messageText = messageText;
        this.emptyImage = emptyImage;
        this.loadingView = loadingView;
        this.topBar = topBar;
    }
}
