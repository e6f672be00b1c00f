/*
 * Static helpers that act on the app's views as a user would, idling the main looper after each
 * action so that posted work such as dialogs, fragment changes and list updates has run before the
 * test reads the screen. Dialog helpers find the most recently shown dialog through Robolectric
 * shadows, list helpers build rows from the adapter, and addProduk chains tap, dialog and type to
 * fill the product form.
 */
package dev.isdev.rental;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app's screens as a user does: taps, typing and dialogs. */
final class Ui {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home opened on the given bottom-navigation tab. */
    static HomeActivity home(int tab) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tab).performClick();
        idle();
        return home;
    }

    static View dialog() {
        idle();
        // Throws NullPointerException if no dialog has been shown yet.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static AlertDialog alert() {
        idle();
        // The cast fails unless the latest dialog is an android.app.AlertDialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void answer(int button) {
        alert().getButton(button).performClick();
        idle();
    }

    /**
     * Does not idle; work posted by the text change runs at the next tap() or idle().
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static View row(View root, int listId, int position) {
        ListView list = root.findViewById(listId);
        // A new row view is built with no view to reuse, so it shows the adapter's current data
        // but is not the view on screen.
        return list.getAdapter().getView(position, null, list);
    }

    static int count(View root, int listId) {
        return ((ListView) root.findViewById(listId)).getAdapter().getCount();
    }

    static void pick(View root, int listId, int position) {
        ListView list = root.findViewById(listId);
        // Passes the built row and id 0 to the list's item click listener.
        list.performItemClick(row(root, listId, position), position, 0);
        idle();
    }

    static void select(View root, int spinnerId, int position) {
        Spinner spinner = root.findViewById(spinnerId);
        spinner.setSelection(position);
        // The listener is called directly with a null view so the screen reacts now; a spinner
        // with no listener throws NullPointerException.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, 0);
        idle();
    }

    /** Adds a product through the Produk tab's + button and its dialog. */
    static void addProduk(View home, String nama, String ket, String harga, int per, String jumlah) {
        tap(home, R.id.fab_produk);
        View d = dialog();
        type(d, R.id.dialog_produk_nama, nama);
        type(d, R.id.dialog_produk_ket, ket);
        type(d, R.id.dialog_produk_harga, harga);
        ((Spinner) d.findViewById(R.id.dialog_produk_sat)).setSelection(per);
        type(d, R.id.dialog_produk_jumlah, jumlah);
        tap(d, R.id.add_produk_simpan);
    }

    /**
     * Shorthand for answer(): the positive and negative alert buttons.
     */
    static final int YES = DialogInterface.BUTTON_POSITIVE, NO = DialogInterface.BUTTON_NEGATIVE;

    private Ui() {
    }
}
