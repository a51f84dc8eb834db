/*
 * One click listener serving two screens, chosen by kind. Kind 0 resets the scan filters on
 * ScanAudioActivity, and any other kind closes UpgradePremiumActivity. target must be an instance
 * of the activity that matches kind, since each branch casts it and a mismatch throws
 * ClassCastException.
 */
package ui.handlers;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.ScanAudioActivity;
import com.sr.musicplayer.activities.UpgradePremiumActivity;
import com.sr.musicplayer.srviews.SRTextView;

public final class ScanOrUpgradeClick implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScanOrUpgradeClick(BaseSettingsActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ScanAudioActivity scanAudioActivity = (ScanAudioActivity) this.target;
                Intrinsics.checkNotNullParameter(scanAudioActivity, "this$0");
                // While a scan runs, the filters are left as they are and a short toast says so.
                if (scanAudioActivity.scanning) {
                    Toast.makeText(scanAudioActivity.getApplicationContext(), scanAudioActivity.getResources().getString(R.string.scaning_in_progress), Toast.LENGTH_SHORT).show();
                    return;
                }
                ((RadioButton) scanAudioActivity.findCachedView(R.id.sec_30)).setChecked(false);
                ((RadioButton) scanAudioActivity.findCachedView(R.id.sec_60)).setChecked(false);
                ((RadioButton) scanAudioActivity.findCachedView(R.id.k_50)).setChecked(false);
                ((RadioButton) scanAudioActivity.findCachedView(R.id.k_100)).setChecked(false);
                ((SRTextView) scanAudioActivity.findCachedView(R.id.search_value)).setText("0%");
                // Both limits go back to 0 alongside the unchecked buttons and the reset 0% text.
                scanAudioActivity.ignoreDurationSeconds = 0;
                scanAudioActivity.ignoreSizeKb = 0;
                ((RadioGroup) scanAudioActivity.findCachedView(R.id.time_radio_group)).clearCheck();
                ((RadioGroup) scanAudioActivity.findCachedView(R.id.size_radio_group)).clearCheck();
                return;
            default:
                UpgradePremiumActivity upgradePremiumActivity = (UpgradePremiumActivity) this.target;
                Intrinsics.checkNotNullParameter(upgradePremiumActivity, "this$0");
                // This branch only finishes the activity; the clicked view is not used.
                upgradePremiumActivity.finish();
        }
    }
}
