/*
 * Shows one week of workdates in a list, with the week bounds taken from MySchedulesWeekActivity's
 * static firstWkDay and lastWkDay in "yyyy-MM-dd". The host registers next, previous and item
 * listeners; next and previous hand back the first day moved by seven days, and loadWeekData,
 * setSelectedDate and setTotalHrs update the list and labels. The adapter is created in
 * onActivityCreated, so loadWeekData and setSelectedDate work only after that point.
 * onShowMySchedulesDetails swaps the list area for a details fragment covering the same week.
 */
package com.aldaren.transdevconnect.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldaren.transdevconnect.MySchedulesWeekActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.adapters.MySchedulesWeekAdapter;
import com.aldaren.transdevconnect.databinding.FragmentMySchedulesWeekBinding;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MySchedulesWeekFragment extends BaseFragment implements MySchedulesWeekAdapter.ShowMySchedulesDetailsListener, MySchedulesWeekAdapter.ItemClickListner {

/**
 * Both must be set before the arrows are tapped, since the clicks call them with no null check.
 */
private WeekButtonListner nextButtonListner;
private WeekButtonListner prevButtonListner;


/**
 * Receives the new week's first day as "yyyy-MM-dd", or null when the current first day could not
 * be parsed.
 */
public interface WeekButtonListner {
    void onButtonClick(String startDate);
}


    FragmentMySchedulesWeekBinding binding;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Detaching and reattaching rebuilds the view for the new configuration.
        getActivity().getSupportFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only "es" is kept; anything else is stored and applied as "en" before the layout's
        // strings load.
        if (new SharedPrefManager(getContext()).getLanguageLocale().equalsIgnoreCase("es")) {
            new SharedPrefManager(getContext()).setLanguageLocale("es");
            Util.setLocale("es", getContext());
        } else {
            new SharedPrefManager(getContext()).setLanguageLocale("en");
            Util.setLocale("en", getContext());
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_schedules_week, container, false);
        View root = binding.getRoot();

        binding.titleTxt.setText(getResources().getString(R.string.My_Schedules));
        binding.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole week activity rather than just this fragment.
                getActivity().finish();
            }
        });

        return root;

    }

    private MySchedulesWeekAdapter adapter;


    /**
     * Needs the adapter from onActivityCreated; the title is read from the static week bounds, so
     * those should already hold the new week.
     */
    public void loadWeekData(List<MySchedulesVMResponse.Workdate> workdates) {
        adapter.reloadList(workdates);
        setWeekTitleData();
    }

    private void setWeekTitleData() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // The title format follows the default locale set in onCreateView; a parse or null
            // failure is swallowed and leaves the old title showing.
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("MMM dd");
            Date date = dateFormat.parse(MySchedulesWeekActivity.firstWkDay);
            Date date1 = dateFormat.parse(MySchedulesWeekActivity.lastWkDay);
            binding.weekRangeTV.setText(dateFormat2.format(date) + " - " + dateFormat2.format(date1));
        } catch (Exception e) {
        }
    }

    @Override
    public void onShowMySchedulesDetails() {
        Bundle args = new Bundle();
        args.putString("firstWkDay", MySchedulesWeekActivity.firstWkDay);
        args.putString("lastWkDay", MySchedulesWeekActivity.lastWkDay);

        MyScheduleDetailsFragment myScheduleDetailsFragment = new MyScheduleDetailsFragment();
        myScheduleDetailsFragment.setArguments(args);
        // The details fragment replaces whatever is in recyclerContainer and gets the current week
        // bounds as arguments.
        getChildFragmentManager().beginTransaction().replace(R.id.recyclerContainer, myScheduleDetailsFragment).commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter takes the week bounds as they are at creation time.
        adapter = new MySchedulesWeekAdapter(getContext(), (MySchedulesWeekAdapter.ItemClickListner) this, MySchedulesWeekActivity.firstWkDay, MySchedulesWeekActivity.lastWkDay);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.weeklyScheduleRecyclerview.setLayoutManager(mLayoutManager);
        binding.weeklyScheduleRecyclerview.setItemAnimator(new DefaultItemAnimator());
        binding.weeklyScheduleRecyclerview.setAdapter(adapter);

        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next week starts seven days after the current first day.
                String date = getIntervalDate(MySchedulesWeekActivity.firstWkDay, 7);
                nextButtonListner.onButtonClick(date);

            }
        });

        binding.previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = getIntervalDate(MySchedulesWeekActivity.firstWkDay, -7);
                prevButtonListner.onButtonClick(date);
            }
        });
    }

    private String getIntervalDate(String currentDate, int movingDays) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = dateFormat.parse(currentDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Adding to DAY_OF_WEEK moves by whole days across month and year ends: the 28th of a
            // 30-day month plus 7 is the 5th of the next month.
            calendar.add(Calendar.DAY_OF_WEEK, movingDays);
            return dateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // null is returned and then handed to the week listener as is.
            return null;
        }
    }

    private MySchedulesWeekAdapter.ItemClickListner itemClickListner;

    public void setOnItemClickListner(MySchedulesWeekAdapter.ItemClickListner listner) {
        this.itemClickListner = listner;
    }

    public void setOnNextWeekClickListner(WeekButtonListner listner) {
        this.nextButtonListner = listner;
    }

    public void setOnPreviousWeekClickListner(WeekButtonListner listner) {
        this.prevButtonListner = listner;
    }

    public void setSelectedDate(String date) {
        adapter.setSelectedDate(date);
    }

    public void setTotalHrs(String totalHrs) {
        binding.totalHrsTxt.setText(totalHrs);
    }

    @Override
    public void onItemClickListner(View v, MySchedulesVMResponse.Workdate workdate) {
        // Forwards to the listener from setOnItemClickListner, which must be set first.
        itemClickListner.onItemClickListner(v, workdate);
    }

    /**
     * Checks whether the key holds an array, and if not, an object; both values are discarded, so
     * the only effect is a logged stack trace when the key is neither.
     */
    private void wrapJson(JSONObject jsonObj, String key) {
        try {
            jsonObj.getJSONArray(key);
        } catch (Exception ext) {
            try {
                jsonObj.getJSONObject(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the text of the first child of the first element with the tag; a missing tag or an
     * empty element throws NullPointerException.
     */
    private static String getValue(String tag, Element element) {
        NodeList nodes = element.getElementsByTagName(tag).item(0).getChildNodes();
        Node node = (Node) nodes.item(0);
        return node.getNodeValue();
    }
}
