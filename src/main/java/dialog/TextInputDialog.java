package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.drawing.model.ItemState;
import path.OnPathListener;

/**
 * The picture editor's text entry: a line of text and a button that hands it, as the title of an
 * ItemState, to the listener that lays it on the picture.
 */
public class TextInputDialog extends Dialog {
    public final EditText input;

    public TextInputDialog(Context context, OnPathListener listener) {
        super(context);
        input = new EditText(context);
        Button done = new Button(context);
        done.setText(android.R.string.ok);
        done.setOnClickListener(view -> {
            ItemState state = new ItemState();
            state.title = input.getText().toString();
            listener.addPath(state);
            input.setText("");
            dismiss();
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(done);
        setContentView(layout);
    }
}
