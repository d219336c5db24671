package welrovan.tasks;

import ru.welrovan.ads_tracker.AppDatabase_Impl;

/**
 * Data access for the ads table; the insert and delete adapters share the database passed in.
 */
public final class AdDaoImpl implements AdDao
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
}
