// Stand-in for a kotlinx.coroutines internal (HandlerContext) named by the library copy in src/main/java/i4; only the members that copy uses.
package j4;

public abstract class d_2 implements i4.y_2 {
    public d_2 f;
}
