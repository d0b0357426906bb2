/*
 * Turns a Retrofit Callback into one ClientCallResult call, so callers handle success, HTTP errors
 * and network failures in a single method.
 */
package com.zaldador.carwash.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientCallbackApp<T> implements Callback<T> {
    private ClientCallResult<T> _CallResult;

    public ClientCallbackApp(ClientCallResult<T> Result)
    {
        this._CallResult = Result;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 401 and any other non-2xx status both deliver a null result with the response, so the
        // caller reads response.code().
        if (response.code() == 401)
        {
            if (_CallResult != null)
                _CallResult.ResultReceived(null, response, null);
        }
        else {
            T res = null;
            if (response.isSuccessful())
                res = response.body();
            if (_CallResult != null)
                _CallResult.ResultReceived(res, response, null);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // On a transport failure there is no response, only the throwable.
        if (_CallResult != null)
            _CallResult.ResultReceived(null, null, t);
    }
}
