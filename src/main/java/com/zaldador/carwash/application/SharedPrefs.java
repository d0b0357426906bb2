/*
 * Names the one SharedPreferences file that AppConstants reads and writes.
 */
package com.zaldador.carwash.application;

public enum SharedPrefs {
    Main
}
