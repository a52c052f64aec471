/*
 * Screen opened for a result whose onCreate only inflates its layout; start records the caller's
 * simple class name under the pre_page extra.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welberia.wedding.R;

public class ElseTagActivity extends AppCompatActivity {

    public static void start(Activity from, int requestCode) {
        Intent starter = new Intent(from, ElseTagActivity.class);
        starter.putExtra("pre_page", from.getClass().getSimpleName());
        // Any result comes back through the caller's onActivityResult under this requestCode.
        from.startActivityForResult(starter, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_else_tag);
    }
}
