package net.calnevio.store.statistics.reporter;

/** The ClickStatReporter channel (what is tapped). */
public class ClickStatReporter extends Reporter {
}
