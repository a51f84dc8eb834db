package app.model;

/** Posted after the app theme or night mode changed, so themed screens repaint. */
public final class ThemeChangedEvent {
}
