package setpwd;

/** The set-password screen as its presenter's view. */
public interface SetPwdView {
}
