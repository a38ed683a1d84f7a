package net.calnevio.store.statistics.reporter;

/** The ShowStatReporter channel (what a page shows). */
public class ShowStatReporter extends Reporter {
}
