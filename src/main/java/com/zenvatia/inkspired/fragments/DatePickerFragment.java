/*
 * A date dialog, seeded from the "year", "month" and "day" arguments, that passes the chosen date
 * to RegisterActivity as text.
 */
package com.zenvatia.inkspired.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.zenvatia.inkspired.activities.RegisterActivity;


public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The arguments must be set, since a missing key reads as 0 from getInt; month is
        // zero-based, as DatePickerDialog expects.
        int year = getArguments().getInt("year");
        int month = getArguments().getInt("month");
        int day = getArguments().getInt("day");
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    /**
     * Pads the day and the one-based month to two digits in day/month/year order, so day 5 with
     * month index 8 gives "05/09/" followed by the year. The host must be a RegisterActivity.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        ((RegisterActivity)getActivity()).selectDate(((day < 10)? "0" + day: day) + "/" + (((month + 1) < 10)? "0" + (month + 1) : (month + 1)) + "/" + year);
    }

}
