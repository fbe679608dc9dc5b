// Stand-in for Android-PickerView 3.x TimePickerView (com.contrarywind:Android-PickerView), which no registry here serves.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with the framework DatePicker (spinners; the day column hidden when the type asks only
 * for year and month) and a TimePicker when the type asks for hours or minutes. It opens on the
 * last chosen date (at first setDate, else now), limited to setRangDate, and hands the chosen
 * date to onTimeSelect. The framework pickers show their own units and styling, so setLabel,
 * isCenterLabel, setDividerColor, setContentSize and setDecorView change nothing here.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = new boolean[]{true, true, true, false, false, false};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hours, minutes, seconds are chosen. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setContentSize(int contentSize) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;
    private final Calendar current = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
        if (builder.date != null) {
            current.setTimeInMillis(builder.date.getTimeInMillis());
        }
    }

    public void show() {
        Context context = builder.context;
        boolean[] type = builder.type;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        DatePicker datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        datePicker.updateDate(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        if (!type[2]) {
            View day = datePicker.findViewById(context.getResources().getIdentifier("day", "id", "android"));
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
        layout.addView(datePicker);

        TimePicker timePicker = null;
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(current.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(current.get(Calendar.MINUTE));
            layout.addView(timePicker);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);

        final TimePicker chosenTime = timePicker;
        new AlertDialog.Builder(context)
                .setView(scrollView)
                .setPositiveButton("确定", (d, which) -> {
                    datePicker.clearFocus();
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    // The library can also show and return seconds when type[5] is set. This stub
                    // never shows a seconds column, and after clear() the seconds of the returned
                    // date are always 0.
                    chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (chosenTime != null) {
                        chosen.set(Calendar.HOUR_OF_DAY, type[3] ? chosenTime.getCurrentHour() : 0);
                        chosen.set(Calendar.MINUTE, type[4] ? chosenTime.getCurrentMinute() : 0);
                    }
                    current.setTimeInMillis(chosen.getTimeInMillis());
                    // The library hands onTimeSelect the clicked view. This stub always passes
                    // null.
                    builder.listener.onTimeSelect(chosen.getTime(), null);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
