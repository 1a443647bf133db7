/*
 * Final screen whose OK button calls finishAffinity, which closes this activity and those below it
 * in the same task.
 */
package bratelio.kawaiiphotoeditor;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Thankyou extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Button button = findViewById(R.id.ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }

    /**
     * The body is empty and does not call super, so the back key does nothing and OK is the only
     * way to leave this screen.
     */
    @Override
    public final void onBackPressed() {

    }
}
