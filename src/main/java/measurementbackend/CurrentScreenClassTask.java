package measurementbackend;

/** Reads the current screen class on the backend's executor into result. */
public final class CurrentScreenClassTask implements Runnable {
    private final MeasurementBackend backend;
    private final BlockingResult result;

    public CurrentScreenClassTask(MeasurementBackend backend, BlockingResult result) {
        this.backend = backend;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(backend.getCurrentScreenClass());
    }
}
