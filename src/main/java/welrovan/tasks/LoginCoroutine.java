package welrovan.tasks;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

import ru.welrovan.ads_tracker.LoginActivity;

/**
 * Posts the email and password as JSON to the login endpoint and maps the reply to a LoginResult.
 * HTTP and I/O failures come back as statuses, not exceptions.
 */
public final class LoginCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LoginActivity activity;
    public final String email;
    public final String password;

    public LoginCoroutine(LoginActivity loginActivity, String email, String password, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
        this.email = email;
        this.password = password;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(o3.g_2.a);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LoginActivity loginActivity = this.activity;
        String email = this.email;
        String password = this.password;
        // Builds a fresh instance with the same activity and credentials for the new continuation.
        return new LoginCoroutine(loginActivity, email, password, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a5.m_2.d0(obj);
        String email = this.email;
        LoginActivity loginActivity = this.activity;
        String password = this.password;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("email", email);
            jSONObject.put("password", password);
            String requestJson = jSONObject.toString();
            b4.h_2.d(requestJson, "toString(...)");
            okhttp3.RequestBody requestBody = a5.d_2.k(requestJson, a5.m_2.x("application/json"));
            m0.c_2 requestBuilder = new m0.c_2();
            requestBuilder.d(ServiceConfig.baseUrl() + "/api/v1/mobile/login/");
            requestBuilder.c("POST", requestBody);
            okhttp3.Request request = requestBuilder.a();
            r4.w_2 client = (r4.w_2) loginActivity.loginPresenter.a();
            client.getClass();
            okhttp3.Response response = new v4.i_2(client, request, false).e();
            LoginResult loginResult;
            try {
                int statusCode = response.code();
                okhttp3.ResponseBody responseBody = response.body();
                // A missing body is treated as "", so the status checks and logging always have a
                // string.
                String bodyText = responseBody != null ? responseBody.string() : null;
                if (bodyText == null) {
                    bodyText = "";
                }
                if (statusCode == 200) {
                    // A missing app_code gives "", which goes through the same check as any other
                    // value. A body that isn't JSON throws JSONException and ends as malformed
                    // through the outer catch.
                    String appCode = new JSONObject(bodyText).optString("app_code", "");
                    b4.h_2.b(appCode);
                    if (a5.m_2.g0(appCode)) {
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
                y0.d_2.c(response, th);
                throw th;
            }
            // Reached only when mapping completes. On a throw the response goes to y0.d_2.c and
            // the error is rethrown.
            response.close();
            return loginResult;
        } catch (Exception e) {
            // IOException covers connection and read failures. Every other exception, JSON errors
            // included, is reported as malformed.
            if (e instanceof IOException) {
                Log.w("LoginActivity", "Network error during login: " + e.getMessage());
                return LoginStatus.networkError;
            }
            Log.w("LoginActivity", "Unexpected error during login: " + e.getMessage());
            return LoginStatus.malformed;
        }
    }
}
