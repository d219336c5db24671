/*
 * Sends HTTP requests through a lazily created shared OkHttp client, maps each response to an
 * ApiResult, and parses filter JSON into FilterItem objects. fetch reads the whole body; on 200 it
 * parses the body as a JSON object, passes it to the caller's function and wraps the result in
 * FilterToggleSuccess. The listed error codes map to the shared FailureResult values, and any
 * other code to a ServerError carrying that code.
 */
package welrovan.tasks;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FiltersApi {

    /**
     * Created on first use by HttpClientFactory(1) and then shared by fetch calls.
     */
    public static final kotlin.Lazy client = kotlin.LazyKt.lazy(new HttpClientFactory(1));

    public static ApiResult fetch(okhttp3.Request body, kotlin.jvm.functions.Function1 afterParsing) {
        try {
            okhttp3.OkHttpClient httpClient = (okhttp3.OkHttpClient) client.getValue();
            // try-with-resources closes the response, which releases its connection, on every
            // return path.
            try (okhttp3.Response response = httpClient.newCall(body).execute()) {
                int code = response.code();
                okhttp3.ResponseBody respBody = response.body();
                String raw = respBody != null ? respBody.string() : null;
                // A missing body becomes an empty string, which makes JSON parsing fail on 200 and
                // ends as ServerError(-1).
                if (raw == null) raw = "";

                switch (code) {
                    case 200:
                        JSONObject json = new JSONObject(raw);
                        Object parsed = afterParsing.invoke(json);
                        return new FilterToggleSuccess(parsed);
                    case 401:
                        return FailureResult.unauthorized;
                    case 402:
                        return FailureResult.paymentRequired;
                    case 404:
                        return FailureResult.notFound;
                    case 409:
                        return FailureResult.conflict;
                    default:
                        Log.w("FiltersApi", "HTTP " + code + ": " + raw);
                        return new ServerError(code);
                }
            }
        } catch (IOException e) {
            // IOException is caught before the general handler, so transport and body-read
            // failures map to networkError, while JSON or callback failures become ServerError
            // with code -1.
            Log.w("FiltersApi", "network error: " + e.getMessage());
            return FailureResult.networkError;
        } catch (Exception e) {
            Log.w("FiltersApi", "parse error: " + e.getMessage());
            return new ServerError(-1);
        }
    }

    /**
     * Only "id" is required and throws JSONException when absent; the other fields fall back to
     * the optX defaults of empty string, false and 0, except that the provider's active flag
     * defaults to true. A missing provider object is replaced by an empty one, so its fields take
     * those defaults too.
     */
    public static FilterItem parseFilter(JSONObject json) throws JSONException {
        JSONObject provider = json.optJSONObject("provider");
        if (provider == null) {
            provider = new JSONObject();
        }

        int id = json.getInt("id");
        String name = json.optString("name");
        boolean active = json.optBoolean("active");
        String searchUrl = json.optString("url");
        String editUrl = json.optString("edit_url");
        String providerName = provider.optString("name");
        boolean providerActive = provider.optBoolean("active", true);
        int notificationPeriod = json.optInt("notification_period");
        String notificationPeriodLabel = json.optString("notification_period_label");
        int dailyCost = json.optInt("daily_cost");
        boolean loadPhone = json.optBoolean("load_phone");
        boolean sendToEmail = json.optBoolean("send_to_email");
        boolean sendToTelegram = json.optBoolean("send_to_telegram");
        boolean sendToMobileApp = json.optBoolean("send_to_mobile_app");

        return new FilterItem(
            id,
            name,
            active,
            searchUrl,
            editUrl,
            providerName,
            providerActive,
            notificationPeriod,
            notificationPeriodLabel,
            dailyCost,
            loadPhone,
            sendToEmail,
            sendToTelegram,
            sendToMobileApp
        );
    }
}
