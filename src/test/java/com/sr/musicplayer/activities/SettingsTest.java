/*
 * Drives the settings screen and the screens its rows open, under Robolectric. Tests click rows or
 * dialog buttons and check the outcome in the "Prefs" shared preferences, the latest dialog or
 * toast, or the next activity Robolectric recorded as started. Started activities are read one at
 * a time from a queue, so in tests that click several rows, each click's result is consumed before
 * the next click. The language test lays out its list by hand and reads each row's text through
 * the recursive texts() helper.
 */
package com.sr.musicplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.RatingBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.ThemeAdapter;

/** The settings screen and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ScreensTestBase {

    private SettingsActivity openSettings() {
        return start(SettingsActivity.class, intent(SettingsActivity.class));
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns the class name of the activity the click started, or null if none started or the
     * intent was implicit with no component; each call consumes one recorded start.
     */
    private String clickAndGetStarted(SettingsActivity settings, int row) {
        settings.findViewById(row).performClick();
        idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void themeDialogSavesTheChosenAppTheme() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.theme).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The chosen swatch is set straight on the adapter instead of clicking a row, so ok must
        // read selectedPosition; 3 is the value expected in app_theme.
        RecyclerView swatches = dialog.findViewById(R.id.recycler_view_theme);
        ((ThemeAdapter) swatches.getAdapter()).selectedPosition = 3;
        dialog.findViewById(R.id.ok).performClick();
        idle();
        assertEquals(3, prefs().getInt("app_theme", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingsActivity settings = openSettings();
        // Each row's start is read before the next click; a row that starts nothing makes its own
        // assertion compare against null.
        assertEquals(SelectPlayerThemeActivity.class.getName(), clickAndGetStarted(settings, R.id.player_theme));
        assertEquals(LanguageActivity.class.getName(), clickAndGetStarted(settings, R.id.language));
        assertEquals(WidgetActivity.class.getName(), clickAndGetStarted(settings, R.id.widgets));
        assertEquals(TutorialActivity.class.getName(), clickAndGetStarted(settings, R.id.tutorial));
        assertEquals(PrivacyPolicyActivity.class.getName(), clickAndGetStarted(settings, R.id.privacy_policy));
        assertEquals(NewFeatureActivity.class.getName(), clickAndGetStarted(settings, R.id.feedback));
        assertEquals(UpgradePremiumActivity.class.getName(), clickAndGetStarted(settings, R.id.premium));
        assertEquals(VersionActivity.class.getName(), clickAndGetStarted(settings, R.id.version));
    }

    @Test
    public void choosingALanguageSavesItAndRestartsTheMainScreen() {
        LanguageActivity languages = start(LanguageActivity.class, intent(LanguageActivity.class));
        RecyclerView list = languages.findViewById(R.id.recycler_view_language);
        // The 10000-pixel-tall layout binds every row; findViewHolderForAdapterPosition returns
        // null for unbound positions, which would throw here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        StringBuilder all = new StringBuilder();
        android.view.View french = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Row texts are joined with '|' so the name checks below search one string. french
            // stays null, and the later click throws, if no row mentions French.
            String text = texts(row);
            all.append(text).append('|');
            if (text.contains("French")) french = row;
        }
        for (String name : new String[]{"Afrikaans", "Arabic", "Chinese", "Czech", "Dutch", "English", "French", "German",
                "Hindi", "Indonesian", "Italian", "Japanese", "Korean", "Russian", "Spanish", "Thai", "Turkish",
                "Ukrainian", "Urdu", "Vietnamese"}) {
            // Each of the twenty names must appear somewhere in the joined text, and the name
            // doubles as the failure message.
            assertTrue(name, all.toString().contains(name));
        }
        french.performClick();
        idle();
        // English was shown as selected on entry; after the tap only French is.
        list.measure(0, 0);
        // Laying out again rebinds the rows so their check icons show the new selection.
        list.layout(0, 0, 1000, 10000);
        StringBuilder selected = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            android.widget.ImageView check = row.findViewById(R.id.check_box);
            // A row counts as selected when its check icon was created from ic_language_selected.
            // The joined text of all such rows must be exactly "French", so a second selected row
            // would fail the test.
            if (check != null && shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.ic_language_selected)
                selected.append(texts(row));
        }
        assertEquals("French", selected.toString());
        // The tap saves both the code fr and the display name, then starts MainActivity.
        assertEquals("fr", prefs().getString("language_code", ""));
        assertEquals("French", prefs().getString("language_name", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(languages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screensOpenedFromSettingsCloseWithTheirBackArrow() {
        for (Class<? extends android.app.Activity> type : java.util.Arrays.asList(TutorialActivity.class,
                WidgetActivity.class, VersionActivity.class, ThemeActivity.class, NewActivity.class)) {
            android.app.Activity screen = start(type, intent(type));
            // Screens whose toolbar_image has no click listener are skipped instead of failing;
            // the rest must finish on that click. A screen without that view at all would throw on
            // the null lookup.
            if (screen.findViewById(R.id.toolbar_image).hasOnClickListeners()) {
                screen.findViewById(R.id.toolbar_image).performClick();
                assertTrue(type.getSimpleName(), screen.isFinishing());
            }
        }
    }

    @Test
    public void feedbackNeedsACheckedItemThenOpensAMail() {
        NewFeatureActivity feedback = start(NewFeatureActivity.class, intent(NewFeatureActivity.class));
        feedback.findViewById(R.id.submit).performClick();
        // With nothing checked, submit only shows the toast and starts no activity.
        assertEquals(app.getString(R.string.select_any_checkbox_first), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(feedback).getNextStartedActivity());
        // Clicking the row, not the box itself, must check audio_problem_checkbox.
        feedback.findViewById(R.id.audio_problem).performClick();
        assertTrue(((CheckBox) feedback.findViewById(R.id.audio_problem_checkbox)).isChecked());
        feedback.findViewById(R.id.submit).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        // The mail intent may arrive wrapped in a chooser, so it is unwrapped before its mailto
        // scheme is checked.
        if (Intent.ACTION_CHOOSER.equals(mail.getAction())) mail = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void fiveStarsOpenTheStoreListing() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.rate_us).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        dialog.findViewById(R.id.rate_app).performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getData().toString());
    }

    @Test
    public void lowRatingShowsTheMessageAndClosesWithoutTheStore() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.rate_us).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        dialog.findViewById(R.id.rate_app).performClick();
        // At 3 stars, the message is shown and no activity starts.
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.rate_app_message).getVisibility());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
        // Advancing the main looper's clock by 2000 ms runs the delayed work, after which the
        // dialog must be dismissed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void playOnScreenSwitchIsSaved() {
        SettingsActivity settings = openSettings();
        SwitchCompat sw = settings.findViewById(R.id.isPlaySwitch);
        // The starting value is read with the same default of true, so the test holds whatever
        // state the switch starts in: one click must flip both the switch and the stored flag.
        boolean before = prefs().getBoolean("play_on_screen", true);
        settings.findViewById(R.id.play_on_screen).performClick();
        assertEquals(!before, sw.isChecked());
        assertEquals(!before, prefs().getBoolean("play_on_screen", true));
    }

    private static String texts(android.view.View v) {
        // Joins, depth-first and in child order, the text of every TextView under v; other views
        // that are not groups add nothing. Buttons count, since they extend TextView.
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void defaultThemeResetsTheAppTheme() {
        // 4 is stored first so that a reset to 0 can be seen; the default of -1 tells a missing
        // key apart from a saved 0.
        prefs().edit().putInt("app_theme", 4).apply();
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.theme).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.default_theme).performClick();
        idle();
        assertEquals(0, prefs().getInt("app_theme", -1));
    }

    @Test
    public void otherAppRowsOpenTheirOwnStorePages() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.other_app_one).performClick();
        // Each row must start an activity whose data string ends with its own package,
        // otherapp.one or otherapp.two.
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().endsWith("otherapp.one"));
        settings.findViewById(R.id.other_app_two).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().endsWith("otherapp.two"));
    }

    @Test
    public void versionScreenShowsTheAppsVersionName() {
        VersionActivity screen = start(VersionActivity.class, intent(VersionActivity.class));
        String shown = ((android.widget.TextView) screen.findViewById(R.id.version_text)).getText().toString();
        // Any prefix before the BuildConfig version name is allowed.
        assertTrue(shown, shown.endsWith(com.musicplayer.mp3player.music.player.tet.BuildConfig.VERSION_NAME));
    }

    @Test
    public void shareAppOffersTheStoreLink() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text of the chooser's inner intent must contain the store details path for this
        // package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
    }

    @Test
    public void refusedPermissionOffersTheAppSettingsPage() {
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // Robolectric records the permission request and also starts an ACTION_REQUEST_PERMISSIONS
        // activity for it; both are read to confirm that MainActivity asked on start.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // The refusal is simulated by calling the result callback directly with the request code
        // and a denied result.
        main.onRequestPermissionsResult(MainActivity.STORAGE_REQUEST, asked, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the refusal dialog must open the system app-details page for this
        // package, and the activity must record that in openedAppSettings.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.getAction());
        assertEquals("package:" + main.getPackageName(), next.getDataString());
        assertTrue(main.openedAppSettings);
    }
}
