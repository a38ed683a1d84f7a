/*
 * Reports two boolean states, active and enabled, with the same signatures ViewWrapper declares.
 */
package viewwrapper;

public interface StateToggle {
    boolean isActive();

    boolean isEnabled();
}
