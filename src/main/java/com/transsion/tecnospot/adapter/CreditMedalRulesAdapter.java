/*
 * List adapter showing either medal rows or credit-rule rows from one untyped list, chosen by the
 * tag given at construction. In medal mode each UserMedalInfo gets an icon found by turning its
 * name into a drawable name, falling back to credit_rule. The row shows the medal name and its
 * minimum points followed by "+". Otherwise each UserCreditInfo row hides the icon and shows the
 * rule name and the credit value. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.UserCreditInfo;
import com.transsion.tecnospot.model.beans.UserMedalInfo;

import java.util.List;

public class CreditMedalRulesAdapter extends BaseAdapter {
    
    private List mList;
    
    private Context mContext;
    
    /**
     * Set once for the adapter's life; getView uses it to decide how to read each item.
     */
    private int mTag;
    
    public CreditMedalRulesAdapter(Context context, List list, int tag){
        mContext = context;
        mList = list;
        mTag = tag;
    }

    @Override public int getCount() {
        return mList.size();
    }

    @Override public Object getItem(int position) {
        return mList.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with the parent for layout params but not attached, as the list attaches it
            // itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_rules_item, parent, false);
            viewHolder.itemImg = convertView.findViewById(R.id.item_img);
            viewHolder.itemText = convertView.findViewById(R.id.item_name);
            viewHolder.itemValueText = convertView.findViewById(R.id.item_value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // tag 0 shows medals, any other tag shows credit rules
        if(mTag == 0){
            try {
                // The package name is needed to build a qualified drawable name for getIdentifier.
                PackageInfo packageInfo = MyApp.getGlobalContext().getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                // Shown again because a recycled row may have had the icon hidden.
                viewHolder.itemImg.setVisibility(View.VISIBLE);
                // Items of any other type leave the recycled row showing its previous content.
                if(mList.get(position) instanceof UserMedalInfo){
                    UserMedalInfo info = (UserMedalInfo) mList.get(position);
                    if(info != null){
                        if(info.getMedalName() != null){
                            // Example: "Gold Member " becomes "gold member ", then "gold member",
                            // then "gold_member"; each space becomes one underscore.
                            String medalDrawable = info.getMedalName().toLowerCase().trim().replace(" ","_");
                            int resourceId = mContext.getResources().getIdentifier(String.format("%s:drawable/%s", packageInfo.packageName, medalDrawable), null,
                                    null);
                            // getIdentifier returns 0 when no drawable has that name.
                            if (resourceId != 0) {
                                viewHolder.itemImg.setImageResource(resourceId);
                            } else {
                                viewHolder.itemImg.setImageResource(R.drawable.credit_rule);
                            }
                            viewHolder.itemText.setText(info.getMedalName());
                            // Example: minimum points 500 shows as "500+".
                            viewHolder.itemValueText.setText(info.getPointsMin()+"+");
                        }
                    }
                } 
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the row keeps whatever it showed before.
                e.printStackTrace();
            }
        }else if(mList.get(position) instanceof UserCreditInfo){
            UserCreditInfo info = (UserCreditInfo) mList.get(position);
            viewHolder.itemImg.setVisibility(View.GONE);
            viewHolder.itemText.setText(info.getRuleName());
            // Concatenating with an empty string turns the value into its text form.
            viewHolder.itemValueText.setText(""+info.getCreditsValue());
        }

        return convertView;
    }
    
    /**
     * Caches the row's views in its tag.
     */
    class ViewHolder {
        ImageView itemImg;
        TextView itemText;
        TextView itemValueText;
    }
}
