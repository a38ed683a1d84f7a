/*
 * A single BaseAdapter that serves three list kinds, chosen by mode: 0 shows cloud-data categories
 * with checkboxes, 1 shows option names, and 2 or any other value shows scopes with checkboxes.
 * The mode decides how context and items are cast in every method, so their types must match it.
 * Only the two-argument constructor fills context and items; after the int constructor, both stay
 * null until a caller sets them. Checkbox changes are written back into the item objects, and
 * getUnselectedCategories reads those flags back for mode 0.
 */
package app.account.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import app.ui.common.LabelHolder;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.ClearDataActivity;
import com.transsion.xuanniao.account.model.data.CloudItem;
import com.transsion.xuanniao.account.model.data.OptionItem;
import scope.ScopeItem;
import scopeui.ScopeViewHolder;

import java.util.ArrayList;

public final class ModeListAdapter
  extends BaseAdapter
{
  public final int mode;
  // Mode 0: ClearDataActivity, mode 1: Context, mode 2: LayoutInflater
  public Object context;
  /**
   * Holds CloudItem, OptionItem or ScopeItem objects, according to mode.
   */
  public ArrayList items;
  
  public ModeListAdapter(int paramInt)
  {
    mode = paramInt;
  }
  
  public ModeListAdapter(Context paramActivity, ArrayList paramList)
  {
    mode = 2;
    context = LayoutInflater.from(paramActivity);
    items = paramList;
  }
  
  /**
   * Works in two passes: first it collects the unselected CloudItems in list order, then it copies
   * out their categories. For example, select flags [true, false, false] with categories [3, 5, 7]
   * give [5, 7], and an empty list gives an empty array.
   */
  public int[] getUnselectedCategories()
  {
    ArrayList localArrayList = new ArrayList();
    int i = 0;
    while (i < items.size())
    {
      if (!((CloudItem)items.get(i)).select) {
        localArrayList.add((CloudItem)items.get(i));
      }
      i += 1;
    }
    int[] arrayOfInt = new int[localArrayList.size()];
    i = 0;
    while (i < localArrayList.size())
    {
      arrayOfInt[i] = ((CloudItem)localArrayList.get(i)).category;
      i += 1;
    }
    return arrayOfInt;
  }
  
  @Override
  public final int getCount()
  {
    switch (mode)
    {
    default: 
      // A null list counts as zero rows in every mode.
      if (items == null) {
        return 0;
      }
      return items.size();
    case 0: 
      if (items != null) {
        return items.size();
      }
      return 0;
    case 1: 
      if (items != null) {
        return items.size();
      }
      return 0;
    }
  }
  
  @Override
  public final Object getItem(int paramInt)
  {
    switch (mode)
    {
    default: 
      return items.get(paramInt);
    case 0: 
      // In modes 0 and 1, returns null instead of indexing when no list is set.
      if (items != null) {
        return (CloudItem)items.get(paramInt);
      }
      return null;
    case 1: 
      if (items != null) {
        return items.get(paramInt);
      }
      return null;
    }
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    switch (mode)
    {
    default: 
      // In every mode, the item id is just the position.
      return paramInt;
    case 0: 
      return paramInt;
    case 1: 
      return paramInt;
    }
  }
  
  @Override
  public final View getView(final int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    switch (mode)
    {
    case 0: 
    {
      ArrayList localArrayList = items;
      if (paramView == null)
      {
        // A row view is inflated only when none is offered for reuse; its holder is stored as the
        // tag so later calls can skip the lookups.
        paramView = LayoutInflater.from((ClearDataActivity)context).inflate(R.layout.xn_item_cloud, null, false);
        CloudItemHolder localNewHolder = new CloudItemHolder();
        localNewHolder.checkBox = paramView.findViewById(R.id.selectCheck);
        localNewHolder.label = paramView.findViewById(R.id.label);
        paramView.setTag(localNewHolder);
      }
      CloudItemHolder localCloudItemHolder = (CloudItemHolder)paramView.getTag();
      localCloudItemHolder.label.setText(((CloudItem)localArrayList.get(paramInt)).resId);
      // The old listener is removed before setChecked, so the programmatic check change does not
      // fire it and write into an item it was bound to earlier.
      localCloudItemHolder.checkBox.setOnCheckedChangeListener(null);
      localCloudItemHolder.checkBox.setChecked(((CloudItem)localArrayList.get(paramInt)).select);
      // The position is kept in the tag and read when the box changes, so the listener always
      // updates the row's current item.
      localCloudItemHolder.checkBox.setTag(Integer.valueOf(paramInt));
      localCloudItemHolder.checkBox.setOnCheckedChangeListener((button, checked) ->
          ((CloudItem) items.get((Integer) button.getTag())).select = checked);
      return paramView;
    }
    case 1: 
    {
      if (paramView == null)
      {
        paramView = LayoutInflater.from((Context)context).inflate(R.layout.xn_item_option, paramViewGroup, false);
        LabelHolder localNewHolder = new LabelHolder();
        localNewHolder.textView = paramView.findViewById(R.id.optionItem);
        paramView.setTag(localNewHolder);
      }
      LabelHolder localLabelHolder = (LabelHolder)paramView.getTag();
      OptionItem localOptionItem = (OptionItem)items.get(paramInt);
      // If the option is null or its name is empty, the text is left as it was, so a reused row
      // keeps its earlier label.
      if ((localOptionItem != null) && (!TextUtils.isEmpty(localOptionItem.optionName))) {
        localLabelHolder.textView.setText(localOptionItem.optionName);
      }
      return paramView;
    }
    default: 
    {
      ScopeViewHolder localScopeViewHolder;
      if (paramView == null)
      {
        // context is cast to LayoutInflater here, which only the two-argument constructor
        // supplies.
        paramView = ((LayoutInflater)context).inflate(R.layout.xn_item_scope, paramViewGroup, false);
        localScopeViewHolder = new ScopeViewHolder();
        localScopeViewHolder.titleView = paramView.findViewById(R.id.tvTitle);
        localScopeViewHolder.checkBox = paramView.findViewById(R.id.cbChecked);
        paramView.setTag(localScopeViewHolder);
      }
      else
      {
        localScopeViewHolder = (ScopeViewHolder)paramView.getTag();
      }
      ScopeItem localScopeItem = (ScopeItem)items.get(paramInt);
      TextView localTextView = localScopeViewHolder.titleView;
      String str = localScopeItem.title;
      boolean bool = localScopeItem.required;
      localTextView.setText(str);
      // Locked scopes are always checked and cannot be toggled
      localScopeViewHolder.checkBox.setEnabled(!bool);
      localScopeViewHolder.checkBox.setOnCheckedChangeListener(null);
      // A required item shows as checked even when its own checked flag is false; for example,
      // required=true with checked=false gives a box that is checked and disabled, and the flag is
      // not changed.
      localScopeViewHolder.checkBox.setChecked(bool || localScopeItem.checked);
      // The listener is attached after setChecked, so binding does not write back; it captures
      // this row's ScopeItem directly.
      localScopeViewHolder.checkBox.setOnCheckedChangeListener((button, checked) -> localScopeItem.checked = checked);
      return paramView;
    }
    }
  }
}
