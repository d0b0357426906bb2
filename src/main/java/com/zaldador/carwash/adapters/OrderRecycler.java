/*
 * Shows the user's orders as RecyclerView rows bound through OrderCustomItemBinding. On each bind,
 * ViewHolder.Load looks up the order's service, service type and car type in the local database.
 * It fills in the list price, the coupon-adjusted final price, the staff details, the status label
 * and a Persian-formatted start time. Load also wires the call, reject and pay buttons. A reject
 * tap sends an authenticated DELETE through the app-wide request queue and, when the reply reports
 * success, removes the order from the database and from Data. A pay tap is handed to the
 * ItemClickListener set through setClickListener.
 */
package com.zaldador.carwash.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zaldador.carwash.databinding.OrderCustomItemBinding;
import com.zaldador.carwash.model.CarType;
import com.zaldador.carwash.model.Orders;
import com.zaldador.carwash.model.Service;
import com.zaldador.carwash.model.ServiceType;
import com.zaldador.carwash.utils.DialogMaker;
import com.zaldador.carwash.utils.GetPersianDate;
import com.zaldador.carwash.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.text.NumberFormat;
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

public class OrderRecycler extends RecyclerView.Adapter<OrderRecycler.ViewHolder> {
	private ArrayList<Orders> Data;
	public int SelectedItemPosition;
	private Context _Context;
	private int orderId;
	/**
	 * Indexed by Orders.statusId, so statusId must lie between 0 and 6. Any other value makes Load
	 * throw when it reads the label.
	 */
	private String[] status = new String[]{"تایید نشده","تایید شده","در حال انجام","تمام شده","در حال انتظار","کارواشگر در راه","لغو شده"};
	private ItemClickListener clickListener;

	// data is passed into the constructor
	public OrderRecycler(Context c, ArrayList<Orders> Data) {
		// Only the list reference is stored, so rejectOrder's removals also change the caller's
		// list.
		this.Data = Data;
		_Context = c;
	}

	// inflates the row layout from xml when needed
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_custom_item, parent, false);
		return new ViewHolder(v);
	}

	// binds the data to the view and textview in each row
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		// When Data is null, getItemCount reports 0, so this guard only matters if a bind still
		// arrives.
		if (Data != null) {
			holder.Load(Data.get(position));
		}
	}

	// stores and recycles views as they are scrolled off screen
	class ViewHolder extends RecyclerView.ViewHolder {
		OrderCustomItemBinding mBinding;

		ViewHolder(View itemView) {
			super(itemView);
			mBinding = OrderCustomItemBinding.bind(itemView);
		}

		@SuppressLint("SetTextI18n")
		void Load(final Orders data) {

			// Takes the first matching row of each lookup, so each lookup must return at least one
			// row. The service type is found through the service's serviceTypeId, so it depends on
			// the service lookup before it.
			Service service = Service.find(Service.class, "service_id = ?", String.valueOf(data.serviceId)).get(0);
			ServiceType serviceType = ServiceType.find(ServiceType.class, "service_type_id = ?", String.valueOf(service.serviceTypeId)).get(0);
			final CarType carType = CarType.find(CarType.class, "car_type_id = ?", String.valueOf(data.carTypeId)).get(0);

			// The photo address is Constant.IMAGE followed by the order's staffImage, and the
			// image is cropped to a circle.
			Glide.with(_Context)
					.load(Constant.IMAGE+data.staffImage)
					.apply(RequestOptions.circleCropTransform())
					.into(mBinding.washerProfileImage);
			// A payed value of 1 marks a paid order. Both branches set the clickable state and the
			// label, because a recycled holder may still carry the previous row's state.
			if(data.payed == 1){
				mBinding.pay.setClickable(false);
				mBinding.pay.setText("پرداخت شده است");
			}else {
				mBinding.pay.setClickable(true);
				mBinding.pay.setText("پرداخت");
			}
			mBinding.machineType.setText(carType.title);
			mBinding.serviceType.setText(serviceType.title);
			mBinding.lastConfirmationAddress.setText(data.address);
			// The price is stored as text. A non-numeric value makes Long.valueOf throw, and the
			// final price below also needs the value to fit in an int.
			mBinding.lastConfirmationPrice.setText(Utils.getDividedPrice(Long.valueOf(data.price)) + " ریال ");

			mBinding.finalPrice.setText(Utils.getDividedPrice(Utils.calculateCoupon(data.couponType, data.couponValue, Integer.parseInt(data.price))) + " ریال ");


			mBinding.washerName.setText(data.staffName);
			mBinding.orderHeaderTitle.setText(status[data.statusId]);

			mBinding.callStaff.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent dialIntent = new Intent(Intent.ACTION_DIAL);
					// ACTION_DIAL only opens the dialer with the number filled in. For example, a
					// staffPhone of 9121234567 becomes "tel:09121234567".
					dialIntent.setData(Uri.parse("tel:0" + data.staffPhone));
					_Context.startActivity(dialIntent);
				}
			});

			// This try for get date for orders
			Calendar cal = Calendar.getInstance();
			// startTime must match this pattern. The English locale keeps parsing independent of
			// the device language. On a parse failure the stack trace is printed and serviceTime
			// is not updated for this row.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
			GetPersianDate persianDate = new GetPersianDate();
			Date myDate;
			try {
				myDate = format.parse(data.startTime);
				// Calendar months are zero-based, so 1 is added to pass months 1 to 12 to
				// GetPersianDate.
				cal.setTime(myDate);

				// Pads values to two digits, so for example 9:05 prints as "09:05".
				NumberFormat formatter = new DecimalFormat("00");
				//For get hour and minute as two digits
				String hour = formatter.format(myDate.getHours());
				String minute = formatter.format(myDate.getMinutes());
				//set english date to pesian date format
				mBinding.serviceTime.setText(persianDate.getDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))
						+ " - "
						+ persianDate.getDayMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))
						+ " " + "ساعت: " + hour + ":" + minute);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The reject button is shown only for status 1, the second label. GONE also removes
			// its space from the row layout.
			if (data.statusId == 1) {//check for active reject button
				mBinding.reject.setVisibility(View.VISIBLE);
			}else {
				mBinding.reject.setVisibility(View.GONE);
			}

			// The position is read when the button is tapped, not when the row was bound, so it
			// matches the row's current place after other removals. Taps on paid orders are
			// ignored.
			mBinding.reject.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(data.payed != 1) {
						rejectOrder(data.orderId, getAdapterPosition());
					}
				}
			});

			// The listener is called without a null check, so it must be set before any unpaid
			// order's pay button is tapped.
			mBinding.pay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(data.payed != 1)
						clickListener.servicePayItemClick(data,getAdapterPosition());
				}
			});
		}
	}

	public interface ItemClickListener {

		void servicePayItemClick(Orders data, int position);

	}

	public void setClickListener(ItemClickListener itemClickListener) {
		this.clickListener = itemClickListener;
	}

	// total number of rows
	@Override
	public int getItemCount() {
		return Data == null ? 0 : Data.size();
	}

	/**
	 * Shows a progress dialog, which both the success and error callbacks dismiss before doing
	 * anything else.
	 */
	private void rejectOrder(final int orderId, final int position) {

		DialogMaker.makeDialog(_Context, "LoginSendOrder").showDialog();

		// The DELETE address comes from Constant.getOrderId for this order.
		StringRequest req = new StringRequest(Request.Method.DELETE, Constant.getOrderId(orderId),
				new Response.Listener<String>() {
					@Override
					public void onResponse(@NonNull String response) {
						DialogMaker.disMissDialog();
						// An empty reply is ignored. A reply that is not valid JSON, or that lacks
						// the "status" or "message" fields, is caught and only its stack trace is
						// printed.
						if (response.length() != 0) {
							try {

								JSONObject jsonObject = new JSONObject(response);
								// The local row and the list entry are removed only when status is
								// true, but the server's message is shown as a toast in either
								// case.
								if (jsonObject.getBoolean("status")) {
									Orders.deleteAll(Orders.class, "order_id = ? ", String.valueOf(orderId));
									// Removes by the position captured at tap time, then redraws
									// every row.
									Data.remove(position);
									notifyDataSetChanged();
								}
								Toast.makeText(_Context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						DialogMaker.disMissDialog();

						try {

							String message = "";
							// Only these five Volley error types produce a toast; any other error
							// leaves message empty and shows nothing. An AuthFailureError shows
							// the internet error text.
							if (volleyError instanceof NetworkError) {
								message = _Context.getString(R.string.internet_error);
							} else if (volleyError instanceof ServerError) {
								message = AppInitialization.getInstance().getString(R.string.server_error);
							} else if (volleyError instanceof AuthFailureError) {
								message = AppInitialization.getInstance().getString(R.string.internet_error);
							} else if (volleyError instanceof ParseError) {
								message = AppInitialization.getInstance().getString(R.string.parsing_problem);
							} else if (volleyError instanceof TimeoutError) {
								message = AppInitialization.getInstance().getString(R.string.time_out);
							}

							if (!message.isEmpty()) {
								Toast.makeText(_Context, message, Toast.LENGTH_SHORT).show();
							}

						} catch (Exception ignored) {
						}
					}
				}) {
			@Override
			@NonNull
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				// The token is read from the "carWash" preferences under "token". A missing token
				// falls back to an empty string, which sends "Bearer " with nothing after it.
				headers.put("Authorization", "Bearer " + _Context.getSharedPreferences("carWash", Context.MODE_PRIVATE).getString("token", ""));
				return headers;
			}
		};

		// Uses Constant.TIME_OUT as the timeout and allows zero retries, so the DELETE is sent
		// only once.
		req.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		AppInitialization.getInstance().addToRequestQueue(req);
	}
}
