/*
 * Fetches the schedule for the employee stored in the login preferences for one date and publishes
 * it as LiveData. A request first passes a connection check, then the inherited server-time and
 * session steps: OnGetServerTime saves a session, and OnSaveSession, when it gets the schedule
 * tag, stores the session id as the token and calls MySchedule. MySchedule builds the form
 * parameters and runs MyAsyncTaskManager. Its onPostExecute turns failures into a "no record
 * found" response and walks an XML reply with parseXML into an Employee tree. The date, context
 * and token are kept in fields between these callbacks.
 */
package com.aldaren.transdevconnect.viewModel.fragmentViewModel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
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
import java.util.Locale;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Acts as its own task listener, so the server-time and session callbacks can carry the request
 * chain forward.
 */
public class MySchedulesVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner {
    /**
     * Passed as the tag through getServerTime and the async task; OnSaveSession starts the
     * schedule request only when this tag comes back, compared ignoring case.
     */
    private static final String MYSCHEDULE_TAG = "MyScheduleTag";
    private String TAG = "MTM";
    /**
     * Receives one final response per finished request; on a successful parse, observers also see
     * an intermediate empty response first (see onPostExecute).
     */
    private MutableLiveData<MySchedulesVMResponse> mySchedulesResMutableLiveData = new MutableLiveData<>();

    /**
     * Session id taken from OnSaveSession and sent as sToken; OnGetServerTime sets it to null
     * before a new session is saved.
     */
    private String sToken;
    /**
     * Date of the pending request, sent as SDate; a later call overwrites it, so a request built
     * after that call uses the newer date.
     */
    private String sDate;
    /**
     * Kept because OnGetServerTime and MySchedule receive no Context of their own; replaced on
     * each processToGetMySchedule call.
     */
    private Context context;

    /**
     * Requests today's schedule as soon as the view model exists. The date is a four-digit year,
     * two-digit month and two-digit day separated by slashes, always written with Latin digits.
     */
    public MySchedulesVM(Context context) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        String todayDate = sdf.format(cal.getTime());
        // The request starts inside the constructor, so an observer attached afterwards gets the
        // first result only because LiveData replays its latest value to new observers.
        processToGetMySchedule(context,todayDate);
    }

    /**
     * Exposed as read-only LiveData, so only this class and its inner task can publish values.
     */
    public LiveData<MySchedulesVMResponse> getMySchedulesResponse() {
        return mySchedulesResMutableLiveData;
    }

    /**
     * Entry point for later dates as well. When checkConnection reports no connection nothing
     * happens, and no loader is shown, because the loader is switched on only in MySchedule.
     */
    public void processToGetMySchedule(Context context,String inputDate){
        this.context = context;
        this.sDate = inputDate;
        if (checkConnection(context)) {
            getServerTime(context, MYSCHEDULE_TAG);
        }
    }

    /**
     * Builds the parameters for the schedule call and starts the task. It is reached only from
     * OnSaveSession, so sToken already holds the fresh session id.
     */
    private void MySchedule() {
        // The loader stays on until onPostExecute clears it; each of that method's branches does
        // so.
        isloderShows.setValue(true);
        // The validation code and both service URLs are stored encrypted and decrypted with
        // Util.key1 each time a request is built.
        String sVctest = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String sURL="";
        // The test switch in DynamicConfig selects the configurable VISION_URL instead of the
        // built-in address.
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            sURL=Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        }else{
            sURL = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("sValidationCode", sVctest);
        param.put("nRegionId", "1");
        // The cost center value is the three letters followed by one trailing space, four
        // characters in all.
        String sSessionCostCenterId = "MTM" + " ";
        param.put("sSessionCostCenterID", sSessionCostCenterId);
        param.put("sToken", sToken);
        // The login type decides below which credentials are sent; a new SharedPrefManager is
        // created for each preference read.
        param.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());

        // Only LOCAL and NETWORK add an employee id and user name; any other type sends the
        // request without them. Stored ids and user names are decrypted with Util.key2, passwords
        // are sent as stored and only when not null, and LOCAL sends a fixed user name instead of
        // a stored one.
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
            param.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            param.put("sUserName", "tester@company.example");

            if (new SharedPrefManager(context).getLoginPref().getEmployeePassword() != null) {
                param.put("sPassword", new SharedPrefManager(context).getLoginPref().getEmployeePassword());
            }
        } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
            param.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            param.put("sUserName", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2));
            if (new SharedPrefManager(context).getLoginPref().getAldarenPassword() != null) {
                param.put("sPassword", new SharedPrefManager(context).getLoginPref().getAldarenPassword());
            }
        }
        // The key is SDate with a capital S, and the value keeps the slash format the caller
        // supplied.
        param.put("SDate", sDate);
        param.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());

        // The loader LiveData is handed to the task so the inner class can switch it off when the
        // reply arrives.
        MyAsyncTaskManager myAsyncTaskManager = new MyAsyncTaskManager(this, "MyScheduleWithDriverLine", sURL, param, MYSCHEDULE_TAG, isloderShows);
        myAsyncTaskManager.execute();
    }

    /**
     * The listener hooks below do nothing; the schedule reply is handled in
     * MyAsyncTaskManager.onPostExecute.
     */
    @Override
    public void onPreExecute() {

    }

    @Override
    public void onError(String errorCode, String errorString) {

    }

    @Override
    public void onException(String aTag, String aExceptionString) {

    }

    @Override
    public void onNullREsponse() {

    }

    /**
     * The session id becomes the token MySchedule sends; a session saved under any other tag is
     * stored but starts nothing.
     */
    @Override
    public void OnSaveSession(String aTag, String sessionId) {
        String sToken = sessionId;
        this.sToken =sToken;
        if (aTag.equalsIgnoreCase(MYSCHEDULE_TAG)) {
            MySchedule();
        }

    }

    /**
     * On success the validation code is TCA followed by the user name from LoginRepo, and aMessage
     * is passed on to saveSessionID. A false result ends the chain without publishing anything.
     */
    @Override
    public void OnGetServerTime(boolean result, String aMessage) {
        if (result) {
            String sValidationCode = "TCA" + LoginRepo.getInstance().getAldarenUserName();
            // The old token is cleared so it is not left in place while the new session is saved.
            sToken = null;
            saveSessionID(context, sValidationCode, aMessage);//save session
        }
    }

    @Override
    public void onTaskCompleted(JSONObject aTaskResult, String aTaskName) {

    }

    /**
     * Inner rather than static, so onPostExecute can write the outer LiveData directly; it
     * overrides the post-execute step to handle the raw string reply.
     */
    class MyAsyncTaskManager extends AsyncTaskManager {
        String tag;
        private final MutableLiveData<Boolean> isloderShows;

        public MyAsyncTaskManager(AsyncTaskManager.OnTaskCompletedListner aListener, String aTaskname, String aURL, HashMap<String, String> aParameters, String aTag, MutableLiveData<Boolean> isloaderShows) {
            super(aListener, aTaskname, aURL, aParameters, aTag);
            this.tag = aTag;
            this.isloderShows = isloaderShows;
        }

        /**
         * Runs with the raw reply text. A null reply, the exact string Exception, or any reply
         * containing ERROR: hides the loader and publishes the no-record response; anything else
         * is parsed as XML.
         */
        @Override
        protected void onPostExecute(final String s) {
            Log.e(" ", "Response : " + s);
            if (s == null) {
                isloderShows.setValue(false);
                mySchedulesResMutableLiveData.setValue(noRecordResponse());
            } else if (s.equals("Exception")) {
                isloderShows.setValue(false);
                mySchedulesResMutableLiveData.setValue(noRecordResponse());
            } else if (s.contains("ERROR:")) {
                isloderShows.setValue(false);
                mySchedulesResMutableLiveData.setValue(noRecordResponse());
            } else {
                isloderShows.setValue(false);
                try {
                    // An empty response is published first, so on a successful parse an observer
                    // sees two values: this empty one, then the parsed or no-record response.
                    mySchedulesResMutableLiveData.setValue(new MySchedulesVMResponse());
                    // A parse error makes xmlparser return null, and a reply without a result
                    // element leaves getResult null; in both cases the check below throws and the
                    // catch publishes the no-record response.
                    MySchedulesVMResponse.Employee parsedEmp = xmlparser(s);
                    MySchedulesVMResponse parsedMyScheduleOBJ = new MySchedulesVMResponse();
                    parsedMyScheduleOBJ.setEmployee(parsedEmp);
                    // Only a result of OK, in any letter case, is published as data; for example,
                    // ok passes, while FAIL gives the no-record response even if schedule elements
                    // were parsed.
                    if(parsedEmp.getResult().equalsIgnoreCase("OK")){
                        mySchedulesResMutableLiveData.setValue(parsedMyScheduleOBJ);
                    }else {
                        mySchedulesResMutableLiveData.setValue(noRecordResponse());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mySchedulesResMutableLiveData.setValue(noRecordResponse());
                }
            }
        }

        /**
         * The failure form observers receive: a response whose Employee has the message no record
         * found and nothing else set here, including no result.
         */
        private MySchedulesVMResponse noRecordResponse() {
            MySchedulesVMResponse response = new MySchedulesVMResponse();
            MySchedulesVMResponse.Employee employee = new MySchedulesVMResponse.Employee();
            employee.setMessage("no record found");
            response.setEmployee(employee);
            return response;
        }

        /**
         * Feeds the reply to a pull parser as UTF-8 bytes with namespace processing off, so
         * element names are matched exactly as written. Pull-parser and I/O errors return null,
         * while other exceptions from parseXML reach the caller.
         */
        private MySchedulesVMResponse.Employee xmlparser(String aResponse) {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser aXMLParser = factory.newPullParser();
                aXMLParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                // A null encoding lets the parser detect the encoding from the input itself.
                aXMLParser.setInput(new ByteArrayInputStream(aResponse.getBytes("UTF-8")), null);
                return parseXML(aXMLParser);
            } catch (XmlPullParserException | IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Walks the event stream once and builds the Employee tree by state. A container start tag
         * creates a holder and a fresh list, an item start tag creates an item from its
         * attributes, and the matching end tags add items to their lists and attach lists to their
         * parents. The current-item variables are shared across all levels, so values given as
         * child elements go to whichever shift or trip was started last.
         */
        private MySchedulesVMResponse.Employee parseXML(final XmlPullParser myParser) throws XmlPullParserException, IOException {
            int event;
            MySchedulesVMResponse.Employee text = null;
            MySchedulesVMResponse.Shifts shifts = null;
            MySchedulesVMResponse.Workdate workdate = null;
            MySchedulesVMResponse.Workdates workdates  = null;
            MySchedulesVMResponse.Shift shift = null;
            MySchedulesVMResponse.Trip trip = null;
            MySchedulesVMResponse.Trips trips = null;
            MySchedulesVMResponse.EmployeeSchedulesDriverLine employeeSchedulesDriverLine = null;
            MySchedulesVMResponse.DriverLine driverLine = null;
            MySchedulesVMResponse.Colorsetting colorsetting =null;
            MySchedulesVMResponse.Colorsettings colorsettings=null;
            ArrayList<MySchedulesVMResponse.DriverLine> driverLines = null;
            ArrayList<MySchedulesVMResponse.Shift> shiftList = null;
            ArrayList<MySchedulesVMResponse.Trip> tripList = null;
            ArrayList<MySchedulesVMResponse.Workdate> workDatesList = null;
            ArrayList<MySchedulesVMResponse.Colorsetting> colorsettingList = null;

            // The event type is re-read at the top and next() is called at the bottom. After
            // nextText the parser sits on that element's end tag, so next() moves past it and leaf
            // end tags never reach the END_TAG branch.
            while ((event = myParser.getEventType()) != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    // The Employee root is created on START_DOCUMENT, the parser's first event, so
                    // text is set before any START_TAG is handled.
                    case XmlPullParser.START_DOCUMENT:
                        text = new MySchedulesVMResponse.Employee();
                        break;
                    case XmlPullParser.START_TAG:
                        String parseText = myParser.getName();
                        // Leaf elements of the root carry their values as text, read with
                        // nextText.
                        if (parseText.equals("result")) {
                            String result = myParser.nextText();
                            text.setResult(result);
                        } else if (parseText.equals("message")) {
                            String message = myParser.nextText();
                            text.setMessage(message);
                        } else if (parseText.equals("enddate")) {
                            String enddate = myParser.nextText();
                            text.setEnddate(enddate);
                        } else if (parseText.equals("startofweek")) {
                            String startofweek = myParser.nextText();
                            text.setStartofweek(startofweek);
                        } else if (parseText.equals("startdate")) {
                            String startdate = myParser.nextText();
                            text.setStartdate(startdate);
                        } else if (parseText.equals("employeeid")) {
                            String employeeid = myParser.nextText();
                            text.setEmployeeid(employeeid);
                        } else if (parseText.equals("employeename")) {
                            String employeename = myParser.nextText();
                            text.setEmployeename(employeename);
                        } else if (parseText.equals("colorsettings")){
                            colorsettings = new MySchedulesVMResponse.Colorsettings();
                            colorsettingList = new ArrayList<>();
                        }else if (parseText.equals("colorsetting")) {
                            // A new object is made only when the previous one has been closed,
                            // because the end tag sets the variable back to null; unknown
                            // attribute names are ignored.
                            if (colorsetting == null){
                                colorsetting = new MySchedulesVMResponse.Colorsetting();
                                for (int i = 0; i < myParser.getAttributeCount(); i++) {
                                    String attributeName = myParser.getAttributeName(i);
                                    switch (attributeName) {
                                        case "code":colorsetting.setCode(myParser.getAttributeValue(i));
                                            break;
                                        case "backcolor":colorsetting.setBackcolor(myParser.getAttributeValue(i));
                                            break;
                                        case "forecolor":colorsetting.setForecolor(myParser.getAttributeValue(i));
                                            break;
                                    }
                                }
                            }
                        } else if (parseText.equals("workdates")) {
                            workdates = new MySchedulesVMResponse.Workdates();
                            workDatesList= new ArrayList<>();
                        } else if (parseText.equals("workdate")) {
                            // Same reuse rule as colorsetting: a new workdate is created only
                            // after the previous end tag set the variable to null.
                            if (workdate == null) {
                                workdate = new MySchedulesVMResponse.Workdate();
                                for (int i = 0; i < myParser.getAttributeCount(); i++) {
                                    String attributeName = myParser.getAttributeName(i);
                                    switch (attributeName) {
                                        case "workdate":
                                            workdate.setWorkdate(myParser.getAttributeValue(i));
                                            break;
                                        case "workstatustype":
                                            workdate.setWorkstatustype(myParser.getAttributeValue(i));
                                            break;
                                        case "workstatustypedesc":
                                            workdate.setWorkstatustypedesc(myParser.getAttributeValue(i));
                                            break;
                                        case "worktotalhours":
                                            workdate.setWorktotalhours(myParser.getAttributeValue(i));
                                            break;
                                    }
                                }
                            }
                        } else if (parseText.equals("shifts")) {
                            // A new shifts block gets a fresh list, so the shifts of one workdate
                            // do not carry into the next.
                            shifts = new MySchedulesVMResponse.Shifts();
                            shiftList = new ArrayList<MySchedulesVMResponse.Shift>();
                        } else if (parseText.equals("shift")) {
                            // Shift and trip are created on every start tag without a null check.
                            // Their fields come from attributes, and the child elements of the
                            // same names below can also set them.
                            shift = new MySchedulesVMResponse.Shift();
                            for (int i = 0; i < myParser.getAttributeCount(); i++) {
                                String attributeName = myParser.getAttributeName(i);
                                switch (attributeName) {
                                    case "shiftstarttime":
                                        shift.setShiftstarttime(myParser.getAttributeValue(i));
                                        break;
                                    case "shiftendtime":
                                        shift.setShiftendtime(myParser.getAttributeValue(i));
                                        break;
                                    case "shiftname":
                                        shift.setShiftname(myParser.getAttributeValue(i));
                                        break;
                                }
                            }
                        } else if (parseText.equals("shiftendtime")) {
                            String shiftendtime = myParser.nextText();
                            shift.setShiftendtime(shiftendtime);
                        } else if (parseText.equals("shiftname")) {
                            String shiftname = myParser.nextText();
                            shift.setShiftname(shiftname);
                        } else if (parseText.equals("shiftstarttime")) {
                            String shiftstarttime = myParser.nextText();
                            shift.setShiftstarttime(shiftstarttime);
                        } else if (parseText.equals("trips")) {
                            trips = new MySchedulesVMResponse.Trips();
                            tripList = new ArrayList<MySchedulesVMResponse.Trip>();
                        } else if (parseText.equals("trip")) {
                            trip = new MySchedulesVMResponse.Trip();
                            for (int i = 0; i < myParser.getAttributeCount(); i++) {
                                String attributeName = myParser.getAttributeName(i);
                                switch (attributeName) {
                                    case "workcode":
                                        trip.setWorkcode(myParser.getAttributeValue(i));
                                        break;
                                    case "workcodedesc":
                                        trip.setWorkcodedesc(myParser.getAttributeValue(i));
                                        break;
                                    case "starttime":
                                        trip.setStarttime(myParser.getAttributeValue(i));
                                        break;
                                    case "endtime":
                                        trip.setEndtime(myParser.getAttributeValue(i));
                                        break;
                                    case "startlocation":
                                        trip.setStartlocation(myParser.getAttributeValue(i));
                                        break;
                                    case "endlocation":
                                        trip.setEndlocation(myParser.getAttributeValue(i));
                                        break;
                                    case "route":
                                        trip.setRoute(myParser.getAttributeValue(i));
                                        break;
                                    case "vehicle":
                                        trip.setVehicle(myParser.getAttributeValue(i));
                                        break;
                                    case "block":
                                        trip.setBlock(myParser.getAttributeValue(i));
                                        break;
                                }
                            }
                        } else if (parseText.equals("route")) {
                            String route = myParser.nextText();
                            trip.setRoute(route);
                        } else if (parseText.equals("workcode")) {
                            String workcode = myParser.nextText();
                            trip.setWorkcode(workcode);
                        } else if (parseText.equals("endlocation")) {
                            String endlocation = myParser.nextText();
                            trip.setEndlocation(endlocation);
                        } else if (parseText.equals("workcodedesc")) {
                            String workcodedesc = myParser.nextText();
                            trip.setWorkcodedesc(workcodedesc);
                        } else if (parseText.equals("endtime")) {
                            String endtime = myParser.nextText();
                            trip.setEndtime(endtime);
                        } else if (parseText.equals("block")) {
                            String block = myParser.nextText();
                            trip.setBlock(block);
                        } else if (parseText.equals("starttime")) {
                            String starttime = myParser.nextText();
                            trip.setStarttime(starttime);
                        } else if (parseText.equals("startlocation")) {
                            String startlocation = myParser.nextText();
                            trip.setStartlocation(startlocation);
                        } else if (parseText.equals("vehicle")) {
                            String vehicle = myParser.nextText();
                            trip.setVehicle(vehicle);
                        }   else if (parseText.equals("EmployeeSchedulesDriverLine")) {
                            employeeSchedulesDriverLine =new MySchedulesVMResponse.EmployeeSchedulesDriverLine();
                            driverLines = new ArrayList<MySchedulesVMResponse.DriverLine>();
                        }else if (parseText.equals("DriverLine")) {
                            driverLine= new MySchedulesVMResponse.DriverLine();
                            for (int i = 0; i < myParser.getAttributeCount(); i++) {
                                String attributeName = myParser.getAttributeName(i);
                                switch (attributeName) {
                                    case "Date":
                                        driverLine.setDate(myParser.getAttributeValue(i));
                                        break;

                                }
                            }
                            // Reset here so each driver line's list holds only the shifts that
                            // follow its own start tag.
                            shiftList = new ArrayList<MySchedulesVMResponse.Shift>();
                        }else if (parseText.equals("Shift")) {
                            shift = new MySchedulesVMResponse.Shift();
                        }else if (parseText.equals("Start")) {
                            String startTime = myParser.nextText();
                            shift.setShiftstarttime(startTime);
                        }else if (parseText.equals("End")) {
                            String endTime = myParser.nextText();
                            shift.setShiftendtime(endTime);
                        }

                        break;
                    // End tags link finished children to their parents. Trace for workdates,
                    // workdate, shifts, shift, trips, trip closing in reverse: the trip is added
                    // to tripList, trips is attached to the shift, the shift is added to
                    // shiftList, shifts is attached to the workdate, the workdate is added and
                    // reset, and workdates is handed to the Employee.
                    case XmlPullParser.END_TAG:
                        String endParsetext = myParser.getName();
                        if (endParsetext.equals("trips")) {
                            trips.setTrip(tripList);
                            shift.setTrips(trips);
                        } else if (endParsetext.equals("trip")) {
                            tripList.add(trip);
                        } else if (endParsetext.equals("shift")) {
                            shiftList.add(shift);
                        }
                        else if (endParsetext.equals("Shift")) {
                            shiftList.add(shift);
                        }
                        else if (endParsetext.equals("shifts")) {
                            shifts.setShift(shiftList);
                            workdate.setShifts(shifts);
                        }
                        else if (endParsetext.equals("workdate")) {
                            workDatesList.add(workdate);
                            workdates.setWorkdate(workDatesList);
                            // Resetting to null lets the next workdate start tag create a fresh
                            // object.
                            workdate=null;
                        }
                        else if (endParsetext.equals("workdates")) {
                            text.setWorkdates(workdates);
                        }
                        else if (endParsetext.equals("colorsetting")) {
                            colorsettingList.add(colorsetting);
                            colorsettings.setColorsetting(colorsettingList);
                            // Reset for the same reason as workdate, so the next colorsetting gets
                            // its own object.
                            colorsetting=null;
                        }
                        else if (endParsetext.equals("colorsettings")) {
                            text.setColorsettings(colorsettings);
                        }else if (endParsetext.equals("EmployeeSchedulesDriverLine")) {
                            employeeSchedulesDriverLine.setDriverLine(driverLines);
                            text.setEmployeeSchedulesDriverLine(employeeSchedulesDriverLine);
                        }else if (endParsetext.equals("DriverLine")) {
                            driverLine.setShiftList(shiftList);
                            driverLines.add(driverLine);
                        }
                        break;
                    // Text between tags is skipped here; values are read only through nextText.
                    case XmlPullParser.TEXT:
                        break;
                    default:
                        // Any other event type throws IllegalStateException, which xmlparser does
                        // not catch, so onPostExecute's catch publishes the no-record response.
                        throw new IllegalStateException("Unexpected value: " + event);
                }
                event = myParser.next();
            }
            // Holds the root fields that were read, plus each section whose closing tag was
            // reached.
            return text;
        }
    }
}
