package app.library;

import android.content.Intent;

import com.sr.musicplayer.activities.SubFolderActivity;

import app.model.Folder;

public final class OpenSubFolderAction extends ob.h_2 implements nb.l_2 {

    public final FoldersFragment fragment;

    public OpenSubFolderAction(FoldersFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Opens SubFolderActivity for the clicked folder.
     */
    @Override
    public Object f(Object object) {
        a9.b_2.k(object, "it");

        // Cast to Folder
        Folder folder = (Folder) object;

        // Create intent to launch SubFolderActivity
        Intent intent = new Intent(this.fragment.i(), SubFolderActivity.class);
        // Only the folder title travels under the "folder" extra, not the Folder object.
        intent.putExtra("folder", folder.title);
        this.fragment.e0().startActivity(intent);
        return eb.g_2.a;
    }
}
