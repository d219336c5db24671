// Stand-in for a kotlinx.coroutines internal (DefaultScheduler) named by the library copy in src/main/java/i4; only the members that copy uses.
package p4;

public final class e_2 {
}
