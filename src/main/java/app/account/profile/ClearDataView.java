package app.account.profile;

/** The clear-data screen as its presenter sees it. */
public interface ClearDataView {
}
