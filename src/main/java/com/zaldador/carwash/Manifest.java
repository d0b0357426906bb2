/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.zaldador.carwash;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zaldador.carwash.permission.C2D_MESSAGE";
    }
}
