/*
 * Holds the saved state of a suspended WebSocketService.handleMessage call. The public fields keep
 * values that call needs after it resumes, and label records where it stopped. On resume,
 * invokeSuspend passes this same object and the saved message back into handleMessage.
 */
package welrovan.tasks;

import java.util.Iterator;

import ru.welrovan.ads_tracker.AdItems;
import ru.welrovan.ads_tracker.WebSocketService;

public final class ServiceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public WebSocketService owner;
    public ServiceEvent message;
    public Object state;
    public SettingDao client;
    public AdItems items;
    public Iterator iterator;
    public Object result;
    public int label;
    /**
     * Fixed at construction, unlike the other fields, which handleMessage fills in before it
     * suspends.
     */
    public final WebSocketService service;

    public ServiceContinuation(WebSocketService service, kotlin.coroutines.Continuation completion)
    {
        super(completion);
        this.service = service;
    }

    // Stores the result, flags the continuation as resumed and re-enters the suspending call
    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= 0x80000000;
        return service.handleMessage(message, this);
    }
}
