/*
 * Keeps at most one progress dialog in a static field that every screen shares.
 */
package com.alrero.carsnumber.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a request runs.
 */
public class DialogUtils {
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String message) {
        // Closing the previous dialog first keeps only one on screen when requests overlap.
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Not cancelable, so only hideProgressDialog closes it, for example from a request
        // callback.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Clearing the field means a repeated hide does nothing.
        progressDialog = null;
    }
}
