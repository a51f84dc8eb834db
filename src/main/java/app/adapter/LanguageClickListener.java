package app.adapter;

import android.view.View;

import app.model.Language;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageClickListener implements View.OnClickListener {

    public final LanguageAdapter.LanguageViewHolder holder;
    public final LanguageAdapter adapter;

    public LanguageClickListener(LanguageAdapter.LanguageViewHolder holder, LanguageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        LanguageAdapter.LanguageViewHolder holder = this.holder;
        LanguageAdapter adapter1 = adapter;
        
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(adapter1, "this$1");
        
        // get position and item
        int position = holder.getAdapterPosition();
        // When ads are shown, the adapter position counts ad slots too, so the item must come from
        // adItems rather than languages.
        Language madeOutItem;
        if (adapter1.showAds) {
            madeOutItem = adapter1.adItems.get(position);
        } else {
            madeOutItem = adapter1.languages.get(position);
        }
        Intrinsics.checkNotNullExpressionValue(madeOutItem, "if (showAdInList) {\n    …sition]\n                }");
        
        // The callback runs before selection flags change, so it sees the tapped item's isSelected
        // as it was before the tap.
        adapter1.callback.invoke(madeOutItem);

        // unselect everything else
        if (adapter1.showAds) {
            // adItems holds the same Language objects as languages, so clearing one list clears
            // those entries in both. Placeholders are cleared as well.
            for (Language language : adapter1.adItems) {
                language.isSelected = false;
            }
        } else {
            for (Language language : adapter1.languages) {
                language.isSelected = false;
            }
        }

        // select this one and tell adapter it changed
        madeOutItem.isSelected = true;
        // Every row is rebound, so the row selected before loses its selected look.
        adapter1.notifyDataSetChanged();
    }
}
