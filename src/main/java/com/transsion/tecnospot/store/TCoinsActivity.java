/*
 * A TECNOBaseActivity page: the base class takes its layout and title from the overrides, and
 * initView puts TCoinsFragment into fl_container.
 */
package com.transsion.tecnospot.store;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.store.fragment.TCoinsFragment;

/**
 * The TCoins balance and its records: hosts TCoinsFragment.
 */
public class TCoinsActivity extends TECNOBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tcoins;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // After recreation the fragment manager restores the old fragment, so a new one is added
        // only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new TCoinsFragment()).commit();
        }
    }

    @Override
    public String getTitleResId() {
        return getString(R.string.t_coins);
    }
}
