// Stand-in for the lender back end (not the real server): one answer of the stand-in.
package lenderstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * An HTTP answer. JSON answers carry the base keys resCode, resTodo and resMsg, plus data when
 * there is any.
 */
final class Answer {
    static final int CODE_OK = 200;
    /** The back end's code for an unknown or missing token. */
    static final int CODE_TOKEN = 40001;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Answer(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Answer json(int status, int resCode, int resTodo, String resMsg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("resCode", resCode);
        o.addProperty("resTodo", resTodo);
        o.addProperty("resMsg", resMsg);
        if (data != null) {
            o.add("data", data);
        }
        return new Answer(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static Answer ok(String msg, JsonElement data) {
        return json(200, CODE_OK, 1, msg, data);
    }

    static Answer ok(String msg) {
        return ok(msg, null);
    }

    /** A refusal: resCode 200, resTodo 0 and the reason the app shows. */
    static Answer refuse(String msg) {
        return json(200, CODE_OK, 0, msg, null);
    }

    static Answer refuse(String msg, JsonElement data) {
        return json(200, CODE_OK, 0, msg, data);
    }

    static Answer tokenExpired() {
        return json(200, CODE_TOKEN, 0, "登录已失效", null);
    }

    static Answer png(byte[] png) {
        return new Answer(200, "image/png", png);
    }

    /** data {data: [...]} as the list beans read it. */
    static JsonObject list(JsonElement items) {
        JsonObject o = new JsonObject();
        o.add("data", items);
        return o;
    }
}
