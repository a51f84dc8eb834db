/*
 * RecyclerView adapter for picking a playlist, one row per entry of playlists, each inflated from
 * dialog_select_playlist_single_row. Binding sets the title color, title and track count. Each
 * bound row also gets its own PlaylistClickListener that holds the adapter and that row's
 * Playlist, so a tap reports the item shown rather than one looked up by position later. The
 * fields are public and mutable; rows redraw only when the adapter is notified.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.model.Playlist;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Playlist picker rows showing title and track count. Tapping a row passes its Playlist to
 * onPlaylistClick.
 */
public final class SelectPlaylistAdapter extends RecyclerView.Adapter<SelectPlaylistAdapter.PlaylistViewHolder> {

    public Activity activity;

    /**
     * Held by reference, not copied, so the owner's later changes to the list show up in
     * getItemCount.
     */
    public ArrayList<Playlist> playlists;

    public Function1<Object, Unit> onPlaylistClick;

    /**
     * Keeps the two TextViews found once per row view, so binding does not search the view tree
     * again.
     */
    public static final class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;

        public final TextView tracks;

        public PlaylistViewHolder(View view) {
            super(view);
            View titleView = view.findViewById(R.id.playlist_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.playlist_title)");
            this.title = (TextView) titleView;
            View tracksView = view.findViewById(R.id.playlist_tracks);
            // A layout missing either id fails here with NullPointerException when the holder is
            // created, not later during binding.
            Intrinsics.checkNotNullExpressionValue(tracksView, "itemView.findViewById(R.id.playlist_tracks)");
            this.tracks = (TextView) tracksView;
        }
    }

    public SelectPlaylistAdapter(Activity activity, ArrayList<Playlist> playlists, Function1<Object, Unit> onPlaylistClick) {
        this.activity = activity;
        this.playlists = playlists;
        this.onPlaylistClick = onPlaylistClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The row count is the list size as is; for example, three playlists give three rows and
        // an empty list gives none.
        return this.playlists.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(PlaylistViewHolder viewHolder, int position) {
        PlaylistViewHolder holder = viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getOrNull returns null for an index outside the list, and such a row is left unbound.
        Playlist playlist = CollectionsKt.getOrNull(this.playlists, position);
        if (playlist != null) {
            TextView textView = holder.title;
            Activity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "context");
            // Only the title takes its color from "Prefs", with black as the default; the track
            // count keeps the layout's color.
            textView.setTextColor(activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("text_color", activity.getResources().getColor(R.color.black)));
            holder.title.setText(playlist.title);
            // The int is converted first, so setText does not treat it as a string resource id.
            holder.tracks.setText(String.valueOf(playlist.trackCount));
            // The listener captures this row's Playlist at bind time.
            holder.itemView.setOnClickListener(new PlaylistClickListener(this, playlist));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent, because RecyclerView attaches row views itself.
        View view = PlayerUtilsKt.inflateView(parent, "parent", R.layout.dialog_select_playlist_single_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PlaylistViewHolder(view);
    }
}
