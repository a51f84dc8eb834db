package measurementbackend;

import android.os.Bundle;

/** Sets the default event parameters on the backend's executor. */
public final class SetDefaultParamsTask implements Runnable {
    private final MeasurementBackend backend;
    private final Bundle bundle;

    public SetDefaultParamsTask(MeasurementBackend backend, Bundle bundle) {
        this.backend = backend;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        backend.setDefaultParams(bundle);
    }
}
