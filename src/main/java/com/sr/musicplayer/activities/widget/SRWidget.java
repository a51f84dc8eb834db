/*
 * A home-screen widget that shows the current track's title and artist, with previous, play/pause
 * and next buttons. updateAllWidgets rebuilds every instance from scratch, wiring the buttons to
 * broadcasts back to this provider and the text to MainActivity; it runs on onUpdate and on
 * options changes. Button taps come back through onReceive, which forwards them to the player or,
 * when SRPlayMusicService has no current track, starts the service with the last played track.
 * TRACK_CHANGED and TRACK_STATE_CHANGED broadcasts patch the existing views with partial updates.
 * Track data comes from SRPlayMusicService's static state, or else from a saved JSON copy.
 */
package com.sr.musicplayer.activities.widget;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import app.model.Track;

import app.music.support.PrefsStore;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.activities.services.SRPlayMusicService;

import java.io.Serializable;
import java.lang.reflect.Type;

import com.google.gson.Gson;

import playback.PlaybackCommands;

public final class SRWidget extends AppWidgetProvider {
    /**
     * Identifies this provider to AppWidgetManager, so that all of its placed instances can be
     * looked up.
     */
    public final ComponentName getComponentName(Context context) {
        return new ComponentName(context, SRWidget.class);
    }

    /**
     * Each call yields a fresh, empty set of view actions on widget_layout, which callers fill
     * before pushing it.
     */
    public final RemoteViews createRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.widget_layout);
    }

    public final void openMainActivityOnClick(Context context, RemoteViews remoteViews, int viewId) {
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent;
        // From API level S a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there; older levels use FLAG_UPDATE_CURRENT, which refreshes the extras of an existing
        // matching PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Title and artist use the same intent and request code 0, so the system hands back
            // one shared PendingIntent for both.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            Intrinsics.checkNotNullExpressionValue(pendingIntent, "{\n            PendingInt\u2026E\n            )\n        }");
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intrinsics.checkNotNullExpressionValue(pendingIntent, "{\n            PendingInt\u2026.FLAG_ONE_SHOT)\n        }");
        }
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }

    /**
     * Makes a tap on the given view send the action as a broadcast to this provider, where
     * onReceive handles it.
     */
    public final void setBroadcastOnClick(Context context, RemoteViews remoteViews, String action, int viewId) {
        Intent intent = new Intent(context, SRWidget.class);
        // Every button uses request code 0, so the action alone keeps their PendingIntents apart.
        // Without it, the PREVIOUS, PLAYPAUSE and NEXT intents would match and collapse into one.
        intent.setAction(action);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            Intrinsics.checkNotNullExpressionValue(pendingIntent, "{\n            PendingInt\u2026E\n            )\n        }");
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intrinsics.checkNotNullExpressionValue(pendingIntent, "{\n            PendingInt\u2026.FLAG_ONE_SHOT)\n        }");
        }
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }

    /**
     * Each push is a full update, so it must carry all the click handlers and text, not just what
     * changed.
     */
    public final void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // With a null manager, the refresh is skipped entirely.
        if (appWidgetManager != null) {
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(getComponentName(context));
            Intrinsics.checkNotNullExpressionValue(appWidgetIds, "appWidgetManager.getAppW\u2026etComponentName(context))");
            for (int widgetId : appWidgetIds) {
                RemoteViews remoteViews = createRemoteViews(context);
                setBroadcastOnClick(context, remoteViews, "com.sr.musicplayer.action.PREVIOUS", R.id.previous_btn);
                setBroadcastOnClick(context, remoteViews, "com.sr.musicplayer.action.PLAYPAUSE", R.id.play_pause_btn);
                setBroadcastOnClick(context, remoteViews, "com.sr.musicplayer.action.NEXT", R.id.next_btn);
                openMainActivityOnClick(context, remoteViews, R.id.song_title);
                openMainActivityOnClick(context, remoteViews, R.id.song_artist);
                // currentTrack is null when nothing is loaded, and bindTrackInfo then falls back
                // to the saved copy.
                bindTrackInfo(context, remoteViews, SRPlayMusicService.currentTrack);
                setPlayPauseIcon(remoteViews, SRPlayMusicService.isPlayingNow());
                // updateAppWidget replaces the instance's whole view state, unlike the partial
                // updates in onReceive.
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            }
        }
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise, so the button shows what a
     * tap would do.
     */
    public final void setPlayPauseIcon(RemoteViews remoteViews, boolean isPlaying) {
        remoteViews.setImageViewResource(R.id.play_pause_btn, isPlaying ? R.drawable.ic_pause_vector : R.drawable.ic_play_vector);
    }

    /**
     * Writes title and artist from the given track or, when it is null, from the JSON saved under
     * last_played_track_data in the Prefs shared preferences.
     */
    public final void bindTrackInfo(Context context, RemoteViews remoteViews, Track track) {
        String artist;
        String title;
        if (track != null) {
            remoteViews.setTextViewText(R.id.song_title, track.title);
            remoteViews.setTextViewText(R.id.song_artist, track.artist);
        } else {
            // A missing key yields the empty default, which skips the whole fallback and leaves
            // the text views at their layout values.
            String lastPlayedTrackData = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getString("last_played_track_data", "");
            Intrinsics.checkNotNull(lastPlayedTrackData);
            if (lastPlayedTrackData.length() > 0) {
                Type type = new PrefsTrackTypeToken().getType();
                Track lastTrack = (Track) new Gson().fromJson(lastPlayedTrackData, type);

                // A JSON null parses to a null track, and its fields may be absent; in either case
                // an empty string is shown.
                if (lastTrack == null || (title = lastTrack.title) == null) {
                    title = "";
                }
                remoteViews.setTextViewText(R.id.song_title, title);
                if (lastTrack == null || (artist = lastTrack.artist) == null) {
                    artist = "";
                }
                remoteViews.setTextViewText(R.id.song_artist, artist);
            }
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(newOptions, "newOptions");
        // A resize or other options change triggers a full rebuild, after which the
        // BROADCAST_STATUS action is sent through PlaybackCommands.
        updateAllWidgets(context);
        PlaybackCommands.send(context, "com.sr.musicplayer.action.BROADCAST_STATUS");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // On the first placed instance, only BROADCAST_STATUS is sent here; the views themselves
        // are built by onUpdate.
        PlaybackCommands.send(context, "com.sr.musicplayer.action.BROADCAST_STATUS");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // Null or unrecognised actions reach super.onReceive, which dispatches the standard widget
        // broadcasts to onUpdate, onEnabled and the other callbacks. The handled cases return
        // without calling it.
        if (action != null) {
            switch (action) {
                case "com.sr.musicplayer.action.PLAYPAUSE" :
                case "com.sr.musicplayer.action.NEXT" :
                case "com.sr.musicplayer.action.PREVIOUS" :
                    if (SRPlayMusicService.currentTrack == null) {
                        // Nothing loaded yet: start the service with the last played track
                        String lastPlayedTrackData = new PrefsStore(context).getLastPlayedTrackData();
                        // With an empty stored value, the tap is dropped.
                        if (lastPlayedTrackData.length() > 0) {
                            Type type = new StoredTrackTypeToken().getType();
                            Track track = (Track) new Gson().fromJson(lastPlayedTrackData, type);
                            Intent serviceIntent = new Intent(context, SRPlayMusicService.class);
                            // Only the track's media-store id goes to the service, not the JSON,
                            // and the tapped action itself is not forwarded.
                            serviceIntent.putExtra("track_id", track.mediaStoreId);
                            serviceIntent.setAction("com.sr.musicplayer.action.INIT");
                            // The service is started from a broadcast and may not be running yet;
                            // ContextCompat uses a plain startService on releases that predate
                            // foreground-service starts.
                            ContextCompat.startForegroundService(context, serviceIntent);
                            return;
                        }
                        return;
                    }
                    // With a track loaded, the button's action is forwarded unchanged.
                    PlaybackCommands.send(context, intent.getAction());
                    return;
                case "TRACK_CHANGED":
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    if (appWidgetManager != null) {
                        // The new track must arrive as a Track in a Serializable extra; a missing
                        // or different extra skips the update.
                        Serializable newTrackExtra = intent.getSerializableExtra("NEW_TRACK");
                        Track newTrack = newTrackExtra instanceof Track ? (Track) newTrackExtra : null;
                        if (newTrack != null) {
                            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(getComponentName(context));
                            Intrinsics.checkNotNullExpressionValue(appWidgetIds, "appWidgetManager.getAppW\u2026etComponentName(context))");
                            for (int widgetId : appWidgetIds) {
                                RemoteViews remoteViews = createRemoteViews(context);
                                bindTrackInfo(context, remoteViews, newTrack);
                                setPlayPauseIcon(remoteViews, SRPlayMusicService.isPlayingNow());
                                // A partial update merges these actions into the existing views,
                                // so the click handlers set by updateAllWidgets stay in place.
                                appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews);
                            }
                            return;
                        }
                        return;
                    }
                    return;
                case "TRACK_STATE_CHANGED":
                    // A missing IS_PLAYING extra counts as paused.
                    boolean isPlaying = intent.getBooleanExtra("IS_PLAYING", false);
                    AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                    if (widgetManager != null) {
                        int[] appWidgetIds = widgetManager.getAppWidgetIds(getComponentName(context));
                        Intrinsics.checkNotNullExpressionValue(appWidgetIds, "appWidgetManager.getAppW\u2026etComponentName(context))");
                        for (int widgetId : appWidgetIds) {
                            RemoteViews remoteViews = createRemoteViews(context);
                            setPlayPauseIcon(remoteViews, isPlaying);
                            // Only the icon changes; title, artist and click handlers are left as
                            // they were.
                            widgetManager.partiallyUpdateAppWidget(widgetId, remoteViews);
                        }
                        return;
                    }
                    return;
            }
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // The given ids are not used; updateAllWidgets looks up and refreshes every instance of
        // this provider itself.
        updateAllWidgets(context);
    }
}
