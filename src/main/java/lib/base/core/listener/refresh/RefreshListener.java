package lib.base.core.listener.refresh;

/** Hears that a list was pulled down to refresh, so that its host can reload what it shows beside it. */
public interface RefreshListener {
    void onRefresh();
}
