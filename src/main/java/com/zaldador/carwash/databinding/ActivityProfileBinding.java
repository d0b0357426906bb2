/*
 * Binds the activity_profile layout to typed fields, one per view that has an id, looked up once
 * when the binding is created. The static table maps each view id to a slot in the array
 * mapBindings fills, and the constructor casts each slot into its field. The bind and inflate
 * factories all funnel into the constructor, which runs only once the root carries the layout's
 * tag. No binding variables or expressions exist, so the dirty-flag methods only track whether a
 * rebind was requested.
 */
package com.zaldador.carwash.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldador.carwash.R;

public class ActivityProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers 1 to 17 are the indexes the constructor reads back; slot 0 is the root
        // view, which has no entry here. Changing a number without the matching cast breaks the
        // field mapping.
        sViewsWithIds.put(R.id.profile_toolbar, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.activity_title, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.profile_image, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.birth_date, 7);
        sViewsWithIds.put(R.id.email, 8);
        sViewsWithIds.put(R.id.edit_button, 9);
        sViewsWithIds.put(R.id.change_pass_button, 10);
        sViewsWithIds.put(R.id.choose_profile_picture, 11);
        sViewsWithIds.put(R.id.wheel_picker_box, 12);
        sViewsWithIds.put(R.id.wheel_picker_title, 13);
        sViewsWithIds.put(R.id.wheel_picker_confirm_button, 14);
        sViewsWithIds.put(R.id.wheel_picker_container_one, 15);
        sViewsWithIds.put(R.id.wheel_picker_container_two, 16);
        sViewsWithIds.put(R.id.wheel_picker_container_three, 17);
    }

    @NonNull
    public final TextView activityTitle;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final EditText birthDate;
    @NonNull
    public final Button changePassButton;
    @NonNull
    public final FloatingActionButton chooseProfilePicture;
    @NonNull
    public final Button editButton;
    @NonNull
    public final EditText email;
    @NonNull
    public final AppBarLayout header;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final EditText name;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final RelativeLayout profileToolbar;
    @NonNull
    public final LinearLayout wheelPickerBox;
    @NonNull
    public final Button wheelPickerConfirmButton;
    @NonNull
    public final RelativeLayout wheelPickerContainerOne;
    @NonNull
    public final RelativeLayout wheelPickerContainerThree;
    @NonNull
    public final RelativeLayout wheelPickerContainerTwo;
    @NonNull
    public final TextView wheelPickerTitle;

    public ActivityProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 is the array size: the root plus 17 id-mapped views; views whose ids are not in the
        // table are not kept.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.activityTitle = (TextView) bindings[3];
        this.backButton = (ImageButton) bindings[2];
        this.birthDate = (EditText) bindings[7];
        this.changePassButton = (Button) bindings[10];
        this.chooseProfilePicture = (FloatingActionButton) bindings[11];
        this.editButton = (Button) bindings[9];
        this.email = (EditText) bindings[8];
        this.header = (AppBarLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag, which bind checked; setRootTag then records this binding
        // on the root.
        this.mboundView0.setTag(null);
        this.name = (EditText) bindings[6];
        this.profileImage = (ImageView) bindings[5];
        this.profileToolbar = (RelativeLayout) bindings[1];
        this.wheelPickerBox = (LinearLayout) bindings[12];
        this.wheelPickerConfirmButton = (Button) bindings[14];
        this.wheelPickerContainerOne = (RelativeLayout) bindings[15];
        this.wheelPickerContainerThree = (RelativeLayout) bindings[17];
        this.wheelPickerContainerTwo = (RelativeLayout) bindings[16];
        this.wheelPickerTitle = (TextView) bindings[13];
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One bit is enough because there are no variables to flag separately.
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
        // Reads and clears the flag under the lock; with no expressions nothing else needs
        // updating.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, attaching to root only when attachToRoot
        // is true.
        return DataBindingUtil.<ActivityProfileBinding>inflate(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root gets no parent layout params and stays detached; it
        // then passes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_profile, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout; a view from activity_service_more_info,
        // for example, fails and the message shows its actual tag.
        if (!"layout/activity_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfileBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
