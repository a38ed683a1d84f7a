/*
 * Interface that extends LoginView and adds no members.
 */
package app.tabs;

import contact.LoginView;

public interface PopupListener extends LoginView {
}
