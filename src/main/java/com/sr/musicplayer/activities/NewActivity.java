/*
 * Only inflates activity_new on creation; it sets no listeners, holds no state and does no view
 * lookups.
 */
package com.sr.musicplayer.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.musicplayer.mp3player.music.player.tet.R;

public final class NewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new);

    }
}
