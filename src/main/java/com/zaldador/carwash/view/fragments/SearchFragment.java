/*
 * Lets the user type an address and pick from geocoded matches. Each text change in searchText
 * calls search, whose geocoding answer replaces the adapter's Data. A tapped row reaches
 * searchItemClick, which hands the Result to the listener set through setListener and closes the
 * dialog.
 */
package com.zaldador.carwash.view.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldador.carwash.R;
import com.zaldador.carwash.adapters.SearchRecyclerAdpter;
import com.zaldador.carwash.api.ClientCallResult;
import com.zaldador.carwash.api.ClientCallbackApp;
import com.zaldador.carwash.api.ServiceInterfaceApp;
import com.zaldador.carwash.application.ActionListener;
import com.zaldador.carwash.application.AppConstants;
import com.zaldador.carwash.databinding.SearchDialogBinding;
import com.zaldador.carwash.models.Geocoding_Return;
import com.zaldador.carwash.models.Result;

/**
 * The address search dialog of the map: the typed text is geocoded, and a tapped result goes to the
 * listener before the dialog closes.
 */
public class SearchFragment extends DialogFragment implements SearchRecyclerAdpter.ItemClickListener {
    SearchDialogBinding mBinding;
    private SearchRecyclerAdpter searchAdapter;
    /**
     * May stay null; a tap then only closes the dialog.
     */
    private SearchResultInterface listener;

    public interface SearchResultInterface {
        void SearchResult(Result data);
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setListener(SearchResultInterface listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = SearchDialogBinding.inflate(inflater, container, false);
        // Starts with null data until the first answer arrives.
        searchAdapter = new SearchRecyclerAdpter(getActivity(), null);
        searchAdapter.setClickListener(this);
        mBinding.searchRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mBinding.searchRecycler.setAdapter(searchAdapter);
        mBinding.searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change starts a request with no delay or cancelling, so the list shows
                // whichever answer arrives last.
                search(s.toString());
            }
        });
        return mBinding.getRoot();
    }

    private void search(final String text) {
        // Read from resources on each search; the same key goes with every request.
        final String key = getString(R.string.google_maps_key);
        AppConstants.Instance.WebApiClient(new ActionListener<ServiceInterfaceApp>() {
            @Override
            public void Action(ServiceInterfaceApp input) {
                // The typed text is sent unchanged, together with the fixed "fa" and "country:IR"
                // arguments.
                input.GetAddressLocation(text, "fa", key, "country:IR").enqueue(new ClientCallbackApp<Geocoding_Return>(new ClientCallResult<Geocoding_Return>() {
                    @Override
                    public void ResultReceived(Geocoding_Return result, retrofit2.Response<Geocoding_Return> response, Throwable t) {
                        // A null result or any status other than "OK", such as "ZERO_RESULTS",
                        // sets Data to null, emptying the list; the response and error are not
                        // read.
                        searchAdapter.Data = result != null && result.status.equals("OK") ? result.results : null;
                        searchAdapter.notifyDataSetChanged();
                    }
                }));
            }
        });
    }

    @Override
    public void searchItemClick(boolean isService, Result data, int position) {
        // isService and position are ignored; the listener gets the Result before dismiss closes
        // the dialog.
        if (listener != null)
            listener.SearchResult(data);
        dismiss();
    }
}
