package phoneverify;

/** The verify-phone screen, as its presenter holds it. */
public interface VerifyPhoneView {
}
