/*
 * Fetches a URI's whole text on AsyncTask's background thread and delivers the outcome on the main
 * thread. doInBackground returns null for any IOException, and onPostExecute treats only that null
 * as failure.
 */
package com.dorrevik.net;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

/** Reads a URI's text off the main thread and hands it, or the failure, to the callback. */
public class UriRequest extends AsyncTask<Void, Void, String> {
	public interface Callback {
		void onSuccess(String content);

		void onFailure();
	}

	private final Uri uri;
	private final Callback callback;

	public UriRequest(Uri uri, Callback callback) {
		this.uri = uri;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The \\A delimiter matches only at the very start of input, so next() returns the entire
		// stream as one token. An empty stream has no token, so it yields an empty string, which
		// still counts as success.
		try (Scanner in = new Scanner(new URL(uri.toString()).openStream(), "UTF-8").useDelimiter("\\A")) {
			return in.hasNext() ? in.next() : "";
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String content) {
		if (content == null) {
			callback.onFailure();
		} else {
			callback.onSuccess(content);
		}
	}
}
