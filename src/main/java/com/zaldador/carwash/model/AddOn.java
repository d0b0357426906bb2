/*
 * Persists one add-on as a Sugar ORM record whose public fields become columns. The no-argument
 * constructor lets the ORM rebuild rows on load, and the full constructor fills a record before
 * save; addOnId carries the supplied id and is separate from the ORM row id that getId returns.
 */
package com.zaldador.carwash.model;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class AddOn extends SugarRecord {
    /**
     * Marked unique, so two stored rows cannot share an addOnId.
     */
    @Unique
    public int addOnId;
    public String title;
    public String subtitle;
    public String description;
    public int addOnTypeId;
    public int carTypeId;
    public int price;
    public int duration;
    public int viewPriority;
    public int locked;
    public int enabled;
    public String createdAt;
    public String updatedAt;

    public AddOn() {
    }

    /**
     * Leaves the ORM row id unset, so getId() returns null until the record has been saved.
     */
    public AddOn(int id, String title, String subtitle, String description, int add_on_type_id, int car_type_id, int price, int duration, int view_priority, int locked, int enabled, String created_at, String updated_at) {
        this.addOnId = id;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.addOnTypeId = add_on_type_id;
        this.carTypeId = car_type_id;
        this.price = price;
        this.duration = duration;
        this.viewPriority = view_priority;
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
