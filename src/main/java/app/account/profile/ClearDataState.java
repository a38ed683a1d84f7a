package app.account.profile;

/** What the clear-data screen's logout goes on with: the account, and the screen it reports to. */
public final class ClearDataState {
    public Object accountRes;
    public Object dispatcher;
}
