/*
 * Loads the signed-in employee's absence data for a given day and publishes it to the UI through
 * LiveData. A fetch runs in steps. processToGetMySchedule stores the context and date and asks the
 * base class for the server time under this view model's tag. OnGetServerTime saves a session id
 * built from that time. Once OnSaveSession delivers a token for the same tag, MySchedule builds
 * and starts the request. The inner task manager parses the XML reply with a pull parser into a
 * MyAbsencesResponse tree, indexes its schedule entries by date, and pushes the response into
 * myAbsenceResMutableLiveData, clearing the loader flag on every outcome.
 */
package com.aldaren.transdevconnect.viewModel.fragmentViewModel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.AbsenceItem;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.AbsencecodeItem;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.Absencecodes;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.Absences;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.Approved;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.ColorsettingItem;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.Colorsettings;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.Empabsence;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.EmployeeAbsenceBalances;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.EmployeeAbsenceSchedule;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.Employeeabsencedates;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.HistoryItem;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.MyAbsenceResponse;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.MyAbsencesResponse;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.Pending;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.ScheduleItem;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AbsenceVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner {
    /**
     * Tag that is passed to the server-time call and the request task; OnSaveSession compares
     * against it to decide whether to start the absence request.
     */
    private static final String MYSCHEDULE_TAG = "AbsenceTag";
    /**
     * Set to true by the constructor, so balances start visible until the UI changes it.
     */
    private final MutableLiveData<Boolean> balanceVisible;
    /**
     * Holds the latest OK reply, or a response whose result is "no record found" when parsing or
     * indexing fails; replies with other results leave it unchanged.
     */
    private final MutableLiveData<MyAbsencesResponse> myAbsenceResMutableLiveData;
    private final MutableLiveData<Boolean> requestStarted;
    /**
     * Schedule entries of the last OK reply, keyed by their date string; replaced as a whole on
     * each OK reply and null before the first one.
     */
    HashMap<String, ScheduleItem> scheduleItemHashMap;
    HashMap<String, ScheduleItem> selectedScheduleItemHashMap;
    private String TAG = "MTM";
    /**
     * Token sent as sToken; it is cleared when a server time arrives with a session and set again
     * in OnSaveSession before the request is built.
     */
    private String sToken;
    /**
     * Kept between processToGetMySchedule and MySchedule because the request is only built after
     * the session callbacks return.
     */
    private String sDate;
    /**
     * Last context passed to processToGetMySchedule, reused by the later callbacks for preferences
     * and the session store.
     */
    private Context context;
    /**
     * Plain index kept for the UI; starts at 0 and is not range-checked here.
     */
    private int selectedTypePos = 0;
    /**
     * Observable map of selected schedule entries, starting as an empty map.
     */
    private final MutableLiveData<HashMap<String, ScheduleItem>> selectedScheduleItemHashMap2;

    public AbsenceVM(Context context) {
        this.myAbsenceResMutableLiveData = new MutableLiveData<>();
        this.balanceVisible = new MutableLiveData<>();
        this.requestStarted = new MutableLiveData<>();
        selectedScheduleItemHashMap2 = new MutableLiveData<>();

        Calendar calendar=Calendar.getInstance();
        // Locale.US fixes the digits and slashes of the yyyy/MM/dd text whatever the device
        // locale, so the date sent as SDate has one form.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        String formattedDate = df.format(calendar.getTime());
        // The fetch for today starts before the selection maps below are assigned, so those
        // assignments follow the call to processToGetMySchedule.
        processToGetMySchedule(context, formattedDate);
        setBalanceVisible(true);
        selectedScheduleItemHashMap2.setValue(new HashMap<>());
        selectedScheduleItemHashMap=new HashMap<>();
    }

    public LiveData<MyAbsencesResponse> getMyAbsence() {
        return myAbsenceResMutableLiveData;
    }

    public LiveData<Boolean> isBalanceVisible() {
        return balanceVisible;
    }

    public LiveData<Boolean> isRequestStarted() {
        return requestStarted;
    }

    public LiveData<HashMap<String, ScheduleItem>> getselectedScheduleItemHashMap2() {
        return selectedScheduleItemHashMap2;
    }

    public void setBalanceVisible(boolean isBalanceVisible) {
        balanceVisible.setValue(isBalanceVisible);
    }

    public void setRequestStarted(boolean status) {
        requestStarted.setValue(status);
    }

    /**
     * Entry point for fetching a given date. The context and date are stored even when
     * checkConnection reports no connection, in which case nothing is requested; otherwise the
     * server time is requested with MYSCHEDULE_TAG, the tag OnSaveSession later checks.
     */
    public void processToGetMySchedule(Context context, String date) {
        this.context = context;
        this.sDate = date;
        if (checkConnection(context)) {
            getServerTime(context, MYSCHEDULE_TAG);
        }
    }

    /**
     * Lets the UI drive the loader flag inherited from the base view model.
     */
    public void isLoaderShow(boolean isLoadersShow) {
        isloderShows.setValue(isLoadersShow);
    }

    /**
     * Builds and starts the absence request; within this class it is called only from
     * OnSaveSession, after sToken has been set. The loader turns on here and the task clears it in
     * each branch of onPostExecute.
     */
    private void MySchedule() {
        isloderShows.setValue(true);
        // The validation code is kept encrypted and decrypted with key1 at call time.
        final String sValCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        // Uses the configured VISION_URL when DynamicConfig is switched to test, otherwise the
        // built-in encrypted address; both are decrypted with key1.
        String Url = DynamicConfig.getInstance().isSwitchedToTest ? Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1) : Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);

        HashMap<String, String> map = new HashMap<>();

        map.put("sValidationCode", sValCode);
        // Fixed request fields, sent exactly as written, trailing space in the cost center value
        // included.
        map.put("nRegionId", "1");
        map.put("sSessionCostCenterID", "MTM ");
        map.put("sToken", sToken);
        // The login type read from preferences is sent and also selects which identity fields
        // follow.
        map.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());

        // LOCAL and NETWORK logins send different credentials; for any other login type no
        // employee id, user name or password is added. The equals call expects a non-null stored
        // login type.
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
            // The employee id is stored encrypted with key2 and decrypted before sending; a LOCAL
            // login sends a fixed user name.
            map.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            map.put("sUserName", "tester@mail.example");
            // The password is added only when one is stored, and it is sent in its stored form
            // without decryption.
            if (new SharedPrefManager(context).getLoginPref().getEmployeePassword() != null) {
                map.put("sPassword", new SharedPrefManager(context).getLoginPref().getEmployeePassword());
            }
        } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
            map.put("sEmployeeId",     Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            // NETWORK logins send the stored user name, decrypted with key2, instead of the fixed
            // one.
            map.put("sUserName", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2));
            // As for LOCAL, the password is optional and sent as stored.
            if (new SharedPrefManager(context).getLoginPref().getAldarenPassword() != null) {
                map.put("sPassword", new SharedPrefManager(context).getLoginPref().getAldarenPassword());
            }
        }
        map.put("SDate", sDate);
        // The language id comes from the stored language code.
        map.put("nLanguageID",  new SharedPrefManager(context).getLanguageCode());
        // The task gets this view model as listener plus the loader LiveData, which its
        // onPostExecute clears.
        MyAsyncTaskManager taskManager = new MyAsyncTaskManager(this, "MyAbsences", Url, map, MYSCHEDULE_TAG, isloderShows);
        taskManager.execute();
    }


    @Override
    public void onPreExecute() {
    }

    /**
     * The token is stored before the tag check, so it is kept for any tag, but only MYSCHEDULE_TAG
     * starts the absence request.
     */
    @Override
    public void OnSaveSession(String tag, String session) {
        sToken = session;
        if (tag.equalsIgnoreCase(MYSCHEDULE_TAG))
            MySchedule();
    }

    /**
     * With a session, the old token is dropped and a new session id is saved from the server time
     * under a key of TCA plus the login user name; without a session this method does nothing, so
     * no request follows from it.
     */
    @Override
    public void OnGetServerTime(boolean isSession, String time) {
        if (isSession) {
            sToken = null;
            saveSessionID(context, "TCA" + LoginRepo.getInstance().getAldarenUserName(), time);
        }
    }

    /**
     * Left empty; replies are read in MyAsyncTaskManager.onPostExecute instead.
     */
    @Override
    public void onTaskCompleted(JSONObject result, String tag) {

    }

    /**
     * Empty; failed replies are handled by the loader reset and fallback in onPostExecute.
     */
    @Override
    public void onError(String error, String tag) {
    }


    @Override
    public void onException(String error, String tag) {
    }

    public int getSelectedTypePos() {
        return selectedTypePos;
    }

    public void setSelectedTypePos(int selectedTypePos) {
        this.selectedTypePos = selectedTypePos;
    }

    @Override
    public void onNullREsponse() {
    }


    /**
     * Request task whose onPostExecute, which does not call the superclass version, parses the XML
     * reply and writes into the outer view model's schedule map and LiveData.
     */
    class MyAsyncTaskManager extends AsyncTaskManager {

        String tag;
        /**
         * The outer loader LiveData, held so each outcome can clear it.
         */
        private final MutableLiveData<Boolean> isloderShows;

        /***
         * AsyncTaskManager constructor
         * @param listner OnTaskCompletedListner
         * @param method  MethodType
         * @param urlArg  Url
         * @param params  Parameters
         * @param tag     Tag
         */
        public MyAsyncTaskManager(OnTaskCompletedListner listner, String method, String urlArg, HashMap<String, String> params, String tag, MutableLiveData<Boolean> isloderShows) {
            super(listner, method, urlArg, params, tag);
            this.tag = tag;
            this.isloderShows = isloderShows;
        }


        /**
         * Each branch clears the loader. A null reply, the exact text Exception, or any text
         * containing ERROR: publishes nothing, so observers keep the previous response. Otherwise
         * the XML is parsed: a Result of OK in any case updates the map and LiveData, another
         * result publishes nothing, and any exception, including from a null parse result,
         * publishes "no record found".
         */
        @Override
        protected void onPostExecute(String xmlInput) {
            Log.e("MyAsyncTaskManager", "Response : " + xmlInput);
            if (xmlInput == null) {
                isloderShows.setValue(false);
            } else if (xmlInput.equals("Exception")) {
                isloderShows.setValue(false);
            } else if (xmlInput.contains("ERROR:")) {
                isloderShows.setValue(false);
            } else {
                isloderShows.setValue(false);
                try {
                    MyAbsencesResponse loginResponse = xmlparser(xmlInput);
                    if (loginResponse.getResult().equalsIgnoreCase("OK")) {
                        // The map is rebuilt before setValue so observers reading
                        // scheduleItemHashMap see the new entries; a reply without the schedule
                        // section throws here and lands in the catch.
                        scheduleItemHashMap = parseScheduleItem(loginResponse.getEmployeeAbsenceSchedule().getEmployeeabsencedates().getSchedule());
                        myAbsenceResMutableLiveData.setValue(loginResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The fallback response carries only the result text; nothing else is set on
                    // it here.
                    MyAbsencesResponse loginResponse=new MyAbsencesResponse();
                    loginResponse.setResult("no record found");
                    new MyAbsenceResponse().setMyAbsencesResponse(loginResponse);
                    myAbsenceResMutableLiveData.setValue(loginResponse);
                }
            }
        }

        /**
         * Returns the outer class's last indexed schedule map, null before any OK reply.
         */
        public HashMap<String, ScheduleItem> getSchedultItems() {
            return scheduleItemHashMap;
        }



        /*************************** [ XML PARSER METHOD] ****************************/


        /**
         * Method is use for XML Parsing by passing response as String
         */

        private MyAbsencesResponse xmlparser(String xmlInput) {
            // Returns null when the parser cannot be created or the input is malformed, which
            // makes the caller's getResult throw and fall back to "no record found". The text is
            // fed as UTF-8 bytes with a null input encoding, leaving the parser to detect it.
            MyAbsencesResponse myAbsencesResponse = null;
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser pullParser = factory.newPullParser();
                // Namespace processing is off, so tag names are matched exactly as written,
                // prefixes included.
                pullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                pullParser.setInput(new ByteArrayInputStream(xmlInput.getBytes("UTF-8")), null);
                myAbsencesResponse = parseXML(pullParser);
            } catch (XmlPullParserException | IOException e) {
                e.printStackTrace();
            }


            return myAbsencesResponse;
        }

        /**
         * Method is use for parsing XML tags and its attribute
         *
         * @param parser pullParser Object of XmlPullParser
         * @throws XmlPullParserException
         * @throws IOException
         */
        private MyAbsencesResponse parseXML(XmlPullParser parser) throws XmlPullParserException, IOException {
            // One pass over pull events that keeps one current object per element kind: start tags
            // create objects and read attributes or text, end tags attach finished lists to their
            // holders. A child met before its parent's start tag hits a null variable and throws,
            // so Result and Message need the root to have started and absence fields need an open
            // absence.
            MyAbsencesResponse myAbsencesResponse = null;
            // Shared by approved and pending; each of their start tags begins a fresh list, so
            // history items go to the group being read.
            ArrayList<HistoryItem> historyItemArrayList = null;
            ArrayList<AbsenceItem> absenceItemArrayList = null;
            ArrayList<AbsencecodeItem> absencecodeItemArrayList = null;
            ArrayList<ScheduleItem> scheduleItemArrayList = null;
            ArrayList<ColorsettingItem> colorsettingItemArrayList = null;
            HistoryItem historyItem = null;
            EmployeeAbsenceSchedule employeeAbsenceSchedule = null;
            EmployeeAbsenceBalances employeeAbsenceBalances = null;
            Absencecodes absencecodes = null;
            AbsenceItem absenceItem = null;
            ScheduleItem scheduleItem = null;
            Absences absences = null;
            Colorsettings colorsettings = null;
            Employeeabsencedates employeeabsencedates = null;
            Pending pending = null;
            Approved approved = null;
            Empabsence empabsence = null;
            // Starts from the current event and advances with next(), which only yields
            // START_DOCUMENT, START_TAG, TEXT, END_TAG and END_DOCUMENT.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        // The root check stands apart from the else chain below, which has no
                        // branch for this name.
                        if (name.equals("MyAbsencesDataResponse")) {
                            myAbsencesResponse = new MyAbsencesResponse();
                        }
                        if (name.equals("Result")) {
                            // nextText reads the element's text and moves to its end tag, so these
                            // names never reach the END_TAG switch.
                            myAbsencesResponse.setResult(parser.nextText());
                        } else if (name.equals("Message")) {
                            myAbsencesResponse.setMessage(parser.nextText());
                        } else if (name.equals("EmployeeAbsenceSchedule")) {
                            employeeAbsenceSchedule = new EmployeeAbsenceSchedule();
                        } else if (name.equals("employeeabsencedates")) {
                            // A fresh schedule list starts here; items join it at their end tags
                            // and the list is attached, with colors and codes, at this element's
                            // end tag.
                            employeeabsencedates = new Employeeabsencedates();
                            scheduleItemArrayList = new ArrayList<>();
                            // Only startdayofweek is read and other attributes are skipped; the
                            // attribute loops below follow the same pattern.
                            for (int i = 0; i < parser.getAttributeCount(); i++) {

                                switch (parser.getAttributeName(i)) {
                                    case "startdayofweek":
                                        employeeabsencedates.setStartdayofweek(parser.getAttributeValue(i));
                                        break;
                                }
                            }
                        } else if (name.equals("schedule")) {
                            // Attributes are captured now; the item is added to the list at its
                            // end tag.
                            scheduleItem = new ScheduleItem();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                switch (parser.getAttributeName(i)) {
                                    case "date":
                                        scheduleItem.setDate(parser.getAttributeValue(i));
                                        break;
                                    case "workcode":
                                        scheduleItem.setWorkcode(parser.getAttributeValue(i));
                                        break;
                                    case "absencesselectable":
                                        scheduleItem.setAbsencesselectable(parser.getAttributeValue(i));
                                        break;
                                }
                            }
                        } else if (name.equals("colorsettings")) {
                            colorsettings = new Colorsettings();
                            colorsettingItemArrayList = new ArrayList<>();
                        } else if (name.equals("colorsetting")) {
                            // A colorsetting item is added as soon as its start tag is read, so
                            // the matching end tag case does nothing.
                            ColorsettingItem colorsettingItem = new ColorsettingItem();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                switch (parser.getAttributeName(i)) {
                                    case "code":
                                        colorsettingItem.setCode(parser.getAttributeValue(i));
                                        break;
                                    case "backcolor":
                                        colorsettingItem.setBackcolor(parser.getAttributeValue(i));
                                        break;
                                    case "forecolor":
                                        colorsettingItem.setForecolor(parser.getAttributeValue(i));
                                        break;
                                }
                            }
                            colorsettingItemArrayList.add(colorsettingItem);
                        } else if (name.equals("absencecodes")) {
                            absencecodes = new Absencecodes();
                            absencecodeItemArrayList = new ArrayList<>();
                        } else if (name.equals("absencecode")) {
                            // As with colorsetting, each code item is added on its start tag and
                            // its end tag is ignored.
                            AbsencecodeItem absencecodeItem = new AbsencecodeItem();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                switch (parser.getAttributeName(i)) {
                                    case "code":
                                        absencecodeItem.setCode(parser.getAttributeValue(i));
                                        break;
                                }
                            }
                            absencecodeItemArrayList.add(absencecodeItem);
                        } else if (name.equals("EmployeeAbsenceBalances")) {
                            // The balances holder and empabsence are created together; employeeid
                            // and the absences list below are written into this empabsence.
                            employeeAbsenceBalances = new EmployeeAbsenceBalances();
                            empabsence = new Empabsence();
                        } else if (name.equals("employeeid")) {
                            empabsence.setEmployeeid(parser.nextText());
                        } else if (name.equals("absences")) {
                            absences = new Absences();
                            absenceItemArrayList = new ArrayList<>();
                        } else if (name.equals("absence")) {
                            // Becomes the target of absencetype, balance, absvaluetype, approved
                            // and pending until the next absence starts; it joins the list at its
                            // end tag.
                            absenceItem = new AbsenceItem();

                        } else if (name.equals("absencetype")) {
                            absenceItem.setAbsencetype(parser.nextText());
                        } else if (name.equals("balance")) {
                            absenceItem.setBalance(parser.nextText());
                        } else if (name.equals("approved")) {
                            // The count attribute is kept as text.
                            approved = new Approved();
                            historyItemArrayList = new ArrayList<>();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                switch (parser.getAttributeName(i)) {
                                    case "count":
                                        approved.setCount(parser.getAttributeValue(i));
                                        break;
                                }
                            }
                        } else if (name.equals("pending")) {
                            pending = new Pending();
                            historyItemArrayList = new ArrayList<>();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                switch (parser.getAttributeName(i)) {
                                    case "count":
                                        pending.setCount(parser.getAttributeValue(i));
                                        break;
                                }
                            }
                        } else if (name.equals("history")) {
                            // History attributes are captured here; the item joins the current
                            // approved or pending list at its end tag.
                            historyItem = new HistoryItem();

                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                switch (parser.getAttributeName(i)) {
                                    case "groupId":
                                        historyItem.setGroupId(parser.getAttributeValue(i));
                                        break;
                                    case "daterequested":
                                        historyItem.setDaterequested(parser.getAttributeValue(i));
                                        break;
                                    case "requeststatus":
                                        historyItem.setRequeststatus(parser.getAttributeValue(i));
                                        break;
                                    case "absencedate":
                                        historyItem.setAbsencedate(parser.getAttributeValue(i));
                                        break;
                                }
                            }
                        } else if (name.equals("absvaluetype")) {
                            absenceItem.setAbsvaluetype(parser.nextText());
                        }
                        break;
                    case XmlPullParser.TEXT:
                        break;

                    case XmlPullParser.END_TAG:
                        // End tags close groups bottom-up: lists go into their holders, holders
                        // into parents, and the root end tag receives the balances and schedule.
                        switch (parser.getName()) {

                            case "history":
                                historyItemArrayList.add(historyItem);
                                break;
                            case "absence":
                                absenceItemArrayList.add(absenceItem);
                                break;
                            case "absencecode":
                                break;
                            case "absencecodes":
                                absencecodes.setAbsencecode(absencecodeItemArrayList);
                                break;
                            case "colorsetting":
                                break;
                            case "schedule":
                                scheduleItemArrayList.add(scheduleItem);
                                break;
                            case "absences":
                                absences.setAbsence(absenceItemArrayList);
                                empabsence.setAbsences(absences);
                                break;
                            case "approved":
                                // Approved and pending each attach the history list started by
                                // their own start tag to the current absence.
                                approved.setHistory(historyItemArrayList);
                                absenceItem.setApproved(approved);
                                break;
                            case "pending":
                                pending.setHistory(historyItemArrayList);
                                absenceItem.setPending(pending);
                                break;
                            case "colorsettings":
                                colorsettings.setColorsetting(colorsettingItemArrayList);
                                break;
                            case "employeeabsencedates":
                                employeeabsencedates.setSchedule(scheduleItemArrayList);
                                employeeabsencedates.setColorsettings(colorsettings);
                                employeeabsencedates.setAbsencecodes(absencecodes);
                                break;
                            case "EmployeeAbsenceSchedule":
                                employeeAbsenceSchedule.setEmployeeabsencedates(employeeabsencedates);
                                break;
                            case "EmployeeAbsenceBalances":
                                employeeAbsenceBalances.setEmpabsence(empabsence);
                                break;
                            // A section that never appeared is still null here and is stored as
                            // null.
                            case "MyAbsencesDataResponse":
                                myAbsencesResponse.setEmployeeAbsenceBalances(employeeAbsenceBalances);
                                myAbsencesResponse.setEmployeeAbsenceSchedule(employeeAbsenceSchedule);
                                break;
                        }
                        break;
                    default:
                        // Stops parsing on any event type outside the handled five.
                        throw new IllegalStateException("Unexpected value: " + eventType);
                }
                eventType = parser.next();
            }
            // Null when the reply has no MyAbsencesDataResponse element.
            return myAbsencesResponse;
        }


    }

    /**
     * Indexes schedule entries by date string for lookup. Duplicate dates keep the later entry:
     * entries dated A, B, A give a two-key map whose A points to the third entry. A null list
     * throws, which onPostExecute catches.
     */
    private HashMap<String, ScheduleItem> parseScheduleItem(List<ScheduleItem> list) {
        HashMap<String, ScheduleItem> scheduleItems = new HashMap<>();
        for (ScheduleItem item : list) {
            scheduleItems.put(item.getDate(), item);
        }
        return scheduleItems;
    }
}
