package welrovan.tasks

import kotlinx.coroutines.flow.MutableSharedFlow

/** The listening flag as the service last published it. */
object Listener {
    val listening = MutableSharedFlow<Boolean>(replay = 1)
}
