package bindphone;

/** The phone binding screen, as its presenter's view. */
public interface BindingPhoneBase {
}
