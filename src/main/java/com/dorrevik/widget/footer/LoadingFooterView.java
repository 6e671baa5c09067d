/*
 * A text row with three states: load more, loading, and network error. The show methods set the
 * state and its label together. A tap calls the load listener when resting, the retry listener
 * after an error, and nothing while loading, so a tap cannot start a second request.
 */
package com.dorrevik.widget.footer;

import android.content.Context;
import android.widget.TextView;

/** The list's last row while pages remain: a tap loads more, or retries after an error. */
public class LoadingFooterView extends TextView {
	private static final int RESTING = 0, LOADING = 1, ERROR = 2;

	private OnClickListener loadListener, retryListener;
	private int state;

	public LoadingFooterView(Context context) {
		super(context);
		setOnClickListener(v -> {
			// The listener for the current state must already be set, since a tap calls onClick on
			// it directly.
			if (state != LOADING) {
				(state == RESTING ? loadListener : retryListener).onClick(v);
			}
		});
		// Starts in the resting state, so the first tap goes to the load listener.
		showLoadMore();
	}

	public void setLoadListener(OnClickListener listener) { loadListener = listener; }

	public void setRetryListener(OnClickListener listener) { retryListener = listener; }

	public void showLoadMore() { show(RESTING, "点击加载更多"); }

	public void showLoading() { show(LOADING, "正在加载..."); }

	public void showNetworkError() { show(ERROR, "网络错误，点击重试"); }

	private void show(int state, String text) {
		this.state = state;
		setText(text);
	}
}
