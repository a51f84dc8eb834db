package app.actions;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.sr.musicplayer.db.SRDatabase;

import java.util.ArrayList;

import app.model.Playlist;
import app.model.Track;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class CreatePlaylistTask extends Lambda implements Function0 {
    public final Activity activity;
    public final Dialog dialog;
    public final boolean isNewPlaylist;
    public final Playlist playlist;
    public final EditText nameEdit;
    public final ArrayList<Track> tracks;
    public final Track track;

    public CreatePlaylistTask(boolean z, Playlist playlist2, EditText editText, Activity activity2, Dialog dialog2, Track track2, ArrayList<Track> arrayList) {
        super(0);
        this.isNewPlaylist = z;
        this.playlist = playlist2;
        this.nameEdit = editText;
        this.activity = activity2;
        this.dialog = dialog2;
        this.track = track2;
        this.tracks = arrayList;
    }

    @Override
    public Object invoke() {
        if (this.isNewPlaylist) {
            Playlist playlist2 = this.playlist;
            if (playlist2 != null) {
                playlist2.setTitle(StringsKt.trim(this.nameEdit.getText().toString()).toString());
            }
            Intrinsics.checkNotNull(this.playlist);
            SRDatabase.Companion.getInstance(this.activity).genreDao().delete(this.playlist);
            this.dialog.dismiss();
            Activity activity2 = this.activity;
            activity2.runOnUiThread(new PlaylistRenamedRunnable(activity2));
        } else {
            Playlist findByName = SRDatabase.Companion.getInstance(this.activity).genreDao().findByName(StringsKt.trim(this.nameEdit.getText().toString()).toString());
            // A match counts as existing only when its id is not -1.
            if ((findByName == null || findByName.id == -1) ? false : true) {
                Activity activity3 = this.activity;
                activity3.runOnUiThread(new PlaylistNameErrorRunnable(activity3, 0));
            } else {
                Playlist playlist3 = new Playlist();
                playlist3.setTitle(StringsKt.trim(this.nameEdit.getText().toString()).toString());
                Ref.LongRef longRef = new Ref.LongRef();
                // The id returned by insert goes into the holder for AddTracksToPlaylistRunnable,
                // which runs on the UI thread after the dialog closes.
                longRef.element = SRDatabase.Companion.getInstance(this.activity).genreDao().insert(playlist3);
                this.dialog.dismiss();
                Activity activity4 = this.activity;
                Track track2 = this.track;
                ArrayList<Track> arrayList = this.tracks;
                activity4.runOnUiThread(new AddTracksToPlaylistRunnable(activity4, track2, arrayList, longRef));
            }
        }
        return Unit.INSTANCE;
    }
}
