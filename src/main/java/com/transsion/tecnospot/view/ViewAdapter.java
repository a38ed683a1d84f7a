/*
 * Base for per-row binders: getView reuses or inflates a view of the given layout and makes sure
 * it has a view holder. It then stores the bound object on the holder and calls the subclass's
 * fillView. Holders are built once per view by buildViewHolder and kept in a weak map keyed by the
 * view, so getData can later map a clicked view back to its object.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.tecnospot.MyApp;

import java.util.WeakHashMap;

public abstract class ViewAdapter {
	protected abstract BaseViewHolder buildViewHolder(View view);

	protected abstract View fillView(Object object, BaseViewHolder viewHolder, View view);

	private Context context;

	/**
	 * Weak keys let holders go with their views; the map belongs to this instance only, so a view
	 * from another ViewAdapter is adopted here rather than reinflated.
	 */
	private WeakHashMap viewHolders = new WeakHashMap();
	private LayoutInflater inflater;
	private int layoutResourceId;
	private final DataSetObservable mDataSetObservable = new DataSetObservable();

	public ViewAdapter(int layoutId, Context context) {
		this.layoutResourceId = layoutId;
		this.inflater = LayoutInflater.from(MyApp.getGlobalContext());
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	private void addViewHolder(View view) {
		BaseViewHolder viewHolder = buildViewHolder(view);

		viewHolder.setLayoutResourceId(layoutResourceId);
		viewHolders.put(view, viewHolder);
	}

	public Context getContext() {
		return context;
	}

	protected Object getData(View view) {
		BaseViewHolder holder = (BaseViewHolder) viewHolders.get(view);
		return holder != null ? holder.getData() : null;
	}

	public int getLayoutResourceId() {
		return layoutResourceId;
	}

	public View getView(Object object, View convertView, ViewGroup parent) {
		boolean inflate = false;

		if (convertView == null) {
			inflate = true;
		} else {
			BaseViewHolder viewHolder = (BaseViewHolder) viewHolders
					.get(convertView);
			if (viewHolder == null) {
				addViewHolder(convertView);
			} else if (layoutResourceId != viewHolder.getLayoutResourceId()) {
				inflate = true;
			}
		}

		if (inflate) {
			convertView = inflateView(parent);
		}

		BaseViewHolder viewHolder = (BaseViewHolder) viewHolders
				.get(convertView);
		// The data goes on the holder before fillView, so click handlers that call getData see the
		// current item.
		viewHolder.setData(object);
		fillView(object, viewHolder, convertView);
		return convertView;
	}

	protected BaseViewHolder getViewHolder(View view) {
		return (BaseViewHolder) viewHolders.get(view);
	}

	protected View inflateView(ViewGroup parent) {
		View view = inflater.inflate(layoutResourceId, parent, false);
		addViewHolder(view);
		return view;
	}
}
