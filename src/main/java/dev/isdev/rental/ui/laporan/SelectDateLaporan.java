/*
 * Date picker dialog that opens on today's date and writes the chosen date, formatted dd/MM/yyyy,
 * into one of two static text fields of LaporanFragment, picked by this fragment's tag.
 */
package dev.isdev.rental.ui.laporan;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public class SelectDateLaporan extends DialogFragment implements DatePickerDialog.OnDateSetListener {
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
        // DatePicker months are zero-based, so March arrives as 2 and is passed on as 3.
        populateSetDate(year, month + 1, day);
    }

    public void populateSetDate(int year, int month, int day) {

        String d = "" + day,
                m = "" + month;

        // Pads single digits to two, e.g. day 7 and month 3 give "07/03/2024" for 2024.
        if (String.valueOf(day).length() == 1)
            d = "0" + day;
        if (String.valueOf(month).length() == 1)
            m = "0" + month;
        // The fragment must be shown with a tag; "awal" fills the start field, "akhir" the end
        // field, and any other tag writes nothing.
        if (getTag().equals("awal")) {
            LaporanFragment.laporan_periode_awal.setText(d + "/" + m + "/" + year);
        } else if (getTag().equals("akhir")) {
            LaporanFragment.laporan_periode_akhir.setText(d + "/" + m + "/" + year);
        }
    }

}
