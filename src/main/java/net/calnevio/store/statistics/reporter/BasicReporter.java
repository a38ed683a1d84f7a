package net.calnevio.store.statistics.reporter;

/** The BasicReporter channel. */
public class BasicReporter extends Reporter {
}
