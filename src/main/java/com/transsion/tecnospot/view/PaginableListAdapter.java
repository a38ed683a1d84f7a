/*
 * Shows a server-paged list as one scrolling list. The items of a run of consecutive loaded pages
 * are merged into the wrapped UpdatableArrayAdapter. The run gets a loading row and a separator
 * before it unless it starts at page 1, a separator between pages, and a loading row after it
 * unless it reaches the final page. Each response goes through addPageToCache, which stores the
 * page in a page-indexed cache and joins it to the run if it sits next to it. getCompoundPosition
 * maps a list position to a page, an in-page offset and a wrapped index, and these drive view
 * type, item, id and enabled state. Rendering a loading row requests the page it stands for, so
 * scrolling to either end pulls in more pages, while selectPage, refresh and clean reset or
 * replace the run.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.transsion.tecnospot.activity.BaseListActivity;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.PageNav;
import com.transsion.tecnospot.model.helper.ListExtractor;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PaginableListAdapter 
	implements WrapperListAdapter
{
	private final static String TAG = "PaginableListAdapter";
	//uiHandler is bound to the thread the adapter was created in;
	//that thread must have a looper
	private static Handler uiHandler; //to post runnable to the ui thread

	//extra views around the items of a page
	private static final int PAGE_LEADING_VIEW_COUNT = 2;
	/**
	 * The single trailing view is the loading row after the last active page; the zero counts
	 * below drop the leading views when the run starts at page 1 and the trailing row when it
	 * reaches the final page.
	 */
	private static final int PAGE_TRAILING_VIEW_COUNT = 1;
	private static final int FIRST_PAGE_LEADING_VIEW_COUNT = 0;
	private static final int LAST_PAGE_TRAILING_VIEW_COUNT = 0;

	/**
	 * Own view types are numbered after the wrapped adapter's: wrappedViewTypeCount + 0 is the
	 * loading row and + 1 the page separator, which is why getViewTypeCount adds two.
	 */
	private static final int OWN_VIEW_TYPE_COUNT = 2;
	private static final int OWN_LOADING_VIEW_TYPE = 0;
	private static final int OWN_PAGE_SEPARATOR_VIEW_TYPE = 1; 

	/**
	 * Markers for CompoundPosition: UNDEFINED_INDEX as inPagePosition means a separator row and
	 * LOADING_INDEX a loading row; UNDEFINED_INDEX as wrappedAdapterPosition means the row is not
	 * a wrapped item.
	 */
	private static final int UNDEFINED_INDEX = -1;
	private static final int UNDEFINED_ID = -1;
	private static final int LOADING_INDEX = -2;

	/**
	 * Values of PageData.status; a page is marked LOADING when its request is sent and set back to
	 * NOT_LOADED if that request fails or is canceled.
	 */
	private static final int PAGE_NOT_LOADED = 0;
	private static final int PAGE_LOADED = 1;
	private static final int PAGE_LOADING = 2;
	private static final int FIRST_PAGE_INDEX = 1;

	/**
	 * When true, rendering a loading row requests the page it stands for.
	 */
	private static final boolean PRECACHE = true;

	private BaseListActivity baseListActivity;
	private PaginableServerRequest serverRequest;
	private PaginableListView paginableListView;
	/**
	 * PageData per page at index page - 1, padded with null slots up to the total page count and
	 * filled lazily by getCachePageData; null before the first response and after clean().
	 */
	private Vector pagesCache;
	private ListExtractor listExtractor;
	
	private ViewAdapter loadingPageViewAdapter;
	private ViewAdapter pageSeparatorViewAdapter ;
	
	private UpdatableArrayAdapter wrappedAdapter;
	private IServerRequest.ServerRequestListener externServerRequestListener;

	private int wrappedViewTypeCount;
	/**
	 * Page last passed to selectPage, -1 before the first call; refresh() reloads it.
	 */
	private int currentPage = -1;

	// concerning items and pages currently in displayed list
	private int firstActivePage = 0;
	/**
	 * Item count of each displayed page, consecutive from firstActivePage; null means no page is
	 * displayed, which makes getCount return 0.
	 */
	private int[] activePagesItemsCount;
	
	/**
	 * Both totals are overwritten from the PageNav of each response.
	 */
	private int totalItems = 0;
	private int totalPages = 0;

	//page last requested for download
	private int lastPage = 0;

	/**
	 * Set by refresh(page, flag, selector); when it is 1 the post-load step selects the row given
	 * by getLastPositionForActivityPage, and refreshTop reloads instead of scrolling to the top.
	 */
	private int flag = 0;

	/**
	 * Relays the outcome of one page request: it updates the page cache and progress bar, then
	 * forwards the event to the listener given to the constructor.
	 */
	protected class PaginableServerRequestListener
		implements IServerRequest.ServerRequestListener 
	{

		private int page;
		private Runnable after;

		/**
		 * Constructor
		 * 
		 * @param page
		 */
		public PaginableServerRequestListener(int page) {
			this.page = page;
		}

		/**
		 * 
		 * @param page
		 * @param after
		 */
		public PaginableServerRequestListener(
				int page, 
				Runnable after) {
			this.page = page;
			this.after = after;
		}

		public void onServerRequestCanceled() {
			if (baseListActivity != null) 
				baseListActivity.hideInderterminateProgressBar();
			// Clears the LOADING status set when the request was sent.
			setCachePageStatus(page, PAGE_NOT_LOADED);
			if (externServerRequestListener != null)
				externServerRequestListener.onServerRequestCanceled();
		}

		public void onServerRequestError(AppError error) {
			if (baseListActivity != null) 
				baseListActivity.hideInderterminateProgressBar();
			setCachePageStatus(page, PAGE_NOT_LOADED);
			if (externServerRequestListener != null)
				externServerRequestListener.onServerRequestError(error);;
		}

		public void onServerRequestSuccess(Object result) {
			PaginableServerResponse response =
				(PaginableServerResponse)result;
			// The page is cached and merged into the display before the external listener and the
			// after runnable run, so both find it through getCachePageData and setActivePage.
			addPageToCache(response);
			if (externServerRequestListener != null)
				externServerRequestListener.onServerRequestSuccess(response);
			if (after != null)
				after.run();
		}
	};

	/**
	 * Most recently created request listener; cancelRequestsForListener cancels only the requests
	 * made with it.
	 */
	private PaginableServerRequestListener paginableServerRequestListener;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param paginableListViewContainer
	 * @param wrappedAdapter
	 */
	public PaginableListAdapter(
			Context context,
			PaginableListView paginableListViewContainer, 
			UpdatableArrayAdapter wrappedAdapter,
			PaginableServerRequest serverRequest, 
			ListExtractor listExtractor,
			IServerRequest.ServerRequestListener listener) {
		super();
		this.serverRequest = serverRequest;
		this.paginableListView = paginableListViewContainer;
		this.listExtractor = listExtractor;

		this.pageSeparatorViewAdapter = new PageSeparatorViewAdapter(context);
		this.loadingPageViewAdapter = new LoadingPageViewAdapter(context);
		this.wrappedAdapter = wrappedAdapter;
		this.wrappedViewTypeCount = this.wrappedAdapter.getViewTypeCount();
		this.externServerRequestListener = listener;

		// uiHandler is static, so each new adapter replaces the handler that every instance uses
		// for precache posts.
		uiHandler = new Handler();
	}

	/**
	 * Constructor
	 * 
	 * @param activity
	 * @param paginableListViewContainer
	 * @param wrappedAdapter
	 */
	public PaginableListAdapter(
		BaseListActivity activity,
		PaginableListView paginableListViewContainer, 
		UpdatableArrayAdapter wrappedAdapter,
		PaginableServerRequest serverRequest, 
		ListExtractor listExtractor,
		IServerRequest.ServerRequestListener listener) {
	super();
		this.baseListActivity = activity;
		this.serverRequest = serverRequest;
		this.paginableListView = paginableListViewContainer;
		this.listExtractor = listExtractor;
		this.pageSeparatorViewAdapter = new PageSeparatorViewAdapter(baseListActivity);
		this.loadingPageViewAdapter = new LoadingPageViewAdapter(baseListActivity);
		this.wrappedAdapter = wrappedAdapter;
		this.wrappedViewTypeCount = this.wrappedAdapter.getViewTypeCount();
		this.externServerRequestListener = listener;

		uiHandler = new Handler();
	}

	/**
	 * Merges a newly loaded page into the displayed run when it sits directly before or after it.
	 * A page that is not adjacent, or not loaded, leaves the display unchanged, and a loaded page
	 * arriving while nothing is displayed becomes the only active page.
	 */
	private void addActivePage(int pageToAdd) {
		PageData pageData = getCachePageData(pageToAdd);
		if ((pageData == null) || !pageData.isLoaded())
			// page to add does not exist or is not loaded.
			return;
		if (activePagesItemsCount == null)
			// shortcut for setting only page active
			setActivePage(pageToAdd);
		else {
			CompoundPosition comp = null;
			int activePagesCount = activePagesItemsCount.length;
			int insertAt = -1;
			// first look if pageToAdd is last active page + 1 or
			// first active page -1
			boolean first = false;
			if (pageToAdd == (firstActivePage -1)) {
				insertAt = 0;
				first = true;
			} else {
				if (pageToAdd == (firstActivePage + activePagesCount)) {
					insertAt = activePagesCount;
					first = false;
				}
			}
			if (insertAt != -1) {
				// current page to add follows the ones currently displayed. 
				if (first) {
					// The first visible row is resolved before firstActivePage changes, because
					// prepending shifts every position and that row must be restored afterwards.
					comp = getCompoundPosition(
							paginableListView.getListView().getFirstVisiblePosition());
					this.firstActivePage = pageToAdd;
				}
				int[] itemsPerPage = new int[activePagesCount + 1];
				// Old counts go one slot right when prepending, or stay at offset 0 when
				// appending, leaving insertAt free; e.g. [3,2] with a prepended 4-item page gives
				// [4,3,2].
				System.arraycopy(activePagesItemsCount, 0, itemsPerPage, first ? 1 : 0, activePagesCount);
				itemsPerPage[insertAt] = pageData.itemsCount();
				activePagesItemsCount = itemsPerPage;
				if (first)
					this.firstActivePage = pageToAdd;
				// The wrapped adapter receives the items of all active pages concatenated in page
				// order, so wrapped indexes run on across page boundaries.
				List devices = new ArrayList();
				for (int i = 0; i < itemsPerPage.length; i++) {
					pageData = getCachePageData(this.firstActivePage + i);
					if (pageData.items != null) 
						devices.addAll(pageData.items);
				}
				wrappedAdapter.onDataChanged(devices);
				if (comp != null) {
					int page = comp.page;
					int posPage = comp.inPagePosition;
					// A negative offset on the new first page means the old leading loading row
					// was visible. Moving to the next page makes setSelection land two rows above
					// that page's first item, which is the last item of the prepended page, so the
					// visible content stays in place.
					if ((posPage < 0) && (page == this.firstActivePage))
						page = page + 1;
					paginableListView.getListView().setSelection(
							getFirstPositionForActivePage(page) + posPage);
				}
			} else {
				if ((pageToAdd >= firstActivePage) 
						&& (pageToAdd < firstActivePage +	activePagesCount)) {
					//re-adding an active page...
				}
			}
		}
	}

	/**
	 * Empties the displayed run and the wrapped adapter's data but keeps the page cache;
	 * firstActivePage becomes -1.
	 */
	private void cleanActivePages() {
		activePagesItemsCount = null;
		firstActivePage = -1;
		wrappedAdapter.onDataChanged((List) null);
	}

	/**
	 * Pads the cache with null slots until it holds toAdd entries; it never shrinks, so a smaller
	 * page count leaves extra slots that getCachePageData ignores.
	 */
	private void expandPagesCache(int toAdd) {
		if (pagesCache == null) {
			pagesCache = new Vector();
		}
		int vectorSize = pagesCache.size();
		for (int i=0; i<(toAdd-vectorSize); i++) {
			pagesCache.add(null);
		}
	}

	/**
	 * Gets PageData corresponding to requested page. If
	 * requested page is null, creates an empty PageData
	 * with this page inside pages Vector.
	 * 
	 * @param page
	 * @return
	 */
	private PageData getCachePageData(int page) {
		PageData pageData = null;
		if (pagesCache != null) {
			int vectorIdx = page -1;
			// Lookups are bounded by totalPages, not by the vector size, so null is returned for
			// page < 1, for page > totalPages, or before any response.
			if ((vectorIdx>=0) && (vectorIdx < totalPages)) {
				pageData = (PageData) pagesCache.get(vectorIdx);
				if (pageData == null) {
					pageData = new PageData(page);
					pagesCache.set(vectorIdx, pageData);
				}
			}
		}
		return pageData;
	}

	// called when a listview position is clicked or requested
	private CompoundPosition getCompoundPosition(int position) {
		int page = -1;
		int posPage = -1;
		int index = -1;
		if (activePagesItemsCount != null) {
			int leadingCount = getLeadingViewsCount();
			if ((leadingCount > 0)
					&& (position == 0)) {
				// return loadingView page
				page = firstActivePage -1;
				posPage = LOADING_INDEX;
			} else {
				// With two leading views, position 1 gives offset -1 on the first page, so it
				// resolves to the separator before that page's items.
				posPage = position - leadingCount;
				int activePagesCount = activePagesItemsCount.length;
				//active page posPage occurs in
				int loopPage = 0;
				//last index in wrappedAdapter
				int firstLoopPosition = 0;
				while (loopPage < activePagesCount) {
					if (posPage <= 0)
						break;
					if (posPage < activePagesItemsCount[loopPage])
						break;
					posPage -= activePagesItemsCount[loopPage];
					firstLoopPosition += activePagesItemsCount[loopPage];
					loopPage++;
					// ther is always a seperatorView between pages
					posPage -= 1;
				}
				page = firstActivePage+loopPage;
				// Running past every page means the trailing loading row, whose page is the one
				// after the run; a negative offset is a separator row, and neither gets a wrapped
				// index.
				if ((posPage < 0) || (loopPage == activePagesCount)) {
					if (loopPage == activePagesCount) {
						//return loadingView page
						posPage = LOADING_INDEX;
					} else {
						posPage = UNDEFINED_INDEX;
					}
				} else {
					index = firstLoopPosition + posPage;
				}
			}
		}
		CompoundPosition compoundPosition = new CompoundPosition(page, posPage, index);
		return compoundPosition;
	}

	/**
	 * Sums the leading views plus, for each earlier active page, its items and one separator; e.g.
	 * leading 2, counts [3,4], page firstActivePage+1 gives 2+3+1 = 6. Page firstActivePage +
	 * count gives the trailing loading row, and pages before the run or further after it give 0.
	 */
	private int getFirstPositionForActivePage(int page) {
		int position = 0;
		if ((page >= firstActivePage) 
				&& (activePagesItemsCount != null)) {
			int activePagesCount = activePagesItemsCount.length;
			if((page <= (firstActivePage + activePagesCount))) {
				int leadingCount = getLeadingViewsCount();
				int startPage = firstActivePage;
				position = position + leadingCount;
				for (int i=0; i<(page-startPage); i++) {
					if (i < activePagesCount)
						position = position + activePagesItemsCount[i] +1; //plus 1 for pageSeparatorView
				}
			}
		}
		return position;
	}

	/**
	 * Returns the item count of the first active page whenever page is at or after
	 * firstActivePage, and 0 otherwise or when nothing is displayed; the page argument does not
	 * pick an entry.
	 */
	private int getLastPositionForActivityPage(int page) {
		int position = 0;
		if ((page >= firstActivePage) 
				&& (activePagesItemsCount != null)) {
			position = activePagesItemsCount[0];
		}
		return position;
	}

	/**
	 * Wrapped items keep the wrapped adapter's type; otherwise an UNDEFINED_INDEX offset yields
	 * the separator type and LOADING_INDEX yields the loading type.
	 */
	private int getItemViewType(CompoundPosition comp) {
		int itemViewType = wrappedViewTypeCount;
		if (comp.wrappedAdapterPosition != UNDEFINED_INDEX) {
			itemViewType = wrappedAdapter.getItemViewType(comp.wrappedAdapterPosition);
		} else if (comp.inPagePosition == UNDEFINED_INDEX) {
			itemViewType = itemViewType + OWN_LOADING_VIEW_TYPE +1;
		} else {
			// loading view
			itemViewType = itemViewType + OWN_LOADING_VIEW_TYPE + 0;
		}
		return itemViewType;
	}

	/**
	 * Two leading views, the loading row at position 0 and the separator at 1, unless the run
	 * starts at page 1; none when nothing is displayed.
	 */
	private int getLeadingViewsCount() {
		return (activePagesItemsCount == null) ? 0 
				: (firstActivePage == FIRST_PAGE_INDEX) ? FIRST_PAGE_LEADING_VIEW_COUNT :
					PAGE_LEADING_VIEW_COUNT;
	}

	private int getPageSeparatorsViewsCount() {
		return ((activePagesItemsCount != null) && (activePagesItemsCount.length > 0)) ? 
				activePagesItemsCount.length - 1 : 0;
	}

	/**
	 * No trailing loading row once the run reaches the final page; e.g. firstActivePage 3 with 2
	 * active pages and totalPages 4 gives 3+2 >= 5.
	 */
	private int getTrailingViewsCount() {
		return ((activePagesItemsCount == null) 
				|| ((firstActivePage + activePagesItemsCount.length) >= totalPages +1)) ? 
						LAST_PAGE_TRAILING_VIEW_COUNT: PAGE_TRAILING_VIEW_COUNT;
	}

	/**
	 * Replaces the run with this single page and scrolls to its first item; if the page is not
	 * cached as loaded, the display is emptied instead.
	 */
	private void setActivePage(int page) {
		PageData pageData = getCachePageData(page);
		if ((pageData != null) && pageData.isLoaded()) {
			firstActivePage = page;
			activePagesItemsCount = new int[1];
			activePagesItemsCount[0] = pageData.itemsCount();
			wrappedAdapter.onDataChanged(pageData.items);
			paginableListView.getListView().setSelection(
					getFirstPositionForActivePage(page));
		} else {
			firstActivePage = UNDEFINED_INDEX;
			activePagesItemsCount = null;
			wrappedAdapter.onDataChanged((List) null);
		}
	}

	private void setCachePageStatus(int page, int status) {
		PageData pageData = getCachePageData(page);
		if (pageData != null)
			pageData.status = status;
	}

	/**
	 * Adds requested response page to cache
	 * 
	 * @param pagedResponse
	 */
	public void addPageToCache(PaginableServerResponse pagedResponse) {
		if (pagedResponse==null)
			// problem: we can't get to add page.
			return;
		PageNav pageNav = pagedResponse.getPageNav();
		if (pageNav == null)
			//not paged response?!
			pageNav = new PageNav();
		// pageToAdd must lie in 1..pageTotalpages, because getCachePageData returns null outside
		// that range.
		int pageToAdd = pageNav.getPagenumber();
		int pageTotalpages = pageNav.getTotalpages();
		int pageTotal = pageNav.getTotal();
		// Check total pages in response against values known
		// if server responded with new page configuration,
		// discard existing cache as it is outdated
		if ((totalPages > pageTotalpages) && (totalPages > 0))
			cleanActivePages();
		// now set by response values for the known values
		totalPages = pageTotalpages;
		totalItems = pageTotal;
		// Only the displayed run is cleared above; cached pages stay, and lookups are bounded by
		// the new totalPages.
		expandPagesCache(pageTotalpages);
		PageData pageData = getCachePageData(pageToAdd);
		// Status must be LOADED before addActivePage, which ignores pages that are not loaded.
		pageData.status = PAGE_LOADED;
		pageData.items = listExtractor.getList(pagedResponse);
		pageData.nav = pageNav;
		addActivePage(pageToAdd);
	}

	/**
	 * Drops all pages and totals but keeps currentPage, lastPage and flag, so refresh() can reload
	 * the current page and getConsecutivePage still skips the page last requested.
	 */
	public void clean() {
		this.cleanActivePages();
		totalPages = 0;
		totalItems = 0;
		pagesCache = null;
	}

	/**
	 * Requests the given page unless it was the last one requested
	 * 
	 * @param page
	 */
	public void getConsecutivePage(int page) {
		// The listener field is replaced before the duplicate check, so even a skipped call
		// changes which listener cancelRequestsForListener targets.
		paginableServerRequestListener = new PaginableServerRequestListener(page);
		if ((this.lastPage == page) || serverRequest==null)
			return;
		this.serverRequest.asyncExecuteForPage(page, paginableServerRequestListener);
		// lastPage filters out the repeated precache posts from a loading row, which fire on every
		// render of that row.
		setCachePageStatus(page, PAGE_LOADING);
		this.lastPage = page;
	}
	
	public void cancelRequestsForListener() {
		if (paginableServerRequestListener!=null)
			ServerRequest.cancelRequestsForListener(paginableServerRequestListener);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ListAdapter#areAllItemsEnabled()
	 */
	public boolean areAllItemsEnabled() {
		// Separator and loading rows are disabled through isEnabled, so not all items are enabled.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ListAdapter#getCount()
	 */
	public int getCount() {
		// E.g. 2 leading views, 3 active pages holding 30 wrapped items and a trailing loading row
		// give 30 + 2 + 2 + 1 = 35.
		return activePagesItemsCount != null 
				? (wrappedAdapter.getCount() + getLeadingViewsCount() 
						+ getPageSeparatorsViewsCount() + getTrailingViewsCount()) : 0;
	}
	
	public int getCurrentPage() {
		return this.currentPage;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ListAdapter#getItem(int)
	 */
	public Object getItem(int position) {
		Object result = null;
		CompoundPosition comp = getCompoundPosition(position);
		if (comp.wrappedAdapterPosition != UNDEFINED_INDEX) {
			result = wrappedAdapter.getItem(comp.wrappedAdapterPosition);
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ListAdapter#getItemId(int)
	 */
	public long getItemId(int position) {
		long result = -1l;
		CompoundPosition comp = getCompoundPosition(position);
		if (comp.wrappedAdapterPosition != UNDEFINED_INDEX) {
			result = wrappedAdapter.getItemId(comp.wrappedAdapterPosition);
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ListAdapter#getItemViewType(int)
	 */
	public int getItemViewType(int position) {
		int result = -1;
		CompoundPosition comp = getCompoundPosition(position);
		result = getItemViewType(comp);
		return result;
	}

	public List getItems() {
		List items = new ArrayList();
		if (pagesCache != null) {
			for (Iterator i = pagesCache.iterator(); i.hasNext();) {
				PageData pageData = (PageData) i.next();
				if ((pageData != null) && (pageData.items != null))
					items.addAll(pageData.items);
			}
		}
		return items;
	}

	public PaginableListView getListView() {
		return paginableListView;
	}


	/*
	 * (non-Javadoc)
	 * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = null;
		CompoundPosition comp = getCompoundPosition(position);
		int itemType = getItemViewType(comp);
		final int page = comp.page;
		// Types at or above wrappedViewTypeCount are this adapter's own rows, drawn by the loading
		// and separator view adapters from the row's page number.
		if (itemType >= wrappedViewTypeCount) {
			switch (itemType - wrappedViewTypeCount) {
			case OWN_LOADING_VIEW_TYPE:
				result = loadingPageViewAdapter.getView(page, convertView, parent);
				if (PRECACHE) {
					// The request is posted to run after the current getView returns: for the
					// leading row it is the page before the run, for the trailing row the page
					// after it.
					uiHandler.post(new Runnable(){

						public void run() {
							getConsecutivePage(page);
						}

					});
				}
				break;
			case OWN_PAGE_SEPARATOR_VIEW_TYPE:
				result = pageSeparatorViewAdapter.getView(page, convertView, parent);
				break;
			default:
				result = null;
			}
		} else {
			result = wrappedAdapter.getView(comp.wrappedAdapterPosition, convertView, parent);

			if (position == (getCount() -1)) {
			}
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ListAdapter#getViewTypeCount()
	 */
	public int getViewTypeCount() {
		return this.wrappedViewTypeCount + OWN_VIEW_TYPE_COUNT;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ListAdapter#hasStableIds()
	 */
	public boolean hasStableIds() {
		return wrappedAdapter.hasStableIds();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ListAdapter#isEmpty()
	 */
	public boolean isEmpty() {
		// Delegates to the wrapped adapter, so loading and separator rows do not count against
		// emptiness.
		return wrappedAdapter.isEmpty();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ListAdapter#isEnabled(int)
	 */
	public boolean isEnabled(int position) {
		boolean result = false;
		CompoundPosition comp = getCompoundPosition(position);
		if (comp.wrappedAdapterPosition != UNDEFINED_INDEX)
			result = wrappedAdapter.isEnabled(comp.wrappedAdapterPosition);
		return result;
	}

	/**
	 * Jump to item inside of a page
	 * @param page
	 * @param paginableListItemSelector
	 */
	public void jumpToItem(int page, PaginableListItemSelector paginableListItemSelector) {
		this.jumpToItem(page, paginableListItemSelector.getItem(wrappedAdapter));
	}

	/**
	 * Jump to item inside of a page
	 * @param page
	 * @param item
	 */
	public void jumpToItem(int page, Object item) {
		// The scroll target is wrapped index - 1 + active page count + leading views; e.g. wrapped
		// index 5, one active page and 2 leading views give 7. At least one page must be active.
		int wrappedIndex = this.wrappedAdapter.getPosition(item);
		int index = activePagesItemsCount.length + getLeadingViewsCount(); 
		paginableListView.getListView().setSelection(wrappedIndex-1+index);
	}

	/**
	 * Re-reads each active page's item count from the cache, e.g. after remove(), before notifying
	 * the wrapped adapter.
	 */
	public void notifyDataSetChanged() {
		if (activePagesItemsCount != null) {
			int activePagesCount = activePagesItemsCount.length;
			for (int i=0; i<activePagesCount; i++) {
				PageData pageData = getCachePageData(firstActivePage + i);
				activePagesItemsCount[i] = pageData.itemsCount();
			}
		}
		wrappedAdapter.notifyDataSetChanged();
	}


	public void refresh(int page , int flag, PaginableListItemSelector paginableListItemSelector)
	{
		this.clean();
		this.flag = flag;
		this.selectPage(page, paginableListItemSelector);
	}

	/**
	 * Refresh current content
	 */
	public void refresh() {
		this.clean();
		if (this.currentPage != -1)
			this.selectPage(this.currentPage);
		else
			this.selectPage(FIRST_PAGE_INDEX);
	}
	
	/**
	 * Refresh to the top content
	 */
	public void refreshTop() {
		if (flag == 1) {
			refresh();
			flag = 0;
		}
		else
			this.paginableListView.getListView().setSelection(0);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ListAdapter#registerDataSetObserver(android.database.DataSetObserver)
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers are attached to the wrapped adapter, so its change notifications reach the
		// list that shows this adapter.
		wrappedAdapter.registerDataSetObserver(observer);
	}

	/**
	 * Removes the item from every cached page list; activePagesItemsCount is updated only by a
	 * later notifyDataSetChanged.
	 */
	public void remove(Object item) {
		if (pagesCache != null) {
			for (Iterator i = pagesCache.iterator(); i.hasNext();) {
				PageData pageData = (PageData) i.next();
				if ((pageData != null) && (pageData.items != null))
					pageData.items.remove(item);
			}
		}
	}
	/**
	 * Call this method to set current Page
	 * @param page
	 */
	public void selectPage(int page) {
		this.selectPage(page, null);
	}
	
	/**
	 * Call this method to set current Page
	 * @param page
	 */
	public void selectPage(final int page, final PaginableListItemSelector paginableListItemSelector) {
		// Next-page case: the page is requested through getConsecutivePage and the selection is
		// set at once, before its response arrives.
		if ((this.currentPage != -1) && (page != FIRST_PAGE_INDEX) 
				&& (page == (this.currentPage + 1))) {
			getConsecutivePage(page);
			this.notifyDataSetChanged();
			if (paginableListItemSelector != null) {
				jumpToItem(page, paginableListItemSelector);
			} else {
				this.paginableListView.getListView().setSelection(
						getFirstPositionForActivePage(page));
			}
		} else {
			// A cached, loaded page becomes the only active page at once; the selector is applied
			// only when the page is not the final one, or is page 1.
			PageData pageData = getCachePageData(page);
			if ((pageData != null) 
					&& (pageData.isLoaded())) {
				if ((page == this.totalPages) && (page != FIRST_PAGE_INDEX)) {
					setActivePage(page);
				} else {
					setActivePage(page);
					if (paginableListItemSelector != null) {
						jumpToItem(page, paginableListItemSelector);
					}
				}
			} else {
				// Uncached page: the after runnable activates it once addPageToCache has stored
				// it, then applies flag or the selector.
				paginableServerRequestListener = new PaginableServerRequestListener(page, new Runnable() {
					public void run() {
						if ((page == totalPages) && (page != FIRST_PAGE_INDEX)) {
							setActivePage(page);
							// flag is reset to 0 only in the non-final branch, so for the final
							// page it stays 1.
							if (flag == 1) {
								paginableListView.getListView().setSelection(getLastPositionForActivityPage(page));
								
							}
						} else {
							setActivePage(page);
							if (flag == 1) {
								paginableListView.getListView().setSelection(getLastPositionForActivityPage(page));
								flag = 0;
							} else {
								if (paginableListItemSelector != null) {
									jumpToItem(page, paginableListItemSelector);
								}	
							}
						}
					}
				});
				if (serverRequest != null) 
					this.serverRequest.asyncExecuteForPage(page, paginableServerRequestListener);
				
				setCachePageStatus(page, PAGE_LOADING);
			}
		}
		// currentPage is updated even while the page is still loading.
		this.currentPage = page;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ListAdapter#unregisterDataSetObserver(android.database.DataSetObserver)
	 */
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrappedAdapter.unregisterDataSetObserver(observer);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.WrapperListAdapter#getWrappedAdapter()
	 */
	public ListAdapter getWrappedAdapter() {
		return wrappedAdapter;
	}

	/**
	 * Result of getCompoundPosition: the page a row belongs to, its offset in that page or a
	 * marker, and its wrapped-adapter index or UNDEFINED_INDEX.
	 */
	private static class CompoundPosition {

		protected int page;
		protected int inPagePosition;
		protected int wrappedAdapterPosition;
		
		public CompoundPosition(int page, int inPagePosition,
				int wrappedAdapterPosition) {
			super();
			this.page = page;
			this.inPagePosition = inPagePosition;
			this.wrappedAdapterPosition = wrappedAdapterPosition;
		}
		
		public String toString() {
			return "CompoundPosition [page="
					+ page + ", inPagePosition=" + inPagePosition
					+ ", wrappedAdapterPosition=" + wrappedAdapterPosition
					+ "]";
		}
	}

	/**
	 * Cache entry for one page: its status, its extracted items and the PageNav from its response.
	 */
	private static class PageData {

		protected int page;
		protected int status;
		protected List items;
		protected PageNav nav;

		/**
		 * Constructor
		 * 
		 * @param page
		 */
		public PageData(int page) {
			super();
			this.page = page;
			this.status = PaginableListAdapter.PAGE_NOT_LOADED;
		}

		/**
		 * Constructor
		 * 
		 * @param page
		 * @param items
		 * @param status
		 */
		public PageData(int page, List items, int status) {
			super();
			this.page = page;
			this.items = items;
			this.status = status;
		}

		protected boolean isLoaded() {
			return this.status == PaginableListAdapter.PAGE_LOADED;
		}

		protected boolean isLoading() {
			return this.status == PaginableListAdapter.PAGE_LOADING;
		}

		protected int itemsCount() {
			// Unloaded pages have null items and count as 0.
			return this.items == null ? 0 : this.items.size();
		}

	}

}
