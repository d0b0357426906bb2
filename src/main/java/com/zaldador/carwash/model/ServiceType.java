/*
 * Persists one service type as a Sugar ORM record and, through Serializable, can be passed in
 * serialized form. serviceTypeId holds the supplied id, apart from the ORM row id returned by
 * getId.
 */
package com.zaldador.carwash.model;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

import java.io.Serializable;

public class ServiceType extends SugarRecord implements Serializable {
    /**
     * Unique column, so each serviceTypeId is stored at most once.
     */
    @Unique
    public int serviceTypeId;
    public String title;
    public String subtitle;
    public String description;
    public int viewPriority;
    public int locked;
    public int enabled;
    public String createdAt;
    public String updatedAt;

    public ServiceType() {
    }

    /**
     * Parameters follow the field order one for one.
     */
    public ServiceType(int id, String title, String subtitle, String description, int view_priority, int locked, int enabled, String created_at, String updated_at) {
        this.serviceTypeId = id;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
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
