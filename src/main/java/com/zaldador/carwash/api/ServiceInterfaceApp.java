/*
 * Declares two Retrofit GET calls on the same geocode/json path, relative to the base URL
 * AppConstants builds; one looks up coordinates for an address, the other an address for
 * coordinates.
 */
package com.zaldador.carwash.api;

import com.zaldador.carwash.models.Geocoding_Return;
import com.zaldador.carwash.models.ReverseGeocoding_Return;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServiceInterfaceApp {

    @GET("geocode/json")
    Call<Geocoding_Return> GetAddressLocation(
            @Query("address") String address, @Query("language") String language, @Query("key") String key, @Query("components") String Components
    );

    @GET("geocode/json")
    Call<ReverseGeocoding_Return> GetAddress(
            @Query("latlng") String latlng, @Query("language") String language, @Query("key") String key, @Query("result_type") String result_type
    );

}
