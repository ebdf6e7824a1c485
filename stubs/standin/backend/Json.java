package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Part of the stand-in backend (see StandInBackend): the answers and reading the data. */
public final class Json {
    private Json() {
    }

    /** A success answer: code 0, the message and the data (null for none). */
    public static JsonObject ok(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", message);
        if (data != null) answer.add("data", data);
        return answer;
    }

    /** A refusal: a non-zero code and the message the app shows. */
    public static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    /** The field as a string, "" when it is missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The first row whose field has the value, or null. */
    public static JsonObject find(JsonArray table, String key, String value) {
        for (JsonObject row : rows(table)) {
            if (str(row, key).equals(value)) return row;
        }
        return null;
    }

    /** The rows of a table, as objects. */
    public static List<JsonObject> rows(JsonArray table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table) rows.add(e.getAsJsonObject());
        return rows;
    }

    /** A JSON array of the rows. */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row);
        return array;
    }

    /** A copy of the row without the named fields (fields that stay on the server). */
    public static JsonObject without(JsonObject row, String... keys) {
        JsonObject copy = row.deepCopy();
        for (String key : keys) copy.remove(key);
        return copy;
    }
}
