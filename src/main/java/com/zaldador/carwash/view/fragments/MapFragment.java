/*
 * Runs a map-based car-wash booking flow as a step machine whose current step is kept in
 * MainActivity.CurrentState. The user pins a spot under the fixed centre marker, completes the
 * address, then picks a car type, a service and a time slot, books the order, and confirms it with
 * a payment method and an optional coupon. _HandleNext and _HandleBack move between steps, and
 * _HandleUIState redraws the sliding panel for the new step. The chosen values sit in fields that
 * the Volley request builders read when they send. Orders, services, car types and update notices
 * come from local tables, and the confirmed order is saved there. Payment either opens a web page
 * or starts a payment activity whose result is then checked with the server.
 */
package com.zaldador.carwash.view.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zaldador.carwash.R;
import com.zaldador.carwash.adapters.ServiceRecycler;
import com.zaldador.carwash.api.ClientCallResult;
import com.zaldador.carwash.api.ClientCallbackApp;
import com.zaldador.carwash.api.ServiceInterfaceApp;
import com.zaldador.carwash.application.ActionListener;
import com.zaldador.carwash.application.AppConstants;
import com.zaldador.carwash.application.AppInitialization;
import com.zaldador.carwash.application.Constant;
import com.zaldador.carwash.application.MapUiStates;
import com.zaldador.carwash.databinding.FragmentMapBinding;
import com.zaldador.carwash.model.CarType;
import com.zaldador.carwash.model.Orders;
import com.zaldador.carwash.model.Service;
import com.zaldador.carwash.model.ServiceType;
import com.zaldador.carwash.model.Updates;
import com.zaldador.carwash.models.Result;
import com.zaldador.carwash.models.ReverseGeocoding_Return;
import com.zaldador.carwash.utils.DialogMaker;
import com.zaldador.carwash.utils.GetPersianDate;
import com.zaldador.carwash.utils.HideKeyboard;
import com.zaldador.carwash.utils.Utils;
import com.zaldador.carwash.view.activities.MainActivity;
import com.zaldador.carwash.view.activities.MyOrdersActivity;
import com.zaldador.carwash.view.activities.ServiceMoreInfoActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ir.pec.mpl.pecpayment.view.PaymentInitiator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapFragment extends Fragment implements ServiceRecycler.ItemClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MainActivity.OnBackPressed, SearchFragment.SearchResultInterface {

    /**
     * Request code for the app-settings screen opened from permissionRequest. onActivityResult
     * switches on the result code, not on this request code.
     */
    private final int REQUEST_PERMISSION_SETTING = 101;
    /**
     * Request code for the runtime permission prompt. onRequestPermissionsResult acts only on
     * results that carry this code.
     */
    private final int PERMISSION_CALLBACK_CONSTANT = 100;
    /**
     * Only fine location is requested here, but every later permission check also accepts coarse
     * location.
     */
    private String[] permissionsRequired = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Becomes true after checkCoupon gets a positive server answer. sendConfirm then sends
     * whatever the coupon field holds at that moment as coupon_token.
     */
    private boolean CouponIsValid = false;
    Context context;
    FragmentMapBinding mBinding;
    /**
     * mainPrice keeps the undiscounted price of the chosen service, and coupons are always
     * computed from it. price is the amount shown as final, and it is replaced by the discounted
     * amount after a valid coupon.
     */
    int price = 0, mainPrice;
    int finalPrice;
    /**
     * Set to 0 when the online radio button is checked and to 2 for any other choice. Only 0 makes
     * the ConfirmOrder step call OnlinePay.
     */
    private int payMethode = 0;
    /**
     * Order id taken from the payment response when the PaymentInitiator route is used.
     */
    private int paymentOrderId;
    /**
     * Preferences file "permissionStatus", keyed by permission name, recording whether that
     * permission has been requested before.
     */
    private SharedPreferences permissionStatus;
    /**
     * day holds a yyyy-MM-dd date and time holds HH:00:00. bookOrder joins them with a space for
     * start_time and end_time.
     */
    private String day, time;
    private String address;
    /**
     * Boxed so that null means no car type has been picked yet. The ChooseCarType step refuses to
     * advance until a tile click sets it to a value from 1 to 4.
     */
    private Integer CarTypeId;
    private String addressDescription;
    private String orderDescription;
    private int serviceId;
    private ArrayList<Service> services;
    /**
     * Map coordinates of the screen centre at the moment the marker was tapped. They are sent with
     * the booking.
     */
    private double lat, lon;
    /**
     * Server id of the confirmed order, set by sendConfirm. OnlinePay, paymentResult and
     * showResult(int) all read it.
     */
    private int orderId;
    private String title;
    /**
     * Human-readable day and hour of the chosen slot, shown on the final confirmation panel.
     */
    String dayLabel;
    String timeLabel;
    private CountDownTimer countDownTimer;
    /**
     * Payment result parsed in paymentResult. That request's getParams reads it when Volley builds
     * the body.
     */
    JSONObject jsonObject;
    private ServiceRecycler serviceRecycler;
    View rootView;
    LatLng currentLocation;
    GoogleMap map;
    GoogleApiClient googleApiClient;
    /**
     * Kept so that onDestroy can remove the continuous updates started in onConnected.
     */
    private LocationListener locationListener;

    /**
     * These four views are bound by ButterKnife in onCreateView. The coupon code and discount
     * views are the same views that mBinding also reaches.
     */
    @BindView(R.id.gift_ed)
    EditText gift_field;

    @BindView(R.id.discountـlabel)
    TextView discountLabel;
    @BindView(R.id.final_price)
    TextView finalPriceLabel;
    @BindView(R.id.discountLayout)
    RelativeLayout discountLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup order: context and views first, then the permission check and update notice, then
        // any pending payment result, and only then the map and pickers.
        context = inflater.getContext();
        rootView = inflater.inflate(R.layout.fragment_map, container, false);
        mBinding = FragmentMapBinding.bind(rootView);
        permissionStatus = getActivity().getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);
        ButterKnife.bind(this, rootView);
        permissionRequest();
        showUpdateDialog();

        // A stored orderId means a payment outcome is waiting to be shown. ShowPurchaseResult
        // removes the key afterwards, so the outcome is shown only once.
        if (getActivity().getSharedPreferences("carWash", Context.MODE_PRIVATE).contains("orderId")) {

            ShowPurchaseResult(getActivity().getSharedPreferences("carWash", Context.MODE_PRIVATE).getBoolean("isPurchaseSuccess", false));

        }
        _Initialize(savedInstanceState);
        return rootView;
    }

    private void ShowPurchaseResult(Boolean result) {

        // Follows the stored order to its service and then to the service type to get the title.
        // Each find must return at least one row, because get(0) throws on an empty list.
        Orders orders = Orders.find(Orders.class, "order_id = ?", getActivity().getSharedPreferences("carWash", Context.MODE_PRIVATE).getString("orderId", "")).get(0);
        Service services = Service.find(Service.class, "service_id = ?", String.valueOf(orders.serviceId)).get(0);
        ServiceType serviceType = ServiceType.find(ServiceType.class, "service_type_id = ?", String.valueOf(services.serviceTypeId)).get(0);

        final Dialog sendPayDialog = new Dialog(getActivity());
        sendPayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendPayDialog.setContentView(R.layout.message_dialog_action);
        sendPayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sendPayDialog.setCancelable(false);
        TextView btnConfirm = (TextView) sendPayDialog.findViewById(R.id.btnDone);
        TextView message_tx = (TextView) sendPayDialog.findViewById(R.id.txtMessage);
        TextView cancel_btn = (TextView) sendPayDialog.findViewById(R.id.btnCancel);

        // INVISIBLE keeps the confirm button's space but hides it. The relabelled cancel button is
        // then the only way to close this non-cancelable dialog.
        btnConfirm.setVisibility(View.INVISIBLE);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPayDialog.dismiss();
            }
        });

        cancel_btn.setText("باشه");

        // The result flag, read from the isPurchaseSuccess preference, only chooses between the
        // success and failure text.
        if (result) {
            message_tx.setText(" هزینه سرویس " + " " + serviceType.title + " شما با موفقیت پرداخت شد! ");
        } else {
            message_tx.setText(" هزینه سرویس " + " " + serviceType.title + " شما پرداخت نشد! ");
        }

        sendPayDialog.show();
        // Removing orderId stops the dialog from reappearing on the next onCreateView.
        // isPurchaseSuccess is left in place.
        getActivity().getSharedPreferences("carWash", Context.MODE_PRIVATE).edit().remove("orderId").apply();
    }

    private void _Initialize(Bundle savedInstanceState) {

        ((MainActivity) getActivity()).setBackClickListenerForMap(this);

        // The client connects asynchronously. onConnected starts location tracking once the
        // connection is ready, and the myLocationButton handler reuses the same client.
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        googleApiClient.connect();

        // A MapView needs its host lifecycle forwarded: onCreate here, and onResume, onPause and
        // onDestroy further down. getMapAsync later delivers onMapReady.
        mBinding.map.onCreate(savedInstanceState);
        mBinding.map.getMapAsync(MapFragment.this);
        mBinding.slidingUpLayout.setShadowHeight(0);
        mBinding.slidingUpLayout.setBackgroundColor(Color.TRANSPARENT);
        // With touch disabled, the panel moves only when _HandleUIState sets its state.
        mBinding.slidingUpLayout.setTouchEnabled(false);
        mBinding.slidingUpLayout.setDragView(mBinding.slidingLayout);
        mBinding.slidingUpLayout.setCoveredFadeColor(Color.TRANSPARENT);
        mBinding.slidingUpLayout.getPanelState();
        mBinding.orderStateBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MyOrdersActivity.class));
            }
        });
        // InitializeTimePicker also sets the default day and time, so both have values even if the
        // user never scrolls the wheels.
        showLastOrder();
        InitializeTimePicker();
    }

    /**
     * Builds one styled wheel. The text size is 20 scaled pixels converted to real pixels, so a
     * scaledDensity of 3 gives 60 px. Three rows are visible and the wheel does not wrap. Each
     * call also marks the fragment as visible and its menu as shown.
     */
    private WheelPicker _MakeWheelPickerObject() {
        WheelPicker wheelPicker = new WheelPicker(context);
        wheelPicker.setCyclic(false);
        wheelPicker.setSelectedItemPosition(0);
        wheelPicker.setSelectedItemTextColor(getResources().getColor(R.color.colorBlue));
        wheelPicker.setTypeface(Typeface.createFromAsset(context.getAssets(), "iran_yekan_farsi_number.ttf"));
        wheelPicker.setBackgroundColor(Color.WHITE);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        wheelPicker.setItemTextSize((int) (20 * dm.scaledDensity));
        wheelPicker.setCurved(false);
        wheelPicker.setVisibleItemCount(3);
        wheelPicker.setItemTextColor(Color.GRAY);
        wheelPicker.setCurtainColor(Color.BLACK);
        setUserVisibleHint(true);
        setMenuVisibility(true);
        return wheelPicker;
    }

    private void InitializeTimePicker() {

        Calendar calendar = Calendar.getInstance();
        final ArrayList<String> daysList = new ArrayList<>();
        final ArrayList<String> daysList_milady = new ArrayList<>();
        // The English locale keeps the digits ASCII whatever the device locale is, which matters
        // because this string goes to the server.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        GetPersianDate persianDate = new GetPersianDate();
        // From 23:00 no hour is left today: the days start from tomorrow, with its hours from 08:00
        final boolean noHourLeftToday = calendar.get(Calendar.HOUR_OF_DAY) == 23;
        if (noHourLeftToday)
            calendar.add(Calendar.DAY_OF_YEAR, 1);

        // Seven entries. The first pass does not add a day, so entry 0 is today, or tomorrow when
        // the hour is 23.
        for (int i = 1; i < 8; i++) {

            if (i != 1)
                calendar.add(Calendar.DAY_OF_YEAR, 1);

            // Calendar.MONTH is zero-based, hence the +1 before handing the date to
            // GetPersianDate.
            daysList.add(persianDate.getDay(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)) +
                    " - " +
                    persianDate.getDayMonth(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH)));

            // A parallel list: the same index gives the displayed label and the date sent to the
            // server.
            daysList_milady.add(format.format(calendar.getTime()));
        }

        final ArrayList<String> timeList = new ArrayList<>();
        Calendar now = Calendar.getInstance();

        // At 14:30 the hours run from 15:00 to 23:00, which is nine entries. At 07:10, at any time
        // in hour 8, or from 23:00 on, the full 08:00 to 23:00 range is used, which is sixteen
        // entries.
        if (!noHourLeftToday && now.getTime().getHours() > 8) {

            for (int i = now.getTime().getHours() + 1; i < 24; i++) {
                // Pads one-digit hours, so 8 becomes "08:00".
                if (String.valueOf(i).length() == 1)
                    timeList.add("0" + i + ":00");
                else
                    timeList.add(i + ":00");
            }
        } else {
            for (int i = 8; i < 24; i++) {
                if (String.valueOf(i).length() == 1)
                    timeList.add("0" + i + ":00");
                else
                    timeList.add(i + ":00");
            }
        }

        // Defaults come from index 0 of each list. time gets seconds appended, so "15:00" becomes
        // "15:00:00".
        dayLabel = daysList.get(0);
        day = daysList_milady.get(0);
        time = timeList.get(0) + ":00";
        timeLabel = timeList.get(0);

        final WheelPicker dateWheelPicker = _MakeWheelPickerObject();
        final WheelPicker timeWheelPicker = _MakeWheelPickerObject();

        dateWheelPicker.setData(daysList);
        timeWheelPicker.setData(timeList);

        mBinding.dayWheelPicker.addView(dateWheelPicker);
        mBinding.hourWheelPicker.addView(timeWheelPicker);

        dateWheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                // timeList is the same list the hour wheel's listener indexes into, so it is
                // cleared and refilled rather than replaced.
                day = daysList_milady.get(i);
                dayLabel = daysList.get(i);
                // Today reuses the after-now rule. Any other day, and a today with no hour left,
                // gets 08:00 to 22:00, which is fifteen entries.
                if (i == 0) {
                    Calendar now = Calendar.getInstance();
                    if (!noHourLeftToday && now.getTime().getHours() > 8) {
                        timeList.clear();
                        for (int hour = now.getTime().getHours() + 1; hour < 24; hour++) {
                            if (String.valueOf(hour).length() == 1)
                                timeList.add("0" + hour + ":00");
                            else
                                timeList.add(hour + ":00");
                        }
                        timeWheelPicker.setData(timeList);
                    } else {
                        timeList.clear();
                        for (int hour = 8; hour < 23; hour++) {
                            if (String.valueOf(hour).length() == 1)
                                timeList.add("0" + hour + ":00");
                            else
                                timeList.add(hour + ":00");
                        }
                        timeWheelPicker.setData(timeList);
                    }
                } else {
                    timeList.clear();
                    for (int hour = 8; hour < 23; hour++) {
                        if (String.valueOf(hour).length() == 1)
                            timeList.add("0" + hour + ":00");
                        else
                            timeList.add(hour + ":00");
                    }
                    timeWheelPicker.setData(timeList);
                }
                // After new data, time and timeLabel are read from the hour wheel's current
                // position so they match the refilled list.
                time = timeList.get(timeWheelPicker.getCurrentItemPosition()) + ":00";
                timeLabel = timeList.get(timeWheelPicker.getCurrentItemPosition());
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });

        timeWheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                // Hour changes touch only time and timeLabel. The day fields stay as the day wheel
                // last set them.
                time = timeList.get(i) + ":00";
                timeLabel = timeList.get(i);
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // map must be stored before _SetListener, because every listener it installs uses the map.
        map = googleMap;
        _SetListener();

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The my-location layer is drawn, but the built-in button is hidden because the layout
            // has its own myLocationButton. The fixed starting camera at zoom 15 is applied only
            // when permission is already granted.
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.735159, 51.423239), 15));

        }
    }

    private void _GetSelectedLocation() {

        // Centre of the visible map region, taken in screen coordinates
        VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
        Point x = map.getProjection().toScreenLocation(visibleRegion.farRight);
        Point y = map.getProjection().toScreenLocation(visibleRegion.nearLeft);
        Point centerPoint = new Point(x.x / 2, y.y / 2);
        currentLocation = map.getProjection().fromScreenLocation(centerPoint);

        lat = currentLocation.latitude;
        lon = currentLocation.longitude;

    }

    @SuppressLint("SetTextI18n")
    private void _HandleUIState(MapUiStates state) {

        // Every step first collapses the panel and locks map gestures. Only SelectPoint and
        // ConfirmOrder turn gestures back on.
        mBinding.slidingUpLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        map.getUiSettings().setAllGesturesEnabled(false);
        // Writes the shared state that _HandleNext, _HandleBack and the next button dispatch on.
        MainActivity.CurrentState = state;

        switch (state) {

            case SelectPoint:

                // Back at point selection, the marker shows the unselected image and accepts taps
                // again. The status box of pending orders is also refreshed.
                mBinding.marker.setImageDrawable(getResources().getDrawable(R.drawable.diselected_marker));
                mBinding.marker.setClickable(true);
                mBinding.nextButton.setText("بعدی");
                mBinding.nextButton.setVisibility(View.GONE);
                mBinding.preAddressBox.setVisibility(View.VISIBLE);
                mBinding.addressBox.setVisibility(View.GONE);
                mBinding.chooseTimeBox.setVisibility(View.GONE);
                mBinding.servicesBox.setVisibility(View.GONE);
                mBinding.carTypeBox.setVisibility(View.GONE);
                mBinding.message.setText("محل خودرو خود را انتخاب کنید");
                map.getUiSettings().setAllGesturesEnabled(true);
                mBinding.lastConfirmationBox.setVisibility(View.GONE);
                mBinding.messageBox.setVisibility(View.VISIBLE);
                mBinding.mapSearchButton.setVisibility(View.VISIBLE);
                mBinding.myLocationButton.setVisibility(View.VISIBLE);
                showLastOrder();
                break;

            case AddressComplete:

                mBinding.marker.setClickable(false);
                mBinding.nextButton.setText("بعدی");
                mBinding.nextButton.setVisibility(View.VISIBLE);
                mBinding.preAddressBox.setVisibility(View.GONE);
                mBinding.addressBox.setVisibility(View.VISIBLE);
                mBinding.chooseTimeBox.setVisibility(View.GONE);
                mBinding.servicesBox.setVisibility(View.GONE);
                mBinding.carTypeBox.setVisibility(View.GONE);
                mBinding.lastConfirmationBox.setVisibility(View.GONE);
                // Seeds the editable address with the reverse-geocoded text, which the user can
                // then correct.
                mBinding.address.setText(mBinding.preAddress.getText().toString());
                mBinding.message.setText("آدرس دقیق خود را انتخاب کنید");
                mBinding.messageBox.setVisibility(View.VISIBLE);
                mBinding.mapSearchButton.setVisibility(View.GONE);
                mBinding.myLocationButton.setVisibility(View.GONE);
                break;

            case ChooseCarType:
                HideKeyboard.hide(mBinding.preAddressBox, getActivity());
                // Expects at least four stored car types. The first four rows fill the four tiles
                // in table order, and fewer rows make get throw.
                ArrayList<CarType> carType = (ArrayList<CarType>) CarType.listAll(CarType.class);
                Glide.with(this).load(Constant.IMAGE + carType.get(0).image).into(mBinding.imageHachback);
                Glide.with(this).load(Constant.IMAGE + carType.get(1).image).into(mBinding.imageSedan);
                Glide.with(this).load(Constant.IMAGE + carType.get(2).image).into(mBinding.imageBig);
                Glide.with(this).load(Constant.IMAGE + carType.get(3).image).into(mBinding.imageVan);


                mBinding.marker.setClickable(false);
                mBinding.nextButton.setText("بعدی");
                mBinding.nextButton.setVisibility(View.VISIBLE);
                mBinding.preAddressBox.setVisibility(View.GONE);
                mBinding.addressBox.setVisibility(View.GONE);
                mBinding.chooseTimeBox.setVisibility(View.GONE);
                mBinding.servicesBox.setVisibility(View.GONE);
                mBinding.carTypeBox.setVisibility(View.VISIBLE);
                mBinding.lastConfirmationBox.setVisibility(View.GONE);
                mBinding.message.setText("نوع خودرو خود را انتخاب کنید");
                mBinding.messageBox.setVisibility(View.VISIBLE);
                mBinding.mapSearchButton.setVisibility(View.GONE);
                mBinding.myLocationButton.setVisibility(View.GONE);
                break;

            case ChooseService:

                mBinding.marker.setClickable(false);
                mBinding.nextButton.setText("بعدی");

                mBinding.servicesRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                // Services are filtered by the chosen CarTypeId. At least one must exist, because
                // the first one is preselected.
                services = (ArrayList) Service.find(Service.class, "car_type_id = ?", String.valueOf(CarTypeId));
                ServiceType serviceType = ServiceType.find(ServiceType.class, "service_type_id = ?", String.valueOf(services.get(0).serviceTypeId)).get(0);

                serviceRecycler = new ServiceRecycler(context, services);
                serviceRecycler.setClickListener(MapFragment.this);
                mBinding.servicesRecycler.setAdapter(serviceRecycler);

                // services and serviceRecycler must be assigned before this call, because
                // serviceItemClick indexes into both. It also resets price and mainPrice to the
                // first service's price.
                serviceItemClick(true, services.get(0), 0, serviceType.title);

                mBinding.nextButton.setVisibility(View.VISIBLE);
                mBinding.preAddressBox.setVisibility(View.GONE);
                mBinding.addressBox.setVisibility(View.GONE);
                mBinding.chooseTimeBox.setVisibility(View.GONE);
                mBinding.servicesBox.setVisibility(View.VISIBLE);
                mBinding.carTypeBox.setVisibility(View.GONE);
                mBinding.lastConfirmationBox.setVisibility(View.GONE);
                mBinding.message.setText("نوع سرویس را انتخاب کنید");
                mBinding.messageBox.setVisibility(View.VISIBLE);
                mBinding.mapSearchButton.setVisibility(View.GONE);
                mBinding.myLocationButton.setVisibility(View.GONE);

                // Sets the same value serviceItemClick just set, so serviceId matches the
                // preselected first service.
                serviceId = services.get(0).serviceId;
                break;

            case ChooseTime:
                mBinding.marker.setClickable(false);
                mBinding.nextButton.setVisibility(View.VISIBLE);
                mBinding.nextButton.setText("بعدی");
                mBinding.preAddressBox.setVisibility(View.GONE);
                mBinding.addressBox.setVisibility(View.GONE);
                mBinding.chooseTimeBox.setVisibility(View.VISIBLE);
                mBinding.servicesBox.setVisibility(View.GONE);
                mBinding.carTypeBox.setVisibility(View.GONE);
                mBinding.lastConfirmationBox.setVisibility(View.GONE);
                mBinding.messageBox.setVisibility(View.VISIBLE);
                mBinding.message.setText("زمان مورد نظر خود را انتخاب کنید");
                mBinding.mapSearchButton.setVisibility(View.GONE);
                mBinding.myLocationButton.setVisibility(View.GONE);

                break;

            case BookOrder:
                mBinding.marker.setClickable(false);
                mBinding.nextButton.setVisibility(View.VISIBLE);
                mBinding.nextButton.setText("تایید نهایی");
                mBinding.preAddressBox.setVisibility(View.GONE);
                mBinding.addressBox.setVisibility(View.GONE);
                mBinding.chooseTimeBox.setVisibility(View.GONE);
                mBinding.servicesBox.setVisibility(View.GONE);
                mBinding.carTypeBox.setVisibility(View.GONE);
                mBinding.lastConfirmationBox.setVisibility(View.VISIBLE);
                mBinding.message.setText("در انتظار تایید نهایی");
                mBinding.messageBox.setVisibility(View.GONE);
                mBinding.priceLayout.setVisibility(View.VISIBLE);
                mBinding.mapSearchButton.setVisibility(View.GONE);
                mBinding.myLocationButton.setVisibility(View.GONE);

                // The countdown total is Constant.TIME_EXPIRATION_ORDER minutes in milliseconds,
                // and it ticks once per second. The display truncates, so 119999 ms shows as 119.
                // When it finishes, backClicked moves the flow from BookOrder back to ChooseTime.
                mBinding.serviceTime.setText(dayLabel + " ساعت " + timeLabel);
                countDownTimer = new CountDownTimer(Constant.TIME_EXPIRATION_ORDER * 60 * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        mBinding.timeCountdown.setText(String.valueOf(millisUntilFinished / 1000));


                    }

                    public void onFinish() {
                        backClicked();
                    }

                }.start();
                mBinding.serviceType.setText(title);
                // The upper figure is the undiscounted price. The lower one is price, which
                // already holds any coupon discount.
                mBinding.lastConfirmationPrice.setText(Utils.getDividedPrice(mainPrice) + AppInitialization.getInstance().getString(R.string.rial));
                mBinding.finalPrice.setText(Utils.getDividedPrice(price) + AppInitialization.getInstance().getString(R.string.rial));


                break;

            case ConfirmOrder:
                // The marker image is set twice, so it ends up with R.drawable.marker. The panel
                // returns to point selection with the order status box shown.
                mBinding.marker.setImageDrawable(getResources().getDrawable(R.drawable.diselected_marker));
                mBinding.orderStateBox.setVisibility(View.VISIBLE);
                mBinding.orderStateIndicatorOne.setBackgroundColor(Color.parseColor("#ff2196f3"));
                mBinding.marker.setImageDrawable(getResources().getDrawable(R.drawable.marker));
                mBinding.messageBox.setVisibility(View.GONE);
                mBinding.marker.setClickable(true);
                mBinding.nextButton.setText("بعدی");
                mBinding.nextButton.setVisibility(View.GONE);
                mBinding.preAddressBox.setVisibility(View.VISIBLE);
                mBinding.addressBox.setVisibility(View.GONE);
                mBinding.chooseTimeBox.setVisibility(View.GONE);
                mBinding.servicesBox.setVisibility(View.GONE);
                mBinding.carTypeBox.setVisibility(View.GONE);
                map.getUiSettings().setAllGesturesEnabled(true);
                mBinding.lastConfirmationBox.setVisibility(View.GONE);
                mBinding.messageBox.setVisibility(View.GONE);
                mBinding.discountLayout.setVisibility(View.GONE);
                mBinding.mapSearchButton.setVisibility(View.VISIBLE);
                mBinding.myLocationButton.setVisibility(View.VISIBLE);
                // Overrides the ConfirmOrder value written above, so the next back or next press
                // starts from point selection.
                MainActivity.CurrentState = MapUiStates.SelectPoint;

                // Cancelling here keeps the countdown from calling backClicked after the order has
                // been confirmed.
                if (countDownTimer != null)
                    countDownTimer.cancel();
                // sendConfirm sets orderId before it switches to this step, so OnlinePay sends the
                // new order's id.
                if (payMethode == 0)
                    OnlinePay();

                break;
        }

        // After 300 ms the panel expands again, so the new step's content slides in after the
        // collapse.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.slidingUpLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        }, 300);
    }

    @SuppressLint("SetTextI18n")
    private void showLastOrder() {

        // Orders whose status_id is 3 or 6 are excluded. Sorting is ascending by start_time, and
        // the last element is shown, so the box shows the order with the latest start.
        ArrayList<Orders> orders = (ArrayList<Orders>) Orders.findWithQuery(Orders.class,
                "SELECT * FROM Orders WHERE status_id != ? AND status_id != ? ORDER BY start_time ASC ",
                "3", "6");

        if (orders.size() > 0) {

            mBinding.orderStateBox.setVisibility(View.VISIBLE);

            GetPersianDate persianDate = new GetPersianDate();
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date startDate = null;

            try {
                // startTime must follow yyyy-MM-dd HH:mm:ss, the same pattern sdf uses.
                startDate = sdf.parse(orders.get(orders.size() - 1).startTime);
                cal.setTime(startDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Pads to two digits, so an hour of 9 shows as "09" and a minute of 5 as "05".
            String hour = String.valueOf(startDate.getHours());
            if (hour.length() != 2)
                hour = "0" + hour;

            String minutes = String.valueOf(startDate.getMinutes());
            if (minutes.length() != 2)
                minutes = "0" + minutes;

            mBinding.orderStateMessage.setText(persianDate.getDay(
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH)) + " - " +
                    persianDate.getDayMonth(
                            cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH) + 1,
                            cal.get(Calendar.DAY_OF_MONTH)) + " ساعت: " + hour + ":" + minutes);
        } else
            mBinding.orderStateBox.setVisibility(View.GONE);

    }

    private void OnlinePay() {

        DialogMaker.makeDialog(getActivity(), "LoginSendOrder").showDialog();
        // Posts order_id to get payment details. The loading dialog is dismissed after the
        // response is handled, including when the JSON fails to parse.
        StringRequest req = new StringRequest(Request.Method.POST, Constant.PAY_TO_ANOTHER_, new Response.Listener<String>() {
            @Override
            public void onResponse(@NonNull String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Method 0 opens the returned token as a URL in a Custom Tab. Any other method
                    // starts PaymentInitiator with Type "1", the token and the order id, and its
                    // result arrives in onActivityResult with request code 0.
                    if (jsonObject.getInt("method") == 0) {
                        jsonObject.getInt("orderId");
                        CustomTabsIntent intent = new CustomTabsIntent.Builder()
                                .build();
                        intent.launchUrl(getActivity(), Uri.parse(jsonObject.getString("token")));

                    } else {
                        Intent intent = new Intent(getActivity(), PaymentInitiator.class);
                        intent.putExtra("Type", "1");
                        paymentOrderId = jsonObject.getInt("orderId");
                        intent.putExtra("Token", jsonObject.getString("token"));
                        intent.putExtra("OrderID", jsonObject.getInt("orderId"));
                        startActivityForResult(intent, 0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DialogMaker.disMissDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                DialogMaker.disMissDialog();
                try {
                    String message = "";

                    // Maps the Volley error subclass to a message. Other error types show nothing.
                    // The catch swallows exceptions such as getString throwing on a detached
                    // fragment. The other requests below use the same pattern.
                    if (volleyError instanceof NetworkError) {
                        message = getString(R.string.internet_error);
                    } else if (volleyError instanceof ServerError) {
                        message = AppInitialization.getInstance().getString(R.string.server_error);
                    } else if (volleyError instanceof AuthFailureError) {
                        message = AppInitialization.getInstance().getString(R.string.internet_error);
                    } else if (volleyError instanceof ParseError) {
                        message = AppInitialization.getInstance().getString(R.string.parsing_problem);
                    } else if (volleyError instanceof TimeoutError) {
                        message = AppInitialization.getInstance().getString(R.string.time_out);
                    }
                    if (!message.isEmpty())
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();


                } catch (Exception e) {

                }


            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when the request is sent, so orderId is read at send
                // time, not when the request is built.
                params.put("order_id", String.valueOf(orderId));

                return params;
            }

            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // Bearer token from the carWash preferences, or an empty string if none is stored.
                // Every request in this class sends the same header.
                headers.put("Authorization", "Bearer " + getActivity().getSharedPreferences("carWash", Context.MODE_PRIVATE).getString("token", ""));
                return headers;
            }

        };

        // Timeout of Constant.TIME_OUT ms with zero retries and backoff multiplier 1, so a single
        // timeout fails the request. Every request here uses the same policy.
        req.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0, 1f));
        AppInitialization.getInstance().addToRequestQueue(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code, not the request code, so any activity returning here goes
        // through this switch. Code 1 with a status extra of 0 leads to verification; a missing
        // status reads as 10. Codes 2 and 5 do nothing, and any other code dismisses the loading
        // dialog left by OnlinePay.
        switch (resultCode) {
            default:
                DialogMaker.disMissDialog();
                break;
            case 1:
                int status = data.getIntExtra("status", 10);
                if (status == 0) {
                    paymentResult(data.getStringExtra("enData"));
                }
                break;

            case 2:
            case 5:
                break;
        }
    }

    public void paymentResult(String data) {

        try {
            // If parsing fails, the field keeps its previous value, and getParams below reads
            // whatever the field holds.
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogMaker.makeDialog(getActivity(), "LoginSendOrder").showDialog();
        StringRequest req = new StringRequest(Request.Method.POST, Constant.PAY_ValidateMPL, new Response.Listener<String>() {
            @Override
            public void onResponse(@NonNull String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A true status marks the order as paid locally and shows the amount. The
                    // server message is toasted in both outcomes.
                    if (jsonObject.getBoolean("status"))
                        showResult(price);
                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DialogMaker.disMissDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("##########", "onErrorResponse: " + volleyError.getMessage());
                DialogMaker.disMissDialog();
                try {
                    String message = "";

                    if (volleyError instanceof NetworkError) {
                        message = getString(R.string.internet_error);
                    } else if (volleyError instanceof ServerError) {
                        message = AppInitialization.getInstance().getString(R.string.server_error);
                    } else if (volleyError instanceof AuthFailureError) {
                        message = AppInitialization.getInstance().getString(R.string.internet_error);
                    } else if (volleyError instanceof ParseError) {
                        message = AppInitialization.getInstance().getString(R.string.parsing_problem);
                    } else if (volleyError instanceof TimeoutError) {
                        message = AppInitialization.getInstance().getString(R.string.time_out);
                    }
                    if (!message.isEmpty())
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();


                } catch (Exception e) {

                }


            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                try {
                    // Copies the three payment fields from the parsed result and adds the
                    // confirmed orderId.
                    params.put("pay_info", jsonObject.getString("PayInfo"));
                    params.put("pay_data", jsonObject.getString("PayData"));
                    params.put("data_sign", jsonObject.getString("DataSign"));
                    params.put("order_id", String.valueOf(orderId));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return params;
            }

            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + getActivity().getSharedPreferences("carWash", Context.MODE_PRIVATE).getString("token", ""));
                return headers;
            }

        };

        req.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0, 1f));
        AppInitialization.getInstance().addToRequestQueue(req);
    }

    public void showResult(int price) {

        // The row saved by sendConfirm must exist for orderId. It is flagged payed = 1 and saved
        // before the receipt dialog appears.
        Orders orders = Orders.find(Orders.class, "order_id = ? ", String.valueOf(orderId)).get(0);
        orders.payed = 1;
        orders.save();

        final Dialog sendPayDialog = new Dialog(getActivity());
        sendPayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendPayDialog.setContentView(R.layout.charge_result_dialog);
        sendPayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView price_tx = (TextView) sendPayDialog.findViewById(R.id.txtPrice);
        // The amount shown is the price passed in, which is the coupon-adjusted price field.
        price_tx.setText(Utils.getDividedPrice(price) + AppInitialization.getInstance().getString(R.string.rial));
        TextView btnConfirm = (TextView) sendPayDialog.findViewById(R.id.btnDone);


        sendPayDialog.setCancelable(false);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPayDialog.dismiss();
            }
        });

        sendPayDialog.show();

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void serviceItemClick(boolean action, Service data, int position, String title) {
        // Called by the adapter on a tap and by the ChooseService step for the preselection. Both
        // price and mainPrice are set to the service price, so any earlier coupon discount is
        // dropped from price.
        this.price = data.price;
        mainPrice = data.price;
        serviceId = services.get(position).serviceId;
        // Storing the position and refreshing the whole list moves the highlight to the tapped
        // row.
        serviceRecycler.SelectedItemPosition = position;
        serviceRecycler.notifyDataSetChanged();
        // title is the service type title, shown on the confirmation panel.
        this.title = title;
        mBinding.lastConfirmationPrice.setText(Utils.getDividedPrice(data.price) + AppInitialization.getInstance().getString(R.string.rial));
        mBinding.finalPrice.setText(Utils.getDividedPrice(data.price) + AppInitialization.getInstance().getString(R.string.rial));
    }

    @Override
    public void serviceMoreItemClick(boolean action, Service data, ServiceType serviceType, int position) {
        // Opens the details screen with the service and its type as extras.
        startActivity(new Intent(getActivity(), ServiceMoreInfoActivity.class).putExtra("services", data).putExtra("serviceType", serviceType));
    }

    private void _SetListener() {

        map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                // While the camera moves, a progress indicator replaces the stale address and the
                // marker lifts.
                mBinding.preAddressProgress.setVisibility(View.VISIBLE);
                Animation a = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        ViewGroup.MarginLayoutParams params =
                                (ViewGroup.MarginLayoutParams) mBinding.marker.getLayoutParams();
                        // The bottom margin grows from 0 to 40 px over 300 ms, so it is 20 px at
                        // the halfway point.
                        params.bottomMargin = (int) (40 * interpolatedTime);
                        mBinding.marker.setLayoutParams(params);
                    }
                };
                a.setFillEnabled(true);
                a.setFillAfter(true);
                a.setDuration(300);
                a.setInterpolator(new AccelerateDecelerateInterpolator());
                mBinding.marker.startAnimation(a);

                // The shadow narrows to half width, pivoting on its horizontal centre and top
                // edge, as if the marker rose.
                Animation anim = new ScaleAnimation(1f, 0.5f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
                anim.setFillAfter(true);
                anim.setDuration(300);
                mBinding.markerShadow.startAnimation(anim);

            }
        });

        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {

                // Double.toString of each coordinate joined by a comma, so a target at 1.5 and
                // 2.25 gives "1.5,2.25".
                final String latlng = Double.toString(map.getCameraPosition().target.latitude) + ","
                        + Double.toString(map.getCameraPosition().target.longitude);

                AppConstants.Instance.<ServiceInterfaceApp>WebApiClient(new ActionListener<ServiceInterfaceApp>() {
                    @Override
                    public void Action(ServiceInterfaceApp input) {

                        // Passes the camera target, the "fa" language code, the maps key from
                        // resources and "route" to GetAddress. Only an OK status hides the
                        // progress and shows the first formatted address. On any other outcome the
                        // progress indicator stays visible.
                        input.GetAddress(latlng, "fa", context.getString(R.string.google_maps_key), "route").enqueue(new ClientCallbackApp<ReverseGeocoding_Return>(new ClientCallResult<ReverseGeocoding_Return>() {
                            @Override
                            public void ResultReceived(ReverseGeocoding_Return result, retrofit2.Response<ReverseGeocoding_Return> response, Throwable t) {

                                if (response != null && result != null) {
                                    if (result.status.equals("OK")) {
                                        mBinding.preAddressProgress.setVisibility(View.INVISIBLE);
                                        mBinding.preAddress.setText(result.results.get(0).formatted_address);
                                    }
                                }
                            }
                        }));
                    }
                });


                Animation a = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        ViewGroup.MarginLayoutParams params =
                                (ViewGroup.MarginLayoutParams) mBinding.marker.getLayoutParams();
                        // The margin animates from 0 to 1 px, which drops the marker back down.
                        // The shadow then widens back to full size.
                        params.bottomMargin = (int) (1 * interpolatedTime);
                        mBinding.marker.setLayoutParams(params);
                    }
                };
                a.setDuration(300);
                a.setFillEnabled(true);
                a.setFillAfter(true);
                a.setInterpolator(new DecelerateInterpolator());
                mBinding.marker.startAnimation(a);
                Animation anim = new ScaleAnimation(0.5f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
                anim.setFillAfter(true);
                anim.setDuration(300);
                mBinding.markerShadow.startAnimation(anim);
            }
        });

        mBinding.marker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The centre is read before the step change, because AddressComplete locks map
                // gestures.
                _GetSelectedLocation();

                mBinding.marker.setImageDrawable(getResources().getDrawable(R.drawable.marker));
                MainActivity.CurrentState = MapUiStates.AddressComplete;
                _HandleUIState(MainActivity.CurrentState);
            }
        });

        mBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single next button acts according to the shared current state.
                _HandleNext(MainActivity.CurrentState);
            }
        });

        mBinding.mapSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The search dialog is shown through the activity's fragment manager. SearchResult
                // receives the chosen place.
                SearchFragment searchFragment = SearchFragment.newInstance();
                searchFragment.show(getActivity().getFragmentManager(), "search_dialog");
                searchFragment.setListener(MapFragment.this);

            }
        });

        mBinding.myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                final Criteria criteria = new Criteria();

                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    // One-shot high-accuracy request through the connected client. With neither
                    // location permission granted, the tap does nothing.
                    LocationRequest request = new LocationRequest();
                    request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,
                            request, new LocationListener() {
                                @Override
                                public void onLocationChanged(Location location) {
                                    // The listener removes itself on the first callback, making
                                    // this request one-shot.
                                    LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
                                    if (location != null) {

                                        // Both animations target the fix, and the view ends at
                                        // zoom 17 on it.
                                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13));
                                        CameraPosition cp = new CameraPosition.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(17).build();
                                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cp));

                                    } else {

                                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                                            // Fallback to the last known location from the best
                                            // provider, including disabled ones, since enabledOnly
                                            // is false. Nothing happens if that location is also
                                            // null.
                                            Location lastKnownLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false));
                                            if (lastKnownLocation != null) {
                                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()), 13));
                                                CameraPosition cp = new CameraPosition.Builder().target(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude())).zoom(17).build();
                                                map.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
                                            }
                                        }
                                    }
                                }
                            });
                }

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void _HandleNext(MapUiStates currentState) {

        // Each step advances one step, except ChooseTime and BookOrder, which wait for a server
        // answer before the state changes.
        switch (currentState) {

            case SelectPoint:
                MainActivity.CurrentState = MapUiStates.AddressComplete;
                _HandleUIState(MainActivity.CurrentState);
                break;

            case AddressComplete:

                // The address text is read before validation. The unit number is checked first,
                // then the address.
                address = mBinding.address.getText().toString();

                if (mBinding.unitNumber.getText().length() == 0) {
                    Toast.makeText(context, "لطفا پلاک را وارد کنید.", Toast.LENGTH_LONG).show();
                    return;
                }

                if (mBinding.address.getText().length() == 0) {
                    Toast.makeText(context, "لطفا آدرس را وارد کنید!", Toast.LENGTH_LONG).show();
                    return;
                }

                // The unit label plus the typed unit number is sent as address_description and
                // shown on the confirmation panel.
                addressDescription = "پلاک:" + mBinding.unitNumber.getText().toString();

                orderDescription = mBinding.description.getText().toString();

                mBinding.lastConfirmationAddress.setText(address + " " + addressDescription);
                MainActivity.CurrentState = MapUiStates.ChooseCarType;
                _HandleUIState(MainActivity.CurrentState);
                break;

            case ChooseCarType:

                // Stays on the car type step until a tile click has set CarTypeId.
                if (CarTypeId == null) {
                    Toast.makeText(getActivity(), "لطفا نوع ماشین خود را انتخاب کنید.", Toast.LENGTH_SHORT).show();
                    return;
                }

                MainActivity.CurrentState = MapUiStates.ChooseService;
                _HandleUIState(MainActivity.CurrentState);
                break;

            case ChooseService:
                MainActivity.CurrentState = MapUiStates.ChooseTime;
                _HandleUIState(MainActivity.CurrentState);
                break;

            case ChooseTime:

                // The step advances inside bookOrder's response handler, and only when the server
                // reports success.
                bookOrder();
                break;

            case BookOrder:

                // A result of -1 means no radio button in the group is checked.
                if (mBinding.radioGroupPayment.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(getActivity(), "لطفا یکی از روش های پرداخت را انتخاب کنید!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mBinding.radioGroupPayment.getCheckedRadioButtonId() == R.id.online_payment)
                    payMethode = 0;
                else
                    payMethode = 2;


                // The step advances inside sendConfirm, and only after the server accepts the
                // confirmation.
                sendConfirm();
                break;

            case ConfirmOrder:
                MainActivity.CurrentState = MapUiStates.ConfirmOrder;
                _HandleUIState(MainActivity.CurrentState);
                break;
        }

    }

    private void _HandleBack(MapUiStates currentState) {

        // Each step goes back one step. SelectPoint and ConfirmOrder have no case, so back does
        // nothing there.
        switch (currentState) {

            case AddressComplete:
                MainActivity.CurrentState = MapUiStates.SelectPoint;
                _HandleUIState(MainActivity.CurrentState);
                break;
            case ChooseCarType:
                MainActivity.CurrentState = MapUiStates.AddressComplete;
                _HandleUIState(MainActivity.CurrentState);
                break;
            case ChooseService:
                MainActivity.CurrentState = MapUiStates.ChooseCarType;
                _HandleUIState(MainActivity.CurrentState);
                break;

            case ChooseTime:
                MainActivity.CurrentState = MapUiStates.ChooseService;
                _HandleUIState(MainActivity.CurrentState);
                break;

            case BookOrder:
                // Stopping the countdown first keeps it from firing backClicked again once the
                // flow is on ChooseTime.
                if (countDownTimer != null)
                    countDownTimer.cancel();
                MainActivity.CurrentState = MapUiStates.ChooseTime;
                _HandleUIState(MainActivity.CurrentState);
                break;
        }

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Tracking starts only if permission is granted at connect time. Each fix animates the
        // camera to zoom 17 once the map is ready, for as long as the updates run.
        if (googleApiClient.isConnected()) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                LocationRequest request = new LocationRequest();
                request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,
                        request, locationListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                if (map != null)
                                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17));
                            }
                        });
            }
        }


    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    private void bookOrder() {

        DialogMaker.makeDialog(getActivity(), "LoginSendOrder").showDialog();
        StringRequest req = new StringRequest(Request.Method.POST, Constant.SET_ORDER, new Response.Listener<String>() {
            @Override
            public void onResponse(@NonNull String response) {

                DialogMaker.disMissDialog();
                // An empty response body is ignored and the step stays as it was. A false status
                // toasts the server message.
                int length = response.length();

                if (length != 0) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("status")) {
                            // Success moves to BookOrder, which starts the confirmation countdown.
                            MainActivity.CurrentState = MapUiStates.BookOrder;
                            _HandleUIState(MainActivity.CurrentState);

                        } else
                            Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("##########", "onErrorResponse: " + volleyError.getMessage());
                DialogMaker.disMissDialog();
                try {
                    String message = "";

                    if (volleyError instanceof NetworkError) {
                        message = getString(R.string.internet_error);
                    } else if (volleyError instanceof ServerError) {
                        message = AppInitialization.getInstance().getString(R.string.server_error);
                    } else if (volleyError instanceof AuthFailureError) {
                        message = AppInitialization.getInstance().getString(R.string.internet_error);
                    } else if (volleyError instanceof ParseError) {
                        message = AppInitialization.getInstance().getString(R.string.parsing_problem);
                    } else if (volleyError instanceof TimeoutError) {
                        message = AppInitialization.getInstance().getString(R.string.time_out);
                    }
                    if (!message.isEmpty())
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();


                } catch (Exception e) {

                }


            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("service_id", String.valueOf(serviceId));
                // Start and end are sent as the same value, for example the chosen date followed
                // by " 15:00:00".
                params.put("start_time", day + " " + time);
                params.put("end_time", day + " " + time);
                params.put("order_description", orderDescription);
                params.put("address", address);
                params.put("address_description", addressDescription);
                params.put("latitude", String.valueOf(lat));
                params.put("longitude", String.valueOf(lon));
                // region and address_saved are sent as fixed values.
                params.put("region", "1");
                params.put("address_saved", "0");

                Log.e("#######", "getParams: " + params);

                return params;

            }

            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + getActivity().getSharedPreferences("carWash", Context.MODE_PRIVATE).getString("token", ""));
                return headers;
            }

        };

        req.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0, 1f));
        AppInitialization.getInstance().addToRequestQueue(req);
    }

    private void checkCoupon(final String gift) {

        DialogMaker.makeDialog(getActivity(), "LoginSendOrder").showDialog();
        // The coupon code is placed in the URL by Constant.getCoupon. An invalid code leaves price
        // unchanged, and only the server message is shown.
        StringRequest req = new StringRequest(Request.Method.GET, Constant.getCoupon(gift), new Response.Listener<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull String response) {

                DialogMaker.disMissDialog();
                int length = response.length();
                try {
                    if (length != 0) {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("status")) {

                            CouponIsValid = true;

                            JSONObject couponData = jsonObject.getJSONObject("data");
                            discountLayout.setVisibility(View.VISIBLE);
                            // finalPrice is reset before it is recomputed.
                            finalPrice = 0;

                            // value_type "percent" or "amount" selects the discount label. Any
                            // other type leaves the label unchanged but is still passed to
                            // calculateCoupon.
                            if (couponData.getString("value_type").equals("percent")) {

                                discountLabel.setText(Utils.getDividedPrice(couponData.getInt("value")) + " درصد ");

                            } else if (couponData.getString("value_type").equals("amount")) {

                                discountLabel.setText(Utils.getDividedPrice(couponData.getInt("value")) + " " + AppInitialization.getInstance().getString(R.string.rial));

                            }

                            // Computed from mainPrice, so checking a coupon again does not apply a
                            // discount on top of an earlier one.
                            finalPrice = Utils.calculateCoupon(couponData.getString("value_type"), couponData.getInt("value"), mainPrice);
                            price = finalPrice;
                            finalPriceLabel.setText(Utils.getDividedPrice(finalPrice) + " " + AppInitialization.getInstance().getString(R.string.rial));

                        }
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("##########", "onErrorResponse: " + volleyError.getMessage());
                DialogMaker.disMissDialog();
                try {
                    String message = "";

                    if (volleyError instanceof NetworkError) {
                        message = getString(R.string.internet_error);
                    } else if (volleyError instanceof ServerError) {
                        message = AppInitialization.getInstance().getString(R.string.server_error);
                    } else if (volleyError instanceof AuthFailureError) {
                        message = AppInitialization.getInstance().getString(R.string.internet_error);
                    } else if (volleyError instanceof ParseError) {
                        message = AppInitialization.getInstance().getString(R.string.parsing_problem);
                    } else if (volleyError instanceof TimeoutError) {
                        message = AppInitialization.getInstance().getString(R.string.time_out);
                    }
                    if (!message.isEmpty())
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();


                } catch (Exception e) {

                }


            }
        }) {

            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + getActivity().getSharedPreferences("carWash", Context.MODE_PRIVATE).getString("token", ""));
                return headers;
            }

        };

        req.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0, 1f));
        AppInitialization.getInstance().addToRequestQueue(req);
    }

    private void sendConfirm() {

        DialogMaker.makeDialog(getActivity(), "LoginSendOrder").showDialog();
        // Posts confirm=true, plus the coupon field's current text when CouponIsValid is true. A
        // successful answer saves the order locally and ends the booking flow.
        StringRequest req = new StringRequest(Request.Method.POST, Constant.SET_CONFIRM, new Response.Listener<String>() {
            @Override
            public void onResponse(@NonNull String response) {

                Log.e("Confirm", "onResponse: " + response);

                DialogMaker.disMissDialog();
                int length = response.length();

                if (length != 0) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("status")) {

                            JSONObject orderData = jsonObject.getJSONObject("data");

                            // Assigned before _HandleUIState(ConfirmOrder), because that step's
                            // OnlinePay sends orderId.
                            orderId = orderData.getInt("id");

                            int couponPrice = 0;
                            String couponType = "";

                            // The coupon may be JSON null. In that case the order stores 0 and an
                            // empty type.
                            if (!orderData.isNull("coupon")) {
                                couponPrice = orderData.getJSONObject("coupon").getInt("value");
                                couponType = orderData.getJSONObject("coupon").getString("value_type");
                            }
                            // Builds the local Orders row from nested objects in the response. A
                            // missing key throws a JSONException, caught below, so nothing is
                            // saved and the step does not change.
                            Orders orders = new Orders(
                                    orderData.getInt("id"),
                                    orderData.getJSONObject("address").getString("address"),
                                    orderData.getInt("user_id"),
                                    orderData.getJSONObject("staff_time_sheet").getInt("id"),
                                    orderData.getString("description"),
                                    orderData.getInt("service_id"),
                                    orderData.getString("end_time"),
                                    orderData.getString("created_at"),
                                    orderData.getString("updated_at"),
                                    orderData.getInt("status_id"),
                                    orderData.getString("start_time"),
                                    0,
                                    "",
                                    orderData.getJSONObject("service").getString("price"),
                                    orderData.getJSONObject("service").getInt("car_type_id"),
                                    orderData.getJSONObject("staff_time_sheet").getJSONObject("user").getString("phone_number"),
                                    orderData.getJSONObject("staff_time_sheet").getJSONObject("user").getString("name") + " " + orderData.getJSONObject("staff_time_sheet").getJSONObject("user").getString("family"),
                                    orderData.getJSONObject("staff_time_sheet").getJSONObject("user").getJSONObject("image").getString("virtual_image_address"),
                                    couponPrice,
                                    couponType
                            );

                            orders.save();

                            MainActivity.CurrentState = MapUiStates.ConfirmOrder;
                            _HandleUIState(MainActivity.CurrentState);
                            // Runs after save, so the status box includes the new order.
                            showLastOrder();


                            Toast.makeText(getContext(), "سفارش شما ثبت شد.", Toast.LENGTH_SHORT).show();


                        } else
                            Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("##########", "onErrorResponse: " + volleyError.getMessage());
                DialogMaker.disMissDialog();
                try {
                    String message = "";

                    if (volleyError instanceof NetworkError) {
                        message = getString(R.string.internet_error);
                    } else if (volleyError instanceof ServerError) {
                        message = AppInitialization.getInstance().getString(R.string.server_error);
                    } else if (volleyError instanceof AuthFailureError) {
                        message = AppInitialization.getInstance().getString(R.string.internet_error);
                    } else if (volleyError instanceof ParseError) {
                        message = AppInitialization.getInstance().getString(R.string.parsing_problem);
                    } else if (volleyError instanceof TimeoutError) {
                        message = AppInitialization.getInstance().getString(R.string.time_out);
                    }
                    if (!message.isEmpty())
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();


                } catch (Exception e) {

                }


            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("confirm", String.valueOf(true));

                if (CouponIsValid) {

                    params.put("coupon_token", gift_field.getText().toString());

                }
                Log.e("#######", "getParams: " + params);
                return params;
            }

            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + getActivity().getSharedPreferences("carWash", Context.MODE_PRIVATE).getString("token", ""));
                return headers;
            }

        };

        req.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0, 1f));
        AppInitialization.getInstance().addToRequestQueue(req);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the MapView. onResume below also refreshes the status box, which
        // covers orders changed on other screens.
        mBinding.map.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        showLastOrder();
        mBinding.map.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates are removed before disconnect, because the removal call goes through
        // the client.
        mBinding.map.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (locationListener != null)
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
        googleApiClient.disconnect();
    }

    @OnClick(R.id.car_type_sedan)
    void sedanClick() {
        // The tile ids 1 to 4 become the car_type_id filter in the ChooseService step. The chosen
        // tile gets full opacity and the primary colour, and the others are dimmed to 0.4.
        CarTypeId = 2;
        mBinding.carTypeSedan.setAlpha(1f);
        mBinding.carTypeVan.setAlpha(0.4f);
        mBinding.carTypeBig.setAlpha(0.4f);
        mBinding.carTypeHachback.setAlpha(0.4f);
        mBinding.sedanText.setTextColor(getResources().getColor(R.color.colorPrimary));
        mBinding.vanText.setTextColor(Color.BLACK);
        mBinding.hachbackText.setTextColor(Color.BLACK);
        mBinding.bigText.setTextColor(Color.BLACK);
        mBinding.machineType.setText("سواری");
    }

    @OnClick(R.id.car_type_big)
    void bigClick() {
        CarTypeId = 3;
        mBinding.carTypeBig.setAlpha(1f);
        mBinding.carTypeVan.setAlpha(0.4f);
        mBinding.carTypeSedan.setAlpha(0.4f);
        mBinding.carTypeHachback.setAlpha(0.4f);
        mBinding.bigText.setTextColor(getResources().getColor(R.color.colorPrimary));
        mBinding.vanText.setTextColor(Color.BLACK);
        mBinding.hachbackText.setTextColor(Color.BLACK);
        mBinding.sedanText.setTextColor(Color.BLACK);
        mBinding.machineType.setText("شاسی بلند(SUV)");
    }

    @OnClick(R.id.car_type_van)
    void vanClick() {
        CarTypeId = 4;
        mBinding.carTypeVan.setAlpha(1f);
        mBinding.carTypeSedan.setAlpha(0.4f);
        mBinding.carTypeHachback.setAlpha(0.4f);
        mBinding.carTypeBig.setAlpha(0.4f);
        mBinding.vanText.setTextColor(getResources().getColor(R.color.colorPrimary));
        mBinding.sedanText.setTextColor(Color.BLACK);
        mBinding.hachbackText.setTextColor(Color.BLACK);
        mBinding.bigText.setTextColor(Color.BLACK);
        mBinding.machineType.setText("ون یا وانت");
    }

    @OnClick(R.id.car_type_hachback)
    void hachClick() {
        CarTypeId = 1;
        mBinding.carTypeHachback.setAlpha(1f);
        mBinding.carTypeVan.setAlpha(0.4f);
        mBinding.carTypeSedan.setAlpha(0.4f);
        mBinding.carTypeBig.setAlpha(0.4f);
        mBinding.hachbackText.setTextColor(getResources().getColor(R.color.colorPrimary));
        mBinding.vanText.setTextColor(Color.BLACK);
        mBinding.sedanText.setTextColor(Color.BLACK);
        mBinding.bigText.setTextColor(Color.BLACK);
        mBinding.machineType.setText("سواری کوچک");
    }

    @OnClick(R.id.voucher_code_confirm_button)
    void CheckCoupon() {
        // Sends whatever text the coupon field holds at the time of the click.
        checkCoupon(gift_field.getText().toString());
    }

    @Override
    public void backClicked() {
        // Called by MainActivity on back press and by the countdown's onFinish.
        _HandleBack(MainActivity.CurrentState);
    }

    public void proceedAfterPermission() {
        try {

            // callOnClick runs the myLocationButton handler only once _SetListener has attached
            // it. Exceptions are swallowed.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mBinding.myLocationButton.callOnClick();
            }
        } catch (Exception e) {

        }

    }

    public void permissionRequest() {
        // If the permission was asked for before and is still missing, the dialog offers the app
        // settings screen. Otherwise the system prompt is shown. The asked-before flag is written
        // in both cases.
        if (ActivityCompat.checkSelfPermission(getActivity(), permissionsRequired[0]) != PackageManager.PERMISSION_GRANTED) {
            //Check if the user has been asked about this permission already and denied
            //it. If so, we want to give more explanation about why the permission is needed.
            if (permissionStatus.getBoolean(permissionsRequired[0], false)) {
                if (getActivity() == null)
                    return;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.permission_needed);
                builder.setMessage(R.string.location_permission);
                builder.setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        if (getActivity() != null) {
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                            Toast.makeText(getActivity().getBaseContext(), R.string.permission_setting, Toast.LENGTH_LONG).show();
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                //just request the permission
                requestPermissions(permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
            }

            //record that we have requested this permission
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissionsRequired[0], true);
            editor.apply();
        } else {
            //You already have the permission, just go ahead.
            proceedAfterPermission();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            //check if all permissions are granted
            boolean allgranted = false;
            // One denied entry sets false and stops the loop. An empty result array also leaves
            // false. So a single GRANTED entry gives true, and an empty array gives false.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                } else {
                    allgranted = false;
                    break;
                }
            }

            if (allgranted) {
                proceedAfterPermission();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsRequired[0])) {
                Toast.makeText(getActivity(), R.string.permission_need, Toast.LENGTH_SHORT).show();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.permission_needed);
                builder.setMessage(R.string.location_permission);
                builder.setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        //send to request permission
                        MapFragment.this.requestPermissions(permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                Toast.makeText(getActivity(), R.string.need_permissions, Toast.LENGTH_LONG).show();

            }
        }
    }

    @Override
    public void SearchResult(Result data) {
        // Moves to the chosen place at zoom 17. The camera-idle listener then reverse-geocodes it
        // into the address.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(data.geometry.location.lat, data.geometry.location.lng), 17));
    }

    public boolean isAppAvailable(Context context, String appName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when no package with that name is
            // installed.
            packageManager.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void showUpdateDialog() {

        // Expects two Updates rows: row 0 forces an update and row 1 suggests one. With
        // versionCode 10, a row 0 minVersion of "12" gives the forced dialog. With row 0 at "8"
        // and row 1 at "11", it gives the optional one.
        ArrayList<Updates> updates = (ArrayList<Updates>) Updates.listAll(Updates.class);
        PackageInfo pInfo = null;

        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            // minVersion is parsed with Integer.valueOf, so a non-numeric value throws
            // NumberFormatException, which the catch below does not handle.
            if (Integer.valueOf(updates.get(0).minVersion) > versionCode) {
                showResult(true, updates.get(0));
            } else if (Integer.valueOf(updates.get(1).minVersion) > versionCode) {
                showResult(false, updates.get(1));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public void showResult(boolean updateType, final Updates updates) {

        final Dialog updateDialog = new Dialog(getActivity());
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.message_dialog_action);
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.setCancelable(false);
        TextView btnConfirm = (TextView) updateDialog.findViewById(R.id.btnDone);
        TextView message_tx = (TextView) updateDialog.findViewById(R.id.txtMessage);

        TextView cancel_btn = (TextView) updateDialog.findViewById(R.id.btnCancel);

        cancel_btn.setText(updates.buttonText2);
        btnConfirm.setText(updates.buttonText1);

        // A forced update hides cancel, and the dialog is not cancelable, so only the confirm
        // button remains.
        if (updateType)
            cancel_btn.setVisibility(View.INVISIBLE);

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });


        message_tx.setText(updates.message);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The intent is limited to the named app only when that app is installed.
                // Otherwise any handler for the URL may open it.
                if (updates.packageName.length() > 0 && isAppAvailable(getActivity(), updates.packageName)) {
                    intent.setPackage(updates.packageName);
                }
                intent.setData(Uri.parse(updates.url));
                startActivity(intent);
            }
        });

        updateDialog.show();

    }


}
