/*
 * Callback that RequestManager invokes once per request with its parsed result.
 */
package nl.selvalia.cak.interfaces;

/**
 * Receives the result of a request on the main thread; null when the request failed.
 */
public interface SelvaliaCallback<T> {
    void result(T returnObject);
}
