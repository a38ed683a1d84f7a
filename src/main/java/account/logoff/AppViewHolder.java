/*
 * Holds one list row's icon, name and description views, looked up once by id when the holder is
 * built so that binding can reuse them without searching the row again.
 */
package account.logoff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;
    public final TextView description;

    public AppViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.app_icon);
        label = itemView.findViewById(R.id.app_lable);
        description = itemView.findViewById(R.id.app_des);
    }
}
