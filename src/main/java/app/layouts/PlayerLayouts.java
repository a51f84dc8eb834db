/*
 * Supplies the fixed list of player themes, in the order that a saved theme index refers to.
 */
package app.layouts;

import java.util.ArrayList;

import app.actions.PlayerTheme;

import com.musicplayer.mp3player.music.player.tet.R;

/**
 * The player themes, indexed by the saved "selected_player_theme": each entry holds the player
 * layout (layoutRes), the tint colour of its play/pause animation as ARGB (tintColor) and the preview
 * image shown when choosing a theme (previewRes).
 */
public final class PlayerLayouts {

    /**
     * Everything here is static, so no instance is ever made.
     */
    private PlayerLayouts() {
    }

    /**
     * Each call builds a new list, so a caller may change its copy; reordering the entries here
     * changes what a saved index selects.
     */
    public static ArrayList<PlayerTheme> getPlayerThemes() {
        ArrayList<PlayerTheme> themes = new ArrayList<>();
        themes.add(new PlayerTheme(R.layout.player_layout_1, 0xFFE91E63, R.drawable.player_preview_1, false));
        themes.add(new PlayerTheme(R.layout.player_layout_2, 0xFF2196F3, R.drawable.player_preview_2, false));
        themes.add(new PlayerTheme(R.layout.player_layout_3, 0xFF4CAF50, R.drawable.player_preview_3, false));
        return themes;
    }
}
