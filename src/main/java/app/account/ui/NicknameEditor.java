package app.account.ui;

/**
 * The personal info screen's nickname dialog, as its listeners read it: b the dialog, c the
 * screen's row listener that saves through the presenter, d the NickNameInput, e the confirm button.
 */
public final class NicknameEditor {
    public Object b;
    public Object c;
    public Object d;
    public Object e;
}
