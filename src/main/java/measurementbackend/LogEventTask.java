package measurementbackend;

import android.os.Bundle;

/** Logs one event on the backend's executor. */
public final class LogEventTask implements Runnable {
    private final MeasurementBackend backend;
    private final String first;
    private final String second;
    private final Bundle bundle;

    public LogEventTask(MeasurementBackend backend, String first, String second, Bundle bundle) {
        this.backend = backend;
        this.first = first;
        this.second = second;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        backend.logEvent(first, second, bundle);
    }
}
