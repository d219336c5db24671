// Stand-in for a kotlinx.coroutines internal (ChildHandleNode) named by the library copy in src/main/java/i4; only the members that copy uses.
package i4;

public final class j extends z0_2 implements i_2 {
}
