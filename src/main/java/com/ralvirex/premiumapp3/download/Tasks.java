/*
 * Runs a JSON GET on an AsyncTask background thread and parses it with Gson into the class the
 * ResultType names. The result and the count of failed tries then reach a subclass's two-argument
 * onPostExecute on the main thread.
 */
package com.ralvirex.premiumapp3.download;

import android.os.AsyncTask;

import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.feed.ResultType;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Tasks {
    private static final int MAX_RETRIES = 3;

    /**
     * GETs the request's url and fills its class from the JSON, retrying a failed download.
     * onPostExecute gets the result, or null when every try failed, and the retries it took.
     */
    public abstract static class DownloadJSON<T> extends AsyncTask<ResultType, Void, T> {
        /**
         * Kept as a field, not a loop local, so onPostExecute can still report it after
         * doInBackground has returned.
         */
        private int mRetryCount;

        @Override
        protected T doInBackground(ResultType... params) {
            // Any exception, including a Gson parse error, counts as a failed try. Success on the
            // first try leaves the count at 0 and on the third at 2; three failures end the loop
            // at 3 with a null result. Tries follow one another with no pause.
            for (; mRetryCount < MAX_RETRIES; mRetryCount++) {
                try {
                    String url = params[0].getUrl();
                    Debug.info("GET " + url);
                    try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                        return (T) new Gson().fromJson(reader, params[0].getType());
                    }
                } catch (Exception e) {
                    Debug.info("download failed: " + e);
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(T result) {
            // Final, so a subclass cannot override the one-argument form and lose the retry count.
            onPostExecute(result, mRetryCount);
        }

        protected abstract void onPostExecute(T result, int retryCount);
    }
}
