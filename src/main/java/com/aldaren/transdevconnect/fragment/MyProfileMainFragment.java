/*
 * Shows the profile tab as three swipeable pages with a tab strip above them. onCreateView sets
 * the language, inflates the layout and sets the host's title and back button. onActivityCreated
 * then builds the pager. The pages go into the child fragment manager in a fixed order, and that
 * order also decides when NavActivity's save button shows. The host must be NavActivity, because
 * getActivity() is cast to it each time it is used.
 */
package com.aldaren.transdevconnect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.databinding.FragmentProfileMainFragmentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile tab: a pager of the notification settings (ProfileFragment), the personal
 * information and the driver licence. All three share the activity-scoped ProfileVM, which
 * ProfileFragment loads.
 */
public class MyProfileMainFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by setupViewPager, so the pager can only be built once the view
     * exists.
     */
    FragmentProfileMainFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation, so the layout and getString pick up the stored language.
        loadLocale();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_main_fragment, container, false);
        ((NavActivity) getActivity()).setTxtTitle(getString(R.string.My_Profile));
        ((NavActivity) getActivity()).showBackButton(false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreateView, once the host activity exists, because page
        // changes reach into NavActivity.
        setupViewPager(binding.viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager, so the pages belong to this fragment and are destroyed
        // with it.
        ProfileTabFragmentAdapter adapter = new ProfileTabFragmentAdapter(getChildFragmentManager());
        // Order matters: this page ends up at index 0, which onPageSelected treats as the
        // notification page.
        adapter.addFragment(new ProfileFragment(), getString(R.string.notification));
        adapter.addFragment(new PersonalInformationFragment(), getString(R.string.personal_information));
        adapter.addFragment(new DriverLincenceFragment(), getString(R.string.driver_licence));

        viewPager.setAdapter(adapter);
        // Tab labels come from getPageTitle, so the tabs follow the order in which pages were
        // added.
        binding.tabLayout.setupWithViewPager(viewPager);
        binding.tabLayout.setTabTextColors(getResources().getColor(R.color.greyish),
                getResources().getColor(R.color.colorPrimaryDark));
        // All three pages stay alive, so each keeps observing the shared profile.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the notification settings can be saved.
                ((NavActivity) getActivity()).getSavButton().setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Fragments and titles are kept in parallel lists, so the same index refers to the same page.
     */
    public class ProfileTabFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Holds the page instances built in setupViewPager; getItem returns these, not new ones.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ProfileTabFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position at or beyond the number of added pages throws IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Private, but the outer fragment can still call it because this is an inner class. Each
         * call adds one page and one title at the same index.
         */
        private void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
