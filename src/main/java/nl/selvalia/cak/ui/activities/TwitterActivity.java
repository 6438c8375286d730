/*
 * Lists tweets from TwitterRequestManager's user timeline under a header row in a swipe-to-refresh
 * list. A tapped tweet opens its status page and the button opens the account page, each through
 * an ACTION_VIEW intent. onCreate binds the views, sets up the adapter and request manager and
 * triggers the first onRefresh, and later swipes call onRefresh again. Its callback builds a Tweet
 * from id_str, text and a reformatted created_at for each array element, then replaces the
 * adapter's contents.
 */
package nl.selvalia.cak.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.Locale;

import nl.selvalia.cak.R;
import nl.selvalia.cak.adapters.TwitterAdapter;
import nl.selvalia.cak.interfaces.RecyclerItemClickListener;
import nl.selvalia.cak.interfaces.SelvaliaCallback;
import nl.selvalia.cak.models.Tweet;
import nl.selvalia.cak.requests.TwitterRequestManager;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwitterActivity extends BaseDrawerActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;

    @Bind(R.id.content)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.btn)
    FButton button;

    private TwitterRequestManager requestManager;

    /**
     * Matches values like "Wed Mar 02 23:30:00 +0000 2016". The English locale lets day and month
     * names parse on any device, and the UTC zone keeps the parsed instant in UTC. twitterFormat
     * therefore prints "2 March 2016" whatever the device's zone, with the month name in the
     * default locale.
     */
    private final DateTimeFormatter twitterWebserviceFormat = DateTimeFormat.forPattern("EEE MMM dd HH:mm:ss Z yyyy").withLocale(Locale.ENGLISH).withZone(DateTimeZone.UTC);
    private final DateTimeFormatter twitterFormat = DateTimeFormat.forPattern("d MMMM yyyy");

    private TwitterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter);
        // Has to follow setContentView, since the fields are found in that layout.
        ButterKnife.bind(this);

        setupToolbar(false, "Webcare");
        setupDrawer(R.id.nav_twitter);

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());

        adapter = new TwitterAdapter();
        // With the header at position 0, every tweet sits one position lower in the adapter, which
        // the click listener compensates for.
        adapter.useHeader(true);
        recyclerView.setAdapter(adapter);

        requestManager = new TwitterRequestManager();

        onRefresh();

        // Posted so the spinner is turned on in a later UI pass rather than during onCreate.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        adapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position counts the header row, so the tweet's index is one lower. The header
                // itself, where getTweet returns null, is ignored.
                Tweet tweet = adapter.getTweet(position - 1);
                if (tweet != null) {
                    // The id comes from id_str and is appended to the URL exactly as the timeline
                    // gave it.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/CAK_webcare/status/"+tweet.id));
                    startActivity(i);
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/cak_webcare"));
                startActivity(i);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A null result keeps the list as it was, but still stops the refresh indicator.
        requestManager.getUserTimeline(new SelvaliaCallback<JSONArray>() {
            @Override
            public void result(JSONArray returnObject) {
                if (returnObject != null) {
                    ArrayList<Tweet> tweets = new ArrayList<>();
                    // Each element has its own try, so an entry missing a key is skipped and the
                    // rest are still added.
                    for (int index = 0; index < returnObject.length(); index++) {
                        try {
                            JSONObject jsonTweet = returnObject.getJSONObject(index);
                            Tweet tweet = new Tweet();
                            tweet.id = jsonTweet.getString("id_str");
                            tweet.text = jsonTweet.getString("text");
                            DateTime created_at = twitterWebserviceFormat.parseDateTime(jsonTweet.getString("created_at"));
                            tweet.date = twitterFormat.print(created_at);
                            tweets.add(tweet);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // An empty array clears the list; otherwise the new tweets replace whatever
                    // the last refresh loaded.
                    adapter.replaceItems(tweets);
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
