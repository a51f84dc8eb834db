/*
 * Click listener with two roles picked by kind. Kind 0 closes the dialog it holds, and any other
 * kind opens the song sorting sheet for a SongsFragment. The sheet reads the current sort key and
 * order from PrefsStore, checks the matching radio buttons and relabels the order buttons for keys
 * that need it, then colors its text and radio buttons. The chosen key and order live in two
 * IntRef holders shared by the radio listeners and the OK listener, so OK saves whatever was
 * picked while the sheet was open.
 */
package ui.handlers;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.actions.DismissSheetListener;
import app.actions.SaveSortingListener;
import app.actions.SortOrderChangeListener;
import app.actions.SortingRadioListener;
import app.adapter.TrackListAdapter;
import app.library.SongsFragment;
import app.library.SortSettingsLambda;
import app.model.ThemeColor;
import app.music.support.PlayQueueUtils;
import app.music.support.PrefsStore;
import util.AppThemes;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;

import kotlin.jvm.internal.Ref.IntRef;

import java.util.ArrayList;
import java.util.List;

public final class SortOptionsClick implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SortOptionsClick(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // target must be a Dialog for kind 0 and a SongsFragment otherwise; the casts
                // throw on a mismatch.
                Dialog dialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$songDetailDialog");
                dialog.dismiss();
                break;

            default:
                SongsFragment songsFragment = (SongsFragment) this.target;

                Intrinsics.checkNotNullParameter(songsFragment, "this$0");
                TrackListAdapter adapter = songsFragment.adapter;
                // With no adapter or an empty track list, a toast is shown and no sheet opens.
                if (adapter == null || adapter.trackList.isEmpty()) {
                    Toast.makeText(songsFragment.requireContext(), songsFragment.requireContext().getResources().getString(R.string.song_list_is_empty), Toast.LENGTH_SHORT).show();
                    return;
                }

                SortSettingsLambda callback = new SortSettingsLambda(songsFragment);
                Activity activity = songsFragment.requireActivity();
                // A new PrefsStore on the hosting activity supplies every saved value read below.
                PrefsStore prefsStore = new PrefsStore(activity);

                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
                bottomSheetDialog.setDismissWithAnimation(true);

                // Inflated with no parent; the sheet attaches it later in setContentView.
                View dialogView = activity.getLayoutInflater().inflate(R.layout.sorting_dialog, null);
                View sortingBackground = dialogView.findViewById(R.id.sorting_bg);
                RadioButton nameButton = (RadioButton) dialogView.findViewById(R.id.radio_button_name);
                RadioButton artistButton = (RadioButton) dialogView.findViewById(R.id.radio_button_artist);
                RadioButton albumButton = (RadioButton) dialogView.findViewById(R.id.radio_button_album);
                RadioButton timeAddedButton = (RadioButton) dialogView.findViewById(R.id.radio_button_time_added);
                RadioButton durationButton = (RadioButton) dialogView.findViewById(R.id.radio_button_duration);
                RadioButton sizeButton = (RadioButton) dialogView.findViewById(R.id.radio_button_size);
                RadioButton firstRadioButton = (RadioButton) dialogView.findViewById(R.id.radio_button_a);
                RadioButton secondRadioButton = (RadioButton) dialogView.findViewById(R.id.radio_button_b);
                TextView sortTitle = (TextView) dialogView.findViewById(R.id.sort);
                // IntRef holders are used rather than locals so the listeners created below can
                // change them after this method returns.
                IntRef sortBy = new IntRef();
                sortBy.element = prefsStore.getTrackSorting();
                IntRef sortOrder = new IntRef();
                int trackSortingOrder = prefsStore.getTrackSortingOrder();
                sortOrder.element = trackSortingOrder;
                // Order 0 checks the first order button, and any other stored value checks the
                // second.
                if (trackSortingOrder == 0) {
                    firstRadioButton.setChecked(true);
                } else {
                    secondRadioButton.setChecked(true);
                }
                // the order labels depend on the selected sort key
                switch (sortBy.element) {
                    // Key 1 checks the name button and keeps the order labels from the layout;
                    // keys 32 and 64 do the same for artist and album.
                    case 1:
                        nameButton.setChecked(true);
                        break;
                    // Example: key 16 checks duration and labels the order buttons short-to-long
                    // and long-to-short.
                    case 16:
                        durationButton.setChecked(true);
                        firstRadioButton.setText(activity.getResources().getString(R.string.from_short_to_long));
                        secondRadioButton.setText(activity.getResources().getString(R.string.from_long_to_short));
                        break;
                    case 32:
                        artistButton.setChecked(true);
                        break;
                    case 64:
                        albumButton.setChecked(true);
                        break;
                    case 128:
                        timeAddedButton.setChecked(true);
                        firstRadioButton.setText(activity.getResources().getString(R.string.from_new_to_old));
                        secondRadioButton.setText(activity.getResources().getString(R.string.from_old_to_new));
                        break;
                    // Keys 16, 128 and 256 also relabel the order buttons. A stored key that
                    // matches no case leaves every key button unchecked and the labels as
                    // inflated.
                    case 256:
                        sizeButton.setChecked(true);
                        firstRadioButton.setText(activity.getResources().getString(R.string.from_small_to_large));
                        secondRadioButton.setText(activity.getResources().getString(R.string.from_large_to_small));
                }
                // The group listeners are attached only after the initial checks above, so
                // restoring the saved state does not fire them or change sortBy.
                // SortingRadioListener is given both order buttons, the activity and sortBy;
                // SortOrderChangeListener is given sortOrder.
                RadioGroup sortByGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group_sort_by);
                RadioGroup orderByGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group_order_by);

                sortByGroup.setOnCheckedChangeListener(new SortingRadioListener(firstRadioButton, activity, secondRadioButton, sortBy));
                orderByGroup.setOnCheckedChangeListener(new SortOrderChangeListener(sortOrder));
                TextView cancelView = (TextView) dialogView.findViewById(R.id.cancel);
                TextView okView = (TextView) dialogView.findViewById(R.id.ok);
                cancelView.setOnClickListener(new DismissSheetListener(bottomSheetDialog));
                // Gets the same IntRef holders that the radio listeners write to, the callback
                // built from the fragment, and the sheet.
                SaveSortingListener saveSortingListener = new SaveSortingListener(prefsStore, sortBy, sortOrder, callback, bottomSheetDialog);

                okView.setOnClickListener(saveSortingListener);
                // In night mode the OK text is white; otherwise it takes the theme's colorRes,
                // indexed by the getAppTheme value.
                if (prefsStore.isNightMode()) {
                    okView.setTextColor(Color.WHITE);
                } else {

                    Resources resources = activity.getResources();
                    List<ThemeColor> themes = AppThemes.getThemeColors();
                    okView.setTextColor(resources.getColor(((ThemeColor) ((ArrayList) themes).get(prefsStore.getAppTheme())).colorRes));
                }

                // Background and text colors come from PrefsStore, so the sheet follows the saved
                // theme.
                sortingBackground.setBackgroundColor(prefsStore.getBackgroundColor());
                nameButton.setTextColor(prefsStore.getTextColor());
                artistButton.setTextColor(prefsStore.getTextColor());
                albumButton.setTextColor(prefsStore.getTextColor());
                timeAddedButton.setTextColor(prefsStore.getTextColor());
                durationButton.setTextColor(prefsStore.getTextColor());
                sizeButton.setTextColor(prefsStore.getTextColor());
                firstRadioButton.setTextColor(prefsStore.getTextColor());
                secondRadioButton.setTextColor(prefsStore.getTextColor());
                sortTitle.setTextColor(prefsStore.getTextColor());
                // Each radio button is also tinted through PlayQueueUtils using the same store.
                PlayQueueUtils.Companion queueUtils = PlayQueueUtils.companion;
                queueUtils.tintRadioButton(prefsStore, nameButton);
                queueUtils.tintRadioButton(prefsStore, artistButton);
                queueUtils.tintRadioButton(prefsStore, albumButton);
                queueUtils.tintRadioButton(prefsStore, timeAddedButton);
                queueUtils.tintRadioButton(prefsStore, durationButton);
                queueUtils.tintRadioButton(prefsStore, sizeButton);
                queueUtils.tintRadioButton(prefsStore, firstRadioButton);
                queueUtils.tintRadioButton(prefsStore, secondRadioButton);
                // The content is set only after every view is configured, and then the sheet is
                // shown.
                bottomSheetDialog.setContentView(dialogView);
                bottomSheetDialog.show();
                break;
        }
    }
}
