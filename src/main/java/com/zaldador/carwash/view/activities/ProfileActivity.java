/*
 * Shows the single stored user's profile (email, name, image) and lets the user switch fields into
 * edit mode, pick a birth date on the Iranian calendar from three wheel pickers, and crop a new
 * profile picture. The edit button flips isInEditMode and calls handleUiState, and only while
 * editing does tapping the birth date open the pickers built in handleBirthDatePicker. Picture
 * selection goes out through the crop activity with request code 5000 and comes back in
 * onActivityResult, which updates the shared scanUri and scanBase64 fields.
 */
package com.zaldador.carwash.view.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zaldador.carwash.R;
import com.zaldador.carwash.application.CalendarConversion;
import com.zaldador.carwash.application.Constant;
import com.zaldador.carwash.databinding.ActivityProfileBinding;
import com.zaldador.carwash.model.User;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class ProfileActivity extends AppActivity {
    ActivityProfileBinding mBinding;
    /**
     * Starts false, so the first tap on the edit button enters edit mode and the next one leaves
     * it.
     */
    boolean isInEditMode = false;
    /**
     * Last cropped image URI, null until a crop succeeds, and passed back to the crop builder on
     * the next tap.
     */
    private Uri scanUri;
    /**
     * Base64 text of the cropped image after it is recompressed as JPEG at quality 50 in
     * onActivityResult.
     */
    private String scanBase64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        setListener();
    }

    private void setListener() {
        mBinding.chooseProfilePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = CropImage.activity(scanUri)
                        .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setActivityTitle("انتخاب عکس ")
                        .setOutputCompressQuality(50).getIntent(ProfileActivity.this);
                // The request code 5000 must match the check in onActivityResult, or the cropped
                // image is never picked up.
                startActivityForResult(intent, 5000);
            }
        });
        mBinding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the mode, applies it to the fields and relabels the button to
                // show the action the next tap will take.
                if (!isInEditMode) {
                    isInEditMode = true;
                    handleUiState(true);
                    mBinding.editButton.setText("ذخیره");
                } else {
                    isInEditMode = false;
                    handleUiState(false);
                    mBinding.editButton.setText("ویرایش");
                }
            }
        });
        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // handle data
        User currentUser = User.listAll(User.class).get(0);
        // The values come from the first User returned by listAll, so at least one must be stored;
        // get(0) on an empty list throws IndexOutOfBoundsException before any field is filled.
        mBinding.email.setText(currentUser.email);
        mBinding.name.setText(currentUser.name);
        // The image URL is Constant.IMAGE with the user's image value appended, drawn
        // circle-cropped.
        Glide.with(this)
                .load(Constant.IMAGE + currentUser.image)
                .apply(RequestOptions.circleCropTransform())
                .into(mBinding.profileImage);
    }

    private void handleUiState(boolean isEditable) {
        if (isEditable) {
            // An EditText needs to be focusable in touch mode to take focus from a tap, so both
            // flags are set.
            mBinding.email.setFocusableInTouchMode(true);
            mBinding.name.setFocusableInTouchMode(true);
            mBinding.email.setFocusable(true);
            mBinding.name.setFocusable(true);
            mBinding.email.setClickable(true);
            mBinding.name.setClickable(true);
            mBinding.birthDate.setClickable(true);
            // A new listener is attached each time edit mode is entered, replacing the previous
            // one.
            mBinding.birthDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleBirthDatePicker();
                }
            });
        } else {
            // setFocusable(false) also clears focusable-in-touch-mode, which undoes both flags set
            // in the other branch.
            mBinding.email.setFocusable(false);
            mBinding.name.setFocusable(false);
            mBinding.email.setClickable(false);
            mBinding.name.setClickable(false);
            mBinding.birthDate.setClickable(false);
        }
    }

    /**
     * Each call builds a separate styled picker view, so the day, month and year wheels can sit in
     * different containers.
     */
    private WheelPicker makeWheelPickerObject() {
        WheelPicker wheelPicker = new WheelPicker(ProfileActivity.this);
        wheelPicker.setCyclic(false);
        wheelPicker.setSelectedItemPosition(0);
        wheelPicker.setSelectedItemTextColor(Color.BLACK);
        wheelPicker.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "iran_yekan_farsi_number.ttf"));
        wheelPicker.setBackgroundColor(Color.TRANSPARENT);
        wheelPicker.setCurved(false);
        wheelPicker.setVisibleItemCount(2);
        wheelPicker.setItemTextColor(Color.GRAY);
        wheelPicker.setCurtainColor(Color.BLACK);
        // The text size is 14dp converted to pixels for this screen, for example 28 px at a
        // density of 2.0.
        int fontTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getApplicationContext()
                .getResources().getDisplayMetrics());
        wheelPicker.setItemTextSize(fontTextSize);
        return wheelPicker;
    }

    private void handleBirthDatePicker() {
        mBinding.wheelPickerBox.setVisibility(View.VISIBLE);
        mBinding.wheelPickerContainerTwo.setVisibility(View.VISIBLE);
        mBinding.wheelPickerContainerThree.setVisibility(View.VISIBLE);
        mBinding.wheelPickerTitle.setText("تاریخ تولد");

        // WheelPicker initialize
        final WheelPicker dayPicker = makeWheelPickerObject();
        final WheelPicker monthPicker = makeWheelPickerObject();
        final WheelPicker yearPicker = makeWheelPickerObject();

        dayPicker.setSelectedItemPosition(0);
        monthPicker.setSelectedItemPosition(0);
        yearPicker.setSelectedItemPosition(0);

        Calendar calendar = Calendar.getInstance();
        // Built from today's date only to read the current Iranian year for the year range.
        CalendarConversion c = new CalendarConversion(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        // year picker initiate
        ArrayList<Integer> yearsList = new ArrayList<>();
        // Years run from 1300 up to the current Iranian year minus 18; if that year is 1403, the
        // list is 1300 to 1385, which is 86 entries.
        for (int i = 1300; i < c.getIranianYear() - 17; i++) {
            yearsList.add(i);
        }

        // month picker initiate
        ArrayList<String> monthList = new ArrayList<>();
        monthList.add("فروردین");
        monthList.add("اردیبهشت");
        monthList.add("خرداد");
        monthList.add("تیر");
        monthList.add("مرداد");
        monthList.add("شهریور");
        monthList.add("مهر");
        monthList.add("آبان");
        monthList.add("آذر");
        monthList.add("دی");
        monthList.add("بهمن");
        monthList.add("اسفند");

        //day picker initiate
        final ArrayList<Integer> dayList = new ArrayList<>();
        // The list starts with 31 days, matching the first month at position 0; it is final
        // because the month listener edits it in place.
        for (int i = 1; i <= 31; i++) {
            dayList.add(i);
        }
        yearPicker.setData(yearsList);
        monthPicker.setData(monthList);
        dayPicker.setData(dayList);

        // Position 70 in a list starting at 1300 pre-selects the year 1370.
        yearPicker.setSelectedItemPosition(70);

        mBinding.wheelPickerConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wheel positions become the date text by adding 1300 to the year position and 1
                // to the month and day positions, giving year/month/day.
                mBinding.birthDate.setText(Integer.toString(yearPicker.getCurrentItemPosition() + 1300) + "/" +
                        Integer.toString(monthPicker.getCurrentItemPosition() + 1) + "/" +
                        Integer.toString(dayPicker.getCurrentItemPosition() + 1));
                // The chosen Iranian date is converted to Gregorian and set on a Calendar before
                // the picker box is hidden.
                Calendar cal = Calendar.getInstance();
                CalendarConversion persianCalendar = new CalendarConversion();
                persianCalendar.setIranianDate(yearPicker.getCurrentItemPosition() + 1300, monthPicker.getCurrentItemPosition(),
                        dayPicker.getCurrentItemPosition() + 1);
                persianCalendar.getGregorianDate();
                cal.set(persianCalendar.getGregorianYear(), persianCalendar.getGregorianMonth(), persianCalendar.getGregorianDay());
                mBinding.wheelPickerBox.setVisibility(View.GONE);
            }
        });
        // handle container
        mBinding.wheelPickerContainerOne.removeAllViews();
        // Each container is emptied before its picker is added, so opening the picker again
        // replaces the old wheels instead of stacking them.
        mBinding.wheelPickerContainerOne.addView(dayPicker);

        mBinding.wheelPickerContainerTwo.removeAllViews();
        mBinding.wheelPickerContainerTwo.addView(monthPicker);

        mBinding.wheelPickerContainerThree.removeAllViews();
        mBinding.wheelPickerContainerThree.addView(yearPicker);

        monthPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Positions 0 to 5 are the first six months with 31 days and later positions have
                // 30, so picking position 6 drops day 31 and going back to position 2 restores it.
                if (position > 5) {
                    if (dayList.size() == 31) {
                        // Index 30 holds the value 31; the size checks keep repeated selections
                        // from removing or adding that day twice.
                        dayList.remove(30);
                    }
                } else {
                    if (dayList.size() == 30) {
                        // Re-inserts the value 31 at index 30, the end of the 30-item list.
                        dayList.add(30, 31);
                    }
                }
                // The list was edited in place, so it is set again for the day wheel to show the
                // new length.
                dayPicker.setData(dayList);
                mBinding.birthDate.setText(Integer.toString(yearPicker.getCurrentItemPosition() + 1300) + "/" +
                        Integer.toString(monthPicker.getCurrentItemPosition() + 1) + "/" +
                        Integer.toString(dayPicker.getCurrentItemPosition() + 1));
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        yearPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // The year and day listeners rebuild the same text, keeping the field in step with
                // every wheel.
                mBinding.birthDate.setText(Integer.toString(yearPicker.getCurrentItemPosition() + 1300) + "/" +
                        Integer.toString(monthPicker.getCurrentItemPosition() + 1) + "/" +
                        Integer.toString(dayPicker.getCurrentItemPosition() + 1));
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        dayPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                mBinding.birthDate.setText(Integer.toString(yearPicker.getCurrentItemPosition() + 1300) + "/" +
                        Integer.toString(monthPicker.getCurrentItemPosition() + 1) + "/" +
                        Integer.toString(dayPicker.getCurrentItemPosition() + 1));
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5000) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The URI is stored before decoding, so it is kept even if reading the file below
                // fails.
                scanUri = result.getUri();
                try {
                    // The cropped file is read back and decoded so it can be recompressed in
                    // memory for the Base64 text.
                    InputStream birthCertificateImageStream = getContentResolver().openInputStream(scanUri);
                    final Bitmap selectedImage = BitmapFactory.decodeStream(birthCertificateImageStream);
                    birthCertificateImageStream.close();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    selectedImage.compress(Bitmap.CompressFormat.JPEG, 50, baos);


                    mBinding.profileImage.setImageURI(scanUri);
                    scanBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

                } catch (IOException e) {
                    // On a read failure the error is only logged; scanBase64 keeps its previous
                    // value.
                    e.printStackTrace();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }

}
