package com.transsion.tecnospot.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Builds an AlertDialog of icon and text rows. A click reports the item's tag, not its row
 * position.
 */
public class IconContextMenu implements DialogInterface.OnCancelListener,DialogInterface.OnDismissListener
{
	// Instance variables
	private IconContextMenuOnClickListener clickHandler = null;
	private IconContextMenu.IconMenuAdapter menuAdapter = null;
	private Activity parentActivity = null;
	/**
	 * Minimum row height in dp. At density 2.0, 40dp becomes 80px.
	 */
	private static final int LIST_PREFERED_HEIGHT = 40;
	/**
	 * Constructor
	 * @param activity Parent activity
	 */
	public IconContextMenu(Activity activity)
	{
		parentActivity = activity;
		// One adapter per menu, so items added later appear in every dialog that createMenu
		// builds.
		menuAdapter = new IconMenuAdapter(parentActivity);
	}

	/**
	 * Allows to add menu item
	 * @param res Resources object to get icon drawable
	 * @param menuItemText Text caption of menu item
	 * @param imgResourceId Icon drawable resource identifier
	 * @param menuItemTag Menu item tag, then used in OnClickListener callback
	 */
	public void addItem(Resources res, int menuItemText, int imgResourceId, int menuItemTag)
	{
		menuAdapter.addItem(new IconContextMenuItem(res,
			menuItemText,
			imgResourceId,
			menuItemTag));
	}
	
	/**
	 * Allows to add menu item with text color
	 * @param res Resources object to get icon drawable
	 * @param menuItemText Text caption of menu item
	 * @param imgResourceId Icon drawable resource identifier
	 * @param menuItemTag Menu item tag, then used in OnClickListener callback
	 * @param textColor The color of text
	 */	
	public void addItem(Resources res, int menuItemText, int imgResourceId, int menuItemTag, int textColor)
	{
		menuAdapter.addItem(new IconContextMenuItem(res, menuItemText, imgResourceId, menuItemTag, textColor));
	}
	
	/**
	 * Like the corresponding method above, but menuItemText can be any CharSequence, not only an
	 * id in the resource table.
	 * 
	 * @param menuItemTag Menu item tag (used to identify which item was clicked)
	 */
	public void addItem(Resources res, CharSequence menuItemText, int imgResourceId, int menuItemTag)
	{
		menuAdapter.addItem(new IconContextMenuItem(res, menuItemText, imgResourceId, menuItemTag));
	}
	

	/**
	 * Like the corresponding method above, but menuItemText can be any CharSequence, not only an
	 * id in the resource table.
	 * 
	 * @param menuItemTag Menu item tag (used to identify which item was clicked)
	 */	
	public void addItem(Resources res, CharSequence menuItemText, int imgResourceId, int menuItemTag, int textColor)
	{
		menuAdapter.addItem(new IconContextMenuItem(res, menuItemText, imgResourceId, menuItemTag, textColor));
	}	

	/**
	 * Use this method to create the context menu
	 * @param menuItemText Context menu title
	 * @return the context menu dialog
	 */
	public Dialog createMenu(String menuItemText)
	{
		AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder( parentActivity );
		alertDlgBuilder.setTitle(menuItemText);

		alertDlgBuilder.setAdapter( menuAdapter,
			new DialogInterface.OnClickListener()
			{
				public void onClick( DialogInterface dialog, int item )
				{
					// Maps the row position the dialog reports to the item's actionTag. With no
					// listener set, the click is ignored.
					IconContextMenuItem it = (IconContextMenuItem) menuAdapter.getItem(item);
					if (clickHandler != null)
						clickHandler.onClick(it.actionTag);
				}
			}
		);

		alertDlgBuilder.setInverseBackgroundForced(true);

		AlertDialog menu = alertDlgBuilder.create();
		// Both callbacks are empty. They are registered on every created dialog.
		menu.setOnCancelListener(this);
		menu.setOnDismissListener(this);
		return menu;
	}

	/**
	 * Register IconContextMenuOnClickListener object to handle menu item click events
	 * @param listener IconContextMenuOnClickListener object to register
	 */
	public void setOnClickListener(IconContextMenuOnClickListener listener)
	{
		clickHandler = listener;
	}

	/**
	 * On cancel callback
	 */
	public void onCancel(DialogInterface dialog)
	{
	}

	
	/**
	 * On dismiss callback
	 */	
    public void onDismiss(DialogInterface dialog)
    {
    }


	/**
	 * Declaration of interface for IconContextMenu click events handler 
	 */
	public interface IconContextMenuOnClickListener
	{
		public void onClick(int menuId);
	}

	/**
	 * IconMenuAdapter implements ListAdapter for icon context menu
	 */
	protected class IconMenuAdapter extends BaseAdapter
	{
		public IconMenuAdapter(Context context) {
			super();
			this.context = context;
		}

		/**
		 * Converts dp to px for the current display. At density 1.5, 15dp gives 22.5, which the
		 * callers cast to 22.
		 */
		private float toPixel(Resources res, int dip)
		{
			return TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				dip,
				res.getDisplayMetrics());
		}
		
		private Context context = null;
		private ColorStateList defaultTextColors = null;
		private ArrayList mItems = new ArrayList();

		public void addItem(IconContextMenuItem it) {mItems.add(it);}

		public int getCount() {return mItems.size();}

		public Object getItem(int position) {return mItems.get(position);}

		public long getItemId(int position) {
			// The id equals the item's actionTag, not its position.
			return ((IconContextMenuItem) getItem(position)).actionTag;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = convertView;
			final IconContextMenuItem item = (IconContextMenuItem) getItem(position);
			Resources res = parentActivity.getResources();
			// Padding and text appearance are applied only when a new view is
			// created. Tag, text, color and icon are set on every bind.
			if(v==null){
				v = new TextView(context);
				v.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				
				((TextView)v).setPadding((int)toPixel(res,15), 0, (int)toPixel(res,15), 0);
				((TextView) v).setGravity(Gravity.CENTER_VERTICAL);
				android.content.res.Resources.Theme theme = context.getTheme();
				TypedValue value = new TypedValue();
				// The medium inverse appearance is applied only if the theme resolves the
				// attribute.
				if(theme.resolveAttribute(android.R.attr.textAppearanceMediumInverse,value,true)){
					((TextView) v).setTextAppearance(context, value.resourceId);
				}
				if(defaultTextColors == null)
				{
					defaultTextColors = ((TextView)v).getTextColors();
				}
				((TextView)v).setMinHeight((int) toPixel(res, LIST_PREFERED_HEIGHT));
				((TextView)v).setCompoundDrawablePadding((int) toPixel(res, 14));
			}
			
			((TextView)v).setTag(item);
			((TextView)v).setText(item.text);
			if(item.useCustomColor)
			{
				((TextView)v).setTextColor(item.textColor);
			}
			else if(defaultTextColors != null)
			{
				((TextView)v).setTextColor(defaultTextColors);
			}
			((TextView)v).setCompoundDrawablesWithIntrinsicBounds(item.image, null, null,null);

			return v;
		}
	}

	/**
	 * Class IconContextMenuItem represents icon context menu item
	 * @see IconMenuAdapter
	 */
	protected class IconContextMenuItem
	{
		public final CharSequence text;
		public final Drawable image;
		public final int actionTag;
		public final int textColor;
		public final boolean useCustomColor;
		
		/**
		 * Overloads that take a titleRes resolve the string once, when the item is built.
		 */
		public IconContextMenuItem(Resources res, int titleRes, int imageRes, int actionTag)
		{
			// Without an explicit color, useCustomColor is false, so the text keeps its theme
			// color.
			this(res, res.getString(titleRes), imageRes, actionTag, 0, false);
		}
		
		public IconContextMenuItem(Resources res, int titleRes, int imageRes, int actionTag, int textColor)
		{
			this(res, res.getString(titleRes), imageRes, actionTag, textColor, true);
		}	
		
		public IconContextMenuItem(Resources res, CharSequence title, int imageRes, int actionTag)
		{
			this(res, title, imageRes, actionTag, 0, false);
		}
		
		public IconContextMenuItem(Resources res, CharSequence title, int imageRes, int actionTag, int textColor)
		{
			this(res, title, imageRes, actionTag, textColor, true);
		}
		
		private IconContextMenuItem(Resources res, CharSequence title, int imageRes, int actionTag, int textColor, boolean useCustomColor) 
		{
			this.text = title;
			// Loads the drawable once per item. imageRes must be a valid drawable id.
			this.image = res.getDrawable(imageRes);
			this.actionTag = actionTag;
			this.textColor = textColor;
			this.useCustomColor = useCustomColor;
		}
	}
}
