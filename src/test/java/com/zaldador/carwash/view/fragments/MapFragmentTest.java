/*
 * Drives the map screen inside MainActivity through its booking steps by clicking the fragment's
 * views and checking MainActivity.CurrentState, toasts and stored Orders rows. The helpers
 * openMap, toServices, bookToConfirmation and confirm each continue from the step the previous one
 * leaves, and ServiceMoreInfoActivityTest and PaymentTest build on them. The time-step tests shift
 * the default time zone with localTime and restore it in finally, because the hours offered depend
 * on the local clock. CurrentState is static, so it is read from the class itself and outlives the
 * screen that set it.
 */
package com.zaldador.carwash.view.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldador.carwash.AppTestSupport;
import com.zaldador.carwash.R;
import com.zaldador.carwash.adapters.ServiceRecycler;
import com.zaldador.carwash.application.MapUiStates;
import com.zaldador.carwash.model.Orders;
import com.zaldador.carwash.model.Updates;
import com.zaldador.carwash.utils.Utils;
import com.zaldador.carwash.view.activities.Login;
import com.zaldador.carwash.view.activities.MainActivity;
import com.zaldador.carwash.view.activities.MyOrdersActivity;

import com.aigestudio.wheelpicker.WheelPicker;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest extends AppTestSupport {
    /**
     * The phone number that openMap signs in with, so PaymentTest also runs under it.
     */
    static final String PHONE = "09120000001";

    public static MapFragment openMap() {
        // Location permission is granted before the screen opens; without it the screen asks for
        // the permission, as the denied-location test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final MapFragment map = openMain(PHONE).mapFragment;
        // The screen counts as ready once the map object exists and the pre-address no longer
        // begins with its waiting text, so tests start from a filled SelectPoint step.
        waitFor(() -> map.map != null && !map.mBinding.preAddress.getText().toString().startsWith("در حال"));
        return map;
    }

    static void next(MapFragment map) {
        map.mBinding.nextButton.performClick();
    }

    /** Marker, address form and sedan: the services of that car type are listed. */
    public static void toServices(MapFragment map) {
        // The marker click leads to the address form, and the unit number must be filled or next
        // stops with a toast, as the coupon test shows.
        map.mBinding.marker.performClick();
        map.mBinding.unitNumber.setText("4");
        next(map);
        // Each step needs its own next press; after the car type the state is ChooseService,
        // listing that type's services.
        map.mBinding.carTypeSedan.performClick();
        next(map);
    }

    /** Then its first service and the first time: the booking box is shown. */
    public static void bookToConfirmation(MapFragment map) {
        toServices(map);
        // The first press keeps the service preselected at position 0 and reaches ChooseTime; the
        // second accepts the time wheels' default.
        next(map);
        next(map);
        // BookOrder is reached only after a request answers, so the state is polled rather than
        // checked once.
        waitFor(() -> MainActivity.CurrentState == MapUiStates.BookOrder);
    }

    /** Confirms with the given payment button and waits for the stored order. */
    public static Orders confirm(MapFragment map, int paymentButton) {
        // Counting before the click lets the wait tell the new row apart from orders stored
        // earlier.
        final long before = Orders.count(Orders.class);
        map.mBinding.radioGroupPayment.check(paymentButton);
        next(map);
        waitFor(() -> Orders.count(Orders.class) > before);
        // The new order is taken to be the one with the highest order_id.
        return Orders.findWithQuery(Orders.class, "SELECT * FROM Orders ORDER BY order_id DESC").get(0);
    }

    @Test
    public void updateNoticeIsForcedOrOptionalAndOpensItsUrl() {
        // Signing in stops at Login, so the stored update rows can be changed before MainActivity
        // reads them.
        Login login = signIn(PHONE);
        Updates forced = Updates.listAll(Updates.class).get(0);
        // Raising minVersion on the first stored row brings up its notice; the hidden cancel
        // button marks it as the forced kind.
        forced.minVersion = "2";
        forced.save();
        MainActivity main = next(login, MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(forced.message, ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btnCancel).getVisibility());
        dialog.findViewById(R.id.btnDone).performClick();
        // Done starts an activity whose data is the row's url.
        assertEquals(forced.url, shadowOf(main).getNextStartedActivity().getDataString());

        // The first row is set back, so only the second row's notice appears on the next main
        // screen, this time with cancel visible.
        forced.minVersion = "1";
        forced.save();
        Updates optional = Updates.listAll(Updates.class).get(1);
        optional.minVersion = "2";
        optional.save();
        MainActivity again = openMainAgain();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnCancel).getVisibility());
        assertNotNull(again);
    }

    private static MainActivity openMainAgain() {
        // Builds another MainActivity directly, without the Login step that signIn goes through.
        return org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void mapStopFillsAddressAndMyLocationMovesTheMap() {
        MapFragment map = openMap();
        // The first looked-up address belongs to the map's starting point.
        assertTrue(map.mBinding.preAddress.getText().toString().contains("تهران"));

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.6997);
        here.setLongitude(51.3380);
        here.setTime(System.currentTimeMillis());
        // The simulated fix is where the my-location button moves the camera; the check allows a
        // difference of 1e-9 degrees.
        shadowOf((LocationManager) map.getActivity().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        map.mBinding.myLocationButton.performClick();
        assertEquals(35.6997, map.map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(51.3380, map.map.getCameraPosition().target.longitude, 1e-9);
        // The address for the new point arrives after the camera move, so it is polled.
        waitFor(() -> map.mBinding.preAddress.getText().toString().contains("آزادی"));

        map.mBinding.marker.performClick();
        assertEquals(MapUiStates.AddressComplete, MainActivity.CurrentState);
        // Marking the point moves to AddressComplete and copies the pre-address into the editable
        // address field.
        assertEquals(map.mBinding.preAddress.getText().toString(), map.mBinding.address.getText().toString());
    }

    @Test
    public void searchListsResultsAndMovesTheMapToTheTappedOne() {
        MapFragment map = openMap();
        map.mBinding.mapSearchButton.performClick();
        // Idling runs the pending fragment transaction, so the dialog can then be found by its
        // "search_dialog" tag.
        shadowOf(Looper.getMainLooper()).idle();
        final SearchFragment search = (SearchFragment) map.getActivity().getFragmentManager().findFragmentByTag("search_dialog");
        search.mBinding.searchText.setText("ونک");
        final RecyclerView list = search.mBinding.searchRecycler;
        // Results come from a request, so the wait is for exactly one row for this query.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.search_result_address).performClick();
        // Tapping a result dismisses the dialog; idling commits that removal before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(search.isAdded());
        waitFor(() -> map.mBinding.preAddress.getText().toString().contains("ونک"));
    }

    @Test
    public void bookingWithCouponStoresTheOrderAndShowsTheLastOrderBox() {
        final MapFragment map = openMap();
        map.mBinding.marker.performClick();
        // With both fields empty the plaque toast comes first, which shows that the unit number is
        // validated before the address.
        map.mBinding.address.setText("");
        next(map);
        assertEquals("لطفا پلاک را وارد کنید.", ShadowToast.getTextOfLatestToast());
        map.mBinding.unitNumber.setText("4");
        next(map);
        assertEquals("لطفا آدرس را وارد کنید!", ShadowToast.getTextOfLatestToast());
        map.mBinding.address.setText("خیابان ونک");
        next(map);
        assertEquals(MapUiStates.ChooseCarType, MainActivity.CurrentState);
        waitFor(() -> map.mBinding.imageHachback.getDrawable() != null && map.mBinding.imageSedan.getDrawable() != null
                && map.mBinding.imageBig.getDrawable() != null && map.mBinding.imageVan.getDrawable() != null);
        next(map);
        assertEquals("لطفا نوع ماشین خود را انتخاب کنید.", ShadowToast.getTextOfLatestToast());
        // The van choice is stored later as carTypeId 4.
        map.mBinding.carTypeVan.performClick();
        next(map);
        assertEquals(MapUiStates.ChooseService, MainActivity.CurrentState);
        RecyclerView services = map.mBinding.servicesRecycler;
        assertTrue(services.getAdapter().getItemCount() >= 2);
        // The first service is preselected; tapping row 1 moves the selection, and mainPrice
        // follows the selected row's shown price.
        assertEquals(0, ((ServiceRecycler) services.getAdapter()).SelectedItemPosition);
        row(services, 1).findViewById(R.id.main_layout).performClick();
        assertEquals(1, ((ServiceRecycler) services.getAdapter()).SelectedItemPosition);
        assertEquals(Utils.getDividedPrice(map.mainPrice), ((TextView) row(services, 1).findViewById(R.id.price)).getText().toString());
        next(map);
        assertEquals(MapUiStates.ChooseTime, MainActivity.CurrentState);
        next(map);
        waitFor(() -> MainActivity.CurrentState == MapUiStates.BookOrder);
        final int price = map.mainPrice;
        // The confirmation price joins the divided price and the rial string with no space, unlike
        // the final-price label checked below.
        assertEquals(Utils.getDividedPrice(price) + map.getString(R.string.rial), map.mBinding.lastConfirmationPrice.getText().toString());

        map.gift_field.setText("NOPE");
        map.mBinding.voucherCodeConfirmButton.performClick();
        // An unknown code answers with the invalid-code toast and leaves the discount row hidden.
        waitFor(() -> "کد تخفیف معتبر نیست".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, map.discountLayout.getVisibility());

        map.gift_field.setText("OFF10");
        map.mBinding.voucherCodeConfirmButton.performClick();
        waitFor(() -> map.discountLayout.getVisibility() == View.VISIBLE);
        assertEquals("10 درصد ", map.discountLabel.getText().toString());
        // A 10 percent code takes price / 10 off with integer division: for a price of 125000 the
        // label shows the divided form of 112500, then a space and the rial string.
        assertEquals(Utils.getDividedPrice(price - price / 10) + " " + map.getString(R.string.rial), map.finalPriceLabel.getText().toString());

        next(map);
        // With no payment method checked, next stops with a toast instead of booking.
        assertEquals("لطفا یکی از روش های پرداخت را انتخاب کنید!", ShadowToast.getTextOfLatestToast());
        Orders order = confirm(map, R.id.in_place_payment);
        // The order keeps the undiscounted price and records the coupon separately, as value 10 of
        // type percent.
        assertEquals(String.valueOf(price), order.price);
        assertEquals(4, order.carTypeId);
        assertEquals(10, order.couponValue);
        assertEquals("percent", order.couponType);
        // Once the order is stored, the screen goes back to SelectPoint and shows the last-order
        // box, whose click opens MyOrdersActivity.
        assertEquals(MapUiStates.SelectPoint, MainActivity.CurrentState);
        assertEquals(View.VISIBLE, map.mBinding.orderStateBox.getVisibility());
        assertTrue(map.mBinding.orderStateMessage.getText().toString().contains(" ساعت: "));
        map.mBinding.orderStateBox.performClick();
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(map.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Turns a wheel to a position as a scroll would, telling its listener. */
    private static void turn(ViewGroup holder, int position) {
        // The wheel is the holder's first child; setValueInternal with true notifies its
        // value-change listener as a user scroll does, which a plain setValue would not.
        ReflectionHelpers.callInstanceMethod(holder.getChildAt(0), "setValueInternal",
                ClassParameter.from(int.class, position), ClassParameter.from(boolean.class, true));
    }

    /** Sets a time zone in which the local time is the given one; returns the zone it replaces. */
    private static TimeZone localTime(int hour, int minute) {
        TimeZone zone = TimeZone.getDefault();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // This is the shift in minutes from UTC now to the wanted local time, kept in the range
        // -720..719. Adding 36 hours keeps the dividend positive, and the final -12 hours
        // recentres the result. For 23:30 wanted at 20:00 UTC: 1410 - 1200 + 2160 = 2370, mod 1440
        // gives 930, and minus 720 gives +210, so UTC+3:30. Seconds are ignored.
        int minutes = (hour * 60 + minute - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 36 * 60) % (24 * 60) - 12 * 60;
        // The zone id is only a label.
        TimeZone.setDefault(new SimpleTimeZone(minutes * 60000, hour + ":" + minute + " here"));
        // Callers put this zone back in finally, so the shifted one does not carry into later
        // tests.
        return zone;
    }

    /** Books and confirms in place; returns the stored order's start time. */
    private static String bookFromTheTimeStep(MapFragment map) {
        // Leaves the time step with the wheels as they stand, then books and confirms with
        // in-place payment.
        next(map);
        waitFor(() -> MainActivity.CurrentState == MapUiStates.BookOrder);
        return confirm(map, R.id.in_place_payment).startTime;
    }

    private static String tomorrow() {
        // This uses the default zone, so after localTime it is the day after the shifted local
        // date. The English locale keeps the digits in the same form as the stored start time.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(tomorrow.getTime());
    }

    @Test
    public void atElevenAtNightTheTimeStepOffersTomorrowAndTheOrderLandsThere() {
        // At 23:30 the first day on the wheel is tomorrow, whose hours start at 08:00.
        TimeZone zone = localTime(23, 30);
        try {
            MapFragment map = openMap();
            toServices(map);
            next(map);
            assertEquals(MapUiStates.ChooseTime, MainActivity.CurrentState);
            WheelPicker hours = (WheelPicker) map.mBinding.hourWheelPicker.getChildAt(0);
            assertEquals("08:00", hours.getDisplayedValues()[0]);
            turn(map.mBinding.dayWheelPicker, 1);
            // Turning to day 1 and back must leave the hour list starting at 08:00 as before.
            turn(map.mBinding.dayWheelPicker, 0);
            assertEquals("08:00", hours.getDisplayedValues()[0]);
            // With one-hour steps from 08:00, index 2 is 10:00, which is the booked time.
            turn(map.mBinding.hourWheelPicker, 2);
            assertEquals(tomorrow() + " 10:00:00", bookFromTheTimeStep(map));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anotherDayBooksTheHourItsWheelShows() {
        // At 12:30, today's list has 15:00 at index 2.
        TimeZone zone = localTime(12, 30);
        try {
            MapFragment map = openMap();
            toServices(map);
            next(map);
            WheelPicker hours = (WheelPicker) map.mBinding.hourWheelPicker.getChildAt(0);
            turn(map.mBinding.hourWheelPicker, 2);
            assertEquals("15:00", hours.getDisplayedValues()[2]);
            // Changing the day keeps the hour index at 2 but refills the list, so index 2 now
            // reads 10:00. That shown hour, not the earlier 15:00, is what gets booked.
            turn(map.mBinding.dayWheelPicker, 1);
            assertEquals(2, hours.getValue());
            assertEquals("10:00", hours.getDisplayedValues()[2]);
            assertEquals(tomorrow() + " 10:00:00", bookFromTheTimeStep(map));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void atTenAtNightTurningBackToTodayOffersItsLastHourAgain() {
        // At 22:30 today's list starts at 23:00; turning to day 1 and back must offer that hour
        // again instead of moving on to tomorrow.
        TimeZone zone = localTime(22, 30);
        try {
            MapFragment map = openMap();
            toServices(map);
            next(map);
            WheelPicker hours = (WheelPicker) map.mBinding.hourWheelPicker.getChildAt(0);
            assertEquals("23:00", hours.getDisplayedValues()[0]);
            turn(map.mBinding.dayWheelPicker, 1);
            turn(map.mBinding.dayWheelPicker, 0);
            assertEquals("23:00", hours.getDisplayedValues()[0]);
            // Today's date is read in the shifted zone, the same way tomorrow() reads its date.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            assertEquals(today + " 23:00:00", bookFromTheTimeStep(map));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void backStepsThroughTheStatesAndTheCountdownGoesBackAStepWhileTheScreenLives() {
        MapFragment map = openMap();
        bookToConfirmation(map);
        // The countdown text is a plain whole number, read before and after the main looper's
        // clock is advanced.
        int left = Integer.parseInt(map.mBinding.timeCountdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(Integer.parseInt(map.mBinding.timeCountdown.getText().toString()) < left);
        // 61 seconds in all end the countdown, which moves the state back one step to ChooseTime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals(MapUiStates.ChooseTime, MainActivity.CurrentState);
        MainActivity main = (MainActivity) map.getActivity();
        // Each back press, by key or by the back view, moves one state earlier, until SelectPoint
        // shows the pre-address box again.
        main.onBackPressed();
        assertEquals(MapUiStates.ChooseService, MainActivity.CurrentState);
        main.findViewById(R.id.ic_back_button).performClick();
        assertEquals(MapUiStates.ChooseCarType, MainActivity.CurrentState);
        main.onBackPressed();
        assertEquals(MapUiStates.AddressComplete, MainActivity.CurrentState);
        main.onBackPressed();
        assertEquals(MapUiStates.SelectPoint, MainActivity.CurrentState);
        assertEquals(View.VISIBLE, map.mBinding.preAddressBox.getVisibility());

        // A separate screen is opened and waited on the same way as in openMap, reusing the
        // permission granted above.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        final MapFragment closing = screen.get().mapFragment;
        waitFor(() -> closing.map != null && !closing.mBinding.preAddress.getText().toString().startsWith("در حال"));
        bookToConfirmation(closing);
        // Destroying the screen before the countdown ends must stop it: the static CurrentState
        // still reads BookOrder 61 seconds later.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(MapUiStates.BookOrder, MainActivity.CurrentState);
    }

    @Test
    public void deniedLocationIsExplainedAndGrantedRunsMyLocation() {
        MainActivity main = openMain(PHONE);
        // Without a granted permission, the main screen requests fine location as it opens.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The result is delivered to the fragment by hand; a denial shows the need-permissions
        // toast.
        main.mapFragment.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.need_permissions), ShadowToast.getTextOfLatestToast());

        MainActivity again = openMainAgain();
        // On the next open after a denial the screen shows an AlertDialog, whose positive button
        // leads to the app's details settings.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Clearing earlier starts makes the next started activity the one that the button click
        // causes.
        shadowOf(again).clearNextStartedActivities();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(again).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Granting the permission and simulating a fix before the granted result arrives lets the
        // handler move the camera to that fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.7575);
        here.setLongitude(51.4100);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) again.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        again.mapFragment.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(35.7575, again.mapFragment.map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void requestErrorsShowTheMatchingMessage() {
        MapFragment map = openMap();
        // This code gets the server-error toast, unlike "NOPE", which gets the invalid-code toast.
        map.gift_field.setText("%zz");
        map.mBinding.voucherCodeConfirmButton.performClick();
        waitFor(() -> map.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));

        // With an expired token stored in the carWash preferences, leaving the time step shows the
        // internet-error toast and the screen stays on ChooseTime.
        map.getActivity().getSharedPreferences("carWash", Context.MODE_PRIVATE).edit().putString("token", "expired").apply();
        toServices(map);
        next(map);
        next(map);
        waitFor(() -> map.getString(R.string.internet_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MapUiStates.ChooseTime, MainActivity.CurrentState);
    }
}
