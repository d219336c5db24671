// Stand-in for a kotlinx.coroutines internal (the block type of Delay.invokeOnTimeout) named by the library copy in src/main/java/i4; only the members that copy uses.
package i4;

public interface o1_2 {
}
