/*
 * Gives typed references to the views of the order_custom_item layout. A static table maps each
 * view id to a slot, and the constructor has mapBindings fill 22 slots in one walk of the tree and
 * casts each into a field. Nothing is bound or observed, so the dirty flags only record whether a
 * requested rebind has run. The inflate and bind factories check the root's layout tag before
 * constructing.
 */
package com.zaldador.carwash.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldador.carwash.R;

public class OrderCustomItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot lookup for mapBindings, filled once by the static block: ids take slots 1 to 21 and the
     * root takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set at creation, so hasPendingBindings is true until executeBindings clears the
     * flags.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final Button callStaff;
    @NonNull
    public final TextView discountLabel;
    @NonNull
    public final RelativeLayout discountLayout;
    @NonNull
    public final TextView finalPrice;
    @NonNull
    public final TextView lastConfirmationAddress;
    @NonNull
    public final RelativeLayout lastConfirmationBox;
    @NonNull
    public final TextView lastConfirmationPrice;
    @NonNull
    public final TextView machineType;
    @NonNull
    public final TextView machineTypeTitle;
    /**
     * The root of the layout is kept private. Callers reach it through the superclass's getRoot
     * rather than through a field.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout orderHeader;
    @NonNull
    public final TextView orderHeaderTitle;
    @NonNull
    public final Button pay;
    @NonNull
    public final RelativeLayout priceLayout1;
    @NonNull
    public final Button reject;
    @NonNull
    public final TextView serviceTime;
    @NonNull
    public final TextView serviceTimeTitle;
    @NonNull
    public final TextView serviceType;
    @NonNull
    public final TextView serviceTypeTitle;
    @NonNull
    public final TextView washerName;
    @NonNull
    public final ImageView washerProfileImage;

    static {
        // These 21 ids plus the root slot give the 22 that the constructor passes to mapBindings.
        // A new view needs its slot, that count and a cast in the constructor updated together.
        sViewsWithIds.put(R.id.last_confirmation_box, 1);
        sViewsWithIds.put(R.id.order_header, 2);
        sViewsWithIds.put(R.id.order_header_title, 3);
        sViewsWithIds.put(R.id.machine_type_title, 4);
        sViewsWithIds.put(R.id.service_type_title, 5);
        sViewsWithIds.put(R.id.service_time_title, 6);
        sViewsWithIds.put(R.id.addressLabel, 7);
        sViewsWithIds.put(R.id.machine_type, 8);
        sViewsWithIds.put(R.id.service_type, 9);
        sViewsWithIds.put(R.id.service_time, 10);
        sViewsWithIds.put(R.id.last_confirmation_address, 11);
        sViewsWithIds.put(R.id.last_confirmation_price, 12);
        sViewsWithIds.put(R.id.discountLayout, 13);
        sViewsWithIds.put(R.id.discountـlabel, 14);
        sViewsWithIds.put(R.id.priceLayout1, 15);
        sViewsWithIds.put(R.id.final_price, 16);
        sViewsWithIds.put(R.id.washer_profile_image, 17);
        sViewsWithIds.put(R.id.washer_name, 18);
        sViewsWithIds.put(R.id.reject, 19);
        sViewsWithIds.put(R.id.pay, 20);
        sViewsWithIds.put(R.id.call_staff, 21);
    }

    public OrderCustomItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.pay maps to slot 20, so pay reads bindings[20].
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.addressLabel = (TextView) bindings[7];
        this.callStaff = (Button) bindings[21];
        this.discountLabel = (TextView) bindings[14];
        this.discountLayout = (RelativeLayout) bindings[13];
        this.finalPrice = (TextView) bindings[16];
        this.lastConfirmationAddress = (TextView) bindings[11];
        this.lastConfirmationBox = (RelativeLayout) bindings[1];
        this.lastConfirmationPrice = (TextView) bindings[12];
        this.machineType = (TextView) bindings[8];
        this.machineTypeTitle = (TextView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that bind matched, so a second bind on this same view throws.
        this.rootLayout.setTag((Object) null);
        this.orderHeader = (RelativeLayout) bindings[2];
        this.orderHeaderTitle = (TextView) bindings[3];
        this.pay = (Button) bindings[20];
        this.priceLayout1 = (RelativeLayout) bindings[15];
        this.reject = (Button) bindings[19];
        this.serviceTime = (TextView) bindings[10];
        this.serviceTimeTitle = (TextView) bindings[6];
        this.serviceType = (TextView) bindings[9];
        this.serviceTypeTitle = (TextView) bindings[5];
        this.washerName = (TextView) bindings[18];
        this.washerProfileImage = (ImageView) bindings[17];
        // Records this binding on the root view so the library can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty flags to a single bit under the lock, then requests the rebind outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Ignores the id and value and returns true for any input.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is the only effect. No view is updated, so afterwards hasPendingBindings
     * reports false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static OrderCustomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderCustomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OrderCustomItemBinding) DataBindingUtil.inflate(inflater, R.layout.order_custom_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OrderCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderCustomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with no attach means the root gets no container layout parameters, and the
        // result still goes through bind's tag check.
        return bind(inflater.inflate(R.layout.order_custom_item, null, false), bindingComponent);
    }

    @NonNull
    public static OrderCustomItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderCustomItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null on an already bound root, makes the factory throw with the
        // tag it found.
        if ("layout/order_custom_item_0".equals(view.getTag())) {
            return new OrderCustomItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
