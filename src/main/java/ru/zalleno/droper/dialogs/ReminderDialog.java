package ru.zalleno.droper.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

import ru.zalleno.droper.util.DateUtils;

/**
 * Picks the reminder's date and time. Set sends result 1 with "alarmTime", remove sends 0, cancel
 * sends neither.
 */
public class ReminderDialog extends ResultDialog {

    public static final int SET = 1;
    public static final int REMOVE = 0;

    public static ReminderDialog newInstance(long alarmTime) {
        ReminderDialog dialog = new ReminderDialog();
        Bundle args = new Bundle();
        args.putLong("alarmTime", alarmTime);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A past or unset time starts the pickers an hour from now.
        long alarmTime = getArguments().getLong("alarmTime");
        Calendar calendar = Calendar.getInstance();
        if (DateUtils.isPast(alarmTime)) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        } else {
            calendar.setTimeInMillis(alarmTime);
        }

        final DatePicker datePicker = new DatePicker(getActivity());
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        final TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));

        LinearLayout pickers = new LinearLayout(getActivity());
        pickers.setOrientation(LinearLayout.VERTICAL);
        pickers.addView(datePicker);
        pickers.addView(timePicker);
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(pickers);

        return new AlertDialog.Builder(getActivity())
                .setView(scrollView)
                .setPositiveButton("Set", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute(), 0);
                        picked.set(Calendar.MILLISECOND, 0);
                        long time = picked.getTimeInMillis();
                        Toast.makeText(getActivity(), DateUtils.formatDuration(getActivity(), DateUtils.now(), time),
                                Toast.LENGTH_SHORT).show();
                        sendResult(SET, new Intent().putExtra("alarmTime", time));
                    }
                })
                .setNeutralButton("Remove", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendResult(REMOVE, new Intent());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
