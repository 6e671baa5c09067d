/*
 * Forwards any click, whatever view was clicked, to the adapter's loadNextPage.
 */
package com.dorrevik.widget.paging;

import android.view.View;

class LoadMoreListener implements View.OnClickListener {
	private final ResPagingAdapter adapter;

	LoadMoreListener(ResPagingAdapter adapter) { this.adapter = adapter; }

	@Override
	public void onClick(View v) { adapter.loadNextPage(); }
}
