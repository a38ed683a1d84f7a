package logoffcontract;

/** The logoff screen as its presenter's view. */
public interface LogoffView {
}
