/*
 * One geocoding result: a formatted address and its Geometry.
 */
package com.zaldador.carwash.models;

public class Result {
    public String formatted_address = "";
    public Geometry geometry = null;
}
