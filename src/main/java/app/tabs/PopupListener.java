package app.tabs;

/**
 * Adds nothing beyond LoginView.
 */
public interface PopupListener extends LoginView {
}
