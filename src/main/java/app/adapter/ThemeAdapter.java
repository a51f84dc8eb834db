package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.model.ThemeColor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Swatch list for theme colors; selectedPosition marks the one row that shows the check image.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    public List<ThemeColor> themes;

    public int selectedPosition;

    public Function1<Object, Unit> onThemeClick;

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {

        public final View themeView;

        public final View selectedImage;

        public ThemeViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.theme_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.theme_view)");
            this.themeView = findViewById;
            View findViewById2 = view.findViewById(R.id.image);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.image)");
            this.selectedImage = findViewById2;
        }
    }

    /**
     * The activity is not stored. selectedPosition indexes themes, and a value outside 0..size-1
     * marks no row.
     */
    public ThemeAdapter(Activity activity, List<ThemeColor> list, int i, Function1<Object, Unit> function1) {
        this.themes = list;
        this.selectedPosition = i;
        this.onThemeClick = function1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.themes.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ThemeViewHolder themeViewHolder, int i) {
        ThemeViewHolder themeViewHolder2 = themeViewHolder;
        Intrinsics.checkNotNullParameter(themeViewHolder2, "holder");
        themeViewHolder2.themeView.setBackgroundResource(this.themes.get(i).backgroundRes);
        // Visibility 0 is VISIBLE and 8 is GONE. Both branches set it because a recycled holder
        // still carries the previous row's state.
        if (this.selectedPosition == i) {
            themeViewHolder2.selectedImage.setVisibility(0);
        } else {
            themeViewHolder2.selectedImage.setVisibility(8);
        }
        // A new listener is made on every bind, tied to this adapter and this holder.
        themeViewHolder2.itemView.setOnClickListener(new ViewHolderClickListener(this, themeViewHolder2));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Not attached to the parent (false), because RecyclerView attaches row views itself.
        View view = ViewUtils.inflate(viewGroup, "parent", R.layout.theme_singel_row, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ThemeViewHolder(view);
    }
}
