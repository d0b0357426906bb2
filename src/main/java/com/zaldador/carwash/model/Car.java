/*
 * Persists one car entry as a Sugar ORM record tied to a type through carTypeId. carId holds the
 * supplied id, apart from the ORM row id returned by getId.
 */
package com.zaldador.carwash.model;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class Car extends SugarRecord {
    /**
     * Unique column, so no two stored rows share a carId.
     */
    @Unique
    public int carId;
    public String title;
    public String subtitle;
    public String description;
    public int viewPriority;
    public int carTypeId;
    public int locked;
    public int enabled;
    public String createdAt;
    public String updatedAt;

    public Car() {
    }

    /**
     * car_type_id comes before view_priority here, though the fields are declared the other way
     * round.
     */
    public Car(int id, String title, String subtitle, String description, int car_type_id, int view_priority, int locked, int enabled, String created_at, String updated_at) {
        this.carId = id;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.viewPriority = view_priority;
        this.carTypeId = car_type_id;
        this.locked = locked;
        this.enabled = enabled;
        this.createdAt = created_at;
        this.updatedAt = updated_at;
    }

    @Override
    public Long getId() {
        return super.getId();
    }


}
