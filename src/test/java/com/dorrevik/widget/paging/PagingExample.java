/*
 * Runs the paging adapter against two JSON files in a temporary folder: a full page of ten rows
 * and a short page of four. It prints the rows after each load. AsyncTask work runs inline, and
 * print idles the main looper first so the posted results are applied. The first print shows rows
 * 1.0 to 1.9 and the footer text; the second shows all fourteen rows.
 */
package com.dorrevik.widget.paging;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorrevik.to.ResTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.*;
import java.nio.file.Files;
import java.util.stream.*;

/** Loads pages that it writes: the first by loadNextPage(), the next by a footer tap. */
@RunWith(RobolectricTestRunner.class)
public class PagingExample {
	@Test
	public void run() throws Exception {
		File dir = Files.createTempDirectory("pages").toFile();
		write(dir, 1, 10);
		write(dir, 2, 4);
		// Makes doInBackground run on the calling thread, so the file is read before loadNextPage
		// returns. onPostExecute still waits in the main looper's queue.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ResPagingAdapter adapter = adapter(dir);
		adapter.loadNextPage();
		print(adapter);
		// The last position is the resting footer, so clicking it loads page 2.
		adapter.getView(adapter.getCount() - 1, null, null).performClick();
		print(adapter);
	}

	static void write(File dir, int page, int rows) throws IOException {
		// Each row is named page.index, so page 2, row 3 is named 2.3 and each printed row shows
		// its source file.
		Files.writeString(new File(dir, page + ".json").toPath(), IntStream.range(0, rows)
				.mapToObj(i -> "{\"id\":" + i + ",\"name\":\"" + page + "." + i + "\"}").collect(Collectors.joining(",", "[", "]")));
	}

	static ResPagingAdapter adapter(File dir) {
		Context context = RuntimeEnvironment.getApplication();
		return new ResPagingAdapter(context, null) {
			// Page n maps to the file n.json, which is the name write() gives it.
			public Uri buildUri(int page) { return Uri.fromFile(new File(dir, page + ".json")); }

			public View createView(ResTO item) {
				TextView view = new TextView(context);
				view.setText(item.name);
				return view;
			}
		};
	}

	private static void print(ResPagingAdapter adapter) {
		// Runs the queued onPostExecute calls before any row is read.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < adapter.getCount(); i++) {
			System.out.println(((TextView) adapter.getView(i, null, null)).getText());
		}
	}
}
