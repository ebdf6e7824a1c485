/*
 * Sends POST form requests through Volley and turns each reply body into T: as the raw string,
 * with a shared plain Gson, or with a Gson that uses a supplied JsonDeserializer. The constructors
 * tag the form parameters, and getHeaders adds login, signing and client headers to every call.
 * parseNetworkResponse builds the result before deliverResponse logs the request and hands the
 * result to the listener. A BaseData result whose code is 401 first clears the stored login and
 * posts a LogoutEvent.
 */
package com.braredex.uhouzzbuy.https;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.LogoutEvent;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.utils.DESUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MyCustomRequest<T> extends Request<T> {
  /**
   * One Gson per request, used whenever no custom deserializer was given.
   */
  private final Gson gson = new Gson();
  /**
   * Null makes parseNetworkResponse return the body string itself, cast to T.
   */
  private final Class<T> clazz;
  private final Response.Listener<T> listener;
  /**
   * Null selects the shared plain Gson; only the second constructor can set it.
   */
  private final JsonDeserializer<T> deserializer;
  /**
   * This is the caller's own map, so the src and sourceApp entries added in the constructors also
   * appear in the caller's map.
   */
  private Map<String, String> params;
  /**
   * Feeds the log line, the X-SIGN input and the X-ACTION-NAME header.
   */
  private String url;

  public MyCustomRequest(String url, Class<T> clazz, Map<String, String> params,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(Method.POST, url, errorListener);
    this.clazz = clazz;
    // With null params nothing is added, and getParams falls back to Volley's default.
    if(params!=null){
      params.put("src", "android");
      params.put("sourceApp","1");
    }
    this.params = params;
    this.listener = listener;
    this.deserializer = null;
    this.url=url;
  }

  public MyCustomRequest(String url, Class<T> clazz,
                         JsonDeserializer<T> deserializer, Map<String, String> params,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(Method.POST, url, errorListener);
    this.clazz = clazz;
    // Same tagging as the first constructor; it differs only in keeping the deserializer.
    if(params!=null){
      params.put("src", "android");
      params.put("sourceApp","1");
    }
    this.params = params;
    this.listener = listener;
    this.deserializer = deserializer;
    this.url=url;
  }

  // Builds a "?key=value&..." query string from the parameters
  public static String getUrlPath(Map<String,String> params){
    if(params==null){
      return "";
    }
    Iterator<Map.Entry<String,String>> iterator = params.entrySet().iterator();
    StringBuffer buffer=new StringBuffer();
    while(iterator.hasNext()){
      Map.Entry<String,String> entry=iterator.next();
      // Only the value goes through Uri.encode, and keys are used as given, in the map's iteration
      // order.
      buffer.append(entry.getKey()+"="+Uri.encode(entry.getValue())+"&");
    }
    // Example: {a="1 2"} builds "a=1%202&", and trimming plus prefixing gives "?a=1%202". An empty
    // map leaves the buffer empty and returns "".
    if(buffer.length()>0){
      buffer.deleteCharAt(buffer.length()-1);
      buffer.insert(0,"?");

    }
    return buffer.toString();
  }

  @Override
  protected Map<String, String> getParams() throws AuthFailureError {
    return params != null ? params : super.getParams();
  }

  @Override
  protected void deliverResponse(T response) {
    // Requests to this one fixed endpoint are not logged at all.
    if (!url.equals("https://api.rental.example/index.php/bservice/log/stat")) {
      if (ZZApplication.getInstance().isLogin()) {
        // The logged-in line prints a placeholder instead of the real Authorization value.
        LogUtils.v("Authorization=<hidden>\n" + url+getUrlPath(params));
      } else {
        LogUtils.v(url+getUrlPath(params));
      }
    }
    try {
      // The cast throws for a response that is not BaseData, such as the raw String when clazz is
      // null, and for a null response. The catch lets the listener still run.
      if (((BaseData) response).code == 401) {
        // The login is cleared and LogoutEvent posted before the listener receives this 401
        // response.
        ZZApplication.getInstance().clearUserLoginInfo();
        EventBus.getDefault().post(new LogoutEvent());
      }
    }catch (Exception e){
      e.printStackTrace();
    }

    listener.onResponse(response);
  }

  @Override
  public Response<T> parseNetworkResponse(NetworkResponse response) {
    try {
      // The charset comes from the response headers, so the bytes are decoded the way the server
      // declared.
      String json = new String(response.data,
              HttpHeaderParser.parseCharset(response.headers));
      LogUtils.v(json);
      if (clazz == null) {
        return Response.success((T) json, HttpHeaderParser.parseCacheHeaders(response));
      }else if(deserializer==null){
        return Response.success(
                gson.fromJson(json, clazz),
                HttpHeaderParser.parseCacheHeaders(response));
      }else {
        // A new builder is made on each parse, so the deserializer is registered for clazz on this
        // parse only.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(clazz, deserializer);
        builder.serializeNulls();
        return Response.success(
                builder.create().fromJson(json, clazz),
                HttpHeaderParser.parseCacheHeaders(response));
      }
    }  catch (Exception e) {
      e.printStackTrace();

      // Any failure, such as malformed JSON or an unknown charset, becomes a ParseError that
      // Volley routes to the error listener.
      return Response.error(new ParseError(e));
    }
  }
    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on every call, so header values such as the timestamp are
        // recomputed per attempt.
        Map<String, String> map = new HashMap<>(10);

        try {
            ZZApplication instance = ZZApplication.getInstance();

            // Authorization and the customer id header are sent only while a login object exists.
            if (instance.getLogin() != null){
              map.put("Authorization", instance.getLogin().access_token);
              map.put("X-Uhouzz-Cust-ID", instance.getLogin().im.userId);
            }

            // The time is in seconds, not milliseconds: 12345678 ms gives 12345. The same value
            // feeds both X-SIGN and X-REQUEST-TIME, so the two match.
            long now = System.currentTimeMillis() / 1000;
            map.put("X-SIGN",
                    DESUtil.encrypt((url + instance.deviceId + now), "XXXXXXXX"));
            map.put("X-REQUEST-TIME", "" + now);
            map.put("X-Uhouzz-Device-ID", instance.deviceId);
            map.put("from", "2");
            map.put("X-ACTION-NAME", url);
            map.put("version", ZZApplication.getInstance().version_name);
            map.put("version_code", ZZApplication.getInstance().version_code);
            map.put("Content-Type","application/x-www-form-urlencoded");
            map.put("language", MyConstants.mLanguage);
        } catch (Exception  e) {
            // An exception stops filling the map, and the headers put before it are still
            // returned.
            e.printStackTrace();
        }
        return map;
    }
}
