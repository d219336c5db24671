/*
 * A single suspend lambda class whose kind picks the body. Kinds 0 and 2 check for an app update
 * with the string argument. Kind 1 fetches the filters list and kind 3 the account, both sending
 * the argument as a bearer token. Any other kind runs a Callable. invoke makes a fresh copy
 * through create and runs invokeSuspend at once; no body suspends, so each call finishes its
 * network or callable work on the current thread and returns the value.
 */
package welrovan.tasks;

import java.util.concurrent.Callable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
    public final int kind;
    public final Object arg;

    public NetworkCoroutine(Object arg, kotlin.coroutines.Continuation completion, int kind)
    {
        // Arity 2 matches Function2's two parameters, the coroutine scope and the continuation.
        super(2, completion);
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int kind = this.kind;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope)arg0;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation)arg1;
        switch (kind)
        {
            case 0:
                // create does not use the scope; the copy carries over only arg and kind.
                return ((NetworkCoroutine)create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((NetworkCoroutine)create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((NetworkCoroutine)create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((NetworkCoroutine)create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NetworkCoroutine)create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        switch (kind)
        {
            case 0:
                return new NetworkCoroutine((String) arg, completion, 0);
            case 1:
                return new NetworkCoroutine((String) arg, completion, 1);
            case 2:
                return new NetworkCoroutine((String) arg, completion, 2);
            case 3:
                return new NetworkCoroutine((String) arg, completion, 3);
            default:
                // Kinds above 3 are all recreated as kind 4, which still reaches the Callable
                // branch of invokeSuspend.
                return new NetworkCoroutine((Callable) arg, completion, 4);
        }
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        try
        {
            int kind = this.kind;
            Object value = this.arg;
            switch (kind)
            {
                case 0:
                    {
                        // Rethrows the failure if the lambda was resumed with a failed Result,
                        // before any request is made.
                        ResultKt.throwOnFailure(result);
                        return AppUpdateApi.checkForUpdate((String) value);
                    }
                case 1:
                    {
                        ResultKt.throwOnFailure(result);
                        String appCode = (String) value;
                        Intrinsics.checkNotNullParameter(appCode, "appCode");
                        okhttp3.Request.Builder request = new okhttp3.Request.Builder();
                        // ServiceConfig.baseUrl() is joined directly to the path with no separator
                        // added, so the full URL is the base followed by /api/v1/mobile/filters/.
                        request.url(ServiceConfig.baseUrl() + "/api/v1/mobile/filters/");
                        // The token follows the scheme word directly, so appCode "abc" yields the
                        // header value "Bearer abc".
                        request.header("Authorization", "Bearer ".concat(appCode));
                        // A GET carries no request body, hence null.
                        request.method("GET", null);
                        return FiltersApi.fetch(
                                request.build(),
                                new JsonDecoder(1));
                    }
                case 2:
                    {
                        ResultKt.throwOnFailure(result);
                        return AppUpdateApi.checkForUpdate((String) value);
                    }
                case 3:
                    {
                        ResultKt.throwOnFailure(result);
                        String appCode = (String) value;
                        Intrinsics.checkNotNullParameter(appCode, "appCode");
                        okhttp3.Request.Builder request = new okhttp3.Request.Builder();
                        request.url(ServiceConfig.baseUrl() + "/api/v1/mobile/account/");
                        request.header("Authorization", "Bearer ".concat(appCode));
                        request.method("GET", null);
                        // The filters and account requests differ only in their path and in the
                        // JsonDecoder kind passed to the shared fetch helper.
                        return FiltersApi.fetch(
                                request.build(),
                                new JsonDecoder(0));
                    }
                default:
                    ResultKt.throwOnFailure(result);
                    // The Callable runs on whatever thread is executing this coroutine, and its
                    // return value becomes the coroutine's result.
                    return ((Callable) value).call();
            }
        }
        catch (Throwable t)
        {
            // Any throwable, checked ones from the Callable included, propagates unchanged rather
            // than wrapped; sneakyThrow never returns, and its return type only lets this line use
            // throw.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions from Callable.call() without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
