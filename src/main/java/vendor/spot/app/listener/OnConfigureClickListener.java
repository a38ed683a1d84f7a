package vendor.spot.app.listener;

import androidx.annotation.NonNull;

import com.transsion.lib_domain.entity.HomeConfigureBean;

/** Told which configured entry of the mine tab was tapped, and its position. */
public interface OnConfigureClickListener {
    void onItemClick(@NonNull HomeConfigureBean homeConfigureBean, int position);
}
