package measurementbackend;

/** Reads the current screen name on the backend's executor into result. */
public final class CurrentScreenNameTask implements Runnable {
    private final MeasurementBackend backend;
    private final BlockingResult result;

    public CurrentScreenNameTask(MeasurementBackend backend, BlockingResult result) {
        this.backend = backend;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(backend.getCurrentScreenName());
    }
}
