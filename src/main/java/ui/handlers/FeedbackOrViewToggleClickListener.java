/*
 * Click handler whose id picks one of two modes. Mode 0 reads five feedback checkboxes on a
 * NewFeatureActivity, builds a bulleted text from the checked ones, and hands it to a mail app
 * through a VIEW intent with a mailto URI; if nothing is checked it shows a toast instead. Other
 * ids switch a SongsFragment's track list between a linear list and a 3-column grid, update the
 * toggle icon and label, and then ask the fragment to refresh in the new mode. A missing adapter
 * or an empty track list shows a toast and changes nothing.
 */
package ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.NewFeatureActivity;
import com.sr.musicplayer.srviews.SRTextView;

import app.adapter.TrackListAdapter;
import app.library.SongsGridSpanSizeLookup;
import app.library.SongsFragment;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackOrViewToggleClickListener implements View.OnClickListener {
    // 0 sends feedback, any other value switches the track list layout
    public final int id;
    public final Object target;

    public FeedbackOrViewToggleClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Both flags start true and are only ever cleared, each inside its own branch.
        boolean isEmpty = true;
        boolean hasTracks = true;
        switch (this.id) {
            case 0:
                NewFeatureActivity self = (NewFeatureActivity) this.target;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // Every bullet after the first gets a newline before it, so when the audio-problem
                // box is unchecked the text starts with a line break.
                StringBuilder stringBuilder = new StringBuilder();
                if (((CheckBox) self.findCachedView(R.id.audio_problem_checkbox)).isChecked()) {
                    stringBuilder.append("• Audio Problem");
                }
                if (((CheckBox) self.findCachedView(R.id.save_formate_checkbox)).isChecked()) {
                    stringBuilder.append("\n");
                    stringBuilder.append("• Save Formate");
                }
                if (((CheckBox) self.findCachedView(R.id.quality_related_checkbox)).isChecked()) {
                    stringBuilder.append("\n");
                    stringBuilder.append("• Quality Related");
                }
                if (((CheckBox) self.findCachedView(R.id.app_crash_checkbox)).isChecked()) {
                    stringBuilder.append("\n");
                    stringBuilder.append("• App Crash");
                }
                // The free-text field is added only when the other-issues box is checked, and it
                // is trimmed at both ends, so "  noise  " becomes "noise".
                if (((CheckBox) self.findCachedView(R.id.other_issue_check_box)).isChecked()) {
                    stringBuilder.append("\n");
                    stringBuilder.append("• Other Issues");
                    stringBuilder.append("\n");
                    stringBuilder.append(StringsKt.trim(((EditText) self.findCachedView(R.id.new_feature_edit_text)).getText().toString()).toString());
                }
                String text = stringBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(text, "stringBuilder.toString()");
                // Each checked box appends a bullet, so the text is empty only when no box was
                // checked.
                if (text.length() != 0) {
                    isEmpty = false;
                }
                if (isEmpty) {
                    Toast.makeText(self, self.getResources().getString(R.string.select_any_checkbox_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The subject and body go in as standard extras, and the body is rebuilt from the
                // same builder, so it equals text.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mailto:feedback@mail.example"));
                // NEW_TASK lets the mail app start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("android.intent.extra.SUBJECT", "New Features");
                intent.putExtra("android.intent.extra.TEXT", stringBuilder.toString());
                self.startActivity(intent);
                return;
            default:
                SongsFragment fragment = (SongsFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TrackListAdapter trackListAdapter = fragment.adapter;
                // A null adapter is treated the same as an empty track list, and both lead to the
                // toast below.
                if (trackListAdapter == null || trackListAdapter.trackList.isEmpty()) {
                    hasTracks = false;
                }
                if (hasTracks) {
                    // Each click alternates the layout. A true isListView switches to a 3-column
                    // grid and clears the flag, and a false one switches to a linear list and sets
                    // it.
                    if (fragment.isListView) {
                        fragment.isListView = false;
                        ((ImageView) fragment.findCachedView(R.id.list_view_icon)).setImageResource(R.drawable.ic_grid_view);
                        ((SRTextView) fragment.findCachedView(R.id.list_view_text)).setText(fragment.requireContext().getResources().getString(R.string.grid_view));
                        // The lookup built from the fragment decides how many of the 3 columns
                        // each item spans.
                        GridLayoutManager gm = new GridLayoutManager(fragment.requireContext(), 3);
                        gm.setSpanSizeLookup(new SongsGridSpanSizeLookup(fragment));
                        ((RecyclerView) fragment.findCachedView(R.id.tracks_list)).setLayoutManager(gm);
                    } else {
                        fragment.isListView = true;
                        ((ImageView) fragment.findCachedView(R.id.list_view_icon)).setImageResource(R.drawable.ic_list_view);
                        ((SRTextView) fragment.findCachedView(R.id.list_view_text)).setText(fragment.requireContext().getResources().getString(R.string.list_view));
                        ((RecyclerView) fragment.findCachedView(R.id.tracks_list)).setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                    }
                    // refreshTracks receives the flag after it was flipped, so it matches the
                    // layout manager just installed.
                    fragment.refreshTracks(fragment.isListView);
                    return;
                }
                // Reached only when there are no tracks, and the layout, icon and flag are left
                // unchanged.
                Toast.makeText(fragment.requireContext(), fragment.requireContext().getResources().getString(R.string.song_list_is_empty), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
