package vendor.spot.app.listener;

import androidx.annotation.NonNull;

/** Told the link of the banner page that was tapped. */
public interface OnBannerClickListener {
    void onClick(@NonNull String url);
}
