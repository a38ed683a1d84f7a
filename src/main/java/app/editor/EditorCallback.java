package app.editor;

/**
 * Start and end hooks with no arguments and no return value (named apart from a fragment's own
 * onStart, which the picture editor's fragment also has).
 */
public interface EditorCallback {
    void onEditStart();

    void onEditEnd();
}
