/*
 * Four connection states; SocketDefaults starts its shared state at IDLE.
 */
package welrovan.tasks;

public enum ConnectionState {
    IDLE,
    CONNECTING,
    CONNECTED,
    ERROR
}
