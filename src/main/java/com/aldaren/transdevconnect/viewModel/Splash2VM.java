/*
 * Drives the second splash screen. When the device is online and the stored preference says
 * fingerprint login is in use, it starts biometric authentication, and only onSuccess leads on to
 * auto-login. processAutoLogin reads the stored login type and credentials and decrypts them with
 * key2. It passes them to the activity-scoped LoginVM and hands that LoginVM to
 * Splash2Avctivity.livedataObservers. A failed or errored biometric check does nothing here, and
 * network state is published through isNetworkAvailable.
 */
package com.aldaren.transdevconnect.viewModel;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.aldaren.transdevconnect.Splash2Avctivity;
import com.aldaren.transdevconnect.biometrics.Biometric;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;

/**
 * <p>Process the loading screen with progress image.</p>
 */
public class Splash2VM extends BaseViewModel implements Biometric.ResultBiometric
{
    Context context;

    /**
     * <p>Called from activity or fragments to initialise class resources and object.</p>
     * @param context context of activity or fragment.
     */
    public void init(Context context)
    {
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
            // Here show set to true marks the network as available.
            internetError.setShow(true);
            isNetworkAvailable.setValue(internetError);
            // If fingerprint login is not in use, nothing more happens in this model.
            if(new SharedPrefManager(context).getLoginPref().isUsedFingerPrint())
            {
                Biometric biometric=new Biometric(context,this);
                biometric.startAuthenticate();
            }
        }
        else
        {
            internetError.setShow(false);
            isNetworkAvailable.setValue(internetError);
        }
    }

    @Override
    public void OnSaveSession(String type, String result) {

    }

    /*******
     * <p>Auto login to the application using the stored credentials.</p>
     */
    private void processAutoLogin()
    {
        try {
        // With no logged-in user, nothing is done.
        if(new SharedPrefManager(context).getLoginPref().IsUserLoggedIn())
        {
            String type=new SharedPrefManager(context).getLoginPref().getLoginType();
            // Every type other than LOCAL, including NETWORK, uses the Aldaren credentials. A
            // null type throws and is caught below.
            if(type.equals("LOCAL"))
            {
                // ViewModelProviders.of on the activity returns the activity-scoped instance, so
                // later lookups from that activity get this same LoginVM. The casts need context
                // to be a Splash2Avctivity.
                LoginVM loginvm= ViewModelProviders.of(((AppCompatActivity)context)).get(LoginVM.class);
                // Both values are decrypted with key2 before LoginVM sees them.
                String username= Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(),Util.key2);
                String password=Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeePassword(),Util.key2);
                loginvm.processAutoLogin(context,username,password,type);
                ((Splash2Avctivity)context).livedataObservers(loginvm);

            }
            else
            {
                LoginVM loginvm= ViewModelProviders.of(((AppCompatActivity)context)).get(LoginVM.class);
                String username= Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(),Util.key2);
                String password=Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenPassword(),Util.key2);
                loginvm.processAutoLogin(context,username,password,type);
                ((Splash2Avctivity)context).livedataObservers(loginvm);

            }


        }
        }catch (NullPointerException e)
        {
            // Errors such as a missing credential or a wrong context type are only logged; nothing
            // is posted to the view.
            e.printStackTrace();

            Log.e("npe","NullPointerException: "+e.getMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("Exception","Exception: "+e.getMessage());
        }
    }

    @Override
    public void OnGetServerTime(boolean status, String type) {

    }

    @Override
    public void onSuccess() {
        // Reached only after a successful biometric check.
        processAutoLogin();
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {

    }
}
