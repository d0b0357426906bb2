/*
 * Persists one order as a Sugar ORM record, gathering the address, staff contact details, start
 * and end times, status, payment and coupon data in one row. The full constructor copies each
 * argument into a field, and orderId keeps the supplied id separate from the ORM row id that getId
 * returns.
 */
package com.zaldador.carwash.model;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class Orders extends SugarRecord {

    /**
     * Unique column, so two stored orders cannot share an orderId.
     */
    @Unique
    public int orderId;
    public String address;
    public String description;
    public int carTypeId;//car
    /**
     * Kept as a String, unlike the int prices of Service and AddOn, so any arithmetic needs
     * parsing first.
     */
    public String price;
    public int userId;
    public String staffPhone;
    public String staffName;
    public String staffImage;
    public int staffTimeSheetId;
    public String endTime;
    public String startTime;
    public int statusId;
    public String createdAt;
    public String updatedAt;
    public int serviceId;
    public int payed;
    public String paymentType;
    public int couponValue;
    public String couponType;

    public Orders() {
    }

    /**
     * The parameter order differs widely from the field order: userId is third, staff_timeSheet_id
     * comes before description, price and carTypeId come near the end, and the coupon fields come
     * last, so positional calls must follow this list.
     */
    public Orders(int orderId, String address, int userId, int staff_timeSheet_id, String description, int service_id, String endTime, String created_at, String updated_at, int statusId, String startTime, int payed, String paymentType, String price, int carTypeId, String staff_phone, String staff_name, String staff_image, int coupon_value, String coupon_type) {
        this.orderId = orderId;
        this.address = address;
        this.description = description;
        this.carTypeId = carTypeId;
        this.price = price;
        this.userId = userId;
        this.staffPhone = staff_phone;
        this.staffName = staff_name;
        this.staffImage = staff_image;
        this.staffTimeSheetId = staff_timeSheet_id;
        this.endTime = endTime;
        this.startTime = startTime;
        this.statusId = statusId;
        this.createdAt = created_at;
        this.updatedAt = updated_at;
        this.serviceId = service_id;
        this.payed = payed;
        this.paymentType = paymentType;
        this.couponValue = coupon_value;
        this.couponType = coupon_type;
    }

    @Override
    public Long getId() {
        return super.getId();
    }

}
