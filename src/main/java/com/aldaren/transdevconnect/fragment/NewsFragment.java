/*
 * Hosts a two-tab news screen, a ViewPager with a General page and a My city page, each a
 * NewsListFragment that shares this fragment's NewsVM. onActivityCreated obtains the view model
 * and then setViewPager reuses list fragments the child FragmentManager still holds after
 * recreation, or creates new ones. Both lists are filled from the data cached in LoginRepo, and
 * the starting tab depends on which of those lists has content. livedataObservers routes
 * view-model updates to the matching list fragment and turns network, loader and error signals
 * into calls on the host, cast to NewsActivity.
 */
package com.aldaren.transdevconnect.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.NewsActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.VMFactory.MyNewsVMFactory;
import com.aldaren.transdevconnect.adapters.NewsAdapter;
import com.aldaren.transdevconnect.model.ServerResponse.MyNewsResponse;
import com.aldaren.transdevconnect.model.ServerResponse.RssResponse;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.NewsVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsFragment extends BaseFragment {

    RecyclerView recyclerView;
    ViewPager viewPager;
    TabLayout tabLayout;

    NewsAdapter newsAdapter;
    NewsVM newsVM;
    /**
     * Kept as fields so LiveData updates can refresh the matching page without looking the
     * fragment up again.
     */
    NewsListFragment generalListFragment = null;
    NewsListFragment mycityListFragment = null;

    List<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean> newsDataBeans = null;

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_newa, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model must exist before setViewPager, because every list fragment is
        // initialised with it.
        newsVM = ViewModelProviders.of(this, new MyNewsVMFactory(getContext())).get(NewsVM.class);

        viewPager = getView().findViewById(R.id.viewPager);
        tabLayout = getView().findViewById(R.id.tabLayout);

        setViewPager(viewPager);
    }

    private void setViewPager(ViewPager viewPager) {
        // Tab titles come from the adapter's getPageTitle once the adapter is set further down.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        NewsFragment.NewsTabFragmentAdapter adapter = new NewsFragment.NewsTabFragmentAdapter(getChildFragmentManager());
        // Position 1 is the My city page; a fragment restored by the child manager is reused, and
        // a new one is made only when none exists.
        if (mycityListFragment == null) {
            mycityListFragment = restoredListFragment(1, true);
        }
        if (mycityListFragment == null) {
            mycityListFragment = new NewsListFragment();
            mycityListFragment.initdata(true, newsVM);
        }
        // The My city list is filled from the news list cached in LoginRepo, not from a fresh
        // request.
        mycityListFragment.refreshMycityList(LoginRepo.getInstance().getNewsDataBeanList());


        if (generalListFragment == null) {
            // Position 0 is the General page, initialised with isMycity false.
            generalListFragment = restoredListFragment(0, false);
        }
        if (generalListFragment == null) {
            generalListFragment = new NewsListFragment();
            generalListFragment.initdata(false, newsVM);
        }
        generalListFragment.refreshGeneralNewsList(LoginRepo.getInstance().getChannelBean());
        // The order of addFragment calls fixes the page positions, General at 0 and My city at 1,
        // which must match the positions used in restoredListFragment.
        adapter.addFragment(generalListFragment, getString(R.string.General));
        adapter.addFragment(mycityListFragment, getString(R.string.my_city));
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both list fragments alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        try {
            //if there is no channel items available then select MyCityList to true
            if (LoginRepo.getInstance().getChannelBean().getItem() != null && LoginRepo.getInstance().getChannelBean().getItem().size() != 0) {
                //if there is news list available then showdata in the MyCitylist
                if (LoginRepo.getInstance().getNewsDataBeanList() != null && LoginRepo.getInstance().getNewsDataBeanList().size() != 0) {
                    //select MyCitylist to true
                    viewPager.setCurrentItem(1);
                } else
                    //select General to true
                    viewPager.setCurrentItem(0);
            } else {
                //select MyCitylist to true
                viewPager.setCurrentItem(1);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            Log.e("npe", "NullPointerException: " + ex.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "Exception: " + e.getMessage());
        }
    }

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so this
     * finds an instance the child manager kept after recreation; it is re-initialised with its
     * page flag and this fragment's view model, and null is returned when none exists.
     */
    private NewsListFragment restoredListFragment(int position, boolean isMycity) {
        NewsListFragment fragment = (NewsListFragment) getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        if (fragment != null) {
            fragment.initdata(isMycity, newsVM);
        }
        return fragment;
    }

    /**
     * Registers observers on the view lifecycle that feed news updates to the list fragments and
     * turn the view model's status signals into actions on the host activity.
     */
    private void livedataObservers() {

        newsVM.isNetworkAvailable().observe(getViewLifecycleOwner(), new Observer<BaseActivity.InternetError>() {
            @Override
            public void onChanged(BaseActivity.InternetError internetError) {
                // The no-internet dialog appears when isShow() is false; only its negative button
                // acts, sending the host activity back.
                if (!internetError.isShow())
                    Objects.requireNonNull(((NewsActivity) getActivity())).showNoInternetDialog(new com.aldaren.transdevconnect.interfaces.Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                        }
                    }, new com.aldaren.transdevconnect.interfaces.Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            ((NewsActivity) getActivity()).onBackPressed();
                        }
                    });
            }
        });
        newsVM.isLoderShows().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    // The Boolean is unboxed to choose between showing and hiding the host's
                    // loader; exceptions are only printed.
                    if (aBoolean)
                        Objects.requireNonNull(((NewsActivity) getActivity())).showLoader();
                    else
                        Objects.requireNonNull(((NewsActivity) getActivity())).hideLoader();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        //noinspection unchecked
        newsVM.isErrorShows().observe(getViewLifecycleOwner(), new Observer<BaseActivity.Error>() {
            @Override
            public void onChanged(BaseActivity.Error error) {
                // The title is read and the error reset before any dialog is built; alerts get a
                // single OK button, other errors get Try Again and Exit.
                if (error.isShow()) {
                    String title = error.getTitle();
                    newsVM.resetError();
                    if (error.isAlert()) {
                        Objects.requireNonNull(((NewsActivity) getActivity())).showAlertDialog(new com.aldaren.transdevconnect.interfaces.Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                newsVM.resetError();
                            }
                        }, title, error.getMessage(), getResources().getString(R.string.ok));
                    } else {
                        ((NewsActivity) Objects.requireNonNull(getActivity())).showAlertDialog(new com.aldaren.transdevconnect.interfaces.Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                newsVM.resetError();

                            }
                        }, new com.aldaren.transdevconnect.interfaces.Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {
                                newsVM.resetError();
                                getActivity().onBackPressed();
                            }
                        }, title, error.getMessage(), getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));
                    }
                }
            }
        });
        // City news goes to the My city page and channel updates go to the General page, so both
        // list fragments must already be set by setViewPager.
        newsVM.getNewsList().observe(getViewLifecycleOwner(), new Observer<List<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean>>() {
            @Override
            public void onChanged(List<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean> newsDataBeans) {

                mycityListFragment.refreshMycityList(newsDataBeans);

            }
        });
        newsVM.getGeneralNews().observe(getViewLifecycleOwner(), new Observer<RssResponse.RssBean.ChannelBean>() {
            @Override
            public void onChanged(RssResponse.RssBean.ChannelBean channelBean) {
                generalListFragment.refreshGeneralNewsList(channelBean);
            }
        });
    }

    /**
     * Holds page fragments and their titles in two parallel lists indexed by page position; the
     * page count is the number of fragments added.
     */
    public class NewsTabFragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        NewsTabFragmentAdapter(FragmentManager manager) {
            super(manager);

        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Must be called before the adapter is given to the ViewPager; the call order becomes the
         * page order.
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
