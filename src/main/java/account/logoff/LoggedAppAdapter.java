/*
 * Fills a RecyclerView of logged-in apps for the activity passed in. Each row gets the app's
 * installed label, an icon with rounded corners, and an optional hint text. Rows are inflated from
 * xn_item_logged_app into AppViewHolder and bound by position from the list given to the
 * constructor, which is kept as is. Two package names get special handling: one shows a hint gated
 * by the row's logoffFlag, and one gets a label and hint that depend on the device brand and cloud
 * settings.
 */
package account.logoff;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.transsion.hubsdk.api.util.PalmTranIconDrawableFactory;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.logoff.view.LogoffAssetActivity;
import com.transsion.xuanniao.account.model.data.LoggedAppRes;

import java.util.ArrayList;
import java.util.List;

import mask.CloudDataQuery;

public final class LoggedAppAdapter extends RecyclerView.Adapter {
    public final List<LoggedAppRes.LoggedApp> apps;
    public final LogoffAssetActivity activity;

    /**
     * Keeps the caller's list and activity as given; getItemCount and binding both read that same
     * list.
     */
    public LoggedAppAdapter(ArrayList<LoggedAppRes.LoggedApp> apps, LogoffAssetActivity activity) {
        this.apps = apps;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.xn_item_logged_app, parent, false);
        return new AppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The activity serves as the Context for package lookups, string resources and Glide.
        Context ctx = activity;
        final AppViewHolder viewHolder = (AppViewHolder) holder;

        TextView label = viewHolder.label;

        if (apps != null) {
            final String packageName = apps.get(position).packageName;
            final ImageView icon = viewHolder.icon;
            final TextView description = viewHolder.description;
            // Stays empty when the package is not installed, so the row shows a blank name instead
            // of failing.
            String appLabel = "";
            try {
                PackageManager pm = ctx.getPackageManager();
                appLabel = pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            label.setText(appLabel);
            // The icon lookup falls through three sources: first the badged icon from the factory,
            // then ApplicationInfo.loadIcon if that throws, then getApplicationIcon if no icon was
            // found yet.
            PackageManager packageManager = ctx.getApplicationContext().getPackageManager();
            Drawable applicationIcon = null;
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            } catch (Exception e) {
                Log.e("AppInfoUtils", "getApplicationThemeIcon" + e);
            }
            if (applicationInfo != null) {
                try {
                    applicationIcon = new PalmTranIconDrawableFactory().getBadgedIcon(ctx, applicationInfo);
                } catch (Exception e) {
                    Log.e("AppInfoUtils", "getApplicationThemeIcon" + e);
                    try {
                        applicationIcon = applicationInfo.loadIcon(packageManager);
                    } catch (Exception e1) {
                        Log.e("AppInfoUtils", "getApplicationThemeIcon" + e1);
                    }
                }
            }
            try {
                if (applicationIcon == null) {
                    PackageManager pm = ctx.getPackageManager();
                    applicationIcon = pm.getApplicationIcon(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if(applicationIcon!=null) {
                // The radius is 18 px. CenterCrop comes first in the MultiTransformation, so the
                // corners are cut on the already cropped bitmap.
                final RoundedCorners roundedCorners = new RoundedCorners(18);
                RequestManager requests = Glide.with(ctx);
                RequestBuilder<Drawable> builder = requests.load(applicationIcon);
                // Disk caching is off, so each bind renders the in-memory drawable again instead
                // of reading a cached copy.
                BaseRequestOptions<?> options = builder
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
                Transformation<android.graphics.Bitmap>[] transforms = new Transformation[]{new CenterCrop(), roundedCorners};
                ((RequestBuilder<?>) options.transform(new MultiTransformation<>(transforms))).into(icon);
            }else {
                // Clearing is needed because holders are recycled: without it, a row for an app
                // with no icon would keep the previous row's icon.
                icon.setImageDrawable(null);
            }
            // Reset on every bind so that a recycled row does not keep a hint that was shown for
            // another package.
            description.setVisibility(View.GONE);
            if ("tech.belraria.find".equals(packageName)) {
                description.setText(R.string.xn_close_find_hint);
                // The hint shows only while logoffFlag is false.
                description.setVisibility(apps.get(position).logoffFlag ? View.GONE : View.VISIBLE);
            }
            if ("com.transsion.cloudserver".equals(packageName)) {
                String cloudServerName;
                // The brand picks the server-name resource; any value other than the two listed
                // gets the third.
                String branName = Build.BRAND;
                if ("TECNO".equals(branName)) {
                    cloudServerName = ctx.getString(R.string.xn_tecno_cloud_server);
                } else if ("Infinix".equals(branName)) {
                    cloudServerName = ctx.getString(R.string.xn_infinix_server);
                } else {
                    cloudServerName = ctx.getString(R.string.xn_itel_server);
                }


                // Overrides the installed-app label set earlier.
                label.setText(cloudServerName);
                // The hint shows if either CloudDataQuery check passes or the secure setting
                // cloud_sync_status equals 1; a missing setting reads as 0.
                if(CloudDataQuery.isEnabled(ctx.getApplicationContext(), 1) || CloudDataQuery.isEnabled(ctx.getApplicationContext(), 2) ||
                        Settings.Secure.getInt(ctx.getApplicationContext().getContentResolver(),
                                "cloud_sync_status", 0) == 1){
                    description.setVisibility(View.VISIBLE);
                    description.setText(ctx.getString(R.string.xn_cloud_server_open, cloudServerName));
                }
            }
        }
    }
}
