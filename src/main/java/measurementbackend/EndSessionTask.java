package measurementbackend;

/** Ends the session on the backend's executor. */
public final class EndSessionTask implements Runnable {
    private final MeasurementBackend backend;
    private final String value;

    public EndSessionTask(MeasurementBackend backend, String value) {
        this.backend = backend;
        this.value = value;
    }

    @Override
    public void run() {
        backend.endSession(value);
    }
}
