package paint;

/**
 * Told where the picture editor's canvas wrote the edited picture.
 */
public interface OnSaveListener {
    void onSaved(String path);
}
