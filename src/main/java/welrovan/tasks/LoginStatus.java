/*
 * Fixed set of shared LoginStatus instances that LoginCoroutine returns for failed logins. The
 * class defines no equals, so callers compare these values by identity.
 */
package welrovan.tasks;

/** Failure outcomes of a login attempt. */
public final class LoginStatus extends LoginResult {
    public static final LoginStatus unauthorized = new LoginStatus();
    public static final LoginStatus malformed = new LoginStatus();
    public static final LoginStatus networkError = new LoginStatus();
    public static final LoginStatus rateLimited = new LoginStatus();
    public static final LoginStatus unexpectedStatus = new LoginStatus();
    public static final LoginStatus forbidden = new LoginStatus();
    public static final LoginStatus badRequest = new LoginStatus();
}
