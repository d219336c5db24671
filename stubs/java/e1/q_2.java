// Stand-in for kotlin.NoWhenBranchMatchedException under its shrunk name.
package e1;

public final class q_2 extends kotlin.NoWhenBranchMatchedException {
}
