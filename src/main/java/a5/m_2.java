package a5;

import kotlin.ResultKt;

import okhttp3.MediaType;

/**
 * App code under a library-looking name (g0, the app code check) beside the library calls that
 * share the name: d0 ResultKt.throwOnFailure, x MediaType.get.
 */
public final class m_2 {
    public static void d0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static MediaType x(String type) {
        return MediaType.get(type);
    }

    /** An app code is a number, alone or before a ':' and the rest of the code. */
    public static boolean g0(String appCode) {
        String id = appCode.contains(":") ? appCode.substring(0, appCode.indexOf(':')) : appCode;
        try {
            Integer.parseInt(id);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
