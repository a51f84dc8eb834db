/*
 * Function1 called with the playlist the user picked. It dismisses the sheet and saves the
 * captured tracks into that playlist through SaveTracksToPlaylistTask on
 * MediaUtils.runOffMainThread.
 */
package app.actions;

import android.app.Activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.model.Playlist;
import app.model.Track;
import app.music.support.MediaUtils;

public final class PlaylistSelectedHandler extends Lambda implements Function1 {
    public final BottomSheetDialog sheet;
    public final ArrayList<Track> tracks;
    public final Activity activity;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The argument arrives as Object; anything other than a Playlist throws
        // ClassCastException.
        Playlist playlist = (Playlist) it;
        sheet.dismiss();
        MediaUtils.runOffMainThread(new SaveTracksToPlaylistTask(tracks, activity, playlist));
        return Unit.INSTANCE;
    }

    public PlaylistSelectedHandler(BottomSheetDialog sheet, ArrayList<Track> tracks, Activity activity) {
        super(1);
        this.sheet = sheet;
        this.tracks = tracks;
        this.activity = activity;
    }
}
