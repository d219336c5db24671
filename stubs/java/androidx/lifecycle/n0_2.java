// Stand-in for androidx.lifecycle.LifecycleOwnerKt (lifecycleScope) under its shrunk name.
package androidx.lifecycle;

public final class n0_2 {
    public static LifecycleCoroutineScope d(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
