/*
 * Wires a TCoinsHeaderView to its layout. The constructor looks up each required child by id and
 * casts it into the target's package-private fields. It also attaches a debouncing click listener
 * to the back arrow, the available-points text and the exchange button, and each listener forwards
 * to the target's onClick. unbind reverses this by nulling the fields and removing the listeners,
 * and it may run only once.
 */
package com.transsion.tecnospot.store.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class TCoinsHeaderView_ViewBinding implements Unbinder {

    public TCoinsHeaderView target;

    /**
     * The clickable views are kept here so that unbind can detach their listeners.
     */
    public View ivBackView;

    public View tvAvailableView;

    public View tvExchangeView;

    public TCoinsHeaderView_ViewBinding(final TCoinsHeaderView target, View source) {
        this.target = target;
        View view;
        // The description string is used in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(
                view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.ivBackView = view;
        // The debouncing listener filters rapid repeat clicks before calling the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
        target.exchange_today = Utils.findRequiredViewAsType(
                source, R.id.exchange_today, "field 'exchange_today'", TextView.class);
        target.tv_coins = Utils.findRequiredViewAsType(
                source, R.id.tv_coins, "field 'tv_coins'", TextView.class);
        target.et_coins = Utils.findRequiredViewAsType(
                source, R.id.et_coins, "field 'et_coins'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_available, "field 'tv_available' and method 'onClick'");
        target.tv_available = Utils.castView(
                view, R.id.tv_available, "field 'tv_available'", TextView.class);
        this.tvAvailableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
        // The exchange button gets only a listener; the target has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onClick'");
        this.tvExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });
    }

    @Override
    public void unbind() {
        TCoinsHeaderView target = this.target;
        // A second call fails here, because the first call cleared target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.exchange_today = null;
        target.tv_coins = null;
        target.et_coins = null;
        target.tv_available = null;

        // Removing the listeners means the views no longer reference the target.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.tvAvailableView.setOnClickListener(null);
        this.tvAvailableView = null;
        this.tvExchangeView.setOnClickListener(null);
        this.tvExchangeView = null;
    }
}
