package welrovan.tasks;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

import ru.welrovan.ads_tracker.LoginActivity;

/**
 * Posts the email and password as JSON to the login endpoint and maps the reply to a LoginResult.
 * HTTP and I/O failures come back as statuses, not exceptions.
 */
public final class LoginCoroutine extends u3.h_2 implements a4.p_2 {
    public final LoginActivity activity;
    public final String email;
    public final String password;

    public LoginCoroutine(LoginActivity loginActivity, String email, String password, s3.d_2 continuation) {
        super(2, continuation);
        this.activity = loginActivity;
        this.email = email;
        this.password = password;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((LoginCoroutine) j((i4.s_2) obj, (s3.d_2) obj2)).m(o3.g_2.a);
    }

    @Override
    public final s3.d_2 j(Object obj, s3.d_2 continuation) {
        LoginActivity loginActivity = this.activity;
        String email = this.email;
        String password = this.password;
        // Builds a fresh instance with the same activity and credentials for the new continuation.
        return new LoginCoroutine(loginActivity, email, password, continuation);
    }

    @Override
    public final Object m(Object obj) {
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
            g0.d_2 requestBody = a5.d_2.k(requestJson, a5.m_2.x("application/json"));
            m0.c_2 requestBuilder = new m0.c_2();
            requestBuilder.d("https://service.example/api/v1/mobile/login/");
            requestBuilder.c("POST", requestBody);
            n.t_2 request = requestBuilder.a();
            r4.w_2 client = (r4.w_2) loginActivity.httpClient.a();
            client.getClass();
            r4.z_2 response = new v4.i_2(client, request, false).e();
            LoginResult loginResult;
            try {
                int statusCode = response.e;
                r4.b0_2 responseBody = response.h;
                // A missing body is treated as "", so the status checks and logging always have a
                // string.
                String bodyText = responseBody != null ? responseBody.j() : null;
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
