/*
 * Binds each ChangeSiteBean of a list the caller owns to a row with an optional group title and a
 * country name. The bean's own showTitle flag decides where a group title appears, and its shop
 * flag picks which title is used. The row whose country code equals currentSite is drawn selected.
 * Taps on the country name go to the optional listener.
 */
package qj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.ChangeSiteBean;

import java.util.List;

/**
 * The site list of ChangeSiteActivity: one row a site (its country), the current one marked, and a
 * group title over the first site of each group (shop sites, then the others).
 */
public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.Holder> {

    public interface SiteClickListener {
        void onItemClick(ChangeSiteBean item);
    }

    private final Context context;
    private final List<ChangeSiteBean> sites;
    private final String currentSite;
    private SiteClickListener listener;

    public SiteAdapter(Context context, List<ChangeSiteBean> sites, String currentSite) {
        this.context = context;
        // The list is kept by reference, so the caller must notify the adapter after changing it.
        this.sites = sites;
        this.currentSite = currentSite;
    }

    public void setOnItemClickListener(SiteClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_change_site, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChangeSiteBean item = sites.get(position);
        // Visibility and text are set on every bind because holders are recycled and would
        // otherwise keep a previous row's title.
        holder.title.setVisibility(item.isShowTitle() ? View.VISIBLE : View.GONE);
        holder.title.setText(item.isShop() ? R.string.site_group_shop : R.string.site_group_other);
        holder.country.setText(item.getCountry());
        // A null currentSite selects no row. Otherwise only the rows whose code equals it exactly
        // are selected.
        holder.country.setSelected(currentSite != null && currentSite.equals(item.getCountryCode()));
        holder.country.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView country;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_site_group);
            country = view.findViewById(R.id.tv_site_country);
        }
    }
}
