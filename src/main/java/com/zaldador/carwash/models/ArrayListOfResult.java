/*
 * Concrete list of Result entries, used as the results field of both geocoding return types.
 */
package com.zaldador.carwash.models;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class  ArrayListOfResult extends ArrayList<Result> {

}
