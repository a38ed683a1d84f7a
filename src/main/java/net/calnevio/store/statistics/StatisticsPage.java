package net.calnevio.store.statistics;

/** A game store page whose lifecycle the statistics follow. */
public interface StatisticsPage {
    Object getComponent();
}
