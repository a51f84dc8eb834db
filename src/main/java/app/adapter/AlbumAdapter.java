/*
 * Binds a list of Album entries into RecyclerView rows, filling the title, track count and cover
 * image and setting two click targets on every bind. Text colours are reread from the "Prefs"
 * shared preferences on each bind, so a stored colour change appears on the next rebind. Clicks
 * are not handled here. Each bind attaches new AlbumPlayClickListener and AlbumOptionClickListener
 * objects that capture the bound Album and pass it to onItemClick or onOptionsClick. The
 * constructor stores the albums list by reference, so a caller that changes it must notify the
 * adapter.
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

import app.model.Album;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;

public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    public Activity context;
    public ArrayList<Album> albums;
    public Function1<Object, Unit> onItemClick;
    public Function1<Object, Unit> onOptionsClick;

    public AlbumAdapter(
            Activity context,
            ArrayList<Album> albums,
            Function1<Object, Unit> onItemClick,
            Function1<Object, Unit> onOptionsClick
    ) {
        this.context = context;
        this.albums = albums;
        this.onItemClick = onItemClick;
        this.onOptionsClick = onOptionsClick;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        // getOrNull returns null for an out-of-range position instead of throwing. The holder then
        // keeps whatever it showed before.
        Album item = CollectionsKt.getOrNull(albums, position);
        if (item != null) {

            holder.titleView.setTextColor(context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                    .getInt("text_color", context.getResources().getColor(R.color.black)));
            holder.tracksView.setTextColor(context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                    .getInt("sub_text_color", context.getResources().getColor(R.color.sub_heading)));

            holder.titleView.setText(item.title);
            // The plural form is chosen by trackCnt, and the same number fills the format
            // argument. In English, 1 picks the singular string and 12 the plural one.
            holder.tracksView.setText(
                    context.getResources().getQuantityString(R.plurals.tracks_plural, item.trackCnt, item.trackCnt));

            // Placeholder and error share one drawable, so a cover that is still loading looks the
            // same as one that failed. The crop runs before the corner rounding.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_album_placeholder)
                    .error(R.drawable.ic_album_placeholder)
                    .transform(
                            new CenterCrop(),
                            new RoundedCorners((int) context.getResources().getDimension(R.dimen._4sdp))
                    );

            // An empty imagePath loads the album's own coverArt. Any other value is opened as a
            // File and decoded as a bitmap instead.
            if ("".equals(item.imagePath)) {
                Glide.with(context).load(item.coverArt).apply(options)
                        .into(holder.imageView);
            } else {
                RequestManager requestManager = Glide.with(context);
                File f = new File(item.imagePath);
                requestManager.asBitmap().load(f)
                        .apply(options)
                        .into(holder.imageView);
            }

            // New listeners are made on every bind, so after a row is recycled the captured Album
            // matches the row's current data.
            holder.itemView.setOnClickListener(new AlbumPlayClickListener(this, item));

            holder.optionView.setOnClickListener(new AlbumOptionClickListener(this, item));
        }
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. parent is still passed
        // so the row's layout parameters are resolved against it.
        View view = PlayerUtilsKt.inflateView(parent, "parent", R.layout.fragment_albums_single_row, parent, false);
        return new AlbumViewHolder(view);
    }

    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final TextView tracksView;
        public final TextView titleView;
        public final ImageView imageView;
        public final ImageView optionView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            tracksView = itemView.findViewById(R.id.album_tracks);
            titleView = itemView.findViewById(R.id.album_title);
            imageView = itemView.findViewById(R.id.album_image);
            optionView = itemView.findViewById(R.id.album_option);
        }
    }
}
