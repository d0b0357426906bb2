/*
 * Shows the details of one service using the two extras it is started with: title, short and long
 * descriptions come from the ServiceType, and the duration in minutes from the Service. The back
 * button closes the screen.
 */
package com.zaldador.carwash.view.activities;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.zaldador.carwash.R;
import com.zaldador.carwash.databinding.ActivityServiceMoreInfoBinding;
import com.zaldador.carwash.model.Service;
import com.zaldador.carwash.model.ServiceType;

public class ServiceMoreInfoActivity extends AppActivity {
    ActivityServiceMoreInfoBinding mBinding;

    /**
     * Suppresses the lint warning for the concatenated duration text below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_service_more_info);
        // Both extras must be present and of these types; a missing one yields null and the
        // setText calls below throw.
        Service service = (Service) getIntent().getSerializableExtra("services");
        ServiceType serviceType = (ServiceType) getIntent().getSerializableExtra("serviceType");
        mBinding.activityTitle.setText(serviceType.title);
        mBinding.serviceShortDescription.setText(serviceType.subtitle);
        mBinding.serviceDurationText.setText(service.duration + " " + "دقیقه ");
        mBinding.serviceLongDescription.setText(serviceType.description);
        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
