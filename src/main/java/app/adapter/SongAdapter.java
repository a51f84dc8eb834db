/*
 * Shows track titles with a remove icon per row and marks the row whose mediaStoreId matches
 * SRPlayMusicService.currentTrack. That static field is the shared highlight state.
 * SongPlayClickListener writes it and then calls notifyDataSetChanged, which rebinds every row so
 * the highlight moves to the new track. countView belongs to the caller's layout. This class never
 * writes to it; SongRemoveClickListener puts the remaining count there after taking an entry out
 * of songs.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.services.SRPlayMusicService;

import app.model.ThemeColor;
import app.model.Track;
import util.AppThemes;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {
    public Activity activity;
    public ArrayList<Track> songs;
    public TextView countView;
    public Function1<Object, Unit> onItemClick;

    public SongAdapter(Activity activity, ArrayList<Track> songs, TextView countView, Function1<Object, Unit> onItemClick) {
        this.activity = activity;
        this.songs = songs;
        this.countView = countView;
        this.onItemClick = onItemClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.songs.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = PlayerUtilsKt.inflateView(parent, "parent", R.layout.song_list_single_row, parent, false);
        return new SongViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(SongViewHolder holder, int position) {
        holder.titleView.setText(this.songs.get(position).title);
        // The labelled block lets the highlighted case jump past the default colouring with break
        // highlight. Each bound row therefore gets exactly one of the two colour schemes.
        highlight:
        {
            if (SRPlayMusicService.currentTrack != null) {
                // Matching is by mediaStoreId, not object identity, so a separate Track instance
                // of the playing song is still highlighted.
                long songId = this.songs.get(position).mediaStoreId;
                Track track = SRPlayMusicService.currentTrack;
                if (songId == track.mediaStoreId) {
                    // The song that is playing now is tinted with the theme colour.
                    holder.titleView.setTextColor(this.activity.getResources().getColor(((ThemeColor) AppThemes.getThemeColors().get(this.activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("app_theme", 0))).colorRes));
                    // The "app_theme" value, default 0, must be a valid index into getThemeColors().
                    holder.removeView.setColorFilter(ContextCompat.getColor(this.activity, ((ThemeColor) AppThemes.getThemeColors().get(this.activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("app_theme", 0))).colorRes));
                    break highlight;
                }
            }
            // Default colours: the title falls back to black, and the remove icon is white in
            // night mode and black otherwise.
            holder.titleView.setTextColor(this.activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                    .getInt("text_color", this.activity.getResources().getColor(R.color.black)));
            if (this.activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("night_mode", false)) {
                holder.removeView.setColorFilter(ContextCompat.getColor(this.activity, R.color.white));
            } else {
                holder.removeView.setColorFilter(ContextCompat.getColor(this.activity, R.color.black));
            }
        }

        // Listeners get the holder rather than the position, so they read getAdapterPosition at
        // tap time. That value stays current after rows above have been removed.
        final SongRemoveClickListener songRemoveClickListener = new SongRemoveClickListener(holder, this);
        holder.removeView.setOnClickListener(songRemoveClickListener);
        final SongPlayClickListener songPlayClickListener = new SongPlayClickListener(holder, this);
        holder.itemView.setOnClickListener(songPlayClickListener);
    }

    public static final class SongViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView removeView;

        public SongViewHolder(View view) {
            super(view);
            // The casts require the row layout's text view to be a TextView and its cross view an
            // ImageView.
            View titleView = view.findViewById(R.id.text);
            this.titleView = (TextView) titleView;
            View removeView = view.findViewById(R.id.cross);
            this.removeView = (ImageView) removeView;
        }
    }
}
