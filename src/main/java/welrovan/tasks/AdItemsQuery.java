/*
 * Callable that loads ad rows. It runs the prepared RoomSQLiteQuery held in statement against
 * adDao.database and returns an ArrayList of AdItem in cursor order. The kind fixed at
 * construction decides whether the query is handed back to Room's pool in call's finally block or
 * only in finalize. A cursor is opened and closed inside each call, so every run issues the query
 * anew. The query is still needed after its release point only if call runs again.
 */
package welrovan.tasks;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import ru.welrovan.ads_tracker.AdItem;

/**
 * Runs one prepared ads query and turns each row into an AdItem. All three kinds map rows the same
 * way and differ only in when statement.release() is called.
 */
public final class AdItemsQuery implements Callable {
    /**
     * Only its database field is used here, as the connection the query runs on.
     */
    public final AdDaoImpl adDao;
    /**
     * Prepared query with its arguments already bound. release gives it back to Room's shared
     * pool, after which it must not be executed again.
     */
    public final RoomSQLiteQuery statement;
    /**
     * 0, 1 and 2 take distinct paths in finalize. In call, 0 and every value other than 1 behave
     * the same.
     */
    public final int kind;

    public AdItemsQuery(AdDaoImpl adDao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.adDao = adDao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // Kind 1 calls statement.release() right after reading, and kinds 0 and 2 call it from finalize.
        // Any other kind never calls it. Keep this switch and the one in finalize in step.
        switch (this.kind) {
            case 0: {
                // A null CancellationSignal means this read cannot be cancelled midway. It either
                // runs to completion or throws.
                Cursor cursor = this.adDao.database.query(this.statement, null);
                try {
                    // Columns are resolved by name, so the SELECT may list them in any order. A
                    // missing column throws IllegalArgumentException before any row is read, and
                    // the finally block still closes the cursor.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int tsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
                    int preserveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "preserve");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int priceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int oldPriceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "old_price");
                    int phoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    // Sized from getCount so the list does not grow while it fills. An empty
                    // result yields an empty list, never null.
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments reach AdItem in the same order AdInsertAdapter kind 0 binds
                        // the columns. Each nullable column is tested with isNull first, so a NULL
                        // id, ts or text value stays null instead of being read as 0 or some other
                        // value. preserve is read with getInt and is never null.
                        items.add(new ru.welrovan.ads_tracker.AdItem(cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.isNull(tsColumn) ? null : Long.valueOf(cursor.getLong(tsColumn)), cursor.getInt(preserveColumn), cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn), cursor.isNull(imageColumn) ? null : cursor.getString(imageColumn), cursor.isNull(urlColumn) ? null : cursor.getString(urlColumn), cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn), cursor.isNull(priceColumn) ? null : cursor.getString(priceColumn), cursor.isNull(oldPriceColumn) ? null : cursor.getString(oldPriceColumn), cursor.isNull(phoneColumn) ? null : cursor.getString(phoneColumn), cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn)));
                    }
                    return items;
                } finally {
                    // Only the cursor is closed here. For kind 0 the query stays alive until
                    // finalize releases it.
                    cursor.close();
                }
            }
            case 1: {
                Cursor cursor = this.adDao.database.query(this.statement, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int tsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
                    int preserveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "preserve");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int priceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int oldPriceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "old_price");
                    int phoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Row mapping is identical to case 0. Only the cleanup in finally differs.
                        items.add(new ru.welrovan.ads_tracker.AdItem(cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.isNull(tsColumn) ? null : Long.valueOf(cursor.getLong(tsColumn)), cursor.getInt(preserveColumn), cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn), cursor.isNull(imageColumn) ? null : cursor.getString(imageColumn), cursor.isNull(urlColumn) ? null : cursor.getString(urlColumn), cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn), cursor.isNull(priceColumn) ? null : cursor.getString(priceColumn), cursor.isNull(oldPriceColumn) ? null : cursor.getString(oldPriceColumn), cursor.isNull(phoneColumn) ? null : cursor.getString(phoneColumn), cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn)));
                    }
                    return items;
                } finally {
                    cursor.close();
                    // Release comes after close, so the pooled query goes back only once the
                    // cursor that read it is gone. After this, a second call on the same object
                    // would run a query that is back in the pool.
                    this.statement.release();
                }
            }
            default: {
                // Kind 2 and any unexpected kind run here, with the same body and cleanup as case
                // 0.
                Cursor cursor = this.adDao.database.query(this.statement, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int tsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
                    int preserveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "preserve");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int priceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int oldPriceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "old_price");
                    int phoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        items.add(new ru.welrovan.ads_tracker.AdItem(cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.isNull(tsColumn) ? null : Long.valueOf(cursor.getLong(tsColumn)), cursor.getInt(preserveColumn), cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn), cursor.isNull(imageColumn) ? null : cursor.getString(imageColumn), cursor.isNull(urlColumn) ? null : cursor.getString(urlColumn), cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn), cursor.isNull(priceColumn) ? null : cursor.getString(priceColumn), cursor.isNull(oldPriceColumn) ? null : cursor.getString(oldPriceColumn), cursor.isNull(phoneColumn) ? null : cursor.getString(phoneColumn), cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn)));
                    }
                    return items;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Only kinds 0 and 2 call statement.release() here, and they return without calling
        // super.finalize. Every other kind only calls super.finalize.
        switch (this.kind) {
            case 0:
                // For kind 0 the query stays out of the pool for as long as this Callable is
                // reachable. It is returned only when the garbage collector finalizes the object.
                this.statement.release();
                return;
            case 2:
                this.statement.release();
                return;
            // Kind 1 has already released in call, so nothing is freed here for it.
            default:
                super.finalize();
                return;
        }
    }
}
