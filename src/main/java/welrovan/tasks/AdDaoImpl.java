/*
 * Room data access for ad items. Queries run through CoroutinesRoom outside a transaction, with
 * the limit bound as the query's single parameter. Deletion runs an AdItemDaoTask in its delete
 * mode inside a transaction. The insert and delete adapters built in the constructor are public so
 * AdItemDaoTask can reuse their statements.
 */
package welrovan.tasks;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import ru.welrovan.ads_tracker.AdItem;
import ru.welrovan.ads_tracker.AppDatabase_Impl;

public final class AdDaoImpl implements AdsDao
{
    public final AppDatabase_Impl database;
    public final AdInsertAdapter insertAdapter;
    public final EntityDeleteAdapter deleteAdapter;

    public AdDaoImpl(AppDatabase_Impl database)
    {
        super();
        this.database = database;
        insertAdapter = new AdInsertAdapter(database, 0);
        deleteAdapter = new EntityDeleteAdapter(database, 0);

        new AdsClearAdapter(database, 0);
        new AdsClearAdapter(database, 1);
    }

    @Override
    public Object getAdsByQuery(String sql, int limit, Continuation continuation)
    {
        // The caller's sql must contain exactly one placeholder, because the query is acquired
        // with one argument slot and only index 1 is bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, limit);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new AdItemsQuery(this, query, 1), continuation);
    }

    @Override
    public Object deleteItem(AdItem item, Continuation continuation)
    {
        // Kind 1 selects the delete branch of AdItemDaoTask, and true runs it inside a
        // transaction.
        return CoroutinesRoom.execute(database, true, new AdItemDaoTask(this, item, 1), continuation);
    }
}
