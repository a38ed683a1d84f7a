/*
 * Builds the content of one AlertDialog2 from DialogParams and keeps the views, button messages
 * and flags that the dialog's other code reads afterwards. The constructor sets up a main-looper
 * handler. apply must then run before the dialog is shown: it inflates the layout, fills the
 * title, message, custom content and item list, wires the three buttons, and copies the choice and
 * cancel settings. The checked state is shared, because SelectableListAdapter writes checkedItem
 * and checkedItems back into this controller.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.transsion.tecnospot.R;

/**
 * Lays out one AlertDialog2 from DialogParams and runs its buttons: a click sends the button's
 * message (its listener with the button's which), then dismisses the dialog when autoDismiss is set.
 */
public final class DialogController {

    public final Context context;
    public final AlertDialog2 dialog;
    public final Window window;
    public final LayoutInflater inflater;
    public final Handler handler;
    public ViewGroup parentView;
    public View titleView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    /**
     * Null when the button has no text or no listener; otherwise a message of handler that carries
     * the listener.
     */
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    /**
     * These defaults hold only until apply copies the params' values over them.
     */
    public boolean autoDismiss = true;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /** The choice list's checked row (-1 none) and, for a multiple choice, each row's check. */
    public int checkedItem = -1;
    /**
     * This is the params' own array, not a copy, so toggling a row here also changes
     * DialogParams.checkedItems.
     */
    public boolean[] checkedItems;

    public DialogController(Context context, AlertDialog2 dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        this.inflater = LayoutInflater.from(context);
        // Message 1 dismisses the dialog in obj; the buttons' messages carry their listener and
        // DialogInterface's BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL as what.
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            // The BUTTON_ constants are negative (-1, -2, -3), so a button message never collides
            // with the dismiss code 1.
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
            } else {
                ((DialogInterface.OnClickListener) msg.obj).onClick(this.dialog, msg.what);
            }
            // Returning true keeps the Handler from also passing the message to handleMessage.
            return true;
        });
    }

    /** Builds the dialog's content from the params and sets it on the dialog. */
    public void apply(DialogParams p) {
        // Inflated with no root, so this layout itself becomes the dialog's content view at the
        // end of apply.
        parentView = (ViewGroup) inflater.inflate(R.layout.os_prompt_dialog, null, false);
        if (!TextUtils.isEmpty(p.title)) {
            // Inflated against parentView for its layout params but added by hand at index 0, so
            // it sits above all other content; a null or empty title adds no title view at all.
            titleView = inflater.inflate(R.layout.os_prompt_dialog_title, parentView, false);
            ((TextView) titleView.findViewById(R.id.text_title)).setText(p.title);
            parentView.addView(titleView, 0);
        }
        TextView message = parentView.findViewById(R.id.os_dialog_message);
        message.setText(p.message);
        // The message view stays in the layout but takes no space when there is no message.
        message.setVisibility(TextUtils.isEmpty(p.message) ? View.GONE : View.VISIBLE);
        FrameLayout custom = parentView.findViewById(R.id.os_dialog_custom);
        // A view object wins over a layout id; setView(int) clears customView so that the id can
        // take effect.
        if (p.customView != null) {
            custom.addView(p.customView);
        } else if (p.viewLayoutResId != 0) {
            inflater.inflate(p.viewLayoutResId, custom, true);
        }
        if (p.items != null) {
            // A list of items: a tap hands its index to the item listener and closes the dialog.
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, p.items));
            // The dialog closes after every tap, even with no item listener and whatever
            // autoDismiss says.
            list.setOnItemClickListener((parent, view, which, id) -> {
                if (p.itemClickListener != null) {
                    p.itemClickListener.onClick(dialog, which);
                }
                dialog.dismiss();
            });
            // Added after any custom content, so the list follows it inside the same frame.
            custom.addView(list);
        }
        positiveButton = parentView.findViewById(R.id.os_dialog_positive);
        negativeButton = parentView.findViewById(R.id.os_dialog_negative);
        neutralButton = parentView.findViewById(R.id.os_dialog_neutral);
        positiveMessage = setupButton(positiveButton, p.positiveButtonText, p.positiveButtonListener, DialogInterface.BUTTON_POSITIVE);
        negativeMessage = setupButton(negativeButton, p.negativeButtonText, p.negativeButtonListener, DialogInterface.BUTTON_NEGATIVE);
        neutralMessage = setupButton(neutralButton, p.neutralButtonText, p.neutralButtonListener, DialogInterface.BUTTON_NEUTRAL);
        checkedItem = p.checkedItem;
        checkedItems = p.checkedItems;
        autoDismiss = p.autoDismiss;
        cancelable = p.cancelable;
        canceledOnTouchOutside = p.canceledOnTouchOutside;
        dialog.setCancelable(cancelable);
        // Touching outside cancels only when the dialog is cancelable at all; for example,
        // cancelable false with canceledOnTouchOutside true gives false.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        dialog.setOnDismissListener(p.dismissListener);
        // Set last, once every part of the layout is in place.
        dialog.setContentView(parentView);
    }

    /**
     * Hides the button and returns null for null or empty text; otherwise it sets the text and
     * click listener and returns a message only when there is a listener. For example, text "OK"
     * with no listener shows the button but returns null.
     */
    private Message setupButton(Button button, CharSequence text, DialogInterface.OnClickListener listener, int which) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return null;
        }
        button.setText(text);
        button.setOnClickListener(new ButtonClickListener(this));
        return listener == null ? null : handler.obtainMessage(which, listener);
    }
}
