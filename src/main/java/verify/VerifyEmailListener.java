package verify;

/** The e-mail verify screen, as its presenter holds it. */
public interface VerifyEmailListener {
}
