package app.adapter;

import android.app.Activity;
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

/**
 * Adapter for the song list with a remove control. SongRemoveClickListener changes songs and
 * countView directly.
 */
public final class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {
    public Activity activity;
    public ArrayList<Track> songs;
    public TextView countView;
    public Function1<Object, Unit> onItemClick;

    public SongAdapter(Activity activity, ArrayList<Track> arrayList, TextView textView, Function1<Object, Unit> function1) {
        this.activity = activity;
        this.songs = arrayList;
        this.countView = textView;
        this.onItemClick = function1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.songs.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public SongViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = PlayerUtilsKt.inflateView(viewGroup, "parent", R.layout.song_list_single_row, viewGroup, false);
        return new SongViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(SongViewHolder songViewHolder, int i) {
        songViewHolder.titleView.setText(this.songs.get(i).title);
        // Labelled block: the break skips the default colours once the current track's row has
        // been tinted.
        highlight:
        {
            // currentTrack is a static field read at bind time. Rows follow a change to it only
            // after a notify call.
            if (SRPlayMusicService.currentTrack != null) {
                long j = this.songs.get(i).mediaStoreId;
                Track track = SRPlayMusicService.currentTrack;
                if (j == track.mediaStoreId) {
                    // The song that is playing now is tinted with the theme colour.
                    songViewHolder.titleView.setTextColor(this.activity.getResources().getColor(((ThemeColor) AppThemes.getThemeColors().get(this.activity.getSharedPreferences("Prefs", 0).getInt("app_theme", 0))).colorRes));
                    // The "app_theme" value, default 0, must be a valid index into getThemeColors().
                    songViewHolder.removeView.setColorFilter(ContextCompat.getColor(this.activity, ((ThemeColor) AppThemes.getThemeColors().get(this.activity.getSharedPreferences("Prefs", 0).getInt("app_theme", 0))).colorRes));
                    break highlight;
                }
            }
            // Other rows use the stored text colour. The remove icon is white in night mode and
            // black otherwise.
            songViewHolder.titleView.setTextColor(this.activity.getSharedPreferences("Prefs", 0)
                    .getInt("text_color", this.activity.getResources().getColor(R.color.black)));
            if (this.activity.getSharedPreferences("Prefs", 0).getBoolean("night_mode", false)) {
                songViewHolder.removeView.setColorFilter(ContextCompat.getColor(this.activity, R.color.white));
            } else {
                songViewHolder.removeView.setColorFilter(ContextCompat.getColor(this.activity, R.color.black));
            }
        }

        // The listeners read the holder's position at tap time, so they still hit the right song
        // after rows above it are removed.
        final SongRemoveClickListener songRemoveClickListener = new SongRemoveClickListener(songViewHolder, this);
        songViewHolder.removeView.setOnClickListener(songRemoveClickListener);
        final SongPlayClickListener songPlayClickListener = new SongPlayClickListener(songViewHolder, this);
        songViewHolder.itemView.setOnClickListener(songPlayClickListener);
    }

    public static final class SongViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView removeView;

        public SongViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.text);
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.cross);
            this.removeView = (ImageView) findViewById2;
        }
    }
}
