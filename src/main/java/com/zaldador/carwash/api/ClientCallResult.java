/*
 * Receives a call's outcome: parsed body, raw response, or failure cause.
 */
package com.zaldador.carwash.api;

import retrofit2.Response;

public interface ClientCallResult<T> {
    void ResultReceived(T result, Response<T> response, Throwable t);
}
