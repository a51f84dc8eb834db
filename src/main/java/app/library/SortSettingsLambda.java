/*
 * Re-sorts SongsFragment's tracks after the sort settings change. It reads the sort key and
 * direction from the "Prefs" preferences into Track's static fields, sorts the adapter's trackList
 * and redraws.
 */
package app.library;

import android.content.Context;

import app.adapter.TrackListAdapter;
import app.model.Track;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SortSettingsLambda extends Lambda implements Function0 {
    public final SongsFragment fragment;

    @Override
    public Object invoke() {

        TrackListAdapter trackListAdapter = fragment.adapter;
        if (trackListAdapter != null) {
            Intrinsics.checkNotNullParameter(trackListAdapter.activity, "context");
            // Defaults are 1 for "track_sorting" and 0 for "track_sorting_order" when nothing is
            // stored. The values are set on Track as static fields before sorting.
            Track.sortMode = trackListAdapter.activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("track_sorting", 1);
            Intrinsics.checkNotNullParameter(trackListAdapter.activity, "context");
            Track.sortReverse = trackListAdapter.activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("track_sorting_order", 0);
            // Sorts trackList in place by Track's natural ordering.
            CollectionsKt.sort(trackListAdapter.trackList);

            // Only adapters with showAds rebuild their display list; notifyDataSetChanged runs
            // either way.
            if (trackListAdapter.showAds) {
                trackListAdapter.buildDisplayList();
            }
            trackListAdapter.notifyDataSetChanged();
        }

        return Unit.INSTANCE;
    }

    public SortSettingsLambda(SongsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
