/*
 * Handles a tap on a language row. It passes the tapped Language to the adapter's callback, then
 * marks it as the only selected entry and rebinds the list.
 */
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
        LanguageAdapter languageAdapter = adapter;
        
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(languageAdapter, "this$1");
        
        // get position and item
        int position = holder.getAdapterPosition();
        Language item;
        if (languageAdapter.showAds) {
            item = languageAdapter.adItems.get(position);
        } else {
            item = languageAdapter.languages.get(position);
        }
        Intrinsics.checkNotNullExpressionValue(item, "if (showAdInList) {\n    …sition]\n                }");
        
        // The callback runs before any selection flag changes, so it sees every flag as it was
        // before this tap.
        languageAdapter.callback.invoke(item);

        // unselect everything else
        if (languageAdapter.showAds) {
            // adItems holds the same Language objects as languages, so clearing it clears every
            // language; placeholders are cleared as well.
            for (Language language : languageAdapter.adItems) {
                language.isSelected = false;
            }
        } else {
            for (Language language : languageAdapter.languages) {
                language.isSelected = false;
            }
        }

        // select this one and tell adapter it changed
        item.isSelected = true;
        // Every row is rebound, so the row selected before loses its selected look.
        languageAdapter.notifyDataSetChanged();
    }
}
