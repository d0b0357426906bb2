/*
 * Checks the main screen's drawer, its entries, the back-button sequence and log out, each
 * starting from a fresh sign-in.
 */
package com.zaldador.carwash.view.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import java.time.Duration;

import com.zaldador.carwash.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    private static String started(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // consecutive starts.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs the drawer's slide as the screen's frames would; nothing is drawn here. */
    private static void settle(DrawerLayout drawer) {
        // Fifty steps of 20 ms run one second of main-looper time, with computeScroll advancing
        // the slide after each.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerShowsTheUserAndOpensEachEntry() {
        final MainActivity main = openMain("09121234567");
        main.mBinding.icMenuButton.performClick();
        settle(main.mBinding.drawerLayout);
        // The drawer opens from the right edge, hence Gravity.RIGHT throughout.
        assertTrue(main.mBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertEquals("علی", main.mBinding.drawerProfileName.getText().toString());
        assertEquals("1.0", main.mBinding.versionName.getText().toString());
        // The profile picture loads asynchronously, so the test waits for it.
        waitFor(() -> main.mBinding.drawerProfileImage.getDrawable() != null);

        main.mBinding.drawerMyOrdersHolder.performClick();
        assertEquals(MyOrdersActivity.class.getName(), started(main));
        main.mBinding.drawerProfileHolder.performClick();
        assertEquals(ProfileActivity.class.getName(), started(main));
        main.mBinding.drawerCallUsHolder.performClick();
        // The call entry starts a dial intent rather than an activity of the app.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02100000000", dial.getDataString());
    }

    @Test
    public void backClosesTheDrawerThenWarnsThenExits() {
        MainActivity main = openMain("09121234567");
        // Opened without animation so the drawer is open at once; closing is animated, hence
        // settle after back.
        main.mBinding.drawerLayout.openDrawer(Gravity.RIGHT, false);
        main.onBackPressed();
        settle(main.mBinding.drawerLayout);
        assertFalse(main.mBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        // The first back only closes the drawer.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The second back only warns with a toast.
        assertEquals("برای خروج دوباره دکمه بازگشت را فشار دهید", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A third back right after the warning finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOutRemovesTheTokenAndReturnsToLogin() {
        MainActivity main = openMain("09121234567");
        main.mBinding.logOut.performClick();
        // Logging out clears the stored token, finishes and starts Login.
        assertNull(token(main));
        assertTrue(main.isFinishing());
        assertEquals(Login.class.getName(), started(main));
    }
}
