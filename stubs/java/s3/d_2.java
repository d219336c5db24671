// Stand-in for a Kotlin stdlib internal (Continuation) named by the library copy in src/main/java/i4; only the members that copy uses.
package s3;

public interface d_2 {
}
