/*
 * Carries an access token string, empty until set.
 */
package com.zaldador.carwash.models;

public class Token_Return {
    public String access_token = "";
}
