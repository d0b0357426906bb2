/*
 * Gives typed, direct references to the views of the fragment_map layout, so callers reach them as
 * fields instead of looking each one up by id. A static table assigns each view id a slot number.
 * The constructor asks mapBindings to walk the inflated tree once and fill an array of those
 * slots, then casts each slot into its field. Nothing here binds variables or observed fields, so
 * the dirty-flag methods only track whether a requested rebind has run, and executeBindings sets
 * no view values. Instances come from the static inflate and bind factories, which check the
 * root's layout tag before constructing.
 */
package com.zaldador.carwash.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zaldador.carwash.R;
import com.google.android.gms.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class FragmentMapBinding extends ViewDataBinding {
    /**
     * No included sub-layouts are mapped, so mapBindings receives null for them and every view
     * comes either from sViewsWithIds or from the root slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to the slot in the bindings array where mapBindings stores that view. The
     * static block below fills it once, before any constructor can run.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set (-1), so hasPendingBindings reports true from creation until
     * executeBindings clears it. Every read and write is made while holding this object's monitor.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each public view field below is final and assigned once in the constructor by casting its
     * slot. If the view in a slot has a class incompatible with the declared type, that cast
     * throws ClassCastException and construction fails.
     */
    @NonNull
    public final Switch addToFavorite;
    @NonNull
    public final AppCompatEditText address;
    @NonNull
    public final LinearLayout addressBox;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final TextView addressTitle;
    @NonNull
    public final TextView bigText;
    @NonNull
    public final ImageView carProfileImage;
    @NonNull
    public final RelativeLayout carTypeBig;
    @NonNull
    public final LinearLayout carTypeBox;
    @NonNull
    public final RelativeLayout carTypeHachback;
    @NonNull
    public final RelativeLayout carTypeSedan;
    @NonNull
    public final RelativeLayout carTypeVan;
    @NonNull
    public final LinearLayout chooseTimeBox;
    @NonNull
    public final RelativeLayout clickableArea;
    @NonNull
    public final RelativeLayout dayWheelPicker;
    @NonNull
    public final AppCompatEditText description;
    @NonNull
    public final TextView descriptionTitle;
    @NonNull
    public final TextView discountLabel;
    @NonNull
    public final RelativeLayout discountLayout;
    @NonNull
    public final View div1;
    @NonNull
    public final View div2;
    @NonNull
    public final View div3;
    @NonNull
    public final TextView finalPrice;
    @NonNull
    public final EditText giftEd;
    @NonNull
    public final TextView hachbackText;
    @NonNull
    public final RelativeLayout hourWheelPicker;
    @NonNull
    public final ImageView imageBig;
    @NonNull
    public final ImageView imageHachback;
    @NonNull
    public final ImageView imageSedan;
    @NonNull
    public final ImageView imageVan;
    @NonNull
    public final AppCompatRadioButton inPlacePayment;
    @NonNull
    public final TextView lastConfirmationAddress;
    @NonNull
    public final RelativeLayout lastConfirmationBox;
    @NonNull
    public final TextView lastConfirmationPrice;
    @NonNull
    public final RelativeLayout layout1;
    @NonNull
    public final TextView machineType;
    @NonNull
    public final TextView machineTypeTitle;
    @NonNull
    public final MapView map;
    @NonNull
    public final ImageView mapCenter;
    @NonNull
    public final ImageButton mapSearchButton;
    @NonNull
    public final ImageButton marker;
    @NonNull
    public final ImageView markerShadow;
    @NonNull
    public final TextView message;
    @NonNull
    public final RelativeLayout messageBox;
    @NonNull
    public final ImageButton myLocationButton;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final TextView numberTitle;
    @NonNull
    public final AppCompatRadioButton onlinePayment;
    @NonNull
    public final RelativeLayout orderStateBox;
    @NonNull
    public final RelativeLayout orderStateIndicatorOne;
    @NonNull
    public final RelativeLayout orderStateIndicatorThree;
    @NonNull
    public final RelativeLayout orderStateIndicatorTwo;
    @NonNull
    public final TextView orderStateMessage;
    @NonNull
    public final TextView orderStateMessageTitle;
    @NonNull
    public final TextView preAddress;
    @NonNull
    public final RelativeLayout preAddressBox;
    @NonNull
    public final ProgressBar preAddressProgress;
    @NonNull
    public final TextView preAddressTitle;
    @NonNull
    public final RelativeLayout priceLayout;
    @NonNull
    public final RelativeLayout priceLayout1;
    @NonNull
    public final RadioGroup radioGroupPayment;
    @NonNull
    public final TextView sedanText;
    @NonNull
    public final TextView serviceTime;
    @NonNull
    public final TextView serviceTimeTitle;
    @NonNull
    public final TextView serviceType;
    @NonNull
    public final TextView serviceTypeTitle;
    @NonNull
    public final LinearLayout servicesBox;
    @NonNull
    public final RecyclerView servicesRecycler;
    @NonNull
    public final LinearLayout slidingLayout;
    /**
     * Absent from sViewsWithIds because it is the root, which mapBindings places in slot 0.
     */
    @NonNull
    public final SlidingUpPanelLayout slidingUpLayout;
    @NonNull
    public final TextView timeCountdown;
    @NonNull
    public final AppCompatEditText unitNumber;
    @NonNull
    public final TextView vanText;
    @NonNull
    public final RelativeLayout view;
    @NonNull
    public final Button voucherCodeConfirmButton;
    @NonNull
    public final RelativeLayout wholeLayout;

    static {
        // Slots run from 1 to 75 with no gaps or repeats, and slot 0 is kept for the root, which
        // is why the constructor asks mapBindings for 76 entries. Adding a view means changing its
        // slot here, the array size and the matching cast in the constructor together, or a field
        // reads the wrong view or null.
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.clickable_area, 2);
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.map_center, 4);
        sViewsWithIds.put(R.id.marker_shadow, 5);
        sViewsWithIds.put(R.id.marker, 6);
        sViewsWithIds.put(R.id.map_search_button, 7);
        sViewsWithIds.put(R.id.my_location_button, 8);
        sViewsWithIds.put(R.id.order_state_box, 9);
        sViewsWithIds.put(R.id.order_state_message_title, 10);
        sViewsWithIds.put(R.id.order_state_message, 11);
        sViewsWithIds.put(R.id.car_profile_image, 12);
        sViewsWithIds.put(R.id.order_state_indicator_one, 13);
        sViewsWithIds.put(R.id.order_state_indicator_two, 14);
        sViewsWithIds.put(R.id.order_state_indicator_three, 15);
        sViewsWithIds.put(R.id.message_box, 16);
        sViewsWithIds.put(R.id.message, 17);
        sViewsWithIds.put(R.id.wholeLayout, 18);
        sViewsWithIds.put(R.id.next_button, 19);
        sViewsWithIds.put(R.id.sliding_layout, 20);
        sViewsWithIds.put(R.id.pre_address_box, 21);
        sViewsWithIds.put(R.id.pre_address_progress, 22);
        sViewsWithIds.put(R.id.pre_address_title, 23);
        sViewsWithIds.put(R.id.pre_address, 24);
        sViewsWithIds.put(R.id.address_box, 25);
        sViewsWithIds.put(R.id.address_title, 26);
        sViewsWithIds.put(R.id.address, 27);
        sViewsWithIds.put(R.id.unitNumber, 28);
        sViewsWithIds.put(R.id.description_title, 29);
        sViewsWithIds.put(R.id.description, 30);
        sViewsWithIds.put(R.id.number_title, 31);
        sViewsWithIds.put(R.id.add_to_favorite, 32);
        sViewsWithIds.put(R.id.car_type_box, 33);
        sViewsWithIds.put(R.id.car_type_hachback, 34);
        sViewsWithIds.put(R.id.div1, 35);
        sViewsWithIds.put(R.id.image_hachback, 36);
        sViewsWithIds.put(R.id.hachback_text, 37);
        sViewsWithIds.put(R.id.car_type_sedan, 38);
        sViewsWithIds.put(R.id.image_sedan, 39);
        sViewsWithIds.put(R.id.sedan_text, 40);
        sViewsWithIds.put(R.id.car_type_big, 41);
        sViewsWithIds.put(R.id.div2, 42);
        sViewsWithIds.put(R.id.div3, 43);
        sViewsWithIds.put(R.id.image_big, 44);
        sViewsWithIds.put(R.id.big_text, 45);
        sViewsWithIds.put(R.id.car_type_van, 46);
        sViewsWithIds.put(R.id.image_van, 47);
        sViewsWithIds.put(R.id.van_text, 48);
        sViewsWithIds.put(R.id.choose_time_box, 49);
        sViewsWithIds.put(R.id.hour_wheel_picker, 50);
        sViewsWithIds.put(R.id.day_wheel_picker, 51);
        sViewsWithIds.put(R.id.services_box, 52);
        sViewsWithIds.put(R.id.services_recycler, 53);
        sViewsWithIds.put(R.id.last_confirmation_box, 54);
        sViewsWithIds.put(R.id.machine_type_title, 55);
        sViewsWithIds.put(R.id.service_type_title, 56);
        sViewsWithIds.put(R.id.service_time_title, 57);
        sViewsWithIds.put(R.id.addressLabel, 58);
        sViewsWithIds.put(R.id.machine_type, 59);
        sViewsWithIds.put(R.id.service_type, 60);
        sViewsWithIds.put(R.id.service_time, 61);
        sViewsWithIds.put(R.id.last_confirmation_address, 62);
        sViewsWithIds.put(R.id.last_confirmation_price, 63);
        sViewsWithIds.put(R.id.voucher_code_confirm_button, 64);
        sViewsWithIds.put(R.id.gift_ed, 65);
        sViewsWithIds.put(R.id.discountLayout, 66);
        sViewsWithIds.put(R.id.discountـlabel, 67);
        sViewsWithIds.put(R.id.priceLayout1, 68);
        sViewsWithIds.put(R.id.final_price, 69);
        sViewsWithIds.put(R.id.layout1, 70);
        sViewsWithIds.put(R.id.radioGroupPayment, 71);
        sViewsWithIds.put(R.id.online_payment, 72);
        sViewsWithIds.put(R.id.in_place_payment, 73);
        sViewsWithIds.put(R.id.priceLayout, 74);
        sViewsWithIds.put(R.id.time_countdown, 75);
    }

    /**
     * Passes 0 to the superclass as the number of observed local fields, which matches
     * onFieldChange handling none.
     */
    public FragmentMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree under root once and returns 76 slots, each holding the view whose id
        // sViewsWithIds maps to that slot. For example, R.id.map maps to 3, so the map field reads
        // bindings[3], and the root lands in bindings[0].
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds);
        this.addToFavorite = (Switch) bindings[32];
        this.address = (AppCompatEditText) bindings[27];
        this.addressBox = (LinearLayout) bindings[25];
        this.addressLabel = (TextView) bindings[58];
        this.addressTitle = (TextView) bindings[26];
        this.bigText = (TextView) bindings[45];
        this.carProfileImage = (ImageView) bindings[12];
        this.carTypeBig = (RelativeLayout) bindings[41];
        this.carTypeBox = (LinearLayout) bindings[33];
        this.carTypeHachback = (RelativeLayout) bindings[34];
        this.carTypeSedan = (RelativeLayout) bindings[38];
        this.carTypeVan = (RelativeLayout) bindings[46];
        this.chooseTimeBox = (LinearLayout) bindings[49];
        this.clickableArea = (RelativeLayout) bindings[2];
        this.dayWheelPicker = (RelativeLayout) bindings[51];
        this.description = (AppCompatEditText) bindings[30];
        this.descriptionTitle = (TextView) bindings[29];
        this.discountLabel = (TextView) bindings[67];
        this.discountLayout = (RelativeLayout) bindings[66];
        this.div1 = (View) bindings[35];
        this.div2 = (View) bindings[42];
        this.div3 = (View) bindings[43];
        this.finalPrice = (TextView) bindings[69];
        this.giftEd = (EditText) bindings[65];
        this.hachbackText = (TextView) bindings[37];
        this.hourWheelPicker = (RelativeLayout) bindings[50];
        this.imageBig = (ImageView) bindings[44];
        this.imageHachback = (ImageView) bindings[36];
        this.imageSedan = (ImageView) bindings[39];
        this.imageVan = (ImageView) bindings[47];
        this.inPlacePayment = (AppCompatRadioButton) bindings[73];
        this.lastConfirmationAddress = (TextView) bindings[62];
        this.lastConfirmationBox = (RelativeLayout) bindings[54];
        this.lastConfirmationPrice = (TextView) bindings[63];
        this.layout1 = (RelativeLayout) bindings[70];
        this.machineType = (TextView) bindings[59];
        this.machineTypeTitle = (TextView) bindings[55];
        this.map = (MapView) bindings[3];
        this.mapCenter = (ImageView) bindings[4];
        this.mapSearchButton = (ImageButton) bindings[7];
        this.marker = (ImageButton) bindings[6];
        this.markerShadow = (ImageView) bindings[5];
        this.message = (TextView) bindings[17];
        this.messageBox = (RelativeLayout) bindings[16];
        this.myLocationButton = (ImageButton) bindings[8];
        this.nextButton = (Button) bindings[19];
        this.numberTitle = (TextView) bindings[31];
        this.onlinePayment = (AppCompatRadioButton) bindings[72];
        this.orderStateBox = (RelativeLayout) bindings[9];
        this.orderStateIndicatorOne = (RelativeLayout) bindings[13];
        this.orderStateIndicatorThree = (RelativeLayout) bindings[15];
        this.orderStateIndicatorTwo = (RelativeLayout) bindings[14];
        this.orderStateMessage = (TextView) bindings[11];
        this.orderStateMessageTitle = (TextView) bindings[10];
        this.preAddress = (TextView) bindings[24];
        this.preAddressBox = (RelativeLayout) bindings[21];
        this.preAddressProgress = (ProgressBar) bindings[22];
        this.preAddressTitle = (TextView) bindings[23];
        this.priceLayout = (RelativeLayout) bindings[74];
        this.priceLayout1 = (RelativeLayout) bindings[68];
        this.radioGroupPayment = (RadioGroup) bindings[71];
        this.sedanText = (TextView) bindings[40];
        this.serviceTime = (TextView) bindings[61];
        this.serviceTimeTitle = (TextView) bindings[57];
        this.serviceType = (TextView) bindings[60];
        this.serviceTypeTitle = (TextView) bindings[56];
        this.servicesBox = (LinearLayout) bindings[52];
        this.servicesRecycler = (RecyclerView) bindings[53];
        this.slidingLayout = (LinearLayout) bindings[20];
        this.slidingUpLayout = (SlidingUpPanelLayout) bindings[0];
        // Clears the layout tag that bind checked. After this, calling bind again on the same root
        // finds a null tag and throws, so a given root yields one binding through the factories.
        this.slidingUpLayout.setTag((Object) null);
        this.timeCountdown = (TextView) bindings[75];
        this.unitNumber = (AppCompatEditText) bindings[28];
        this.vanText = (TextView) bindings[48];
        this.view = (RelativeLayout) bindings[1];
        this.voucherCodeConfirmButton = (Button) bindings[64];
        this.wholeLayout = (RelativeLayout) bindings[18];
        // Records this binding on the root view so the data binding library can find it again from
        // the view.
        setRootTag(root);
        // A new instance starts dirty and with a rebind requested, even though executeBindings has
        // no values to apply.
        invalidateAll();
    }

    /**
     * Resets the dirty flags to a single set bit under the lock, then requests the rebind after
     * the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, from construction or invalidateAll until
     * executeBindings runs.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores nothing and returns true for any id and value passed in.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are registered, so a change callback is never acted on, and false means
     * no rebind follows from it.
     */
    protected boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty flags under the lock. No view values are set, so a pending rebind
     * only ends with hasPendingBindings returning false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Uses the library's default binding component. With attachToRoot true, the inflated tree is
     * added to root.
     */
    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates R.layout.fragment_map using root for layout parameters
        // and returns the binding the library builds for it, cast to this type.
        return (FragmentMapBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_map, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and the default binding component.
     */
    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, so the root gets no layout parameters from a
        // container. The view is then routed through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.fragment_map, null, false), bindingComponent);
    }

    /**
     * Same as the two-argument bind, with the library's default component.
     */
    @NonNull
    public static FragmentMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs is rejected. This includes a view from another layout and a
        // root that was already bound, whose tag the constructor cleared. The message shows the
        // tag that was found, for example null.
        if ("layout/fragment_map_0".equals(view.getTag())) {
            return new FragmentMapBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
