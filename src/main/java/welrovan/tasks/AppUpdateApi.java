/*
 * Fetches the latest release record from the server and turns it into an AppReleaseInfo. Each
 * check builds a GET request with the app code as a bearer token and runs it synchronously on the
 * one shared OkHttpClient. The JSON body is read only on a 200 reply, and the response is closed
 * whether reading succeeds or throws.
 */
package welrovan.tasks;

import android.util.Log;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class AppUpdateApi {

    /**
     * Shared by every update check; each call gets its OkHttpClient through getValue().
     */
    public static final Lazy httpClient = LazyKt.lazy(new HttpClientFactory(0));

    /**
     * Запрашивает последний релиз. Возвращает информацию о релизе,
     * или null если API не ответил 200, в ответе нет version_code или запрос не удался.
     */
    public static AppReleaseInfo checkForUpdate(String appCode) {
        Intrinsics.checkNotNullParameter(appCode, "appCode");
        Request.Builder t = new Request.Builder();
        t.url(ServiceConfig.baseUrl() + "/api/v1/mobile/latest-release/");
        t.header("Authorization", "Bearer " + appCode);
        t.method("GET", null);
        Request request = t.build();
        try {
            OkHttpClient client = (OkHttpClient) httpClient.getValue();
            // execute() blocks the calling thread until the reply arrives or an IOException ends
            // the call.
            Response response = client.newCall(request).execute();
            AppReleaseInfo info = null;
            try {
                if (response.code() == 200) {
                    ResponseBody body = response.body();
                    String text = body != null ? body.string() : null;
                    if (text == null) {
                        // A missing body becomes an empty string, which JSONObject rejects with a
                        // JSONException, so the check ends in the parse-error branch.
                        text = "";
                    }
                    JSONObject json = new JSONObject(text);
                    if (json.has("version_code")) {
                        int versionCode = json.getInt("version_code");
                        // optString yields an empty string for a missing key and mandatory falls
                        // back to false, so only version_code is required; a version_code that
                        // can't be read as an int makes getInt throw.
                        String versionName = json.optString("version_name");
                        Intrinsics.checkNotNullExpressionValue(versionName, "optString(...)");
                        String apkUrl = json.optString("apk_url");
                        Intrinsics.checkNotNullExpressionValue(apkUrl, "optString(...)");
                        String releaseNotes = json.optString("release_notes");
                        Intrinsics.checkNotNullExpressionValue(releaseNotes, "optString(...)");
                        boolean mandatory = json.optBoolean("mandatory", false);
                        info = new AppReleaseInfo(versionCode, versionName, apkUrl, releaseNotes, mandatory);
                    }
                }
            } catch (Throwable e) {
                // closeFinally closes the response and, if closing also fails, adds that failure
                // to e as suppressed before e is rethrown to the outer handlers.
                CloseableKt.closeFinally(response, e);
                throw e;
            }
            response.close();
            return info;
        } catch (IOException e) {
            Log.w("AppUpdateApi", "network error: " + e.getMessage());
            return null;
        } catch (Exception e) {
            Log.w("AppUpdateApi", "parse error: " + e.getMessage());
            return null;
        }
    }
}
