/*
 * Shows a list with a page-navigation strip above or beside it. initPages inflates the
 * paginable_list_view layout into this LinearLayout, finds the ListView and wires the first and
 * last page buttons. PageNavAdapter turns a PageNav into strip entries: it copies the PageNav's
 * buttons, adds page 1 and the last page when they are missing, then inserts "..." placeholders at
 * gaps and records which entry is the current page. The adapter stores that PageNav in the outer
 * view's nav field, and its getView compares against that field, so the adapter and the view share
 * it. PagesAdapter is a simpler numbered strip that highlights an entry by its position.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.PageNav;

import java.util.ArrayList;
import java.util.List;

public class PaginableListView extends LinearLayout {
	private static final int DOUBLE_SWIPE_MAX_DELAY = 700;
	private static final boolean DOUBLE_FLING = false;

	private static final String TAG = "PaginableListView";
	private ListView list;
	private Button first_page_button;
	private Button last_page_button;
	/**
	 * Last PageNav passed to PageNavAdapter.setPageNav; PageNavAdapter.getView compares each
	 * button against its current page number.
	 */
	private PageNav nav;
	private int pageCount;
	/**
	 * Zero-based position that PagesAdapter.getView draws in the current-page color.
	 */
	private int currentSelectPosition;
	private PaginableListAdapter pListAdapter ;

	/**
	 * These hold color resource ids, not colors: both adapters resolve them with getColor on each
	 * getView call. Because they are static and non-final, changing one affects every instance.
	 */
	public static int CURRENT_PAGE_NUMBER_COLOR = R.color.white;
	public static int DEFAULT_PAGE_NUMBER_COLOR = R.color.gray;
	/**
	 * Entries are PageNav.NavButton objects, and a curpage of -1 marks a "..." placeholder.
	 */
	protected class PageNavAdapter extends BaseAdapter {
		
		private List buttons;
		/**
		 * Index in buttons of the current-page entry, set by addElipsis; it is -1 only while that
		 * method runs.
		 */
		private int selectedPageIndex = 0;
		
		 private Context mContext;
		    private DisplayMetrics displayMetrics;
		    /**
		     * setPageNav runs here, so buttons is filled before getCount can be called; a PageNav
		     * with no buttons fails in addFirstLast.
		     */
		    public PageNavAdapter(Context c, PageNav nav) {
		        mContext = c;
		        displayMetrics = mContext.getResources().getDisplayMetrics();
		        setPageNav(nav);
		    }
		

		@Override
		public int getCount() {
			return buttons.size();
		}

		@Override
		public Object getItem(int position) {
			return buttons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		/**
		 * Rounds dp to pixels by adding 0.5 before truncating: 8 dp at density 1.5 is 12.0 + 0.5,
		 * giving 12.
		 */
		private int convertDipToPixel(int dip) {
			int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics) + 0.5);
			return px;
	    }


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Styling is set only on new views; a recycled convertView is cast to TextView and
			// keeps the padding, size and font it already has.
			if (convertView == null) {
				convertView = new TextView(mContext);
				convertView.setLayoutParams( new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) );
				((TextView)convertView).setPadding(convertDipToPixel(8), ((TextView)convertView).getPaddingTop(), convertDipToPixel(8), ((TextView)convertView).getPaddingBottom());
				((TextView)convertView).setTextSize(TypedValue.COMPLEX_UNIT_DIP,32);
				((TextView)convertView).setTypeface(Typeface.SERIF,Typeface.BOLD);
			} 

			PageNav.NavButton button = (PageNav.NavButton)getItem(position);
			// The tag holds this entry's NavButton and replaces any tag left on a recycled view.
			convertView.setTag(button);

			((TextView)convertView).setText(button.getCurpage() > 0 ? ""+button.getCurpage() : "..."); 
			// A button is highlighted when its curpage equals the stored nav's page number; all
			// other buttons use the default color.
			int cColor = getContext().getResources().getColor(DEFAULT_PAGE_NUMBER_COLOR);
			((TextView)convertView).setTextColor( button.getCurpage() == nav.getPagenumber() ? getContext().getResources().getColor(CURRENT_PAGE_NUMBER_COLOR) : cColor);
				
			return convertView;
		}
		
		// Inserts "..." placeholders between non-consecutive page buttons and finds the selected page
		private void addElipsis(PageNav nav) {
		
			// Reset so that a missing match can be detected after the loop.
			selectedPageIndex = -1;
			// buttons.size() is read on each pass because insertions grow the list; the last entry
			// is never b1, so a current page in the last position is handled by the fallback
			// below.
			for( int i=0; i<buttons.size()-1; i++ ) {
				PageNav.NavButton b1 = (PageNav.NavButton)buttons.get(i);
				PageNav.NavButton b2 = (PageNav.NavButton)buttons.get(i+1);
				
				if(b1.getCurpage() == nav.getPagenumber()) {
					selectedPageIndex = i;
				}
				
				// Any non-consecutive pair gets a placeholder. For example, [1,4,5,6,10] with
				// current page 5 becomes [1,-1,4,5,6,-1,10], with selectedPageIndex 3.
				if(b1.getCurpage() != b2.getCurpage()-1 ) {
					PageNav.NavButton b = new PageNav.NavButton();
					b.setCurpage(-1);
					buttons.add(i+1, b);
					// Skips the inserted placeholder so that the next pass compares the original
					// b2 with its successor.
					i++;
				}
			}
			// Reached when the current page is the last entry or is absent; in both cases the
			// final index is selected.
			if(selectedPageIndex == -1) {
				selectedPageIndex = buttons.size() -1;
			}
		}

		/**
		 * Reads buttons.get(0), so buttons must not be empty.
		 */
		private void addFirstLast(PageNav nav) {
			PageNav.NavButton tmpNav = (PageNav.NavButton)buttons.get(0);
			// Prepends page 1 when the strip does not start there; its total is copied from the
			// original first button.
			if( tmpNav.getCurpage() != 1) {
				PageNav.NavButton n = new PageNav.NavButton();
				n.setCurpage(1);
				n.setTotal(tmpNav.getTotal());
				buttons.add(0, n);
			}
			Object obj = buttons.get(buttons.size()-1);
			PageNav.NavButton cNav = (PageNav.NavButton)obj;
			// Appends the last page when it is missing. If the list had one entry and page 1 was
			// just added, the entry compared here is the final one.
			if( cNav.getCurpage() != nav.getTotalpages()) {
				PageNav.NavButton n = new PageNav.NavButton();
				n.setCurpage(nav.getTotalpages());
				// The total also comes from tmpNav, the first button read before any insert.
				n.setTotal(tmpNav.getTotal());
				buttons.add(n);
			}

		}

		public int selectedPageIndex() {
			return selectedPageIndex;
		}

		public void setPageNav(PageNav nav) {
			// new ArrayList copies the PageNav's list, so the inserts below leave that list's
			// structure untouched.
			buttons = new ArrayList(nav.getNavButtons());
			PaginableListView.this.nav = nav;
			// addFirstLast runs before addElipsis so that gaps beside the added end pages also get
			// placeholders and the selected index reflects the final list.
			addFirstLast(nav);
			addElipsis(nav);
		}
		
	}

	/**
	 * Numbered strip for pages 1 to pageCount; an entry is highlighted when its position matches
	 * currentSelectPosition, not by page number.
	 */
	@Deprecated
	protected class PagesAdapter extends BaseAdapter {

	    private Context mContext;
	    private DisplayMetrics displayMetrics;
	    private String[] mStrings;

	    public PagesAdapter(Context c, int pageCount) {
	        mContext = c;
	        displayMetrics = mContext.getResources().getDisplayMetrics();
	        setPageCount(pageCount);

	    }

	    public int getCount() {
	        return mStrings.length;
	    }

	    public Object getItem(int position) {
	        return mStrings[position];
	    }

	    public long getItemId(int position) {
	        return position;
	    }
	    
	    private int convertDipToPixel(int dip) {
	    	int px = (int) (TypedValue.applyDimension(
	          TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics ) + 0.5);
	    	
	    	return px;
	    }
	    public View getView( int position, View convertView, ViewGroup parent ) {
	    	if (convertView == null) {
	    		convertView = new TextView(mContext);
	    		convertView.setLayoutParams( new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) );
	    		((TextView)convertView).setPadding(convertDipToPixel(16), ((TextView)convertView).getPaddingTop(), convertDipToPixel(16), ((TextView)convertView).getPaddingBottom());
	    		((TextView)convertView).setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
	    		((TextView)convertView).setTypeface(Typeface.SERIF,Typeface.BOLD);

	    	} 

	    	// The tag and the text are the same string, for example "3" at position 2.
	    	convertView.setTag(getItem(position));

	    	((TextView) convertView).setText((String)getItem(position));
	    	int cColor = getContext().getResources().getColor(DEFAULT_PAGE_NUMBER_COLOR);
	    	((TextView) convertView).setTextColor(currentSelectPosition == position ? getContext().getResources().getColor(CURRENT_PAGE_NUMBER_COLOR) : cColor);

	    	return convertView;

	    }
	    /**
	     * Rebuilds the labels "1" to "pageCount". A count of 0 gives an empty strip, and a
	     * negative count throws NegativeArraySizeException.
	     */
	    public void setPageCount( int pageCount) {
	    	mStrings = new String[pageCount];
	    	for( int i=1; i<=pageCount ; i++ )
	    		mStrings[i-1] = ""+i;
	    }


	}

	public PaginableListView(Context context) {
		super(context);
		initPages();
	}

	public PaginableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPages();
	}

	/**
	 * The layout must be inflated into this view before the findViewById calls; if a button id is
	 * missing, the lookup returns null and setOnClickListener throws.
	 */
	private void initPages() {
        LayoutInflater.from(getContext()).inflate(R.layout.paginable_list_view, this);
        last_page_button = findViewById(R.id.last_page_button);
        last_page_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				onLastButtonClick(v);
			}
		});
        first_page_button = findViewById(R.id.first_page_button);
        first_page_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				onFirstButtonClick(v);
			}
		});
        // The list uses the platform id android.R.id.list, so the layout must declare the list
        // with that id.
        list = findViewById(android.R.id.list);
	}
	
	private static final int SWIPE_MAX_OFF_PATH = 300;
	private static final int SWIPE_MIN_DISTANCE = 60;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	protected long lastleftswipe = 0;
	protected long lastrightswipe = 0;
	private GestureDetector gestures;
	
	public ListView getListView() {
		 return list;
	}
	public PaginableListAdapter getPaginableListAdapter() {
		return pListAdapter;
	}

	
	/**
	 * Each end button only hides itself when clicked; no page change happens here.
	 */
	public void onFirstButtonClick(View v) {
		first_page_button.setVisibility(View.GONE);
	}
	public void onLastButtonClick(View v) {
		last_page_button.setVisibility(View.GONE);

	}
	public void setOnPageItemClickListener(AdapterView.OnItemClickListener pageOnClickListener) {
	}
	
}
