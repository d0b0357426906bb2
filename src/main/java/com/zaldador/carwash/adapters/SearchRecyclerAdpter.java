/*
 * Lists address search results as rows showing each Result's formatted_address. Tapping an address
 * hands that Result and its position to the ItemClickListener. Taps do nothing until a listener is
 * set with setClickListener.
 */
package com.zaldador.carwash.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldador.carwash.R;
import com.zaldador.carwash.databinding.SearchCustomItemBinding;
import com.zaldador.carwash.models.Result;

import java.util.ArrayList;

public class SearchRecyclerAdpter extends RecyclerView.Adapter<SearchRecyclerAdpter.ViewHolder> {
	public int SelectedItemPosition;
	public ArrayList<Result> Data;
	private Context _Context;
	private ItemClickListener clickListener;

	public SearchRecyclerAdpter(Context c, ArrayList<Result> Data) {
		this.Data = Data;
		_Context = c;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_custom_item, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		if (Data != null) {
			holder.Load(Data.get(position), position);
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		SearchCustomItemBinding mBinding;

		private Result _DataRow;
		private int _DataPosition;

		ViewHolder(View itemView) {
			super(itemView);
			mBinding = SearchCustomItemBinding.bind(itemView);
		}

		void Load(@NonNull final Result data, final int position) {

			// Stores the row in the holder so that the click handler reads the result most
			// recently bound to this recycled holder.
			_DataRow = data;
			_DataPosition = position;

			mBinding.searchResultAddress.setText(data.formatted_address);

			mBinding.searchResultAddress.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (clickListener != null) {
						// The isService flag is always passed as true here.
						clickListener.searchItemClick(true, _DataRow, position);
					}
				}
			});
		}

	}

	public interface ItemClickListener {
		void searchItemClick(boolean isService, Result serviceModel, int position);
	}

	public void setClickListener(ItemClickListener itemClickListener) {
		this.clickListener = itemClickListener;
	}

	// total number of rows
	@Override
	public int getItemCount() {
		return Data == null ? 0 : Data.size();
	}

}
