/*
 * Lists the locally stored orders and runs online payment for one of them. A pay click stores the
 * order in fields and calls OnlinePay, which posts its id to the server. Depending on the reply,
 * it opens the returned token URL in a custom tab or starts PaymentInitiator for a result.
 * onActivityResult passes successful encrypted data to paymentResult, which posts it for
 * validation. On a true status, showResult marks the order paid, saves it and refreshes the list.
 * The fields orderId, price, payingOrder and jsonObject carry state across these asynchronous
 * steps, so a new click overwrites them.
 */
package com.zaldador.carwash.view.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zaldador.carwash.adapters.OrderRecycler;
import com.zaldador.carwash.application.AppInitialization;
import com.zaldador.carwash.application.Constant;
import com.zaldador.carwash.databinding.ActivityMyOrdersBinding;
import com.zaldador.carwash.model.Orders;
import com.zaldador.carwash.utils.DialogMaker;
import com.zaldador.carwash.utils.Utils;

import ir.pec.mpl.pecpayment.view.PaymentInitiator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrdersActivity extends AppActivity implements OrderRecycler.ItemClickListener {

    ActivityMyOrdersBinding mBinding;
    OrderRecycler orderAdapter;
    /**
     * Kept as a string from the order and parsed with Long.valueOf only when showResult displays
     * it.
     */
    String price;
    /**
     * Parsed encrypted payment data; it is read later, when Volley builds the validation request
     * body in getParams.
     */
    private JSONObject jsonObject;
    /**
     * Set on each pay click and sent as order_id in both the pay request and the validation
     * request.
     */
    private int orderId;
    private int paymentOrderId;
    /**
     * The row showResult marks as paid; it is the same object held by the adapter's list, so the
     * refresh shows the change.
     */
    private Orders payingOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_orders);
        mBinding.orderRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ArrayList<Orders> orders = (ArrayList<Orders>) Orders.findWithQuery(Orders.class, "SELECT * FROM Orders ORDER BY status_id == 1 AND  start_time DESC"
                , null);
        // With an empty list the noOrder placeholder stays visible.
        if (orders.size() != 0) {
            mBinding.noOrder.setVisibility(View.GONE);
        }
        // Clicks on an item's pay action come back to servicePayItemClick through the listener set
        // next.
        orderAdapter = new OrderRecycler(this, orders);
        orderAdapter.setClickListener(this);
        mBinding.orderRecycler.setAdapter(orderAdapter);
        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderAdapter.setClickListener(this);
        mBinding.startOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both startOrder and the back button just return to the previous activity.
                finish();
            }
        });
    }


    @Override
    public void servicePayItemClick(Orders data, int position) {
        // Stored in fields because the network callbacks and onActivityResult that need them run
        // later.
        orderId = data.orderId;
        price = data.price;
        payingOrder = data;
        OnlinePay();

    }


    private void OnlinePay() {
        // The progress dialog is dismissed in both the success and the error listener.
        DialogMaker.makeDialog(this, "LoginSendOrder").showDialog();
        StringRequest req = new StringRequest(Request.Method.POST, Constant.PAY_TO_ANOTHER_,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(@NonNull String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // method 0 means the token is a URL opened in a custom tab; any other
                            // value hands token and orderId to PaymentInitiator with Type "1", and
                            // the result arrives in onActivityResult.
                            if (jsonObject.getInt("method")==0) {

                                jsonObject.getInt("orderId");
                                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                        .build();
                                String tokenUrl = jsonObject.getString("token");
                                customTabsIntent.launchUrl(MyOrdersActivity.this, Uri.parse(tokenUrl));

                            } else {
                                Intent i = new Intent(MyOrdersActivity.this, PaymentInitiator.class);
                                i.putExtra("Type", "1");
                                paymentOrderId = jsonObject.getInt("orderId");
                                i.putExtra("Token", jsonObject.getString("token"));
                                i.putExtra("OrderID", jsonObject.getInt("orderId"));
                                startActivityForResult(i, 0);
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged, and the dialog is still dismissed
                            // below because that call sits after the catch.
                            e.printStackTrace();
                        }
                        DialogMaker.disMissDialog();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("##########", "onErrorResponse: " + volleyError.getMessage());

                DialogMaker.disMissDialog();
                // Each Volley error type maps to a string resource; any other type leaves the
                // message empty so no toast appears, and exceptions here are swallowed.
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
                        Toast.makeText(MyOrdersActivity.this, message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }


            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<>();
                params.put("order_id", String.valueOf(orderId));
                return params;
            }

            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences pref = getSharedPreferences("carWash", MODE_PRIVATE);
                String token = pref.getString("token", "");
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Zero retries with multiplier 1 gives a single attempt limited by Constant.TIME_OUT.
        req.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0, 1f));
        AppInitialization.getInstance().addToRequestQueue(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The payment screen reports through resultCode. Code 1 validates only when the status
        // extra is 0, and its default of 10 keeps a missing extra from counting as success. Codes
        // 2 and 5 do nothing, and any other code dismisses the dialog.
        switch (resultCode) {
            case 1:
                //Success, send the encrypted payment data to the server for validation
                if (data.getIntExtra("status", 10) == 0) {
                    String payData = data.getStringExtra("enData");
                    paymentResult(payData);
                }
                break;
            case 2:
            case 5:
                break;
            default:
                DialogMaker.disMissDialog();
                break;
        }
    }


    /**
     * Parses the encrypted data into the jsonObject field; if parsing fails, the field keeps its
     * previous value.
     */
    public void paymentResult(String data) {

        try {
            jsonObject = new JSONObject(data);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        DialogMaker.makeDialog(this, "LoginSendOrder").showDialog();

        StringRequest req = new StringRequest(Request.Method.POST, Constant.PAY_ValidateMPL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(@NonNull String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a true status updates the order, but the server's message is
                            // toasted either way.
                            if (jsonObject.getBoolean("status")) {
                                showResult(price);
                            }
                            Toast.makeText(MyOrdersActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(MyOrdersActivity.this, message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }


            }
        }) {
            // Reads PayInfo, PayData and DataSign from the stored jsonObject. If a key is missing,
            // the JSONException stops the puts there, so only the earlier fields are sent and
            // order_id, added last, is left out.
            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<>();
                try {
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
                SharedPreferences pref = getSharedPreferences("carWash", MODE_PRIVATE);
                String token = pref.getString("token", "");
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0, 1f));
        AppInitialization.getInstance().addToRequestQueue(req);
    }

    /**
     * Sets payed to 1, saves the row and notifies the adapter. It then shows a dialog with the
     * price in digit groups followed by the rial label.
     */
    public void showResult(String price) {

        payingOrder.payed = 1;
        payingOrder.save();
        orderAdapter.notifyDataSetChanged();
        final Dialog sendPayDialog = new Dialog(this);
        sendPayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendPayDialog.setContentView(R.layout.charge_result_dialog);
        sendPayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView price_tx = sendPayDialog.findViewById(R.id.txtPrice);
        price_tx.setText(Utils.getDividedPrice(Long.valueOf(price)) + AppInitialization.getInstance().getString(R.string.rial));
        TextView btnConfirm = sendPayDialog.findViewById(R.id.btnDone);
        // Not cancelable, so only the btnDone button closes the dialog.
        sendPayDialog.setCancelable(false);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPayDialog.dismiss();
            }
        });
        sendPayDialog.show();
    }

}
