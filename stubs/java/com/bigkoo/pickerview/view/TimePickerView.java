// Stand-in for the Android-PickerView library's TimePickerView (not served): year, month, day, hour, minute and second wheels (shown as setType says) kept inside the range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Puts the six parts on Android NumberPickers rather than the library's own wheel views; with no
 * range set it uses 1900-01-01 to 2100-12-31, moves a start date outside the range onto the nearer
 * end, and recomputes the month and day limits whenever the year or month wheel changes.
 */
public class TimePickerView extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : calendar(1900, 0, 1);
        end = options.endDate != null ? options.endDate : calendar(2100, 11, 31);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        if (date.before(start)) {
            date = start;
        } else if (date.after(end)) {
            date = end;
        }
        for (int i = 0; i < 6; i++) {
            String label = options.labels[i];
            wheels[i] = addWheel();
            wheels[i].setFormatter(value -> value + label);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        setRange(wheels[0], start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        setRange(wheels[3], 0, 23);
        setRange(wheels[4], 0, 59);
        setRange(wheels[5], 0, 59);
        wheels[0].setValue(date.get(Calendar.YEAR));
        refresh();
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        refresh();
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(date.get(Calendar.MINUTE));
        wheels[5].setValue(date.get(Calendar.SECOND));
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> refresh());
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> refresh());
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        return c;
    }

    private void refresh() {
        int y = wheels[0].getValue();
        boolean startYear = y == start.get(Calendar.YEAR);
        boolean endYear = y == end.get(Calendar.YEAR);
        setRange(wheels[1], startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12);
        int m = wheels[1].getValue();
        int days = calendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean startMonth = startYear && m == start.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && m == end.get(Calendar.MONTH) + 1;
        setRange(wheels[2], startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? Math.min(end.get(Calendar.DAY_OF_MONTH), days) : days);
    }

    private static void setRange(NumberPicker wheel, int min, int max) {
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
    }

    @Override
    protected void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), btnSubmit);
    }
}
