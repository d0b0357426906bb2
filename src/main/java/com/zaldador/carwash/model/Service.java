/*
 * Persists one service offering, with price, duration and links to a car type and a service type,
 * as a Sugar ORM record. Implementing Serializable lets an instance be written through Java
 * serialization. serviceId holds the supplied id and is separate from the ORM row id that getId
 * returns.
 */
package com.zaldador.carwash.model;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

import java.io.Serializable;

public class Service extends SugarRecord implements Serializable {
    /**
     * Unique column, so no two stored rows share a serviceId.
     */
    @Unique
    public int serviceId;
    public String title;
    public String subtitle;
    public String description;
    public int viewPriority;
    public int carTypeId;//car
    public int serviceTypeId;//serviceType
    public int duration;//service time
    public int price;
    public int locked;
    public int enabled;
    public String createdAt;
    public String updatedAt;

    public Service() {
    }

    /**
     * price and duration come right after description, and service_type_id comes before
     * car_type_id, so the parameter order does not match the fields.
     */
    public Service(int id, String title, String subtitle, String description, int price, int duration, int service_type_id, int car_type_id, int view_priority, int locked, int enabled, String created_at, String updated_at) {
        this.serviceId = id;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.viewPriority = view_priority;
        this.carTypeId = car_type_id;
        this.serviceTypeId = service_type_id;
        this.duration = duration;
        this.price = price;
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
