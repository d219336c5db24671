/*
 * Defines a CancellationException subtype that keeps a d1_2 in field b and attaches the cause only
 * when one is given. Equality and hashing use message, b and cause together, and no stack trace is
 * recorded.
 */
package i4;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class v0_2 extends CancellationException {

    /**
     * transient, so b is left out of Java serialization of the exception.
     */
    public final transient d1_2 b;

    public v0_2(String message, Throwable cause, d1_2 job) {
        super(message);
        this.b = job;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Intrinsics.areEqual is null-safe, so two instances with null causes, or null messages,
        // still compare equal when the other parts match.
        if ((obj instanceof v0_2) && Intrinsics.areEqual(((v0_2) obj).getMessage(), getMessage()) && Intrinsics.areEqual(((v0_2) obj).b, this.b) && Intrinsics.areEqual(((v0_2) obj).getCause(), getCause())) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // An empty trace is stored in place of the caller's frames, so building one of these never
        // walks the stack.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        // hashCode needs a non-null message: a null message throws NullPointerException here, even
        // though equals accepts it.
        Intrinsics.checkNotNull(message);
        int hashCode = message.hashCode();
        int hashCode2 = this.b.hashCode() + (hashCode * 31);
        int i = hashCode2 * 31;
        Throwable cause = getCause();
        return i + (cause != null ? cause.hashCode() : 0);
    }

    @Override // java.lang.Throwable
    public final String toString() {
        // Appends "; job=" and b's own toString to Throwable's usual class-and-message text.
        return super.toString() + "; job=" + this.b;
    }
}
