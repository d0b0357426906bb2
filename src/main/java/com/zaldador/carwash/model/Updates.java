/*
 * Persists one update notice, made up of a version string, a message, a package name, a url and
 * two button labels, as a Sugar ORM record. updateId holds the supplied id, apart from the ORM row
 * id that getId returns.
 */
package com.zaldador.carwash.model;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class Updates extends SugarRecord {
    /**
     * Unique column, so each updateId is stored at most once.
     */
    @Unique
    public int updateId;
    public String minVersion;
    public String message;
    public String packageName;
    public String url;
    public String buttonText1;
    public String buttonText2;

    public Updates() {
    }

    /**
     * Parameters follow the field order one for one.
     */
    public Updates(int id, String minVersion, String message, String packageName, String url, String buttonText1, String buttonText2) {
        this.updateId = id;
        this.minVersion = minVersion;
        this.message = message;
        this.packageName = packageName;
        this.url = url;
        this.buttonText1 = buttonText1;
        this.buttonText2 = buttonText2;
    }

    @Override
    public Long getId() {
        return super.getId();
    }

}
