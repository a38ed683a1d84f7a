package privacy;

/** The privacy centre screen, as its presenter holds it. */
public interface PrivacyCenterView {
}
