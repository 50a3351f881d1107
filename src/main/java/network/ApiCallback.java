package network;

/** The answer of an add-on service call: its result, or a message saying why it failed. */
public interface ApiCallback<T> {
    void onSuccess(T result);

    /**
     * The message is the error body or exception text, and may be empty.
     */
    void onFailure(String message);
}
