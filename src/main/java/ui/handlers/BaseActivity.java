/*
 * Declares one abstract accessor; a concrete screen implements getSaveValues and inherits
 * everything else from AdsActivity.
 */
package ui.handlers;

import app.ads2.AdsActivity;
import app.music.support.PrefsStore;

/**
 * The screen type the shared listeners take: any app screen with its saved values (every screen
 * extends BaseSettingsActivity, which provides them).
 */
public abstract class BaseActivity extends AdsActivity {
    public abstract PrefsStore getSaveValues();
}
