package welrovan.tasks;

/** Outcome of a call to the service: FilterToggleSuccess, FailureResult or ServerError. */
public abstract class ApiResult {
}
