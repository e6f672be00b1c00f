/*
 * Builds simple OK dialogs, optionally with a custom view, a Cancel button and a callback run
 * after OK. The AlertDialog.Builder is static and shared, so every constructor replaces it, and
 * the static setTitle, setMessage, create and show act on the most recently constructed Alert.
 * Callers therefore construct an Alert, or call getInstance, then set the title or message, then
 * call show, with no other Alert created in between. The instance constructors keep context,
 * callback, view and id, and the OK listener hands the Alert and its id back through AlertDoIt.
 */
package dev.isdev.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class Alert {
    /**
     * Set only by getInstance.
     */
    public static Alert instance;
    /**
     * Shared across all instances; each constructor overwrites it.
     */
    static AlertDialog.Builder builder;
    int id;
    Context context;
    AlertDoIt alertDoIt;
    View v;

    public Alert(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public Alert(Context context, AlertDoIt alertDoIt, int id) {
        this.context = context;
        this.alertDoIt = alertDoIt;
        this.id = id;
        builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a null alertDoIt the listener body does nothing; otherwise it dismisses and
                // then calls back with this Alert's id.
                if (alertDoIt != null) {
                    dialog.dismiss();
                    alertDoIt.doAfterDismiss(Alert.this, id);
                }
            }
        });
    }

    public Alert(Context context, AlertDoIt alertDoIt, View v, int id) {
        this.context = context;
        this.alertDoIt = alertDoIt;
        this.v = v;
        this.id = id;
        builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        // Places the caller's view in the dialog; the Cancel button only dismisses, without
        // calling back.
        builder.setView(v);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (alertDoIt != null) {
                    dialog.dismiss();
                    alertDoIt.doAfterDismiss(Alert.this, id);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Makes a new plain Alert on every call rather than reusing an existing one.
     */
    public static Alert getInstance(Context context) {
        instance = new Alert(context);
        return instance;
    }

    public static AlertDialog.Builder setTitle(String title) {
        return builder.setTitle(title);
    }

    public static AlertDialog.Builder setMessage(String message) {
        return builder.setMessage(message);
    }

    public static AlertDialog.Builder create() {
        builder.create();
        return builder;
    }

    public static void show() {
        builder.show();
    }

    public View getV() {
        return v;
    }

    /**
     * Changes the view on the shared builder, so it affects whichever Alert was built last.
     */
    public AlertDialog.Builder setV(View v) {
        this.v = v;
        builder.setView(v);
        return builder;
    }

}
