package measurementbackend;

/** Reads the app instance id on the backend's executor into result. */
public final class AppInstanceIdTask implements Runnable {
    private final MeasurementBackend backend;
    private final BlockingResult result;

    public AppInstanceIdTask(MeasurementBackend backend, BlockingResult result) {
        this.backend = backend;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(backend.getAppInstanceId());
    }
}
