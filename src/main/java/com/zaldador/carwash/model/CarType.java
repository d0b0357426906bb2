/*
 * Persists one car type, including an image string, as a Sugar ORM record. carTypeId holds the
 * supplied id, apart from the ORM row id returned by getId.
 */
package com.zaldador.carwash.model;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class CarType extends SugarRecord {

    /**
     * Unique column, so each carTypeId appears at most once.
     */
    @Unique
    public int carTypeId;
    public String title;
    public String subtitle;
    public String description;
    public int viewPriority;
    public int locked;
    public String image;
    public int enabled;
    public String createdAt;
    public String updatedAt;

    public CarType() {
    }

    /**
     * image is the last parameter although its field sits between locked and enabled.
     */
    public CarType(int id, String title, String subtitle, String description, int view_priority, int locked, int enabled, String created_at, String updated_at, String image) {
        this.carTypeId = id;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.viewPriority = view_priority;
        this.locked = locked;
        this.image = image;
        this.enabled = enabled;
        this.createdAt = created_at;
        this.updatedAt = updated_at;
    }

    @Override
    public Long getId() {
        return super.getId();
    }


}
