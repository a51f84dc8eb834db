/*
 * Sets up a photo-edit screen with a banner, a toolbar whose icon gets ImageEditClickListener, a
 * title, and an OK icon that runs CropSaveClickListener, then starts the picker. pickerLauncher
 * ties the pick result to ImagePickResultCallback, and findCachedView memoizes view lookups in
 * cachedViews.
 */
package com.sr.musicplayer.activities;

import config.AdConfig;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.LinkedHashMap;
import java.util.Map;

import ui.handlers.BaseSettingsActivity;
import ui.handlers.CropSaveClickListener;
import ui.handlers.ImageEditClickListener;
import ui.handlers.ImagePickResultCallback;

/**
 * Opens the system image picker when the screen is first created. The pick result is delivered to
 * ImagePickResultCallback.
 */
public final class ImageEditActivity extends BaseSettingsActivity {

    public Map<Integer, View> cachedViews = new LinkedHashMap();

    /**
     * Registered in a field initializer, so it happens during construction; AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED, and a later call
     * throws.
     */
    public final ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ImagePickResultCallback(this));
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        loadBanner(AdConfig.bannerAdEnabled, (LinearLayout) findCachedView(R.id.banner), getResources().getString(R.string.admob_banner_top_of_screen));
        ((ImageView) findCachedView(R.id.toolbar_image)).setOnClickListener(new ImageEditClickListener(this, 0));
        ((TextView) findCachedView(R.id.toolbar_title)).setText(getResources().getString(R.string.edit_photo));
        ((ImageView) findCachedView(R.id.toolbar_setting)).setVisibility(View.VISIBLE);
        ((ImageView) findCachedView(R.id.toolbar_setting)).setImageResource(R.drawable.ic_ok);
        ((ImageView) findCachedView(R.id.toolbar_setting)).setOnClickListener(new CropSaveClickListener(this, 0));

        // ACTION_PICK against the external images content URI asks the user for an image from
        // shared storage.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Only on the first creation: a recreated screen (for example after a rotation) keeps the
        // current edit, and a pick still open delivers its result to the new instance.
        if (savedInstanceState == null) {
            // Passing null options means the launch uses no custom activity options.
            pickerLauncher.launch(photoPickerIntent, null);
        }
    }
    @Override
    public View findCachedView(int i) {
        // Views that are found are kept for the activity's life; a missing id returns null and is
        // looked up again next time.
        View view = this.cachedViews.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = getDelegate().findViewById(i);
        if (findViewById == null) {
            return null;
        }
        this.cachedViews.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
