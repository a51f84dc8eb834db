/*
 * Binds a list of Artist rows into a RecyclerView. Each row shows the title, one combined album
 * and track count line, and the album artwork loaded with Glide. Text colours are read from the
 * "Prefs" shared preferences on every bind. Taps on the row and on its option icon go through
 * ActionClickListener and ArtistOptionClickListener to the two constructor callbacks, each of
 * which receives the bound Artist.
 */
package app.adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.model.Artist;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder> {

    public Activity activity;

    public ArrayList<Artist> artists;

    /**
     * Called with the Artist when its row is tapped; reached through ActionClickListener with
     * action 0.
     */
    public Function1<Object, Unit> onArtistClick;

    /**
     * Called with the Artist when the row's option icon is tapped.
     */
    public Function1<Object, Unit> onArtistOptionClick;

    /**
     * Base content URI for album art; each row appends its albumArtId to it.
     */
    public final Uri artworkUri;

    public static final class ArtistViewHolder extends RecyclerView.ViewHolder {

        public final TextView albumsTracks;

        public final TextView title;

        public final ImageView image;

        public final ImageView option;

        public ArtistViewHolder(View view) {
            super(view);
            View albumsTracksView = view.findViewById(R.id.artist_albums_tracks);
            Intrinsics.checkNotNullExpressionValue(albumsTracksView, "itemView.findViewById(R.id.artist_albums_tracks)");
            this.albumsTracks = (TextView) albumsTracksView;
            View titleView = view.findViewById(R.id.artist_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.artist_title)");
            this.title = (TextView) titleView;
            View imageView = view.findViewById(R.id.artist_image);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.artist_image)");
            this.image = (ImageView) imageView;
            View optionView = view.findViewById(R.id.artist_option);
            Intrinsics.checkNotNullExpressionValue(optionView, "itemView.findViewById(R.id.artist_option)");
            this.option = (ImageView) optionView;
        }
    }

    public ArtistAdapter(Activity activity, ArrayList<Artist> artists, Function1<Object, Unit> onArtistClick, Function1<Object, Unit> onArtistOptionClick) {
        this.activity = activity;
        this.artists = artists;
        this.onArtistClick = onArtistClick;
        this.onArtistOptionClick = onArtistOptionClick;
        Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
        this.artworkUri = artworkUri;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The count follows the live list, so changes to artists show only after the adapter is
        // notified.
        return this.artists.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ArtistViewHolder viewHolder, int position) {
        ArtistViewHolder holder = viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getOrNull returns null for a position outside the list, and in that case the holder
        // keeps whatever it showed before.
        Artist artist = CollectionsKt.getOrNull(this.artists, position);
        if (artist != null) {
            TextView titleView = holder.title;
            Activity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "context");
            // Read on every bind: text_color from the private "Prefs" file, defaulting to the
            // black colour resource when unset.
            titleView.setTextColor(activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("text_color", activity.getResources().getColor(R.color.black)));
            TextView albumsTracksView = holder.albumsTracks;
            Activity context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            albumsTracksView.setTextColor(context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("sub_text_color", context.getResources().getColor(R.color.sub_heading)));
            holder.title.setText(artist.title);
            // Only counts above 1 take the plural string, so 0 and 1 both read as singular, e.g.
            // "1 album".
            if (artist.albumCnt > 1) {
                holder.albumsTracks.setText(artist.albumCnt + " " + this.activity.getResources().getString(R.string.albums));
            } else {
                holder.albumsTracks.setText(artist.albumCnt + " " + this.activity.getResources().getString(R.string.album));
            }
            // Appends to the text set just above, so the album part must be set first. For
            // example, 3 albums and 12 tracks give "3 albums - 12 tracks".
            if (artist.trackCnt > 1) {
                holder.albumsTracks.setText(holder.albumsTracks.getText() + " - " + artist.trackCnt + ' ' + this.activity.getResources().getString(R.string.tracks));
            } else {
                holder.albumsTracks.setText(holder.albumsTracks.getText() + " - " + artist.trackCnt + ' ' + this.activity.getResources().getString(R.string.track));
            }
            Uri withAppendedId = ContentUris.withAppendedId(this.artworkUri, artist.albumArtId);
            Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(artworkUri, artist.albumArtId)");
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_artist_placeholder);
            requestOptions.placeholder(R.drawable.ic_artist_placeholder);
            // Center crop runs before the rounded corners, so the corners are cut from the already
            // cropped image. The radius is the _3sdp dimension converted to pixels.
            BaseRequestOptions<?> transformed = requestOptions.transform(new CenterCrop(), new RoundedCorners((int) this.activity.getResources().getDimension(R.dimen._3sdp)));
            Intrinsics.checkNotNullExpressionValue(transformed, "RequestOptions()\n       \u2026          )\n            )");
            // The placeholder drawable shows while the art loads. Glide ties the request to the
            // activity's lifecycle.
            Glide.with(this.activity).asDrawable().load(withAppendedId).apply((RequestOptions) transformed).into(holder.image);
            // Listeners are set again on every bind, so a recycled row reports its current artist
            // rather than an earlier one.
            holder.itemView.setOnClickListener(new ActionClickListener(this, artist, 0));
            holder.option.setOnClickListener(new ArtistOptionClickListener(this, artist));
            View view = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = PlayerUtilsKt.inflateView(parent, "parent", R.layout.fragment_artists_single_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ArtistViewHolder(view);
    }
}
