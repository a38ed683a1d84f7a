package net.calnevio.store.statistics.reporter;

/** The CommonReporter channel. */
public class CommonReporter extends Reporter {
}
