/*
 * Sends a Volley request and parses the answer into a JSONObject. The constructor adds the source
 * parameters; for GET it also appends them to the URL as a query, and for other methods Volley
 * takes them from getParams as the body. getHeaders signs each call with the bare URL, the device
 * id and the current time in seconds. When the parsed answer has code 401, deliverResponse clears
 * the stored login and posts a LogoutEvent, and the listener still gets the answer.
 */
package com.braredex.uhouzzbuy.https;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.LogoutEvent;
import com.braredex.uhouzzbuy.utils.DESUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the app's API that answers a JSON object. The parameters go as a form body (POST)
 * or in the query (GET), with the app's own source parameters added; the headers carry the signed
 * in account and a signature, as MyCustomRequest does. An answer with code 401 signs the user out.
 */
public class MyJsonObjectRequest extends Request<JSONObject> {
    private final Response.Listener<JSONObject> listener;
    private final Map<String, String> params;
    private final String url;

    /**
     * Defaults to POST.
     */
    public MyJsonObjectRequest(String url, Map<String, String> params,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, params, listener, errorListener);
    }

    public MyJsonObjectRequest(int method, String url, Map<String, String> params,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The query is built before super is called because Volley needs the full URL at
        // construction. The bare url is kept separately for the signature and the action header.
        super(method, method == Method.GET ? url + getUrlPath(withSource(params)) : url, errorListener);
        this.params = withSource(params);
        this.listener = listener;
        this.url = url;
    }

    /**
     * Adds the source keys to the caller's own map, so afterwards they also appear in that map. A
     * null map stays null.
     */
    private static Map<String, String> withSource(Map<String, String> params) {
        if (params != null) {
            params.put("src", "android");
            params.put("sourceApp", "1");
        }
        return params;
    }

    /** "?key=value&..." from the parameters, values encoded; "" for none (as MyCustomRequest builds it). */
    public static String getUrlPath(Map<String, String> params) {
        return MyCustomRequest.getUrlPath(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>(10);
        ZZApplication app = ZZApplication.getInstance();
        if (app.getLogin() != null) {
            map.put("Authorization", String.valueOf(app.getLogin().access_token));
            map.put("X-Uhouzz-Cust-ID", String.valueOf(app.getLogin().im.userId));
        }
        // This is in seconds, not milliseconds. The same value goes into both the signature and
        // X-REQUEST-TIME, so the two match within one call.
        long now = System.currentTimeMillis() / 1000;
        // If signing throws, the exception is printed and the request goes out without an X-SIGN
        // header.
        try {
            map.put("X-SIGN", DESUtil.encrypt(url + app.deviceId + now, "XXXXXXXX"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("X-REQUEST-TIME", "" + now);
        map.put("X-Uhouzz-Device-ID", app.deviceId);
        map.put("from", "2");
        map.put("X-ACTION-NAME", url);
        map.put("version", app.version_name);
        map.put("version_code", app.version_code);
        map.put("language", MyConstants.mLanguage);
        return map;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers and falls back to UTF-8 when none is
            // given. Bad bytes or invalid JSON become a ParseError.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // A missing code reads as 0, so only an explicit 401 signs the user out. The listener runs
        // in both cases.
        if (response.optInt("code", 0) == 401) {
            ZZApplication.getInstance().clearUserLoginInfo();
            EventBus.getDefault().post(new LogoutEvent());
        }
        listener.onResponse(response);
    }
}
