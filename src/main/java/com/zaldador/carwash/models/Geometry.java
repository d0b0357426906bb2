/*
 * Wraps the Location that gives a Result its coordinates.
 */
package com.zaldador.carwash.models;

public class Geometry {
    public Location location = null;
}
