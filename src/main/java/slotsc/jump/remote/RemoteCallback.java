/*
 * Gets the dispatcher's outcome: a success flag and, on success, the config.
 */
package slotsc.jump.remote;

public interface RemoteCallback {
    void onResult(boolean success, RemoteConfig config);
}
