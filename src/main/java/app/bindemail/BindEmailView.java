package app.bindemail;

/** The email binding presenter's view (BindingEmailActivity); it has no members. */
public interface BindEmailView {
}
