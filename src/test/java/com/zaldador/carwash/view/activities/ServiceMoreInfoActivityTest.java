/*
 * Walks the map screen to its service list and opens the second service's more-info screen. It
 * checks the title, the duration and both descriptions shown there, and that the back button
 * closes the screen.
 */
package com.zaldador.carwash.view.activities;

import android.support.v7.widget.RecyclerView;

import com.zaldador.carwash.AppTestSupport;
import com.zaldador.carwash.R;
import com.zaldador.carwash.view.fragments.MapFragment;
import com.zaldador.carwash.view.fragments.MapFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceMoreInfoActivityTest extends AppTestSupport {

    @Test
    public void moreInfoOfAServiceShowsItsTypeAndDuration() {
        MapFragment map = MapFragmentTest.openMap();
        MapFragmentTest.toServices(map);
        RecyclerView services = map.getView().findViewById(R.id.services_recycler);
        // Row 1 is the second service in the sedan list that toServices brings up; its info button
        // starts ServiceMoreInfoActivity.
        row(services, 1).findViewById(R.id.service_more_info).performClick();
        ServiceMoreInfoActivity info = next(map.getActivity(), ServiceMoreInfoActivity.class);
        assertEquals("روشویی و توشویی", info.mBinding.activityTitle.getText().toString());
        // The duration text keeps a trailing space after the unit.
        assertEquals("60 دقیقه ", info.mBinding.serviceDurationText.getText().toString());
        assertEquals("شست‌وشوی کامل", info.mBinding.serviceShortDescription.getText().toString());
        assertEquals("شست‌وشوی بیرون و داخل خودرو", info.mBinding.serviceLongDescription.getText().toString());
        // The back button finishes the activity rather than navigating inside it.
        info.mBinding.backButton.performClick();
        assertTrue(info.isFinishing());
    }
}
