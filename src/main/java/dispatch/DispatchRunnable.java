package dispatch;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.transsion.xuanniao.account.login.view.CountrySelectActivity;

/**
 * The country picker's entry without the search bar's animation (kind 4, posted to the bar once
 * it is laid out): the search field takes the focus and the keyboard comes up, so the user can
 * type at once.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                CountrySelectActivity activity = (CountrySelectActivity) target;
                // A picker closed before the bar was laid out asks for nothing.
                if (activity.isFinishing()) {
                    return;
                }
                EditText editText = activity.searchBar.getEditText();
                editText.requestFocus();
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                return;
        }
    }
}
