/*
 * Shows the hidden folders as a list of names, one row per TitleHolder. Each bind colors the name
 * from the "text_color" preference, black if unset. It also attaches a HiddenFolderClickListener,
 * which asks folderActionListener to offer unhiding that folder.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

import app.model.TitleHolder;
import kotlin.jvm.internal.Intrinsics;
import listener.HiddenFolderActionListener;

public final class HiddenFolderAdapter extends RecyclerView.Adapter {
   
    public Activity activity;
    
    /**
     * The row order here is the order the click listener uses to look up a folder's title by
     * position.
     */
    public ArrayList<TitleHolder> hiddenFolders;
    /**
     * Receives the showUnhideDialog calls made by row clicks.
     */
    public HiddenFolderActionListener folderActionListener;

    public HiddenFolderAdapter(Activity activity, ArrayList<TitleHolder> hiddenFolders, HiddenFolderActionListener folderActionListener) {
        this.activity = activity;
        this.hiddenFolders = hiddenFolders;
        this.folderActionListener = folderActionListener;
    }

    @Override
    public int getItemCount() {
        return this.hiddenFolders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The adapter has a single view type, so every holder here was created as a
        // HiddenFolderViewHolder.
        HiddenFolderAdapter.HiddenFolderViewHolder holder = (HiddenFolderAdapter.HiddenFolderViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        holder.nameText.setTextColor(prefs.getInt("text_color", context.getResources().getColor(R.color.black)));
        holder.nameText.setText(this.hiddenFolders.get(position).title);
        // The listener keeps the holder rather than the position, so it reads the current position
        // at click time even after rows above have been removed.
        holder.itemView.setOnClickListener(new HiddenFolderClickListener(this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = PlayerUtilsKt.inflateView(parent, "parent", R.layout.activity_hidden_folder_single_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new HiddenFolderAdapter.HiddenFolderViewHolder(view);
    }

    /**
     * Caches the folder-name TextView, looked up once per holder.
     */
    public static final class HiddenFolderViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public HiddenFolderViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.folder_name);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.folder_name)");
            this.nameText = (TextView)view;
        }
    }
}
