// Stand-in for androidx.room.RoomSQLiteQuery under its shrunk name, wrapping a real one:
// c(sql) acquire(sql, 1), r bindNull, H bindString (the index comes last), C bindLong, j release.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class f0_2 implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private f0_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static f0_2 c(String sql) {
        return new f0_2(RoomSQLiteQuery.acquire(sql, 1));
    }

    public void r(int index) {
        query.bindNull(index);
    }

    public void H(String value, int index) {
        query.bindString(index, value);
    }

    public void C(int index, long value) {
        query.bindLong(index, value);
    }

    public void j() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
