/*
 * Drives the login screen against StandInServer: a full sign-in, the empty-field and wrong-code
 * paths, and the shortcut for an already signed-in user.
 */
package com.zaldador.carwash.view.activities;

import com.zaldador.carwash.AppTestSupport;
import com.zaldador.carwash.model.CarType;
import com.zaldador.carwash.model.Service;
import com.zaldador.carwash.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    @Test
    public void signInStoresTokenUserAndCatalogueAndOpensMain() {
        Login login = signIn("09121234567");
        assertNotNull(token(login));
        // The number is stored as a long, so "09121234567" loses its leading zero.
        assertEquals(9121234567L, User.listAll(User.class).get(0).phoneNumber);
        assertEquals(4, CarType.count(CarType.class));
        assertTrue(Service.count(Service.class) > 0);
        // Login has finished by now; next reads the MainActivity it started and brings it up.
        MainActivity main = next(login, MainActivity.class);
        assertEquals("علی", main.mBinding.drawerProfileName.getText().toString().split(" ")[0]);
    }

    @Test
    public void emptyFieldsSendNothingAndWrongCodeShowsServerMessage() {
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.mBinding.sendPhone.performClick();
        // An empty number sets no field error; only the toast reports it.
        assertNull(login.mBinding.phoneNumber.getError());
        assertEquals("لطفا شماره موبایل را وارد کنید.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.mBinding.codeBox.isShown());

        login.mBinding.phoneNumber.setText("09350000001");
        login.mBinding.sendPhone.performClick();
        // The box appears only after the server answers with a true status.
        waitFor(() -> login.mBinding.codeBox.isShown());
        login.mBinding.sendCode.performClick();
        assertEquals("لطفا کد تایید را وارد کنید.", ShadowToast.getTextOfLatestToast());

        // A non-empty wrong code passes the local check and reaches the server, whose message is
        // toasted while no token is stored and Login stays open.
        login.mBinding.code.setText("x");
        login.mBinding.sendCode.performClick();
        waitFor(() -> "کد وارد شده صحیح نیست".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(token(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void signedInUserGoesStraightToMain() {
        signIn("09121234567");
        // A second Login in the same run finds the token and user, finishes in onCreate and starts
        // MainActivity.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
