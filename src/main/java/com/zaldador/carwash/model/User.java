/*
 * Persists one user's profile as a Sugar ORM record, including phone, operator, name, image,
 * birthday and email. The full constructor copies each argument into a field, and userId keeps the
 * supplied id separate from the ORM row id that getId returns.
 */
package com.zaldador.carwash.model;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class User extends SugarRecord {
    /**
     * Unique column, so no two stored users share a userId.
     */
    @Unique
    public int userId;
    /**
     * Held as a long, so any leading zeros of a number are not kept.
     */
    public long phoneNumber;
    public String simOperator;
    public int expiration_order;
    public String prefixCountryNumber;
    public String name;
    public String image;
    public String family;
    public String birthday;
    public String email;
    public String description;
    public int locked;
    public int enabled;
    public String createdAt;
    public String updatedAt;

    public User() {
    }

    /**
     * The parameter order differs from the fields: name, family and description come first,
     * phone_number follows prefix and operator, and image and expiration_order come last.
     */
    public User(int id, String name, String family, String description, String prefix_country_number, String sim_operator, long phone_number, String email, String birthday, int locked, int enabled, String created_at, String updated_at, String image, int expiration_order) {
        this.userId = id;
        this.phoneNumber = phone_number;
        this.simOperator = sim_operator;
        this.expiration_order = expiration_order;
        this.prefixCountryNumber = prefix_country_number;
        this.name = name;
        this.image = image;
        this.family = family;
        this.birthday = birthday;
        this.email = email;
        this.description = description;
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
