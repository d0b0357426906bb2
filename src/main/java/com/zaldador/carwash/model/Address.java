/*
 * Persists one address with coordinates as a Sugar ORM record. The full constructor maps each
 * argument to a field, and addressId holds the supplied id while getId returns the separate ORM
 * row id.
 */
package com.zaldador.carwash.model;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class Address extends SugarRecord {
    /**
     * Unique column, so no two stored rows share an addressId.
     */
    @Unique
    public int addressId;
    public int userId;
    public String title;
    public String subtitle;
    public String description;
    public String address;
    public double latitude;
    public double longitude;
    public int locked;
    public int enabled;
    public String createdAt;
    public String updatedAt;
    public int saved;
    public int region;

    public Address() {
    }

    /**
     * Takes description before address and region before saved, the reverse of the field order, so
     * callers must follow this parameter list and not the field list.
     */
    public Address(int id, int user_id, String title, String subtitle, String description, String address, double latitude, double longitude, int region, int saved, int locked, int enabled, String created_at, String updated_at) {
        this.addressId = id;
        this.userId = user_id;
        this.title = title;
        this.subtitle = subtitle;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;
        this.locked = locked;
        this.enabled = enabled;
        this.createdAt = created_at;
        this.updatedAt = updated_at;
        this.saved = saved;
        this.region = region;
    }

    @Override
    public Long getId() {
        return super.getId();
    }


}
