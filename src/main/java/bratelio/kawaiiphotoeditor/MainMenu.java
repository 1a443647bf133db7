/*
 * Main menu screen. On creation it asks for storage and camera permissions on Android 6 and later,
 * shows a native ad and wires four tiles: WebActivity (only when online), MyCreation, photo
 * picking and the developer's store page. The MyCreation and photo tiles first show an
 * interstitial when one is loaded and the device is online, and continue in its completion
 * callback. A picked image's URI is then forwarded to EditorActivity. Back presses show a
 * star-rating dialog until the "rateus" preference is true; after that, an exit dialog leads to
 * Thankyou. The static appContext and instance, set at the end of onCreate, are relied on by
 * isNetworkAvailable and the store links.
 */
package bratelio.kawaiiphotoeditor;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import unnamed.AdsHelper;
import unnamed.AppState;

public class MainMenu extends AppCompatActivity {

    /**
     * Null until the end of onCreate. isNetworkAvailable dereferences it, so it works only after a
     * MainMenu has been created. Clicks arrive after onCreate returns, so the tile handlers always
     * see it set.
     */
    public static Context appContext=null;
    /**
     * Set last in onCreate. The 4- and 5-star handlers read its package name to build the store
     * link.
     */
    public static MainMenu instance;
    /**
     * Holds the URI of the last image picked with request code 100.
     */
    public Uri imageUri;
    /**
     * Returns true only when there is an active network that is connected or connecting. A null
     * active network yields false.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. A cancelled picker leaves the menu open and
        // unchanged.
        if (resultCode == RESULT_OK) {

                // 100 is the request code passed with the picker chooser in the photo tile's
                // handler.
                if (requestCode == 100) {
                    imageUri = data.getData();
                    Intent in1=new Intent(this, EditorActivity.class);
                    // The URI is passed as a string under the key "image_Uri"; this key and form
                    // are what EditorActivity receives.
                    in1.putExtra("image_Uri",imageUri.toString());
                    startActivity(in1);
                    // The menu is finished after starting the editor. ExitToMenuClickListener
                    // starts a fresh MainMenu when the user returns.
                    finish();
                }

        }
    }
    /**
     * The "rate" preferences and their single shared editor are created in onCreate. onBackPressed
     * and all rating handlers depend on them being set.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Replaced with a new dialog on each showExitDialog call, and the Yes/No handlers use this
     * field.
     */
    public Dialog exitDialog;
    @Override
    public final void onBackPressed() {
        // "rateus" defaults to false, so the rating dialog appears first. A 4- or 5-star tap or
        // "rate now" stores true, and later back presses go straight to the exit dialog. "Maybe"
        // stores false, so the rating dialog appears again next time.
        boolean prefsBoolean = prefs.getBoolean("rateus", false);
        if (prefsBoolean) {
            showExitDialog();
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rating_cusyom_dialog);
            // Not cancelable, so back or an outside tap won't close it; only the maybe, 4-star,
            // 5-star and rate-now handlers dismiss it.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final ImageView star1 = (ImageView) dialog.findViewById(R.id.star1);
            final ImageView star2 = (ImageView) dialog.findViewById(R.id.star2);
            final ImageView star3 = (ImageView) dialog.findViewById(R.id.star3);
            final ImageView star4 = (ImageView) dialog.findViewById(R.id.star4);
            final ImageView star5 = (ImageView) dialog.findViewById(R.id.star5);
            final TextView maybe = (TextView) dialog.findViewById(R.id.maybe);
            final TextView rateNow = (TextView) dialog.findViewById(R.id.ratenow);
            // Stars one to three only fill the chosen stars and reveal the rate-now text; they
            // save nothing. So a low rating leads to the feedback dialog rather than the store.
            star1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    star1.setImageResource(R.drawable.filled);
                    star2.setImageResource(R.drawable.empty);
                    star3.setImageResource(R.drawable.empty);
                    star4.setImageResource(R.drawable.empty);
                    star5.setImageResource(R.drawable.empty);
                    rateNow.setVisibility(View.VISIBLE);
                }
            });
            star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    star1.setImageResource(R.drawable.filled);
                    star2.setImageResource(R.drawable.filled);
                    star3.setImageResource(R.drawable.empty);
                    star4.setImageResource(R.drawable.empty);
                    star5.setImageResource(R.drawable.empty);
                    rateNow.setVisibility(View.VISIBLE);
                }
            });
            star3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    star1.setImageResource(R.drawable.filled);
                    star2.setImageResource(R.drawable.filled);
                    star3.setImageResource(R.drawable.filled);
                    star4.setImageResource(R.drawable.empty);
                    star5.setImageResource(R.drawable.empty);
                    rateNow.setVisibility(View.VISIBLE);
                }
            });
            star4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit() writes synchronously and apply() asynchronously; both store the
                    // same true value.
                    prefsEditor.putBoolean("rateus", true);
                    prefsEditor.commit();
                    prefsEditor.apply();
                    star1.setImageResource(R.drawable.filled);
                    star2.setImageResource(R.drawable.filled);
                    star3.setImageResource(R.drawable.filled);
                    star4.setImageResource(R.drawable.filled);
                    star5.setImageResource(R.drawable.empty);
                    dialog.dismiss();
                    try {
                        // The market: URI opens the app's store listing. If no activity handles
                        // it, ActivityNotFoundException is caught and a toast is shown instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainMenu.instance.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(MainMenu.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
            star5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prefsEditor.putBoolean("rateus", true);
                    prefsEditor.commit();
                    prefsEditor.apply();
                    star1.setImageResource(R.drawable.filled);
                    star2.setImageResource(R.drawable.filled);
                    star3.setImageResource(R.drawable.filled);
                    star4.setImageResource(R.drawable.filled);
                    star5.setImageResource(R.drawable.filled);
                    dialog.dismiss();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainMenu.instance.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(MainMenu.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
            maybe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores false so the rating dialog returns on the next back press, then
                    // continues to the exit dialog.
                    prefsEditor.putBoolean("rateus", false);
                    prefsEditor.commit();
                    prefsEditor.apply();
                    star1.setImageResource(R.drawable.empty);
                    star2.setImageResource(R.drawable.empty);
                    star3.setImageResource(R.drawable.empty);
                    star4.setImageResource(R.drawable.empty);
                    star5.setImageResource(R.drawable.empty);
                    dialog.dismiss();
                    showExitDialog();
                }
            });
            rateNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rate-now marks the app as rated and then opens the feedback dialog instead
                    // of the store.
                    prefsEditor.putBoolean("rateus", true);
                    prefsEditor.commit();
                    prefsEditor.apply();
                    dialog.dismiss();
                    // feedback dialog
                    final Dialog feedbackDialog = new Dialog(MainMenu.this);
                    feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    feedbackDialog.setContentView(R.layout.comment_diaog);
                    feedbackDialog.setCancelable(false);
                    feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((Button) feedbackDialog.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            feedbackDialog.dismiss();
                        }
                    });
                    ((Button) feedbackDialog.findViewById(R.id.btn_yes)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Yes only shows a toast and closes; no input from the feedback layout
                            // is read here.
                            Toast.makeText(MainMenu.this, "Thnank For Submit Feedback", Toast.LENGTH_LONG).show();
                            feedbackDialog.dismiss();
                        }
                    });
                    feedbackDialog.show();
                    // This toast is shown as soon as the feedback dialog opens, before either of
                    // its buttons is tapped.
                    Toast.makeText(MainMenu.this,"Thanks For Give FeedBack",Toast.LENGTH_LONG).show();
                }
            });
            dialog.show();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runtime permissions exist only from Android 6 (M), so older versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any one of the three permissions is missing, all three are requested together
            // with request code 10.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(MainMenu.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        10);


            }
        }
        AdsHelper.getInstance(MainMenu.this).showNativeAd((ViewGroup) findViewById(R.id.native_container));
        ((LinearLayout) findViewById(R.id.t_policy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebActivity opens only with a network available; otherwise a toast is shown.
                if (isNetworkAvailable()) {
                    Intent in1 = new Intent(getApplicationContext(), WebActivity.class);
                    startActivity(in1);
                } else {
                    Toast.makeText(MainMenu.this, "No Internet Access", Toast.LENGTH_LONG).show();
                }
            }
        });
        ((LinearLayout) findViewById(R.id.Cretion)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is tried only when the static ad is loaded and the device is
                // online. Navigation then waits for the ad's completion callback; otherwise it
                // happens at once. Both paths finish the menu.
                if (AdsHelper.interstitialAd != null && isNetworkAvailable()) {
                    AdsHelper.getInstance(MainMenu.this).showInterstitial(MainMenu.this, new AdsHelper.AdCallback() {
                        @Override
                        public final void onComplete() {
                            startActivity(new Intent(MainMenu.this, MyCreation.class));
                            finish();
                        }
                    });
                } else {
                    Intent in1 = new Intent(MainMenu.this, MyCreation.class);
                    startActivity(in1);
                    finish();
                }
            }
        });
        ((LinearLayout) findViewById(R.id.t_photo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other tiles, the menu is not finished here, because it must stay
                // alive to receive the picked image in onActivityResult with code 100.
                if (AdsHelper.interstitialAd !=null&& isNetworkAvailable()) {
                    AdsHelper.getInstance(MainMenu.this).showInterstitial(MainMenu.this, new AdsHelper.AdCallback() {
                        @Override
                        public final void onComplete() {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
                        }
                    });
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
                }
            }
        });
        ((LinearLayout) findViewById(R.id.t_moreapp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page is opened only when online. A missing handler is caught and
                // reported with a toast.
                if (isNetworkAvailable()) {
                    Context context = MainMenu.this;
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MainMenu.this, "No Internet Access", Toast.LENGTH_LONG).show();

                }
            }
        });
        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/vinque.ttf");
        TextView textTitle = (TextView) findViewById(R.id.textTitle);
        textTitle.setTypeface(myfont);
        Typeface myfont1 = Typeface.createFromAsset(getAssets(), "fonts/constan.ttf");
        TextView t2 = (TextView) findViewById(R.id.t2);
        TextView t3 = (TextView) findViewById(R.id.t3);
        t2.setTypeface(myfont1);
        t3.setTypeface(myfont1);
        // Assigned after the listeners are registered but before any click can be delivered.
        MainMenu.appContext = getApplicationContext();
        getString(R.string.app_name);
        // The AppState singleton is created lazily only if absent, so a recreated menu reuses the
        // existing one.
        if (AppState.instance == null) {
            AppState.instance = new AppState();
        }
        // Must be set before onBackPressed runs, since that method reads prefs and the rating
        // handlers write through prefsEditor.
        prefs = getSharedPreferences("rate", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        MainMenu.instance = this;

    }
    /**
     * Builds a fresh, non-cancelable exit dialog each time, shows a native ad in its container,
     * and wires No to close it. Yes goes to Thankyou, through an interstitial when one is loaded
     * and the device is online.
     */
    public final void showExitDialog() {
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AdsHelper.getInstance(MainMenu.this).showNativeAd((ViewGroup) exitDialog.findViewById(R.id.native_container));
        Button btnno = (Button) exitDialog.findViewById(R.id.btn_no);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        Button btnyes = (Button) exitDialog.findViewById(R.id.btn_yes);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdsHelper.interstitialAd != null && isNetworkAvailable()) {
                    AdsHelper.getInstance(MainMenu.this).showInterstitial(MainMenu.this, new AdsHelper.AdCallback() {
                        @Override
                        public final void onComplete() {
                            // The dialog is dismissed after finish() is requested. finish() only
                            // schedules destruction, so the dialog is still attached and can be
                            // closed then.
                            startActivity(new Intent(MainMenu.this, Thankyou.class));
                            finish();
                            exitDialog.dismiss();
                        }
                    });
                } else {
                    Intent in1 = new Intent(MainMenu.this, Thankyou.class);
                    startActivity(in1);
                    finish();
                    exitDialog.dismiss();
                }
            }
        });
        exitDialog.show();
    }

    }
