/*
 * Shows a bottom dialog of five NumberPicker columns (year, month, day, hour, minute) for choosing
 * a moment between two bounds that the constructor parses once. show clamps the requested time
 * into [start, end], fills every column with a wide range, and then calls updateRanges.
 * updateRanges narrows the columns from year down to minute, and each column's limits depend on
 * whether all the columns before it sit exactly on the start or end bound. Changing any column
 * except minute reruns updateRanges, which ends by reapplying the wrap flag. The OK button builds
 * a Calendar from the column values and passes it and its formatted text to the handler.
 */
package com.jalvivio.nhx.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.jalvivio.nhx.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 底部弹出的日期（可选时间）选择框，可选范围为 startTime..endTime（"yyyy-MM-dd HH:mm"）。
 * 确定后回调 ResultHandler：time 为 "yyyy-MM-dd HH:mm"（显示时间时）或 "yyyy-MM-dd"，calendar 为所选时刻（秒为 0）。
 */
public class CustomDatePicker {

    /**
     * Called after the dialog has been dismissed, and only when a non-null handler was given.
     */
    public interface ResultHandler {
        void handle(String time, Calendar calendar);
    }

    private static final String FORMAT_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE = "yyyy-MM-dd";

    private final ResultHandler handler;
    /**
     * Inclusive bounds. A bound that is null or matches neither format becomes the moment the
     * picker was built, with its seconds left as they are.
     */
    private final Calendar start, end;
    private final Dialog dialog;
    private final NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;
    /**
     * Read by confirm: when false, the hour and minute columns are ignored and the result is
     * midnight.
     */
    private boolean showTime;
    private boolean isLoop = false;

    /** showTime: whether hours and minutes are shown at first (see showSpecificTime). */
    public CustomDatePicker(Context context, ResultHandler handler, String startTime, String endTime, boolean showTime) {
        this.handler = handler;
        this.showTime = showTime;
        start = parse(startTime, Calendar.getInstance());
        end = parse(endTime, Calendar.getInstance());
        // Collapses an inverted range to the single moment start, so every column range that
        // updateRanges computes later has a min no greater than its max.
        if (end.before(start)) end.setTime(start.getTime());

        View view = LayoutInflater.from(context).inflate(R.layout.widget_date_picker, null);
        yearPicker = (NumberPicker) view.findViewById(R.id.widget_date_year);
        monthPicker = (NumberPicker) view.findViewById(R.id.widget_date_month);
        dayPicker = (NumberPicker) view.findViewById(R.id.widget_date_day);
        hourPicker = (NumberPicker) view.findViewById(R.id.widget_date_hour);
        minutePicker = (NumberPicker) view.findViewById(R.id.widget_date_minute);
        setFormat(yearPicker, context.getString(R.string.widget_date_year));
        setFormat(monthPicker, context.getString(R.string.widget_date_month));
        setFormat(dayPicker, context.getString(R.string.widget_date_day));
        setFormat(hourPicker, context.getString(R.string.widget_date_hour));
        setFormat(minutePicker, context.getString(R.string.widget_date_minute));
        // A change in year, month, day or hour can change what the later columns allow, so all
        // ranges are recomputed. Minute has no later column and gets no listener.
        NumberPicker.OnValueChangeListener rangeUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        yearPicker.setOnValueChangedListener(rangeUpdater);
        monthPicker.setOnValueChangedListener(rangeUpdater);
        dayPicker.setOnValueChangedListener(rangeUpdater);
        hourPicker.setOnValueChangedListener(rangeUpdater);

        dialog = new Dialog(context, R.style.WidgetBottomDialog);
        dialog.setContentView(view);
        view.findViewById(R.id.widget_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.widget_date_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows or hides the hour and minute columns. */
    public void showSpecificTime(boolean show) {
        // The flag is kept, and show applies it again each time it opens.
        this.showTime = show;
        int visibility = show ? View.VISIBLE : View.GONE;
        hourPicker.setVisibility(visibility);
        minutePicker.setVisibility(visibility);
    }

    /** Whether the columns wrap around from their last value to their first. */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        applyLoop();
    }

    /**
     * Opens the picker on time ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm"), moved into the allowed range.
     * A date without a time keeps the current time of day.
     */
    public void show(String time) {
        showSpecificTime(showTime);
        // A null or unreadable time falls back to now before clamping. Example: start 2020-03-05
        // 08:00 and time "2020-03-01" give 2020-03-05 08:00.
        Calendar selected = parse(time, Calendar.getInstance());
        if (selected.before(start)) selected.setTime(start.getTime());
        if (selected.after(end)) selected.setTime(end.getTime());

        setRange(yearPicker, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        yearPicker.setValue(selected.get(Calendar.YEAR));
        // Each column is widened first so the selected value can be set, then narrowed.
        setRange(monthPicker, 1, 12);
        // Calendar.MONTH counts from 0, so March (2) is shown as 3.
        monthPicker.setValue(selected.get(Calendar.MONTH) + 1);
        setRange(dayPicker, 1, 31);
        dayPicker.setValue(selected.get(Calendar.DAY_OF_MONTH));
        setRange(hourPicker, 0, 23);
        hourPicker.setValue(selected.get(Calendar.HOUR_OF_DAY));
        setRange(minutePicker, 0, 59);
        minutePicker.setValue(selected.get(Calendar.MINUTE));
        // Narrows the wide ranges set above to what the bounds allow for the selected year, month,
        // day and hour.
        updateRanges();
        dialog.show();
    }

    private void confirm() {
        Calendar result = Calendar.getInstance();
        // clear() drops every field of the current moment, so seconds and milliseconds end up 0.
        result.clear();
        // Example: columns 2021, 7, 9 with showTime false give the text "2021-07-09" and a
        // calendar at 2021-07-09 00:00.
        result.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
                showTime ? hourPicker.getValue() : 0, showTime ? minutePicker.getValue() : 0, 0);
        String text = new SimpleDateFormat(showTime ? FORMAT_TIME : FORMAT_DATE, Locale.getDefault())
                .format(result.getTime());
        dialog.dismiss();
        if (handler != null) {
            handler.handle(text, result);
        }
    }

    /** Narrows each column to what the start and end bounds allow for the columns before it. */
    private void updateRanges() {
        // atStart and atEnd stay true only while every column so far equals that bound. Example:
        // start 2020-03-15 10:30 and year 2020 allow months 3..12; month 3 then allows days
        // 15..31, and month 4 allows days 1..30.
        int y = yearPicker.getValue();
        boolean atStart = y == start.get(Calendar.YEAR);
        boolean atEnd = y == end.get(Calendar.YEAR);
        setRange(monthPicker, atStart ? start.get(Calendar.MONTH) + 1 : 1, atEnd ? end.get(Calendar.MONTH) + 1 : 12);

        int m = monthPicker.getValue();
        atStart = atStart && m == start.get(Calendar.MONTH) + 1;
        atEnd = atEnd && m == end.get(Calendar.MONTH) + 1;
        // Supplies the month's real length, e.g. February 2020 gives 29.
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(y, m - 1, 1);
        setRange(dayPicker, atStart ? start.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? end.get(Calendar.DAY_OF_MONTH) : month.getActualMaximum(Calendar.DAY_OF_MONTH));

        int d = dayPicker.getValue();
        atStart = atStart && d == start.get(Calendar.DAY_OF_MONTH);
        atEnd = atEnd && d == end.get(Calendar.DAY_OF_MONTH);
        setRange(hourPicker, atStart ? start.get(Calendar.HOUR_OF_DAY) : 0, atEnd ? end.get(Calendar.HOUR_OF_DAY) : 23);

        int h = hourPicker.getValue();
        atStart = atStart && h == start.get(Calendar.HOUR_OF_DAY);
        atEnd = atEnd && h == end.get(Calendar.HOUR_OF_DAY);
        setRange(minutePicker, atStart ? start.get(Calendar.MINUTE) : 0, atEnd ? end.get(Calendar.MINUTE) : 59);
        applyLoop();
    }

    private void setRange(NumberPicker picker, int min, int max) {
        // Read before the bounds move, so the clamp below works from the value the user left.
        int value = picker.getValue();
        // Order matters: NumberPicker refuses a min above its current max and the reverse.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        // Example: a value of 31 under a new range of 1..30 becomes 30.
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    private void applyLoop() {
        // NumberPicker resets wrapping whenever its range changes.
        yearPicker.setWrapSelectorWheel(isLoop);
        monthPicker.setWrapSelectorWheel(isLoop);
        dayPicker.setWrapSelectorWheel(isLoop);
        hourPicker.setWrapSelectorWheel(isLoop);
        minutePicker.setWrapSelectorWheel(isLoop);
    }

    private static void setFormat(NumberPicker picker, final String format) {
        // Keeps the picker's inner text field from taking focus.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // The resource string goes to String.format with the default locale, so it must
                // hold exactly one integer conversion.
                return String.format(Locale.getDefault(), format, value);
            }
        });
    }

    /**
     * Returns a new Calendar when the text parses, or the fallback object itself when the text is
     * null or matches neither format.
     */
    private static Calendar parse(String time, Calendar fallback) {
        if (time != null) {
            // The time format goes first because the date format would also accept "yyyy-MM-dd
            // HH:mm" and silently drop the hour and minute.
            String[] formats = {FORMAT_TIME, FORMAT_DATE};
            for (String format : formats) {
                try {
                    Date date = new SimpleDateFormat(format, Locale.getDefault()).parse(time);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    if (format.equals(FORMAT_DATE)) {
                        // A date-only string takes its hour and minute from the fallback, which is
                        // the current moment at both call sites.
                        calendar.set(Calendar.HOUR_OF_DAY, fallback.get(Calendar.HOUR_OF_DAY));
                        calendar.set(Calendar.MINUTE, fallback.get(Calendar.MINUTE));
                    }
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    return calendar;
                } catch (ParseException ignored) {
                }
            }
        }
        return fallback;
    }
}
