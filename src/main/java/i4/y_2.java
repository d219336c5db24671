package i4;

/**
 * Implemented by the value that x_2.a picks during class initialization.
 */
public interface y_2 {

    d0_2 A(long timeMillis, o1_2 block, s3.i_2 context);

    void I(long timeMillis, f continuation);
}
