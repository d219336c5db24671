// Stand-in for androidx.room.RoomDatabase under its shrunk name: the same database, whose compiled
// statements come wrapped as p1.e_2 for the app's inlined inserts and deletes.
package androidx.room;

public abstract class c0_2 extends RoomDatabase {
    @Override
    public p1.e_2 compileStatement(String sql) {
        return new p1.e_2(super.compileStatement(sql));
    }
}
