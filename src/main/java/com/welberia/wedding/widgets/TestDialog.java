/*
 * A dialog using the test_dialog layout that cancels when its close image is tapped and can be
 * shown with a caller-supplied confirm button text and click handler.
 */
package com.welberia.wedding.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welberia.wedding.R;

public class TestDialog extends Dialog implements
		android.view.View.OnClickListener {

	public Context context;
	public ImageView closeButton;
	public TextView confirmButton;

	public TestDialog(Context context, boolean cancelable) {
		super(context, R.style.styleDialog);
		this.context = context;
		// Only touch-outside cancelling depends on cancelable; the Activity constructor disables
		// it and uses the default dialog theme.
		this.setCanceledOnTouchOutside(cancelable);
	}
	
	public TestDialog(Activity a){
		super(a);
		this.context = a;
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.close_iv:
				this.cancel();
				break;
			default:
				break;
		}

	}

	public void showWithConfirmButton(String buttonText, View.OnClickListener listener){
		// show() runs onCreate on first display, which is where confirmButton is looked up, so the
		// button is only touched after show.
		super.show();
		confirmButton.setText(buttonText);
		confirmButton.setOnClickListener(listener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.test_dialog);
		this.closeButton = (ImageView) findViewById(R.id.close_iv);
		this.closeButton.setOnClickListener(this);
		confirmButton = (TextView)findViewById(R.id.btn_ok);
	}

}
