package net.calnevio.store.statistics.reporter;

/** The StandardReporter channel. */
public class StandardReporter extends Reporter {
}
