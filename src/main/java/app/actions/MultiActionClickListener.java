/*
 * One click listener that serves three unrelated actions, chosen by the int passed to the
 * constructor. Action 0 shares a track's file through a chooser. Action 1 pins a launcher shortcut
 * that reopens CurrentTrackActivity on the track that is playing now. Any other value resets the
 * app theme from SettingsActivity. The activity and payload fields are stored as Object and cast
 * inside each case. A caller must pair the action code with the matching activity and payload
 * types, or the cast fails with ClassCastException when the view is clicked.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.ads.InterstitialManager;
import app.model.ThemeChangedEvent;
import app.model.Toggle;
import app.model.Track;
import app.music.support.MediaUtils;
import app.util.AppUtils;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.SettingsActivity;
import com.sr.musicplayer.activities.services.SRPlayMusicService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;
import ui.handlers.DatabaseSaveLambda;

import java.io.File;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * The type depends on action: any Activity for 0, CurrentTrackActivity for 1, SettingsActivity
     * otherwise.
     */
    public final Object activity;
    /**
     * A Track for action 0, and the Dialog to dismiss for every other action.
     */
    public final Object payload;
    public final int action;

    public MultiActionClickListener(Activity activity, Object payload, int action) {
        this.action = action;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Activity  activity  = (Activity) this.activity;
                Track srTrack = (Track) this.payload;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(srTrack, "$srTrack");
                // The authority must match a FileProvider declared for this package. getUriForFile
                // throws IllegalArgumentException if the track's path is outside that provider's
                // configured roots.
                Uri uri = FileProvider.getUriForFile(activity, "com.musicplayer.mp3player.music.player.tet" + ".fileprovider", new File(srTrack.path));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("audio/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.putExtra("android.intent.extra.TEXT", StringsKt.trimIndent("Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.musicplayer.mp3player.music.player.tet\n                   "));
                // Receivers get temporary access to the content URI through these flags, because
                // they cannot open the raw file path themselves.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.share_with)));
                break;
            }
            case 1: {
                CurrentTrackActivity  activity  = (CurrentTrackActivity) this.activity;
                Dialog songDetailDialog = (Dialog) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(songDetailDialog, "$songDetailDialog");
                // The service's static current track is null until something has been played,
                // which leads to the play-song-first toast below.
                Track track = SRPlayMusicService.currentTrack;
                if (track != null) {
                    if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
                        Intent myIntent = new Intent(activity, CurrentTrackActivity.class);
                        myIntent.putExtra("mediaStoreId", track.mediaStoreId);
                        myIntent.putExtra("RESTART_PLAYER", true);
                        myIntent.setAction("android.intent.action.MAIN");
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // "NA" marks a track with no shortcut yet. Such a track gets a new id from
                        // the current time in milliseconds. A track that already has an id reuses
                        // it, so pinning again targets the same shortcut.
                        boolean isNewShortcut = Intrinsics.areEqual(track.shortcutID, "NA");
                        String id = isNewShortcut ? String.valueOf(System.currentTimeMillis()) : track.shortcutID;
                        // The id is stored on the in-memory track before the pin request. It is
                        // written to the database only for new ids, at the end of this case.
                        track.shortcutID = id;
                        Intrinsics.checkNotNullParameter(id, "<set-?>");
                        Intent[] intents = { myIntent };
                        String label = track.title;
                        IconCompat icon = IconCompat.createWithResource(activity, R.drawable.ic_music_place_holder);
                        CharSequence charSequence = label;
                        // A null or empty title stops here with IllegalArgumentException before
                        // any pin request is made.
                        if (TextUtils.isEmpty(charSequence)) {
                            throw new IllegalArgumentException("Shortcut must have a non-empty label");
                        }
                        // Pinned shortcut through ShortcutManager on API 26+, legacy launcher broadcast otherwise
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
                            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(activity, id).setShortLabel(charSequence).setIntents(intents);
                            builder.setIcon(icon.toIcon(activity));
                            if (!TextUtils.isEmpty(null)) {
                                builder.setLongLabel(null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                builder.setDisabledMessage(null);
                            }
                            // Rank 0 puts this shortcut first among the app's shortcuts.
                            builder.setRank(0);
                            // From Android Q the long-lived flag has its own setter. Older
                            // versions get the same false value through the extras bundle.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                builder.setLongLived(false);
                            } else {
                                PersistableBundle extras = new PersistableBundle();
                                extras.putBoolean("extraLongLived", false);
                                builder.setExtras(extras);
                            }
                            // A null callback means the app is not told whether the user accepted
                            // the pin.
                            shortcutManager.requestPinShortcut(builder.build(), null);
                        } else if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
                            // Below Android O, the shortcut is requested with the older launcher
                            // install broadcast, which carries the intent, name and icon as
                            // extras.
                            Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                            addIntent.putExtra("android.intent.extra.shortcut.INTENT" , intents[0]).putExtra("android.intent.extra.shortcut.NAME", charSequence.toString());
                            icon.checkResource(activity);
                            // IconCompat type codes: 1 is a bitmap, 2 a resource and 5 an adaptive
                            // bitmap. The icon comes from createWithResource, so the resource
                            // branch is the one taken here.
                            int type = icon.mType;
                            if (type == 1) {
                                addIntent.putExtra("android.intent.extra.shortcut.ICON", icon.getBitmap());
                            } else if (type == 2) {
                                try {
                                    // The resource id in mInt1 is resolved against a context for
                                    // the icon's own package, which the launcher needs to load it.
                                    addIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(activity.createPackageContext(icon.getResPackage(), 0), icon.mInt1));
                                } catch (PackageManager.NameNotFoundException e) {
                                    throw new IllegalArgumentException("Can't find package " + icon.getResPackage(), e);
                                }
                            } else {
                                if (type != 5) throw new IllegalArgumentException("Icon type not supported for intent shortcuts");
                                addIntent.putExtra("android.intent.extra.shortcut.ICON", icon.getBitmap());
                            }
                            activity.sendBroadcast(addIntent);
                        }
                        // The toast appears once a pin request or broadcast has been issued. It
                        // does not wait for the launcher's answer.
                        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.short_curt_created), Toast.LENGTH_SHORT).show();
                        if (isNewShortcut) {
                            MediaUtils.runOffMainThread(new DatabaseSaveLambda(activity, id, track));
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.short_curt_feature_not), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String message = activity.getResources().getString(R.string.play_song_first);
                    Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.play_song_first)");
                    // The toast is posted through the main-thread helper rather than shown
                    // directly.
                    AppUtils.showToastOnMainThread(activity, message, Toast.LENGTH_SHORT);
                }
                // The detail dialog is closed on every path of this case, including the no-track
                // and unsupported-launcher paths.
                songDetailDialog.dismiss();
                break;
            }
            default: {
                SettingsActivity  activity  = (SettingsActivity) this.activity;
                Dialog  themeDialog = (Dialog) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(themeDialog, "$themeDialog");
                // Theme 0 is written with apply(), which commits to memory at once and to disk in
                // the background, before applyTheme reads settings again.
                activity.getSaveValues().prefs.edit().putInt("app_theme", 0).apply();
                themeDialog.dismiss();
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.applying_theme), Toast.LENGTH_SHORT).show();
                activity.applyTheme();
                // Both events go to every EventBus subscriber, so other open screens can refresh
                // for the new theme.
                EventBus.getDefault().post(new Toggle(true));
                EventBus.getDefault().post(new ThemeChangedEvent());
                // An interstitial is shown after the theme change, with DialogFactory.instance
                // passed as its callback argument.
                InterstitialManager.getInstance().show(activity, true, DialogFactory.instance);
                break;
            }
        }
    }
}
