// Stand-in for Google Play services' ConnectionResult: only the type is named by the app.
package com.google.android.gms.common;

public class ConnectionResult {
}
