/*
 * Base for the feed requests. get runs an AsyncTask: doInBackground opens the URL, reads the whole
 * body as UTF-8 and passes it to the subclass's parse, and onPostExecute hands the outcome to the
 * callback. Each call starts a new task. Started with execute, these tasks run one at a time on
 * AsyncTask's serial executor, which AppTest.settle waits on.
 */
package nl.selvalia.cak.requests;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import nl.selvalia.cak.interfaces.SelvaliaCallback;

import org.json.JSONException;

/**
 * Fetches a URL off the main thread and hands its parsed body to the callback on the main thread,
 * or null when there is no connection, the server answers with an error, or the body is no JSON.
 */
abstract class RequestManager<T> {

    protected abstract T parse(String body) throws JSONException;

    protected void get(final String url, final SelvaliaCallback<T> callback) {
        new AsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... params) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // Any status other than 200, redirects included, yields null without
                        // reading the body.
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            return null;
                        }
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        // Copies the stream in 4096-byte chunks until read returns -1 at its end.
                        for (int count; (count = in.read(buffer)) != -1; ) {
                            body.write(buffer, 0, count);
                        }
                        return parse(body.toString("UTF-8"));
                    } finally {
                        // Runs on every path, including the early null return and a parse failure.
                        connection.disconnect();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(T result) {
                callback.result(result);
            }
        }.execute();
    }
}
