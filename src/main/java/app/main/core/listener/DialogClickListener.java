package app.main.core.listener;

/** The answer of a ConfirmDialog: its option is "1" for the positive button, "0" for the negative one. */
public interface DialogClickListener {
    void onConfirm(Object option);
}
