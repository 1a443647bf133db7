/*
 * Shows an edited image passed in as encoded bytes and lets the user view, save or share it.
 * onCreate decodes the "byteArray" extra into resultBitmap and resultView, then sets up each
 * button. A tap on the image opens it in a full-screen dialog. Save writes the image as a
 * timestamped JPEG under DCIM/<app name> and asks the media scanner to index it. The share buttons
 * write the view's rendered image to one fixed file, wrap it in a FileProvider URI and send it
 * with ACTION_SEND. The album button opens MyCreation, after an interstitial when one is loaded
 * and the network is up.
 */
package bratelio.kawaiiphotoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdsHelper;
import unnamed.StringHelper;

/**
 * Silences lint's constant check for the whole class.
 */
@SuppressLint("WrongConstant")
public class SaveShareActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Shows the decoded result. The save button reads the bitmap back from this view's drawable,
     * so whatever the view shows is what gets saved.
     */
    public ImageView resultView;

    /**
     * Set only when the byteArray extra is present. The full-screen dialog shows this field, so
     * without the extra the dialog shows no image.
     */
    public Bitmap resultBitmap;
    /**
     * Holds the file most recently written by the save button. Each save replaces it, and the
     * media scanner URI is built from it.
     */
    public File savedFile;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        resultView = findViewById(R.id.img_result);


        // The native ad is placed in the native_container view of this layout.
        AdsHelper adHelper = AdsHelper.getInstance(this);
        adHelper.showNativeAd((ViewGroup) findViewById(R.id.native_container));

        if (getIntent().hasExtra("byteArray")) {
            // The extra is fetched twice, once for the data and once for its length, so the whole
            // array from offset 0 is decoded. Bytes that cannot be decoded give null, which leaves
            // the view empty.
            resultBitmap = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("byteArray"), 0, getIntent().getByteArrayExtra("byteArray").length);
            resultView.setImageBitmap(resultBitmap);
        }


        resultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Theme_Translucent dialog is sized to the full display below, so the image
                // appears over this screen; a touch outside closes it.
                final Dialog builder = new Dialog(SaveShareActivity.this, android.R.style.Theme_Translucent);
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Multiplying by 1.0 keeps the full pixel size: a 1080x2340 display gives a
                // 1080x2340 dialog.
                int height = (int) (metrics.heightPixels * 1.0);
                int width = (int) (metrics.widthPixels * 1.0);
                // requestWindowFeature must run before setContentView, or the platform throws.
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builder.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                builder.setContentView(R.layout.activity_full_screen_view);
                builder.getWindow().setLayout(width, height);
                builder.setCanceledOnTouchOutside(true);
                ImageView img = builder.findViewById(R.id.iv_image);
                img.setImageBitmap(resultBitmap);
                builder.show();
            }
        });
        ((ImageButton) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed only calls super, so this button behaves like the system back key.
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.btn_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bitmap from the view's drawable rather than from resultBitmap. The
                // cast requires that drawable to be a BitmapDrawable.
                Bitmap image = ((BitmapDrawable) resultView.getDrawable()).getBitmap();
                File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
                String path = storageDir.getAbsolutePath();
                String appName = getResources().getString(R.string.app_name);

                // Gives a path such as .../DCIM/MyApp. mkdirs leaves an existing folder as it is.
                File myDir = new File(path + "/" + appName);
                myDir.mkdirs();
                // The name is the current time in milliseconds, e.g. 123456789.jpg, so saves made
                // in different milliseconds never share a file.
                savedFile = new File(myDir, String.format("%d.jpg", System.currentTimeMillis()));
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(savedFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(SaveShareActivity.this, "File Not Found", Toast.LENGTH_SHORT).show();
                    // If the file cannot be opened, the handler returns before compressing, so
                    // nothing is written or scanned.
                    return;
                }

                // Quality 100 is the highest JPEG quality setting.
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);

                try {
                    // The success toast comes after flush, so it appears only when flush does not
                    // throw.
                    out.flush();
                    Toast.makeText(SaveShareActivity.this, "Save your image successful", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(SaveShareActivity.this, "ERROR save your image !", Toast.LENGTH_SHORT).show();
                }

                try {
                    // The stream is closed before the broadcast so the scanner reads a finished
                    // file. The scan intent with a file URI asks the media scanner to add the
                    // image to the gallery.
                    out.close();
                    Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(savedFile);
                    mediaScannerIntent.setData(contentUri);
                    sendBroadcast(mediaScannerIntent);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        ((ImageView) findViewById(R.id.btn_facebook)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPackageInfo throws NameNotFoundException when the package is absent, which
                // leaves the flag false. Only whether it throws matters; the returned info is not
                // used.
                boolean facebookAppFound = false;
                try {
                    getPackageManager().getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
                    facebookAppFound = true;
                } catch (PackageManager.NameNotFoundException e) {
                }

                if (facebookAppFound) {
                    View view = SaveShareActivity.this.findViewById(R.id.img_result);
                    // Takes the view's drawing cache rather than resultBitmap, so the shared image
                    // is what the view renders at its on-screen size.
                    view.setDrawingCacheEnabled(true);
                    Bitmap newimage = view.getDrawingCache();
                    File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
                    String path = storageDir.getAbsolutePath();
                    // path already ends in DCIM, so this gives e.g.
                    // /storage/emulated/0/DCIM/DCIM/Camera/image.jpg, whose folder nothing else
                    // creates, so it is made below. The fixed name means each share overwrites the
                    // previous one.
                    File file = new File(path + "/DCIM/Camera/image.jpg");
                    FileOutputStream fOut;
                    try {
                        file.getParentFile().mkdirs();
                        // createNewFile does nothing when the file already exists, and
                        // FileOutputStream then overwrites its contents.
                        file.createNewFile();
                        fOut = new FileOutputStream(file);
                        // Quality 80 here, lower than the 100 the save button uses.
                        newimage.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                        fOut.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(SaveShareActivity.this, "ERROR save your image !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The authority must match a FileProvider declared for the app, and the file's
                    // folder must be among its configured paths, or getUriForFile throws.
                    Uri screenshotUri = FileProvider.getUriForFile(SaveShareActivity.this, "bratelio.kawaiiphotoeditor.provider", file);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    // Lets the receiving app read the content URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, screenshotUri);

                    // The caption is "Made with #", then the app name, then " android app", e.g.
                    // "Made with #MyApp android app".
                    String shareBody = StringHelper.builder("Made with #").append(getResources().getString(R.string.app_name)).append(" android app").toString();
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // setPackage limits the intent to the package checked above, so the chooser
                    // offers only that app's targets.
                    share.setPackage("com.facebook.katana");

                    startActivity(Intent.createChooser(share, "Share to"));


                } else {
                    Toast.makeText(SaveShareActivity.this, "Facebook it not installed!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        ((ImageView) findViewById(R.id.btn_instra)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check, write and share steps as the previous handler, with its own package
                // name checked and targeted.
                boolean instagramAppFound = false;
                try {
                    getPackageManager().getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                    instagramAppFound = true;
                } catch (PackageManager.NameNotFoundException e) {
                }

                if (instagramAppFound) {
                    View view = SaveShareActivity.this.findViewById(R.id.img_result);
                    view.setDrawingCacheEnabled(true);
                    Bitmap newimage = view.getDrawingCache();
                    File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
                    String path = storageDir.getAbsolutePath();
                    File file = new File(path + "/DCIM/Camera/image.jpg");
                    FileOutputStream fOut;
                    try {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                        fOut = new FileOutputStream(file);
                        newimage.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                        fOut.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(SaveShareActivity.this, "ERROR save your image !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Uri screenshotUri = FileProvider.getUriForFile(SaveShareActivity.this, "bratelio.kawaiiphotoeditor.provider", file);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, screenshotUri);

                    String shareBody = StringHelper.builder("Made with #").append(getResources().getString(R.string.app_name)).append(" android app").toString();
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    share.setPackage("com.instagram.android");

                    startActivity(Intent.createChooser(share, "Share to"));

                } else {
                    Toast.makeText(SaveShareActivity.this, "Instagram it not installed!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        ((ImageView) findViewById(R.id.btn_what)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps again, checked against and limited to this button's package.
                boolean whatsappAppFound = false;
                try {
                    getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    whatsappAppFound = true;
                } catch (PackageManager.NameNotFoundException e) {
                }

                if (whatsappAppFound) {
                    View view = SaveShareActivity.this.findViewById(R.id.img_result);
                    view.setDrawingCacheEnabled(true);
                    Bitmap newimage = view.getDrawingCache();
                    File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
                    String path = storageDir.getAbsolutePath();
                    File file = new File(path + "/DCIM/Camera/image.jpg");
                    FileOutputStream fOut;
                    try {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                        fOut = new FileOutputStream(file);
                        newimage.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                        fOut.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(SaveShareActivity.this, "ERROR save your image !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Uri screenshotUri = FileProvider.getUriForFile(SaveShareActivity.this, "bratelio.kawaiiphotoeditor.provider", file);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, screenshotUri);

                    String shareBody = StringHelper.builder("Made with #").append(getResources().getString(R.string.app_name)).append(" android app").toString();
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    share.setPackage("com.whatsapp");

                    startActivity(Intent.createChooser(share, "Share to"));


                } else {
                    Toast.makeText(SaveShareActivity.this, "Whatsapp it not installed!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        ((ImageView) findViewById(R.id.rateapp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = SaveShareActivity.this.findViewById(R.id.img_result);
                view.setDrawingCacheEnabled(true);
                Bitmap newimage = view.getDrawingCache();
                File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
                String path = storageDir.getAbsolutePath();
                File file = new File(path + "/DCIM/Camera/image.jpg");
                FileOutputStream fOut;
                try {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    fOut = new FileOutputStream(file);
                    newimage.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SaveShareActivity.this, "ERROR save your image !", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri screenshotUri = FileProvider.getUriForFile(SaveShareActivity.this, "bratelio.kawaiiphotoeditor.provider", file);

                Intent share = new Intent(Intent.ACTION_SEND);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, screenshotUri);

                String shareBody = StringHelper.builder("Made with #").append(getResources().getString(R.string.app_name)).append(" android app").toString();
                share.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(share, "Share to"));
            }
        });

        ((ImageView) findViewById(R.id.myalbum)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is shown only when one is loaded and the network is up. Either
                // way, MyCreation opens and this screen finishes; with an ad this happens in the
                // callback once the ad completes.
                if (AdsHelper.interstitialAd != null && MainMenu.isNetworkAvailable()) {
                    AdsHelper.getInstance(SaveShareActivity.this).showInterstitial(SaveShareActivity.this, new AdsHelper.AdCallback() {
                        @Override
                        public final void onComplete() {
                            startActivity(new Intent(SaveShareActivity.this, MyCreation.class));
                            // Finishing here means back from MyCreation does not return to this
                            // screen.
                            finish();
                        }
                    });
                } else {
                    startActivity(new Intent(SaveShareActivity.this, MyCreation.class));
                    finish();
                }
            }
        });
    }

    /**
     * Each of these final overrides only calls super, so they add no behaviour and subclasses
     * cannot change them.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
