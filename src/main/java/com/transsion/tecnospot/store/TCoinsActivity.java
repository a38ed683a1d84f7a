package com.transsion.tecnospot.store;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;

/**
 * The TCoins balance and its records (TCoinsFragment, not built yet).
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
        // Is to host store.fragment.TCoinsFragment in R.id.fl_container once that fragment is built
        // (it waits on its base and adapter); until then the page shows its title alone.
    }

    @Override
    public String getTitleResId() {
        return getString(R.string.t_coins);
    }
}
