/*
 * Base list adapter that pages ResTO items from URIs built by a subclass and shows a
 * LoadingFooterView as the final row until the last page is reached. loadNextPage guards against
 * parallel and offline requests, then hands the request to UriRequest with a PageLoadCallback tied
 * to this adapter. getView builds each item's view once through createView and caches it by
 * position.
 */
package com.dorrevik.widget.paging;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrevik.CallbackListener;
import com.dorrevik.net.UriRequest;
import com.dorrevik.to.ResTO;
import com.dorrevik.util.Util;
import com.dorrevik.widget.footer.LoadingFooterView;

import java.util.ArrayList;
import java.util.List;

public abstract class ResPagingAdapter extends BaseAdapter {

	protected Context context;
	protected CallbackListener listener;

	protected List items;
	private List views;
	protected LoadingFooterView footer;
	static int getPageSize() {
		return 10;
	}

	/**
	 * The last page already fetched, so the next request asks for page + 1, which is page 1 when
	 * starting from 0.
	 */
	int page = 0;
	boolean lastPage = false;
	/**
	 * Set to true in loadNextPage to block parallel requests; this class never sets it back to
	 * false.
	 */
	boolean loading = false;

	public abstract Uri buildUri(int page);

	public abstract View createView(ResTO item);

	protected void onPageLoaded(int page, String content) { }

	public final boolean isLastPage() { return lastPage; }

	public ResPagingAdapter(final Context context, CallbackListener listener) {
		this.context = context;
		this.listener = listener;
		items = new ArrayList();
		views = new ArrayList();
		footer = new LoadingFooterView(context);
		footer.setLoadListener(new LoadMoreListener(this));
		footer.setRetryListener(new RetryListener(this));
	}

	public final void loadNextPage() {
		// A call while a request is in flight is ignored, so the footer's load listener can fire
		// repeatedly without duplicate requests.
		if(loading) {
			return;
		}

		if (!Util.checkNet(context)) {
			footer.showNetworkError();
			return;
		}

		loading = true;
		footer.showLoading();

		Uri uri = buildUri(page + 1);
		new UriRequest(uri, new PageLoadCallback(this)).execute();
	}

	public int getCount() {
		int count = items.size();
		// one extra row for the footer while more pages remain
		return lastPage ? count : (count + 1);
	}

	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the ResTO at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final View v;
		// With 10 items and more pages to come, getCount is 11, so position 10 gets the shared
		// footer view.
		if(!lastPage && position == getCount() - 1) {
			v = footer;
		} else if(views.size() > position && views.get(position) != null) {
			v = (View) views.get(position);
		} else {
			ResTO item = (ResTO) items.get(position);
			v = createView(item);
			// Pads the cache with nulls up to the position. For example, with size 2 and position
			// 5, indices 2 to 5 are added before index 5 is set.
			while(views.size() <= position) {
				views.add(null);
			}
			views.set(position, v);
		}
		return v;
	}

	private ResTO getResTo(int position) {
		// Returns null instead of throwing when the position is past the end of the list.
		return (items != null && items.size() > position) ? (ResTO) items.get(position) : null;
	}
}
