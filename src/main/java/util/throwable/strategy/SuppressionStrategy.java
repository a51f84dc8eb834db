package util.throwable.strategy;

/** How a throwable is attached to another one as suppressed. */
public abstract class SuppressionStrategy {
}
