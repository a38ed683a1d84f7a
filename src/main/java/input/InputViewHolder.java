package input;

/**
 * The views of a personal info text dialog (full name, signature) and the row listener its
 * confirm button saves through (textHolder).
 */
public final class InputViewHolder {
    public Object dialog;
    public Object context;
    public Object confirmButton;
    public Object editText;
    public Object clearButton;
    public Object countView;
    public Object divider;
    public Object textHolder;
}
