/*
 * Drives a RecyclerView that mixes folder rows with header rows, choosing the layout from each
 * Folder's type: type 1 is a folder row and any other value is a header. Each bind reads the text
 * colors and the night-mode flag from the "Prefs" shared preferences again, so a theme change
 * shows on the next rebind. A folder row can be collapsed in place through isHide instead of being
 * removed from the list. Folder-row clicks go to MenuClickListener and FolderClickListener, and
 * header clicks go to FolderNavClickListener, each built with this adapter.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

import app.actions.MenuClickListener;
import app.model.Folder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.FolderActionListener;

public final class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   
    public Activity activity;
    /**
     * Backing list. Its order and each entry's type set both the row count and the layout used at
     * each position.
     */
    public ArrayList<Folder> folders;
    public FolderActionListener folderListener;
    public Function1<Object, Unit> callback;
    public String query;

    public FolderListAdapter(Activity activity, ArrayList<Folder> folders, Function1<Object, Unit> callback, FolderActionListener folderListener) {
        this.activity = activity;
        this.folders = folders;
        this.callback = callback;
        this.folderListener = folderListener;
        this.query = "";
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    /**
     * Returns the raw Folder.type, so onCreateViewHolder and onBindViewHolder must use the same
     * split: 1 for a folder row, everything else for a header.
     */
    @Override
    public int getItemViewType(int position) {
        return this.folders.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        int type = this.folders.get(position).type;
        Folder item;
        // The cast below relies on onCreateViewHolder having built a FolderViewHolder for view
        // type 1.
        if (type == 1) {
            FolderListAdapter.FolderViewHolder folderHolder = (FolderListAdapter.FolderViewHolder)holder;
            // A hidden folder keeps its position but is shrunk to 0x0 and set to GONE. The else
            // branch restores full width and wrapped height, because a recycled view can still
            // carry the collapsed size left by a hidden row.
            if (this.folders.get(position).isHide) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // getOrNull gives null for an out-of-range position, and binding then stops before any
            // text or listener is set.
            item = CollectionsKt.getOrNull(this.folders, position);
            if (item == null) {
                return;
            }

            FolderListAdapter.FolderViewHolder viewHolder = folderHolder;
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            // Title color falls back to R.color.black when "text_color" has never been stored.
            SharedPreferences pref = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
            viewHolder.titleText.setTextColor(pref.getInt("text_color", context.getResources().getColor(R.color.black)));
            viewHolder = (FolderListAdapter.FolderViewHolder)holder;
            context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            pref = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
            // The track count color falls back to the sub-heading color when "sub_text_color" is
            // unset.
            viewHolder.tracksText.setTextColor(pref.getInt("sub_text_color", context.getResources().getColor(R.color.sub_heading)));
            context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            // In night mode the options icon is tinted white, otherwise with the sub-heading
            // color.
            if (context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("night_mode", false)) {
                viewHolder.optionView.setColorFilter(Integer.valueOf(ContextCompat.getColor(this.activity, R.color.white)));
            } else {
                viewHolder.optionView.setColorFilter(Integer.valueOf(ContextCompat.getColor(this.activity, R.color.sub_heading)));
            }

            folderHolder.titleText.setText((item).title);
            // The count is shown as a bare number with no unit, e.g. 12 becomes "12".
            folderHolder.tracksText.setText(String.valueOf((item).trackCount));
            // Storing the holder as the view's tag lets code that only has the view get back to
            // its holder.
            holder.itemView.setTag(holder);
            // The row click and the options-icon click get separate listeners. The row listener is
            // given the Folder bound now, while the options listener gets the holder.
            holder.itemView.setOnClickListener(new MenuClickListener(this, item, 1));
            folderHolder.optionView.setOnClickListener(new FolderClickListener(this, holder));
        } else {
            FolderListAdapter.FolderHeaderViewHolder headerHolder = (FolderListAdapter.FolderHeaderViewHolder)holder;
            FolderListAdapter.FolderHeaderViewHolder currentHolder = headerHolder;
            // Header rows reuse the Folder model, and only its title and type are read here.
            item = this.folders.get(position);
            Folder folder = item;
            currentHolder.titleText.setText(folder.title);
            int headerType = folder.type;
            // The type picks the icon: 2 gives the hidden-folder icon, 3 the directories icon and
            // 4 the scan-audio icon. Any other header type leaves the image untouched.
            if (headerType != 2) {
                currentHolder = headerHolder;
                if (headerType != 3) {
                    headerHolder = currentHolder;
                    if (headerType == 4) {
                        headerHolder.imageView.setImageResource(R.drawable.ic_scane_audio);
                    }
                } else {
                    currentHolder.imageView.setImageResource(R.drawable.ic_directories);
                }
            } else {
                currentHolder.imageView.setImageResource(R.drawable.ic_hidden_folder);
            }

            // Header rows get one click listener for the whole row and have no separate options
            // button.
            holder.itemView.setOnClickListener(new FolderNavClickListener(this, holder));
            headerHolder = (FolderListAdapter.FolderHeaderViewHolder)holder;
            FolderListAdapter.FolderHeaderViewHolder titleHolder = headerHolder;
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
            int defaultColor = R.color.black;
            // Header titles only take "text_color"; unlike folder rows they have no second text
            // color.
            titleHolder.titleText.setTextColor(prefs.getInt("text_color", context.getResources().getColor(defaultColor)));
            context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            // Night mode tints both the header icon and the arrow white, otherwise black.
            if (context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("night_mode", false)) {
                headerHolder.imageView.setColorFilter(Integer.valueOf(ContextCompat.getColor(this.activity, R.color.white)));
                headerHolder.arrowView.setColorFilter(Integer.valueOf(ContextCompat.getColor(this.activity, R.color.white)));
            } else {
                headerHolder.imageView.setColorFilter(Integer.valueOf(ContextCompat.getColor(this.activity, R.color.black)));
                headerHolder.arrowView.setColorFilter(Integer.valueOf(ContextCompat.getColor(this.activity, R.color.black)));
            }
        }

        Intrinsics.checkNotNullExpressionValue(holder.itemView, "holder.itemView");
    }

    /** Rebinds the row at position (FoldersFragment calls it after a folder changes). */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 inflates the folder-row layout and every other type inflates the header
        // layout, matching the casts in onBindViewHolder. The views are not attached here because
        // RecyclerView attaches them itself.
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 1) {
            View folderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_folders_single_row, parent, false);
            Intrinsics.checkNotNullExpressionValue(folderView, "view");
            return new FolderListAdapter.FolderViewHolder(folderView);
        } else {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_folders_single_row_2, parent, false);
            Intrinsics.checkNotNullExpressionValue(headerView, "view");
            return new FolderListAdapter.FolderHeaderViewHolder(headerView);
        }
    }

    /**
     * Holds a header row's title, icon and arrow views. They are looked up once when the holder is
     * created, so binding does not search the view tree.
     */
    public static final class FolderHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ImageView imageView;
        public final ImageView arrowView;

        public FolderHeaderViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.text);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.text)");
            this.titleText = (TextView)view;
            view = itemView.findViewById(R.id.image_view);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.image_view)");
            this.imageView = (ImageView)view;
            view = itemView.findViewById(R.id.arrow);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.arrow)");
            this.arrowView = (ImageView)view;
        }
    }

    /**
     * Holds a folder row's title, track-count and options views, each looked up once per holder.
     */
    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ImageView optionView;
        public final TextView tracksText;

        public FolderViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.folder_tracks);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.folder_tracks)");
            this.tracksText = (TextView)view;
            view = itemView.findViewById(R.id.folder_title);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.folder_title)");
            this.titleText = (TextView)view;
            view = itemView.findViewById(R.id.option);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.option)");
            this.optionView = (ImageView)view;
        }
    }
}
