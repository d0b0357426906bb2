/*
 * Holds app-wide state for persistence and HTTP access. The Prefs methods store objects as JSON
 * strings in one private SharedPreferences file, keyed by SharedPrefMainKeys. The singleton
 * Instance keeps the bearer token: Initialize loads it, WebApiClient hands callers a Retrofit
 * service for the geocoding base URL, and the shared OkHttp client attaches the token;
 * Account_Logout drops it in memory and storage.
 */
package com.zaldador.carwash.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldador.carwash.api.ServiceInterfaceApp;
import com.zaldador.carwash.models.Token_Return;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppConstants {

    /**
     * Read once at class load; Retrofit requires this base URL to end in a slash.
     */
    private static final String ADDRESS_SERVICE = System.getProperty("carwash.maps.url", "https://maps.googleapis.com/maps/api/");
    public static final AppConstants Instance = new AppConstants();
    /**
     * Must be assigned before any Prefs method or Initialize runs, otherwise getSharedPreferences
     * is called on null.
     */
    public static Context AppContext;

    public static void PrefsSave(SharedPrefMainKeys key, Object toSave) {
        SharedPreferences sp = AppContext.getSharedPreferences(SharedPrefs.Main.toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        // Null is stored as an empty string, which PrefsLoad treats as absent and answers with its
        // default.
        e.putString(key.toString(), (toSave == null) ? "" : Gson_Get().toJson(toSave));
        e.commit();
    }

    public static <T> T PrefsLoad(SharedPrefMainKeys key, Class<T> rClass, T rDefault) {
        SharedPreferences sp = AppContext.getSharedPreferences(SharedPrefs.Main.toString(), Context.MODE_PRIVATE);
        String rJson = sp.getString(key.toString(), "");
        // A stored JSON string is parsed into rClass by the shared Gson; a missing key also yields
        // the empty string and so the default.
        if (!rJson.isEmpty())
            return Gson_Get().fromJson(rJson, rClass);
        else return rDefault;
    }

    public static <T> T PrefsRemove(SharedPrefMainKeys key, T rD) {
        SharedPreferences sp = AppContext.getSharedPreferences(SharedPrefs.Main.toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.remove(key.toString());
        e.commit();
        return rD;
    }


    private static Gson _Gson = null;
    /**
     * Shared by every token-carrying service, with five-minute connect, write and read timeouts.
     */
    private OkHttpClient _WebApiClient_RetrofitClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    // _Token is read per request, not when the client is built, so changes from
                    // Initialize or Account_Logout apply on the next call.
                    if (_Token != null) {
                        builder = builder.header("Authorization", "Bearer " + _Token.access_token);
                    }
                    Request toSend = builder.build();
                    return chain.proceed(toSend);
                }
            })
            .build();
    private Token_Return _Token;



    public static Gson Gson_Get() {
        if (_Gson == null)
            _Gson = new GsonBuilder().create();

        return _Gson;
    }



    public void Initialize() {
        // Restores the token saved as JSON; with nothing saved it stays null and requests go
        // without Authorization.
        _Token = PrefsLoad(SharedPrefMainKeys.Token, Token_Return.class, null);
    }

    private ServiceInterfaceApp _WebApiClient_Generate(boolean useToken) {

        Retrofit.Builder rBuilder = new Retrofit.Builder()
                .baseUrl(ADDRESS_SERVICE)
                .addConverterFactory(GsonConverterFactory.create());
        // Without a token Retrofit uses its own default client, so neither the interceptor nor
        // these timeouts apply.
        if (useToken)
            rBuilder = rBuilder.client(_WebApiClient_RetrofitClient);

        return rBuilder
                .build()
                .create(ServiceInterfaceApp.class);
    }

    private void _WebApiClient_Callback(ActionListener<ServiceInterfaceApp> callback, boolean useToken) {
        if (callback != null) {
            callback.Action(_WebApiClient_Generate(useToken));
        }
    }

    /**
     * Runs the callback synchronously with a service matching the current token state; a null
     * callback builds nothing.
     */
    public void WebApiClient(ActionListener<ServiceInterfaceApp> callback) {

        if (_Token == null) {
            _WebApiClient_Callback(callback, false);
        } else {
            _WebApiClient_Callback(callback, true);
        }

    }



    private void _WriteToFile(File filePath, String data, Context context) {
        try {
            if (!filePath.exists())
                filePath.createNewFile();

            // Passing false truncates, so existing contents are replaced; an IOException is
            // printed and swallowed, leaving the caller no sign of failure.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(filePath, false));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String _ReadFromFile(File filePath) {
        String ret = "";

        if (filePath.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(filePath);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // readLine strips line breaks, so lines come back joined; a missing file or read
                // error gives an empty string.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }


    /*************************** Public Functions ********************************/

    public void Account_Logout() {
        // Clearing the field first drops the Authorization header; saved nulls become empty
        // strings, so PrefsLoad returns defaults.
        _Token = null;
        PrefsSave(SharedPrefMainKeys.Token, null);
        PrefsSave(SharedPrefMainKeys.UserAccount, null);
    }
}
