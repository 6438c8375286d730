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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feeds, loaded from a local server that answers each path with its body, or with HTTP 500
 * where it has none.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    private static final String FEED = "/werkenbijcak/feed";
    private static final String TIMELINE = "/1.1/statuses/user_timeline.json";

    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = bodies.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 500 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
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
        bodies.put(FEED, "{\"data\": [" + post("11_1", "Eerste bericht", "2016-01-04T12:00:00+0000") + ", "
                + post("11_2", "Tweede bericht", "2015-12-14T12:00:00+0000") + "]}");
        FacebookActivity activity = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        AppTest.settle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("4 January 2016: Eerste bericht", row(list, 1));
        assertEquals("14 December 2015: Tweede bericht", row(list, 2));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpened(activity, "https://www.facebook.com/11_1");
        activity.findViewById(R.id.btn).performClick();
        assertOpened(activity, "https://www.facebook.com/werkenbijcak");

        bodies.put(FEED, "{\"data\": [" + post("11_3", "Nieuw bericht", "2016-02-01T12:00:00+0000") + "]}");
        activity.onRefresh();
        AppTest.settle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1 February 2016: Nieuw bericht", row(list, 1));
        assertEquals(false, ((SwipeRefreshLayout) activity.findViewById(R.id.content)).isRefreshing());

        // An HTTP error keeps the list as it was.
        bodies.remove(FEED);
        activity.onRefresh();
        AppTest.settle();
        assertEquals("1 February 2016: Nieuw bericht", row(list, 1));
    }

    @Test
    public void twitterListsTweetsOpensThemAndRefreshes() throws Exception {
        bodies.put(TIMELINE, "[" + tweet("901", "Eerste tweet", "Mon Jan 04 12:00:00 +0000 2016") + ", "
                + tweet("900", "Tweede tweet", "Mon Dec 14 12:00:00 +0000 2015") + "]");
        TwitterActivity activity = Robolectric.buildActivity(TwitterActivity.class).setup().get();
        AppTest.settle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("4 January 2016: Eerste tweet", row(list, 1));
        assertEquals("14 December 2015: Tweede tweet", row(list, 2));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpened(activity, "https://twitter.com/CAK_webcare/status/901");
        activity.findViewById(R.id.btn).performClick();
        assertOpened(activity, "https://twitter.com/cak_webcare");

        bodies.put(TIMELINE, "[" + tweet("902", "Nieuwe tweet", "Mon Feb 01 12:00:00 +0000 2016") + "]");
        activity.onRefresh();
        AppTest.settle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1 February 2016: Nieuwe tweet", row(list, 1));

        // A body that is no JSON keeps the list as it was.
        bodies.put(TIMELINE, "<html>");
        activity.onRefresh();
        AppTest.settle();
        assertEquals("1 February 2016: Nieuwe tweet", row(list, 1));
    }

    private static String post(String id, String message, String createdTime) {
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
