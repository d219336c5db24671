// Stand-in for kotlinx.coroutines.CoroutineScope under its shrunk name.
package i4;

import kotlinx.coroutines.CoroutineScope;

public interface s_2 extends CoroutineScope {
}
