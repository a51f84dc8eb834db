/*
 * Shows a folder's files and subfolders in a RecyclerView, one row per FileEntry in files. Each
 * bound row gets text colours from PrefsStore and a folder or music icon. Folders show the entry's
 * index number and files show a size in B, KB, MB or GB. Every bind attaches a FileClickListener
 * and a FileLongClickListener that hold this adapter and the row's File; FileLongClickListener
 * calls actionListener, so that field must be set before rows are long-pressed. files is assigned
 * from outside, and while it is null the list shows nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileScanner;
import app.music.support.PrefsStore;

import com.musicplayer.mp3player.music.player.tet.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final FileScanner helper;
    public List<FileEntry> files;
    public FileActionListener actionListener;

    public FileListAdapter(Context context) {
        helper = new FileScanner(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any files are
        // assigned.
        return files != null ? files.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        File file = files.get(position).file;
        FileViewHolder viewHolder = (FileViewHolder) holder;
        TextView nameView = viewHolder.nameView;
        Context context = holder.itemView.getContext();
        // A fresh PrefsStore is read on every bind, so a colour change shows as soon as rows are
        // rebound.
        nameView.setTextColor(new PrefsStore(context).getTextColor());
        TextView sizeView = viewHolder.sizeView;
        Context context2 = holder.itemView.getContext();
        sizeView.setTextColor(new PrefsStore(context2).getSubTextColor());



        // Listeners are replaced on every bind because a recycled holder would otherwise still
        // carry the File of the row it showed before.
        holder.itemView.setOnClickListener(new FileClickListener(this, file));
        holder.itemView.setOnLongClickListener(new FileLongClickListener(this, file));


        ((FileViewHolder) holder).nameView.setText(file.getName());
        ((FileViewHolder) holder).iconView.setImageResource(file.isDirectory() ? R.drawable.ic_folder_icon : R.drawable.ic_music_place_holder);
        // For folders the size column shows FileEntry.index instead of a byte count, and the
        // return skips the size formatting.
        if (file.isDirectory()) {
            ((FileViewHolder) holder).sizeView.setText(files.get(position).index + "");
            return;
        }
        FileScanner scanner = helper;
        Objects.requireNonNull(scanner);
        // File.length() returns 0 for a file that no longer exists, which shows as "0.00 B".
        long fileSizeBytes = file.length();
        String displaySize;
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds are powers of 1024. For example, 1536 bytes fails this test, passes the next
        // one and gives 1536 / 1024 = 1.5, shown as "1.50 KB".
        if (fileSizeBytes < 1024L) {
            float size = (float) fileSizeBytes / 1L;
            displaySize = df.format(size) + " B";
        } else if (fileSizeBytes < 1048576L) {
            float size = (float) fileSizeBytes / 1024L;
            displaySize = df.format(size) + " KB";
        } else if (fileSizeBytes < 1073741824L) {
            float size = (float) fileSizeBytes / 1048576L;
            displaySize = df.format(size) + " MB";
        } else {
            // Anything of 1 GiB or more stays in GB, so 5368709120 bytes shows as "5.00 GB".
            float size = (float) fileSizeBytes / 1073741824L;
            displaySize = df.format(size) + " GB";
        }
        ((FileViewHolder) holder).sizeView.setText(displaySize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(group.getContext());
        // Passing false for attachToRoot takes layout params from the parent but leaves adding the
        // row to RecyclerView.
        final View view = layoutInflater.inflate(R.layout.file_line_view, group, false);
        return new FileViewHolder(view);
    }

    /**
     * Looks up the three row views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            sizeView = itemView.findViewById(R.id.size);
            iconView = itemView.findViewById(R.id.icon);
        }

        public TextView nameView;
        public ImageView iconView;
        public TextView sizeView;
    }

    public interface FileActionListener {

        void onFileSelected(File file);

        void onFileLongPressed(File file);
    }
}
