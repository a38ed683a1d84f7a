package contact;

/** The emergency contact presenter's view (BindingEmergencyContactActivity); it has no members. */
public interface LoginView {
}
