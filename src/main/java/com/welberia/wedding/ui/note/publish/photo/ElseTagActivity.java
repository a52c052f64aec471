/*
 * Screen opened for a result where the user types a tag of their own; confirm returns it as a text
 * tag (type 2) under PhotoListEditorActivity.TAP_PID_TAG_KEY. start records the caller's simple
 * class name under the pre_page extra.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.welberia.wedding.R;
import com.welberia.wedding.data.model.note.PhotoTag;
import com.welberia.wedding.ui.photoeditor.PhotoListEditorActivity;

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
        EditText etElseTag = findViewById(R.id.etElseTag);
        findViewById(R.id.tvElseTagConfirm).setOnClickListener(v -> {
            PhotoTag photoTag = new PhotoTag();
            photoTag.type = 2;
            photoTag.user_tag = etElseTag.getText().toString();
            setResult(RESULT_OK, new Intent().putExtra(PhotoListEditorActivity.TAP_PID_TAG_KEY, photoTag));
            finish();
        });
    }
}
