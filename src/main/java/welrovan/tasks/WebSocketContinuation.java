/*
 * Resumption state for WebSocketService.runSuspending, keeping the resumed result and label
 * between suspensions.
 */
package welrovan.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.welrovan.ads_tracker.WebSocketService;

public final class WebSocketContinuation extends ContinuationImpl {
    public WebSocketService socketService;
    public Object result;
    public int label;
    public final WebSocketService service;

    public WebSocketContinuation(WebSocketService service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks a resumption, and runSuspending is re-entered with this
        // continuation and null as its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.service.runSuspending(null, this);
    }
}
