/*
 * Turns an inflated layout's root view into the matching data binding object, and converts binding
 * tags and ids back into layout ids and names for the androidx data binding library. A layout
 * resource id first goes through INTERNAL_LAYOUT_ID_LOOKUP to get a local index from 1 to 30.
 * getDataBinder switches on that index and compares the root view's tag string to choose between
 * the default, landscape ("layout-land") and xhdpi ("layout-xhdpi") binding classes of that
 * layout. getLayoutId maps a tag string back to its layout resource id through
 * InnerLayoutIdLookup, and convertBrIdToString maps a binding variable id to its name through
 * InnerBrLookup. collectDependencies hands the library's base adapters mapper back as this
 * mapper's one dependency.
 */
package com.aldaren.transdevconnect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.databinding.ActivityAllReadyRegisterBindingImpl;
import com.aldaren.transdevconnect.databinding.ActivityLoginBindingImpl;
import com.aldaren.transdevconnect.databinding.ActivityRegisterBindingImpl;
import com.aldaren.transdevconnect.databinding.DeliveryDetailsLayoutBindingImpl;
import com.aldaren.transdevconnect.databinding.DeliveryDetailsLayoutBindingXhdpiImpl;
import com.aldaren.transdevconnect.databinding.DeviceDetailsAdapterLayoutBindingImpl;
import com.aldaren.transdevconnect.databinding.DeviceDetailsAdapterLayoutBindingXhdpiImpl;
import com.aldaren.transdevconnect.databinding.DriverLicenceBindingImpl;
import com.aldaren.transdevconnect.databinding.FingerPrintLayoutBindingImpl;
import com.aldaren.transdevconnect.databinding.FragmentAbsentBindingImpl;
import com.aldaren.transdevconnect.databinding.FragmentAbsentBindingLandImpl;
import com.aldaren.transdevconnect.databinding.FragmentInboxBindingImpl;
import com.aldaren.transdevconnect.databinding.FragmentInboxListBindingImpl;
import com.aldaren.transdevconnect.databinding.FragmentInboxMainBindingImpl;
import com.aldaren.transdevconnect.databinding.FragmentMoreMenu2BindingImpl;
import com.aldaren.transdevconnect.databinding.FragmentMoreMenu2BindingLandImpl;
import com.aldaren.transdevconnect.databinding.FragmentMyScheduleDetailsBindingImpl;
import com.aldaren.transdevconnect.databinding.FragmentMyScheduleDetailsBindingLandImpl;
import com.aldaren.transdevconnect.databinding.FragmentMyScheduleDriverLineBindingImpl;
import com.aldaren.transdevconnect.databinding.FragmentMySchedulesBindingImpl;
import com.aldaren.transdevconnect.databinding.FragmentMySchedulesBindingLandImpl;
import com.aldaren.transdevconnect.databinding.FragmentMySchedulesWeekBindingImpl;
import com.aldaren.transdevconnect.databinding.FragmentMySchedulesWeekBindingLandImpl;
import com.aldaren.transdevconnect.databinding.FragmentProfileBindingImpl;
import com.aldaren.transdevconnect.databinding.FragmentProfileMainFragmentBindingImpl;
import com.aldaren.transdevconnect.databinding.FragmentVolunteerBindingImpl;
import com.aldaren.transdevconnect.databinding.FragmentVolunteerBindingLandImpl;
import com.aldaren.transdevconnect.databinding.LocationFragmentBindingImpl;
import com.aldaren.transdevconnect.databinding.MyActionFragmentBindingImpl;
import com.aldaren.transdevconnect.databinding.MyAlertLocationMessageBindingImpl;
import com.aldaren.transdevconnect.databinding.MyMessageAdapterLayoutBindingImpl;
import com.aldaren.transdevconnect.databinding.MyMessageInsideAdapterLayout2BindingImpl;
import com.aldaren.transdevconnect.databinding.MyMessageInsideAdapterLayoutBindingImpl;
import com.aldaren.transdevconnect.databinding.MyMessageInsideFragmentBindingImpl;
import com.aldaren.transdevconnect.databinding.MyMessageLayoutBindingImpl;
import com.aldaren.transdevconnect.databinding.PersonalInformationLayoutBindingImpl;
import com.aldaren.transdevconnect.databinding.PinFragmentLayoutBindingImpl;
import com.aldaren.transdevconnect.databinding.ToolbarLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state: every table is static and is filled once by a static initializer, so
 * all instances give the same answers and can be shared freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants are local indexes numbered 1 to 30 with no gaps, and only the switch in
   * getDataBinder uses them as keys. Zero is never used as an index because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYALLREADYREGISTER = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYREGISTER = 3;

  private static final int LAYOUT_DELIVERYDETAILSLAYOUT = 4;

  private static final int LAYOUT_DEVICEDETAILSADAPTERLAYOUT = 5;

  private static final int LAYOUT_DRIVERLICENCE = 6;

  private static final int LAYOUT_FINGERPRINTLAYOUT = 7;

  private static final int LAYOUT_FRAGMENTABSENT = 8;

  private static final int LAYOUT_FRAGMENTINBOX = 9;

  private static final int LAYOUT_FRAGMENTINBOXLIST = 10;

  private static final int LAYOUT_FRAGMENTINBOXMAIN = 11;

  private static final int LAYOUT_FRAGMENTMOREMENU2 = 12;

  private static final int LAYOUT_FRAGMENTMYSCHEDULEDETAILS = 13;

  private static final int LAYOUT_FRAGMENTMYSCHEDULEDRIVERLINE = 14;

  private static final int LAYOUT_FRAGMENTMYSCHEDULES = 15;

  private static final int LAYOUT_FRAGMENTMYSCHEDULESWEEK = 16;

  private static final int LAYOUT_FRAGMENTPROFILE = 17;

  private static final int LAYOUT_FRAGMENTPROFILEMAINFRAGMENT = 18;

  private static final int LAYOUT_FRAGMENTVOLUNTEER = 19;

  private static final int LAYOUT_LOCATIONFRAGMENT = 20;

  private static final int LAYOUT_MYACTIONFRAGMENT = 21;

  private static final int LAYOUT_MYALERTLOCATIONMESSAGE = 22;

  private static final int LAYOUT_MYMESSAGEADAPTERLAYOUT = 23;

  private static final int LAYOUT_MYMESSAGEINSIDEADAPTERLAYOUT = 24;

  private static final int LAYOUT_MYMESSAGEINSIDEADAPTERLAYOUT2 = 25;

  private static final int LAYOUT_MYMESSAGEINSIDEFRAGMENT = 26;

  private static final int LAYOUT_MYMESSAGELAYOUT = 27;

  private static final int LAYOUT_PERSONALINFORMATIONLAYOUT = 28;

  private static final int LAYOUT_PINFRAGMENTLAYOUT = 29;

  private static final int LAYOUT_TOOLBARLAYOUT = 30;

  /**
   * Maps R.layout resource ids, which are large and not contiguous, to the small LAYOUT_ indexes
   * so the switch can use compact constants; the capacity of 30 equals the thirty puts below. A
   * new layout needs a constant, a put here, a case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup, or the lookups in the two directions stop agreeing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each resource id appears here once, even for a layout that has landscape or xhdpi variants,
    // because all variants share one R.layout id; the variants are told apart later by the view
    // tag, not by this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_ready_register, LAYOUT_ACTIVITYALLREADYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_details_layout, LAYOUT_DELIVERYDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_details_adapter_layout, LAYOUT_DEVICEDETAILSADAPTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_licence, LAYOUT_DRIVERLICENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finger_print_layout, LAYOUT_FINGERPRINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_absent, LAYOUT_FRAGMENTABSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inbox, LAYOUT_FRAGMENTINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inbox_list, LAYOUT_FRAGMENTINBOXLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inbox_main, LAYOUT_FRAGMENTINBOXMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_menu2, LAYOUT_FRAGMENTMOREMENU2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_schedule_details, LAYOUT_FRAGMENTMYSCHEDULEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_schedule_driver_line, LAYOUT_FRAGMENTMYSCHEDULEDRIVERLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_schedules, LAYOUT_FRAGMENTMYSCHEDULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_schedules_week, LAYOUT_FRAGMENTMYSCHEDULESWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_main_fragment, LAYOUT_FRAGMENTPROFILEMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_volunteer, LAYOUT_FRAGMENTVOLUNTEER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_fragment, LAYOUT_LOCATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_action_fragment, LAYOUT_MYACTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_alert_location_message, LAYOUT_MYALERTLOCATIONMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_message_adapter_layout, LAYOUT_MYMESSAGEADAPTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_message_inside_adapter_layout, LAYOUT_MYMESSAGEINSIDEADAPTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_message_inside_adapter_layout2, LAYOUT_MYMESSAGEINSIDEADAPTERLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_message_inside_fragment, LAYOUT_MYMESSAGEINSIDEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_message_layout, LAYOUT_MYMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_information_layout, LAYOUT_PERSONALINFORMATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_fragment_layout, LAYOUT_PINFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_layout, LAYOUT_TOOLBARLAYOUT);
  }

  /**
   * Looks up the local index for layoutId, and if there is one, requires a tag on the root view
   * and returns the binding class whose exact tag string matches. For example,
   * R.layout.fragment_absent gives index 8, and a tag of "layout-land/fragment_absent_0" builds
   * FragmentAbsentBindingLandImpl. An unknown layout id returns null. A known layout with a null
   * tag throws RuntimeException, and one with an unmatched tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table comes back as 0, so the test below fails and the method
    // returns null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the resource folder and layout the view was inflated from, which is the only
      // way to pick between variants that share one layoutId.
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag is checked before the switch, so a null tag fails the same way for all thirty
        // layouts instead of reaching a string comparison.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, but indexes 1 to 30 each have a case, and each case either
      // returns a binding or throws. The null return at the end is therefore reached only when the
      // lookup gives 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALLREADYREGISTER: {
          // The string literal is the receiver of equals, so a tag that is not a String, or a
          // String for another layout, simply does not match and ends in the
          // IllegalArgumentException below instead of a ClassCastException.
          if ("layout/activity_all_ready_register_0".equals(tag)) {
            return new ActivityAllReadyRegisterBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a view whose tag names another
          // layout or folder can be traced from the exception alone.
          throw new IllegalArgumentException("The tag for activity_all_ready_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYDETAILSLAYOUT: {
          // This layout has two variants, so both tags are tried in turn.
          // "layout-xhdpi/delivery_details_layout_0" gives the xhdpi class and
          // "layout/delivery_details_layout_0" gives the default class. The tags are distinct, so
          // the order of the two checks does not change the result.
          if ("layout-xhdpi/delivery_details_layout_0".equals(tag)) {
            return new DeliveryDetailsLayoutBindingXhdpiImpl(component, view);
          }
          if ("layout/delivery_details_layout_0".equals(tag)) {
            return new DeliveryDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDETAILSADAPTERLAYOUT: {
          // Same two-variant choice as the delivery details layout, this time between the xhdpi
          // and default device details adapter bindings.
          if ("layout-xhdpi/device_details_adapter_layout_0".equals(tag)) {
            return new DeviceDetailsAdapterLayoutBindingXhdpiImpl(component, view);
          }
          if ("layout/device_details_adapter_layout_0".equals(tag)) {
            return new DeviceDetailsAdapterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_details_adapter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERLICENCE: {
          if ("layout/driver_licence_0".equals(tag)) {
            return new DriverLicenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_licence is invalid. Received: " + tag);
        }
        case  LAYOUT_FINGERPRINTLAYOUT: {
          if ("layout/finger_print_layout_0".equals(tag)) {
            return new FingerPrintLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finger_print_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABSENT: {
          if ("layout/fragment_absent_0".equals(tag)) {
            return new FragmentAbsentBindingImpl(component, view);
          }
          // The landscape tag is checked second here and first in some other cases. Because the
          // tags never overlap, the order makes no difference.
          if ("layout-land/fragment_absent_0".equals(tag)) {
            return new FragmentAbsentBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_absent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINBOX: {
          if ("layout/fragment_inbox_0".equals(tag)) {
            return new FragmentInboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINBOXLIST: {
          if ("layout/fragment_inbox_list_0".equals(tag)) {
            return new FragmentInboxListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINBOXMAIN: {
          if ("layout/fragment_inbox_main_0".equals(tag)) {
            return new FragmentInboxMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOREMENU2: {
          // The landscape variant of fragment_more_menu2 builds FragmentMoreMenu2BindingLandImpl,
          // and the default folder's tag builds FragmentMoreMenu2BindingImpl; any other tag
          // throws.
          if ("layout-land/fragment_more_menu2_0".equals(tag)) {
            return new FragmentMoreMenu2BindingLandImpl(component, view);
          }
          if ("layout/fragment_more_menu2_0".equals(tag)) {
            return new FragmentMoreMenu2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_menu2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSCHEDULEDETAILS: {
          if ("layout/fragment_my_schedule_details_0".equals(tag)) {
            return new FragmentMyScheduleDetailsBindingImpl(component, view);
          }
          if ("layout-land/fragment_my_schedule_details_0".equals(tag)) {
            return new FragmentMyScheduleDetailsBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_schedule_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSCHEDULEDRIVERLINE: {
          if ("layout/fragment_my_schedule_driver_line_0".equals(tag)) {
            return new FragmentMyScheduleDriverLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_schedule_driver_line is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSCHEDULES: {
          if ("layout/fragment_my_schedules_0".equals(tag)) {
            return new FragmentMySchedulesBindingImpl(component, view);
          }
          // The schedules, schedule details and schedules week layouts each check a default and a
          // landscape tag, so a landscape root view gets the Land binding class for its layout.
          if ("layout-land/fragment_my_schedules_0".equals(tag)) {
            return new FragmentMySchedulesBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_schedules is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSCHEDULESWEEK: {
          if ("layout/fragment_my_schedules_week_0".equals(tag)) {
            return new FragmentMySchedulesWeekBindingImpl(component, view);
          }
          if ("layout-land/fragment_my_schedules_week_0".equals(tag)) {
            return new FragmentMySchedulesWeekBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_schedules_week is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEMAINFRAGMENT: {
          if ("layout/fragment_profile_main_fragment_0".equals(tag)) {
            return new FragmentProfileMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOLUNTEER: {
          // The volunteer layout picks the landscape class for the "layout-land" tag and the
          // default class for the "layout" tag.
          if ("layout-land/fragment_volunteer_0".equals(tag)) {
            return new FragmentVolunteerBindingLandImpl(component, view);
          }
          if ("layout/fragment_volunteer_0".equals(tag)) {
            return new FragmentVolunteerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_volunteer is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFRAGMENT: {
          if ("layout/location_fragment_0".equals(tag)) {
            return new LocationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIONFRAGMENT: {
          if ("layout/my_action_fragment_0".equals(tag)) {
            return new MyActionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_action_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYALERTLOCATIONMESSAGE: {
          if ("layout/my_alert_location_message_0".equals(tag)) {
            return new MyAlertLocationMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_alert_location_message is invalid. Received: " + tag);
        }
        case  LAYOUT_MYMESSAGEADAPTERLAYOUT: {
          if ("layout/my_message_adapter_layout_0".equals(tag)) {
            return new MyMessageAdapterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_message_adapter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYMESSAGEINSIDEADAPTERLAYOUT: {
          if ("layout/my_message_inside_adapter_layout_0".equals(tag)) {
            return new MyMessageInsideAdapterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_message_inside_adapter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYMESSAGEINSIDEADAPTERLAYOUT2: {
          if ("layout/my_message_inside_adapter_layout2_0".equals(tag)) {
            return new MyMessageInsideAdapterLayout2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_message_inside_adapter_layout2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MYMESSAGEINSIDEFRAGMENT: {
          if ("layout/my_message_inside_fragment_0".equals(tag)) {
            return new MyMessageInsideFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_message_inside_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYMESSAGELAYOUT: {
          if ("layout/my_message_layout_0".equals(tag)) {
            return new MyMessageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_message_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALINFORMATIONLAYOUT: {
          if ("layout/personal_information_layout_0".equals(tag)) {
            return new PersonalInformationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_information_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PINFRAGMENTLAYOUT: {
          if ("layout/pin_fragment_layout_0".equals(tag)) {
            return new PinFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_fragment_layout is invalid. Received: " + tag);
        }
        // This is the last index, 30, so the switch covers every value stored in
        // INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_TOOLBARLAYOUT: {
          if ("layout/toolbar_layout_0".equals(tag)) {
            return new ToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id this mapper does not know, which leaves the binding to other
    // mappers.
    return null;
  }

  /**
   * The overload for a layout with several root views. It returns null for a null or empty array
   * and for an unknown layout. For a known layout it only checks that the first view has a tag,
   * throwing RuntimeException if not, and then also returns null, because no layout here has a
   * case for several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse lookup from a tag string to its R.layout id. A null tag and a tag with no entry
   * both return 0. Different variant tags share an id: "layout/fragment_absent_0" and
   * "layout-land/fragment_absent_0" both return R.layout.fragment_absent.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check on tmpVal is needed before the Integer is unboxed into the int result, since
    // a missing key would otherwise cause a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered, with the name "_all", so convertBrIdToString(0) returns "_all" and
   * any other id returns null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list each call holding one new base adapters mapper. The list is sized for
   * exactly that one entry, and this mapper names no other dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable id to name table in its own nested class, so the table is filled by
   * Java's class initialization the first time convertBrIdToString touches sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag to layout id table in its own nested class, so the HashMap is built only on the
   * first getLayoutId call that reaches it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map holds 38 keys: one tag for each of the 30 layouts, plus 8 extra tags for variants,
     * namely 2 xhdpi tags and 6 landscape tags. The capacity is set to that count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each key must equal, character for character, a tag string tested in getDataBinder,
      // including the folder prefix and the "_0" suffix; a key that differs there would make
      // getLayoutId and getDataBinder disagree about which tags are valid.
      sKeys.put("layout/activity_all_ready_register_0", R.layout.activity_all_ready_register);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      // Each variant tag gets its own entry mapped to the shared resource id, so both xhdpi and
      // default tags resolve to R.layout.delivery_details_layout.
      sKeys.put("layout-xhdpi/delivery_details_layout_0", R.layout.delivery_details_layout);
      sKeys.put("layout/delivery_details_layout_0", R.layout.delivery_details_layout);
      sKeys.put("layout-xhdpi/device_details_adapter_layout_0", R.layout.device_details_adapter_layout);
      sKeys.put("layout/device_details_adapter_layout_0", R.layout.device_details_adapter_layout);
      sKeys.put("layout/driver_licence_0", R.layout.driver_licence);
      sKeys.put("layout/finger_print_layout_0", R.layout.finger_print_layout);
      sKeys.put("layout/fragment_absent_0", R.layout.fragment_absent);
      sKeys.put("layout-land/fragment_absent_0", R.layout.fragment_absent);
      sKeys.put("layout/fragment_inbox_0", R.layout.fragment_inbox);
      sKeys.put("layout/fragment_inbox_list_0", R.layout.fragment_inbox_list);
      sKeys.put("layout/fragment_inbox_main_0", R.layout.fragment_inbox_main);
      // Landscape tags appear next to their default partners with the same value, since a
      // landscape inflation still reports the same layout resource id.
      sKeys.put("layout-land/fragment_more_menu2_0", R.layout.fragment_more_menu2);
      sKeys.put("layout/fragment_more_menu2_0", R.layout.fragment_more_menu2);
      sKeys.put("layout/fragment_my_schedule_details_0", R.layout.fragment_my_schedule_details);
      sKeys.put("layout-land/fragment_my_schedule_details_0", R.layout.fragment_my_schedule_details);
      sKeys.put("layout/fragment_my_schedule_driver_line_0", R.layout.fragment_my_schedule_driver_line);
      sKeys.put("layout/fragment_my_schedules_0", R.layout.fragment_my_schedules);
      sKeys.put("layout-land/fragment_my_schedules_0", R.layout.fragment_my_schedules);
      sKeys.put("layout/fragment_my_schedules_week_0", R.layout.fragment_my_schedules_week);
      sKeys.put("layout-land/fragment_my_schedules_week_0", R.layout.fragment_my_schedules_week);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_main_fragment_0", R.layout.fragment_profile_main_fragment);
      sKeys.put("layout-land/fragment_volunteer_0", R.layout.fragment_volunteer);
      sKeys.put("layout/fragment_volunteer_0", R.layout.fragment_volunteer);
      sKeys.put("layout/location_fragment_0", R.layout.location_fragment);
      sKeys.put("layout/my_action_fragment_0", R.layout.my_action_fragment);
      sKeys.put("layout/my_alert_location_message_0", R.layout.my_alert_location_message);
      sKeys.put("layout/my_message_adapter_layout_0", R.layout.my_message_adapter_layout);
      sKeys.put("layout/my_message_inside_adapter_layout_0", R.layout.my_message_inside_adapter_layout);
      sKeys.put("layout/my_message_inside_adapter_layout2_0", R.layout.my_message_inside_adapter_layout2);
      sKeys.put("layout/my_message_inside_fragment_0", R.layout.my_message_inside_fragment);
      sKeys.put("layout/my_message_layout_0", R.layout.my_message_layout);
      sKeys.put("layout/personal_information_layout_0", R.layout.personal_information_layout);
      sKeys.put("layout/pin_fragment_layout_0", R.layout.pin_fragment_layout);
      // This is the last of the 38 puts; the toolbar layout has only a default variant and so only
      // one key.
      sKeys.put("layout/toolbar_layout_0", R.layout.toolbar_layout);
    }
  }
}
