// Stand-in for androidx.room.EntityInsertionAdapter / EntityDeletionOrUpdateAdapter under their
// shared shrunk name: the app's adapters supply the SQL and bind the entity themselves.
package androidx.room;

public abstract class h_2 extends h0_2 {
    public h_2(RoomDatabase database) {
        super(database);
    }
}
