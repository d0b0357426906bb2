/*
 * Checks the My orders screen with orders booked through the map and paid on the spot: row
 * contents, the empty state, rejecting an order and the two ways of paying. Orders are created
 * through MapFragmentTest's booking steps. StandInServer's markPaid and setPaymentMethod change
 * how the server answers, so each test shapes the server state before pressing a row's button.
 */
package com.zaldador.carwash.view.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaldador.carwash.AppTestSupport;
import com.zaldador.carwash.R;
import com.zaldador.carwash.model.Orders;
import com.zaldador.carwash.view.fragments.MapFragment;
import com.zaldador.carwash.view.fragments.MapFragmentTest;

import ir.pec.mpl.pecpayment.view.PaymentInitiator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest extends AppTestSupport {

    /** Books and confirms an order paid in place, then opens My orders from the last-order box. */
    private static MyOrdersActivity ordersAfterBooking(int count) {
        MapFragment map = MapFragmentTest.openMap();
        // Each round books and confirms one order, so count orders end up stored.
        for (int i = 0; i < count; i++) {
            MapFragmentTest.bookToConfirmation(map);
            MapFragmentTest.confirm(map, R.id.in_place_payment);
        }
        // The last-order box on the map opens MyOrdersActivity, which next brings up.
        map.getView().findViewById(R.id.order_state_box).performClick();
        return next(map.getActivity(), MyOrdersActivity.class);
    }

    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @Test
    public void listsTheStoredOrdersWithTheirDetails() {
        final MyOrdersActivity orders = ordersAfterBooking(1);
        // The one stored order supplies the expected address, staff name and phone.
        Orders order = Orders.listAll(Orders.class).get(0);
        assertEquals(View.GONE, orders.mBinding.noOrder.getVisibility());
        final View row = row(orders.mBinding.orderRecycler, 0);
        assertEquals("سواری", text(row, R.id.machine_type).getText().toString());
        assertEquals("روشویی", text(row, R.id.service_type).getText().toString());
        assertEquals(order.address, text(row, R.id.last_confirmation_address).getText().toString());
        // Both price fields show the same amount grouped by thousands, including the trailing
        // space.
        assertEquals("50,000 ریال ", text(row, R.id.last_confirmation_price).getText().toString());
        assertEquals("50,000 ریال ", text(row, R.id.final_price).getText().toString());
        assertEquals(order.staffName, text(row, R.id.washer_name).getText().toString());
        assertEquals("تایید شده", text(row, R.id.order_header_title).getText().toString());
        assertTrue(text(row, R.id.service_time).getText().toString().contains(" ساعت: "));
        // The staff picture loads asynchronously.
        waitFor(() -> ((android.widget.ImageView) row.findViewById(R.id.washer_profile_image)).getDrawable() != null);

        row.findViewById(R.id.call_staff).performClick();
        Intent dial = shadowOf(orders).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The stored staff phone lacks the leading zero, which the dial number adds.
        assertEquals("tel:0" + order.staffPhone, dial.getDataString());
    }

    @Test
    public void noOrderShowsWhenThereAreNone() {
        MainActivity main = openMain("09120000002");
        main.mBinding.drawerMyOrdersHolder.performClick();
        MyOrdersActivity orders = next(main, MyOrdersActivity.class);
        assertEquals(View.VISIBLE, orders.mBinding.noOrder.getVisibility());
        assertEquals(0, orders.mBinding.orderRecycler.getAdapter().getItemCount());
    }

    @Test
    public void rejectDeletesOnTheServerAndFromTheListUnlessRefused() {
        // Two orders are booked so one is left to test a refused rejection.
        final MyOrdersActivity orders = ordersAfterBooking(2);
        View row = row(orders.mBinding.orderRecycler, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.reject).getVisibility());
        row.findViewById(R.id.reject).performClick();
        // The row goes only after the server's answer, so the test waits for the count to drop.
        waitFor(() -> orders.mBinding.orderRecycler.getAdapter().getItemCount() == 1);
        assertEquals(1, Orders.count(Orders.class));

        // Once the order is marked paid the server refuses to delete it; the toast count taken
        // first detects the new refusal toast.
        StandInServer.markPaid(Orders.listAll(Orders.class).get(0).orderId);
        final int toasts = ShadowToast.shownToastCount();
        row(orders.mBinding.orderRecycler, 0).findViewById(R.id.reject).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // After the refusal both the list and the Orders table still hold the order.
        assertEquals(1, orders.mBinding.orderRecycler.getAdapter().getItemCount());
        assertEquals(1, Orders.count(Orders.class));
    }

    @Test
    public void payOpensThePageOrTheBankAndAPaidAnswerMarksTheOrderPaid() {
        final MyOrdersActivity orders = ordersAfterBooking(1);
        final Orders order = Orders.listAll(Orders.class).get(0);
        row(orders.mBinding.orderRecycler, 0).findViewById(R.id.pay).performClick();
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        // With the default method the pay button opens a page addressed by the order id.
        assertTrue(shadowOf(orders).getNextStartedActivity().getDataString().endsWith("page?order_id=" + order.orderId));

        // Method 2 switches paying to the bank activity; the finally block restores 0 for later
        // tests.
        StandInServer.setPaymentMethod(2);
        try {
            row(orders.mBinding.orderRecycler, 0).findViewById(R.id.pay).performClick();
            waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
            Intent bank = shadowOf(orders).getNextStartedActivity();
            assertEquals(PaymentInitiator.class.getName(), bank.getComponent().getClassName());
            // A cancelled result comes first; the test then marks the order paid on the server and
            // sends a result with code 1, status 0 and enData.
            shadowOf(orders).receiveResult(bank, Activity.RESULT_CANCELED, null);
            StandInServer.markPaid(order.orderId);
            shadowOf(orders).receiveResult(bank, 1, new Intent().putExtra("status", 0)
                    .putExtra("enData", "{\"PayInfo\":\"i\",\"PayData\":\"d\",\"DataSign\":\"s\"}"));
            // The stored order's flag, not the server's, is what the test waits on.
            waitFor(() -> Orders.listAll(Orders.class).get(0).payed == 1);
        } finally {
            StandInServer.setPaymentMethod(0);
        }
        // The latest dialog shows the paid price grouped by thousands, without the trailing space
        // the row has.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("50,000 ریال", ((TextView) dialog.findViewById(R.id.txtPrice)).getText().toString());
        // The row's pay button now shows the paid text.
        assertEquals("پرداخت شده است", text(row(orders.mBinding.orderRecycler, 0), R.id.pay).getText().toString());
    }
}
