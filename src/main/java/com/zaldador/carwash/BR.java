/*
 * Holds the binding id constants; the value 0 maps back to "_all" in DataBinderMapper's lookup.
 */
package com.zaldador.carwash;

public class BR {
  public static final int _all = 0;
}
