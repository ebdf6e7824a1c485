/*
 * Lets the user pick a date range on a calendar list and publishes it as a JpSelectTimeEvent on
 * the default EventBus. The constructors copy the from and return captions from the TiaoJian into
 * static fields of SimpleMonthView, so they apply to every month view built afterwards, not only
 * this dialog's. onCreate registers the dialog as the picker's controller and pre-selects the
 * stored go and come dates. When the picker reports a range, the two days are ordered, formatted
 * and posted, and the dialog closes 250 ms later.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.andexert.calendarlistview.library.SimpleMonthView;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.JpSelectTimeEvent;
import com.braredex.uhouzzbuy.model.bean.TiaoJian;
import com.braredex.uhouzzbuy.utils.DayUtil;
import com.braredex.uhouzzbuy.utils.WeekUtil;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeDialog extends Dialog implements View.OnClickListener, DatePickerController {

    private OnClickListener lister;
    private Activity mActivity;
    /**
     * Supplies the initial goTime and comeTime strings and the captions. It must be non-null,
     * since the constructors and onCreate read it directly.
     */
    private TiaoJian tiaoJian;
    DayPickerView pickerView;
    ImageButton backBtn;
    /**
     * Copied into the posted event so subscribers can tell which caller opened the picker.
     */
    private boolean is_homepage = false;

    public interface OnClickListener {
        public void OnClick();
    }

    public TimeDialog(Activity mActivity, TiaoJian tiaoJian, OnClickListener lister) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.tiaoJian = tiaoJian;
        this.lister = lister;
        SimpleMonthView.fromText = tiaoJian.fromText;
        SimpleMonthView.returnText = tiaoJian.returnText;
    }

    public TimeDialog(Activity mActivity, TiaoJian tiaoJian, OnClickListener lister, boolean is_homepage) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.tiaoJian = tiaoJian;
        this.lister = lister;
        this.is_homepage = is_homepage;
        SimpleMonthView.fromText = tiaoJian.fromText;
        SimpleMonthView.returnText = tiaoJian.returnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_time_select);
        pickerView = (DayPickerView) findViewById(R.id.pickerView);
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pickerView.setController(this);
        // An empty or null date string leaves that end of the range unselected.
        if (!TextUtils.isEmpty(tiaoJian.goTime)) {
            SimpleMonthAdapter.CalendarDay simpleCalendar = getSimpleCalendar(tiaoJian.goTime);
            pickerView.getSelectedDays().setFirst(simpleCalendar);
        }
        if (!TextUtils.isEmpty(tiaoJian.comeTime)) {
            SimpleMonthAdapter.CalendarDay simpleCalendar = getSimpleCalendar(tiaoJian.comeTime);
            pickerView.getSelectedDays().setLast(simpleCalendar);
        }

        ToastUtils.showShort("请选择入住日期");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Single-day taps need no handling here. Results come only from onDateRangeSelected.
     */
    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
    }

    /**
     * Parses a yyyy-MM-dd string into a CalendarDay whose month is zero-based, as Calendar.MONTH
     * returns it: a month part of 03 yields month 2. If parsing fails, the stack trace is printed
     * and the current date is used instead.
     */
    private SimpleMonthAdapter.CalendarDay getSimpleCalendar(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(time));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        SimpleMonthAdapter.CalendarDay calendar = new SimpleMonthAdapter.CalendarDay(year, month, day);
        return calendar;
    }

    @Override
    public void onDateRangeSelected(final SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        JpSelectTimeEvent bean = new JpSelectTimeEvent();

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        Calendar cal3 = Calendar.getInstance();
        SimpleMonthAdapter.CalendarDay checkInDay = selectedDays.getFirst();
        SimpleMonthAdapter.CalendarDay checkOutDay = selectedDays.getLast();

        // Nothing is posted and the dialog stays open unless DayUtil.compare_date returns -1 for
        // the first and last selected days.
        if (DayUtil.compare_date(checkInDay.getDate(), checkOutDay.getDate()) == -1) {
            // cal1 and cal2 start from the current time, and only year, month and day are
            // replaced. Their time-of-day fields are therefore almost equal, so the date decides
            // the comparison.
            cal1.set(checkInDay.year, checkInDay.month, checkInDay.day);
            cal2.set(checkOutDay.year, checkOutDay.month, checkOutDay.day);
            int comp = cal1.compareTo(cal2);
            // keep the earlier date in cal1
            if (comp != -1 && comp != 0) {
                // Reached only when compareTo is positive, meaning cal1 is later. cal3 holds cal1
                // while the two references are swapped.
                cal3 = cal1;
                cal1 = cal2;
                cal2 = cal3;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String mDate1 = sdf.format(cal1.getTime());
            String week1 = WeekUtil.getWeekString(cal1);
            String mDate2 = sdf.format(cal2.getTime());
            String week2 = WeekUtil.getWeekString(cal2);

            // time and xingqi describe the earlier day, and time1 and xingqi1 the later one. Each
            // date is formatted as yyyy-MM-dd, and each weekday string comes from WeekUtil.
            bean.time = mDate1;
            bean.xingqi = week1;
            bean.time1 = mDate2;
            bean.xingqi1 = week2;

            // The same two days again, cut to yyyy-MM for the homePagetime fields.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
            String month1 = sdf1.format(cal1.getTime());
            String month2 = sdf1.format(cal2.getTime());
            bean.homePagetime1 = month1;
            bean.homePagetime2 = month2;


            bean.is_homepage = is_homepage;

            // The event is posted first. The Handler created here uses the current thread's
            // Looper, and it dismisses the dialog 250 ms later.
            EventBus.getDefault().post(bean);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    dismiss();
                }
            }, 250);
        }
    }

    @Override
    public int getMaxYear() {
        return 2100;
    }
}
