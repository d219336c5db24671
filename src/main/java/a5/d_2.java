package a5;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import ru.welrovan.ads_tracker.LoginActivity;
import welrovan.tasks.LoginCoroutine;

/**
 * App code under a library-looking name (t, the login call) beside the library calls that share
 * the name: U RangesKt.until, k RequestBody.create, and z for the copy of kotlinx.coroutines. The
 * copy of Material's card helper also names it as a corner treatment, hence a plain base class.
 */
public class d_2 {
    public static e4.a_2 U(int from, int until) {
        return new e4.a_2(from, until - 1);
    }

    public static RequestBody k(String content, MediaType type) {
        return RequestBody.create(content, type);
    }

    /** Posts the login on the IO dispatcher and returns its LoginResult. */
    public static Object t(LoginActivity activity, String email, String password, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new LoginCoroutine(activity, email, password, null), continuation);
    }

    public static s3.d_2 z(s3.d_2 continuation) {
        throw new UnsupportedOperationException();
    }
}
