package vendor.spot.app.config.adapter;

import com.transsion.tecnospot.R;

/** The mine tab's configured entries as rows, each its icon beside its name. */
public class BottomConfigAdapter extends TopConfigAdapter {
    @Override
    protected int getItemLayout() {
        return R.layout.item_mine_config_bottom;
    }
}
