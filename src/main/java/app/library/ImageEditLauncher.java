/*
 * A no-argument action that starts ImageEditActivity through the AlbumsFragment's
 * imagePickerLauncher, after which an OK result reaches ImageResultCallback. requireContext throws
 * if the fragment is no longer attached when it runs.
 */
package app.library;

import android.content.Intent;

import com.sr.musicplayer.activities.ImageEditActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageEditLauncher extends Lambda implements Function0 {
    public final AlbumsFragment fragment;

    @Override
    public Object invoke() {
        Intent intent = new Intent(this.fragment.requireContext(), ImageEditActivity.class);
        fragment.imagePickerLauncher.launch(intent, null);
        return Unit.INSTANCE;
    }

    public ImageEditLauncher(AlbumsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
