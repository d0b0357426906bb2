/*
 * Opens the profile screen from the main screen's drawer and checks two flows on it. The first
 * switches the fields between read-only and editable, with a birth-date wheel dialog in between.
 * The second picks a picture that passes through the crop activity before it replaces the profile
 * image. Both tests start from openProfile, which waits for the first profile image so that later
 * checks see a settled screen.
 */
package com.zaldador.carwash.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.NumberPicker;

import com.aigestudio.wheelpicker.WheelPicker;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zaldador.carwash.AppTestSupport;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileActivityTest extends AppTestSupport {

    private static ProfileActivity openProfile() {
        MainActivity main = openMain("09121234567");
        main.mBinding.drawerProfileHolder.performClick();
        final ProfileActivity profile = next(main, ProfileActivity.class);
        // The image loads after the screen opens; waiting here makes the crop test's earlier
        // drawable the loaded one rather than an empty view.
        waitFor(() -> profile.mBinding.profileImage.getDrawable() != null);
        return profile;
    }

    @Test
    public void editTogglesTheFieldsAndTheBirthDateWheelsWriteTheDate() {
        ProfileActivity profile = openProfile();
        assertEquals("علی", profile.mBinding.name.getText().toString());
        assertEquals("ali@example.com", profile.mBinding.email.getText().toString());

        // The same button switches between editing and saving; this first click unlocks the fields
        // and changes its label.
        profile.mBinding.editButton.performClick();
        assertEquals("ذخیره", profile.mBinding.editButton.getText().toString());
        assertTrue(profile.mBinding.email.isFocusableInTouchMode());
        profile.mBinding.birthDate.performClick();
        assertTrue(profile.mBinding.wheelPickerBox.isShown());
        WheelPicker day = (WheelPicker) profile.mBinding.wheelPickerContainerOne.getChildAt(0);
        WheelPicker month = (WheelPicker) profile.mBinding.wheelPickerContainerTwo.getChildAt(0);
        // The starting month has 31 days; moving the month wheel from index 0 to 6 must rebuild
        // the day wheel with 30 entries.
        assertEquals(31, day.getDisplayedValues().length);
        // The month wheel's listener is called directly, doing what a scroll would, because
        // setting the wheel's value by itself does not notify the listener.
        NumberPicker.OnValueChangeListener turn = shadowOf(month).getOnValueChangeListener();
        turn.onValueChange(month, 0, 6);
        assertEquals(30, day.getDisplayedValues().length);
        profile.mBinding.wheelPickerConfirmButton.performClick();
        // Month index 6 is written as 7, so the month wheel is zero-based, while the day keeps its
        // first entry, 1, and the year keeps its starting value.
        assertEquals("1370/7/1", profile.mBinding.birthDate.getText().toString());
        assertFalse(profile.mBinding.wheelPickerBox.isShown());

        // A second click saves, restores the label and locks the fields again, so the email field
        // can no longer take focus.
        profile.mBinding.editButton.performClick();
        assertEquals("ویرایش", profile.mBinding.editButton.getText().toString());
        assertFalse(profile.mBinding.email.isFocusable());
    }

    @Test
    public void chosenPictureIsCroppedAndShown() throws Exception {
        ProfileActivity profile = openProfile();
        Object before = profile.mBinding.profileImage.getDrawable();
        profile.mBinding.chooseProfilePicture.performClick();
        Intent crop = shadowOf(profile).getNextStartedActivity();
        // The cropper is started by hand with the intent the profile screen sent, because
        // Robolectric only records started activities and does not launch them.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Intent pick = shadowOf(cropper).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File picture = new File(profile.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picture);
        // A 40 by 20 picture is given back as the picked content, and the cropper answers by
        // finishing with RESULT_OK.
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The cropper's result intent is delivered to the profile screen as the answer to its own
        // crop request.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertNotSame(before, profile.mBinding.profileImage.getDrawable());
        // The shown picture is 20 wide rather than the picked 40, so the crop changed it before it
        // was displayed.
        assertEquals(20, profile.mBinding.profileImage.getDrawable().getIntrinsicWidth());
    }
}
