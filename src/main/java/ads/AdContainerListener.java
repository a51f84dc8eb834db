/*
 * One-method callback contract; each implementer decides for itself how its container is emptied
 * and hidden.
 */
package ads;

/** Told when an ad container is to be emptied and hidden (no ad to show, or the ad failed). */
public interface AdContainerListener {
    void clearContainer();
}
