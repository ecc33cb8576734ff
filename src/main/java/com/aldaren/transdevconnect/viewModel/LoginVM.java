package com.aldaren.transdevconnect.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.biometrics.Biometric;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.ServerResponse.MyNewsResponse;
import com.aldaren.transdevconnect.model.ServerResponse.RssResponse;
import com.aldaren.transdevconnect.model.ServerResponse.TCAppAgreedResponse;
import com.aldaren.transdevconnect.model.ServerResponse.ValidateEmployeeLoginResponse;
import com.aldaren.transdevconnect.model.ServerResponse.ValidateAldarenLoginResponse;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;


/**
 * Listens both to AsyncTaskManager completions and to Biometric results, so one instance receives
 * the replies of every request it starts and the outcome of the fingerprint prompt it opens.
 */
public class LoginVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner, Biometric.ResultBiometric {

    /**
     * Set by init, processAutoLogin and processToGetMyNews; it is cast to Activity and
     * BaseActivity for finishing screens and showing dialogs, so it must be an activity of that
     * kind.
     */
    private Context context;
    private LoginRepo loginRepo;
    /**
     * These tag values are the keys for both the session step and the reply routing; OnSaveSession
     * and OnGetServerTime compare them ignoring case, while onTaskCompleted compares them exactly.
     */
    public String ALDAREN_LOGIN_TAG="transdevlogin";
    public String EMPLOYEE_LOGIN_TAG="employeelogin";
    /**
     * The three credential fields hold copies encrypted with Util.key2, kept between a successful
     * login and the credential save that follows the fingerprint choice. loginType holds "LOCAL"
     * or "NETWORK" and also picks which fields myNews sends.
     */
    private String eEmployeeID,eEmployeePassword,aldarenUserName,loginType;
    private static final String MYNEWS_TAG = "MyNews";
    /**
     * Only read and written through the accessors below; moveNext records the logged-in state on
     * LoginRepo, not here.
     */
    boolean isAppLoggedIn;
    private static final String REGISTER_DEVICE_TOKEN = "register token";
    public static final String TC_APP_AGREED_TAG ="TCAppAgreed token" ;
    public static final String SHOW_TC_APP_AGREED_TAG = "showTCAppAgreed";
    public static final String SET_FINGER_PRINT = "Set finger print";
    /**
     * Filled in OnSaveSession and sent as sToken by every request builder; OnGetServerTime clears
     * it at the start of each round.
     */
    private String sToken;
    /**
     * Kept in a field because the agreement request is only built later, in OnSaveSession. "Y" is
     * used after news loading, and the agreement dialog's positive button switches it to "N".
     */
    public String TcAgreementLoockupFlag = "Y";


    public boolean isAppLoggedIn(){
        return isAppLoggedIn;
    }

    public void setAppLoggedIn(boolean appLoggedIn){
        isAppLoggedIn = appLoggedIn;
    }
    /**
     * Must run before processLogin, processToRegisterToken or processToTCAppAgreed, since each of
     * them reads context.
     */
    public void init(Context context)
    {
        this.context=context;
        loginRepo=LoginRepo.getInstance();


    }

    /**
     * The tag picks the login kind: ALDAREN_LOGIN_TAG for a network user, EMPLOYEE_LOGIN_TAG for
     * an employee. The credentials must already be in LoginRepo, because the request builders read
     * them from there. Without a connection nothing is started.
     */
    public void processLogin(String tag)
    {

        if(checkConnection(context)){
            getServerTime(context,tag);
        }


    }

    /**
     * Started from onTaskCompleted once either login kind returns OK, after loginType has been
     * set.
     */
    public void processToRegisterToken(){

        if(checkConnection(context)){
            getServerTime(context,REGISTER_DEVICE_TOKEN);
        }
    }

    public void processToTCAppAgreed(){
        processToTCAppAgreed("Y");
    }

    /**
     * The flag is stored before the server time call because the request is only built once the
     * time and session steps come back.
     */
    public void processToTCAppAgreed(String appLookupDateOnly){

        this.TcAgreementLoockupFlag = appLookupDateOnly;

        if(checkConnection(context)){
            getServerTime(context,TC_APP_AGREED_TAG);
        }
    }


    /**
     * Network user check: the request carries the decrypted validation code, the session token and
     * the user name as plain text, with only the password encrypted under key2. The reply arrives
     * in onTaskCompleted under ALDAREN_LOGIN_TAG.
     */
    private void AldarenValidateUser() throws UnsupportedEncodingException {
        String secretCode = Util.AES.decrypt("1H4oXliFvewSxFuKtBI4YYxn3Em8BBqfHk6jw9BB1Z6wGja4xdKF6WQLWFL4hdEWomeMUewnygTt\nAio+OTOlgg==",Util.key1);
        String baseurl;
        // The test switch in DynamicConfig replaces the built-in endpoint with its VISION_URL.
        // Both are stored encrypted with key1 and are decrypted on each call. Every request
        // builder in this class repeats the same choice.
        if (DynamicConfig.getInstance().isSwitchedToTest){
            baseurl = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        }else {
            baseurl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);

        }
        // nRegionId and sSessionCostCenterID are fixed values that every request builder here
        // sends unchanged.
        HashMap<String, String> data = new HashMap<>();
        data.put("sValidationCode",secretCode);
        data.put("nRegionId", "1");
        data.put("sSessionCostCenterID", "MTM ");
        data.put("sToken",sToken);
        data.put("sUserName",loginRepo.getAldarenUserName());
        data.put("sPassword",Util.AES.encrypt(loginRepo.getAldarenPassWord(), Util.key2));
        data.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());

        // The last argument is the tag that comes back in onTaskCompleted, which is how this reply
        // reaches the network login branch.
        AsyncTaskManager asyncTaskManager1 = new AsyncTaskManager(this, "ValidateNetworkUser", baseurl,data, ALDAREN_LOGIN_TAG);
        asyncTaskManager1.execute();

    }

    /**
     * Finishes the login screen first and then starts NavActivity with flags that clear the task,
     * so Back cannot return to the login screen.
     */
    private void moveNext() {
        ((Activity) context).finish();
        Intent intent = new Intent(context, NavActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        LoginRepo.getInstance().setAppLoggedIN(true);

    }

    /**
     * Reached only when the agreement lookup finds an existing agreement for a LOCAL login.
     * aldarenUserName is not set on this path, so it keeps whatever an earlier network login left
     * in it.
     */
    private void employeeLoginSucessful() throws UnsupportedEncodingException {
        eEmployeeID=Util.AES.encrypt(loginRepo.getEmployeeId(),Util.key2);
        eEmployeePassword=Util.AES.encrypt(loginRepo.getEmployeePassWord(),Util.key2);
        loginType="LOCAL";

        // If fingerprint use is already enabled, the credentials are saved with it still on and
        // the user goes straight in. Otherwise an error tagged SET_FINGER_PRINT is posted so the
        // fingerprint question can be asked, and the credentials saved later come from the fields
        // set above.
        if(new SharedPrefManager(context).getLoginPref().isUsedFingerPrint()){

            new SharedPrefManager(context).getLoginPref().saveUserCredentials(true,eEmployeeID,eEmployeePassword
                    ,aldarenUserName,loginType,true);
            moveNext();
        } else {

            error.setTag(SET_FINGER_PRINT);
            error.setShow(true);
            error.setMessage(context.getString(R.string.invalid_employee_credential));
            error.setTitle(context.getString(R.string.Invalid_credentials));
            error.setAlert(false);
            showErros.setValue(error);

        }

    }

    /**
     * Works like employeeLoginSucessful for a NETWORK login, except that all three credential
     * fields are refreshed and eEmployeePassword holds the network password.
     */
    private void aldarenLoginSuccessful() throws UnsupportedEncodingException {
        aldarenUserName=Util.AES.encrypt(loginRepo.getAldarenUserName(),Util.key2);
        eEmployeeID=Util.AES.encrypt(loginRepo.getEmployeeId(),Util.key2);
        eEmployeePassword=Util.AES.encrypt(loginRepo.getAldarenPassWord(),Util.key2);
        loginType="NETWORK";

        if(new SharedPrefManager(context).getLoginPref().isUsedFingerPrint()){
            new SharedPrefManager(context).getLoginPref().saveUserCredentials(true, eEmployeeID,
                    eEmployeePassword, aldarenUserName, loginType, true);
            moveNext();
        }else {
            error.setTag(SET_FINGER_PRINT);
            error.setShow(true);
            error.setMessage(context.getString(R.string.invalid_employee_credential));
            error.setTitle(context.getString(R.string.Invalid_credentials));
            error.setAlert(false);
            showErros.setValue(error);

        }

    }

    /**
     * Both buttons first save the credentials with the fingerprint flag off. OK then opens the
     * biometric prompt, whose onSuccess saves again with the flag on; Cancel goes straight to
     * NavActivity. The method relies on the fields filled by the two login-success methods.
     */
    public void showSetFingerPrintDialogue(){

        ((BaseActivity)context).showAlertDialog(new Dialog.OnPositivListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                new SharedPrefManager(context).getLoginPref().saveUserCredentials(true, eEmployeeID,
                        eEmployeePassword, aldarenUserName, loginType, false);
                error.setShow(false);
                Biometric biometric = new Biometric(context,LoginVM.this);
                biometric.startAuthenticate();
            }
        }, new Dialog.OnNegativeListener() {
            @Override
            public void onNegative() {
                new SharedPrefManager(context).getLoginPref().saveUserCredentials(true, eEmployeeID,
                        eEmployeePassword, aldarenUserName, loginType, false);
                moveNext();
            }
        }, context.getString(R.string.Set_fingerprint), context.getString(R.string.Do_you_want_to_use_your_fingerprint),
                context.getString(R.string.ok), context.getString(R.string.cancel));
    }

    /**
     * Agreeing repeats the agreement request with "N" instead of the lookup flag "Y"; declining
     * finishes the activity.
     */
    public void showTCAppAgreementDialogue(){

        ((BaseActivity)context).showAlertDialog(new Dialog.OnPositivListener() {
            @Override
            public void onPositive(DialogInterface dialog) {

                processToTCAppAgreed("N");
            }
    } , new Dialog.OnNegativeListener() {
            @Override
            public void onNegative() {
                ((BaseActivity)context).finish();
            }
        }, context.getString(R.string.agreement_title), context.getString(R.string.agreement_msg),
                context.getString(R.string.I_agree), context.getString(R.string.I_decline));

    }

    /**
     * Also replaces the stored context, so the later news and feed steps report to the given
     * screen.
     */
    public void processToGetMyNews(Context context){
        this.context=context;
        if(checkConnection(context)) {
            getServerTime(context, MYNEWS_TAG);
        }
    }

    /**
     * News request. For a LOCAL login it sends a fixed user name with the employee password; for
     * any other loginType it sends the network user name and password. Both branches send the
     * employee ID from LoginRepo, and loginType must be set before this runs.
     */
    private void myNews() throws UnsupportedEncodingException {
        isloderShows.setValue(true);
        String secretCode = Util.AES.decrypt("1H4oXliFvewSxFuKtBI4YYxn3Em8BBqfHk6jw9BB1Z6wGja4xdKF6WQLWFL4hdEWomeMUewnygTt\nAio+OTOlgg==",Util.key1);
        String baseurl;
        if (DynamicConfig.getInstance().isSwitchedToTest){
            baseurl = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        }else {
            baseurl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);

        }

        HashMap<String, String> data = new HashMap<>();
        data.put("sValidationCode",secretCode);
        data.put("nRegionId", "1");
        data.put("sSessionCostCenterID", "MTM ");
        data.put("sToken",sToken);
        data.put("sUserType", loginType);
        if(loginType.equalsIgnoreCase("LOCAL")){
            data.put("sEmployeeId", LoginRepo.getInstance().getEmployeeId());
            data.put("sUserName","qa@devteam.example");
            data.put("sPassword",Util.AES.encrypt(loginRepo.getEmployeePassWord(),Util.key2));
        }else {
            data.put("sEmployeeId", LoginRepo.getInstance().getEmployeeId());
            data.put("sUserName",loginRepo.getAldarenUserName());
            data.put("sPassword",Util.AES.encrypt(loginRepo.getAldarenPassWord(),Util.key2));
        }

        data.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());

        AsyncTaskManager asyncTaskManager1 = new AsyncTaskManager(this, "MyNews", baseurl,data, MYNEWS_TAG);
        asyncTaskManager1.execute();

    }



    /**
     * Fetches the RSS feed on a background thread with a plain GET and a 5 second connect timeout.
     * doInBackground returns the body, with a newline after each line, only for HTTP 200; any
     * other status or exception gives null. onPostExecute parses the body and always ends in
     * moveMyCityToGeneral.
     */
    private void getGeneralNews(String sURL) {
        isloderShows.setValue(true);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) { // call web service
                StringBuilder result = null;
                String resultString = null;
                HttpURLConnection urlConnection = null;
                BufferedReader bufferedReader = null;
                try {
                    URL url = new URL(sURL);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty(
                            "Content-Type", "application/x-www-form-urlencoded");
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setRequestMethod("GET");

                    urlConnection.connect();

                    // Any other status leaves result null, so null is returned and onPostExecute
                    // falls back to an empty channel.
                    if (urlConnection.getResponseCode() == 200) {
                        result = new StringBuilder();
                        bufferedReader = new BufferedReader(
                                new InputStreamReader(urlConnection.getInputStream()));
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            result.append(line + "\n");
                        }
                    }
                    if (result != null) {
                        resultString = result.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                return resultString;
            }

            @Override
            protected void onPostExecute(String xml) {
                super.onPostExecute(xml);
                isloderShows.setValue(false);
                RssResponse.RssBean.ChannelBean mArrayList = null;
                // A null body makes xmlparser fail in getBytes with a NullPointerException, which
                // its own catch does not cover; this catch absorbs it and mArrayList stays null.
                try {
                    mArrayList = xmlparser(xml);
                } catch (Exception e) {
                }
                // With no usable feed, the personal news still goes through the merge below, so
                // the agreement step after it is still reached.
                if (mArrayList == null) {
                    RssResponse.RssBean.ChannelBean channelBean = new RssResponse.RssBean.ChannelBean();
                    channelBean.setItem(new ArrayList<>());
                    moveMyCityToGeneral(channelBean, LoginRepo.getInstance().getNewsDataBeanList());
                } else {
                    moveMyCityToGeneral(mArrayList, LoginRepo.getInstance().getNewsDataBeanList());
                }
            }
        }.execute();
    }

    /**
     * Splits the personal news. Entries with a null or empty cost center become feed items in the
     * channel, and the rest stay in the news list. For example, three entries with cost centers
     * null, "" and "X" add two items to the channel and keep only the "X" entry. Each list is
     * sorted by its own natural order and reversed, so it ends in descending order. Both are
     * stored in LoginRepo, and then the agreement lookup starts with flag "Y".
     */
    private void moveMyCityToGeneral(RssResponse.RssBean.ChannelBean mArrayList,
                                     List<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean> data) {

        ArrayList<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean> tempData = new ArrayList<>();

        if (data == null) {
            data = new ArrayList<>();
        }

        for (MyNewsResponse.MyNewsDataResponseBean.NewsDataBean newsDataBean : data) {

            if (newsDataBean.getCostcenters() == null || newsDataBean.getCostcenters().equals("")) {
                RssResponse.RssBean.ChannelBean.ItemBean item = new RssResponse.RssBean.ChannelBean.ItemBean();
                // The creation date is rewritten from "MM/dd/yyyy HH:mm:ss" into the RSS pubDate
                // form with weekday, month name and zone offset, so merged items carry the same
                // date format as items from the feed.
                String sDate = Util.formatDate(newsDataBean.getCreatedOn(), "MM/dd/yyyy HH:mm:ss", "EEE, d MMM yyyy HH:mm:ss Z");
                item.setLink("");
                item.setTitle("");
                item.setDescription(newsDataBean.getMessageDesc());
                item.setEncodedContent(newsDataBean.getMessageDesc());
                item.setDc_creator("");
                item.setPubDate(sDate);
                // mArrayList must already hold a non-null item list; both fallbacks in this class
                // create it with an empty ArrayList.
                mArrayList.getItem().add(item);
            } else tempData.add(newsDataBean);
        }

        List<RssResponse.RssBean.ChannelBean.ItemBean> nList=mArrayList.getItem();
        //sorting generic list with collection library of android
        Collections.sort(nList);
        Collections.reverse(nList);
        mArrayList.setItem(nList);
        LoginRepo.getInstance().setChannelBean(mArrayList);

        Collections.sort(tempData);
        Collections.reverse(tempData);
        LoginRepo.getInstance().setNewsDataBeanList(tempData);

        processToTCAppAgreed();
    }

     /**
      * Parses the feed string as UTF-8 bytes with namespace handling off, so prefixed names such
      * as "dc:creator" and "content:encoded" reach parseXML as plain tag names. Parser and I/O
      * errors are logged and give null.
      */
     private RssResponse.RssBean.ChannelBean xmlparser(String rssdata) {
        XmlPullParserFactory pullParserFactory;
        try {
            // get a new instance of PullParserFactory
            pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new ByteArrayInputStream(rssdata.getBytes("UTF-8")), null);
            // parse the XML
            return parseXML(parser);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Walks the pull events once, creating the channel and list on START_DOCUMENT and filling them
     * from known tags. nextText moves the parser onto the matching end tag, so the END_TAG case
     * only sees tags whose text was not read, such as item and channel. The item list is attached
     * to the channel only at the channel end tag; without one, the channel is returned with no
     * list set.
     */
    private RssResponse.RssBean.ChannelBean parseXML(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        boolean inItem = false;
        RssResponse.RssBean.ChannelBean channel = null;

        RssResponse.RssBean.ChannelBean.ItemBean item = null;
        ArrayList<RssResponse.RssBean.ChannelBean.ItemBean> arrayList = null;
        // check the current state
        int eventType = parser.getEventType();
        // entire xml data is feed while end of document is reached
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    // initializing the object
                    channel = new RssResponse.RssBean.ChannelBean();
                    arrayList = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    // extract the tag name
                    String name = parser.getName();
                    // inItem becomes true at the first item and is never reset, so title and
                    // description go to the channel only before the first item. The children of an
                    // image tag are still visited one by one, so an image title before the first
                    // item also passes through setTitle.
                    if (name.equals("title") && (!inItem)) {
                        channel.setTitle(parser.nextText());
                    } else if (name.equals("description") && (!inItem)) {
                        channel.setDescription(parser.nextText());
                    } else if (name.equals("lastBuildDate")) {
                        channel.setLastBuildDate(parser.nextText());
                    } else if (name.equals("language")) {
                        channel.setLanguage(parser.nextText());
                    } else if (name.equals("generator")) {
                        // The generator text is read only to move past it.
                        parser.nextText();
                    } else if (name.equals("image")) {
                    } else if (name.equals("item")) {
                        inItem = true;
                        item = new RssResponse.RssBean.ChannelBean.ItemBean();
                    } else if (name.equals("title") && (inItem)) {
                        item.setTitle(parser.nextText());
                    } else if (name.equals("link") && (inItem)) {
                        item.setLink(parser.nextText());
                    } else if (name.equals("dc:creator") && (inItem)) {
                        item.setDc_creator(parser.nextText());
                    } else if (name.equals("pubDate") && (inItem)) {
                        item.setPubDate(parser.nextText());
                    } else if (name.equals("category") && (inItem)) {
                        item.setCategory(parser.nextText());
                    } else if (name.equals("guid") && (inItem)) {
                        // Only the isPermaLink attribute of a guid is kept; its text content
                        // arrives afterwards as a TEXT event and is ignored.
                        RssResponse.RssBean.ChannelBean.ItemBean.GuidBean guidBean = new RssResponse.RssBean.ChannelBean.ItemBean.GuidBean();
                        // get the total number of attributes
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            // get the name of an attribute
                            String attrName = parser.getAttributeName(i);
                            switch (attrName) {
                                case "isPermaLink":
                                    guidBean.set_isPermaLink(parser.getAttributeValue(i));
                                    break;
                            }
                        }
                        item.setGuid(guidBean);
                    } else if (name.equals("description") && (inItem)) {
                        item.setDescription(parser.nextText());
                    } else if (name.equals("content:encoded") && (inItem)) {
                        item.setEncodedContent(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if (name.equals("item")) {
                        // Each closing item tag adds the item object built since the last opening
                        // item tag.
                        arrayList.add(item);
                    } else if (name.equals("channel")) {
                        channel.setItem(arrayList);
                    }
                    break;
                case XmlPullParser.TEXT:
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + eventType);
            }
            // loop up further
            eventType = parser.next();
        }
        return channel;
    }


    /**
     * Sends the stored FCM token, or "" when none is stored, together with the user's credentials.
     * The branch follows the login type saved in preferences rather than the loginType field,
     * although sUserType is still taken from the field. NETWORK sends an empty sEmployeeId, and a
     * saved type matching neither value sends no user fields. The reply comes back under
     * REGISTER_DEVICE_TOKEN.
     */
    public void registerDeviceToken() throws UnsupportedEncodingException {
        String secretCode = Util.AES.decrypt("1H4oXliFvewSxFuKtBI4YYxn3Em8BBqfHk6jw9BB1Z6wGja4xdKF6WQLWFL4hdEWomeMUewnygTt\nAio+OTOlgg==",Util.key1);
        String baseurl;
        if (DynamicConfig.getInstance().isSwitchedToTest){
            baseurl = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        }else {
            baseurl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);

        }
        String sessionId = Util.AES.decrypt(new SharedPrefManager(context).getSessionId(), Util.key2);
        HashMap<String, String> data = new HashMap<>();
        data.put("sValidationCode",secretCode);
        data.put("nRegionId", "1");
        data.put("sSessionCostCenterID", "MTM ");
        data.put("sToken",sToken);
        data.put("sUserType", loginType);
        if(new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")){
            data.put("sEmployeeId", loginRepo.getEmployeeId());
            data.put("sUserName","qa@devteam.example");
            data.put("sPassword",Util.AES.encrypt(loginRepo.getEmployeePassWord(), Util.key2));
        }
        else if(new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")){
            data.put("sUserName",loginRepo.getAldarenUserName());
            data.put("sPassword",Util.AES.encrypt(loginRepo.getAldarenPassWord(), Util.key2));
            data.put("sEmployeeId", "");
        }
        String fcmToken = new SharedPrefManager(context).getFcmToken();
        if (fcmToken == null) {
            fcmToken = "";
        }
        data.put("sAppDeviceToken", fcmToken);
        Log.d("MTM", "Device Token=" + fcmToken);
        data.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());

        AsyncTaskManager asyncTaskManager1 = new AsyncTaskManager(this, "RegisterDeviceToken", baseurl,data, REGISTER_DEVICE_TOKEN);
        asyncTaskManager1.execute();


    }

    /**
     * Sends the agreement request with lookupdateonly as sLookupdateonly: "Y" from the news step,
     * "N" after the user agrees. Unlike registerDeviceToken, the NETWORK branch sends the employee
     * ID that the network login stored in LoginRepo.
     */
    public void TCAppAgreed(String lookupdateonly) throws UnsupportedEncodingException {
        String secretCode = Util.AES.decrypt("1H4oXliFvewSxFuKtBI4YYxn3Em8BBqfHk6jw9BB1Z6wGja4xdKF6WQLWFL4hdEWomeMUewnygTt\nAio+OTOlgg==",Util.key1);
        String baseurl;
        if (DynamicConfig.getInstance().isSwitchedToTest){
            baseurl = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        }else {
            baseurl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
		}
        String sessionId = Util.AES.decrypt(new SharedPrefManager(context).getSessionId(), Util.key2);
        HashMap<String, String> data = new HashMap<>();
        data.put("sValidationCode",secretCode);
        data.put("nRegionId", "1");
        data.put("sSessionCostCenterID", "MTM ");
        data.put("sToken",sToken);
        data.put("sUserType", loginType);
        if(new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")){
            data.put("sEmployeeId", loginRepo.getEmployeeId());
            data.put("sUserName","qa@devteam.example");
            data.put("sPassword",Util.AES.encrypt(loginRepo.getEmployeePassWord(), Util.key2));
        }
        else if(new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")){
            data.put("sUserName",loginRepo.getAldarenUserName());
            data.put("sPassword",Util.AES.encrypt(loginRepo.getAldarenPassWord(), Util.key2));
            data.put("sEmployeeId", loginRepo.getEmployeeId());
        }
        data.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());
        data.put("sLookupdateonly", lookupdateonly);

        AsyncTaskManager asyncTaskManager1 = new AsyncTaskManager(this, "TCAppAgreed", baseurl,data, TC_APP_AGREED_TAG);
        asyncTaskManager1.execute();


    }

    @Override
    public void onTaskCompleted(JSONObject result, String tag) throws UnsupportedEncodingException {
        isloderShows.setValue(false);
        if (tag.equals(EMPLOYEE_LOGIN_TAG)){
            Gson gson=new Gson();
            ValidateEmployeeLoginResponse validateEmployeeLoginResponse=gson.fromJson(result.toString(),ValidateEmployeeLoginResponse.class);
            if(validateEmployeeLoginResponse.getValidateEmployeeLoginResponse().getResult().equalsIgnoreCase("OK")){

                loginType = "LOCAL";
                processToRegisterToken();

            }else if(validateEmployeeLoginResponse.getValidateEmployeeLoginResponse().getResult().equalsIgnoreCase("FAIL")){

                error.setShow(true);
                error.setMessage(context.getString(R.string.invalid_employee_credential));
                error.setTitle(context.getString(R.string.invalid_crendential));
                error.setAlert(true);
                showErros.setValue(error);

            }else {
                isloderShows.setValue(false);
                error.setShow(true);
                error.setMessage(context.getString(R.string.exception_error));
                error.setTitle(context.getString(R.string.login_employee_message));
                error.setAlert(false);
                showErros.setValue(error);
            }

        }else if (tag.equals(ALDAREN_LOGIN_TAG)){

            Gson gson=new Gson();
            ValidateAldarenLoginResponse validateNetworkUserResponse=gson.fromJson(result.toString(),ValidateAldarenLoginResponse.class);
            if(validateNetworkUserResponse.getValidateNetworkUserResponse().getResult().equalsIgnoreCase("OK")){

                // The network login copies TimeOffUniqueADPID into LoginRepo as the employee ID;
                // later requests send it as sEmployeeId and use it for their session IDs.
                loginRepo.setEmployeeId(validateNetworkUserResponse.getValidateNetworkUserResponse().getTimeOffUniqueADPID());
                loginType="NETWORK";
                processToRegisterToken();

            }else if(validateNetworkUserResponse.getValidateNetworkUserResponse().getResult().equalsIgnoreCase("FAIL")){

                error.setShow(true);
                error.setMessage(context.getString(R.string.invalid_crendential));
                error.setTitle(context.getString(R.string.invalid_crendential));
                error.setAlert(true);
                showErros.setValue(error);

            }else {
                isloderShows.setValue(false);
                error.setShow(true);
                error.setMessage(context.getString(R.string.exception_error));
                error.setTitle(context.getString(R.string.inavlid_aldaren_login));
                error.setAlert(false);
                showErros.setValue(error);

            }

        } else if (tag.equals(REGISTER_DEVICE_TOKEN)) {
            Log.d("LoginVM", "onTaskCompleted: token register sucessfully.");
            // Passes the stored context along, so the news step reports to the same screen.
            processToGetMyNews(context);
        } else if (tag.equals(TC_APP_AGREED_TAG)) {

            Gson gson=new Gson();
            TCAppAgreedResponse result1=gson.fromJson(result.toString(),TCAppAgreedResponse.class);
            if(result1.getTCAppAgreedResponse().getResult().equalsIgnoreCase("OK")){


                // A null or empty AlreadyAgreed means no agreement on record, so the prompt tagged
                // SHOW_TC_APP_AGREED_TAG is posted. Otherwise login completes through the success
                // method that matches loginType.
                if(result1.getTCAppAgreedResponse().getAlreadyAgreed()==null|| result1.getTCAppAgreedResponse().getAlreadyAgreed().equalsIgnoreCase("")){

                    //showAlertAgreeMent
                    error.setTag(SHOW_TC_APP_AGREED_TAG);
                    error.setShow(true);
                    error.setMessage(context.getString(R.string.agreement_msg));
                    error.setTitle(context.getString(R.string.agreement_title));
                    error.setAlert(false);
                    showErros.setValue(error);


                }else {

                    if(loginType.equalsIgnoreCase("LOCAL")){

                        employeeLoginSucessful();

                    }else {
                        aldarenLoginSuccessful();
                    }
                }


            }else{

                // Any non-OK reply is posted with TC_APP_AGREED_TAG and a server-unreachable
                // message.
                error.setTag(TC_APP_AGREED_TAG);
                error.setShow(true);
                error.setMessage(context.getString(R.string.Unable_to_reach_the_server));
                error.setTitle(context.getString(R.string.ALERT));
                error.setAlert(false);
                showErros.setValue(error);
            }
            Log.d("LoginVM", "onTaskCompleted: token register sucessfully.");
        }
        // This is a separate if rather than another else-if, but the tag values all differ, so
        // only one branch handles a given reply.
        if (tag.equals(MYNEWS_TAG)) {

            try {
                // This lookup only probes the shape of NewsData. When NewsData is a single object,
                // getJSONArray throws, and the catch wraps that object in a one-element array so
                // Gson can read NewsData as a list. If NewsData is missing, the inner lookup fails
                // as well and the result is left unchanged.
                JSONArray jsonArray = result.getJSONObject("MyNewsDataResponse").getJSONArray("NewsData");
            } catch (Exception e) {
                try {
                    JSONObject newsDataBean = result.getJSONObject("MyNewsDataResponse").getJSONObject("NewsData");
                    result.getJSONObject("MyNewsDataResponse").remove("NewsData");
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(newsDataBean);
                    result.getJSONObject("MyNewsDataResponse").put("NewsData", jsonArray);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            Gson gson = new Gson();
            try {

                // Any exception while parsing or handling this reply, including a missing Result,
                // goes to the outer catch. That catch merges whatever news LoginRepo already holds
                // into an empty feed and continues to the agreement step.
                MyNewsResponse myNewsResponse = gson.fromJson(result.toString(), MyNewsResponse.class);
                if (myNewsResponse.getMyNewsDataResponse().getResult().equalsIgnoreCase("OK")) {

                    // Stored first because moveMyCityToGeneral reads the list back from LoginRepo
                    // once the feed download finishes.
                    LoginRepo.getInstance().setNewsDataBeanList(myNewsResponse.getMyNewsDataResponse().getNewsData());

                    try {
                        // This try only covers starting the download; download and parse failures
                        // are handled inside getGeneralNews.
                        getGeneralNews(myNewsResponse.getMyNewsDataResponse().getRSSURL());
                    } catch (Exception e) {
                        RssResponse.RssBean.ChannelBean channelBean = new RssResponse.RssBean.ChannelBean();
                        channelBean.setItem(new ArrayList<>());
                        moveMyCityToGeneral(channelBean, LoginRepo.getInstance().getNewsDataBeanList());
                    }

                } else if (myNewsResponse.getMyNewsDataResponse().getResult().equalsIgnoreCase("FAIL")) {

                    error.setShow(true);
                    error.setTitle(context.getString(R.string.server_error));
                    error.setMessage(myNewsResponse.getMyNewsDataResponse().getMessage());
                    error.setAlert(true);
                    showErros.setValue(error);


                } else {
                    isloderShows.setValue(false);
                    error.setShow(true);
                    error.setMessage(context.getString(R.string.exception_error));
                    error.setTitle(context.getString(R.string.login_alert_title));
                    error.setAlert(false);
                    showErros.setValue(error);


                }
            } catch (Exception e) {
                RssResponse.RssBean.ChannelBean channelBean = new RssResponse.RssBean.ChannelBean();
                channelBean.setItem(new ArrayList<>());
                moveMyCityToGeneral(channelBean, LoginRepo.getInstance().getNewsDataBeanList());
            }


        }


    }

    /**
     * The exception text is not shown; a generic message replaces it. Title, tag and alert state
     * keep the values left on the shared error object by earlier steps.
     */
    @Override
    public void onException(String tag, String exception) {
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        showErros.setValue(error);
    }

    /**
     * Shows the given message as is; title and tag keep their earlier values on the shared error
     * object.
     */
    @Override
    public void onError(String message, String tag) {
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(message);
        showErros.setValue(error);
    }

    @Override
    public void onNullREsponse() {
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        error.setAlert(false);
        showErros.setValue(error);
    }

    @Override
    public void onPreExecute() {
        isloderShows.setValue(true);
    }

    @Override
    public void OnSaveSession(String sTag, String sToken_) throws UnsupportedEncodingException {
        this.sToken = sToken_;

        if(sTag.equalsIgnoreCase(ALDAREN_LOGIN_TAG)){

            //validateAldarenUser
            AldarenValidateUser();

        }else if (sTag.equalsIgnoreCase(EMPLOYEE_LOGIN_TAG)){

            //validateEmployeeUser
            employeeValidateUser();

        }else if (sTag.equalsIgnoreCase(REGISTER_DEVICE_TOKEN)){

            registerDeviceToken();
        }else if (sTag.equalsIgnoreCase(TC_APP_AGREED_TAG)){

            TCAppAgreed(TcAgreementLoockupFlag);
        } else if (sTag.equalsIgnoreCase(MYNEWS_TAG)) {
            myNews();

        }

    }

    //"ValidateConnectedDriverUser"
    private void employeeValidateUser() throws UnsupportedEncodingException {

        // Employee check through ValidateConnectedDriverUser. It sends the employee ID in plain
        // text and the password encrypted with key2, and the reply comes back under
        // EMPLOYEE_LOGIN_TAG. Exceptions while building or starting the request are only logged,
        // and no error is posted.
        String secretCode = Util.AES.decrypt("1H4oXliFvewSxFuKtBI4YYxn3Em8BBqfHk6jw9BB1Z6wGja4xdKF6WQLWFL4hdEWomeMUewnygTt\nAio+OTOlgg==",Util.key1);
        String baseUrl;

        if (DynamicConfig.getInstance().isSwitchedToTest){
            baseUrl = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);

        }else {
            baseUrl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        }

        try {

            HashMap<String, String> data = new HashMap<>();
            data.put("sValidationCode",secretCode);
            data.put("nRegionId", "1");
            data.put("sSessionCostCenterID", "MTM ");
            data.put("sToken",sToken);
            data.put("sEmployeeId",loginRepo.getEmployeeId());
            data.put("sPassword",Util.AES.encrypt(loginRepo.getEmployeePassWord(),Util.key2));
            data.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());

            AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "ValidateConnectedDriverUser",
                    baseUrl, data, EMPLOYEE_LOGIN_TAG);
            asyncTaskManager.execute();

        }
        catch (NullPointerException e){
            e.printStackTrace();
            Log.e("npe","NullPointerException: "+e.getMessage());
        }
        catch (Exception e){
            e.printStackTrace();
            Log.e("Exception","Exception: "+e.getMessage());
        }
    }


    @Override
    public void OnGetServerTime(boolean res,String sTag) {

        if (res) {
            sToken=null;
            if(sTag.equalsIgnoreCase(ALDAREN_LOGIN_TAG)){
                saveSessionID(context,"TCA"+loginRepo.getAldarenUserName(),ALDAREN_LOGIN_TAG);
            }else if(sTag.equalsIgnoreCase(EMPLOYEE_LOGIN_TAG)) {
                saveSessionID(context,"TCA"+loginRepo.getEmployeeId(),EMPLOYEE_LOGIN_TAG);
            }else if(sTag.equalsIgnoreCase(REGISTER_DEVICE_TOKEN)){
                saveSessionID(context,loginRepo.getEmployeeId(),REGISTER_DEVICE_TOKEN);

            }else{
                saveSessionID(context,loginRepo.getEmployeeId(),sTag);
            }

        }


    }

    /**
     * Signs in again with credentials the caller supplies. It sets its own context and LoginRepo
     * reference, so init is not needed first. The credentials go into LoginRepo for the matching
     * login kind, and that login is started. A type other than "LOCAL" or "NETWORK" does nothing.
     */
    public void processAutoLogin(Context context,String userName,String password,String type){

        this.context=context;
        loginRepo=LoginRepo.getInstance();

        if(type.equals("LOCAL")){

            loginRepo.setEmployeeId(userName);
            loginRepo.setEmployeePassWord(password);

            if(checkConnection(context)){
                getServerTime(context,EMPLOYEE_LOGIN_TAG);
            }

        }else if(type.equals("NETWORK")){

            //aldaren
            try {
                loginRepo.setAldarenUserName(userName);
                loginRepo.setAldarenPassWord(password);
            }catch (Exception e){
                e.printStackTrace();
            }

            if(checkConnection(context)){
                getServerTime(context,ALDAREN_LOGIN_TAG);
            }

        }

    }

    @Override
    public void onSuccess() {
        new SharedPrefManager(context).getLoginPref().saveUserCredentials(true, eEmployeeID,
                eEmployeePassword, aldarenUserName, loginType, true);
        moveNext();
    }

    @Override
    public void onFail() { }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {

        // 13: the negative button of the biometric prompt was pressed
        if (errorCode == 13) {
            new SharedPrefManager(context).getLoginPref().saveUserCredentials(true, eEmployeeID,
                    eEmployeePassword, aldarenUserName, loginType, false);
            moveNext();
        }
    }

    public void moveToResetPassword() {
    }
}
