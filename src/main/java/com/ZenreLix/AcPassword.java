/*
 * One OnClick handler serves both buttons and tells them apart by view id. Cancel ends at once; OK
 * ends only on a match and otherwise leaves the screen open for another try.
 */
package com.ZenreLix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.partizan.noip.R;

/**
 * Asks for the password given in the extra "password": RESULT_OK when it matches, RESULT_CANCELED
 * on cancel or back.
 */
public class AcPassword extends Activity {
	private EditText txtPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_password);
		txtPassword = (EditText) findViewById(R.id.txtPassword);
		OnClick onClick = new OnClick();
		findViewById(R.id.btnOk).setOnClickListener(onClick);
		findViewById(R.id.btnCancel).setOnClickListener(onClick);
	}

	class OnClick implements View.OnClickListener {
		public void onClick(View v) {
			if (v.getId() == R.id.btnCancel) {
				setResult(RESULT_CANCELED);
				finish();
				return;
			}
			String password = txtPassword.getEditableText().toString();
			// The typed text is not trimmed, and an empty entry never passes, even when the extra
			// is empty; a missing extra also never matches.
			if (!password.equals("") && password.equals(getIntent().getStringExtra("password"))) {
				setResult(RESULT_OK);
				finish();
			} else {
				Toast.makeText(AcPassword.this, R.string.password_error, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
