/*
 * Shows one blocking progress dialog with a fixed message. The dialog sits in a static field, so
 * showDialog closes any previous one first, and the static disMissDialog can close it without an
 * instance.
 */
package com.zaldador.carwash.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a request runs.
 */
public class DialogMaker {
    private static ProgressDialog dialog;
    private final Context context;

    private DialogMaker(Context context) {
        this.context = context;
    }

    public static DialogMaker makeDialog(Context context, String name) {
        return new DialogMaker(context);
    }

    public void showDialog() {
        disMissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage("لطفا صبر کنید...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void disMissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        // Cleared even when it is not showing, so a later dismiss does nothing.
        dialog = null;
    }
}
