package net.calnevio.store.statistics.reporter;

/** The DefaultReporter channel. */
public class DefaultReporter extends Reporter {
}
