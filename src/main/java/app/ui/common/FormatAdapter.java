/*
 * List adapter that shows each string in items as a row and styles the row at selectedPosition
 * with selectedTextAppearance and all other rows with normalTextAppearance. The caller sets
 * context and items before rows are requested.
 */
package app.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.transsion.tecnospot.R;

import java.util.ArrayList;

public final class FormatAdapter extends BaseAdapter 
{
    public Context context;
    public int normalTextAppearance;
    public int selectedTextAppearance;
    /**
     * Starts at 0, so the first row shows as selected until this changes; a change shows when rows
     * are rebound.
     */
    public int selectedPosition = 0;

    @Override
    public final int getCount()
    {
       if(items!=null) return items.size();
       return 0;
    }

    public ArrayList items;

    @Override
    public final Object getItem(int position)
    {
        return (String) items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        FormatHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.xn_item_format_view, null, false);
            holder = new FormatHolder();
            holder.textView =  convertView.findViewById(R.id.format);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FormatHolder) convertView.getTag();
        }
     holder.textView.setText((CharSequence) items.get(position));
     // Both branches set an appearance because a recycled view keeps the appearance from its
     // previous position.
     if(selectedPosition==position)
     {
         holder.textView.setTextAppearance(selectedTextAppearance);
     }
     else
     {
         holder.textView.setTextAppearance(normalTextAppearance);
     }
     return convertView;
    }
}
