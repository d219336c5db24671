// Stand-in for a Kotlin stdlib internal (FunctionReferenceImpl) named by the library copy in src/main/java/i4; only the members that copy uses.
package b4;

public abstract class g_2 {
    public final Object c;

    public g_2(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int extraFlags) {
        this.c = receiver;
    }
}
