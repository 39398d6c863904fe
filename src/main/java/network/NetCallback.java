/*
 * Gets either the parsed data or a failure code and message.
 */
package network;

public interface NetCallback<T> {
    void onSuccess(T data);

    void onFailure(int code, String message);
}
