package verify;

/** The verify-account screen, as its presenter holds it. */
public interface VerifyAccountListener {
}
