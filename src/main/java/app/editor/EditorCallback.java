package app.editor;

/**
 * Start and end hooks with no arguments and no return value.
 */
public interface EditorCallback {
    void onStart();

    void onEnd();
}
