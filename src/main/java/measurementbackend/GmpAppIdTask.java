package measurementbackend;

/** Reads the GMP app id on the backend's executor into result. */
public final class GmpAppIdTask implements Runnable {
    private final MeasurementBackend backend;
    private final BlockingResult result;

    public GmpAppIdTask(MeasurementBackend backend, BlockingResult result) {
        this.backend = backend;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(backend.getGmpAppId());
    }
}
