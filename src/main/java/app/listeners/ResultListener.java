package app.listeners;

import events.Observer;

/**
 * Joins Result<R> and Observer<R> for the same R without adding members.
 */
public interface ResultListener<R> extends Result<R>, Observer<R> {
}
