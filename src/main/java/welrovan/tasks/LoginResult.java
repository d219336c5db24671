package welrovan.tasks;

/** Outcome of a login attempt: LoginSuccess or one of the LoginStatus failures. */
public abstract class LoginResult {
}
