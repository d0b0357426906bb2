/*
 * Keys under which AppConstants stores the token and user account as JSON.
 */
package com.zaldador.carwash.application;

public enum SharedPrefMainKeys {
    Token,
    UserAccount
}
