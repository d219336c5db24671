/*
 * Shared failure values that FiltersApi.fetch returns for a network error and for HTTP 401, 402,
 * 404 and 409; with no equals override they compare by identity.
 */
package welrovan.tasks;

public final class FailureResult extends ApiResult {
    public static final FailureResult networkError     = new FailureResult();
    public static final FailureResult paymentRequired  = new FailureResult();
    public static final FailureResult notFound         = new FailureResult();
    public static final FailureResult conflict         = new FailureResult();
    public static final FailureResult unauthorized     = new FailureResult();
}
