/*
 * Listener on the radio group that picks the track sort field. For each known button it relabels
 * the two order radios to suit that field. It also stores a numeric code in the shared
 * currentSorting box, which SaveSortingListener later writes to preferences.
 */
package app.actions;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.musicplayer.mp3player.music.player.tet.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

public final class SortingRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final RadioButton firstRadio;
    public final Activity activity;
    public final RadioButton secondRadio;
    public final IntRef currentSorting;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RadioButton firstRadio = this.firstRadio;
        Activity activity = this.activity;
        RadioButton secondRadio = this.secondRadio;
        IntRef currentSorting = this.currentSorting;
        // firstRadio and secondRadio are not null-checked, although both are used in every known
        // case.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(currentSorting, "$currentSorting");
        // Any id not matched below hits default, leaving both labels and currentSorting unchanged.
        switch (checkedId) {
            default:
                break;
            // The codes are distinct powers of two: name 1, duration 16, artist 32, album 64, time
            // added 128, size 256.
            case R.id.radio_button_album: {
                firstRadio.setText(activity.getResources().getString(R.string.from_a_to_z));
                secondRadio.setText(activity.getResources().getString(R.string.from_z_to_a));
                currentSorting.element = 64;
                break;
            }
            case R.id.radio_button_artist: {
                firstRadio.setText(activity.getResources().getString(R.string.from_a_to_z));
                secondRadio.setText(activity.getResources().getString(R.string.from_z_to_a));
                currentSorting.element = 32;
                break;
            }
            // The duration field uses short-to-long wording instead of alphabetical wording.
            case R.id.radio_button_duration: {
                firstRadio.setText(activity.getResources().getString(R.string.from_short_to_long));
                secondRadio.setText(activity.getResources().getString(R.string.from_long_to_short));
                currentSorting.element = 16;
                break;
            }
            case R.id.radio_button_name: {
                firstRadio.setText(activity.getResources().getString(R.string.from_a_to_z));
                secondRadio.setText(activity.getResources().getString(R.string.from_z_to_a));
                currentSorting.element = 1;
                break;
            }
            case R.id.radio_button_size: {
                firstRadio.setText(activity.getResources().getString(R.string.from_small_to_large));
                secondRadio.setText(activity.getResources().getString(R.string.from_large_to_small));
                currentSorting.element = 256;
                break;
            }
            // Here the first radio is labelled new-to-old and the second old-to-new.
            case R.id.radio_button_time_added: {
                firstRadio.setText(activity.getResources().getString(R.string.from_new_to_old));
                secondRadio.setText(activity.getResources().getString(R.string.from_old_to_new));
                currentSorting.element = 128;
                break;
            }
        }
    }

    public SortingRadioListener(RadioButton firstRadio, Activity activity, RadioButton secondRadio, IntRef currentSorting) {
        this.firstRadio = firstRadio;
        this.activity = activity;
        this.secondRadio = secondRadio;
        this.currentSorting = currentSorting;
    }
}
