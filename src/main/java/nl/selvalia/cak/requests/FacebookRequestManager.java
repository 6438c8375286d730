/*
 * Requests the page feed through RequestManager and parses the body as one JSON object. The object
 * reaches the callback on the main thread, or null when the request fails.
 */
package nl.selvalia.cak.requests;

import nl.selvalia.cak.interfaces.SelvaliaCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the page's posts from the Graph API, whose address the system property cak.facebook.url
 * can replace.
 */
public class FacebookRequestManager extends RequestManager<JSONObject> {

    /**
     * Without the property the Graph API base is used. Setting the property before this call sends
     * the same path to another host, such as a local server.
     */
    public void getFeed(SelvaliaCallback<JSONObject> callback) {
        get(System.getProperty("cak.facebook.url", "https://graph.facebook.com") + "/werkenbijcak/feed", callback);
    }

    @Override
    protected JSONObject parse(String body) throws JSONException {
        return new JSONObject(body);
    }
}
