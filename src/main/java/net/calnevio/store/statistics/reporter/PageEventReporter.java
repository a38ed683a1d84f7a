package net.calnevio.store.statistics.reporter;

/** The PageEventReporter channel. */
public class PageEventReporter extends Reporter {
}
