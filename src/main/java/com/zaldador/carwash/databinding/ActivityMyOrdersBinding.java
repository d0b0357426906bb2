/*
 * Gives typed access to the orders screen: the back button, the order list, the empty-state text
 * and the start button. A root view tag check in bind gates construction. The constructor then
 * fills the fields from one mapBindings pass, stores this binding on the root and marks it dirty.
 * The layout has no variables, so executeBindings only resets the dirty flag.
 */
package com.zaldador.carwash.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldador.carwash.R;

public class ActivityMyOrdersBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot indexes in the mapped array; 0 is reserved for the root.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.order_recycler, 2);
        sViewsWithIds.put(R.id.no_order, 3);
        sViewsWithIds.put(R.id.start_order, 4);
    }

    @NonNull
    public final ImageButton backButton;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView noOrder;
    @NonNull
    public final RecyclerView orderRecycler;
    @NonNull
    public final Button startOrder;

    public ActivityMyOrdersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backButton = (ImageButton) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has read it; bind on this view would now fail.
        this.mboundView0.setTag(null);
        this.noOrder = (TextView) bindings[3];
        this.orderRecycler = (RecyclerView) bindings[2];
        this.startOrder = (Button) bindings[4];
        // Attaches this binding to the root, then schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Resets the flags to the one bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero flags mean a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed; returning false never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock keeps hasPendingBindings consistent; there is nothing
        // to apply afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            }

    @NonNull
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMyOrdersBinding>inflate(inflater, R.layout.activity_my_orders, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation routed through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.activity_my_orders, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyOrdersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyOrdersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including a view already
        // bound.
        if (!"layout/activity_my_orders_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyOrdersBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
