/*
 * Runs once when the process starts: onCreate stores this object as the static instance that
 * getInstance returns (null before that), gives AppConstants the application context before
 * calling its Initialize, and then starts Sugar. Callers send requests through addToRequestQueue
 * into the one Volley queue this object holds.
 */
package com.zaldador.carwash.application;

import android.app.Application;

import java.io.File;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.orm.SugarContext;

/**
 * The Application: starts Sugar and AppConstants, and holds the one Volley queue of the app.
 */
public class AppInitialization extends Application {
    private static AppInitialization instance;
    private RequestQueue requestQueue;

    public static synchronized AppInitialization getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConstants.AppContext = getApplicationContext();
        AppConstants.Instance.Initialize();
        SugarContext.init(this);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // The queue is built and started on the first request only, and caches to a volley folder
        // in the app cache directory; later calls reuse it.
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        requestQueue.add(request);
    }
}
