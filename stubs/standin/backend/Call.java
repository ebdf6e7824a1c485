package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Map;

/**
 * Part of the stand-in backend (see StandInBackend): one request as its endpoint sees it, with the
 * parameters of the query and the form body, the headers, the signed-in user and the data.
 */
public class Call {
    public final String path;
    public final Map<String, String> params;
    private final Headers headers;
    private final StandInBackend backend;

    Call(StandInBackend backend, String path, Map<String, String> params, Headers headers) {
        this.backend = backend;
        this.path = path;
        this.params = params;
        this.headers = headers;
    }

    /** The parameter's value, or null when it wasn't sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter's value, or the fallback when it wasn't sent or is empty. */
    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The user whose access token came in the Authorization header, or null when signed out. */
    public JsonObject user() {
        return backend.userOfToken(header("Authorization"));
    }

    /** The signed-in user's cust_id, or "" when signed out. */
    public String userId() {
        JsonObject user = user();
        return user == null ? "" : Json.str(user, "cust_id");
    }

    /** A table of the backend's data, e.g. "houses". */
    public JsonArray table(String name) {
        return backend.table(name);
    }
}
