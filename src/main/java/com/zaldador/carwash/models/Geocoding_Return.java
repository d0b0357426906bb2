/*
 * Geocoding response holding the Result list and a status string.
 */
package com.zaldador.carwash.models;

public class Geocoding_Return {
    public ArrayListOfResult results = null;
    public String status = "";
}
