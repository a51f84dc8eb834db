/*
 * Shows the track that is playing now, with its playback controls and ads, and keeps the screen in
 * step with the playback service. onCreate creates the PrefsStore first, since every later
 * getSaveValues call needs it. It then picks the layout from the chosen player theme, wires each
 * control to its listener class and finds a track: a VIEW intent's URI goes straight to
 * SRPlayMusicService, and otherwise a Track comes from a JSON extra, the service's current track
 * or a mediaStoreId lookup. The EventBus registration made in onCreate delivers progress,
 * track-change and play-state events on the main thread until onDestroy unregisters it.
 */
package com.sr.musicplayer.activities;

import app.model.ThemeColor;
import app.model.Track;
import app.model.FlagRef;
import app.model.ProgressUpdatedEvent;
import app.model.TrackRef;

import config.AdConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import util.AppThemes;

import com.airbnb.lottie.LottieAnimationView;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.services.SRPlayMusicService;
import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.SRDatabase.Companion.DatabaseCreateCallback;
import com.sr.musicplayer.srviews.SRMarqueeTextView;

import androidx.core.content.ContextCompat;
import androidx.room.RoomDatabase;

import app.actions.PlayerTheme;
import app.actions.TargetActionClickListener;
import app.actions.NextClickListener;

import app.music.support.MediaUtils;
import app.music.support.PlayQueueUtils;
import app.music.support.PrefsStore;

import app.adapter.PlayerUtilsKt;

import app.ads.InterstitialManager;
import app.ads2.AdsActivity;

import app.callbacks.PlayerBackAction;
import android.view.GestureDetector;
import android.view.MotionEvent;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;

import app.layouts.PlayerLayouts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.ThreadMode;

import ui.handlers.CurrentTrackShortcutClickListener;
import ui.handlers.PlayPauseClickListener;
import ui.handlers.PlaybackSettingClickListener;
import ui.handlers.PreviousClickListener;
import ui.handlers.ProgressSeekBarListener;
import ui.handlers.ShareTrackListener;
import ui.handlers.ShuffleToggleClickListener;
import ui.handlers.SkipForwardClickListener;
import ui.handlers.SleepTimerListener;
import ui.handlers.SwipeDownGestureListener;
import ui.handlers.SwitchClickListener;
import ui.handlers.TrackChangedTask;
import ui.handlers.TrackClickListener;
import ui.handlers.TrackColorFilterFactory;

import com.google.gson.Gson;

import playback.PlaybackCommands;

public final class CurrentTrackActivity extends AdsActivity {

    // Shortest downward fling, in px, that closes the screen (SwipeDownGestureListener).
    public final int minSwipeDistance = 150;

    /**
     * Stays null until onCreate builds it near the end of its setup, hence the null check in
     * dispatchTouchEvent.
     */
    public GestureDetector swipeDetector;

    // Hands every touch to the swipe-down detector as well, so a downward fling closes the screen.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeDetector != null) {
            swipeDetector.onTouchEvent(event);
        }
        // The detector only watches the events. Each one still goes through normal dispatch, so
        // buttons and the seek bar keep working, and the result is the one from super.
        return super.dispatchTouchEvent(event);
    }

    /**
     * True when the launching intent's action is VIEW. It hides four controls in onCreate, and it
     * makes onDestroy send FINISH_IF_NOT_PLAYING.
     */
    public boolean isFromViewIntent;

    /**
     * Kept so onDestroy can unregister the same bus. It stays null, and unregister is skipped, if
     * onCreate never reached the registration.
     */
    public EventBus eventBus;

    /**
     * Assigned only in onCreate. Read it through getSaveValues, which throws while it is unset.
     */
    public PrefsStore saveValues;

    /**
     * bindTrack resets this to false. The background favorite check sets it to true once a
     * favorite row exists for the track.
     */
    public boolean isFavorite;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Gate for sendStatusBroadcast. Each send sets it to false, and it turns true again 500 ms
     * later.
     */
    public boolean canShowStatusBroadcast = true;

    /**
     * Starts true. The theme background in onCreate is applied only while this is false.
     */
    public boolean hasCustomBackground = true;

    /**
     * Looks each view up once through getDelegate().findViewById and caches it by id. A null result is not cached, so a
     * later call tries the lookup again.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            view = getDelegate().findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Throws UninitializedPropertyAccessException rather than returning null when called before
     * onCreate has created the store.
     */
    public final PrefsStore getSaveValues() {
        PrefsStore store = saveValues;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveValues");
            throw null;
        }
        return store;
    }

    /**
     * Binds the labels, then either restarts the player or sends a status action. After that it
     * wires the option rows to this track and loads the native and banner ads.
     */
    public final void setupTrack(final Track track) {
        bindTrack(track);
        // the player is restarted only when the starting intent asks for it
        if (getIntent().getBooleanExtra("RESTART_PLAYER", false)) {
            // The extra is removed at once. A later setupTrack call with the same intent, such as
            // after the activity is recreated, then takes the status branch instead of starting
            // the service again.
            getIntent().removeExtra("RESTART_PLAYER");

            Intent intent = new Intent(this, SRPlayMusicService.class);
            intent.putExtra("track_id", track.mediaStoreId);
            intent.setAction("com.sr.musicplayer.action.INIT");
            try {
                // Any exception from starting the service is swallowed. The play/pause animation
                // switches to playing only when the start call returns normally.
                ContextCompat.startForegroundService(getApplicationContext(), intent);
                LottieAnimationView animation = (LottieAnimationView) findCachedView(R.id.activity_track_play_pause);
                Intrinsics.checkNotNullExpressionValue(animation, "activity_track_play_pause");
                updatePlayPauseAnimation(animation, true);
            } catch (Exception ex) {
            }
        } else {
            // When no restart is asked for, the BROADCAST_STATUS action goes to
            // PlaybackCommands.send and the player is left alone.
            PlaybackCommands.send(this, "com.sr.musicplayer.action.BROADCAST_STATUS");
        }
        ((ImageView) findCachedView(R.id.song_list)).setOnClickListener(new SwitchClickListener(this, 0));


        ((LinearLayout) findCachedView(R.id.sleep_timer_layout)).setOnClickListener(new SleepTimerListener(this, 0));
        ((LinearLayout) findCachedView(R.id.create_shortcut)).setOnClickListener(new CurrentTrackShortcutClickListener(this, track));
        ((LinearLayout) findCachedView(R.id.share_song)).setOnClickListener(new ShareTrackListener(this, track));

        boolean showNativeAd = AdConfig.nativePlayerAdEnabled;
        LinearLayout frame = (LinearLayout) findViewById(R.id.frame);
        String nativeAdId = getString(R.string.admob_native_id_for_player);
        // Rounded rectangle with a 15 px corner radius, filled with the colour of the app theme.
        // For example, if "app_theme" in the "Prefs" file holds 2, the fill is
        // themeColors.get(2).colorRes. A stored index outside the list throws.
        GradientDrawable nativeBackground = new GradientDrawable();
        nativeBackground.setShape(GradientDrawable.RECTANGLE);
        nativeBackground.setCornerRadius(15.0F);
        Resources resources = getResources();
        List<ThemeColor> themeColors = AppThemes.getThemeColors();
        int appTheme = getSharedPreferences("Prefs", MODE_PRIVATE).getInt("app_theme", 0);
        nativeBackground.setColor(resources.getColor(themeColors.get(appTheme).colorRes));
        loadNativeAd(
                showNativeAd,
                frame,
                nativeAdId,
                false,
                nativeBackground,
                getSaveValues().isNightMode());

        // The banner goes into the cached "banner" container, gated by AdConfig.showBannerAd.
        loadBanner(AdConfig.showBannerAd, (LinearLayout) findCachedView(R.id.banner), getResources().getString(R.string.admob_banner_top_of_screen));
    }

    /*
     * Updates the playback setting button for the saved repeat state.
     */
    public final void updatePlaybackSettingIcon() {
        int setting = getSaveValues().getPlaybackSetting();
        ImageView settingImageView = (ImageView) findCachedView(R.id.activity_track_playback_setting);

        // The content description comes from the setting turned into a repeat state, while the
        // icon comes from the raw setting value.
        int repeatStateStringRes = PlayerUtilsKt.getRepeatStringRes(PlayerUtilsKt.toRepeatState(setting));
        settingImageView.setContentDescription(getString(repeatStateStringRes));
        settingImageView.setImageResource(PlayerUtilsKt.getRepeatIconRes(setting));
        // Setting 1 is drawn at half opacity, and every other value at full opacity.
        settingImageView.setAlpha(setting != 1 ? 1f : 0.5f);
    }

    public final void updateShuffleIcon() {
        boolean isShuffleEnabled = getSaveValues().isShuffle();
        ImageView shuffleButton = (ImageView) findCachedView(R.id.activity_track_toggle_shuffle);
        // Full opacity when shuffle is on, half when off. The description names what a tap would
        // do, so "disable shuffle" shows while shuffle is on.
        shuffleButton.setAlpha(isShuffleEnabled ? 1f : 0.5f);
        shuffleButton.setContentDescription(getString(isShuffleEnabled ? R.string.disable_shuffle : R.string.enable_shuffle));
    }

    /**
     * Resets the favorite state and icon first, so the previous track's favorite mark never
     * carries over. The favorite lookup then runs off the main thread while the title, artist and
     * duration are filled in at once.
     */
    public final void bindTrack(final Track track) {
        isFavorite = false;
        ((ImageView) findCachedView(R.id.fav_icon)).setImageResource(R.drawable.ic_fav);
        // Room queries must not run on the main thread, so this task runs through
        // MediaUtils.runOffMainThread and posts its UI change back.
        final class CheckFavoriteTask extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Context context = CurrentTrackActivity.this;
                Intrinsics.checkNotNullParameter(context, "context");
                // builds the shared database instance on first use
                if (SRDatabase.database == null) {
                    // Double-checked creation, locked on the Kotlin class object. The second null
                    // check stops two threads that both passed the first check from each building
                    // a database.
                    synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                        if (SRDatabase.database == null) {
                            RoomDatabase.Builder<SRDatabase> builder = androidx.room.Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                            // One worker thread runs all of this database's queries, one after
                            // another.
                            builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                            DatabaseCreateCallback callback = new DatabaseCreateCallback(context);
                            builder.addCallback(callback);
                            SRDatabase.database = (SRDatabase) builder.build();
                        }
                    }
                }
                SRDatabase database = SRDatabase.database;
                Intrinsics.checkNotNull(database);
                // A null result means the track is not a favorite, and the reset icon set before
                // the check stays.
                if (database.favTrackDao().findFavorite(track.mediaStoreId) != null) {
                    Activity activity = CurrentTrackActivity.this;
                    // This code runs off the main thread, so the view change is posted with
                    // runOnUiThread. isFavorite is set after the post is queued.
                    activity.runOnUiThread(new TrackChangedTask(activity, 0));
                    CurrentTrackActivity.this.isFavorite = true;
                }
                return Unit.INSTANCE;
            }

            public CheckFavoriteTask() {
                super(0);
            }
        }
        // Returns at once. The lines below run on the main thread without waiting for the favorite
        // check.
        MediaUtils.runOffMainThread(new CheckFavoriteTask());
        ((ImageView)findCachedView(R.id.fav_icon)).setOnClickListener(new TrackClickListener(this, track, 0));

        ((SRMarqueeTextView)findCachedView(R.id.activity_track_title)).setText(track.title);
        ((TextView)findCachedView(R.id.activity_track_artist)).setText(track.artist);

        ((SeekBar)findCachedView(R.id.activity_track_progressbar)).setMax(track.duration);
        ((TextView) findCachedView(R.id.activity_track_progress_max)).setText(PlayQueueUtils.Companion.formatDuration(track.duration, false));
    }

    /**
     * The view's tag holds the last state applied as a Boolean, and null means none yet. A repeat
     * of the same state does nothing. The first state jumps to the end frame: 1.0 for playing, 0.0
     * for paused. For example, with a null tag and true the progress jumps to 1.0 and the tag
     * becomes TRUE. A later false sets speed to -2.5, so playAnimation runs the clip backwards to
     * paused.
     */
    public final void updatePlayPauseAnimation(LottieAnimationView animation, boolean isPlaying) {
        boolean isFirstUpdate = animation.getTag() == null;
        if (!Intrinsics.areEqual(animation.getTag(), isPlaying)) {
            animation.setSpeed(isPlaying ? 2.5F : -2.5F);
            // the first state is applied without animating
            if (isFirstUpdate) {
                animation.setProgress(isPlaying ? 1.0F : 0.0F);
            } else {
                animation.playAnimation();
            }
            KeyPath keyPath = new KeyPath("**");
            ColorFilter colorFilter = LottieProperty.COLOR_FILTER;
            TrackColorFilterFactory filterFactory = new TrackColorFilterFactory(this);
            // Re-registers the colour filter for every layer ("**") on each state change.
            animation.addValueCallback(keyPath, colorFilter, filterFactory);
            animation.setTag(Boolean.valueOf(isPlaying));
        }
    }

    /**
     * Drops calls during the 500 ms after a send instead of queuing them. Calls at 0, 200 and 600
     * ms send at 0 and 600 ms only. The no-argument Handler posts the reset to the looper of the
     * calling thread.
     */
    public final void sendStatusBroadcast(String playAction) {
        if (canShowStatusBroadcast) {
            PlaybackCommands.send(this, playAction);
            canShowStatusBroadcast = false;
            new Handler().postDelayed(() -> canShowStatusBroadcast = true, 500L);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown only when the stored counter is a multiple of the interval, so
        // with an interval of 3, back presses at counts 0, 3 and 6 show it.
        if (getSaveValues().getAdCountAtCurrentPlayer() % AdConfig.playerInterstitialInterval == 0L) {
            InterstitialManager.getInstance().show(this, AdConfig.playerInterstitialEnabled, new PlayerBackAction(this));
        } else {
            // On the other presses, PlayerBackAction's onFallback runs directly and no ad is
            // shown.
            new PlayerBackAction(this).onFallback();
        }
        PrefsStore prefsSave = getSaveValues();
        long adCount = prefsSave.getAdCountAtCurrentPlayer() + 1L;
        // The counter rises on every back press, whichever path ran. apply() writes it
        // asynchronously.
        prefsSave.prefs.edit().putLong("ad_count_at_current_player", adCount).apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        saveValues = new PrefsStore(this);
        setContentView(PlayerLayouts.getPlayerThemes().get(getSaveValues().getSelectedPlayerTheme()).layoutRes);
        // Runs the same modulo test as onBackPressed on the current count. The ad is preloaded
        // only when the next back press will try to show it.
        if (getSaveValues().getAdCountAtCurrentPlayer() % AdConfig.playerInterstitialInterval == 0L) {
            InterstitialManager.getInstance().preload(this, AdConfig.playerInterstitialEnabled, getResources().getString(R.string.admob_interstitial_current_playing_song_back), "key", 0L);
        }
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // The window must draw the system bar backgrounds, which setStatusBarColor needs
        // before it has any effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(getSaveValues().getThemeColorRes()));

        // The background resource comes from the theme list indexed by getAppTheme, and only while
        // hasCustomBackground is false.
        if (!hasCustomBackground) {
            RelativeLayout background = (RelativeLayout) findCachedView(R.id.current_track_bg);
            List<ThemeColor> themeColors = AppThemes.getThemeColors();
            int appTheme = getSaveValues().getAppTheme();
            background.setBackgroundResource(themeColors.get(appTheme).backgroundRes);
        }

        (eventBus = EventBus.getDefault()).register(this);
        Point realDisplaySize = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(realDisplaySize);

        // set the buttons click
        ((ImageView) findCachedView(R.id.activity_track_toggle_shuffle)).setOnClickListener(new ShuffleToggleClickListener(this, 0));
        ((ImageView) findCachedView(R.id.activity_track_previous)).setOnClickListener(new PreviousClickListener(this, 0));
        ((ImageView) findCachedView(R.id.activity_previous_10_sec)).setOnClickListener(new TargetActionClickListener(this, 1));
        ((LottieAnimationView) findCachedView(R.id.activity_track_play_pause)).setOnClickListener(new PlayPauseClickListener(this, 0));
        ((ImageView) findCachedView(R.id.activity_track_next)).setOnClickListener(new NextClickListener(this, 1));
        ((ImageView) findCachedView(R.id.activity_track_next_10_sec)).setOnClickListener(new SkipForwardClickListener(this, 0));
        ((ImageView) findCachedView(R.id.activity_track_playback_setting)).setOnClickListener(new PlaybackSettingClickListener(this, 0));
        updateShuffleIcon();
        updatePlaybackSettingIcon();

        ((SeekBar)findCachedView(R.id.activity_track_progressbar)).setOnSeekBarChangeListener(new ProgressSeekBarListener(this));

        // Built after the controls are wired. Until this line, dispatchTouchEvent skips the
        // detector.
        swipeDetector = new GestureDetector(this, new SwipeDownGestureListener(this));
        int itemCount = 4;

        isFromViewIntent = Intrinsics.areEqual(getIntent().getAction(), "android.intent.action.VIEW");
        // The same four controls are made INVISIBLE for VIEW launches and VISIBLE otherwise.
        // INVISIBLE keeps their space in the layout.
        ImageView[] views = new ImageView[]{ (ImageView) findCachedView(R.id.activity_track_toggle_shuffle), (ImageView) findCachedView(R.id.activity_track_previous),  (ImageView) findCachedView(R.id.activity_track_next), (ImageView) findCachedView(R.id.activity_track_playback_setting)};
        for (int i = 0; i < itemCount; i++) {
            ImageView view = views[i];
            if (isFromViewIntent) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }

        // A VIEW launch passes only the URI to the service, with INIT_PATH. No track is bound
        // here, and in this class only trackChangedEvent would bind one later.
        if (isFromViewIntent) {
            Uri uri = getIntent().getData();
            Intent intent = new Intent(this, SRPlayMusicService.class);
            intent.setData(uri);
            intent.setAction("com.sr.musicplayer.action.INIT_PATH");
            ContextCompat.startForegroundService(getApplicationContext(), intent);
        } else {
            Type type = new TrackTypeToken().type;
            final ObjectRef<Track> trackHolder = new ObjectRef<>();
            Gson gson = new Gson();
            String trackJson = getIntent().getStringExtra("track");
            // Gson returns null when the "track" extra is missing, which leads to the service's
            // current track as the fallback.
            Track passedTrack = gson.fromJson(trackJson, type);
            if (passedTrack == null) {
                passedTrack = SRPlayMusicService.currentTrack;
            }
            trackHolder.element = passedTrack;

            if (getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                Intrinsics.checkNotNull(extras);
                // A mediaStoreId extra takes precedence. onCreate returns here, and
                // LoadTrackByMediaStoreId finishes the setup off the main thread, overwriting the
                // holder.
                if (extras.containsKey("mediaStoreId")) {
                    MediaUtils.runOffMainThread(new LoadTrackByMediaStoreId(trackHolder, this));
                    return;
                }
            }

            // Neither the JSON extra nor the service gave a track, so the screen shows an error
            // toast and closes.
            if (trackHolder.element == null) {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.unknown_error_occurred), Toast.LENGTH_SHORT)
                        .show();
                finish();
            } else {
                setupTrack(trackHolder.element);
            }
        }
    }

    /**
     * Unregisters from the bus so no events reach the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus bus = eventBus;
        if (bus != null) {
            bus.unregister(this);
        }
        // FINISH_IF_NOT_PLAYING is sent only for VIEW launches that are truly ending. A
        // configuration change, which recreates the activity, skips it.
        if (isFromViewIntent && !isChangingConfigurations()) {
            PlaybackCommands.send(this, "com.sr.musicplayer.action.FINISH_IF_NOT_PLAYING");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Guards against a layout that has no play/pause view. The tag check in
        // updatePlayPauseAnimation makes this a no-op when the state is unchanged.
        if (findCachedView(R.id.activity_track_play_pause) != null) {
            LottieAnimationView playpause = (LottieAnimationView) findCachedView(R.id.activity_track_play_pause);
            Intrinsics.checkNotNullExpressionValue(playpause, "activity_track_play_pause");
            updatePlayPauseAnimation(playpause, SRPlayMusicService.isPlayingNow());
        }
    }

    /**
     * Runs on the main thread. The progress uses the same units as track.duration, which bindTrack
     * set as the seek bar's maximum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void progressUpdated(ProgressUpdatedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ((SeekBar)findCachedView(R.id.activity_track_progressbar)).setProgress(event.progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void trackChangedEvent(TrackRef trackRef) {
        Intrinsics.checkNotNullParameter(trackRef, "event");
        Track track = trackRef.track;
        // A change event with no track closes the screen instead of binding.
        if (track == null) {
            finish();
        } else {
            bindTrack(track);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void trackStateChanged(FlagRef flagRef) {
        Intrinsics.checkNotNullParameter(flagRef, "event");
        LottieAnimationView playPause = (LottieAnimationView) findCachedView(R.id.activity_track_play_pause);
        Intrinsics.checkNotNullExpressionValue(playPause, "activity_track_play_pause");
        // The event's flag is the play state: true animates to playing, false to paused.
        updatePlayPauseAnimation(playPause, flagRef.flag);
    }
}
