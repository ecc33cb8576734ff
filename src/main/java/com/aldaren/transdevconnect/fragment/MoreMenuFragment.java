/*
 * Shows the "More" menu. On activity creation it sets up the hosting NavActivity's toolbar and
 * binds each menu card to a screen code, which is reported to the MenuClickListner given to the
 * constructor. It also fills a policy line whose two links open their URLs in another app through
 * ACTION_VIEW. A test-services label is shown or hidden from DynamicConfig's isSwitchedToTest
 * flag, both at creation and on every resume. Cards leading to action screens write the static
 * NavActivity.myActionUrlCode before calling the listener, so the value is already in place when
 * the listener runs.
 */
package com.aldaren.transdevconnect.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.utils.SpannableTextUtil;

import java.util.Objects;

public class MoreMenuFragment extends BaseFragment {

    /**
     * Codes passed to MenuClickListner.onClick, one per card, with the eleven values 1 to 11 all
     * distinct; a receiver switches on these numbers, so changing a value changes which screen a
     * card opens.
     */
    public static final int LANGUAGE_SCREEN=1;
    public static final int MY_PROFILE_SCREEN=2;
    public static final int LOGOUT_SCREEN=3;
    public static final int ABSENCES_SCREEN=4;
    public static final int SWAP_SCREEN=5;
    public static final int VOLUNTEER_SCREEN=6;
    public static final int INBOX_SCREEN=7;
    public static final int MY_HOURS_SCREEN=8;
    public static final int MY_SCHEDULES_SCREEN=9;
    public static final int NEWS_SCREEN=10;
    public static final int CLOCK_IO_SCREEN=11;

    /**
     * Assigned only by the one-argument constructor; an instance built with the no-argument
     * constructor keeps it null.
     */
    MenuClickListner menuClickListner;

    /**
     * Kept as a field so onResume can update the same label; it stays null when the activity has
     * no R.id.build_type view, which is why every use is null-checked.
     */
    TextView buildTypeText;


    /**
     * Receives exactly one of the *_SCREEN codes per card tap.
     */
    public interface MenuClickListner{
        void onClick(int screenCode);
    }

    /**
     * The Android framework needs a public no-argument constructor to recreate fragments; this one
     * leaves menuClickListner null.
     */
    public MoreMenuFragment() {
    }

    public MoreMenuFragment(MenuClickListner menuClickListner) {
        this.menuClickListner = menuClickListner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_more_menu, container, false);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Detaching and reattaching in one transaction destroys this fragment's view and inflates
        // it again, so resources for the new configuration are picked up.
        getActivity().getSupportFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((NavActivity) getActivity()).getOptionMenu().setVisibility(View.GONE);
        // requireNonNull makes a missing support action bar fail here with NullPointerException
        // instead of failing later.
        Objects.requireNonNull(((NavActivity) getActivity()).getSupportActionBar()).show();
        ((NavActivity) getActivity()).getSavButton().setVisibility(View.GONE);
        ((NavActivity) getActivity()).setTxtTitle(getString(R.string.More_menu));
        ((NavActivity) getActivity()).showBackButton(false);
        ((NavActivity) getActivity()).durationNameTV.setVisibility(View.GONE);

        // Cards are looked up in the activity's whole view tree, not only this fragment's view, so
        // these ids must be unique across the activity.
        CardView myProfileLayout=getActivity().findViewById(R.id.my_profile_layout);
        CardView languageLayout=getActivity().findViewById(R.id.language_layout);
        CardView logoutLayout=getActivity().findViewById(R.id.logout_layout);
        CardView absencesLayout=getActivity().findViewById(R.id.absences_layout);
        CardView swapLayout=getActivity().findViewById(R.id.swap_layout);
        CardView volunteerLayout=getActivity().findViewById(R.id.volunteer_layout);
        CardView inboxLayout=getActivity().findViewById(R.id.inbox_layout);
        CardView myScheduleLayout=getActivity().findViewById(R.id.my_schedule_layout);
        CardView myHoursLayout=getActivity().findViewById(R.id.my_hours_layout);
        CardView newsLayout=getActivity().findViewById(R.id.news_layout);
        CardView clockIoLayout=getActivity().findViewById(R.id.clock_io_layout);


        TextView privacyPolicyTV=getActivity().findViewById(R.id.policy);
        buildTypeText=getActivity().findViewById(R.id.build_type);

        // The same show-or-hide logic runs again in onResume; when the flag is false the text is
        // cleared and the view removed from layout.
        if(DynamicConfig.getInstance().isSwitchedToTest) {
            if (buildTypeText != null) {
                buildTypeText.setText(getString(R.string.beta_services));
                buildTypeText.setVisibility(View.VISIBLE);
            }
        }else{
            if (buildTypeText != null) {
                buildTypeText.setText("");
                buildTypeText.setVisibility(View.GONE);
            }
        }

        // Starts from the full policy sentence; the helper receives the resource ids of the two
        // link words, one URL for each, and a listener whose two callbacks are handed a URL.
        SpannableString spannableString = new SpannableString(getString(R.string.private_policy));
        spannableString = SpannableTextUtil.getTwoLinkedSpannableString(getContext(), spannableString, R.string.policy,
                "http://www.operator.example/privacy-policy", R.string.term, "https://www.operator.example/terms",
                new SpannableTextUtil.SpannableTwoLinkListener() {
                    @Override
                    public void onLinkOneClick(String url) {

                        // Opens the tapped URL with an implicit ACTION_VIEW intent; if no
                        // installed app handles it, startActivity throws
                        // ActivityNotFoundException.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }

                    @Override
                    public void onLinkTwoClick(String url) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                    }
                });

        // Runs after the links are added and recolors the policy word and then the terms word with
        // colorTextCopyright.
        spannableString = SpannableTextUtil.getSpannableColorText(getContext(), spannableString, getString(R.string.policy), R.color.colorTextCopyright);
        spannableString = SpannableTextUtil.getSpannableColorText(getContext(), spannableString,
                getString(R.string.term), R.color.colorTextCopyright);
        privacyPolicyTV.setText(spannableString);
        // A TextView only passes taps to clickable spans when a LinkMovementMethod is set, so
        // without this line neither link would respond.
        privacyPolicyTV.setMovementMethod(LinkMovementMethod.getInstance());


        // Profile, language, logout, inbox, hours, schedules and news cards only report their
        // code.
        myProfileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuClickListner.onClick(MY_PROFILE_SCREEN);
            }
        });
        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuClickListner.onClick(LANGUAGE_SCREEN);
            }
        });
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuClickListner.onClick(LOGOUT_SCREEN);
            }
        });
        absencesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The absences, volunteer, clock in/out and swap cards each store their own code
                // in the static field before notifying the listener, so that order must be kept.
                NavActivity.myActionUrlCode = "a";
                menuClickListner.onClick(ABSENCES_SCREEN);
            }
        });
        volunteerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavActivity.myActionUrlCode = "v";
                menuClickListner.onClick(VOLUNTEER_SCREEN);
            }
        });
        clockIoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavActivity.myActionUrlCode = "c";
                menuClickListner.onClick(CLOCK_IO_SCREEN);
            }
        });

        swapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavActivity.myActionUrlCode = "s";
                menuClickListner.onClick(SWAP_SCREEN);
            }
        });
        inboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuClickListner.onClick(INBOX_SCREEN);
            }
        });
        myHoursLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuClickListner.onClick(MY_HOURS_SCREEN);
            }
        });
        myScheduleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuClickListner.onClick(MY_SCHEDULES_SCREEN);
            }
        });
        newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuClickListner.onClick(NEWS_SCREEN);
            }
        });

    }

    @Override
    public void onResume() {

        // Repeated on every resume, so a change to isSwitchedToTest made while this fragment was
        // not in front is shown when it returns.
        if(DynamicConfig.getInstance().isSwitchedToTest) {
            if (buildTypeText != null) {
                buildTypeText.setText(getString(R.string.beta_services));
                buildTypeText.setVisibility(View.VISIBLE);
            }
        }else{
            if (buildTypeText != null) {
                buildTypeText.setText("");
                buildTypeText.setVisibility(View.GONE);
            }
        }

        super.onResume();
    }
}
