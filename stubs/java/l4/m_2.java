// Stand-in for kotlinx.coroutines.flow.MutableStateFlow (StateFlowImpl) under its shrunk name:
// `e()` is getValue(), `f(expect, update)` its updateState (set when expect is null, else
// compareAndSet). Everything else hands on to a real MutableStateFlow.
package l4;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class m_2<T> implements MutableStateFlow<T> {
    private final MutableStateFlow<T> flow;

    public m_2(T initial) {
        this.flow = StateFlowKt.MutableStateFlow(initial);
    }

    public final T e() {
        return flow.getValue();
    }

    public final boolean f(T expect, T update) {
        if (expect == null) {
            flow.setValue(update);
            return true;
        }
        return flow.compareAndSet(expect, update);
    }

    @Override
    public T getValue() {
        return flow.getValue();
    }

    @Override
    public void setValue(T value) {
        flow.setValue(value);
    }

    @Override
    public boolean compareAndSet(T expect, T update) {
        return flow.compareAndSet(expect, update);
    }

    @Override
    public List<T> getReplayCache() {
        return flow.getReplayCache();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return flow.collect(collector, continuation);
    }

    @Override
    public StateFlow<Integer> getSubscriptionCount() {
        return flow.getSubscriptionCount();
    }

    @Override
    public Object emit(T value, Continuation<? super kotlin.Unit> continuation) {
        return flow.emit(value, continuation);
    }

    @Override
    public boolean tryEmit(T value) {
        return flow.tryEmit(value);
    }

    @Override
    public void resetReplayCache() {
        flow.resetReplayCache();
    }
}
