/*
 * Tests paging against page files in a JUnit temporary folder. It covers loading until a short
 * page, reuse of row views, the error footer with no network, and recovery from an unreadable
 * page. setUp makes AsyncTask work run inline, and row() idles the main looper first so posted
 * results are applied before a row is read.
 */
package com.dorrevik.widget.paging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ResPagingAdapterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ResPagingAdapter adapter;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		adapter = PagingExample.adapter(folder.getRoot());
	}

	void write(int page, int rows) throws Exception {
		PagingExample.write(folder.getRoot(), page, rows);
	}

	String row(int i) {
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) adapter.getView(i, null, null)).getText().toString();
	}

	@Test
	public void loadsPagesUntilAShortOneAndCachesRows() throws Exception {
		write(1, 10);
		write(2, 10);
		write(3, 3);
		adapter.loadNextPage();
		assertEquals("1.0", row(0));
		// Repeated getView calls for one position return the same view, even though convertView is
		// null.
		assertSame(adapter.getView(0, null, null), adapter.getView(0, null, null));
		// After ten rows, the footer sits at position 10.
		assertSame(adapter.footer, adapter.getView(10, null, null));
		adapter.footer.performClick();
		// Page 2 fills positions 10 to 19, so its last row, 2.9, is at 19, and page 1's rows stay
		// in place.
		assertEquals("2.9", row(19));
		assertEquals("1.1", row(1));
		adapter.footer.performClick();
		assertEquals("3.2", row(22));
		// Twenty full rows plus three short-page rows make 23, with no footer counted after the
		// last page.
		assertEquals(23, adapter.getCount());
	}

	@Test
	public void noNetworkShowsTheErrorUntilARetry() throws Exception {
		var manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		var network = manager.getActiveNetworkInfo();
		// Even though page 1 exists, the load shows the footer's error text while no network is
		// active.
		shadowOf(manager).setActiveNetworkInfo(null);
		write(1, 10);
		adapter.loadNextPage();
		assertEquals("网络错误，点击重试", row(0));
		shadowOf(manager).setActiveNetworkInfo(network);
		adapter.footer.performClick();
		assertEquals("1.0", row(0));
	}

	@Test
	public void unreadablePageIsRetriedAndLoadingIsNotRepeated() throws Exception {
		// No file is written yet, so the read fails and row 0 is the error footer.
		adapter.loadNextPage();
		assertEquals("网络错误，点击重试", row(0));
		write(1, 10);
		adapter.footer.performClick();
		// This call comes before the retry's result is delivered and adds nothing. The count stays
		// 11: ten rows and the footer.
		adapter.loadNextPage();
		assertEquals("1.9", row(9));
		assertEquals(11, adapter.getCount());
	}
}
