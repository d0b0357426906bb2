/*
 * Shows the available wash services as selectable rows. For each row, Load finds the service's
 * ServiceType in the local database and fills in its subtitle, duration, title (with a placeholder
 * when the title is empty) and price. It colours the row by position and shows the selected radio
 * image on the row at SelectedItemPosition. Taps on a row or on its more-info button go to the
 * ItemClickListener. The adapter never changes SelectedItemPosition itself, so the caller must
 * update it and rebind to move the selection.
 */
package com.zaldador.carwash.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldador.carwash.R;
import com.zaldador.carwash.databinding.ServiceCustomItemBinding;
import com.zaldador.carwash.model.Service;
import com.zaldador.carwash.model.ServiceType;
import com.zaldador.carwash.utils.Utils;

import java.util.ArrayList;

public class ServiceRecycler extends RecyclerView.Adapter<ServiceRecycler.ViewHolder> {
	/**
	 * Starts at 0, so the first row shows as selected until the caller changes this value.
	 */
	public int SelectedItemPosition;
	private ArrayList<Service> Data;
	private Context _Context;
	private ServiceRecycler.ItemClickListener clickListener;

	// data is passed into the constructor
	public ServiceRecycler(Context c, ArrayList<Service> Data) {
		this.Data = Data;
		_Context = c;
	}

	// inflates the row layout from xml when needed
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_custom_item, parent, false);
		return new ViewHolder(v);
	}

	// binds the data to the view and textview in each row
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		if (Data != null) {
			holder.Load(Data.get(position), position);
		}
	}

	// stores and recycles views as they are scrolled off screen
	class ViewHolder extends RecyclerView.ViewHolder {
		ServiceCustomItemBinding mBinding;

		ViewHolder(View itemView) {
			super(itemView);
			mBinding = ServiceCustomItemBinding.bind(itemView);
		}

		void Load(final Service data, final int position) {

			// Takes the first matching service type, so at least one must exist for the service's
			// serviceTypeId.
			final ServiceType serviceType = ServiceType.find(ServiceType.class, "service_type_id = ?", String.valueOf(data.serviceTypeId)).get(0);

			mBinding.serviceSubInfo.setText(serviceType.subtitle);

			mBinding.serviceDuration.setText("زمان تقریبی : " + data.duration + " دقیقه ");

			if (serviceType.title != null && !serviceType.title.equals("")) {
				mBinding.serviceName.setText(serviceType.title);
			} else {
				mBinding.serviceName.setText("بدون عنوان");
			}

			// A price of 0 skips setting the text, so the price view keeps whatever text it
			// already holds.
			if (data.price != 0) {
				// The whole price with thousands separators, e.g. 45000 becomes "45,000".
				mBinding.price.setText(Utils.getDividedPrice(data.price));
			}

			// Passes the type's title even when it is empty, while the row itself shows the
			// placeholder in that case.
			mBinding.mainLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null)
						clickListener.serviceItemClick(true, data, position, serviceType.title);
				}
			});

			// The first row gets the green background, the second the orange one, and every later
			// row the purple one.
			if (position == 0)
				mBinding.serviceImage.setImageDrawable(_Context.getResources().getDrawable(R.drawable.service_background_green));
			else if (position == 1)
				mBinding.serviceImage.setImageDrawable(_Context.getResources().getDrawable(R.drawable.service_background_orange));
			else
				mBinding.serviceImage.setImageDrawable(_Context.getResources().getDrawable(R.drawable.service_background_purple));

			if (position == SelectedItemPosition) {
				mBinding.serviceSignButton.setImageDrawable(_Context.getResources().getDrawable(R.drawable.radio_selected));
			} else {
				mBinding.serviceSignButton.setImageDrawable(_Context.getResources().getDrawable(R.drawable.radio_unselected));
			}

			// This listener is called without a null check, unlike the row click above, so it must
			// be set before a more-info button is tapped.
			mBinding.serviceMoreInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.serviceMoreItemClick(true, data, serviceType, position);
				}
			});

		}
	}


	public interface ItemClickListener {
		void serviceItemClick(boolean isService, Service data, int position, String serviceName);

		void serviceMoreItemClick(boolean isService, Service data, ServiceType serviceType, int position);
	}

	public void setClickListener(ServiceRecycler.ItemClickListener itemClickListener) {
		this.clickListener = itemClickListener;
	}

	// total number of rows
	@Override
	public int getItemCount() {
		return Data == null ? 0 : Data.size();
	}

}
