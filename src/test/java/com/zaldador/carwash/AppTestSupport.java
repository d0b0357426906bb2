package com.zaldador.carwash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldador.carwash.application.MapUiStates;
import com.zaldador.carwash.view.activities.Login;
import com.zaldador.carwash.view.activities.MainActivity;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import standin.backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, from its launcher activity, against the stand-in server.
 */
public abstract class AppTestSupport {
    /** Before the app's Application starts, so that the backend settings point at the stand-in. */
    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    protected AppTestSupport() {
        MainActivity.CurrentState = MapUiStates.SelectPoint;
    }

    /** Runs the main thread until the condition holds; requests answer on other threads. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end)
                    throw new AssertionError("timed out");
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The row at a position of a list, laid out as the screen would. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The activity the given one started last, brought up as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs in through the login screen with the code the stand-in sends; returns Login. */
    public static Login signIn(final String phone) {
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((TextView) login.findViewById(R.id.phone_number)).setText(phone);
        login.findViewById(R.id.send_phone).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.findViewById(R.id.code_box).isShown();
            }
        });
        ((TextView) login.findViewById(R.id.code)).setText(StandInServer.codeFor(phone));
        login.findViewById(R.id.send_code).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return login;
    }

    /** Signs in and opens the main screen that Login starts. */
    public static MainActivity openMain(String phone) {
        return next(signIn(phone), MainActivity.class);
    }

    public static String token(Context context) {
        return context.getSharedPreferences("carWash", Context.MODE_PRIVATE).getString("token", null);
    }
}
