package app.model;

/**
 * Tells the screens to hide their ads. Not final: the premium purchase event extends it, so a
 * purchase reaches every HideAdEvent subscriber.
 */
public class HideAdEvent {
}
