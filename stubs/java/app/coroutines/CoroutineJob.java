// Stand-in for the kotlinx.coroutines.Job that launch returns, under an invented name.
package app.coroutines;

import java.util.concurrent.CancellationException;

public final class CoroutineJob implements Job {
    private final kotlinx.coroutines.Job job;

    public CoroutineJob(kotlinx.coroutines.Job job) {
        this.job = job;
    }

    @Override
    public void cancel(CancellationException cause) {
        job.cancel(cause);
    }
}
