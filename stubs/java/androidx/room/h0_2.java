// Stand-in for androidx.room.SharedSQLiteStatement under its shrunk name, with the state that the
// app's inlined acquire() reads: a the database, b the in-use flag, c the lazily compiled statement;
// j() is createQuery() and l(statement) is release(statement).
package androidx.room;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class h0_2 extends SharedSQLiteStatement {
    public final RoomDatabase a;
    public final AtomicBoolean b = new AtomicBoolean(false);
    public final o3.e_2<p1.e_2> c;

    public h0_2(RoomDatabase database) {
        super(database);
        this.a = database;
        this.c = new o3.e_2<>(() -> new p1.e_2(database.compileStatement(j())));
    }

    public abstract String j();

    @Override
    protected String createQuery() {
        return j();
    }

    public final void l(p1.e_2 statement) {
        if (statement == c.a()) {
            b.set(false);
        }
    }
}
