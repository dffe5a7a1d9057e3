// Stand-in for the SwitchDateTime picker library (kunzisoft android-switchdatetime, not served): a date and time picker dialog.
package com.kunzisoft.switchdatetime;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

public class SwitchDateTimeDialogFragment extends DialogFragment {

    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }

    private String label;
    private String positiveButton;
    private String negativeButton;
    private boolean calendarFirst;
    private boolean is24Hours;
    private int alertStyle;
    private Date minimumDateTime;
    private Date defaultDateTime;
    private OnButtonClickListener listener;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public static SwitchDateTimeDialogFragment newInstance(String label, String positiveButton, String negativeButton) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        fragment.label = label;
        fragment.positiveButton = positiveButton;
        fragment.negativeButton = negativeButton;
        return fragment;
    }

    public void startAtCalendarView() {
        calendarFirst = true;
    }

    public void set24HoursMode(boolean is24Hours) {
        this.is24Hours = is24Hours;
    }

    public void setAlertStyle(int styleId) {
        alertStyle = styleId;
    }

    public void setMinimumDateTime(Date minimumDateTime) {
        this.minimumDateTime = minimumDateTime;
    }

    public void setDefaultDateTime(Date defaultDateTime) {
        this.defaultDateTime = defaultDateTime;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar start = Calendar.getInstance();
        if (defaultDateTime != null) start.setTime(defaultDateTime);
        datePicker = new DatePicker(requireContext());
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (minimumDateTime != null) datePicker.setMinDate(minimumDateTime.getTime());
        timePicker = new TimePicker(requireContext());
        timePicker.setIs24HourView(is24Hours);
        timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(start.get(Calendar.MINUTE));
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // Both pickers are shown at once, the chosen one on top, whereas the library shows one at
        // a time and switches between them.
        if (calendarFirst) {
            content.addView(datePicker);
            content.addView(timePicker);
        } else {
            content.addView(timePicker);
            content.addView(datePicker);
        }
        AlertDialog.Builder builder = alertStyle != 0
                ? new AlertDialog.Builder(requireContext(), alertStyle)
                : new AlertDialog.Builder(requireContext());
        return builder.setTitle(label)
                .setView(content)
                .setPositiveButton(positiveButton, (d, which) -> {
                    if (listener != null) listener.onPositiveButtonClick(pickedDate());
                })
                .setNegativeButton(negativeButton, (d, which) -> {
                    if (listener != null) listener.onNegativeButtonClick(pickedDate());
                })
                .create();
    }

    /** The picked date and time, never earlier than the minimum. */
    private Date pickedDate() {
        Calendar picked = Calendar.getInstance();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        picked.set(Calendar.MILLISECOND, 0);
        Date date = picked.getTime();
        if (minimumDateTime != null && date.before(minimumDateTime)) return minimumDateTime;
        return date;
    }
}
