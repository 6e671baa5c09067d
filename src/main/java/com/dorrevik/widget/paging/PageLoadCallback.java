/*
 * Parses a fetched page as a JSON array of rows and updates the adapter only if every element
 * parses. On success it appends the rows, advances the page count, sets the end-of-list flag and
 * resets the footer. A parse error takes the same path as a failed fetch.
 */
package com.dorrevik.widget.paging;

import com.dorrevik.net.UriRequest;
import com.dorrevik.to.ResTO;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Takes a loaded page into the adapter, or shows the footer's error when it can't be read. */
class PageLoadCallback implements UriRequest.Callback {
	private final ResPagingAdapter adapter;

	PageLoadCallback(ResPagingAdapter adapter) { this.adapter = adapter; }

	@Override
	public void onSuccess(String content) {
		// Rows are collected locally first, so a bad element partway through leaves the adapter's
		// items unchanged.
		List<ResTO> rows = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				rows.add(new ResTO(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			onFailure();
			return;
		}
		adapter.items.addAll(rows);
		adapter.page++;
		// A short page marks the end. With a page size of 10, a page of 4 rows sets lastPage.
		adapter.lastPage = rows.size() < ResPagingAdapter.getPageSize();
		adapter.loading = false;
		adapter.footer.showLoadMore();
		// onPageLoaded receives the page number after the increment, so 1 after the first page.
		adapter.onPageLoaded(adapter.page, content);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure() {
		// loading is cleared here as well as on success, so the next footer tap can start a new
		// request.
		adapter.loading = false;
		adapter.footer.showNetworkError();
	}
}
