/*
 * Runs the sign-in flow in two server steps and then fetches the catalogue. onCreate first records
 * any payment link's result. It then either jumps to MainActivity when a token and a stored User
 * both exist, or shows the form whose two buttons call sendPhone and sendCode in that order. A
 * successful sendCode replaces the stored User, saves the token and chains into loadSettings,
 * which rewrites the four catalogue tables before opening MainActivity. Every request goes through
 * send, which shows a progress dialog, adds the token as a bearer header, allows one attempt and
 * turns Volley errors into toasts.
 */
package com.zaldador.carwash.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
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
import com.zaldador.carwash.application.AppInitialization;
import com.zaldador.carwash.application.Constant;
import com.zaldador.carwash.databinding.ActivityLoginBinding;
import com.zaldador.carwash.model.CarType;
import com.zaldador.carwash.model.Service;
import com.zaldador.carwash.model.ServiceType;
import com.zaldador.carwash.model.Updates;
import com.zaldador.carwash.model.User;
import com.zaldador.carwash.utils.DialogMaker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the user in with their phone number and the code the server sends, stores the token, the
 * user and the catalogue, then opens MainActivity. The browser payment comes back here through
 * carwash://payment, whose result is kept for MapFragment to show.
 */
public class Login extends AppActivity {
    /**
     * Set only when the form is shown, so it stays null when onCreate goes straight to
     * MainActivity; tests in this package read it directly.
     */
    ActivityLoginBinding mBinding;
    /**
     * The "carWash" file holds the token and the last payment's orderId and isPurchaseSuccess.
     */
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("carWash", Context.MODE_PRIVATE);
        Uri link = getIntent().getData();
        // Only a link carrying orderId is stored; Boolean.parseBoolean gives true just for "true"
        // in any case, so a missing or other isPurchaseSuccess is saved as false, e.g.
        // ?orderId=7&isPurchaseSuccess=TRUE stores true.
        if (link != null && link.getQueryParameter("orderId") != null) {
            preferences.edit().putString("orderId", link.getQueryParameter("orderId"))
                    .putBoolean("isPurchaseSuccess", Boolean.parseBoolean(link.getQueryParameter("isPurchaseSuccess"))).apply();
        }
        List<User> users = User.listAll(User.class);
        // Needs both a token and at least one User row; a token with an empty User table still
        // shows the form.
        if (preferences.contains("token") && users.size() > 0) {
            // The static expiration time is restored from the stored user, matching what sendCode
            // sets on a fresh sign-in.
            Constant.TIME_EXPIRATION_ORDER = users.get(0).expiration_order;
            openMain();
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mBinding.sendPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPhone();
            }
        });
        mBinding.sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes Login from the back stack, so back on the main screen does not return
        // to the form.
        finish();
    }

    private void sendPhone() {
        final String phone = mBinding.phoneNumber.getText().toString().trim();
        // The text is trimmed first, so spaces alone count as empty and only a toast is shown; no
        // request goes out.
        if (phone.length() == 0) {
            Toast.makeText(this, "لطفا شماره موبایل را وارد کنید.", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", phone);
        send(Request.Method.POST, Constant.REGISTER, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code box appears only when status is true, while the server's message is
                    // toasted either way.
                    if (jsonObject.getBoolean("status"))
                        mBinding.codeBox.setVisibility(View.VISIBLE);
                    Toast.makeText(Login.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    // Unreadable JSON or a missing key is only logged; send has already dismissed
                    // the dialog.
                    e.printStackTrace();
                }
            }
        });
    }

    private void sendCode() {
        String code = mBinding.code.getText().toString().trim();
        if (code.length() == 0) {
            Toast.makeText(this, "لطفا کد تایید را وارد کنید.", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The number is read from the field again now, so a number edited after sendPhone is the
        // one sent with the code.
        params.put("phone_number", mBinding.phoneNumber.getText().toString().trim());
        params.put("code", code);
        send(Request.Method.POST, Constant.GET_AUTHENTICATION, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A false status toasts the server's message and stores nothing, leaving the
                    // form open.
                    if (!jsonObject.getBoolean("status")) {
                        Toast.makeText(Login.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject u = jsonObject.getJSONObject("user");
                    // Clearing first keeps a single row, which onCreate reads at index 0.
                    User.deleteAll(User.class);
                    // Every key listed is read with a throwing getter, so one missing key aborts
                    // before save, leaving the User table empty and no token stored.
                    new User(u.getInt("id"), u.getString("name"), u.getString("family"), u.getString("description"),
                            u.getString("prefix_country_number"), u.getString("sim_operator"), u.getLong("phone_number"),
                            u.getString("email"), u.getString("birthday"), u.getInt("locked"), u.getInt("enabled"),
                            u.getString("created_at"), u.getString("updated_at"), u.getString("image"), u.getInt("expiration_order")).save();
                    Constant.TIME_EXPIRATION_ORDER = u.getInt("expiration_order");
                    // The token is saved after the user, and onCreate needs both to skip the form
                    // next time.
                    preferences.edit().putString("token", jsonObject.getString("token")).apply();
                    // apply updates the in-memory preferences at once, so the catalogue request's
                    // header already carries the new token.
                    loadSettings();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadSettings() {
        // A GET with no params; only the bearer header goes with it.
        send(Request.Method.GET, Constant.GET_SERVICES, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    // All four tables are emptied before parsing; a JSONException part-way leaves
                    // only the rows saved so far, and MainActivity is not opened.
                    CarType.deleteAll(CarType.class);
                    ServiceType.deleteAll(ServiceType.class);
                    Service.deleteAll(Service.class);
                    Updates.deleteAll(Updates.class);
                    JSONArray rows = data.getJSONArray("car_types");
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject r = rows.getJSONObject(i);
                        new CarType(r.getInt("id"), r.getString("title"), r.getString("subtitle"), r.getString("description"),
                                r.getInt("view_priority"), r.getInt("locked"), r.getInt("enabled"), r.getString("created_at"),
                                r.getString("updated_at"), r.getString("image")).save();
                    }
                    rows = data.getJSONArray("service_types");
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject r = rows.getJSONObject(i);
                        new ServiceType(r.getInt("id"), r.getString("title"), r.getString("subtitle"), r.getString("description"),
                                r.getInt("view_priority"), r.getInt("locked"), r.getInt("enabled"), r.getString("created_at"),
                                r.getString("updated_at")).save();
                    }
                    rows = data.getJSONArray("services");
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject r = rows.getJSONObject(i);
                        new Service(r.getInt("id"), r.getString("title"), r.getString("subtitle"), r.getString("description"),
                                r.getInt("price"), r.getInt("duration"), r.getInt("service_type_id"), r.getInt("car_type_id"),
                                r.getInt("view_priority"), r.getInt("locked"), r.getInt("enabled"), r.getString("created_at"),
                                r.getString("updated_at")).save();
                    }
                    rows = data.getJSONArray("updates");
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject r = rows.getJSONObject(i);
                        new Updates(r.getInt("id"), r.getString("minVersion"), r.getString("message"), r.getString("packageName"),
                                r.getString("url"), r.getString("buttonText1"), r.getString("buttonText2")).save();
                    }
                    openMain();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void send(int method, String url, final Map<String, String> params, final Response.Listener<String> listener) {
        // One dialog per request, which both listeners dismiss before anything else runs.
        DialogMaker.makeDialog(this, "Login").showDialog();
        StringRequest req = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(@NonNull String response) {
                DialogMaker.disMissDialog();
                // The dialog is dismissed before the caller's listener runs, so its toasts or
                // openMain happen with no dialog showing.
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DialogMaker.disMissDialog();
                // Any VolleyError type not listed leaves the message empty, and then no toast is
                // shown.
                String message = "";
                if (volleyError instanceof NetworkError) {
                    message = getString(R.string.internet_error);
                } else if (volleyError instanceof ServerError) {
                    message = getString(R.string.server_error);
                } else if (volleyError instanceof AuthFailureError) {
                    message = getString(R.string.internet_error);
                } else if (volleyError instanceof ParseError) {
                    message = getString(R.string.parsing_problem);
                } else if (volleyError instanceof TimeoutError) {
                    message = getString(R.string.time_out);
                }
                if (!message.isEmpty())
                    Toast.makeText(Login.this, message, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these as the body of the POST requests; loadSettings passes
                // null.
                return params;
            }

            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // The token is read at send time; before sign-in none is stored and the header
                // carries only the prefix.
                headers.put("Authorization", "Bearer " + preferences.getString("token", ""));
                return headers;
            }
        };
        // Zero retries with a backoff multiplier of 1 gives a single attempt that fails after
        // Constant.TIME_OUT milliseconds.
        req.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0, 1f));
        // Volley delivers both listeners on the main thread, so they can touch views directly.
        AppInitialization.getInstance().addToRequestQueue(req);
    }
}
