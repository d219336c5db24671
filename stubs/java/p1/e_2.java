// Stand-in for androidx.sqlite.db.SupportSQLiteStatement under its shrunk name, wrapping a real one:
// r bindNull, H bindString (the index comes last), C bindLong, M executeInsert, n executeUpdateDelete.
package p1;

import java.io.IOException;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class e_2 implements SupportSQLiteStatement {
    private final SupportSQLiteStatement statement;

    public e_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void r(int index) {
        statement.bindNull(index);
    }

    public void H(String value, int index) {
        statement.bindString(index, value);
    }

    public void C(int index, long value) {
        statement.bindLong(index, value);
    }

    public long M() {
        return statement.executeInsert();
    }

    public int n() {
        return statement.executeUpdateDelete();
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return statement.simpleQueryForString();
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }

    @Override
    public void close() throws IOException {
        statement.close();
    }
}
