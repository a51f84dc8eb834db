package util.throwable.strategy;

/** The strategy used when nothing else is chosen. */
public final class DefaultSuppressionStrategy extends SuppressionStrategy {
}
