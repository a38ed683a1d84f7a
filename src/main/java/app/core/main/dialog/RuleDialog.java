package app.core.main.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;

import com.transsion.tecnospot.R;

/** The sign-in rules (an HTML text) under their title; a tap outside or back closes it. */
public class RuleDialog {
    private final Context context;
    private String rule = "";

    public RuleDialog(Context context) {
        this.context = context;
    }

    public void setRule(String rule) {
        this.rule = rule == null ? "" : rule;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.sign_in_rule)
                .setMessage(Html.fromHtml(rule, Html.FROM_HTML_MODE_LEGACY))
                .show();
    }
}
