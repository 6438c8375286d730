/*
 * Tests both feed screens against a local HttpServer that startServer opens before each test and
 * stopServer closes after it. Both feed base URLs are pointed at that server through system
 * properties. Tests change bodies to decide what each path answers, then build or refresh the
 * screen and call AppTest.settle() before reading the list. assertFeed runs the same sequence for
 * both feeds: first load, taps, a refresh to new data, and a refresh that fails.
 */
package nl.selvalia.cak;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nl.selvalia.cak.ui.activities.FacebookActivity;
import nl.selvalia.cak.ui.activities.TwitterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feeds, loaded from a local server that answers each path with its body, or with HTTP 500
 * where it has none.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Paths requested below the base URL: FEED by the Facebook screen, TIMELINE by the Twitter
     * screen.
     */
    private static final String FEED = "/werkenbijcak/feed";
    private static final String TIMELINE = "/1.1/statuses/user_timeline.json";

    /**
     * A ConcurrentHashMap, because the handler reads it on the server's thread while the test
     * thread writes it.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = bodies.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body, so a path without a body answers an empty 500.
            exchange.sendResponseHeaders(body == null ? 500 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The real port is known only after binding to port 0, so the URL is built from the
        // server's address.
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("cak.facebook.url", address);
        System.setProperty("cak.twitter.url", address);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void facebookListsPostsOpensThemAndRefreshes() throws Exception {
        // A shared photo without a message is skipped. After the refresh, an HTTP error keeps the
        // list as it was.
        assertFeed(FacebookActivity.class, FEED,
                "{\"data\": [" + post("11_1", "Eerste", "2016-01-04T12:00:00+0000") + ", "
                        + "{\"id\": \"11_9\", \"created_time\": \"2016-01-01T12:00:00+0000\"}, "
                        + post("11_2", "Tweede", "2015-12-14T12:00:00+0000") + "]}",
                "{\"data\": [" + post("11_3", "Nieuw", "2016-02-01T12:00:00+0000") + "]}", null,
                "https://www.facebook.com/11_1", "https://www.facebook.com/werkenbijcak");
    }

    @Test
    public void twitterListsTweetsOpensThemAndRefreshes() throws Exception {
        // After the refresh, a body that is no JSON keeps the list as it was.
        assertFeed(TwitterActivity.class, TIMELINE,
                "[" + tweet("901", "Eerste", "Mon Jan 04 12:00:00 +0000 2016") + ", "
                        + tweet("900", "Tweede", "Mon Dec 14 12:00:00 +0000 2015") + "]",
                "[" + tweet("902", "Nieuw", "Mon Feb 01 12:00:00 +0000 2016") + "]", "<html>",
                "https://twitter.com/CAK_webcare/status/901", "https://twitter.com/cak_webcare");
    }

    /**
     * Opens the screen on two items, taps the first and the button, swipes to refresh to one new
     * item, then swipes to refresh to a failing body, which stops the refresh indicator too.
     */
    private void assertFeed(Class<? extends Activity> screen, String path, String two, String one, String failing,
                            String firstItemUrl, String pageUrl) throws Exception {
        bodies.put(path, two);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        AppTest.settle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img));
        // Three rows: a header at position 0, the row that holds R.id.img, then two items; the
        // Facebook entry without a message is not counted.
        assertEquals(3, list.getAdapter().getItemCount());
        // Dates show the day without a leading zero, then the full English month and the year.
        // "2016-01-04T12:00:00+0000" and "Mon Jan 04 12:00:00 +0000 2016" both become "4 January
        // 2016".
        assertEquals("4 January 2016: Eerste", row(list, 1));
        assertEquals("14 December 2015: Tweede", row(list, 2));

        // Position 1 is the first item, because the header takes position 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpened(activity, firstItemUrl);
        activity.findViewById(R.id.btn).performClick();
        assertOpened(activity, pageUrl);

        bodies.put(path, one);
        swipeAndAssertNewItem(activity, list);

        // Without a body the server answers 500; otherwise the failing body is served with 200.
        if (failing == null) {
            bodies.remove(path);
        } else {
            bodies.put(path, failing);
        }
        // The failed refresh must leave the one-item list from the previous refresh, so the same
        // checks hold.
        swipeAndAssertNewItem(activity, list);
    }

    /**
     * Refreshes as a swipe does, then expects the one new item and a stopped refresh indicator.
     */
    private static void swipeAndAssertNewItem(Activity activity, RecyclerView list) throws InterruptedException {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.content);
        // Calling onRefresh() directly does not show the indicator, so it is turned on first. The
        // check below then shows that the screen turns it off, even after a failed load.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) activity).onRefresh();
        AppTest.settle();
        // Two rows, header plus one item, so a refresh replaces the old items rather than adding
        // to them.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1 February 2016: Nieuw", row(list, 1));
        assertFalse(swipe.isRefreshing());
    }

    private static String post(String id, String message, String createdTime) {
        // Values are pasted in without escaping, so they must not contain quotes or backslashes.
        return "{\"id\": \"" + id + "\", \"message\": \"" + message + "\", \"created_time\": \"" + createdTime + "\"}";
    }

    private static String tweet(String id, String text, String createdAt) {
        return "{\"id_str\": \"" + id + "\", \"text\": \"" + text + "\", \"created_at\": \"" + createdAt + "\"}";
    }

    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(R.id.txt_title)).getText() + ": "
                + ((TextView) row.itemView.findViewById(R.id.txt)).getText();
    }

    private static void assertOpened(Activity activity, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
