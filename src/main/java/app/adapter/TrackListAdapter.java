/*
 * Binds a list of Track objects to RecyclerView rows in either a list or a grid layout, and can
 * mix small native ad rows in among them. The constructor picks a placeholder image from listType
 * and decides whether ads are shown. When they are, buildDisplayList copies trackList into
 * displayList with ad marker tracks inserted, and counting, view typing and binding all read
 * displayList instead. Track rows take colours and night mode from the "Prefs" shared preferences,
 * load cover art with Glide and attach click listeners that carry the bound Track. The removal
 * methods change trackList, rebuild displayList when ads are on and refresh the whole list.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.NativeAdManager;
import app.actions.TrackItemClickListener;
import config.AdConfig;
import app.listeners.TrackActionListener;
import app.model.ThemeColor;
import app.model.Track;
import app.music.support.PlayQueueUtils;
import app.solver.ListTypeMapper;
import util.AppThemes;

import com.bumptech.glide.Glide;
import com.musicplayer.mp3player.music.player.tet.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TrackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as the caller's own list, so removals made here change the caller's list too.
     */
    public ArrayList<Track> trackList;
    /**
     * Chooses the row layout over the grid cell and sets the ad interval to 7 rather than 9.
     */
    public boolean isList;
    public Activity activity;
    public int listType;
    public kotlin.jvm.functions.Function1<Object, kotlin.Unit> itemClick;
    public TrackActionListener arrowClickListener;
    /**
     * trackList with ad markers added. It is filled only while showAds is true.
     */
    public ArrayList<Track> displayList = new ArrayList<>();
    public boolean showAds = false;
    public int placeholderRes;

    /**
     * Ad slot (1 to 3) given to the next inserted marker. buildDisplayList resets it to 1.
     */
    public int adCycle = 1;
    /**
     * Only this loader is asked to load in the constructor, but all three are used for binding and
     * are destroyed in destroyAds.
     */
    public NativeAdManager firstAdLoader;
    public NativeAdManager secondAdLoader;
    public NativeAdManager thirdAdLoader;

    public TrackListAdapter(Activity activity, ArrayList<Track> baseTrackList, boolean isList, int listType,
                            kotlin.jvm.functions.Function1<Object, kotlin.Unit> itemClick, TrackActionListener onArrowClickListener) {
        placeholderRes = R.drawable.ic_music_place_holder;
        this.activity = activity;
        this.trackList = baseTrackList;
        this.isList = isList;
        this.listType = listType;
        this.itemClick = itemClick;
        this.arrowClickListener = onArrowClickListener;

        // Only the default case turns ads on. For example, case 2 uses the album placeholder and
        // never shows ads.
        switch (ListTypeMapper.toSwitchCase(this.listType)) {
            case 1:
                placeholderRes = R.drawable.ic_playlist_music_placeholder;
                break;

            case 2:
                placeholderRes = R.drawable.ic_album_placeholder;
                break;

            case 3:
            case 8:
                placeholderRes = R.drawable.ic_artist_placeholder;
                break;

            case 4:
            case 5:
            case 6:
            case 7:
                placeholderRes = R.drawable.ic_music_place_holder;
                break;

            default:
                placeholderRes = R.drawable.ic_music_place_holder;
                showAds = true;
                break;
        }

        // Ads need AdConfig.enableSmallNativeAdsInList and no isPremium. Otherwise showAds is cleared so that counting
        // and binding use trackList directly.
        if (showAds) {
            if (AdConfig.enableSmallNativeAdsInList && !AdConfig.isPremium) {
                // displayList must be built here, before RecyclerView asks for a count, because
                // getItemCount reads it for as long as showAds is true.
                buildDisplayList();
                Activity activity1 = this.activity;
                String firstUnitId = activity1.getResources().getString(R.string.admob_native_id_for_song_list);
                firstAdLoader = new NativeAdManager(activity1, firstUnitId);
                Activity activity2 = this.activity;
                String secondUnitId = activity2.getResources().getString(R.string.admob_native_id_for_song_list_2);
                secondAdLoader = new NativeAdManager(activity2, secondUnitId);
                Activity activity3 = this.activity;
                String thirdUnitId = activity3.getResources().getString(R.string.admob_native_id_for_song_list_3);
                thirdAdLoader = new NativeAdManager(activity3, thirdUnitId);
                NativeAdManager nativeAdManager = firstAdLoader;
                if (nativeAdManager != null) {
                    nativeAdManager.loadAd(new RefreshTrackListCallback(this));
                }
            } else {
                showAds = false;
            }
        }
    }

    /**
     * For callers that hold the list as a List (an ArrayList at run time) and a callback typed for
     * Track.
     */
    @SuppressWarnings("unchecked")
    public TrackListAdapter(Activity activity, List<Track> baseTrackList, boolean isList, int listType,
                            kotlin.jvm.functions.Function1 itemClick, TrackActionListener onArrowClickListener) {
        // The cast throws ClassCastException unless the list really is an ArrayList. The Function1
        // cast is not checked at run time.
        this(activity, (ArrayList<Track>) baseTrackList, isList, listType,
                (kotlin.jvm.functions.Function1<Object, kotlin.Unit>) itemClick, onArrowClickListener);
    }

    @Override
    public int getItemCount() {
        return showAds ? displayList.size() : trackList.size();
    }

    // View type 1 is a native ad row, 2 is a track row.
    @Override
    public int getItemViewType(int position) {
        if (!showAds) {
            return 2;
        }
        // Ad markers are recognised by isEnabled == 2, the value buildDisplayList gives them.
        return displayList.get(position).isEnabled == 2 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View adView = LayoutInflater.from(activity).inflate(R.layout.ads_native_admob_small, null);
            return new AdViewHolder(adView);
        }

        RecyclerView.ViewHolder trackViewHolder;
        // Both layouts are wrapped in TrackViewHolder. cardView is only touched in grid mode and
        // frameView only in grid mode.
        if (isList) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.track_single_row, parent, false);
            trackViewHolder = new TrackViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.track_single_row_in_grid, parent, false);
            trackViewHolder = new TrackViewHolder(view);
        }
        return trackViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Track track;
        if (showAds) {
            // getOrNull returns null for a position out of range, so a stale position binds
            // nothing instead of throwing.
            track = kotlin.collections.CollectionsKt.getOrNull(displayList, position);
            if (track == null) return;
        } else {
            track = kotlin.collections.CollectionsKt.getOrNull(trackList, position);
            if (track == null) return;
        }

        // On a marker, isVisible holds the slot (1 to 3) set by buildDisplayList, and it picks
        // which loader fills the row. If that loader is null, the row is left empty.
        if (track.isEnabled == 2) {
            switch (track.isVisible) {
                case 1:
                    NativeAdManager firstAdLoader = this.firstAdLoader;
                    if (firstAdLoader != null) {
                        firstAdLoader.bindNativeAd(holder);
                        break;
                    }
                    break;
                case 2:
                    NativeAdManager secondAdLoader = this.secondAdLoader;
                    if (secondAdLoader != null) {
                        secondAdLoader.bindAd(holder);
                        break;
                    }
                    break;
                case 3:
                    NativeAdManager thirdAdLoader = this.thirdAdLoader;
                    if (thirdAdLoader != null) {
                        thirdAdLoader.bindAd(holder);
                        break;
                    }
                    break;
            }
            return;
        }

        TrackViewHolder viewHolder = (TrackViewHolder) holder;
        Context context = this.activity;
        // text_color falls back to black. Title and subtitle share this one colour.
        SharedPreferences prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        int textColor = prefs.getInt("text_color", context.getResources().getColor(R.color.black));


        viewHolder.titleView.setTextColor(textColor);
        viewHolder.subtitleView.setTextColor(textColor);


        // In night mode, grid cards get the night card colour and the options icon is tinted
        // white. Otherwise cards are white and the icon takes the current theme colour.
        if (context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("night_mode", false)) {

            if (!isList) {
                CardView cardView = viewHolder.cardView;
                cardView.setCardBackgroundColor(this.activity.getResources().getColor(R.color.card_color_in_night_mod));

            }

            (viewHolder.optionView).setColorFilter(androidx.core.content.ContextCompat.getColor(this.activity, R.color.white));
        } else {

            if (!isList) {
                CardView cardView = viewHolder.cardView;
                cardView.setCardBackgroundColor(this.activity.getResources().getColor(R.color.white));


            }
            ImageView optionIcon = viewHolder.optionView;
            List themeList = AppThemes.getThemeColors();
            // The stored app_theme index is used directly into AppThemes.getThemeColors(), so it
            // must lie within that list's range.
            int activeThemeIndex = prefs.getInt("app_theme", 0);

            optionIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(context,
                    ((ThemeColor) themeList.get(activeThemeIndex)).color));

        }

        // Appends the file extension from path to the title, so title "Song" with path
        // "/music/Song.mp3" shows "Song.mp3". A path without a '.' gives lastIndexOf -1, substring
        // throws, and the catch shows the title alone. A null path also ends there.
        try {
            TextView titleView = viewHolder.titleView;
            String title = track.title;
            String path = track.path;
            int indexOf = path.lastIndexOf('.');
            String substring = path.substring(indexOf);
            titleView.setText(title + substring);
        } catch (Exception e) {
            viewHolder.titleView.setText(track.title);
        }
        // A subtitle appears only for listType 1. It depends on the shared Track.sortMode: 16
        // shows duration, 32 artist, 64 album, 128 date added, 256 size. Any other mode hides it.
        if (listType == 1) {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            switch (Track.sortMode) {
                case 16:
                    viewHolder.subtitleView.setText(PlayQueueUtils.companion.formatDuration(track.duration, false));
                    break;
                case 32:
                    viewHolder.subtitleView.setText(track.artist);
                    break;
                case 64:
                    viewHolder.subtitleView.setText(track.album);
                    break;
                case 128:
                    TextView subtitle = viewHolder.subtitleView;
                    // timeAdded is multiplied by 1000 because Date expects milliseconds, so it is
                    // read as seconds. The month name follows the default locale.
                    subtitle.setText(new SimpleDateFormat("dd-MMM-yyyy").format(new Date(track.timeAdded * 1000)).toString());
                    break;
                case 256:
                    TextView sizeText = viewHolder.subtitleView;
                    // Integer division truncates. For example, 1572864 bytes lies between mb and
                    // gb and shows "1 MB", and 500 bytes falls through to "500 Bytes".
                    long sizeBytes = track.size;
                    long kb = 1024;
                    long mb = kb * 1024;
                    long gb = mb * kb;
                    long tb = kb * gb;
                    sizeText.setText(
                            (kb <= sizeBytes && sizeBytes < mb) ? (sizeBytes / kb) + " KB" :
                                    (mb <= sizeBytes && sizeBytes < gb) ? (sizeBytes / mb) + " MB" :
                                            (gb <= sizeBytes && sizeBytes < tb) ? (sizeBytes / gb) + " GB" :
                                                    sizeBytes >= tb ? (sizeBytes / tb) + " TB" :
                                                            sizeBytes + " Bytes"
                    );
                    break;
                default:
                    viewHolder.subtitleView.setText("");
                    viewHolder.subtitleView.setVisibility(View.GONE);
                    break;
            }
        } else {
            viewHolder.subtitleView.setVisibility(View.GONE);
        }




        // Both the loading image and the error image are the placeholder chosen in the
        // constructor. The cover is centre-cropped, then its corners are rounded by the _4sdp
        // dimension.
        com.bumptech.glide.request.BaseRequestOptions<?> options = ((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().error(placeholderRes).placeholder(placeholderRes))
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners((int) this.activity.getResources().getDimension(R.dimen._4sdp)));
        com.bumptech.glide.request.RequestOptions requestOptions = (com.bumptech.glide.request.RequestOptions) options;
        Glide.with(this.activity).load(track.coverArt).apply(requestOptions).into(viewHolder.imageView);


        // List rows take clicks on the whole item, while grid cells take them only on frameView,
        // through ui.handlers.TrackClickListener with an extra argument of 1.
        if (isList) {
            holder.itemView.setOnClickListener(new TrackClickListener(this, track));

        } else {

            View view = viewHolder.frameView;
            // findViewById returns null when the layout has no R.id.track_frame, so the listener
            // is set only if the view exists.
            if (view != null) {
                view.setOnClickListener(new ui.handlers.TrackClickListener(this, track, 1));
            }
        }


        // The options icon gets its listener in both layouts, whatever the click wiring above.
        viewHolder.optionView.setOnClickListener(new TrackItemClickListener(holder, this, track, 1));

    }

    // Inserts an ad placeholder every 7 (list) or 9 (grid) tracks, cycling through the three ad slots.
    public final void buildDisplayList() {
        // Example: with isList and 15 tracks, markers go before the tracks at indices 7 and 14 and
        // take slots 1 and 2, giving 17 rows. No marker ever comes before the first track or after
        // the last one. Starting adCycle at 1 again means every rebuild hands out slots from 1.
        adCycle = 1;
        displayList.clear();

        int size = trackList.size();
        for (int i = 0; i < size; i++) {

            int interval = isList ? 7 : 9;

            if (i != 0 && i % interval == 0) {
                // An empty Track whose only meaning comes from isEnabled = 2 and isVisible = slot.
                Track adTrack = new Track(0L, 0L, "", "", "", 0, "", "", 0, 0, "", "", 0L, 0);
                adTrack.isEnabled = 2;
                adTrack.isVisible = adCycle;
                displayList.add(adTrack);


                switch (adCycle) {
                    case 1:
                        adCycle = 2;
                        break;
                    case 2:
                        adCycle = 3;
                        break;
                    case 3:
                        adCycle = 1;
                        break;
                }
            }

            displayList.add(trackList.get(i));
        }
    }

    /**
     * Removes only the first track with a matching mediaStoreId. If nothing matches, the list is
     * left alone but still refreshed. The returned count includes ad rows when ads are on.
     */
    public final int removeTrackById(long trackId) {
        int size = trackList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            if (trackId != trackList.get(i).mediaStoreId) {
                i++;
            } else {
                trackList.remove(i);
                // Breaking straight after the removal keeps the loop from using the now-stale
                // size.
                break;
            }
        }
        if (showAds) {
            buildDisplayList();
        }
        notifyDataSetChanged();
        return showAds ? displayList.size() : trackList.size();
    }

    /**
     * Works like removeTrackById but matches on path, which must not be null because equals is
     * called on it. It returns the track count without ad rows even when ads are shown.
     */
    public final int removeTrackByPath(String path) {
        int size = trackList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            if (!path.equals(trackList.get(i).path)) {
                i++;
            } else {
                trackList.remove(i);
                break;
            }
        }
        if (showAds) {
            buildDisplayList();
        }
        notifyDataSetChanged();
        return trackList.size();
    }

    /**
     * Removes each of the given tracks (matched by mediaStoreId, as removeTrackById does) and
     * returns the number of tracks left, without ad rows.
     */
    public final int removeTracks(List<Track> tracks) {
        // Each call rebuilds displayList and notifies the view, so removing n tracks rebuilds the
        // list n times.
        for (Track track : tracks) {
            removeTrackById(track.mediaStoreId);
        }
        return trackList.size();
    }

    /**
     * Loaders are destroyed only when ads were set up, but the notify runs either way so that
     * visible rows rebind.
     */
    public final void destroyAds() {
        if (showAds) {
            NativeAdManager firstLoader = firstAdLoader;
            if (firstLoader != null) {
                firstLoader.destroy();
            }
            NativeAdManager secondLoader = secondAdLoader;
            if (secondLoader != null) {
                secondLoader.destroy();
            }
            NativeAdManager thirdLoader = thirdAdLoader;
            if (thirdLoader != null) {
                thirdLoader.destroy();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Needs no view lookups, because the ad loader binds straight into the holder.
     */
    public static final class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Casts the row's views once. cardView may be null in the list layout, since it is read only
     * in grid mode.
     */
    public static final class TrackViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final View frameView;
        public final ImageView imageView;
        public final ImageView optionView;
        public final TextView subtitleView;
        public final TextView titleView;

        public TrackViewHolder(View view) {
            super(view);
            View titleView = view.findViewById(R.id.track_title);
            this.titleView = (TextView) titleView;
            View subtitleView = view.findViewById(R.id.track_dec);
            this.subtitleView = (TextView) subtitleView;
            View imageView = view.findViewById(R.id.track_image);
            this.imageView = (ImageView) imageView;
            View optionView = view.findViewById(R.id.songs_option);
            this.optionView = (ImageView) optionView;
            this.cardView = (CardView) view.findViewById(R.id.track_frame_card);
            this.frameView = view.findViewById(R.id.track_frame);
        }
    }
}
