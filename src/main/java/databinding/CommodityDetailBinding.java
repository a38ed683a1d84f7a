/*
 * Inflates the goods detail screen and holds its views: a back button, a refresh view, a banner
 * with a circle indicator, the name, the price with its unit icon, stock label and value, a date,
 * the redemption place and description, the shop title with a no-store notice and a shop list, and
 * the exchange button. Each view is looked up once, and the root is reached only through
 * getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * View binding of R.layout.activity_commodify_detail, a T-Store goods' details.
 */
public final class CommodityDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View backButton;
    public final SmartRefreshLayout refreshView;
    public final Banner banner;
    public final CircleIndicator indicator;
    public final TextView nameText;
    public final ImageView unitIcon;
    public final TextView priceText;
    public final TextView stockLabel;
    public final TextView stockText;
    public final TextView dateText;
    public final TextView redemptionPlace;
    public final TextView descriptionText;
    public final TextView shopTitle;
    public final TextView noStoreNotice;
    public final RecyclerView shopRecyclerView;
    public final TextView exchangeButton;

    private CommodityDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.backButton);
        // The refresh container's id here is R.id.refreshView, not the refreshLayout id used by
        // the other bindings.
        refreshView = rootView.findViewById(R.id.refreshView);
        banner = rootView.findViewById(R.id.banner);
        // banner and indicator are separate views with their own ids; the indicator is looked up
        // as a CircleIndicator, so a different type at that id throws ClassCastException.
        indicator = rootView.findViewById(R.id.indicator);
        nameText = rootView.findViewById(R.id.nameText);
        unitIcon = rootView.findViewById(R.id.unitIcon);
        priceText = rootView.findViewById(R.id.priceText);
        stockLabel = rootView.findViewById(R.id.stockLabel);
        stockText = rootView.findViewById(R.id.stockText);
        dateText = rootView.findViewById(R.id.dateText);
        redemptionPlace = rootView.findViewById(R.id.redemptionPlace);
        descriptionText = rootView.findViewById(R.id.descriptionText);
        shopTitle = rootView.findViewById(R.id.shopTitle);
        noStoreNotice = rootView.findViewById(R.id.noStoreNotice);
        shopRecyclerView = rootView.findViewById(R.id.shopRecyclerView);
        exchangeButton = rootView.findViewById(R.id.exchangeButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommodityDetailBinding inflate(LayoutInflater inflater) {
        // The layout name is spelled activity_commodify_detail, unlike the class name; its root
        // element must be a LinearLayout for this cast.
        return new CommodityDetailBinding((LinearLayout) inflater.inflate(R.layout.activity_commodify_detail, null, false));
    }
}
