/*
 * Shows one swatch row per ThemeColor. Each row's background is painted from its backgroundRes,
 * and the check image appears only on the row whose index equals selectedPosition. Row taps go to
 * a ViewHolderClickListener built from this adapter and the tapped holder.
 */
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
 * Swatch themes for theme colors; selectedPosition marks the one row that shows the check image.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    public List<ThemeColor> themes;

    /**
     * Compared with the bound position. It is never changed inside this class, so moving the check
     * needs an outside update and a rebind.
     */
    public int selectedPosition;

    public Function1<Object, Unit> onThemeClick;

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {

        public final View themeView;

        public final View selectedImage;

        public ThemeViewHolder(View view) {
            super(view);
            View themeView = view.findViewById(R.id.theme_view);
            Intrinsics.checkNotNullExpressionValue(themeView, "itemView.findViewById(R.id.theme_view)");
            this.themeView = themeView;
            View selectedImage = view.findViewById(R.id.image);
            Intrinsics.checkNotNullExpressionValue(selectedImage, "itemView.findViewById(R.id.image)");
            this.selectedImage = selectedImage;
        }
    }

    public ThemeAdapter(Activity activity, List<ThemeColor> themes, int selectedPosition, Function1<Object, Unit> onThemeClick) {
        this.themes = themes;
        this.selectedPosition = selectedPosition;
        this.onThemeClick = onThemeClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // One row per theme, so the list must not be null.
        return this.themes.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ThemeViewHolder viewHolder, int position) {
        ThemeViewHolder holder = viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Indexes the list by position directly, so position must be within themes.
        holder.themeView.setBackgroundResource(this.themes.get(position).backgroundRes);
        // Both branches set the visibility because a recycled holder
        // still carries the previous row's state.
        if (this.selectedPosition == position) {
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImage.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind and receives the holder rather than a fixed
        // index.
        holder.itemView.setOnClickListener(new ViewHolderClickListener(this, holder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = PlayerUtilsKt.inflateView(parent, "parent", R.layout.theme_singel_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ThemeViewHolder(view);
    }
}
