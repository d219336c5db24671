/*
 * Successful login result that carries the app_code LoginCoroutine accepted from the server. Two
 * results are equal when their codes are equal, and hashCode and toString follow the same code.
 */
package welrovan.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class LoginSuccess extends LoginResult {
    public final String appCode;

    public LoginSuccess(String appCode) {
        this.appCode = appCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginSuccess)) {
            return false;
        }
        LoginSuccess loginSuccess = (LoginSuccess) obj;
        if (!Intrinsics.areEqual(this.appCode, loginSuccess.appCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Assumes appCode is non-null. LoginCoroutine passes a value it has already checked with
        // checkNotNull.
        return this.appCode.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(appCode=" + this.appCode + ")";
    }
}
