/*
 * Two-value enum of the actions START and STOP.
 */
package welrovan.tasks;

public enum ServiceAction {
    START,
    STOP
}
