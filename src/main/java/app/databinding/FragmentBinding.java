/*
 * Holds the favourites layout's two container layouts, its message text and its tracks list as
 * final fields, each stored once by the constructor without checks.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of R.layout.fragment_fav. */
public final class FragmentBinding {
    public final RelativeLayout root;
    public final LinearLayout frameLayout;
    public final TextView messageView;
    public final RelativeLayout favRoot;
    public final RecyclerView tracksList;

    /**
     * root and favRoot share a type, so passing them in swapped order still compiles.
     */
    public FragmentBinding(RelativeLayout root, LinearLayout frameLayout, TextView messageView, RelativeLayout favRoot, RecyclerView tracksList) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.messageView = messageView;
        this.favRoot = favRoot;
        this.tracksList = tracksList;
    }
}
