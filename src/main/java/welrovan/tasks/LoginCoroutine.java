/*
 * Coroutine body that posts an email and password as JSON to the login endpoint and maps the HTTP
 * reply to a LoginResult. post switches to the IO dispatcher with withContext, so the blocking
 * OkHttp execute call never runs on the caller's thread, and the caller suspends until a result is
 * ready. create copies the captured activity, email and password into a fresh instance bound to a
 * continuation, and invokeSuspend does the request once. Network errors and parse errors come back
 * as LoginStatus values rather than being thrown, so callers branch on the returned object.
 */
package welrovan.tasks;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

import ru.welrovan.ads_tracker.LoginActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class LoginCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Read only for its httpClient, whose value is the OkHttpClient that sends the request.
     */
    public final LoginActivity activity;
    public final String email;
    public final String password;

    public LoginCoroutine(LoginActivity loginActivity, String email, String password, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.activity = loginActivity;
        this.email = email;
        this.password = password;
    }

    /** Posts the login on the IO dispatcher and returns its LoginResult. */
    public static Object post(LoginActivity activity, String email, String password, kotlin.coroutines.Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new LoginCoroutine(activity, email, password, null), continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each run starts from a copy bound to the given continuation and is resumed with Unit as
        // its first result.
        return ((LoginCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        LoginActivity loginActivity = this.activity;
        String email = this.email;
        String password = this.password;
        return new LoginCoroutine(loginActivity, email, password, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any request is built.
        ResultKt.throwOnFailure(result);
        String email = this.email;
        LoginActivity loginActivity = this.activity;
        String password = this.password;
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("email", email);
            requestObject.put("password", password);
            String requestJson = requestObject.toString();
            Intrinsics.checkNotNullExpressionValue(requestJson, "toString(...)");
            // The body is the JSON object's text with two string fields, email and password, sent
            // as application/json.
            okhttp3.RequestBody requestBody = RequestBody.create(requestJson, MediaType.get("application/json"));
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(ServiceConfig.baseUrl() + "/api/v1/mobile/login/");
            requestBuilder.method("POST", requestBody);
            okhttp3.Request request = requestBuilder.build();
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) loginActivity.httpClient.getValue();
            // execute blocks until the reply arrives, which is why post moves this work to the IO
            // dispatcher. A connection failure throws IOException and lands in the outer catch.
            okhttp3.Response response = client.newCall(request).execute();
            LoginResult loginResult;
            try {
                int statusCode = response.code();
                okhttp3.ResponseBody responseBody = response.body();
                // A missing body is treated as empty text, so the status branches below always
                // have a string to parse or log.
                String bodyText = responseBody != null ? responseBody.string() : null;
                if (bodyText == null) {
                    bodyText = "";
                }
                if (statusCode == 200) {
                    // Only a 200 reply is parsed. An absent app_code gives an empty string for
                    // AppCode.isValid to judge. A body that is not JSON throws JSONException,
                    // which the outer catch maps to malformed.
                    String appCode = new JSONObject(bodyText).optString("app_code", "");
                    Intrinsics.checkNotNull(appCode);
                    if (AppCode.isValid(appCode)) {
                        loginResult = new LoginSuccess(appCode);
                    } else {
                        Log.w("LoginActivity", "Server returned malformed app_code: ".concat(appCode));
                        loginResult = LoginStatus.malformed;
                    }
                } else if (statusCode == 400) {
                    loginResult = LoginStatus.badRequest;
                } else if (statusCode == 401) {
                    loginResult = LoginStatus.unauthorized;
                } else if (statusCode == 403) {
                    loginResult = LoginStatus.forbidden;
                } else if (statusCode != 429) {
                    Log.w("LoginActivity", "Unexpected HTTP " + statusCode + " from login endpoint: " + bodyText);
                    loginResult = LoginStatus.unexpectedStatus;
                } else {
                    loginResult = LoginStatus.rateLimited;
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            // Reached only when mapping completes. On a throw the response goes to closeFinally and
            // the error is rethrown.
            response.close();
            return loginResult;
        } catch (Exception e) {
            // IOException covers failures of both execute and reading the body. Every other
            // Exception, such as a JSON parse error, is reported as malformed.
            if (e instanceof IOException) {
                Log.w("LoginActivity", "Network error during login: " + e.getMessage());
                return LoginStatus.networkError;
            }
            Log.w("LoginActivity", "Unexpected error during login: " + e.getMessage());
            return LoginStatus.malformed;
        }
    }
}
