/*
 * Builds and shows the bottom-sheet options menu for one artist, as a one-argument Kotlin function
 * held by ArtistsFragment. Each call inflates a fresh sheet and tints it from the "night_mode"
 * flag in the "Prefs" preferences. It then starts LoadArtistMenuTask off the main thread with the
 * four action TextViews and the dialog. Finally it sets the title and shows the dialog on the
 * calling thread.
 */
package app.library;
import kotlin.jvm.functions.Function0;


import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;

import app.model.Artist;
import app.actions.LoadArtistMenuTask;
import app.music.support.MediaUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Lambda(1) marks arity one; invoke receives an untyped Object that must be an Artist, or the cast
 * throws ClassCastException.
 */
public final class ArtistOptionsHandler extends Lambda implements Function1 {
    /**
     * Host fragment whose activity supplies the context, inflater and preferences; requireActivity
     * throws if invoke runs while the fragment is detached.
     */
    public final ArtistsFragment fragment;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        FragmentActivity activity = this.fragment.requireActivity();
        Artist artist = (Artist) it;
        // A new dialog and view tree are made on each call; nothing is reused between invocations.
        BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
        bottomSheet.setDismissWithAnimation(true);
        View sheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_artist_options, null);
        TextView artistTitle = (TextView) sheetView.findViewById(R.id.artist_title);
        TextView playView = (TextView) sheetView.findViewById(R.id.play);
        TextView playNextView = (TextView) sheetView.findViewById(R.id.play_next);
        TextView addToPlaylistView = (TextView) sheetView.findViewById(R.id.add_to_playlist);
        TextView addToQueueView = (TextView) sheetView.findViewById(R.id.add_to_queue);
        View dividerView = sheetView.findViewById(R.id.divider);
        View bottomSheetView = sheetView.findViewById(R.id.bottom_sheet);
        ImageView playNextIcon = (ImageView) sheetView.findViewById(R.id.play_next_icon);
        ImageView addToPlaylistIcon = (ImageView) sheetView.findViewById(R.id.add_to_playlist_icon);
        ImageView addToQueueIcon = (ImageView) sheetView.findViewById(R.id.add_to_queue_icon);
        ImageView playIcon = (ImageView) sheetView.findViewById(R.id.play_icon);
        // Night mode turns the divider and all four icons white and gives the sheet the
        // bottom_sheet_color resource; otherwise only the sheet background is set, to white.
        if (activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("night_mode", false)) {
            dividerView.setBackgroundColor(Color.WHITE);
            Intrinsics.checkNotNullExpressionValue(playNextIcon, "playNextIcon");
            playNextIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            Intrinsics.checkNotNullExpressionValue(addToPlaylistIcon, "addToPlaylistIcon");
            addToPlaylistIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            Intrinsics.checkNotNullExpressionValue(addToQueueIcon, "addToQueueIcon");
            addToQueueIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            Intrinsics.checkNotNullExpressionValue(playIcon, "playIcon");
            playIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            bottomSheetView.setBackgroundColor(activity.getResources().getColor(R.color.bottom_sheet_color));
        } else {
            bottomSheetView.setBackgroundColor(Color.WHITE);
        }
        // The task starts before setContentView and show, so its work on the passed views and
        // dialog may overlap with the sheet appearing.
        MediaUtils.runOffMainThread(new LoadArtistMenuTask(activity, artist, playView, playNextView, addToQueueView, addToPlaylistView, bottomSheet));
        artistTitle.setText(artist.title);
        bottomSheet.setContentView(sheetView);
        bottomSheet.show();
        return Unit.INSTANCE;
    }

    public ArtistOptionsHandler(ArtistsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
