package welrovan.tasks

/** One text message received on the service's WebSocket, as it travels on SocketDefaults.buffer. */
data class ServiceEvent(val payload: String)
