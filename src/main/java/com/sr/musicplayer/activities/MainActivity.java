/*
 * Builds the seven library tabs, wires the toolbar buttons and routes back presses to the exit
 * sheet. At start it also asks the store for a flexible update, loads the exit interstitial and
 * requests the audio permission when missing. Its static fields carry delete state between
 * screens, and onActivityResult removes the confirmed track from the database and posts
 * TrackDeletedEvent. onResume recreates the screen after a settings visit that granted the
 * permission.
 */
package com.sr.musicplayer.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.srviews.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ActionClickListener;
import app.adapter.TabPagerAdapter;
import app.ads.ExitAdLoadCallback;
import app.ads.ExitAdManager;
import app.library.AlbumsFragment;
import app.library.ArtistsFragment;
import app.library.FavoritesFragment;
import app.library.FoldersFragment;
import app.library.GenresFragment;
import app.library.PlaylistsFragment;
import app.library.SongsFragment;
import app.model.Track;
import app.music.support.MediaUtils;
import config.AdConfig;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.Unit;
import ui.handlers.BaseSettingsActivity;
import ui.handlers.InstallStateListener;
import ui.handlers.MainExitDialogListener;
import ui.handlers.MenuClickListener;
import ui.handlers.NightModeClickListener;
import ui.handlers.OpenAppSettingsListener;
import ui.handlers.UpgradeClickListener;
import util.TrackDeletedEvent;

/**
 * The main screen: the library in tabs (songs, albums, artists, genres, playlists, folders,
 * favourites) above the now-playing bar, with the night-mode, premium and settings buttons in the
 * toolbar. Back opens the exit sheet.
 */
public final class MainActivity extends BaseSettingsActivity {
    /**
     * Request code passed with the flexible update flow.
     */
    public static final int REQUEST_ID = 0;
    /** Request code of the system delete confirmation started by the track options sheet. */
    public static final int DELETE_REQUEST = 123;
    /**
     * Request code of the audio permission request, checked in onRequestPermissionsResult.
     */
    public static final int STORAGE_REQUEST = 124;
    /** The track whose delete confirmation is pending (set before the request is started). */
    public static long pendingDeleteId;
    /**
     * Shared across screens; ArtistSubListActivity replaces it with a new list rather than adding
     * to it.
     */
    public static List<Track> tracksToDelete = new ArrayList<>();

    public AppUpdateManager appUpdateManager;
    /**
     * Starts false; onResume acts only while it is true and clears it, so one settings visit
     * causes at most one recreate.
     */
    public boolean openedAppSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Registered before checkForUpdate so install states of an update started now are not
        // missed.
        appUpdateManager.registerListener(new InstallStateListener(this));
        checkForUpdate();
        loadExitAd();

        // Tabs appear in the order of addFragment calls, so SongsFragment is the first tab.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new SongsFragment(), getString(R.string.tab_songs));
        pagerAdapter.addFragment(new AlbumsFragment(), getString(R.string.tab_albums));
        pagerAdapter.addFragment(new ArtistsFragment(), getString(R.string.tab_artists));
        pagerAdapter.addFragment(new GenresFragment(), getString(R.string.tab_genres));
        pagerAdapter.addFragment(new PlaylistsFragment(), getString(R.string.tab_playlists));
        pagerAdapter.addFragment(new FoldersFragment(), getString(R.string.tab_folders));
        pagerAdapter.addFragment(new FavoritesFragment(), getString(R.string.tab_favourites));
        CustomViewPager pager = (CustomViewPager) findCachedView(R.id.pager);
        pager.setAdapter(pagerAdapter);
        TabLayout tabs = (TabLayout) findCachedView(R.id.tabs);
        // Scrollable mode lets all seven titles keep their width instead of being squeezed into
        // the screen width.
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager creates one tab per adapter page with the titles passed to
        // addFragment, and keeps tab and page selection in step.
        tabs.setupWithViewPager(pager);

        findCachedView(R.id.toolbar_image).setOnClickListener(new NightModeClickListener(this, 0));
        findCachedView(R.id.premium).setOnClickListener(new UpgradeClickListener(this, 0));
        findCachedView(R.id.settings).setOnClickListener(new MenuClickListener(this, 1));
        // Tied to this activity's lifecycle; being enabled, it takes every back press, so back
        // never closes the screen directly.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showExitSheet();
            }
        });
        // Runs after the views exist, since it colours the toolbar and tabs found by id.
        refreshTheme();
        // Asked only when missing; the answer comes back in onRequestPermissionsResult under
        // STORAGE_REQUEST.
        if (!hasAudioPermission()) ActivityCompat.requestPermissions(this, new String[]{audioPermission()}, STORAGE_REQUEST);
    }

    /** Asks the store for an update; one that may download in the background starts its flow. */
    void checkForUpdate() {
        // The query is asynchronous; a failed task or an update that is unavailable or not allowed
        // as FLEXIBLE starts nothing.
        appUpdateManager.getAppUpdateInfo().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult().updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && task.getResult().isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    // If the flow cannot be started the exception is dropped, and the app carries
                    // on with no update.
                    appUpdateManager.startUpdateFlowForResult(task.getResult(), AppUpdateType.FLEXIBLE, this, REQUEST_ID);
                } catch (IntentSender.SendIntentException ignored) {
                }
            }
        });
    }

    /** Loads the interstitial that the exit sheet's Stay shows, for a user who is not ad-free. */
    void loadExitAd() {
        // The first screen to get here creates the shared ExitAdManager; later calls reuse it.
        if (ExitAdManager.instance == null) {
            ExitAdManager.instance = new ExitAdManager(this);
        }
        ExitAdManager exitAds = ExitAdManager.instance;
        if (AdConfig.enableFullScreenAtExitNo && !AdConfig.isPremium && exitAds.canLoad) {
            // canLoad is cleared before the load starts, so another call cannot start a second
            // load while this one is pending.
            exitAds.canLoad = false;
            InterstitialAd.load(this, getString(R.string.admob_interstitial_exit), new AdRequest.Builder().build(), new ExitAdLoadCallback(exitAds, this));
        }
    }

    /** The permission the library needs to read the device's audio files. */
    static String audioPermission() {
        // TIRAMISU is API 33; from there audio files need READ_MEDIA_AUDIO instead of
        // READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE";
    }

    boolean hasAudioPermission() {
        return ContextCompat.checkSelfPermission(this, audioPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    /** A refusal offers the app's settings page, where the permission can still be given. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read; the current permission state decides, so any refusal for this
        // request shows the dialog.
        if (requestCode == STORAGE_REQUEST && !hasAudioPermission()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.permission_needed)
                    .setPositiveButton(R.string.open_settings, new OpenAppSettingsListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    /** Back from the settings page with the permission given: the tabs load again. */
    @Override
    public void onResume() {
        super.onResume();
        if (openedAppSettings && hasAudioPermission()) {
            openedAppSettings = false;
            // recreate rebuilds the activity and its tabs now that the audio files can be read.
            recreate();
        }
    }

    /** Re-colours the screen after a theme or night-mode change. */
    public void refreshTheme() {
        updateWindowStyle();
        boolean night = getSaveValues().isNightMode();
        ((ImageView) findCachedView(R.id.toolbar_image)).setImageResource(night ? R.drawable.ic_day_mod_icon : R.drawable.ic_icon);
        int white = getResources().getColor(R.color.white);
        ((TextView) findCachedView(R.id.toolbar_title)).setTextColor(white);
        TabLayout tabs = (TabLayout) findCachedView(R.id.tabs);
        // Unselected tabs take the tab_text_library colour, the selected one white, the same white
        // as the title and indicator.
        tabs.setTabTextColors(getResources().getColor(R.color.tab_text_library), white);
        tabs.setSelectedTabIndicatorColor(white);
    }

    /** The exit sheet: Exit finishes the screen; Stay closes the sheet (after the exit ad, if any). */
    public void showExitSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_exit, null);
        // Exit is routed through the same listener as a dialog's positive button, passing the
        // sheet as the dialog.
        view.findViewById(R.id.exit).setOnClickListener(v -> new MainExitDialogListener(this).onClick(sheet, DialogInterface.BUTTON_POSITIVE));
        view.findViewById(R.id.stay).setOnClickListener(new ActionClickListener(this, sheet, 1));
        sheet.setContentView(view);
        sheet.show();
    }

    /** The system confirmed (or refused) the delete that the track options sheet asked for. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refused or cancelled confirmation changes nothing: the database row stays.
        if (requestCode == DELETE_REQUEST && resultCode == RESULT_OK) {
            // Copied into a local first, so a later change to the static field cannot redirect
            // this delete.
            long id = pendingDeleteId;
            MediaUtils.runOffMainThread(() -> {
                SRDatabase.Companion.getInstance(this).trackDao().deleteById(id);
                return Unit.INSTANCE;
            });
            // Posted right away; the database delete runs separately on a background thread, so
            // the two are not ordered.
            EventBus.getDefault().post(new TrackDeletedEvent(id));
        }
    }
}
