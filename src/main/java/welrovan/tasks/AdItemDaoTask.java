package welrovan.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.welrovan.ads_tracker.AdItem;
import ru.welrovan.ads_tracker.AppDatabase_Impl;

/**
 * Runs one write on the ads table: kind 0 inserts or replaces the item, any other kind deletes it
 * by id.
 */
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
        switch (this.kind)
        {
            case 0:
            {
                AdDaoImpl dao = this.dao;
                androidx.room.c0_2 db = dao.database;
                // endTransaction runs in finally, and setTransactionSuccessful is reached only if
                // the write did not throw.
                db.beginTransaction();
                try
                {
                    AdInsertAdapter adp = dao.insertAdapter;
                    AdItem item = this.item;
                    androidx.room.c0_2 db_0 = (AppDatabase_Impl) adp.a;
                    db_0.assertNotMainThread();
                    p1.e_2 stmt;
                    // Only the caller that flips the flag from false to true takes the cached
                    // statement; any other caller compiles its own instead of sharing it.
                    if (((AtomicBoolean) adp.b).compareAndSet(false, true)) {
                        stmt = (p1.e_2) ((o3.e_2) adp.c).a();
                    } else {
                        // INSERT OR REPLACE overwrites an existing row with the same id instead of
                        // failing on the conflict.
                        stmt = db_0.compileStatement("INSERT OR REPLACE INTO `ads` (`id`,`ts`,`preserve`,`title`,`image`,`url`,`description`,`price`,`old_price`,`phone`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?)");
                    }
                    try
                    {
                        adp.n(stmt, item);
                        stmt.M();
                    }
                    finally
                    {
                        // Runs in finally so the statement is handed back even when binding or
                        // execution throws.
                        adp.l(stmt);
                    }
                    db.setTransactionSuccessful();
                }
                finally
                {
                    db.endTransaction();
                }
                return o3.g_2.a;
            }
            default:
            {
                AdDaoImpl dao = this.dao;
                androidx.room.c0_2 db = dao.database;
                db.beginTransaction();
                try
                {
                    androidx.room.h0_2 adp = dao.deleteAdapter;
                    AdItem item = this.item;
                    androidx.room.c0_2 db_0 = (AppDatabase_Impl) adp.a;
                    db_0.assertNotMainThread();
                    p1.e_2 stmt;
                    if (((AtomicBoolean) adp.b).compareAndSet(false, true)) {
                        stmt = (p1.e_2) ((o3.e_2) adp.c).a();
                    } else {
                        stmt = db_0.compileStatement("DELETE FROM `ads` WHERE `id` = ?");
                    }
                    try
                    {
                        // The id fills the single placeholder at index 1; a null id takes its own
                        // call because there is no value to pass.
                        if (item.getId() == null)
                        {
                            stmt.r(1);
                        }
                        else
                        {
                            stmt.H(item.getId(), 1);
                        }
                        stmt.n();
                    }
                    finally
                    {
                        adp.l(stmt);
                    }
                    db.setTransactionSuccessful();
                }
                finally
                {
                    db.endTransaction();
                }
                return o3.g_2.a;
            }
        }
    }
}
