/*
 * Latitude and longitude pair, each 0.0 until assigned.
 */
package com.zaldador.carwash.models;

public class Location {
    public double lat = 0.0;
    public double lng = 0.0;
}
