/*
 * Date picker dialog that opens on today's date and writes the chosen date, formatted dd/MM/yyyy,
 * into RentalFragment's static rental-date field when this fragment's tag is "tanggal_rental".
 */
package dev.isdev.rental.ui.rental;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Converts the picker's zero-based month, so December's 11 becomes 12.
        populateSetDate(year, month + 1, day);
    }

    public void populateSetDate(int year, int month, int day) {

        String d = day + "",
                m = month + "";

        // Pads to two digits, e.g. day 5 and month 9 of 2024 give "05/09/2024".
        if (String.valueOf(day).length() == 1)
            d = "0" + day;
        if (String.valueOf(month).length() == 1)
            m = "0" + month;
        // The fragment must be shown with a tag; any tag other than "tanggal_rental" leaves the
        // field unchanged.
        if (getTag().equals("tanggal_rental")) {
            RentalFragment.dialog_addrental_tanggal.setText(d + "/" + m + "/" + year);
        }
    }

}
