// Stand-in for shrunk library names that the library copies name: a kotlin.coroutines internal
// (intercepted) for the copy in src/main/java/i4, and a Material internal (CornerTreatment) for
// the copy in src/main/java/cardview; only the members those copies use.
package a5;

public class d_2 {
    public static s3.d_2 z(s3.d_2 continuation) {
        throw new UnsupportedOperationException();
    }
}
