/*
 * Loads the volunteering schedule for a date, publishes it parsed, and holds the screen's
 * selection state. The constructor starts a load for today. processToGetMySchedule stores the
 * context and date and asks for the server time. A successful OnGetServerTime saves a session, and
 * OnSaveSession stores the token and calls MySchedule, which builds the parameters and runs
 * MyAsyncTaskManager. Its onPostExecute reads the XML with a pull parser into an
 * Employeevolunteering that holds the volunteered dates and the colour settings, and publishes it
 * through getVolunteer. A non-OK result or a failure publishes a "no record found" placeholder
 * instead. The selected items map, its LiveData copy and the selected type position are only
 * stored here.
 */
package com.aldaren.transdevconnect.viewModel.fragmentViewModel;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.ColorsettingItem;
import com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.Colorsettings;
import com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.Datesvolunteered;
import com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.DatevolunteeredItem;
import com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.Employeevolunteering;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VolunteerVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner {
    /**
     * Ties the server-time request to MySchedule: OnSaveSession compares the tag it receives with
     * this value, ignoring case.
     */
    private static final String MYSCHEDULE_TAG = "AbsenceTag";

    private Context context;

    HashMap<String, DatevolunteeredItem> scheduleItemHashMap;
    /**
     * Created empty by the constructor and handed out by reference, so callers add and remove
     * selections directly.
     */
    HashMap<String, DatevolunteeredItem> selectedScheduleItemHashMap;

    /**
     * Starts at 0 and is only stored and returned, with no range check.
     */
    private int selectedTypePos = 0;


    /**
     * Holds its own empty map, a separate object from selectedScheduleItemHashMap, so a change to
     * one does not show in the other.
     */
    private MutableLiveData<HashMap<String, DatevolunteeredItem>> selectedScheduleItemHashMap2 = new MutableLiveData<>();

    private MutableLiveData<Employeevolunteering> volunteerResMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> balanceVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> requestStarted = new MutableLiveData<>();
    private String TAG = "MTM";
    /**
     * sDate holds the requested date until MySchedule runs; sToken is cleared when the server time
     * arrives and set by OnSaveSession.
     */
    private String sToken, sDate;

    /**
     * Starts loading today's schedule straight away. The date is formatted as a four-digit year, a
     * two-digit month and a two-digit day separated by slashes, using ASCII digits.
     */
    public VolunteerVM(Context appContext) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        // The load starts before the balance flag and the selection maps are set up. These
        // setValue calls mean the view model must be built on the main thread.
        processToGetMySchedule(appContext, dateFormat.format(calendar.getTime()));
        setBalanceVisible(true);
        // Two distinct empty maps: one for observers, one read and changed through
        // getSelectedScheduleItemHashMap.
        selectedScheduleItemHashMap2.setValue(new HashMap<>());
        selectedScheduleItemHashMap = new HashMap<>();
    }

    public LiveData<Employeevolunteering> getVolunteer() {
        return volunteerResMutableLiveData;
    }

    public LiveData<Boolean> isBalanceVisible() {
        return balanceVisible;
    }

    public LiveData<Boolean> isRequestStarted() {
        return requestStarted;
    }

    public LiveData<HashMap<String, DatevolunteeredItem>> getselectedScheduleItemHashMap2() {
        return selectedScheduleItemHashMap2;
    }


    public void setBalanceVisible(boolean isVisible) {
        balanceVisible.setValue(isVisible);
    }

    public void setRequestStarted(boolean isVisible) {
        requestStarted.setValue(isVisible);
    }


    /*--------------- volunteering schedule -----------
    -----------1. Get Server Time--------
     ---------- 2. Save session---------
     ---------- 3. my schedule------------
     */

    public void processToGetMySchedule(Context context, String date) {
        // Stored because MySchedule runs later, from the session callback, and reads both fields.
        this.context = context;
        this.sDate = date;

        // Without a connection no request starts and the LiveData keeps its last value.
        if (checkConnection(context))
            getServerTime(context, MYSCHEDULE_TAG);
    }

    public HashMap<String, DatevolunteeredItem> getSelectedScheduleItemHashMap() {
        return selectedScheduleItemHashMap;

    }




    /**
     * Lets the view switch the shared loader that MySchedule turns on and onPostExecute turns off.
     */
    public void isLoaderShow(boolean isShow) {
        isloderShows.setValue(isShow);

    }

    private void MySchedule() {

        // Switched off again by every branch of MyAsyncTaskManager.onPostExecute.
        isloderShows.setValue(true);
        String gsValidationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);

        String url = null;
        // The test switch picks the encrypted URL from DynamicConfig, otherwise a fixed one is
        // used; both are decrypted with key1.
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            url = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        } else {
            url = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sValidationCode", gsValidationCode);
        hashMap.put("nRegionId", "1");
        hashMap.put("sSessionCostCenterID", "MTM ");
        hashMap.put("sToken", sToken);
        hashMap.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());

        // Only LOCAL and NETWORK logins add an employee id and a user name, both decrypted with
        // key2; other login types send neither. A password is added only when one is stored, and
        // it is sent as stored.
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
            hashMap.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            hashMap.put("sUserName", "user@mail.example");
            if (new SharedPrefManager(context).getLoginPref().getEmployeePassword() != null) {
                String employeePass = new SharedPrefManager(context).getLoginPref().getEmployeePassword();
                hashMap.put("sPassword", employeePass);
            }
        } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
            hashMap.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            hashMap.put("sUserName", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2));
            if (new SharedPrefManager(context).getLoginPref().getAldarenPassword() != null) {
                String employeePass = new SharedPrefManager(context).getLoginPref().getAldarenPassword();
                hashMap.put("sPassword", employeePass);
            }
        }
        // Sent under the key SDate. The value is yyyy/MM/dd when it comes from the constructor,
        // and otherwise it is whatever string the caller passed.
        hashMap.put("SDate", sDate);


        hashMap.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());
        // The loader LiveData is passed in so that the task can hide it whatever the result.
        MyAsyncTaskManager myasyncTaskManager = new MyAsyncTaskManager(this, "MyVolunteering", url, hashMap,
                MYSCHEDULE_TAG, isloderShows);
        myasyncTaskManager.execute();
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onTaskCompleted(JSONObject object, String tag) {

    }

    @Override
    public void onNullREsponse() {

    }

    @Override
    public void OnSaveSession(String tag, String token) {
        // Stored before the tag check so MySchedule sends the new token.
        this.sToken = token;
        if (tag.equalsIgnoreCase(MYSCHEDULE_TAG)) {
            MySchedule();
        }
    }

    @Override
    public void OnGetServerTime(boolean isSuccess, String dateTime) {
        if (isSuccess) {
            // The old token is dropped before a new session is saved. A failed server time stops
            // the chain, and no schedule request follows.
            sToken = null;
            saveSessionID(context, "TCA" + LoginRepo.getInstance().getAldarenUserName(), dateTime);
        }
    }

    @Override
    public void onError(String error, String tag) {

    }

    @Override
    public void onException(String exception, String tag) {

    }

    /**
     * An inner class, so it writes straight to the outer volunteerResMutableLiveData.
     */
    class MyAsyncTaskManager extends AsyncTaskManager {
        String tag;
        private final MutableLiveData<Boolean> isloderShows;

        public MyAsyncTaskManager(OnTaskCompletedListner taskCompletedListner, String requestType, String url
                , HashMap<String, String> parameters, String tag, MutableLiveData<Boolean> isloderShows) {
            super(taskCompletedListner, requestType, url, parameters, tag);
            this.tag = tag;
            this.isloderShows = isloderShows;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("MyAsyncTaskManager", "Response : " + result);

            // For a null reply, the text "Exception" or text containing "ERROR:", only the loader
            // is hidden and no result is published, so observers keep the previous value.
            if (result == null) {

                isloderShows.setValue(false);

            } else if (result.equals("Exception")) {

                isloderShows.setValue(false);

            } else if (result.contains("ERROR:")) {

                isloderShows.setValue(false);

            } else {

                isloderShows.setValue(false);

                try {
                    Employeevolunteering response = xmlparser(result);

                    // Any result other than OK publishes an otherwise empty Employeevolunteering
                    // that carries only the result "no record found". So does any failure while
                    // parsing, including a null result from xmlparser.
                    if (response.getResult().equalsIgnoreCase("OK")) {

                        volunteerResMutableLiveData.setValue(response);

                    } else {

                        Employeevolunteering response1 = new Employeevolunteering();
                        response1.setResult("no record found");
                        volunteerResMutableLiveData.setValue(response1);
                    }


                } catch (Exception e) {
                    e.printStackTrace();

                    Employeevolunteering response = new Employeevolunteering();
                    response.setResult("no record found");
                    volunteerResMutableLiveData.setValue(response);
                }


            }

        }

        public HashMap<String, DatevolunteeredItem> getSchedultItems() {
            return scheduleItemHashMap;
        }

        /**
         * Feeds the reply to the pull parser as UTF-8 bytes with namespace processing off. A null
         * input encoding lets the parser detect it. Parser or IO errors are caught here and give
         * null.
         */
        private Employeevolunteering xmlparser(String result) {
            Employeevolunteering employee = null;
            try {
                XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
                XmlPullParser parser = xmlFactoryObject.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                InputStream stream = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    stream = new ByteArrayInputStream(result.getBytes("UTF-8"));
                parser.setInput(stream, null);
                employee = parseXML(parser);
            } catch (XmlPullParserException | IOException e) {
                e.printStackTrace();
            }
            return employee;
        }

        /**
         * Builds the result in one forward pass over the events. The employeevolunteering start
         * tag creates the object, and result, message and the list end tags all write into it, so
         * that tag must come first. Each datesvolunteered or colorsettings start tag opens a fresh
         * list, each child tag appends one item, and the matching end tag attaches the list. For
         * example, a block holding two datevolunteered tags yields a list of two items.
         */
        private Employeevolunteering parseXML(XmlPullParser parser) throws XmlPullParserException, IOException {
            Employeevolunteering employee = null;
            Datesvolunteered dateC = null;
            Colorsettings colorS = null;

            ArrayList<DatevolunteeredItem> dayList = null;
            ArrayList<ColorsettingItem> csetList = null;

            // next() reports only document, tag and text events, so the default branch below is
            // not expected to run.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if (name.equals("employeevolunteering")) {
                            employee = new Employeevolunteering();
                            // read the employee attributes
                            for (int a = 0; a < parser.getAttributeCount(); a++) {
                                switch (parser.getAttributeName(a)) {
                                    case "employeeid":
                                        employee.setEmployeeid(parser.getAttributeValue(a));
                                        break;
                                    case "employeename":
                                        employee.setEmployeename(parser.getAttributeValue(a));
                                        break;
                                    case "startofweek":
                                        employee.setStartofweek(parser.getAttributeValue(a));
                                        break;
                                    case "startdate":
                                        employee.setStartdate(parser.getAttributeValue(a));
                                        break;
                                    case "enddate":
                                        employee.setEnddate(parser.getAttributeValue(a));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else if (name.equals("result")) {
                            //setting result value
                            employee.setResult(parser.nextText());
                        } else if (name.equals("message")) {
                            employee.setMessage(parser.nextText());
                        } else if (name.equals("datesvolunteered")) {
                            // A second datesvolunteered block starts a new list, and its end tag
                            // replaces the dates attached earlier.
                            dateC = new Datesvolunteered();
                            dayList = new ArrayList<>();
                        } else if (name.equals("datevolunteered")) {
                            DatevolunteeredItem day = new DatevolunteeredItem();
                            for (int a = 0; a < parser.getAttributeCount(); a++) {
                                // The attribute names must match the response's spelling exactly,
                                // including voulunteered; an unmatched name leaves that field
                                // unset.
                                switch (parser.getAttributeName(a)) {
                                    case "volunteeredate":
                                        day.setVolunteeredate(parser.getAttributeValue(a));
                                        break;
                                    case "voulunteered":
                                        day.setVoulunteered(parser.getAttributeValue(a));
                                        break;
                                    case "workStatusType":
                                        day.setWorkStatusType(parser.getAttributeValue(a));
                                        break;
                                    case "workStatusDescription":
                                        day.setWorkStatusDescription(parser.getAttributeValue(a));
                                        break;
                                }
                            }
                            // Appends to the list opened by the enclosing datesvolunteered tag, so
                            // a datevolunteered tag outside such a block has no list to join.
                            dayList.add(day);
                        } else if (name.equals("colorsettings")) {
                            colorS = new Colorsettings();
                            csetList = new ArrayList<>();
                        } else if (name.equals("colorsetting")) {
                            ColorsettingItem csetItem = new ColorsettingItem();
                            for (int a = 0; a < parser.getAttributeCount(); a++) {
                                switch (parser.getAttributeName(a)) {
                                    case "code":
                                        csetItem.setCode(parser.getAttributeValue(a));
                                        break;
                                    case "backcolor":
                                        csetItem.setBackcolor(parser.getAttributeValue(a));
                                        break;
                                    case "forecolor":
                                        csetItem.setForecolor(parser.getAttributeValue(a));
                                        break;
                                }
                            }
                            csetList.add(csetItem);
                        }
                        break;
                    case XmlPullParser.TEXT:
                        break;
                    case XmlPullParser.END_TAG:
                        // A list reaches the employee only at its closing tag; the other end tags
                        // need no work.
                        switch (parser.getName()) {
                            case "datesvolunteered":
                                dateC.setDatevolunteered(dayList);
                                employee.setDatesvolunteered(dateC);
                                break;
                            case "colorsettings":
                                colorS.setColorsetting(csetList);
                                employee.setColorSetting(colorS);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        // Any other event kind stops parsing with an exception, which
                        // onPostExecute turns into the "no record found" placeholder.
                        throw new IllegalStateException("Unexpected value: " + eventType);
                }
                eventType = parser.next();
            }
            return employee;
        }
    }


    public int getSelectedTypePos() {
        return selectedTypePos;
    }

    /**
     * Any int is accepted; the value has meaning only to the caller that reads it back.
     */
    public void setSelectedTypePos(int selectedTypePos) {
        this.selectedTypePos = selectedTypePos;
    }

}
