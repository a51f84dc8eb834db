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

/**
 * Home-screen widget. Its buttons broadcast back to this provider, and onReceive forwards them or
 * starts the service.
 */
public final class SRWidget extends AppWidgetProvider {
    public final ComponentName getComponentName(Context context) {
        return new ComponentName(context, SRWidget.class);
    }

    public final RemoteViews createRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.widget_layout);
    }

    public final void openMainActivityOnClick(Context context, RemoteViews remoteViews, int widgetId) {
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent activity;
        // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used there.
        if (Build.VERSION.SDK_INT >= 31) {
            activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            Intrinsics.checkNotNullExpressionValue(activity, "{\n            PendingInt\u2026E\n            )\n        }");
        } else {
            activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intrinsics.checkNotNullExpressionValue(activity, "{\n            PendingInt\u2026.FLAG_ONE_SHOT)\n        }");
        }
        remoteViews.setOnClickPendingIntent(widgetId, activity);
    }

    public final void setBroadcastOnClick(Context context, RemoteViews remoteViews, String action, int widgetId) {
        // Clicks are sent to this provider itself, so they arrive in onReceive. Request code 0 is
        // shared; the differing action keeps each button's PendingIntent distinct.
        Intent intent = new Intent(context, SRWidget.class);
        intent.setAction(action);
        PendingIntent activity;
        if (Build.VERSION.SDK_INT >= 31) {
            activity = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            Intrinsics.checkNotNullExpressionValue(activity, "{\n            PendingInt\u2026E\n            )\n        }");
        } else {
            activity = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intrinsics.checkNotNullExpressionValue(activity, "{\n            PendingInt\u2026.FLAG_ONE_SHOT)\n        }");
        }
        remoteViews.setOnClickPendingIntent(widgetId, activity);
    }

    /**
     * Rebuilds every placed widget from scratch: click handlers, track text and play icon. A null
     * AppWidgetManager leaves all widgets untouched.
     */
    public final void updateAllWidgets(Context context) {
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        if (instance != null) {
            int[] appWidgetIds = instance.getAppWidgetIds(getComponentName(context));
            Intrinsics.checkNotNullExpressionValue(appWidgetIds, "appWidgetManager.getAppW\u2026etComponentName(context))");
            for (int i : appWidgetIds) {
                RemoteViews createRemoteViews = createRemoteViews(context);
                setBroadcastOnClick(context, createRemoteViews, "com.sr.musicplayer.action.PREVIOUS", R.id.previous_btn);
                setBroadcastOnClick(context, createRemoteViews, "com.sr.musicplayer.action.PLAYPAUSE", R.id.play_pause_btn);
                setBroadcastOnClick(context, createRemoteViews, "com.sr.musicplayer.action.NEXT", R.id.next_btn);
                openMainActivityOnClick(context, createRemoteViews, R.id.song_title);
                openMainActivityOnClick(context, createRemoteViews, R.id.song_artist);
                SRPlayMusicService sRPlayMusicService = SRPlayMusicService.instance;
                // A null current track falls back to the last played track saved in prefs.
                bindTrackInfo(context, createRemoteViews, SRPlayMusicService.currentTrack);
                setPlayPauseIcon(createRemoteViews, SRPlayMusicService.isPlayingNow());
                instance.updateAppWidget(i, createRemoteViews);
            }
        }
    }

    public final void setPlayPauseIcon(RemoteViews remoteViews, boolean z) {
        remoteViews.setImageViewResource(R.id.play_pause_btn, z ? R.drawable.ic_pause_vector : R.drawable.ic_play_vector);
    }

    /**
     * A null title or artist shows as empty text. An empty saved string leaves both text views as
     * they were.
     */
    public final void bindTrackInfo(Context context, RemoteViews remoteViews, Track track) {
        String artist;
        String str;
        if (track != null) {
            remoteViews.setTextViewText(R.id.song_title, track.title);
            remoteViews.setTextViewText(R.id.song_artist, track.artist);
        } else {
            // Reads "last_played_track_data" from the "Prefs" file, defaulting to empty.
            String string = context.getSharedPreferences("Prefs", 0).getString("last_played_track_data", "");
            Intrinsics.checkNotNull(string);
            if (string.length() > 0) {
                Type type = new PrefsTrackTypeToken().getType();
                Track track2 = (Track) new Gson().fromJson(string, type);

                if (track2 == null || (str = track2.title) == null) {
                    str = "";
                }
                remoteViews.setTextViewText(R.id.song_title, str);
                if (track2 == null || (artist = track2.artist) == null) {
                    artist = "";
                }
                remoteViews.setTextViewText(R.id.song_artist, artist);
            }
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int i, Bundle newOptions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(newOptions, "newOptions");
        // Redraws from the service's static state first, then sends BROADCAST_STATUS.
        updateAllWidgets(context);
        PlaybackCommands.send(context, "com.sr.musicplayer.action.BROADCAST_STATUS");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, i, newOptions);
    }

    @Override
    public void onEnabled(Context c) {
        Intrinsics.checkNotNullParameter(c, "context");
        PlaybackCommands.send(c, "com.sr.musicplayer.action.BROADCAST_STATUS");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "com.sr.musicplayer.action.PLAYPAUSE" :
                case "com.sr.musicplayer.action.NEXT" :
                case "com.sr.musicplayer.action.PREVIOUS" :
                    SRPlayMusicService sRPlayMusicService = SRPlayMusicService.instance;
                    // With no track loaded, the press cannot be forwarded. The service is started
                    // with INIT and the stored track's mediaStoreId, and the pressed action itself
                    // is dropped. With nothing stored, the press does nothing.
                    if (SRPlayMusicService.currentTrack == null) {
                        // Nothing loaded yet: start the service with the last played track
                        String lastPlayedTrackData = new PrefsStore(context).getLastPlayedTrackData();
                        if (lastPlayedTrackData.length() > 0) {
                            Type type = new StoredTrackTypeToken().getType();
                            Track track = (Track) new Gson().fromJson(lastPlayedTrackData, type);
                            Intent intent2 = new Intent(context, SRPlayMusicService.class);
                            intent2.putExtra("track_id", track.mediaStoreId);
                            intent2.setAction("com.sr.musicplayer.action.INIT");
                            ContextCompat.startForegroundService(context, intent2);
                            return;
                        }
                        return;
                    }
                    PlaybackCommands.send(context, intent.getAction());
                    return;
                // A missing or non-Track NEW_TRACK extra leaves the widgets unchanged.
                case "TRACK_CHANGED":
                    AppWidgetManager instance = AppWidgetManager.getInstance(context);
                    if (instance != null) {
                        Serializable serializableExtra = intent.getSerializableExtra("NEW_TRACK");
                        Track track2 = serializableExtra instanceof Track ? (Track) serializableExtra : null;
                        if (track2 != null) {
                            int[] appWidgetIds = instance.getAppWidgetIds(getComponentName(context));
                            Intrinsics.checkNotNullExpressionValue(appWidgetIds, "appWidgetManager.getAppW\u2026etComponentName(context))");
                            for (int i : appWidgetIds) {
                                RemoteViews createRemoteViews = createRemoteViews(context);
                                bindTrackInfo(context, createRemoteViews, track2);
                                SRPlayMusicService sRPlayMusicService2 = SRPlayMusicService.instance;
                                setPlayPauseIcon(createRemoteViews, SRPlayMusicService.isPlayingNow());
                                instance.partiallyUpdateAppWidget(i, createRemoteViews);
                            }
                            return;
                        }
                        return;
                    }
                    return;
                case "TRACK_STATE_CHANGED":
                    // IS_PLAYING defaults to false, so a missing extra shows the play icon.
                    boolean booleanExtra = intent.getBooleanExtra("IS_PLAYING", false);
                    AppWidgetManager instance2 = AppWidgetManager.getInstance(context);
                    if (instance2 != null) {
                        int[] appWidgetIds2 = instance2.getAppWidgetIds(getComponentName(context));
                        Intrinsics.checkNotNullExpressionValue(appWidgetIds2, "appWidgetManager.getAppW\u2026etComponentName(context))");
                        for (int i2 : appWidgetIds2) {
                            RemoteViews createRemoteViews2 = createRemoteViews(context);
                            setPlayPauseIcon(createRemoteViews2, booleanExtra);
                            instance2.partiallyUpdateAppWidget(i2, createRemoteViews2);
                        }
                        return;
                    }
                    return;
            }
        }
        // Handled actions return early. Only unmatched or null actions reach the superclass, which
        // dispatches the standard widget callbacks.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        updateAllWidgets(context);
    }
}
