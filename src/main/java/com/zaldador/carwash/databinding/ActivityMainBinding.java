/*
 * Gives typed access to the main screen's views: the drawer, its profile, orders, call and log-out
 * entries, the toolbar buttons, the version text and the container frame. Unlike the other
 * bindings, the root here is a DrawerLayout exposed as a public field. bind or inflate checks the
 * root's layout tag, and the constructor fills every field in one mapBindings pass. Since the
 * layout has no variables or expressions, the dirty-flag cycle only sets and clears one bit.
 */
package com.zaldador.carwash.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldador.carwash.R;

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The values are slot indexes in the mapBindings array. Slot 0 is the drawer root, so ids
        // start at 1.
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.ic_back_button, 2);
        sViewsWithIds.put(R.id.ic_menu_button, 3);
        sViewsWithIds.put(R.id.drawer_profile_image, 4);
        sViewsWithIds.put(R.id.drawer_profile_name, 5);
        sViewsWithIds.put(R.id.drawer_my_orders_holder, 6);
        sViewsWithIds.put(R.id.drawer_profile_holder, 7);
        sViewsWithIds.put(R.id.drawer_call_us_holder, 8);
        sViewsWithIds.put(R.id.log_out, 9);
        sViewsWithIds.put(R.id.version_name, 10);
    }

    @NonNull
    public final LinearLayout drawerCallUsHolder;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final LinearLayout drawerMyOrdersHolder;
    @NonNull
    public final LinearLayout drawerProfileHolder;
    @NonNull
    public final ImageView drawerProfileImage;
    @NonNull
    public final TextView drawerProfileName;
    @NonNull
    public final ImageButton icBackButton;
    @NonNull
    public final ImageButton icMenuButton;
    @NonNull
    public final LinearLayout logOut;
    @NonNull
    public final FrameLayout mainContainer;
    @NonNull
    public final TextView versionName;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root plus the ten ids above. Each cast below must match that view's
        // type in the layout, or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.drawerCallUsHolder = (LinearLayout) bindings[8];
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Removes the layout tag from the root after mapping, so bind on this view will throw from
        // now on.
        this.drawerLayout.setTag(null);
        this.drawerMyOrdersHolder = (LinearLayout) bindings[6];
        this.drawerProfileHolder = (LinearLayout) bindings[7];
        this.drawerProfileImage = (ImageView) bindings[4];
        this.drawerProfileName = (TextView) bindings[5];
        this.icBackButton = (ImageButton) bindings[2];
        this.icMenuButton = (ImageButton) bindings[3];
        this.logOut = (LinearLayout) bindings[9];
        this.mainContainer = (FrameLayout) bindings[1];
        this.versionName = (TextView) bindings[10];
        // Stores this binding on the root before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any earlier value, including the all-ones start, is replaced by the single bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings runs and zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and ignored, as the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock means a concurrent invalidateAll is
        // not lost. The body then has nothing to bind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil does the inflating and may attach the view to that
        // parent.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, layout params from a parent are not applied; bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag identifies this layout's root; a view from another layout, or one already bound,
        // throws here.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
