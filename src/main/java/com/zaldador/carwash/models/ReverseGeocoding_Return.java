/*
 * Reverse-geocoding response with the same shape as Geocoding_Return: results plus status.
 */
package com.zaldador.carwash.models;

public class ReverseGeocoding_Return {
    public ArrayListOfResult results = null;
    public String status = "";
}
