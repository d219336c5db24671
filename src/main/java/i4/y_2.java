package i4;

/**
 * Interface of two operations, each taking a time in milliseconds.
 */
public interface y_2 {

    d0_2 A(long timeMillis, o1_2 block, kotlin.coroutines.CoroutineContext context);

    void I(long timeMillis, f continuation);
}
