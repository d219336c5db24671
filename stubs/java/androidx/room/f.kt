// Stand-in for androidx.room.CoroutinesRoom (execute) under its shrunk name.
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable

object f {
    @JvmStatic
    suspend fun <R> a(db: RoomDatabase, signal: CancellationSignal, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, false, signal, callable)

    @JvmStatic
    suspend fun <R> b(db: RoomDatabase, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, true, callable)
}
