/*
 * Backs the navigation home screen: it puts a cost-center logo in the header and logs the user
 * out. Logging out with token removal runs as a chain of calls. processToRegisterDeviceTokenRemove
 * checks the connection and requests the server time tagged with REMOVE_REGISTER_TOKEN_TAG.
 * OnGetServerTime, on that tag, saves a session ID for the stored user, and OnSaveSession keeps
 * the result in sessionID and calls registerDeviceTokenRemove. When that request completes, errors
 * or throws, the matching callback calls logout. The context field is shared by all of these and
 * is replaced by init, processToRegisterDeviceTokenRemove and logout.
 */
package com.aldaren.transdevconnect.viewModel;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.Splash2Avctivity;
import com.aldaren.transdevconnect.fcm.FCMManager;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.response.LoginResponse;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * <p>Process the complete nave home screen business logic.</p>
 */


public class NavHomeVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner
{
    public static String EXIT_APP_TAG="appExit";
    Context context;
    LoginRepo loginRepo;
    ImageView imageView;
    /**
     * Tag that links the server-time, session and web-service callbacks to the token-removal flow;
     * each callback compares it ignoring case.
     */
    private final static String REMOVE_REGISTER_TOKEN_TAG="remove registration token";
    String sToken;
    /**
     * Written by OnSaveSession and sent as sToken by registerDeviceTokenRemove, so OnSaveSession
     * must run before the request is built.
     */
    private String sessionID;
    /**
     * Called from activity or fragments to initialise class object.
     * @param context context of activities or fragment.
     */
    public void init(Context context)
    {
        this.context=context;
    }

    /**
     * Set the customer logo in navigation header.
     */
    public void getBrandImage()
    {
        // A saved logo URL is used directly; otherwise the logo is resolved from the cost-center
        // data and saved, so a later call with a saved URL skips the lookup.
        if(new SharedPrefManager(context).getLoginPref().getCostCenterLog()!=null)
        {
            loadImageInGlide();
        }
        else
        {
            // Each call to logoImageCount rebuilds its list from the repository, and here it can
            // run up to three times. For example, two cost centers give null, so the saved logo is
            // cleared and the bundled image is shown.
            if(logoImageCount()!=null && logoImageCount().size()==1)
            {
                new SharedPrefManager(context).getLoginPref().saveCostCenterLogo(logoImageCount().get(0).getUrl());
                loadImageInGlide();
            }
            else
            {
                // Clearing the saved logo makes loadImageInGlide fall back to the bundled
                // drawable.
                new SharedPrefManager(context).getLoginPref().saveCostCenterLogo(null);
                loadImageInGlide();
            }
        }

    }

    /**
     * Service call to remove notification registered token.
     * @param context context of activity or fragment.
     */
    public void processToRegisterDeviceTokenRemove(Context context) {
        this.context=context;
        // With no connection nothing is requested, so logout is not reached through this path.
        if(checkConnection(context))
        {
            getServerTime(context,REMOVE_REGISTER_TOKEN_TAG);
        }
    }

    /**
     * Set the brand image url from sharedPreference.
     */
    private void loadImageInGlide() {
        // imageView must refer to a view before this runs. The bundled logo is Glide's placeholder
        // while the URL loads, and it is set directly when no URL is saved.
        if(new SharedPrefManager(context).getLoginPref().getCostCenterLog()!=null)
        {
            String url=new SharedPrefManager(context).getLoginPref().getCostCenterLog();
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.logo_aldaren_1125x272)
                    .into(imageView);
        }
        else
        {
            imageView.setImageResource(R.drawable.logo_aldaren_1125x272);
        }
    }

    /**
     * Collect the logo of the single cost center, if it has one.
     * @return ArrayList<BrandImageModel> with one logo, or null.
     */
    private ArrayList<BrandImageModel> logoImageCount()
    {
        try
        {
            ArrayList<BrandImageModel> brandImageArray=new ArrayList<>();
            // More than one cost center means there is no single brand to show, so null is
            // returned.
            if(loginRepo.getInstance().getCostcenterDataBean().getCostCenter()!=null && loginRepo.getInstance().getCostcenterDataBean().getCostCenter().size()>1)
            {
                return null;
            }
            else
            {
                // A null list short-circuits to null. An empty list or a null logo throws inside
                // get(0) or equals, and the catch below turns that into null too.
                if(loginRepo.getInstance().getCostcenterDataBean().getCostCenter()!=null&& !(loginRepo.getInstance().getCostcenterDataBean().getCostCenter().get(0).getLogoImage1().equals("")))
                {
                    BrandImageModel brandImageModel=new BrandImageModel();
                    brandImageModel.setCount(1);
                    brandImageModel.setUrl(loginRepo.getInstance().getCostcenterDataBean().getCostCenter().get(0).getLogoImage1());
                    brandImageArray.add(brandImageModel);
                    return brandImageArray;
                }
                else
                {
                    return null;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void OnSaveSession(String sType, String result)
    {
        // The result is stored for every type, but only the token-removal tag goes on to build the
        // request.
        sessionID=result;
        if(sType.equalsIgnoreCase(REMOVE_REGISTER_TOKEN_TAG)) {
            registerDeviceTokenRemove();
        }
    }

    @Override
    public void OnGetServerTime(boolean status, String sType)
    {
        if(sType.equalsIgnoreCase(REMOVE_REGISTER_TOKEN_TAG)) {
            // The user ID depends on login type: LOCAL decrypts the stored employee ID with key2,
            // and NETWORK takes the user name from the repository. For any other type nothing is
            // saved, so the chain stops here.
            if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {

                saveSessionID(context, com.aldaren.transdevconnect.utils.Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), com.aldaren.transdevconnect.utils.Util.key2), REMOVE_REGISTER_TOKEN_TAG);
            } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
                saveSessionID(context, loginRepo.getInstance().getAldarenUserName(), REMOVE_REGISTER_TOKEN_TAG);
            }
        }
    }


    /****
     * Name: registerDeviceTokenRemove()
     * Description :Method to call the service for removing the registered FCM token.
     */
    public void registerDeviceTokenRemove() {


        /****
         * Declaring and initializing variable for placing with JSON object.
         */
        String sAuthkey = com.aldaren.transdevconnect.utils.Util.AES.decrypt("1H4tAvxSiqvBgRsFqTD2JQse4Tm5BEmuKy7un0RH6D2hSbj1azWY5SDLTDS4kwNGpnmQSuxifdXh\n" +
                "Lpb+QLTvfg==", com.aldaren.transdevconnect.utils.Util.key1);
        String sServerURL;
        // The test switch selects the configurable URL; otherwise a fixed encrypted URL is
        // decrypted with key1.
        if(DynamicConfig.getInstance().isSwitchedToTest){
            sServerURL=com.aldaren.transdevconnect.utils.Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL,com.aldaren.transdevconnect.utils.Util.key1);
        }else {
            sServerURL = com.aldaren.transdevconnect.utils.Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", com.aldaren.transdevconnect.utils.Util.key1);
        }
        String sSessionId = com.aldaren.transdevconnect.utils.Util.AES.decrypt(new SharedPrefManager(context).getSessionId(), com.aldaren.transdevconnect.utils.Util.key2);
        /****
         * Declaring Hashmap for parse values with key and value.
         */
        HashMap<String, String> hm = new HashMap<>();

        /****
         * Placing  values with key value into hashmap.
         */
        hm.put("sValidationCode", sAuthkey);
        hm.put("nRegionId", "1");
        hm.put("sSessionCostCenterID", "MTM" + " ");
        // sToken carries the sessionID from OnSaveSession, while the FCM token goes in
        // sAppDeviceToken.
        hm.put("sToken", sessionID);
        // LOCAL sends the decrypted employee ID with a fixed user name, and NETWORK sends the
        // decrypted employee ID and user name. In both cases the password is sent as stored and
        // only when it is non-null.
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
            hm.put("sEmployeeId", com.aldaren.transdevconnect.utils.Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), com.aldaren.transdevconnect.utils.Util.key2));
            hm.put("sUserName", "qa@vendor.example");
            if (new SharedPrefManager(context).getLoginPref().getEmployeePassword() != null) {
                hm.put("sPassword", new SharedPrefManager(context).getLoginPref().getEmployeePassword());
            }
        } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
            hm.put("sEmployeeId", com.aldaren.transdevconnect.utils.Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), com.aldaren.transdevconnect.utils.Util.key2));
            hm.put("sUserName", com.aldaren.transdevconnect.utils.Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), com.aldaren.transdevconnect.utils.Util.key2));
            if (new SharedPrefManager(context).getLoginPref().getAldarenPassword() != null) {
                hm.put("sPassword", new SharedPrefManager(context).getLoginPref().getAldarenPassword());
            }
        }
        // A login type other than LOCAL or NETWORK still sends these common fields, but no
        // employee ID, user name or password.
        hm.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());
        hm.put("sAppDeviceToken", new SharedPrefManager(context).getFcmToken());
        hm.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());
        /****
         * Calling Asynctask method to call RegisterDeviceTokenRemove service.
         */
        AsyncTaskManager mAuthentication = new AsyncTaskManager(this, "RegisterDeviceTokenRemove", sServerURL, hm, REMOVE_REGISTER_TOKEN_TAG);
        mAuthentication.execute();

    }
    /**
     * Logout the current user from application.
     * @param context context of activities or fragment.
     */
    public void logout(Context context)
    {
        this.context=context;
        // Login prefs are cleared before the splash screen starts, so it opens without the old
        // user's login data.
        new SharedPrefManager(context).getLoginPref().clearLoginPref();
        NavActivity.showNews=true;
        Intent intent = new Intent(context, Splash2Avctivity.class);
        // These flags start the splash in a fresh task and clear the back stack, so Back cannot
        // return to the signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ((NavActivity)context).startActivity(intent);
        ((NavActivity)context).finish();
        // The FCM token is deleted and the news-seen flag reset only after this screen has been
        // told to finish.
        FCMManager.getFcmManager(context).deleteToken();
        loginRepo.getInstance().setNewsSeen(false);
    }
    /**
     * Fills the shared error with the given tag and alert set to false, then posts it to showErros
     * so the observer can show the dialog and match its answer by tag, for example EXIT_APP_TAG.
     */
    public void showExitAlert(String message,String title,String tag)
    {
        error.setShow(true);
        error.setMessage(message);
        error.setTitle(title);
        error.setTag(tag);
        error.setAlert(false);
        this.showErros.setValue(error);
    }
    @Override
    public void onTaskCompleted(JSONObject mJsonObject, String taskname)
    {
        // Logout follows token removal whatever the response holds; the JSON is never read.
        if(taskname.equalsIgnoreCase(REMOVE_REGISTER_TOKEN_TAG))
        {
            logout(context);
        }
    }

    @Override
    public void onException(String exception, String taskname)
    {
        // Failing to remove the token still logs the user out; any other task shows the generic
        // exception text.
        isloderShows.setValue(false);
        if(taskname.equalsIgnoreCase(REMOVE_REGISTER_TOKEN_TAG))
        {
            logout(context);
        }
        else
        {
            error.setShow(true);
            error.setMessage(context.getString(R.string.exception_error));
            this.showErros.setValue(error);
        }
    }

    @Override
    public void onPreExecute()
    {
        isloderShows.setValue(true);
    }

    @Override
    public void onError(String error, String taskname)
    {
        isloderShows.setValue(false);
        // Same rule as onException, except that other tasks show the message passed in.
        if(taskname.equalsIgnoreCase(REMOVE_REGISTER_TOKEN_TAG))
        {
            logout(context);
        }
        else
        {
            this.error.setShow(true);
            this.error.setMessage(error);
            this.showErros.setValue(this.error);
        }
    }

    @Override
    public void onNullREsponse() {
        // A null response shows a generic exception alert for every task, token removal included,
        // so logout is not called from here.
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        error.setAlert(false);
        this.showErros.setValue(error);
    }


    /**
     * Holds a logo URL with a count; logoImageCount sets the count to 1, and getBrandImage reads
     * only the URL.
     */
    class BrandImageModel
    {
        int count;
        String url;

        public BrandImageModel() {
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
