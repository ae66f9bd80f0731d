/*
 * Builds a bottom dialog with a cancel, title and confirm bar over three WheelViews, and keeps
 * parallel number and text lists for each wheel. Picking a year refills the months, and each month
 * refill goes on to refill the days, so every wheel offers only values between the start and end
 * dates for the levels chosen above it. Each refill reads the old choice first and then clamps it
 * into the new range. Confirm reads the numbers under the three wheels, rebuilds the date in a
 * Calendar and formats it.
 */
package com.jaltevik.view.datepick;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.jaltevik.util.DialogUtil;
import com.jaltevik.view.OnItemSelectedListener;
import com.jaltevik.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A date chooser at the bottom of the screen: year, month and day wheels holding the days from
 * startDate to endDate ("yyyy年MM月dd日"). Confirming hands the chosen day, in the same form, and
 * its weekday ("星期五") to the ResultHandler. It keeps its choice between shows.
 */
public class TimeSelector {

    /**
     * Gets the chosen date formatted with FORMAT and the weekday text from WEEK.
     */
    public interface ResultHandler {
        void handle(String time, String week);
    }

    private static final String FORMAT = "yyyy年MM月dd日";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; Sunday is 1 in Calendar, so index 0 is Sunday.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private final Activity mActivity;
    private final ResultHandler mHandler;
    /**
     * Bounds parsed once in the constructor; only their year, month and day are read.
     */
    private final Calendar mStart;
    private final Calendar mEnd;
    private Dialog mDialog;
    private WheelView mYearWheel;
    private WheelView mMonthWheel;
    private WheelView mDayWheel;

    /**
     * The numbers on each wheel and the texts shown for them; the adapters keep the text lists,
     * which are refilled in place.
     */
    private final List<Integer> mYears = new ArrayList<>();
    private final List<Integer> mMonths = new ArrayList<>();
    private final List<Integer> mDays = new ArrayList<>();
    private final ArrayList<String> mYearTexts = new ArrayList<>();
    private final ArrayList<String> mMonthTexts = new ArrayList<>();
    private final ArrayList<String> mDayTexts = new ArrayList<>();

    public TimeSelector(Activity activity, ResultHandler handler, String startDate, String endDate) {
        mActivity = activity;
        mHandler = handler;
        mStart = parse(startDate);
        mEnd = parse(endDate);
    }

    /**
     * On a string that does not match FORMAT the error is printed and the calendar keeps the
     * current time, so that bound becomes today.
     */
    private static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Opens the chooser; view is the view that was tapped (the chooser opens at the bottom of its
     * window).
     */
    public void show(View view) {
        // The dialog and its view are built on the first show only and then reused, which is how
        // the wheel positions survive between shows.
        if (mDialog == null) {
            mDialog = DialogUtil.getDialog(mActivity, createView(), Gravity.BOTTOM, true);
        }
        mDialog.show();
    }

    /**
     * Converts dp to pixels with the activity's display density.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mActivity.getResources().getDisplayMetrics());
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(mActivity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(15), 0, dp(15), 0);
        return button;
    }

    private View createView() {
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mActivity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        TextView cancel = button("取消", Color.rgb(0x66, 0x66, 0x66));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes; the handler is not called and the wheels keep their
                // positions.
                mDialog.dismiss();
            }
        });
        TextView title = button("选择日期", Color.rgb(0x33, 0x33, 0x33));
        TextView confirm = button("确定", Color.rgb(0x21, 0x96, 0xF3));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a wheel still turns.
                if (mYearWheel.isEnabled() && mMonthWheel.isEnabled() && mDayWheel.isEnabled()) {
                    confirm();
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        // The title takes the width left between the two buttons.
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(mActivity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mYearWheel = new WheelView(mActivity);
        mMonthWheel = new WheelView(mActivity);
        mDayWheel = new WheelView(mActivity);
        wheels.addView(mYearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(mMonthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(mDayWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(wheels);

        // Both bounds are inclusive: start 2019 and end 2021 give three years. The year list is
        // filled only here, since createView runs once.
        for (int year = mStart.get(Calendar.YEAR); year <= mEnd.get(Calendar.YEAR); year++) {
            mYears.add(year);
            mYearTexts.add(year + "年");
        }
        mYearWheel.setAdapter(new ArrayWheelAdapter<>(mYearTexts));
        mMonthWheel.setAdapter(new ArrayWheelAdapter<>(mMonthTexts));
        mDayWheel.setAdapter(new ArrayWheelAdapter<>(mDayTexts));
        // The start year is selected before the first fill, so the first month list is built for
        // it.
        mYearWheel.setCurrentItem(0);
        // Month and day lists depend on the wheels before them, so those wheels wait for them.
        mYearWheel.setWv(mMonthWheel);
        mMonthWheel.setWv(mDayWheel);
        mYearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectId) {
                fillMonths();
            }
        });
        mMonthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectId) {
                fillDays();
            }
        });
        // First fill: the month and day lists are still empty, so selected falls back to the start
        // month and day.
        fillMonths();
        return root;
    }

    /**
     * The number under a wheel, or otherwise while that list is empty; the wheel's current item
     * must be an index into values.
     */
    private static int selected(List<Integer> values, WheelView wheel, int otherwise) {
        return values.isEmpty() ? otherwise : values.get(wheel.getCurrentItem());
    }

    /**
     * Refills the month wheel for the chosen year, keeping the month where it can, then the days.
     */
    private void fillMonths() {
        int year = selected(mYears, mYearWheel, mStart.get(Calendar.YEAR));
        // Read before fill clears mMonths, so the old month can be carried over.
        int month = selected(mMonths, mMonthWheel, mStart.get(Calendar.MONTH) + 1);
        // Only the start and end years are cut short; e.g. start 2019-10-15 and end 2021-03-05
        // give months 10 to 12 for 2019, 1 to 12 for 2020 and 1 to 3 for 2021.
        int from = year == mStart.get(Calendar.YEAR) ? mStart.get(Calendar.MONTH) + 1 : 1;
        int to = year == mEnd.get(Calendar.YEAR) ? mEnd.get(Calendar.MONTH) + 1 : 12;
        fill(mMonths, mMonthTexts, from, to, "月");
        // Clamps the old month into range and turns it into an index: going from November 2020 to
        // 2021 gives min(11, 3) - 1 = 2, March; going from February to 2019 gives 2 - 10 = -8,
        // raised to 0, October.
        mMonthWheel.setCurrentItem(Math.max(0, Math.min(month, to) - from));
        // The days must follow, as the month under the wheel may have changed.
        fillDays();
    }

    /**
     * Refills the day wheel for the chosen year and month, keeping the day where it can.
     */
    private void fillDays() {
        int year = selected(mYears, mYearWheel, mStart.get(Calendar.YEAR));
        int month = selected(mMonths, mMonthWheel, mStart.get(Calendar.MONTH) + 1);
        int day = selected(mDays, mDayWheel, mStart.get(Calendar.DAY_OF_MONTH));
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time's fields so only the first of the chosen month is set;
        // Calendar months count from 0, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        boolean startMonth = year == mStart.get(Calendar.YEAR) && month == mStart.get(Calendar.MONTH) + 1;
        boolean endMonth = year == mEnd.get(Calendar.YEAR) && month == mEnd.get(Calendar.MONTH) + 1;
        int from = startMonth ? mStart.get(Calendar.DAY_OF_MONTH) : 1;
        // Outside the end month the last day is the month's real length, e.g. 29 for February
        // 2020.
        int to = endMonth ? mEnd.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(mDays, mDayTexts, from, to, "日");
        // Same clamp as for months: day 31 moved into a 30-day month gives min(31, 30) - 1 = 29,
        // the 30th.
        mDayWheel.setCurrentItem(Math.max(0, Math.min(day, to) - from));
    }

    /**
     * Both lists are cleared and refilled together so index i names the same number in each; texts
     * are padded to two digits with the unit after, e.g. 3 becomes 03月.
     */
    private static void fill(List<Integer> values, List<String> texts, int from, int to, String unit) {
        values.clear();
        texts.clear();
        for (int i = from; i <= to; i++) {
            values.add(i);
            texts.add(String.format(Locale.CHINA, "%02d", i) + unit);
        }
    }

    private void confirm() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The month number is lowered by one for Calendar's zero-based months; the clear before it
        // leaves no time of day behind.
        calendar.set(mYears.get(mYearWheel.getCurrentItem()), mMonths.get(mMonthWheel.getCurrentItem()) - 1,
                mDays.get(mDayWheel.getCurrentItem()));
        String time = new SimpleDateFormat(FORMAT, Locale.CHINA).format(calendar.getTime());
        String week = WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        // The dialog is closed before the handler runs.
        mDialog.dismiss();
        mHandler.handle(time, week);
    }
}
