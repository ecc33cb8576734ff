/*
 * Drives the first splash screen. On init it checks the network and publishes the result through
 * isNetworkAvailable, and when online it calls the GetServerTime service on a background
 * AsyncTask. If the reply parses as a date in the pattern MM/dd/yyyy hh:mm:ss a with the US
 * locale, Splash2Avctivity opens and this screen finishes. Otherwise an error is posted to
 * showErros. The context saved by init supplies strings, the intent and the finish call, so it
 * must be an Activity.
 */
package com.aldaren.transdevconnect.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.Splash2Avctivity;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.webservices.WebServices;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * <p>Process the image of the splash screen and navigate to next screen.</p>
 */
public class Splash1VM extends BaseViewModel


{
    Context context;

    /**
     * <p>Called from activity or fragments to initialise class resources and object.</p>
     * @param context context of activity or fragment.
     */
    public void init(Context context)
    {
        // Must run before checkConnection, which uses the saved context.
        this.context=context;
        checkConnection();
    }

    /**
     * <p>Check the connection of the device.</p>
     */
    private void  checkConnection()
    {

        if(Util.isNetworkAvailable(context))
        {
            // Here show set to true means the network is available, and false means it is not.
            internetError.setShow(true);
            isNetworkAvailable.setValue(internetError);
            getServerTime();
        }
        else
        {
            internetError.setShow(false);
            isNetworkAvailable.setValue(internetError);
        }
    }

    /**
     * <p>Check time from server.</p>
     */
    boolean getServerTime() {
        this.resetError();
        // A one-element array lets the anonymous task's callback write the flag, because captured
        // locals must be effectively final.
        final boolean[] serverTime = {false};
        String  Sauthkey;
        String sServerURL;
         Sauthkey= Util.AES.decrypt("1H4tAvxSiqvBgRsFqTD2JQse4Tm5BEmuKy7un0RH6D2hSbj1azWY5SDLTDS4kwNGpnmQSuxifdXh\n" +
                "Lpb+QLTvfg==", Util.key1);

        if(DynamicConfig.getInstance().isSwitchedToTest){
            sServerURL= Util.AES.decrypt(DynamicConfig.getInstance().SERVER_URL, Util.key1);

        }else {
            sServerURL= Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqJF9LuijAtSCjZByiyB4IIXXZyXOEBhLTcPnKQlpGVZu", Util.key1);
        }

        HashMap<String,String> hm=new HashMap<>();
        hm.put("sAppCode",Sauthkey);
        hm.put("sCostcenter","MTM");

        hm.put("nRegionID","1");
        final String finalURL=sServerURL;
        AsyncTask<Void,Void,String> mAsyncTaskGetServer=new AsyncTask<Void,Void,String>(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // Any exception from the request becomes the marker string "Exception", which
                    // onPostExecute checks before parsing.
                    return WebServices.getWebServices().requestService(finalURL,"GetServerTime",hm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "Exception";
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Runs on the main thread, so LiveData values can be set directly.
                isloderShows.setValue(false);
                if(s.equals("Exception"))
                {
                    isloderShows.setValue(false);
                    error.setShow(true);
                    error.setMessage(context.getString(R.string.exception_error));
                    showErros.setValue(error );
                }
                else
                {
                    // The reply is only checked by parsing it, and the parsed date is discarded.
                    // For example, a reply of "Service Down" throws ParseException and shows
                    // service_is_unavailable.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                    try {
                        simpleDateFormat.parse(s);
                        serverTime[0] =true;
                        moveNext();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        serverTime[0] =false;
                        error.setShow(true);
                        error.setMessage(context.getString(R.string.service_is_unavailable));
                        showErros.setValue(error );

                    }
                }


            }
        };
        mAsyncTaskGetServer.execute();
        return serverTime[0];
    }

      private void moveNext() {
            // The flags clear the task so Back cannot return to this splash, and the Activity cast
            // needs an Activity context.
            Intent intent = new Intent(context,Splash2Avctivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                ((Activity)context).finish();

    }

    @Override
    public void OnSaveSession(String type, String result) {

    }

    @Override
    public void OnGetServerTime(boolean status, String type) {

    }
}
