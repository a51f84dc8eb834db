/*
 * Lets the user choose the app language from twenty fixed entries. On creation, the entry whose
 * code equals the saved code is marked selected, and its code is kept in selectedLanguageCode. A
 * tap stores the entry's code and name in the private "Prefs" file. When the code differs from the
 * one kept at creation, the tap also restarts MainActivity in a fresh task so the whole interface
 * is rebuilt.
 */
package com.sr.musicplayer.activities;

import config.AdConfig;

import app.adapter.LanguageAdapter;
import app.model.Language;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import ui.handlers.BaseSettingsActivity;
import ui.handlers.RateClickListener;

import kotlin.Unit;

public final class LanguageActivity extends BaseSettingsActivity {

    /**
     * Holds the code of the entry that matched the saved language at creation, and is the baseline
     * the tap callback compares against; it stays empty when no entry matched.
     */
    public String selectedLanguageCode;

    public Map<Integer, View> cachedViews= new LinkedHashMap();

    public LanguageActivity() {
        selectedLanguageCode = "";
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_language);
        if (findCachedView(R.id.toolbar_image) != null) {
            ((ImageView) findCachedView(R.id.toolbar_image)).setOnClickListener(new RateClickListener(this, 1));
        }
        ((TextView) findCachedView(R.id.toolbar_title)).setText(getResources().getString(R.string.select_language));
        loadBanner(AdConfig.bannerAdEnabled, (LinearLayout) findCachedView(R.id.banner), getResources().getString(R.string.admob_banner_top_of_screen));
        ((RecyclerView) findCachedView(R.id.recycler_view_language)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Display order is this insertion order; each code must equal what
        // getPrefs().getLanguageCode() returns for the mark below to find a match.
        ArrayList<Language> languages = new ArrayList();
        languages.add(new Language("Afrikaans", R.drawable.flag_south_africa, "af", false));
        languages.add(new Language("Arabic", R.drawable.flag_arabic, "ar", false));
        languages.add(new Language("Chinese", R.drawable.flag_china, "zh", false));
        languages.add(new Language("Czech", R.drawable.flag_czesh, "cs", false));
        languages.add(new Language("Dutch", R.drawable.flag_dutch, "nl", false));
        languages.add(new Language("English", R.drawable.flag_england, "en", false));
        languages.add(new Language("French", R.drawable.flag_france, "fr", false));
        languages.add(new Language("German", R.drawable.flag_germany, "de", false));
        languages.add(new Language("Hindi", R.drawable.flag_india, "hi", false));
        // Indonesian is stored as "in", not "id", so a saved "id" would match no entry.
        languages.add(new Language("Indonesian", R.drawable.flag_indonesia, "in", false));
        languages.add(new Language("Italian", R.drawable.flag_italy, "it", false));
        languages.add(new Language("Japanese", R.drawable.flag_japan, "ja", false));
        languages.add(new Language("Korean", R.drawable.flag_korean, "ko", false));
        languages.add(new Language("Russian", R.drawable.flag_eussia, "ru", false));
        languages.add(new Language("Spanish", R.drawable.flag_spain, "es", false));
        languages.add(new Language("Thai", R.drawable.flag_thailand, "th", false));
        languages.add(new Language("Turkish", R.drawable.flag_turkey, "tr", false));
        languages.add(new Language("Ukrainian", R.drawable.flag_ukraine, "uk", false));
        languages.add(new Language("Urdu", R.drawable.flag_pakistan, "ur", false));
        languages.add(new Language("Vietnamese", R.drawable.flag_vietnam, "vi", false));

        // A linear search that stops at the first match; when nothing matches, no entry has
        // isSelected set and selectedLanguageCode keeps its initial value.
        for (int i = 0, size = languages.size(); i < size; i++) {
            if (Intrinsics.areEqual(getPrefs().getLanguageCode(), languages.get(i).code)) {
                languages.get(i).isSelected = true;
                selectedLanguageCode = languages.get(i).code;
                break;
            }
        }

        LanguageAdapter adapter = (new LanguageAdapter(
                this,
                languages,
                new Function1() {
                    public Object invoke(Object item) {
                        // These Kotlin intrinsic checks throw if the value they are given is null.
                        Intrinsics.checkNotNullParameter(item, "it");
                        Context ctx = LanguageActivity.this;
                        Intrinsics.checkNotNullParameter(ctx, "context");
                        // MODE_PRIVATE limits the file to this app; the code and the name are
                        // written in two separate edits, each committed with apply(), which
                        // updates memory at once and writes to disk in the background.
                        SharedPreferences prefs = ctx.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                        String code = ((Language) item).code;
                        Intrinsics.checkNotNullParameter(code, "b");
                        prefs.edit().putString("language_code", code).apply();
                        ctx = LanguageActivity.this;
                        Intrinsics.checkNotNullParameter(ctx, "context");
                        prefs = ctx.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                        String name = ((Language) item).name;
                        Intrinsics.checkNotNullParameter(name, "b");
                        prefs.edit().putString("language_name", name).apply();
                        // The restart depends on the saved code differing from the one kept at
                        // creation, so tapping the entry that was already marked saves again
                        // without restarting, provided getPrefs reads the "language_code" value
                        // just written.
                        if (!Intrinsics.areEqual(getPrefs().getLanguageCode(), selectedLanguageCode)) {
                            // CLEAR_TASK together with NEW_TASK ends every activity in the task,
                            // this one included, and starts MainActivity as the new root.
                            startActivity((new Intent(getApplicationContext(), MainActivity.class))
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        return Unit.INSTANCE;
                    }
                }));
        ((RecyclerView) this.findCachedView(R.id.recycler_view_language)).setAdapter(adapter);
    }
    @Override
    public View findCachedView(int i) {
        // The same memoized lookup as in the other screens: views that are found are cached, nulls
        // are not.
        View view = this.cachedViews.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = getDelegate().findViewById(i);
        if (findViewById == null) {
            return null;
        }
        this.cachedViews.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
