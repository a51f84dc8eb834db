/*
 * Shares the current track's audio file from the player screen. The file path is turned into a
 * content URI through the app's FileProvider, wrapped in a send intent with a short recommendation
 * text, and offered through a system chooser.
 */
package ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;
import app.model.Track;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import kotlin.text.StringsKt;

import java.io.File;

public final class ShareTrackListener implements View.OnClickListener {
    public final CurrentTrackActivity activity;
    public final Track track;

    public ShareTrackListener(final CurrentTrackActivity activity, final Track track) {
        this.activity = activity;
        this.track = track;
    }

    @Override
    public final void onClick(final View view) {
        final CurrentTrackActivity currentTrackActivity = this.activity;
        final Track track = this.track;
        Intrinsics.checkNotNullParameter(currentTrackActivity, "this$0");
        Intrinsics.checkNotNullParameter(track, "$track");
        // The authority must match a FileProvider declared in the manifest, and the path must fall
        // under its configured paths, or getUriForFile throws IllegalArgumentException.
        final Uri uri = FileProvider.getUriForFile(currentTrackActivity, "com.musicplayer.mp3player.music.player.tet.fileprovider", new File(track.path));
        final Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("audio/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        // trimIndent drops the trailing whitespace-only line, so the text ends with the link.
        intent.putExtra("android.intent.extra.TEXT", StringsKt.trimIndent("Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.musicplayer.mp3player.music.player.tet\n                   "));
        // These grants let the receiving app open the content URI without holding its own storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        currentTrackActivity.startActivity(Intent.createChooser(intent, currentTrackActivity.getResources().getString(R.string.share_with)));
    }
}
