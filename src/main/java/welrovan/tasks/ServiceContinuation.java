package welrovan.tasks;

import java.util.Iterator;

import ru.welrovan.ads_tracker.AdItems;
import ru.welrovan.ads_tracker.WebSocketService;

/**
 * Holds handleMessage's locals across suspension points; label records where to resume.
 */
public final class ServiceContinuation extends u3.c_2
{
    public WebSocketService owner;
    public ServiceMessage message;
    public Object state;
    public ServiceHost client;
    public AdItems items;
    public Iterator iterator;
    public Object result;
    public int label;
    public final WebSocketService service;

    public ServiceContinuation(WebSocketService service, u3.c_2 completion)
    {
        super(completion);
        this.service = service;
    }

    // Stores the result, flags the continuation as resumed and re-enters the suspending call
    @Override
    public final Object m(Object result)
    {
        this.result = result;
        this.label |= 0x80000000;
        // The message argument is null here; the call continues from the fields stored in this
        // continuation.
        return WebSocketService.handleMessage(service, null, this);
    }
}
