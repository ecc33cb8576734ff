/*
 * Loads an employee's pay hours from a remote service and turns them into week-by-week LiveData
 * for a screen. A load starts in processToMyHours, which asks the base class for the server time.
 * OnGetServerTime then saves a session, and OnSaveSession keeps its token and calls MyHours, which
 * sends the request through the inner MyAsyncTaskManager. Its onPostExecute parses the XML reply
 * into an EmppayhoursBean, records the start-of-week letter, the legend colours and the week's
 * first day, and posts the bean. filterCurrentDateWeek and filterCurrentWeak then cut the stored
 * daily hours into a seven-day list, and setSelectedDay republishes that list; the static fields
 * hold state shared by every instance.
 */
package com.aldaren.transdevconnect.viewModel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.ServerResponse.MyHoursResponse;
import com.aldaren.transdevconnect.model.ServerResponse.MyHoursResponse.EmppayhoursBean;
import com.aldaren.transdevconnect.model.ServerResponse.MyHoursResponse.EmppayhoursBean.DailyhoursBean;
import com.aldaren.transdevconnect.model.ServerResponse.MyHoursResponse.EmppayhoursBean.DailyhoursBean.PayhoursBean;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MyHoursVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner {
    /**
     * Tag that links the server-time step, the session callback and the task manager for this
     * request, so that OnSaveSession only sends the hours request for its own tag.
     */
    private static final String MYHOURS = "MyHours";

    /**
     * Holds the last parsed reply. It is set on success, or to a bean whose result is "FAIL" when
     * parsing throws. filterCurrentDateWeek reads it back, so it must hold a value before that
     * method runs.
     */
    private MutableLiveData<MyHoursResponse.EmppayhoursBean> MyHoursResponseMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> fragemetState = new MutableLiveData<>();

    /**
     * The first and last days of the shown week, as yyyy-MM-dd strings. They are written by the
     * week callbacks and by filterCurrentWeak.
     */
    public MutableLiveData<String> firstDayOfWeek = new MutableLiveData<>();
    public MutableLiveData<String> lastDayOfWeek = new MutableLiveData<>();
    public MutableLiveData<String> selectedDate = new MutableLiveData<>();
    public MutableLiveData<String> totalHRSVal = new MutableLiveData<>();
    public MutableLiveData<List<MySchedulesVMResponse.Shift>> shiftsList = new MutableLiveData<>();
    /**
     * The seven-entry week built by filterCurrentWeak. Days with no data from the server appear as
     * placeholder entries.
     */
    public MutableLiveData<List<MyHoursResponse.EmppayhoursBean.DailyhoursBean>> weekList = new MutableLiveData<>();
    /**
     * A copy of weekList, republished whenever a day is chosen so that observers of the selected
     * day get a fresh list instance.
     */
    public MutableLiveData<List<MyHoursResponse.EmppayhoursBean.DailyhoursBean>> payhourList = new MutableLiveData<>();
    /**
     * Set to false at the start of each load. It becomes true on a null, "Exception" or "ERROR:"
     * reply, on a non-OK result, or when parsing throws.
     */
    public MutableLiveData<Boolean> showNoRecordFound = new MutableLiveData<>();
    public Date selectedWeekDate;
    /**
     * Start-of-week letter from the last successful reply. It is static, so every instance shares
     * it. Its default "S" makes getFirstLastWeekDay start weeks on Saturday until a reply replaces
     * it.
     */
    public static String startDayOfWeek="S";
    /**
     * Maps each colour code, upper-cased, to its forecolor. It is rebuilt from scratch on each
     * successful reply.
     */
    public static HashMap<String,String> legendColorList;
    Context context;
    /**
     * Set to true after each successful parse; it is never reset here.
     */
    public static boolean isLoadingFirstTime;
    public static String selctedDayOFWeek = "--";
    /**
     * Index of the chosen day in the week. It is reset to "0" on each load and changed by
     * setSelectedDay.
     */
    public static String selectedDay = "0";
    /**
     * Session token sent as sToken. OnSaveSession fills it and OnGetServerTime clears it before
     * saving a new session, so each request uses the token from the latest session callback.
     */
    private String sToken;

    /**
     * Building the view model starts a load at once, so a Context with a network connection is
     * needed here.
     */
    public MyHoursVM(Context context) {
        processToMyHours(context);
    }


    public LiveData<MyHoursResponse.EmppayhoursBean> getMyhoursResponse() {
        return MyHoursResponseMutableLiveData;
    }

    public LiveData<Integer> getFragmentState() {
        return fragemetState;
    }

    public LiveData<List<MySchedulesVMResponse.Shift>> getShiftsList() {
        return shiftsList;
    }

    public LiveData<List<MyHoursResponse.EmppayhoursBean.DailyhoursBean>> getWeekList() {
        return weekList;
    }

    public LiveData<List<MyHoursResponse.EmppayhoursBean.DailyhoursBean>> getPayhourList() {
        return payhourList;
    }

    public LiveData<String> getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public LiveData<String> getLastDayOfWeek() {
        return lastDayOfWeek;
    }

    public LiveData<String> getSelectedDate() {
        return selectedDate;
    }

    public LiveData<String> getTotalHRS() {
        return totalHRSVal;
    }

    public LiveData<Boolean> isShowNoRecordFound() {
        return showNoRecordFound;
    }

    /**
     * Stores the context for later use in MyHours and in the session save. If checkConnection
     * fails, nothing is requested and showNoRecordFound stays false.
     */
    public void processToMyHours(Context context) {
        this.context = context;
        showNoRecordFound.setValue(false);
        selectedDay = "0";
        if (checkConnection(context)) {
            getServerTime(context, MYHOURS);
        }
    }


    /**
     * Stores the day index, then copies weekList into a new list and posts it to payhourList. If
     * weekList has no value yet, addAll throws; the exception is printed and payhourList keeps its
     * old value.
     */
    public void setSelectedDay(String dayNumber) {
        try {
            selectedDay = dayNumber;
            List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> list = new ArrayList<>();
            list.addAll(weekList.getValue());
            payhourList.setValue(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on the loader, then builds the form fields for the hours request. The validation code
     * and service address are decrypted with key1. The address comes from DynamicConfig when the
     * test switch is on, and from the built-in value otherwise.
     */
    private void MyHours() {
        isloderShows.setValue(true);
        String sValidationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String url = DynamicConfig.getInstance().isSwitchedToTest ?
                Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1)
                : Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        HashMap<String, String> params = new HashMap<>();
        params.put("sValidationCode", sValidationCode);
        // Region and cost-centre values are sent as fixed strings on every request.
        params.put("nRegionId", "1");
        params.put("sSessionCostCenterID", "MTM ");
        params.put("sToken", sToken);

        // The stored login type picks which credentials are sent. For LOCAL, the employee id is
        // decrypted with key2 and sUserName is "0". For NETWORK, both the employee id and the user
        // name are decrypted with key2. In both cases the password is added only when one is
        // stored, and it is passed as stored. Any other login type sends only sUserType and no
        // identity fields.
        params.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
            params.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            params.put("sUserName", "0");
            if (new SharedPrefManager(context).getLoginPref().getEmployeePassword() != null)
                params.put("sPassword", new SharedPrefManager(context).getLoginPref().getEmployeePassword());

        } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
            params.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            params.put("sUserName", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2));
            if (new SharedPrefManager(context).getLoginPref().getAldarenPassword() != null)
                params.put("sPassword", new SharedPrefManager(context).getLoginPref().getAldarenPassword());
        }
        // sDate is today's device date in yyyy/MM/dd format, using the default locale.
        Calendar calendar = Calendar.getInstance();
        params.put("sDate", new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(calendar.getTime()));
        params.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());
        // The task reports back through this view model and hides the shared loader itself in
        // onPostExecute. The reply is handled there, not in onTaskCompleted.
        MyAsyncTaskManager asyncTaskManager = new MyAsyncTaskManager(this, "MyHoursDetail", url,
                params, MYHOURS, isloderShows);
        asyncTaskManager.execute();
    }

    /**
     * Stores the session id as the token for every tag. Only a callback tagged MYHOURS goes on to
     * send the hours request.
     */
    @Override
    public void OnSaveSession(String tag, String sessionID) {
        sToken = sessionID;
        if (tag.equalsIgnoreCase(MYHOURS)) {
            MyHours();
        }
    }

    /**
     * On success, clears the old token and saves a session keyed by "TCA" plus the LoginRepo user
     * name, with the returned data. When status is false the chain stops, and the loader was never
     * turned on.
     */
    @Override
    public void OnGetServerTime(boolean status, String data) {
        if (status) {
            sToken = null;
            saveSessionID(context, "TCA" + LoginRepo.getInstance().getAldarenUserName(), data);
        }
    }

    @Override
    public void onTaskCompleted(JSONObject response, String tag) {

    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onError(String errorMsgId, String tag) {

    }

    @Override
    public void onException(String errorMsg, String tag) {

    }

    @Override
    public void onNullREsponse() {

    }


    /**
     * Task subclass that handles the raw reply on completion. It passes "MyHoursDetail" and the
     * decrypted address to the superclass in that order, and keeps the tag and the loader LiveData
     * for use in onPostExecute.
     */
    class MyAsyncTaskManager extends AsyncTaskManager {

        String tag;
        private MutableLiveData<Boolean> isloderShows;

        public MyAsyncTaskManager(OnTaskCompletedListner context, String url, String baseUrl,
                                  HashMap<String, String> hashMapParms, String tag, MutableLiveData<Boolean> isloderShows) {
            super(context, url, baseUrl, hashMapParms, tag);
            this.tag = tag;
            this.isloderShows = isloderShows;
        }

        /**
         * A null reply, the literal "Exception", or any reply containing "ERROR:" all hide the
         * loader and show the no-record state, and no bean is posted. Only other replies are
         * parsed.
         */
        @Override
        protected void onPostExecute(String response) {
            Log.e("MyAsyncTaskManager", "Response : " + response);
            if (response == null) {
                isloderShows.setValue(false);
                showNoRecordFound.setValue(true);
            } else if (response.equals("Exception")) {
                isloderShows.setValue(false);
                showNoRecordFound.setValue(true);
            } else if (response.contains("ERROR:")) {
                isloderShows.setValue(false);
                showNoRecordFound.setValue(true);
            } else {
                isloderShows.setValue(false);
                try {
                    // xmlparser returns null when the pull parser throws. Calling getResult on
                    // that null throws, which lands in the catch below and posts a FAIL bean.
                    EmppayhoursBean emppayhoursBean = xmlparser(response);
                    if (emppayhoursBean.getResult().equalsIgnoreCase("OK")) {
                        isLoadingFirstTime = true;
                        // The start letter is saved before the week is worked out, so later calls
                        // to filterCurrentDateWeek use the letter from the server.
                        startDayOfWeek =emppayhoursBean.getStartofweek();
                        // The server's enddate is read as MM/dd/yyyy with the US locale. The week
                        // that contains it gives the first day posted to firstDayOfWeek.
                        SimpleDateFormat sh = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        Date end = sh.parse(emppayhoursBean.getEnddate());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(end);
                        getFirstLastWeekDay(calendar, startDayOfWeek,new FirstLastWeekDayListenr() {
                            @Override
                            public void getFirstDay(String firstDay) {
                                firstDayOfWeek.setValue(firstDay);

                            }
                        });

                        // Needs a colorsettings element in the reply. Without one the list is
                        // null, the loop throws, and the catch branch posts a FAIL bean instead of
                        // this one.
                        filterLegendColor(emppayhoursBean.getColorsettingList());
                        MyHoursResponseMutableLiveData.setValue(emppayhoursBean);

                    } else {
                        showNoRecordFound.setValue(true);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Log.d("hhhh", exception.toString());
                    EmppayhoursBean emppayhoursBean = new EmppayhoursBean();
                    emppayhoursBean.setResult("FAIL");
                    MyHoursResponseMutableLiveData.setValue(emppayhoursBean);
                    showNoRecordFound.setValue(true);

                }
            }
        }

        /**
         * Feeds the reply's UTF-8 bytes to a pull parser with namespace processing off. Passing a
         * null encoding lets the parser detect the encoding itself. Parser and IO errors are
         * printed, and the method then returns null.
         */
        private EmppayhoursBean xmlparser(String respVal) {
            EmppayhoursBean emppayhoursBean = null;
            XmlPullParserFactory pullParserFactory;
            try {
                pullParserFactory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = pullParserFactory.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(new ByteArrayInputStream(respVal.getBytes("UTF-8")), null);
                emppayhoursBean = parseXML(parser);
            } catch (XmlPullParserException | IOException e) {
                e.printStackTrace();
            }
            return emppayhoursBean;
        }

        /**
         * Runs a one-pass state machine over pull events. START_DOCUMENT creates the root bean.
         * Container start tags create empty lists. Item start tags create beans filled from their
         * attributes. Each end tag adds the finished item to its list or attaches the list to its
         * parent. Unknown attributes and tags are ignored.
         */
        private EmppayhoursBean parseXML(XmlPullParser parser) throws XmlPullParserException, IOException {
            EmppayhoursBean emppayhoursBean = null;
            DailyhoursBean dailyhoursBean = null;
            EmppayhoursBean.Colorsetting colorsetting = null;
            PayhoursBean payhoursBean = null;
            PayhoursBean.PayhourBean payhourBean = null;
            List<EmppayhoursBean.DailyhoursBean> dailyhoursBeanList = null;
            List<EmppayhoursBean.Colorsetting> colorsettingList = null;
            List<PayhoursBean.PayhourBean> payhourBeanList = null;
            ArrayList<DailyhoursBean.ShiftBean> shiftBeanList = null;
            DailyhoursBean.ShiftBean shiftBean = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        emppayhoursBean = new EmppayhoursBean();
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        // nextText reads the element's text and moves past its end tag, so result
                        // and message never reach the END_TAG branch.
                        if (name.equals("result")) {
                            emppayhoursBean.setResult(parser.nextText());
                        } else if (name.equals("message")) {
                            emppayhoursBean.setMessage(parser.nextText());
                        } else if (name.equals("colorsettings")) {
                            colorsettingList = new ArrayList<>();
                        } else if (name.equals("colorsetting")) {
                            colorsetting = new EmppayhoursBean.Colorsetting();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                switch (parser.getAttributeName(i)) {
                                    case "code":
                                        colorsetting.setCode(parser.getAttributeValue(i));
                                        break;
                                    case "backcolor":
                                        colorsetting.setBackcolor(parser.getAttributeValue(i));
                                        break;
                                    case "forecolor":
                                        colorsetting.setForecolor(parser.getAttributeValue(i));
                                        break;
                                }
                            }
                        } else if (name.equals("emppayhoursdetail")) {
                            dailyhoursBeanList = new ArrayList<>();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                switch (parser.getAttributeName(i)) {
                                    case "employeeid":
                                        emppayhoursBean.setEmployeeid(parser.getAttributeValue(i));
                                        break;
                                    case "startdate":
                                        emppayhoursBean.setStartdate(parser.getAttributeValue(i));
                                        break;
                                    case "enddate":
                                        emppayhoursBean.setEnddate(parser.getAttributeValue(i));
                                        break;
                                    case "startofweek":
                                        emppayhoursBean.setStartofweek(parser.getAttributeValue(i));
                                        break;
                                }
                            }
                        } else if (name.equals("dailyhours")) {
                            dailyhoursBean = new DailyhoursBean();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                switch (parser.getAttributeName(i)) {
                                    case "paydate":
                                        dailyhoursBean.setPaydate(parser.getAttributeValue(i));
                                        break;
                                }
                            }
                        } else if (name.equals("payhours")) {
                            payhourBeanList = new ArrayList<>();
                            payhoursBean = new PayhoursBean();
                        } else if (name.equals("payhour")) {
                            payhourBean = new PayhoursBean.PayhourBean();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                switch (parser.getAttributeName(i)) {
                                    case "paycode":
                                        payhourBean.setPaycode(parser.getAttributeValue(i));
                                        break;
                                    case "paydesc":
                                        payhourBean.setPaydesc(parser.getAttributeValue(i));
                                        break;
                                    case "payhours":
                                        payhourBean.setPayhours(parser.getAttributeValue(i));
                                        break;
                                }
                            }
                        } else if (name.equals("shifts")) {
                            shiftBeanList = new ArrayList<>();
                        } else if (name.equals("shift")) {
                            shiftBean = new DailyhoursBean.ShiftBean();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                switch (parser.getAttributeName(i)) {
                                    case "shiftstarttime":
                                        shiftBean.setShiftStartTime(parser.getAttributeValue(i));
                                        break;
                                    case "shiftendtime":
                                        shiftBean.setShiftEndTime(parser.getAttributeValue(i));
                                        break;
                                    case "shiftname":
                                        shiftBean.setShiftName(parser.getAttributeValue(i));
                                        break;
                                }
                            }
                        }
                        break;
                    case XmlPullParser.TEXT:
                        break;
                    // Attaching depends on nesting: colorsetting inside colorsettings, dailyhours
                    // inside emppayhoursdetail, and payhour or shift inside payhours or shifts
                    // inside a dailyhours. An item that appears outside its container adds to a
                    // null list or to the previous container's list.
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        switch (name) {
                            case "emppayhoursdetail":
                                emppayhoursBean.setDailyhours(dailyhoursBeanList);
                                break;
                            case "colorsettings":
                                emppayhoursBean.setColorsettingList(colorsettingList);
                                break;
                            case "colorsetting":
                                colorsettingList.add(colorsetting);
                                break;
                            case "dailyhours":
                                dailyhoursBeanList.add(dailyhoursBean);
                                break;
                            case "payhours":
                                payhoursBean.setPayhourBeanList(payhourBeanList);
                                dailyhoursBean.setPayhours(payhoursBean);
                                break;
                            case "payhour":
                                payhourBeanList.add(payhourBean);
                                break;
                            case "shifts":
                                dailyhoursBean.setShifList(shiftBeanList);
                                break;
                            case "shift":
                                shiftBeanList.add(shiftBean);
                                break;
                        }
                        break;
                    // Any other event type stops parsing with an IllegalStateException. xmlparser
                    // does not catch it, so it reaches the catch in onPostExecute.
                    default:
                        throw new IllegalStateException("Unexpected value: " + eventType);
                }
                eventType = parser.next();
            }
            return emppayhoursBean;
        }
    }

    /**
     * Works out the week that contains today's date, using the stored start letter. The callback
     * posts the first day, then hands a copy of the stored daily hours to filterCurrentWeak, which
     * posts the week. If the stored bean has no daily list, only firstDayOfWeek changes.
     */
    public void filterCurrentDateWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        getFirstLastWeekDay(calendar, startDayOfWeek, new FirstLastWeekDayListenr() {
            @Override
            public void getFirstDay(String firstDay) {
                firstDayOfWeek.setValue(firstDay);
            List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> filterList = new ArrayList<>();
            if (MyHoursResponseMutableLiveData.getValue().getDailyhours() == null) {
                return;
            }
            filterList.addAll(MyHoursResponseMutableLiveData.getValue().getDailyhours());
            filterCurrentWeak(firstDay, filterList);
            }
        });
    }
/**
 * Copies the day, month and year of the given calendar into a new Calendar, steps back to the
 * start of its week and forward six days, and logs both ends. Only the first day is passed to the
 * listener. A letter that matches no case leaves the offset at 0, so the week starts on Sunday.
 */
public void getFirstLastWeekDay(Calendar calendar,String startDayOfWeek,FirstLastWeekDayListenr firstLastWeekDayListenr){
    // Start-of-week letter (U = Sunday ... S = Saturday) as an offset against Calendar.DAY_OF_WEEK
    int startDay =0;
    switch (startDayOfWeek.toUpperCase()){
        case "S":
            startDay=6;
            break;
        case "M":
            startDay=1;
            break;
        case "T":
            startDay=2;
            break;
        case "W":
            startDay=3;
            break;
        case "H":
            startDay=4;
            break;
        case "F":
            startDay=5;
            break;

        case "U":
            startDay=0;
            break;
    }

    String firstWkDay, lastWkDay;
    SimpleDateFormat urFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    Calendar weekCalendar = Calendar.getInstance();
    weekCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
    weekCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
    weekCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
    // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting the offset gives the day's
    // place in the week, with values of 0 or less wrapped by adding 7. For example, with "M"
    // (offset 1), a Sunday gives 1-1=0, which wraps to 7, so the date moves back 6 days to the
    // Monday. A Monday gives 2-1=1 and stays put.
    int dayOfWeek = weekCalendar.get(Calendar.DAY_OF_WEEK) - startDay;
if(dayOfWeek<=0){
    dayOfWeek = dayOfWeek+7;
}

    // Moving back (place - 1) days lands on the first day of the week. With "S" (offset 6), a
    // Sunday gives 1-6=-5, which wraps to 2, so the date moves back 1 day to the Saturday.
    weekCalendar.add(Calendar.DATE, -(dayOfWeek -1));
    firstWkDay = urFormat.format(weekCalendar.getTime());
    weekCalendar.add(Calendar.DATE,6);

    lastWkDay = urFormat.format(weekCalendar.getTime());

    System.out.println("firstWkDay " + firstWkDay);
    System.out.println("lastWkDay " + lastWkDay);
    Log.d("MTM", " Myhour vm :: firstDate:" + firstWkDay);
    Log.d("MTM", " Myhour vm :: LastDate:" + lastWkDay);
    firstLastWeekDayListenr.getFirstDay(firstWkDay);
}
    /**
     * Callback that receives the week's first day as a yyyy-MM-dd string from getFirstLastWeekDay.
     */
    public interface FirstLastWeekDayListenr{
        void getFirstDay(String firstDay);
    }
    // Builds the seven days starting at firstDate, adding an empty entry for each day without pay data
    public List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> filterCurrentWeak(String
                                                                                          firstDate, List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> filterList) {
        try {
            // firstDate comes in as yyyy-MM-dd, while server paydates are matched as MM/dd/yyyy.
            // Both formats use the US locale, so each day is reformatted before it is compared.
            SimpleDateFormat urFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat sh = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date firstDateObj = urFormat.parse(firstDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(firstDateObj);
            List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> newList = new ArrayList<>();
            String startDate = sh.format(firstDateObj);
            Date weekEnd=null;
            Date weekStart = firstDateObj;
            int emptycounter = 0;
            // Runs seven times, one day per pass. Every entry whose paydate matches the day,
            // ignoring case, is added, so duplicate entries for a day all appear. An entry with a
            // null paydate throws inside the inner try and is skipped.
            for (int i = 0; i <= 6; i++) {
                boolean isPayDateExist = false;

                try {
                    for (MyHoursResponse.EmppayhoursBean.DailyhoursBean dailyhoursBean : filterList) {
                        try {
                            if (dailyhoursBean.getPaydate().equalsIgnoreCase(startDate)) {

                                try {
                                    newList.add(dailyhoursBean);
                                    isPayDateExist = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A day with no match gets a placeholder entry with that day's paydate and a new,
                // empty PayhoursBean, so the list still covers all seven days in order.
                if (!isPayDateExist) {
                    try {
                        MyHoursResponse.EmppayhoursBean.DailyhoursBean bean = new MyHoursResponse.EmppayhoursBean.DailyhoursBean();
                        bean.setPaydate(sh.format(calendar.getTime()));
                        MyHoursResponse.EmppayhoursBean.DailyhoursBean.PayhoursBean payhoursBean = new MyHoursResponse.EmppayhoursBean.DailyhoursBean.PayhoursBean();
                        List<MyHoursResponse.EmppayhoursBean.DailyhoursBean.PayhoursBean.PayhourBean> payhourBeanList = new ArrayList<>();
                        payhoursBean.setPayhourBeanList(payhourBeanList);

                        bean.setPayhours(payhoursBean);
                        bean.setPayhours(new MyHoursResponse.EmppayhoursBean.DailyhoursBean.PayhoursBean());
                        newList.add(bean);
                        emptycounter++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Records the current day before moving forward, so after the loop weekEnd is
                // firstDate plus six days and startDate is the day after it.
                weekEnd = calendar.getTime();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                startDate = sh.format(calendar.getTime());
            }
            // If all seven days are placeholders, an empty list is returned and firstDayOfWeek,
            // lastDayOfWeek and weekList keep their earlier values.
            if (emptycounter == 7) {
                return new ArrayList<>();
            } else if (newList.size() == 0) {
                return newList;
            }
            // Only a week with at least one real entry updates the shown range and weekList. A
            // firstDate that cannot be parsed makes the method return null without posting
            // anything.
            firstDayOfWeek.setValue(urFormat.format(weekStart));
            lastDayOfWeek.setValue(urFormat.format(weekEnd));

            weekList.setValue(newList);
            return newList;
        } catch (ParseException | ArrayIndexOutOfBoundsException error) {
            error.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a new map and fills it from the list. Upper-casing the codes makes lookups ignore
     * case, and a repeated code keeps the last forecolor. A null list, or a null code, throws to
     * the caller.
     */
    private void filterLegendColor(List<EmppayhoursBean.Colorsetting> colorsettingList) {
        legendColorList = new HashMap<>();
        for (EmppayhoursBean.Colorsetting colorsetting : colorsettingList)
            legendColorList.put(colorsetting.getCode().toUpperCase(), colorsetting.getForecolor());
    }

}
