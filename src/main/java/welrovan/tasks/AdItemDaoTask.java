/*
 * Performs one write for an ad item on Room's executor: kind 0 inserts it through the DAO's insert
 * adapter, and any other kind deletes it by id through the delete adapter. Both paths open a
 * transaction and release the shared statement in a finally block. They mark the transaction
 * successful only after the statement ran, so a throwing insert or delete is rolled back by
 * endTransaction. The task returns Unit to the suspend function that runs it.
 */
package welrovan.tasks;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.welrovan.ads_tracker.AdItem;

import kotlin.Unit;

public final class AdItemDaoTask implements Callable
{
    public final int kind;
    public final AdDaoImpl dao;
    public final AdItem item;

    public AdItemDaoTask(AdDaoImpl dao, AdItem item, int kind)
    {
        super();
        this.kind = kind;
        this.dao = dao;
        this.item = item;
    }

    @Override // java.util.concurrent.Callable
    public final Object call()
    {
        // AdDaoImpl.deleteItem passes 1, which lands in the default branch.
        switch (this.kind)
        {
            case 0:
            {
                AdDaoImpl dao = this.dao;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try
                {
                    AdInsertAdapter adp = dao.insertAdapter;
                    AdItem item = this.item;
                    // The adapter's statement must be taken off the main thread.
                    SupportSQLiteStatement stmt = adp.acquire();
                    try
                    {
                        adp.bind(stmt, item);
                        stmt.executeInsert();
                    }
                    finally
                    {
                        // Releasing in finally returns the adapter's reusable statement even when
                        // executeInsert throws; otherwise the statement would stay held for later
                        // callers.
                        adp.release(stmt);
                    }
                    db.setTransactionSuccessful();
                }
                finally
                {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
            default:
            {
                AdDaoImpl dao = this.dao;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try
                {
                    SharedSQLiteStatement adp = dao.deleteAdapter;
                    AdItem item = this.item;
                    SupportSQLiteStatement stmt = adp.acquire();
                    try
                    {
                        // A null id is bound as SQL NULL through bindNull instead of being passed
                        // to bindString.
                        if (item.getId() == null)
                        {
                            stmt.bindNull(1);
                        }
                        else
                        {
                            stmt.bindString(1, item.getId());
                        }
                        // The affected row count is discarded, so deleting an id that matches no
                        // row still completes normally.
                        stmt.executeUpdateDelete();
                    }
                    finally
                    {
                        adp.release(stmt);
                    }
                    db.setTransactionSuccessful();
                }
                finally
                {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
