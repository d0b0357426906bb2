package com.zaldador.carwash.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.zaldador.carwash.AppTestSupport;
import com.zaldador.carwash.R;
import com.zaldador.carwash.model.Orders;
import com.zaldador.carwash.utils.Utils;
import com.zaldador.carwash.view.activities.Login;
import com.zaldador.carwash.view.activities.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ir.pec.mpl.pecpayment.view.PaymentInitiator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppTestSupport {

    /** The started activity that the condition picks, once the request behind it has answered. */
    static Intent startedView(final Activity activity) {
        // Starting the page or the bank activity waits on a request, so this polls until something
        // has been started and then takes it off the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String linkOf(String page) throws Exception {
        try (InputStream in = new URL(page).openStream()) {
            Matcher link = Pattern.compile("carwash://payment[^\"']*").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            assertTrue(link.find());
            // The link sits in HTML, so &amp; is turned back into & to keep its query parameters
            // apart.
            return link.group().replace("&amp;", "&");
        }
    }

    private static String resultAfterReturn(String link) {
        // Opening Login with a VIEW intent for the link does what the browser's return would, and
        // Login goes on to MainActivity.
        Login login = Robolectric.buildActivity(Login.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        MainActivity main = next(login, MainActivity.class);
        // The stored orderId is gone after the return, so a later open has no pending order left
        // to report.
        assertFalse(main.getSharedPreferences("carWash", Context.MODE_PRIVATE).contains("orderId"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString();
    }

    @Test
    public void browserPaymentOpensThePageAndItsLinkShowsTheResultOnce() throws Exception {
        MapFragment map = MapFragmentTest.openMap();
        MapFragmentTest.bookToConfirmation(map);
        Orders order = MapFragmentTest.confirm(map, R.id.online_payment);
        Intent tab = startedView(map.getActivity());
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The browser is sent to the app's payment page for this order.
        assertTrue(tab.getDataString().endsWith("custom/payment/page?order_id=" + order.orderId));

        // The first return reports the order as unpaid; after markPaid, the link fetched again
        // reports success.
        assertTrue(resultAfterReturn(linkOf(tab.getDataString())).contains("پرداخت نشد"));
        StandInServer.markPaid(order.orderId);
        assertTrue(resultAfterReturn(linkOf(tab.getDataString())).contains("با موفقیت"));
    }

    @Test
    public void bankPaymentIsUnpaidUntilThePaidAnswerIsValidated() {
        // With method 2, online payment starts the bank activity; the finally puts back 0 for
        // later tests.
        StandInServer.setPaymentMethod(2);
        try {
            final MapFragment map = MapFragmentTest.openMap();
            MapFragmentTest.bookToConfirmation(map);
            final Orders order = MapFragmentTest.confirm(map, R.id.online_payment);
            Intent bank = startedView(map.getActivity());
            assertEquals(PaymentInitiator.class.getName(), bank.getComponent().getClassName());
            assertEquals(order.orderId, bank.getIntExtra("OrderID", 0));

            PaymentInitiator sdk = Robolectric.buildActivity(PaymentInitiator.class, bank).setup().get();
            // Under Robolectric the bank activity finishes at once with RESULT_CANCELED; passing
            // that cancel back to the main screen must leave the order unpaid.
            assertTrue(sdk.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(sdk).getResultCode());
            shadowOf(map.getActivity()).receiveResult(bank, Activity.RESULT_CANCELED, null);
            assertEquals(0, Orders.find(Orders.class, "order_id = ?", String.valueOf(order.orderId)).get(0).payed);

            StandInServer.markPaid(order.orderId);
            // The paid answer is given straight to the fragment's result handler, with status 0
            // and an enData JSON holding PayInfo, PayData and DataSign.
            Intent paid = new Intent().putExtra("status", 0).putExtra("enData", "{\"PayInfo\":\"i\",\"PayData\":\"d\",\"DataSign\":\"s\"}");
            map.onActivityResult(0, 1, paid);
            // The order turns paid only after the server accepts the answer, which markPaid
            // allows, so the flag is polled.
            waitFor(() -> Orders.find(Orders.class, "order_id = ?", String.valueOf(order.orderId)).get(0).payed == 1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The success dialog shows the fragment's price in divided form, followed by the rial
            // string.
            assertEquals(Utils.getDividedPrice(map.price) + map.getString(R.string.rial),
                    ((TextView) dialog.findViewById(R.id.txtPrice)).getText().toString());
        } finally {
            StandInServer.setPaymentMethod(0);
        }
    }
}
