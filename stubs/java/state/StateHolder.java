// Stand-in for kotlinx.coroutines.flow.MutableStateFlow under an invented name (see l4.m_2).
package state;

public final class StateHolder<T> extends l4.m_2<T> {
    public StateHolder(T initial) {
        super(initial);
    }
}
