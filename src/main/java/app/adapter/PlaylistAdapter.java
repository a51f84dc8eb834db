/*
 * Binds Playlist entries into RecyclerView rows that show a title, a track count and an image read
 * from each playlist's imagePath. Like the album rows, it rereads text colours from the "Prefs"
 * preferences on every bind. Row taps go to DialogActionClickListener and option taps to
 * PlaylistItemClickListener. Both are built with this adapter and a final argument of 1. This
 * class never invokes onItemClick or onOptionsClick itself.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.musicplayer.mp3player.music.player.tet.R;

import app.actions.DialogActionClickListener;
import app.actions.PlaylistItemClickListener;
import app.callbacks.PlaylistOptionsCallback;
import app.model.Playlist;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;

public final class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {
    public Activity context;
    public ArrayList<Playlist> playlists;
    public Function1<Object, Unit> onItemClick;
    public PlaylistOptionsCallback onOptionsClick;

    public PlaylistAdapter(Activity context, ArrayList<Playlist> playlists, Function1<Object, Unit> onItemClick, PlaylistOptionsCallback onOptionsClick) {
        this.context = context;
        this.playlists = playlists;
        this.onItemClick = onItemClick;
        this.onOptionsClick = onOptionsClick;
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        // getOrNull yields null for an out-of-range position, and the bind is then skipped
        // entirely.
        Playlist item = CollectionsKt.getOrNull(playlists, position);
        if (item != null) {
            // Falls back to the black and sub_heading colour resources when no custom colour is
            // stored.
            holder.titleView.setTextColor(context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                    .getInt("text_color", context.getResources().getColor(R.color.black)));
            holder.tracksView.setTextColor(context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                    .getInt("sub_text_color", context.getResources().getColor(R.color.sub_heading)));

            holder.titleView.setText(item.title);
            // The count is shown as a bare number, with none of the plural wording the album rows
            // use.
            holder.tracksView.setText(String.valueOf(item.trackCount));

            // The row listener receives the Playlist itself, while the options listener receives
            // the holder instead of the item.
            holder.itemView.setOnClickListener(new DialogActionClickListener(this, item, 1));
            holder.optionsView.setOnClickListener(new PlaylistItemClickListener(this, holder, 1));

            // Placeholder and error use the same playlist drawable, cropped and then rounded by
            // the same corner radius as the album rows.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_playlist_music_placeholder)
                    .error(R.drawable.ic_playlist_music_placeholder)
                    .transform(
                            new CenterCrop(),
                            new RoundedCorners((int) context.getResources().getDimension(R.dimen._4sdp))
                    );

            // There is no empty-path branch here. The image always comes from a File built from
            // imagePath.
            RequestManager requestManager = Glide.with(context);
            // playlists.get(position) is the same element as item, since getOrNull already
            // returned it for this position.
            File f = new File(playlists.get(position).imagePath);
            requestManager.asBitmap().load(f)
                    .apply(options)
                    .into(holder.imageView);
        }
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to parent itself.
        View view = PlayerUtilsKt.inflateView(parent, "parent", R.layout.fragment_playlists_single_row, parent, false);
        return new PlaylistViewHolder(view);
    }

    public static final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView tracksView;
        public final ImageView optionsView;
        public final ImageView imageView;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.playlist_title);
            tracksView = itemView.findViewById(R.id.playlist_tracks);
            optionsView = itemView.findViewById(R.id.playlist_options);
            imageView = itemView.findViewById(R.id.playlist_image);
        }
    }
}
