package app.account.ui;

/**
 * The personal info screen's gender choice: a the chosen gender (1 man, 2 female, 0 secrecy), b the
 * dialog, c the screen, d the row listener the choice is saved through.
 */
public final class GenderPicker {
    public int a;
    public Object b;
    public Object c;
    public Object d;
}
