/*
 * Hosts the map screen, loading a MapFragment into main_container and wiring a right-side drawer
 * with orders, profile, call, log-out and version items. The drawer header is filled from the
 * first stored User. Back presses go through onBackPressed. It closes an open drawer first.
 * Otherwise it hands the press to the listener registered by setBackClickListenerForMap whenever
 * the public static CurrentState is not SelectPoint. At SelectPoint it needs a second press within
 * three seconds to finish the activity.
 */
package com.zaldador.carwash.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.zaldador.carwash.R;
import com.zaldador.carwash.application.Constant;
import com.zaldador.carwash.application.MapUiStates;
import com.zaldador.carwash.databinding.ActivityMainBinding;
import com.zaldador.carwash.model.User;
import com.zaldador.carwash.view.fragments.MapFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MainActivity extends AppActivity {
    /**
     * True only during the three seconds after a first back press at SelectPoint; a second press
     * while it is true finishes the activity.
     */
    private boolean exit = false;

    /**
     * Static, so one value is shared by every instance and any class; onBackPressed compares it
     * with SelectPoint to decide whether the map handles back.
     */
    public static MapUiStates CurrentState = MapUiStates.SelectPoint;

    ActivityMainBinding mBinding;
    public MapFragment mapFragment;
    public interface OnBackPressed {
        public void backClicked();
    }

    /**
     * Null until setBackClickListenerForMap is called; while null, back presses outside
     * SelectPoint are ignored.
     */
    OnBackPressed onBackPressedForMap;

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         mBinding= DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Final so the click listeners below can capture it to open and close the drawer.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        mapFragment = new MapFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, mapFragment).commit();
        mBinding.icBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar back button through onBackPressed so it follows the same
                // drawer, map and exit rules as the system back key.
                onBackPressed();
            }
        });
        mBinding.icMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.RIGHT);

            }
        });

        mBinding.drawerMyOrdersHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.closeDrawer(Gravity.RIGHT);
                startActivity(new Intent(MainActivity.this, MyOrdersActivity.class));
            }
        });
        mBinding.drawerProfileHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.closeDrawer(Gravity.RIGHT);
                startActivity(new Intent(MainActivity.this, ProfileActivity.class));
            }
        });
        // The first User row supplies the drawer name and profile image set further down.
        List<User> users = User.listAll(User.class);
        final User user = users.get(0);
        mBinding.drawerCallUsHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.closeDrawer(Gravity.RIGHT);

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:02100000000"));
                startActivity(intent);
            }
        });
        // Shows the installed versionName in the drawer; if the package lookup fails, the label
        // keeps its layout text.
        try {
            PackageInfo  pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            mBinding.versionName.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mBinding.drawerProfileName.setText(user.name);
        mBinding.logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the token from the carWash preferences ends the session, since
                // MyOrdersActivity reads that key for its Authorization header; finish keeps back
                // from returning here.
                getSharedPreferences("carWash", Context.MODE_PRIVATE).edit().remove("token").apply();

                 startActivity(new Intent(MainActivity.this, Login.class));
                finish();
            }
        });
        // The image URL is Constant.IMAGE followed by the user's image value, drawn circle-cropped
        // into the drawer header.
        Glide.with(MainActivity.this).load(Constant.IMAGE + user.image).apply(RequestOptions.circleCropTransform()).into(mBinding.drawerProfileImage);
    }


    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes priority, so a back press only closes it and goes no further.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (CurrentState != MapUiStates.SelectPoint) {
            if (onBackPressedForMap != null)
                onBackPressedForMap.backClicked();

        } else {
            if (exit) {
                finish();
            } else {
                Toast.makeText(this, "برای خروج دوباره دکمه بازگشت را فشار دهید", Toast.LENGTH_SHORT).show();

                // Example: a press at 0 s shows the toast and sets exit. A press at 2 s finishes.
                // A press at 4 s finds exit reset by the delayed runnable and shows the toast
                // again.
                exit = true;
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        exit = false;
                    }
                }, 3 * 1000);

            }
        }
    }
    /**
     * Registers the callback that onBackPressed uses whenever CurrentState is not SelectPoint.
     */
    public  void setBackClickListenerForMap(OnBackPressed onBackPressed){
        onBackPressedForMap = onBackPressed;
    }
}
