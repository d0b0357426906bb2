/*
 * Holds typed references to the nine id-bearing views of the service_custom_item layout plus its
 * root, so callers reach them without findViewById. bind() checks the root's layout tag and then
 * calls the constructor, which walks the view tree once through mapBindings and copies each slot
 * of the resulting array into a field. The layout declares no variables, so the dirty-flag cycle
 * only toggles state: invalidateAll sets a bit and executeBindings clears it, and neither writes
 * anything to the views.
 */
package com.zaldador.carwash.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldador.carwash.R;

public class ServiceCustomItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root view, which is
     * why ten slots are requested for nine entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.service_sign_button, 2);
        sViewsWithIds.put(R.id.service_name, 3);
        sViewsWithIds.put(R.id.service_sub_info, 4);
        sViewsWithIds.put(R.id.service_duration, 5);
        sViewsWithIds.put(R.id.service_more_info, 6);
        sViewsWithIds.put(R.id.ic_layout, 7);
        sViewsWithIds.put(R.id.service_image, 8);
        sViewsWithIds.put(R.id.price, 9);
    }
    // views
    @NonNull
    public final RelativeLayout icLayout;
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView serviceDuration;
    @NonNull
    public final ImageView serviceImage;
    @NonNull
    public final TextView serviceMoreInfo;
    @NonNull
    public final TextView serviceName;
    @NonNull
    public final ImageButton serviceSignButton;
    @NonNull
    public final TextView serviceSubInfo;
    @NonNull
    private final RelativeLayout mboundView0;

    public ServiceCustomItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings places every mapped view at its index; the casts below depend on the
        // layout's view types matching these fields, and a mismatch throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.icLayout = (RelativeLayout) bindings[7];
        this.mainLayout = (RelativeLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root that bind() matched against.
        this.mboundView0.setTag(null);
        this.price = (TextView) bindings[9];
        this.serviceDuration = (TextView) bindings[5];
        this.serviceImage = (ImageView) bindings[8];
        this.serviceMoreInfo = (TextView) bindings[6];
        this.serviceName = (TextView) bindings[3];
        this.serviceSignButton = (ImageButton) bindings[2];
        this.serviceSubInfo = (TextView) bindings[4];
        setRootTag(root);
        // Sets a single dirty bit and schedules a rebind, replacing the all-ones starting value of
        // mDirtyFlags because field initializers run before this constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and reset under the same lock in executeBindings, so this write
        // cannot interleave with a rebind in progress.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings has reset the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so the argument is ignored and true is returned for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }



    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags as one step under the lock; nothing follows because there are
        // no expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ServiceCustomItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServiceCustomItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and, when attachToRoot is true, adds it to root.
        return android.databinding.DataBindingUtil.<ServiceCustomItemBinding>inflate(inflater, com.zaldador.carwash.R.layout.service_custom_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ServiceCustomItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServiceCustomItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied,
        // then leaves the tag check to bind.
        return bind(inflater.inflate(com.zaldador.carwash.R.layout.service_custom_item, null, false), bindingComponent);
    }

    @NonNull
    public static ServiceCustomItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServiceCustomItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag, or one from a different layout, fails this equals test, and the exception
        // message shows the tag that was found.
        if (!"layout/service_custom_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ServiceCustomItemBinding(bindingComponent, view);
    }
}
