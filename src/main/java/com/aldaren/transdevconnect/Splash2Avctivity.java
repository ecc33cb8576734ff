/*
 * Entry screen that first fixes the app language from stored preferences, subscribes to push
 * notifications and loads the test-mode flag into the shared DynamicConfig singleton. When
 * launched with a "time" extra it forwards at once to NotificationActionMangerActivity. Otherwise
 * it builds the landing screen with login, register, already-registered and language links and the
 * policy text, then binds Splash2VM's network, loader and error LiveData to dialogs. onResume
 * re-reads the same singleton flag to show or hide the beta label. The public livedataObservers
 * gives a caller's LoginVM the same dialog handling, plus a terms-agreement flow driven by error
 * tags.
 */
package com.aldaren.transdevconnect;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.aldaren.transdevconnect.fcm.FCMManager;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.notification.NotificationActionMangerActivity;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.SpannableTextUtil;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.LoginVM;
import com.aldaren.transdevconnect.viewModel.Splash2VM;

import java.util.Locale;

public class Splash2Avctivity extends BaseActivity {

  Button btnLogin, btnRegister, btnAllReadyRegister;
  ImageView imageView;
  TextView registertxt,languageTxt,version, buildTypeText,policy;
  /**
   * Assigned only on the landing-screen branch of onCreate, so it is null when the activity
   * forwards to the notification screen.
   */
  Splash2VM splash2VM;

  /**
   * Request code for the language screen, matched again in onActivityResult.
   */
  private final int lagunage_code = 4545;

  /**
   * Set to this activity in the landing branch; livedataObservers casts it back to
   * Splash2Avctivity to show dialogs.
   */
  Context mContext;

  public static boolean isAppLaunchNavigation = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
   
    // An empty stored locale is first defaulted to "en".
    if (new SharedPrefManager(this).getLanguageLocale().equalsIgnoreCase("")) {
      new SharedPrefManager(this).setLanguageLocale("en");
      Util.setLocale("en", this);
    }

    // Any stored value other than "es" is normalized to "en", so a stored "fr" ends up as "en".
    // This runs before super.onCreate and before any layout is inflated.
    if (new SharedPrefManager(this).getLanguageLocale().equalsIgnoreCase("es")) {
      new SharedPrefManager(this).setLanguageLocale("es");
      Util.setLocale("es", this);
    } else {
      new SharedPrefManager(this).setLanguageLocale("en");
      Util.setLocale("en", this);
    }
    super.onCreate(savedInstanceState);
    // requestFeature must be called before content is added, so it has to precede setContentView
    // below.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    FCMManager.getFcmManager(getApplication()).subScribeTopic("/topics/mtm_notifications");
    FCMManager.getFcmManager(getApplication()).getCurrentToken();
    String launchActivity = getIntent().getStringExtra("time");

    // Copies the persisted switch-to-test flag into the DynamicConfig singleton, which the beta
    // label here and in onResume reads.
    DynamicConfig.getInstance().isSwitchedToTest = new SharedPrefManager(this).
            getLoginPref().getSwitchToTest();

    // Any non-null "time" extra skips the layout entirely, so every view field stays null;
    // onResume null-checks buildTypeText for this case.
    if (launchActivity != null) {
      finish();
      Intent intent = new Intent(this, NotificationActionMangerActivity.class);
      startActivity(intent);
    } else {

      setContentView(R.layout.activity_splash2_avctivity);
      mContext = this;
      final Locale locale = getResources().getConfiguration().locale;

      btnLogin = findViewById(R.id.btn_login);
      btnRegister = findViewById(R.id.btn_register);
      imageView = findViewById(R.id.imageView);
      btnAllReadyRegister = findViewById(R.id.btn_already_register);
      registertxt = findViewById(R.id.register_txt);
      languageTxt = findViewById(R.id.language_txt);
      version = findViewById(R.id.version_number);
      buildTypeText = findViewById(R.id.build_type);
      policy = findViewById(R.id.policy);

      if (DynamicConfig.getInstance().isSwitchedToTest) {
        buildTypeText.setText(getString(R.string.beta_services));
        buildTypeText.setVisibility(View.VISIBLE);
      }

      // Builds the policy sentence with two clickable spans, one for the policy text and one for
      // the terms text; each opens its URL through an ACTION_VIEW intent.
      SpannableString spannableString = new SpannableString(SpannableTextUtil.getTwoLinkedSpannableString(this, new SpannableString(getString(R.string.private_policy)),R.string.policy, "http://www.transit-operator.example/privacy-policy",
              R.string.term,"https://www.transit-operator.example/terms",new SpannableTextUtil.SpannableTwoLinkListener(){

        @Override
        public void onLinkOneClick(String url) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        @Override
        public void onLinkTwoClick(String url) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
      }));
      // Recolors each link text white; the result is rewrapped as a new SpannableString on each
      // pass so the next call receives spannable input.
      spannableString = new SpannableString(SpannableTextUtil.getSpannableColorText(this, spannableString, getString(R.string.policy),R.color.white));
      spannableString = new SpannableString(SpannableTextUtil.getSpannableColorText(this, spannableString, getString(R.string.term),R.color.white));
      policy.setText(spannableString);
      // Without LinkMovementMethod the TextView would not forward touches to the clickable spans.
      policy.setMovementMethod(LinkMovementMethod.getInstance());



      btnLogin.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          Intent i1 = new Intent(Splash2Avctivity.this, AldarenLoginActivity.class);
           startActivity(i1);


        }


      });
      btnRegister.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // On API 21 and above the logo image is a shared element named "logo", so the register
          // screen can animate it across; older devices get a plain start.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                Splash2Avctivity.this, imageView, "logo");
            // start the new activity
            Intent i1 = new Intent(Splash2Avctivity.this, RegisterActivity.class);
            startActivity(i1, options.toBundle());
          } else {
            Intent i1 = new Intent(Splash2Avctivity.this, RegisterActivity.class);
            startActivity(i1);
          }

        }


      });

      // for underline
      registertxt.setPaintFlags(registertxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      // The underlined register text opens RegisterActivity exactly as btnRegister does.
      registertxt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(Splash2Avctivity.this, imageView, "logo");
            // start the new activity
            Intent i1 = new Intent(Splash2Avctivity.this, RegisterActivity.class);
            startActivity(i1, options.toBundle());
          } else {
            Intent i1 = new Intent(Splash2Avctivity.this, RegisterActivity.class);
            startActivity(i1);
          }
        }
      });
      languageTxt.setPaintFlags(registertxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      languageTxt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent i1 = new Intent(Splash2Avctivity.this, LanguageActivity.class);
          // The result comes back to onActivityResult under lagunage_code.
          startActivityForResult(i1, lagunage_code);
        }
      });

      // ViewModelProviders keeps the same Splash2VM across recreation, but init is still called on
      // every onCreate, including after recreate().
      splash2VM = ViewModelProviders.of(this).get(Splash2VM.class);
      splash2VM.init(this);

      version.setText(getVersionNumber(this));

      // Observers attach after init; LiveData delivers the latest value once the lifecycle is
      // active, so values set during init are not lost.
      observers();
    }

  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only RESULT_OK from the language screen recreates the activity, so onCreate reruns and
    // applies whatever locale SharedPrefManager now holds.
    if (requestCode == lagunage_code) {
      if (resultCode == RESULT_OK) {
        recreate();
      }
    }
  }

  private void observers() {
    // The no-internet dialog appears when isShow() returns false; the positive action clears the
    // error and reruns init, and the negative one closes the screen.
    splash2VM.isNetworkAvailable().observe(this, new Observer<InternetError>() {
      @Override
      public void onChanged(InternetError internetError) {
        if (!internetError.isShow()) {
          showNoInternetDialog(new Dialog.OnPositivListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
              splash2VM.resetError();
              splash2VM.init(Splash2Avctivity.this);
            }
          }, new Dialog.OnNegativeListener() {
            @Override
            public void onNegative() {
              splash2VM.resetError();
              finish();
            }
          });
        }
      }
    });
    splash2VM.isLoderShows().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isLoader) {
        if (isLoader)
          showLoader();
        else
          hideLoader();
      }
    });
    // Try Again clears the error and reruns init; Exit clears it and finishes.
    splash2VM.isErrorShows().observe(this, new Observer<Error>() {
      @Override
      public void onChanged(Error error) {
        if (error.isShow()) {

          showAlertDialog(new Dialog.OnPositivListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
              splash2VM.resetError();
              splash2VM.init(Splash2Avctivity.this);
            }
          }, new Dialog.OnNegativeListener() {
            @Override
            public void onNegative() {
              splash2VM.resetError();
              finish();
            }
          }, getString(R.string.ALERT), error.getMessage(), getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));
        }
      }
    });
    // This listener is attached here, so it exists only once observers() has run on the landing
    // branch.
    btnAllReadyRegister.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent i1 = new Intent(Splash2Avctivity.this, EmployeeLoginActivity.class);
        startActivity(i1);
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-evaluated on each resume because the singleton flag can change while another activity is
    // in front; otherwise the label is cleared and hidden with GONE.
    if (DynamicConfig.getInstance().isSwitchedToTest) {
      if (buildTypeText != null) {
        buildTypeText.setText(getString(R.string.beta_services));
        buildTypeText.setVisibility(View.VISIBLE);
      }
    } else {
      if (buildTypeText != null) {
        buildTypeText.setText("");
        buildTypeText.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Each call registers three new observers on the given LoginVM, tied to this activity's
   * lifecycle. The no-internet retry resets the LoginVM error but reruns splash2VM.init rather
   * than anything on LoginVM.
   */
  public void livedataObservers(LoginVM loginVM) {

    loginVM.isNetworkAvailable().observe(this, new Observer<InternetError>() {
      @Override
      public void onChanged(InternetError internetError) {
        if (!internetError.isShow()) {
          showNoInternetDialog(new Dialog.OnPositivListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
              loginVM.resetError();
              splash2VM.init(Splash2Avctivity.this);
            }
          }, new Dialog.OnNegativeListener() {
            @Override
            public void onNegative() {
              loginVM.resetError();
              finish();
            }
          });
        }
      }
    });
    loginVM.isLoderShows().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isLoader) {
        if (isLoader)
          showLoader();
        else
          hideLoader();
      }
    });

    loginVM.isErrorShows().observe(this, new Observer<Error>() {
      @Override
      public void onChanged(Error error) {
        // Branch order: alert errors get a single OK button; the tag "showTCAppAgreed" opens the
        // agreement dialog; the tag "TCAppAgreed token" retries processToTCAppAgreed with the VM's
        // stored lookup flag; anything else, including a null tag, gets a generic Try Again that
        // reruns splash2VM.init. Tags are compared ignoring case.
        if (error.isShow()) {
          String title = error.getTitle();
          if (error.isAlert()) {
            showAlertDialog(new Dialog.OnPositivListener() {
              @Override
              public void onPositive(DialogInterface dialog) {
                loginVM.resetError();
              }
            }, title, error.getMessage(), getString(R.string.ok));
          } else {
            if (error.getTag() != null && error.getTag().equalsIgnoreCase("showTCAppAgreed")) {
              Util.hideKeyboard(Splash2Avctivity.this);
              showTCAppAgreementDialogue(loginVM);

            } else if (error.getTag() != null && error.getTag().equalsIgnoreCase("TCAppAgreed token")) {
              ((Splash2Avctivity) mContext).showAlertDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                          loginVM.resetError();
                          loginVM.processToTCAppAgreed(loginVM.TcAgreementLoockupFlag);
                        }
                      }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                          loginVM.resetError();
                          finish();
                        }
                      },
                      title, error.getMessage(), getResources().getString(R.string.Try_Again),
                      getResources().getString(R.string.Exit));
            } else {
              ((Splash2Avctivity) mContext).showAlertDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                          loginVM.resetError();
                          splash2VM.init(Splash2Avctivity.this);
                        }
                      }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                          loginVM.resetError();
                        }
                      },
                      title, error.getMessage(), getResources().getString(R.string.Try_Again),
                      getResources().getString(R.string.Exit));
            }
          }
        }
      }
    });
  }

  /**
   * The agree button calls processToTCAppAgreed with "N"; the decline listener is empty, so
   * declining only dismisses the dialog.
   */
  public void showTCAppAgreementDialogue(LoginVM loginVM) {

    showAlertDialog(new Dialog.OnPositivListener() {
      @Override
      public void onPositive(DialogInterface dialog) {

        loginVM.processToTCAppAgreed("N");

      }
    }, new Dialog.OnNegativeListener() {
      @Override
      public void onNegative() {
      }
    }, getString(R.string.agreement_title), getString(R.string.agreement_msg),
        getString(R.string.I_agree), getString(R.string.I_decline));

  }
}
