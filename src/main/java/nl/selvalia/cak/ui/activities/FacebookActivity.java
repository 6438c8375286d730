/*
 * Shows a refreshable list of Facebook posts below a header row, and opens a tapped post, or the
 * page behind the button, through an ACTION_VIEW intent. onCreate binds the views, wires up the
 * adapter and request manager, then starts the first load. onRefresh runs for that load and for
 * each swipe, and asks FacebookRequestManager for the feed. Its callback turns each entry of the
 * "data" array into a FacebookPost with an id, a message and a reformatted date, replaces the
 * adapter's items and stops the refresh indicator.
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

import nl.selvalia.cak.R;
import nl.selvalia.cak.adapters.FacebookAdapter;
import nl.selvalia.cak.interfaces.RecyclerItemClickListener;
import nl.selvalia.cak.interfaces.SelvaliaCallback;
import nl.selvalia.cak.models.FacebookPost;
import nl.selvalia.cak.requests.FacebookRequestManager;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookActivity extends BaseDrawerActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;

    @Bind(R.id.content)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.btn)
    FButton button;

    private FacebookRequestManager mRequestManager;

    /**
     * Parses created_time values with a numeric offset, such as 2016-03-01T23:30:00+0000. The
     * result is in the device's default zone, so facebookFormat prints that instant as "2 March
     * 2016" on a device one hour ahead of UTC. Month names come from the default locale.
     */
    private final DateTimeFormatter facebookWebserviceFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private final DateTimeFormatter facebookFormat = DateTimeFormat.forPattern("d MMMM yyyy");

    private FacebookAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
        // Must come after setContentView, because the bound views are looked up in that layout,
        // and every later line here uses them.
        ButterKnife.bind(this);

        setupToolbar(false, "Facebook");
        setupDrawer(R.id.nav_facebook);

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());

        adapter = new FacebookAdapter();
        // The header takes adapter position 0, which is why the click listener below subtracts
        // one.
        adapter.useHeader(true);
        recyclerView.setAdapter(adapter);

        // Created before onRefresh, which uses it straight away.
        mRequestManager = new FacebookRequestManager();

        // Starts the first load at once instead of waiting for a swipe.
        onRefresh();

        // Posted to the layout's queue, so the spinner is switched on in a later pass of the UI
        // thread rather than during onCreate.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        adapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position counts the header row, so the post's index is one lower. The header
                // itself, where getPost returns null, is ignored.
                FacebookPost facebookPost = adapter.getPost(position - 1);
                if (facebookPost != null) {
                    // The post id is appended to the base URL, and the link goes to whichever app
                    // handles it.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/"+facebookPost.id));
                    startActivity(i);
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/werkenbijcak"));
                startActivity(i);
            }
        });
    }


    /**
     * A null result, or one without data, keeps the list as it was, but still stops the refresh
     * indicator.
     */
    @Override
    public void onRefresh() {
        // Everything that touches the list happens inside this callback, once the request manager
        // reports a result.
        mRequestManager.getFeed(new SelvaliaCallback<JSONObject>() {
            @Override
            public void result(JSONObject returnObject) {
                if (returnObject != null) {
                    try {
                        ArrayList<FacebookPost> facebookPosts = new ArrayList<>();
                        // When "data" is absent, getJSONArray throws and control jumps to the
                        // outer catch, past replaceItems.
                        JSONArray jsonArray = returnObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getString throws when a key is missing, as in a shared photo without
                            // a message. The catch inside the loop skips that entry on its own and
                            // the rest are still shown.
                            try {
                                JSONObject jsonEntry = jsonArray.getJSONObject(i);
                                FacebookPost facebookPost = new FacebookPost();
                                facebookPost.id = jsonEntry.getString("id");
                                facebookPost.text = jsonEntry.getString("message");
                                DateTime created_at = facebookWebserviceFormat.parseDateTime(jsonEntry.getString("created_time"));
                                // Only the formatted day, month and year are kept, so the time of
                                // day is dropped.
                                facebookPost.date = facebookFormat.print(created_at);
                                facebookPosts.add(facebookPost);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Replaces rather than appends, so each refresh shows only the latest
                        // feed, and an empty data array empties the list.
                        adapter.replaceItems(facebookPosts);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
