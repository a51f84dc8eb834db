/*
 * A one-argument click callback that opens SubFolderActivity for a tapped Folder, passing only its
 * title under the "folder" extra.
 */
package app.library;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import android.content.Intent;

import com.sr.musicplayer.activities.SubFolderActivity;

import app.model.Folder;

public final class OpenSubFolderAction extends Lambda implements Function1 {

    public final FoldersFragment fragment;

    public OpenSubFolderAction(FoldersFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object object) {
        // The cast below throws ClassCastException for any argument that is not a Folder.
        Intrinsics.checkNotNullParameter(object, "it");

        // Cast to Folder
        Folder folder = (Folder) object;

        // Create intent to launch SubFolderActivity
        Intent intent = new Intent(this.fragment.getActivity(), SubFolderActivity.class);
        // Only the title travels, so the track count and hidden flag stay behind.
        intent.putExtra("folder", folder.title);
        this.fragment.requireActivity().startActivity(intent);
        return Unit.INSTANCE;
    }
}
