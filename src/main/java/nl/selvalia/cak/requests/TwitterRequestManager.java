/*
 * Requests the account's timeline through RequestManager and parses the body as a JSON array. A
 * response whose top level is an object fails to parse and yields null.
 */
package nl.selvalia.cak.requests;

import nl.selvalia.cak.interfaces.SelvaliaCallback;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the webcare account's timeline from the Twitter API, whose address the system property
 * cak.twitter.url can replace.
 */
public class TwitterRequestManager extends RequestManager<JSONArray> {

    /**
     * The screen name is fixed in the query; only the base address varies with the property.
     */
    public void getUserTimeline(SelvaliaCallback<JSONArray> callback) {
        get(System.getProperty("cak.twitter.url", "https://api.twitter.com") + "/1.1/statuses/user_timeline.json?screen_name=cak_webcare", callback);
    }

    @Override
    protected JSONArray parse(String body) throws JSONException {
        return new JSONArray(body);
    }
}
