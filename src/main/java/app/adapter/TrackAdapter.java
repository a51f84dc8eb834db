/*
 * Binds Track entries into rows with a title followed by the file extension, a formatted duration,
 * cover art and an options icon. Colours come from the "Prefs" preferences on every bind. The
 * title uses text_color, and the options icon follows night_mode or the chosen app_theme entry
 * from AppThemes. Row taps are delegated to ChangeCoverClickListener and icon taps to
 * ActionClickListener. Both receive this adapter and a final argument of 1, and the icon listener
 * also gets the holder. This class never calls onItemClick or onOptionsClick itself. Rows are
 * inflated with the Activity's LayoutInflater rather than through PlayerUtilsKt.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.musicplayer.mp3player.music.player.tet.R;

import app.actions.ActionClickListener;
import app.actions.ChangeCoverClickListener;
import app.callbacks.OptionsClickListener;
import app.model.ThemeColor;
import app.model.Track;
import app.music.support.PlayQueueUtils;
import util.AppThemes;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.TrackViewHolder> {
    public Activity activity;
    public ArrayList<Track> tracks;
    public Function1<Object, Unit> onItemClick;
    /**
     * Stored for the listeners this adapter creates; it is never read inside this class.
     */
    public OptionsClickListener onOptionsClick;

    public TrackAdapter(Activity activity,
                        ArrayList<Track> tracks,
                        Function1<Object, Unit> onItemClick,
                        OptionsClickListener onOptionsClick) {
        this.activity = activity;
        this.tracks = tracks;
        this.onItemClick = onItemClick;
        this.onOptionsClick = onOptionsClick;
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        // getOrNull yields null for an out-of-range position, and the bind is then skipped.
        Track item = CollectionsKt.getOrNull(tracks, position);
        if (item != null) {
            try {
                String path = item.path;
                // The extension starts at the last dot of path. Title "Intro" with path
                // "/music/intro.mp3" gives "Intro.mp3".
                holder.titleView.setText(item.title + path.substring(path.lastIndexOf('.')));
            } catch (Exception e) {
                // Reached when path has no dot, where lastIndexOf returns -1 and substring throws,
                // or when path is null.
                holder.titleView.setText(item.title);
            }
            holder.durationView.setText(PlayQueueUtils.Companion.formatDuration(item.duration, false));
            holder.titleView.setTextColor(activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                    .getInt("text_color", activity.getResources().getColor(R.color.black)));

            // The options icon is white in night mode. Otherwise it takes the theme colour at the
            // "app_theme" index, default 0, which must be a valid index into getThemeColors().
            if (activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("night_mode", false)) {
                holder.optionView.setColorFilter(
                        ContextCompat.getColor(
                                activity,
                                R.color.white
                        )
                );
            } else {
                SharedPreferences preferences = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                // The list is untyped, so its entry is cast to ThemeColor where it is used.
                List themes = AppThemes.getThemeColors();
                int theme = preferences.getInt("app_theme", 0);
                holder.optionView.setColorFilter(
                        ContextCompat.getColor(
                                activity,
                                ((ThemeColor) themes.get(theme)).colorRes
                        )
                );
            }

            // Only a placeholder is set here. The crop and corner radius match the album rows.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_album_placeholder).transform(
                            new CenterCrop(), new RoundedCorners(
                                    (int) activity.getResources().getDimension(R.dimen._4sdp)
                            )
                    );

            // Every track row loads its coverArt. There is no file-path branch like the album rows
            // have.
            Glide.with(activity).load(item.coverArt).apply(options)
                    .into(holder.imageView);

            // New listeners are made on every bind, so the captured Track follows the row's data
            // after recycling.
            holder.itemView.setOnClickListener(new ChangeCoverClickListener(this, item, 1));

            holder.optionView.setOnClickListener(new ActionClickListener(this, item, holder, 1));
        }
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = activity.getLayoutInflater().inflate(R.layout.item_track,
                parent, false);
        return new TrackViewHolder(view);
    }

    /**
     * Looks up the four child views once per holder, so binds do not repeat the findViewById
     * calls.
     */
    public static final class TrackViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView durationView;
        public final ImageView imageView;
        public final ImageView optionView;

        public TrackViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.track_title);
            durationView = itemView.findViewById(R.id.track_duration);
            imageView = itemView.findViewById(R.id.track_image);
            optionView = itemView.findViewById(R.id.songs_option);
        }
    }
}
