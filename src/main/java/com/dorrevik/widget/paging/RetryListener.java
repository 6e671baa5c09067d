/*
 * Behaves exactly like LoadMoreListener and only gives the retry tap a separate type.
 */
package com.dorrevik.widget.paging;

class RetryListener extends LoadMoreListener {
	RetryListener(ResPagingAdapter adapter) { super(adapter); }
}
