/*
 * Lists genres in a RecyclerView, one row per Genre, showing its title, a song count and a cover
 * image taken from the genre's first song. Text colors come from the "Prefs" shared preferences on
 * every bind. Glide loads the image into a rounded, center-cropped slot. A row click passes the
 * bound Genre to the callback given to the constructor.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

import app.model.Genre;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GenreAdapter extends RecyclerView.Adapter {
   
    public Activity activity;
    public ArrayList<Genre> genres;
    /**
     * Receives the clicked Genre through GenreClickListener.
     */
    public Function1<Object, Unit> callback;

    public GenreAdapter(Activity activity, ArrayList<Genre> genres, Function1<Object, Unit> callback) {
        this.activity = activity;
        this.genres = genres;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return this.genres.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The adapter has a single view type, so every holder here was created as a
        // GenreViewHolder.
        GenreAdapter.GenreViewHolder holder = (GenreAdapter.GenreViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // For a position past the end, getOrNull gives null and nothing in the row is bound.
        Genre genre = CollectionsKt.getOrNull(this.genres, position);
        if (genre != null) {
            GenreAdapter.GenreViewHolder titleHolder = holder;
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
            titleHolder.titleText.setTextColor(prefs.getInt("text_color", context.getResources().getColor(R.color.black)));
            holder = (GenreAdapter.GenreViewHolder)viewHolder;
            context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
            // The song count text falls back to the sub-heading color when "sub_text_color" is
            // unset.
            holder.songCountText.setTextColor(prefs.getInt("sub_text_color", context.getResources().getColor(R.color.sub_heading)));
            holder.titleText.setText(genre.title);
            // A count of 0 or 1 uses the singular string, e.g. "1 song" and also "0 song". Counts
            // of 2 or more use the plural, e.g. "7 songs".
            if (genre.songList.size() <= 1) {
                holder.songCountText.setText(genre.songList.size() + " " + this.activity.getResources().getString(R.string.song));
            } else {
                holder.songCountText.setText(genre.songList.size() + " " + this.activity.getResources().getString(R.string.songs));
            }

            // The placeholder drawable is shown while Glide loads the cover.
            RequestOptions requestOptions = (RequestOptions)(new RequestOptions()).placeholder(R.drawable.ic_music_place_holder);
            // getDimension returns pixels as a float, and the cast drops the fraction, e.g. 10.5
            // becomes 10.
            int radius = (int)this.activity.getResources().getDimension(R.dimen._4sdp);
            // Transformations run in order: the image is first cropped to fill the target, then
            // the cropped bitmap's corners are rounded.
            BaseRequestOptions<?> transformed = requestOptions.transform(new CenterCrop(), new RoundedCorners(radius));
            Intrinsics.checkNotNullExpressionValue(transformed, "RequestOptions()\n       …          )\n            )");
            requestOptions = (RequestOptions)transformed;
            String artPath;
            // The first song's cover art stands for the whole genre. A genre with no songs passes
            // an empty path.
            if (!genre.songList.isEmpty()) {
                artPath = genre.songList.get(0).coverArt;
            } else {
                artPath = "";
            }

            Glide.with(this.activity).load(artPath).apply(requestOptions).into(holder.coverImage);
            // A new listener is made on each bind so that it carries the Genre now at this
            // position.
            holder.itemView.setOnClickListener(new GenreClickListener(this, genre));
            Intrinsics.checkNotNullExpressionValue(holder.itemView, "holder.itemView");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = PlayerUtilsKt.inflateView(parent, "parent", R.layout.fragment_genres_single_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GenreAdapter.GenreViewHolder(view);
    }

    /**
     * Caches the cover, title and count views of a genre row, looked up once per holder.
     */
    public static final class GenreViewHolder extends RecyclerView.ViewHolder {
        public final ImageView coverImage;
        public final TextView titleText;
        public final TextView songCountText;

        public GenreViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.song_count);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.song_count)");
            this.songCountText = (TextView)view;
            view = itemView.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.title)");
            this.titleText = (TextView)view;
            view = itemView.findViewById(R.id.image);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.image)");
            this.coverImage = (ImageView)view;
        }
    }
}
