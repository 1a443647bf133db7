/*
 * Shows one fixed web page in a full-screen WebView with JavaScript enabled. The WebViewClient
 * keeps http and https pages inside the WebView and hands other schemes to an external app. Load
 * errors appear as a toast with their description. Back closes the activity instead of stepping
 * back through the WebView history.
 */
package bratelio.kawaiiphotoeditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that are not http or https go to an external app, if one handles them, and
                // returning true keeps the WebView from loading them. Returning false lets the
                // WebView load web links itself.
                if ((!url.startsWith("http:")) && (!url.startsWith("https:"))) {
                    Intent inte = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        // If no app handles the scheme, the exception is ignored and the WebView
                        // still does not load the link.
                        startActivity(inte);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older four-argument overload receives the error text from the WebView, and
                // the toast shows that text unchanged.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl("https://policy.example/privacy-policy.html");
    }

    @Override
    public final void onDestroy() {
        // System.gc only requests a collection; the runtime may ignore it.
        System.gc();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
