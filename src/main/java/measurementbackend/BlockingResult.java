package measurementbackend;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A string answered by another thread; get waits for it at most the given milliseconds. */
public final class BlockingResult {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile String value;

    public void set(String value) {
        this.value = value;
        done.countDown();
    }

    /** The value, or null when none came within timeoutMs or the wait was interrupted. */
    public String get(long timeoutMs) {
        try {
            done.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return value;
    }
}
