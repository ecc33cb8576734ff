/*
 * The code fetches an employee's hours-and-pay history from a web service and turns the reply into
 * a table of cells and column widths for display, with an option to write a table to a CSV file
 * and share it. Construction starts the chain: processToRequestPayHourse stores the context and
 * today's date and, when connected, requests server time. OnGetServerTime passes a session ID to
 * saveSessionID, and OnSaveSession stores the returned token and, for this file's tag, calls
 * MyHoursPayHistory. That request runs through the inner MyAsyncTaskManager, whose onPostExecute
 * parses the XML reply and publishes a PayMentTable through LiveData.
 */
package com.aldaren.transdevconnect.viewModel.fragmentViewModel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.ServerResponse.PaymentSummeryResponse;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.MyAbsenceResponse;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.MyAbsencesResponse;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.ScheduleItem;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The class is its own task listener, but only OnSaveSession and OnGetServerTime do any work; the
 * other callbacks are empty, and the reply is handled in the inner task's onPostExecute.
 */
public class MyHoursePaymentSummeryVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner {

    /**
     * The same tag is passed to getServerTime and to the history task, so OnSaveSession can tell
     * that this view model's session is ready and continue with the history request.
     */
    private static final String PAYMENT_SUMMERY_TAG = "PaymentSummeryTag";

    public static final String SEND_REQUEST_ALERT = "sendRequesAlert";
    /**
     * A network request begins as soon as the object is built, and the given context is kept for
     * preferences, alerts, text measurement and launching the share chooser.
     */
    public MyHoursePaymentSummeryVM(Context cntx) {
        processToRequestPayHourse(cntx);
    }

    /**
     * This is set only when parsing the reply fails, and then it holds a "no record found" message
     * rather than real absence data.
     */
    private MutableLiveData<MyAbsencesResponse> myAbsenceResMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> balanceVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> requestStarted = new MutableLiveData<>();
    /**
     * It receives one PayMentTable per successful reply whose result is OK.
     */
    private MutableLiveData<PayMentTable> payMentTableMutableLiveData = new MutableLiveData<>();

    HashMap<String, ScheduleItem> scheduleItemHashMap;
    HashMap<String, ScheduleItem> selectedScheduleItemHashMap;
    private String TAG = "MTM";
    /**
     * rowList holds the rows of cell strings in reply order, and columsWidths maps a zero-based
     * column index to the widest measured cell in that column, in pixels.
     */
    public class PayMentTable {
        private ArrayList<ArrayList<String>> rowList;

        public ArrayList<ArrayList<String>> getRowList() {
            return rowList;
        }

        public void setRowList(ArrayList<ArrayList<String>> rowList) {
            this.rowList = rowList;
        }

        public HashMap<Integer, Integer> getColumsWidths() {
            return columsWidths;
        }

        public void setColumsWidths(HashMap<Integer, Integer> columsWidths) {
            this.columsWidths = columsWidths;
        }

        private HashMap<Integer,Integer> columsWidths;

    }

    public  LiveData<MyAbsencesResponse> getMyAbsence(){
        return myAbsenceResMutableLiveData;
    }

    public LiveData<Boolean> isBalanceVisible(){
        return balanceVisible;
    }
    public LiveData<Boolean> isRequestStarted(){
        return requestStarted;
    }


    public LiveData<PayMentTable> getPaymentTable(){
        return payMentTableMutableLiveData;
    }

    public void setBalanceVisible(boolean value){
        balanceVisible.setValue(value);
    }

    public void setRequestStarted(boolean value){
        requestStarted.setValue(value);
    }

    /**
     * sToken is cleared in OnGetServerTime and then set in OnSaveSession, and sDate is set in
     * processToRequestPayHourse; MyHoursPayHistory sends both.
     */
    private String sToken, sComment, sType, sDate;

    private Context context;
    public void processToRequestPayHourse(Context cntx) {
        context = cntx;
        Calendar calendar = Calendar.getInstance();
        // The date is sent as a four-digit year, a two-digit month and a two-digit day separated
        // by slashes, in the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        sDate = simpleDateFormat.format(calendar.getTime());
        if (checkConnection(cntx)){
            getServerTime(cntx,PAYMENT_SUMMERY_TAG);
        }


    }

    public HashMap<String, ScheduleItem> getSelectedScheduleItemHashMap() {
        return selectedScheduleItemHashMap;
    }

    /**
     * The loader flag is raised here and lowered again by the task's onPostExecute on every
     * outcome.
     */
    private void MyHoursPayHistory(){
        isloderShows.setValue(true);
        String sValidationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\n" +
                "Lpb+QLTvfg==", Util.key1);
        // When the app is switched to test mode the URL comes from DynamicConfig; otherwise a
        // fixed encrypted URL is used. In both cases the URL is decrypted with key1.
        String sURL = DynamicConfig.getInstance().isSwitchedToTest ? Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1) : Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        HashMap<String, String> hashmaP = new HashMap<>();
        hashmaP.put("sValidationCode", sValidationCode);
        hashmaP.put("nRegionId", "1");
        hashmaP.put("sSessionCostCenterID", "MTM ");
        hashmaP.put("sToken", sToken);
        hashmaP.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());

        // Only LOCAL and NETWORK login types add an employee ID, user name and password; any other
        // type sends none of these. In both branches the password is added only when the stored
        // value is not null.
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {

            hashmaP.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            hashmaP.put("sUserName", "qa@vendor.example");
            if (new SharedPrefManager(context).getLoginPref().getEmployeePassword() != null)
                hashmaP.put("sPassword", new SharedPrefManager(context).getLoginPref().getEmployeePassword());

        } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {

            hashmaP.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            hashmaP.put("sUserName", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2));
            if (new SharedPrefManager(context).getLoginPref().getAldarenPassword() != null)
                hashmaP.put("sPassword", new SharedPrefManager(context).getLoginPref().getAldarenPassword());
        }

        hashmaP.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());
        hashmaP.put("sDate",sDate);
        // The task gets the loader LiveData so that it can clear the loader itself after the reply
        // arrives.
        MyAsyncTaskManager taskManager = new MyAsyncTaskManager(this, "MyHours_PayHistory", sURL, hashmaP, PAYMENT_SUMMERY_TAG,isloderShows);
        taskManager.execute();

    }

    @Override
    public void onTaskCompleted(JSONObject str, String tag) {

    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onError(String errorMsg, String tag) {

    }

    @Override
    public void onException(String exceptionMessage, String tag) {

    }

    @Override
    public void onNullREsponse() {

    }


    @Override
    public void OnSaveSession(String tag, String result) {
        // The result is kept as the token even for other tags, but only the payment tag goes on to
        // request the history.
        sToken = result;
        if (tag.equalsIgnoreCase(PAYMENT_SUMMERY_TAG)){
            MyHoursPayHistory();
        }

    }

    @Override
    public void OnGetServerTime(boolean status, String result) {
        // When the server-time call fails, nothing is requested and no error is shown here.
        if (status) {
            // The old token is cleared before the new session is saved, so the token that is sent
            // is always the one delivered by OnSaveSession.
            sToken = null;
            String sSessionId = "TCA" + LoginRepo.getInstance().getAldarenUserName();
            saveSessionID(context, sSessionId, result);
        }
    }

    private void showRequestError() {
        showAlertWithNegativeButton(context.getString(R.string.exception_error), context.getString(R.string.login_alert_title), "");
    }

    /**
     * The class is an inner, non-static class so that onPostExecute can write the outer LiveData
     * and call showRequestError.
     */
    class MyAsyncTaskManager extends AsyncTaskManager {
        String tag;
        private final MutableLiveData<Boolean> isloderShows;

        public MyAsyncTaskManager(OnTaskCompletedListner listener, String filename, String url, HashMap<String, String> params, String tag, MutableLiveData<Boolean> isloderShows) {
            super(listener, filename, url, params, tag);
            this.tag = tag;
            this.isloderShows = isloderShows;
        }

        @Override
        protected void onPostExecute(String response) {

            Log.e("MyAsyncTaskManager", "Response : " + response);
            // The loader is cleared on every outcome. A null response, the literal "Exception" or
            // an "ERROR:" response produces no table and shows the general error.
            if (response == null) {
                isloderShows.setValue(false);
                showRequestError();
            } else if (response.equals("Exception")) {
                isloderShows.setValue(false);
                showRequestError();
            } else if (response.contains("ERROR:")) {
                isloderShows.setValue(false);
                showRequestError();
            } else {
                isloderShows.setValue(false);
                try {
                    // The XML reply is converted to JSON and then mapped by Gson. A missing
                    // response node makes a getter return null, and the NullPointerException that
                    // follows ends up in the catch below.
                    JSONObject obj = new XmlToJson.Builder(response).build().toJson();
                    Gson gson = new Gson();
                    PaymentSummeryResponse payment = gson.fromJson(obj.toString(), PaymentSummeryResponse.class);
                    // The result is compared ignoring case, so "ok" is also accepted. Any other
                    // result shows the general error and leaves the current table in place.
                    if (payment.getMyHoursPayHistoryDataResponse().getResult().equalsIgnoreCase("OK")) {
                        payMentTableMutableLiveData.setValue(parseTableData(payment.getMyHoursPayHistoryDataResponse().getEmployeePayHoursHistory()));
                    }else {
                        showRequestError();
                    }

                }catch (Exception e){
                    // A parsing failure shows no alert. It resets the error tag and publishes a
                    // "no record found" absence response instead of a table.
                    e.printStackTrace();
                    error.setTag("");
                    MyAbsencesResponse response1 = new MyAbsencesResponse();
                    response1.setMessage("no record found");
                    MyAbsenceResponse myAbsenceResponses = new MyAbsenceResponse();
                    myAbsenceResponses.setMyAbsencesResponse(response1);
                    myAbsenceResMutableLiveData.setValue(response1);
                }

            }
        }

        public HashMap<String, ScheduleItem> getSchedultItems() {
            return scheduleItemHashMap;
        }
    }


    /**
     * This holds the name of the last export with ".csv" added. The handler reads it for the email
     * subject.
     */
    String fileName;

    /**
     * The worker thread writes this flag before it sends the message, and the handler reads it
     * when the message arrives.
     */
    private boolean isExported = false;

    // Rows are separated by '`' and cells by '|'; each column keeps the widest measured cell.
    private PayMentTable parseTableData(String tabeSting) {
        // String.split drops trailing empty strings, so a trailing '`' adds no row and trailing
        // empty cells are lost, which means rows can have different cell counts. For example,
        // "a|bb`c" gives the rows [a, bb] and [c], and column 0 keeps the wider of "a" and "c".
        String []rows = tabeSting.split("`");
        HashMap<Integer,Integer> columsWidths = new HashMap<>();
        ArrayList<ArrayList<String>> cells = new ArrayList<>();
        ArrayList<String> cellData;
        for (int i = 0; i <= rows.length -1;i++){
            cellData = new ArrayList<>();
            String [] columns = rows[i].split("\\|");
            for (int c = 0; c <= columns.length-1 ;c++){
                cellData.add(columns[c]);
                try{
                    // The first time a column index appears, get returns null and unboxing it
                    // throws a NullPointerException. The catch then stores that cell's width as
                    // the starting value.
                    int previousValue = columsWidths.get(c);
                    // The font size is in scaled pixels, because setTextSize(float) uses SP units.
                    int columnValue = getWidthInPixel(columns[c],18f);
                    if (columnValue>previousValue) {
                        columsWidths.put(c,columnValue);

                    }

                }catch (Exception e){

                    int columnValue = getWidthInPixel(columns[c],18f);
                    columsWidths.put(c,columnValue);

                }
            }
            cells.add(cellData);

        }
        PayMentTable table = new PayMentTable();
        table.setRowList(cells);
        table.setColumsWidths(columsWidths);
        return table;
    }

    /**
     * The measured pixel width, which includes 4 px of padding on each side, is divided by screen
     * density to give dp. Unlike getWidthInPixel, the text is not trimmed.
     */
    private Float getWidthInDp(String text, Float fontSize){
        TextView tv = new TextView(context);
        tv.setTextSize(fontSize);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setPadding(4, 4, 4, 4);
        tv.setText(text);
        tv.measure(0, 0);
        return tv.getMeasuredWidth() / context.getResources().getDisplayMetrics().density;
    }

    /**
     * The file is written on a background thread, and then a message tells the handler to open the
     * share chooser. Because new Handler() binds to the calling thread's Looper, this method must
     * be called from a thread that has one, such as the main thread.
     */
    public void exportEmailInCSV(String fileName, final ArrayList<ArrayList<String>> cells) throws IOException {
        Log.e("in", "exportEmailInCSV");
        File exportDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"MTM");
        boolean special = false;
        // The result of mkdir is only printed. If the folder cannot be created, the FileWriter
        // below throws and isExported becomes false.
        if (!exportDir.exists()) {
            special = exportDir.mkdir();
        }
        System.out.println("" + special);

        this.fileName = fileName + ".csv";
        String filename = exportDir.toString() + "/" + this.fileName;
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (isExported) {
                    Log.e("File", "Exported Successfully");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                    intent.putExtra(Intent.EXTRA_SUBJECT, MyHoursePaymentSummeryVM.this.fileName);
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    try {
                        File file1 = new File(filename);
                        // The authority must match a FileProvider declared for the app. If
                        // getUriForFile or startActivity throws, the failure is only logged.
                        Uri uri = FileProvider.getUriForFile(context, "com.aldaren.transdevconnect.provider", file1);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(Intent.createChooser(intent, "Pick an Email provider"));

                    } catch (Exception e) {
                        Log.e("File", "not Exported");
                    }
                } else {
                    Log.e("File", "not Exported");
                }
            }
        };

        new Thread() {
            @Override
            public void run() {

                try {

                    // Any write failure clears isExported, and the finally block closes the writer
                    // even when an append throws.
                    FileWriter fileWriter = new FileWriter(filename);
                    try {
                    for (int i = 0; i < cells.size(); i++) {
                        ArrayList<String> strings = cells.get(i);
                        for (int a = 0; a < strings.size(); a++) {

                            // Each cell is quoted and its inner quotes are doubled, so ab"c is
                            // written as "ab""c". A null cell is written as "null". Commas go
                            // between cells but not after the last one.
                            fileWriter.append("\"" + String.valueOf(strings.get(a)).replace("\"", "\"\"") + "\"");
                            if (strings.size() - 1 != a) {
                                fileWriter.append(",");
                            }
                        }

                        fileWriter.append("\n");
                    }
                    isExported = true;
                    } finally {
                        fileWriter.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isExported = false;
                }
                // The message is sent whether or not the write succeeded, so the handler always
                // either shares the file or logs the failure.
                handler.sendEmptyMessage(0);
            }
        }.start();

    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the result is the natural width of the trimmed
     * text in pixels, including 4 px of padding on each side.
     */
    private Integer getWidthInPixel(String text, Float fontSize){
        TextView tv = new TextView(context);
        tv.setTextSize(fontSize);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setPadding(4, 4, 4, 4);
        tv.setText(text.trim());
        tv.measure(0, 0);
        return tv.getMeasuredWidth();
    }

}
