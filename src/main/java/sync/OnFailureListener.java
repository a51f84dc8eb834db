/*
 * A single-method callback that receives the exception ending the failed sync.
 */
package sync;

/** Told when an asset pack sync fails. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
