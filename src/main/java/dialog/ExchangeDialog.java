/*
 * Builds a plain Dialog in code: a square picture, a row with a unit icon and the price, a note on
 * where the goods can be redeemed, and a button. Each setter returns the dialog, so calls can be
 * chained before show(). Every size comes from one 16dp pad.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.transsion.tecnospot.R;

/**
 * Asks to confirm the exchange of a T-Store goods: its picture, its price in TCoins (unit "1") or
 * TPoints, where it can be redeemed, and the button that exchanges it.
 */
public class ExchangeDialog extends Dialog {
    private final ImageView image;
    private final ImageView unitIcon;
    private final TextView price;
    private final TextView place;
    private final TextView button;

    public ExchangeDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16dp in pixels; at density 2.0, for example, pad is 32px, which makes the picture 256px
        // square and the unit icon 32px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        image = new ImageView(context);
        root.addView(image, new LinearLayout.LayoutParams(pad * 8, pad * 8));
        LinearLayout priceRow = new LinearLayout(context);
        priceRow.setGravity(Gravity.CENTER_VERTICAL);
        unitIcon = new ImageView(context);
        priceRow.addView(unitIcon, new LinearLayout.LayoutParams(pad, pad));
        price = new TextView(context);
        priceRow.addView(price);
        root.addView(priceRow);
        place = new TextView(context);
        // The note shows by default; setIsGdp(true) hides it.
        place.setText(R.string.exchange_listed_places_only);
        root.addView(place);
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        // Opaque white text over the blue background.
        button.setTextColor(0xFFFFFFFF);
        button.setBackgroundResource(R.drawable.button_blue_bg);
        root.addView(button);
        setContentView(root);
    }

    public ExchangeDialog setImage(String url) {
        // Glide loads the URL asynchronously, so the picture fills in after the call returns.
        Glide.with(getContext()).load(url).into(image);
        return this;
    }

    public ExchangeDialog setUnit(String unit) {
        // TextUtils.equals accepts null, so a null unit, or any value other than "1", shows the
        // TPoints icon.
        unitIcon.setImageResource(TextUtils.equals(unit, "1") ? R.mipmap.icon_tcoins_big : R.mipmap.icon_tpoints_big);
        return this;
    }

    /** Goods valid everywhere (true) show no note on where they can be redeemed. */
    public ExchangeDialog setIsGdp(boolean validEverywhere) {
        // GONE also gives up the note's space, so the button moves up.
        place.setVisibility(validEverywhere ? View.GONE : View.VISIBLE);
        return this;
    }

    public ExchangeDialog setPrice(String value) {
        price.setText(value);
        return this;
    }

    /** The button closes the dialog and then runs the listener. */
    public ExchangeDialog setButton(String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
        return this;
    }
}
