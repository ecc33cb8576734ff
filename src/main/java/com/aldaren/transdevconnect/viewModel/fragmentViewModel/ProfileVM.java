/*
 * Loads and saves the signed-in user's profile and notification settings through a web service,
 * publishing results to observers through LiveData. Each request starts with a connectivity check
 * and getServerTime under a tag. OnGetServerTime then asks for a session with saveSessionID under
 * the same tag, and OnSaveSession stores the returned token and builds the matching request. Each
 * request goes out through AsyncTaskManager with that tag as its route. onTaskCompleted parses the
 * reply by route, normalising the cost-center "Location" field for the profile reply. Errors reuse
 * the shared error object from BaseViewModel and are pushed through showErros, while isloderShows
 * drives the loading indicator.
 */
package com.aldaren.transdevconnect.viewModel.fragmentViewModel;

import android.content.Context;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.ServerResponse.GetProfileResponse;
import com.aldaren.transdevconnect.model.ServerResponse.UpdateProfileResponse;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.repository.ProfileRepo;
import com.aldaren.transdevconnect.repository.ProfileRepo2;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner
{
    /**
     * Serves both as the callback tag and as the AsyncTaskManager route. OnSaveSession matches it
     * case-insensitively, OnGetServerTime with contains, and onTaskCompleted exactly, so it must
     * be passed through unchanged.
     */
    public static String GET_PROFILE_DATA = "getprofiledata";
    public static String UPDATE_PROFILE_TAG  = "updateProfile";
    Context context;
    LoginRepo loginRepo;
    /**
     * Cleared in OnGetServerTime before a session is requested, replaced in OnSaveSession, then
     * sent as "sToken" by both request builders.
     */
    String sToken;
    /**
     * Captured by processToUpdateProfileData but only read later in SaveUserProfileData, so the
     * text present when the request is built is what gets sent.
     */
    EditText edittextCheckBoxNotifyViaVoice, edittextCheckBoxNotifyViaEmail, edittextCheckBoxNotifyViaSms;
    Switch sNotificationOptOut;
    ProfileRepo profileRepo;
    ProfileRepo2 profileRepo2;
    /**
     * Holds null from init until a reply with result "OK" arrives, so observers must handle a null
     * value.
     */
    private MutableLiveData<GetProfileResponse.ProfileDataResponseBean> profilelistMutableLiveData = new MutableLiveData<>();
    TextView email1, email2;
    /**
     * Must run before any other method, since context and the repositories are used on every
     * request path. It ends by starting a profile fetch straight away.
     */
    public void init(Context context) {
        this.context = context;
        loginRepo = LoginRepo.getInstance();
        loginRepo = LoginRepo.getInstance();
        profileRepo2 = ProfileRepo2.getInstance();
        initLoad();
        processToGetProfileData();
    }

    public MutableLiveData<GetProfileResponse.ProfileDataResponseBean> getProfileDatanew() {
        return profilelistMutableLiveData;
    }

    private void initLoad() {
        // LiveData.setValue must be called on the main thread. Null marks "no profile yet" for
        // observers.
        profilelistMutableLiveData.setValue(null);
    }

    public void processToGetProfileData()
    {
        // With no connection nothing is requested, and this method reports nothing itself.
        if(checkConnection(context))
            getServerTime(context,GET_PROFILE_DATA);
    }

    /**
     * The widgets are stored before the connection check, so they are kept even when no request is
     * made.
     */
    public void processToUpdateProfileData(EditText edittextCheckBoxNotifyViaVoice, EditText edittextCheckBoxNotifyViaSms,EditText edittextCheckBoxNotifyViaEmail,Switch sNotificationOptOut)
    {
        this.edittextCheckBoxNotifyViaVoice = edittextCheckBoxNotifyViaVoice;
        this.edittextCheckBoxNotifyViaSms = edittextCheckBoxNotifyViaSms;
        this.edittextCheckBoxNotifyViaEmail = edittextCheckBoxNotifyViaEmail;
        this.sNotificationOptOut = sNotificationOptOut;

        if(checkConnection(context))
            getServerTime(context,UPDATE_PROFILE_TAG);
    }


    void getProfileData()
    {
        // Both request builders send the same validation code, decrypted with key1, while values
        // stored in preferences are decrypted with key2.
        String sValidationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String endUrl;
        // The test switch picks DynamicConfig's VISION_URL; otherwise a fixed encrypted endpoint
        // is used.
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            endUrl = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        } else {
            endUrl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        }
        String sessionID = Util.AES.decrypt(new SharedPrefManager(context).getSessionId(), Util.key2);

        HashMap<String, String> map = new HashMap<>();
        map.put("sValidationCode", sValidationCode);
        map.put("nRegionId", "1");
        map.put("sSessionCostCenterID", "MTM ");
        map.put("sToken",sToken);
        // getLoginType must not be null: it is sent here and then compared with equals, which
        // would throw on null.
        map.put("sUserType",new SharedPrefManager(context).getLoginPref().getLoginType());

        // LOCAL users send their stored employee password. NETWORK users send their decrypted
        // network user name and network password. Any other login type sends no employee id, user
        // name or password.
        if(new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL"))
        {
            map.put("sEmployeeId",Util.AES.decrypt( new SharedPrefManager(context).getLoginPref().getEmployeeId(),Util.key2));
            map.put("sUserName","qa.user@vendor.example");

            if (new SharedPrefManager(context).getLoginPref().getEmployeePassword()!=null)
                map.put("sPassword", new SharedPrefManager(context).getLoginPref().getEmployeePassword());
        }
        else if(new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK"))
        {
            map.put("sEmployeeId",Util.AES.decrypt( new SharedPrefManager(context).getLoginPref().getEmployeeId(),Util.key2));
            map.put("sUserName",Util.AES.decrypt( new SharedPrefManager(context).getLoginPref().getAldarenUserName(),Util.key2));

            if (new SharedPrefManager(context).getLoginPref().getEmployeeId()!=null)
                map.put("sPassword", new SharedPrefManager(context).getLoginPref().getAldarenPassword());
        }

        map.put("nLanguageID",new SharedPrefManager(context).getLanguageCode());
        map.put("nLanguageID",new SharedPrefManager(context).getLanguageCode());

        // "GetProfile" names the remote operation, and the GET_PROFILE_DATA route brings the reply
        // to the first branch of onTaskCompleted.
        AsyncTaskManager manager = new AsyncTaskManager(this,"GetProfile",
                endUrl,
                map  ,GET_PROFILE_DATA);
        manager.execute();
    }

    /**
     * Sends the notification email, SMS and voice contacts plus the opt-out flag to the
     * "UpdateProfile" operation. It relies on processToUpdateProfileData having stored the widgets
     * first.
     */
    private void SaveUserProfileData() {

        String sValidationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String endUrl;

        if (DynamicConfig.getInstance().isSwitchedToTest) {
            endUrl = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        } else {
            endUrl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        }
        String sessionID = Util.AES.decrypt(new SharedPrefManager(context).getSessionId(), Util.key2);

        HashMap<String, String> map = new HashMap<>();
        map.put("sValidationCode", sValidationCode);
        map.put("nRegionId", "1");
        map.put("sSessionCostCenterID", "MTM ");
        map.put("sToken",sToken);
        map.put("sEmployeeId",Util.AES.decrypt( new SharedPrefManager(context).getLoginPref().getEmployeeId(),Util.key2));

        // HashMap.put replaces earlier values, so the sPassword placed here is overwritten by the
        // login-type branch below.
        if (new SharedPrefManager(context).getLoginPref().getEmployeePassword()!=null)
            map.put("sPassword", new SharedPrefManager(context).getLoginPref().getEmployeePassword());

        map.put("sUserType",new SharedPrefManager(context).getLoginPref().getLoginType());
        // Matching is case-insensitive here. Every type other than LOCAL, NETWORK included, takes
        // the else branch and sends the network credentials.
        if(new SharedPrefManager(context).getLoginPref().getLoginType().equalsIgnoreCase("LOCAL"))
        {
            map.put("sUserName",Util.AES.decrypt( new SharedPrefManager(context).getLoginPref().getEmployeeId(),Util.key2));
            map.put("sPassword", new SharedPrefManager(context).getLoginPref().getEmployeePassword());
        }
        else
        {
            map.put("sUserName",Util.AES.decrypt( new SharedPrefManager(context).getLoginPref().getAldarenUserName(),Util.key2));
            map.put("sPassword", new SharedPrefManager(context).getLoginPref().getAldarenPassword());
        }
        // These calls throw NullPointerException if the widget fields were never set.
        map.put("sNotificationEmail1",edittextCheckBoxNotifyViaEmail.getText().toString());
        map.put("sNotificationSMS1",edittextCheckBoxNotifyViaSms.getText().toString());
        map.put("sNotificationVoice1",edittextCheckBoxNotifyViaVoice.getText().toString());
        map.put("sNotificationOptOut",getOptOutvalue());
        map.put("nLanguageID",new SharedPrefManager(context).getLanguageCode());

        AsyncTaskManager manager = new AsyncTaskManager(this,"UpdateProfile",
                endUrl,
                map,UPDATE_PROFILE_TAG);
        manager.execute();
    }

    /**
     * Maps the switch state to "Y" when checked and "N" otherwise, which is the form the server
     * field receives.
     */
    private String getOptOutvalue() {
        if(sNotificationOptOut.isChecked())
            return "Y";
        else
            return "N";
    }

    @Override
    public void OnSaveSession(String tag, String sToken) {
        // The token is stored before dispatching because both request builders read the field. The
        // two constants differ, so at most one branch runs.
        this.sToken = sToken;
        if(tag.equalsIgnoreCase(GET_PROFILE_DATA))
        {
            getProfileData();
        }
        if(tag.equalsIgnoreCase(UPDATE_PROFILE_TAG))
        {
            SaveUserProfileData();
        }
    }

    @Override
    public void OnGetServerTime(boolean status, String tag) {
        // A false status does nothing. The check uses contains: "getprofiledata" and
        // "updateProfile" do not contain each other, so one tag never triggers both branches.
        if(status)
        {
            sToken = null;
            if(tag.contains(GET_PROFILE_DATA)) {
                // LOCAL users open the session with loginRepo's employee id and NETWORK users with
                // the network user name. Other login types request no session, so no profile
                // request follows.
                if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL"))
                    saveSessionID(context,  loginRepo.getEmployeeId(), GET_PROFILE_DATA);
                else if(new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK"))
                    saveSessionID(context,  loginRepo.getAldarenUserName(), GET_PROFILE_DATA);
            }

            if(tag.contains(UPDATE_PROFILE_TAG)) {
                if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL"))
                    saveSessionID(context,  loginRepo.getEmployeeId(), UPDATE_PROFILE_TAG);
                else if(new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK"))
                    saveSessionID(context,  loginRepo.getAldarenUserName(), UPDATE_PROFILE_TAG);
            }
        }
    }

    @Override
    public void onTaskCompleted(JSONObject requestData, String route) {
        // The loader is hidden for every route before any parsing.
        isloderShows.setValue(false);
        if(route.equals(GET_PROFILE_DATA)) {
            Gson gson = new Gson();
            try {
                try {
                    // This only probes for CostCenterList. A failure is logged, and the next step
                    // decides what to rewrite.
                    requestData.getJSONObject("ProfileDataResponse").getJSONObject("CostCenterList");
                } catch (JSONException e) {
                    e.printStackTrace();

                }

                try {
                    // If "Location" is not a JSON array (for example a single string),
                    // getJSONArray throws and wrapFieldInArrayDirection rewrites it as an array
                    // before Gson parses it. If CostCenterList is absent, optJSONObject returns
                    // null, and the resulting exception also lands in this catch.
                    requestData.getJSONObject("ProfileDataResponse").optJSONObject("CostCenterList").getJSONArray("Location");
                } catch (Exception e) {
                    requestData = wrapFieldInArrayDirection(requestData, "Location","ProfileDataResponse","Location");
                }

            }catch (Exception e)
            {
                e.printStackTrace();
            }

            try {
                // A null requestData or missing result makes this throw; the catch below only
                // logs, so observers get neither data nor an error.
                GetProfileResponse getProfileResponse = gson.fromJson(requestData.toString(), GetProfileResponse.class);
                // "OK" stores the profile in ProfileRepo2 and publishes it. "FAIL" shows a server
                // error. Any other result shows a generic alert. All error cases carry the
                // GET_PROFILE_DATA tag.
                if (getProfileResponse.getProfileDataResponse().getResult().equalsIgnoreCase("OK")) {
                    profileRepo2.setProfileData(getProfileResponse.getProfileDataResponse());
                    profilelistMutableLiveData.setValue(getProfileResponse.getProfileDataResponse());

                } else if (getProfileResponse.getProfileDataResponse().getResult().equalsIgnoreCase("FAIL")) {
                    error.setShow(true);
                    error.setTitle(context.getString(R.string.server_error));
                    error.setMessage(context.getString(R.string.exception_error));
                    error.setAlert(true);
                    error.setTag(GET_PROFILE_DATA);
                    showErros.setValue(error);

                } else {
                    isloderShows.setValue(false);
                    error.setMessage(context.getString(R.string.exception_error));
                    error.setTitle(context.getString(R.string.login_alert_title));
                    error.setAlert(true);
                    error.setTag(GET_PROFILE_DATA);
                    error.setShow(true);
                    showErros.setValue(error);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(route.equals(UPDATE_PROFILE_TAG)) {
            Gson gson = new Gson();
            // This parse has no try block, so a malformed reply or missing result throws out of
            // onTaskCompleted.
            UpdateProfileResponse updateProfileResponse = gson.fromJson(requestData.toString(), UpdateProfileResponse.class);
            if (updateProfileResponse.getUpdateProfileDataResponse().getResult().equalsIgnoreCase("OK")) {
                // "Profile_Saved" is passed to showAlert as its tag, so it must stay in step with
                // whatever consumes that alert.
                showAlert(updateProfileResponse.getUpdateProfileDataResponse().getMessage(), context.getString(R.string.Success), "Profile_Saved");
            } else if (updateProfileResponse.getUpdateProfileDataResponse().getResult().equalsIgnoreCase("FAIL")) {

                error.setShow(true);
                // On "FAIL" the server's own message is shown, unlike the profile branch, which
                // uses a fixed text.
                error.setMessage(updateProfileResponse.getUpdateProfileDataResponse().getMessage());
                error.setTitle(context.getString(R.string.failed));
                error.setAlert(true);
                error.setTag(UPDATE_PROFILE_TAG);
                showErros.setValue(error);
            } else {
                isloderShows.setValue(false);
                error.setShow(true);
                error.setMessage(context.getString(R.string.exception_error));
                error.setTitle(context.getString(R.string.error));
                error.setAlert(true);
                error.setTag(UPDATE_PROFILE_TAG);
                showErros.setValue(error);
            }
        }
    }

    @Override
    public void onException(String exception, String route) {
        // The route becomes the error tag so observers can tell which request failed. The
        // exception text itself is not shown.
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        error.setTag(route);
        showErros.setValue(error);
    }



    @Override
    public void onError(String error, String route) {
        isloderShows.setValue(false);
        this.error.setShow(true);
        this.error.setMessage(error);
        this.error.setTag(route);
        showErros.setValue(this.error);

    }

    @Override
    public void onNullREsponse() {
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        error.setAlert(false);
        showErros.setValue(error);
    }

    @Override
    public void onPreExecute() {
        // Shown here and hidden by onTaskCompleted, onException and onError.
        isloderShows.setValue(true);
    }


    public static JSONArray wrapObjectInArray(JSONObject objToWrap) throws JSONException {

        // The toString round trip copies the object, so the array's element is independent of
        // objToWrap.
        return new JSONArray()
                .put(new JSONObject(objToWrap.toString()));
    }


    // Turns the single "Location" value of the cost center list into an array so it parses as a list
    private static JSONObject wrapFieldInArrayDirection(JSONObject responseObject, String oldField, String tagName, String subTagName) {
        // Edits the CostCenterList object inside responseObject in place and returns that same
        // responseObject. If reading the field fails, it is first replaced by an empty array.
        JSONObject object1 = null;
        String oldValue;
        try {

            object1 = responseObject.getJSONObject(tagName).getJSONObject("CostCenterList");
            oldValue = object1.getString(oldField);
        } catch (JSONException e) {

            try {
                e.printStackTrace();
                JSONArray array = new JSONArray();
                object1.remove(oldField);
                object1.put(oldField,array);
                oldValue = null;
            } catch (JSONException e1) {
                e1.printStackTrace();
                return null;
            }
        }

        // An empty string means no locations: "Location": "" becomes "Location": [].
        if(oldValue.equals("")) {
            try {
                JSONArray array = new JSONArray();
                object1.remove(oldField);
                object1.put(oldField,array);
                return responseObject;
            } catch (JSONException e) {
                try {
                    e.printStackTrace();
                    JSONArray array = new JSONArray();
                    object1.remove(oldField);
                    object1.put(oldField,array);
                    return responseObject;
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    return null;
                }
            }
        }

        try {
            // Any other value is wrapped as one element, e.g. "Location": "Depot A" becomes
            // "Location": [{"content": "Depot A"}].
            JSONArray array = new JSONArray();
            object1.remove(oldField);
            JSONObject object= new JSONObject();
            object.put("content",oldValue);
            array.put(object);
            object1.put(oldField,array);
            return responseObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return responseObject;
        }
    }


}
