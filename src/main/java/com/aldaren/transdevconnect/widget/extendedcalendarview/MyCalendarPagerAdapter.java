/*
 * Supplies a ViewPager with pages from a caller-owned list of CalendarView objects, using each
 * list entry itself as the page view. When a page is instantiated, the adapter attaches a listener
 * that passes that calendar's next and back requests to the outer ClickListner with the page
 * position, ignoring moves past either end. Lookup by identity in the current list lets removed
 * pages be reported as gone.
 */
package com.aldaren.transdevconnect.widget.extendedcalendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyCalendarPagerAdapter extends PagerAdapter
{
    /**
     * Kept by reference, so the caller's later edits to the list change getCount and
     * getItemPosition.
     */
    protected List<CalendarView> views;
    private Context context;
    private ClickListner clickListner;

    public MyCalendarPagerAdapter(List<CalendarView> views, Context context, ClickListner clickListner)
    {
        this.views = views;
        this.context = context;
        this.clickListner = clickListner;
    }

    public CalendarView getView(int position)
    {
        return views.get(position);
    }

    @Override
    public int getCount()
    {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        CalendarView v = views.get(position);
        // The position is captured when the page is instantiated, and each new instantiation
        // replaces the previous listener.
        v.setClickListener(new CalendarView.ClickListner() {
            @Override
            public void moveNextListner() {
                // With five views, the last page has position 4; since 5 == 4 + 1, the forward
                // request is dropped.
                if(views.size() == position + 1)
                    return;
                clickListner.moveNextListner(position);
            }

            @Override
            public void moveBackListner() {
                if(position == 0)
                    return;
                clickListner.moveBackListner(position);
            }
        });
        container.addView(v);
        return v;
    }

    @Override
    public int getItemPosition (Object object)
    {
        // Compares by reference; a view no longer in the list yields POSITION_NONE, so the pager
        // removes its page.
        for (int i = 0; i < getCount(); i++)
        {
            if (object == views.get(i))
            {
                return i;
            }
        }
        return POSITION_NONE;
    }

    /**
     * @return the title of the view
     * */
    @Override
    public CharSequence getPageTitle(int position)
    {
        // Titles are one-based, so position 0 gives "View 1".
        return "View " + (position+1) ;
    }

    /**
     *
     * @return true if the value returned from instantiateItem(ViewGroup, int)
     * is the same object as the {@link View} added to the ViewPager.
     * */
    @Override
    public boolean isViewFromObject(View v, Object o)
    {
        return v == o;
    }

    public interface ClickListner {
        void moveNextListner(int currentPosition);
        void moveBackListner(int currentPosition);
    }
}
