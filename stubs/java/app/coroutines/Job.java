// Stand-in for kotlinx.coroutines.Job under an invented name: only cancel.
package app.coroutines;

import java.util.concurrent.CancellationException;

public interface Job {
    void cancel(CancellationException cause);
}
