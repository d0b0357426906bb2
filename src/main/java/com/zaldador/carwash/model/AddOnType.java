/*
 * Persists one add-on type as a Sugar ORM record. The full constructor copies each argument into
 * its matching field, and addOnTypeId keeps the supplied id separate from the ORM row id that
 * getId returns.
 */
package com.zaldador.carwash.model;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class AddOnType extends SugarRecord {

    /**
     * Unique column, so at most one stored row per addOnTypeId.
     */
    @Unique
    public int addOnTypeId;
    public String title;
    public String subtitle;
    public String description;
    public int viewPriority;
    public int locked;
    public int enabled;
    public String createdAt;
    public String updatedAt;

    public AddOnType() {
    }

    /**
     * Parameter order follows the field order, so positional calls line up directly.
     */
    public AddOnType(int id, String title, String subtitle, String description, int view_priority, int locked, int enabled, String created_at, String updated_at) {
        this.addOnTypeId = id;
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
