/*
 * Binds the activity_service_more_info layout to typed fields for its toolbar, title, duration
 * texts, descriptions and image. mapBindings walks the root once and fills a nine-slot array,
 * using the static id table to place each view; the constructor casts the slots into the final
 * fields. Every factory ends in the constructor after bind confirms the root's layout tag. With no
 * variables, the dirty flag only records that a rebind is pending.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldador.carwash.R;

public class ActivityServiceMoreInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are the array indexes read in the constructor; index 0 is kept for the root, so
        // numbering starts at 1.
        sViewsWithIds.put(R.id.service_more_info_toolbar, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.activity_title, 3);
        sViewsWithIds.put(R.id.service_short_description, 4);
        sViewsWithIds.put(R.id.time_image, 5);
        sViewsWithIds.put(R.id.service_duration_text1, 6);
        sViewsWithIds.put(R.id.service_duration_text, 7);
        sViewsWithIds.put(R.id.service_long_description, 8);
    }

    @NonNull
    public final TextView activityTitle;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView serviceDurationText;
    @NonNull
    public final TextView serviceDurationText1;
    @NonNull
    public final TextView serviceLongDescription;
    @NonNull
    public final RelativeLayout serviceMoreInfoToolbar;
    @NonNull
    public final TextView serviceShortDescription;
    @NonNull
    public final ImageView timeImage;

    public ActivityServiceMoreInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activityTitle = (TextView) bindings[3];
        this.backButton = (ImageButton) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag that bind verified; setRootTag below stores this binding on the
        // root instead.
        this.mboundView0.setTag(null);
        this.serviceDurationText = (TextView) bindings[7];
        // serviceDurationText1 reads slot 6 and serviceDurationText slot 7, matching the table
        // rather than field order.
        this.serviceDurationText1 = (TextView) bindings[6];
        this.serviceLongDescription = (TextView) bindings[8];
        this.serviceMoreInfoToolbar = (RelativeLayout) bindings[1];
        this.serviceShortDescription = (TextView) bindings[4];
        this.timeImage = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the all-ones initial value with one bit, enough when no expressions
                // exist.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flag together means a rebind requested after this point is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            }

    @NonNull
    public static ActivityServiceMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityServiceMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityServiceMoreInfoBinding>inflate(inflater, R.layout.activity_service_more_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityServiceMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityServiceMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is inflated detached and then checked by bind.
        return bind(inflater.inflate(R.layout.activity_service_more_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityServiceMoreInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityServiceMoreInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly layout/activity_service_more_info_0 passes; a null tag
        // also throws.
        if (!"layout/activity_service_more_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityServiceMoreInfoBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
