package measurementbackend;

/** Begins the session on the backend's executor. */
public final class BeginSessionTask implements Runnable {
    private final MeasurementBackend backend;
    private final String value;

    public BeginSessionTask(MeasurementBackend backend, String value) {
        this.backend = backend;
        this.value = value;
    }

    @Override
    public void run() {
        backend.beginSession(value);
    }
}
