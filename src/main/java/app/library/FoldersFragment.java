/*
 * Lists media folders and lets the user hide one from a bottom-sheet menu. onCreateView binds the
 * list and a placeholder text, and onViewCreated starts LoadFoldersTask in the background.
 * Event-bus handlers patch single entries in adapter.folders when a folder's track count changes
 * or a folder is unhidden. Hiding passes through HideFolderAction, then HideFolderLambda off the
 * main thread, which stores the folder and posts RefreshItemRunnable to mark the row hidden. Both
 * event handlers and refreshViews do nothing while adapter is null.
 */
package app.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.actions.LoadFolderMenuTask;
import app.actions.MenuClickListener;
import app.adapter.FolderListAdapter;
import app.databinding.FoldersBinding;
import app.listeners.FolderActionListener;
import app.model.Folder;
import app.model.FolderTrackCountEvent;
import app.model.FolderUnhiddenEvent;
import app.music.support.MediaUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FoldersFragment extends BaseThemedFragment implements FolderActionListener {
    /**
     * Cleared in onDestroyView and clearViewCache; nothing in this class adds entries.
     */
    public Map<Integer, View> viewCache;
    /**
     * Not assigned in this class. It is read by the event handlers, refreshViews and
     * RefreshItemRunnable, and each of them does nothing while it is null.
     */
    public FolderListAdapter adapter;
    /**
     * Assigned in onCreateView only when both the list and the placeholder are found.
     */
    public FoldersBinding binding;

    public FoldersFragment() {
        super();

        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * The view id being checked is stored in missingViewId before each lookup so the exception names the first
     * missing view.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_folders, viewGroup, false);
        int missingViewId = R.id.folders_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.folders_list);
        if (recyclerView != null) {
            missingViewId = R.id.folders_placeholder;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.folders_placeholder);
            if (textView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                binding = new FoldersBinding(relativeLayout, recyclerView, textView);
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
                return relativeLayout;
            }
        }


        String resourceName = inflate.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void RefreshFolderCount(FolderTrackCountEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (!Intrinsics.areEqual(event.name, "")) {
            FolderListAdapter adapter;
            if (this.adapter != null) {
                adapter = this.adapter;
                if (adapter != null) {
                    int tracksAmount = event.count;
                    String folderName = event.name;
                    Intrinsics.checkNotNullParameter(folderName, "folderName");
                    // The size is read once before the loop; the method returns right after the
                    // first match.
                    int size = adapter.folders.size();
                    int i = 0;
                    while (i < size) {
                        if (!Intrinsics.areEqual(adapter.folders.get(i).title, folderName)) {
                            ++i;
                        } else {
                            adapter.folders.get(i).trackCount = tracksAmount;
                            adapter.refreshItem(i);
                            return;
                        }
                    }
                }

            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Folders are loaded off the main thread by LoadFoldersTask, which receives this fragment.
        MediaUtils.runOffMainThread(new LoadFoldersTask(this));
    }

    @Override
    public void showFolderOptions(Folder folder, int position, View view) {
        FragmentActivity activity = requireActivity();
        Function0<Unit> hideAction = new HideFolderAction(folder, view, position);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setDismissWithAnimation(true);
        View inflate = activity.getLayoutInflater().inflate(R.layout.folder_options, null);
        TextView play = (TextView) inflate.findViewById(R.id.play);
        TextView playNext = (TextView) inflate.findViewById(R.id.play_next);
        TextView addToPlaylist = (TextView) inflate.findViewById(R.id.add_to_playlist);
        TextView addToQueue = (TextView) inflate.findViewById(R.id.add_to_queue);
        View background = inflate.findViewById(R.id.folder_option_bg);
        TextView hide = (TextView) inflate.findViewById(R.id.hide_folder);
        TextView titleView = (TextView) inflate.findViewById(R.id.folder_title);
        // Sheet background comes from "background_color" in the "Prefs" preferences, defaulting to
        // the white colour resource.
        int backgroundColor = sharedPreferences.getInt("background_color", activity.getResources().getColor(R.color.white));
        background.setBackgroundColor(backgroundColor);
        titleView.setText(folder.title);
        hide.setOnClickListener(new MenuClickListener(dialog, hideAction, 0));
        // The sheet is shown right after this task is scheduled and does not wait for it.
        MediaUtils.runOffMainThread(new LoadFolderMenuTask(activity, folder, play, playNext, addToQueue, addToPlaylist, dialog));

        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Runs when the hide entry is tapped and only schedules HideFolderLambda in the background. It
     * passes along the folder, its row view and the adapter position captured when the menu
     * opened.
     */
    private final class HideFolderAction extends Lambda implements Function0 {
        private final Folder folder;
        private final View view;
        private final int position;

        @Override
        public Object invoke() {
            MediaUtils.runOffMainThread(new HideFolderLambda(FoldersFragment.this, folder, view, position));
            return Unit.INSTANCE;
        }

        private HideFolderAction(Folder folder, View view, int position) {
            super(0);
            this.folder = folder;
            this.view = view;
            this.position = position;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void folderUnhidden(FolderUnhiddenEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.adapter != null) {

            FolderListAdapter adapter = this.adapter;
            if (adapter != null) {
                String folderName = event.folderName;
                Intrinsics.checkNotNullParameter(folderName, "name");
                int size = adapter.folders.size();
                int i = 0;
                while (i < size) {
                    if (!Intrinsics.areEqual(adapter.folders.get(i).title, folderName)) {
                        ++i;
                    } else {
                        adapter.folders.get(i).isHide = false;
                        adapter.refreshItem(i);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void refreshViews() {
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }




    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
}
