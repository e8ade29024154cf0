/*
 * Settings screen: onCreate loads an OptionInfo with Option.Read, and InitView copies its
 * password, auto, play style, alarm and audio values into widgets. Save copies the widgets back
 * into the same OptionInfo and writes it with Option.Save, but only once CheckInput accepts the
 * password fields. The OnChange listener keeps dependent widgets in step: the two password fields
 * are enabled only while cbPassword is checked, and the two alarm-type radio buttons only while
 * cbAlarm is checked. One OnClick class serves both the back and save buttons, choosing by view
 * id. The language button opens the system locale settings and shows the current locale's name.
 */
package com.ZenreLix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.partizan.noip.R;

import java.util.Locale;

public class AcOption extends Activity {

	private ImageButton btnBack;
	private EditText txtPassword1;
	private EditText txtPassword2;	
	private CheckBox cbPassword;
	private CheckBox cbAuto;
	private CheckBox cbAlarm;
	private CheckBox cbAudio;
	private RadioButton rbRealtime;//实时
	private RadioButton  rbSmooth;//流畅
	private RadioButton rbOnce;
	private RadioButton rbRecycle;
	private Button btnSave;
	private Button btnLanguage;
	/**
	 * Loaded in onCreate. InitView reads this object, and Save changes and writes this same
	 * instance.
	 */
	private OptionInfo info;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_option);
        
        // info must be loaded before InitView, which reads its fields.
        info = Option.Read(this);
        InitView();
    }
    
    public void InitView(){
        btnBack = (ImageButton)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClick());

        btnLanguage = (Button) findViewById(R.id.btnLanguage);
        btnLanguage.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                startActivity(intent);
            }
        });
        String language = getLanguage();
        btnLanguage.setText(language);

		txtPassword1 = (EditText)findViewById(R.id.txtPassword1);
		txtPassword2 = (EditText)findViewById(R.id.txtPassword2);
        txtPassword1.setText(info.Password);
        txtPassword2.setText(info.Password);
        
		btnSave = (Button)findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new OnClick());
		
		cbPassword = (CheckBox)findViewById(R.id.cbPassword);
		// The listener is attached before setChecked, so a change in checked state runs the
		// enable-and-clear logic. The password fields it touches are already assigned above.
		cbPassword.setOnCheckedChangeListener(new OnChange());
		cbPassword.setChecked(info.IsPassword);

        // setChecked only notifies the listener when the state actually changes, so no callback
        // runs if the box was already unchecked. This block applies the disabled, emptied state in
        // that case.
        if (!cbPassword.isChecked())
        {
            txtPassword1.setEnabled(false);
            txtPassword2.setEnabled(false);
            txtPassword1.setText("");
            txtPassword2.setText("");
        }

		cbAuto = (CheckBox)findViewById(R.id.cbAuto);
		cbAuto.setOnCheckedChangeListener(new OnChange());
        cbAuto.setChecked(info.IsAuto);

		rbSmooth = (RadioButton)findViewById(R.id.rbSmooth);//流畅
		rbRealtime = (RadioButton)findViewById(R.id.rbRealtime);//实时
		// A play_style of 0 selects realtime and any other value selects smooth. Save writes back
		// 1 for smooth and 0 otherwise, so a stored 2 becomes 1 after saving.
		if(info.play_style == 0) {
			rbRealtime.setChecked(true);
		}
		else{
			rbSmooth.setChecked(true);
		}

        rbOnce = (RadioButton)findViewById(R.id.rbOnce);
        rbRecycle = (RadioButton)findViewById(R.id.rbRecycle);
        // The alarm-type buttons follow the stored IsAlarm directly here, because cbAlarm gets its
        // listener and checked state only later in this method.
        if (info.IsAlarm)
        {
            rbOnce.setEnabled(true);
            rbRecycle.setEnabled(true);
        }
        else
        {
            rbOnce.setEnabled(false);
            rbRecycle.setEnabled(false);
        }
        // AlarmType 1 means once, and any other value checks recycle.
        if (info.AlarmType == 1)
        {
            rbOnce.setChecked(true);
            rbRecycle.setChecked(false);
        }
        else
        {
            rbOnce.setChecked(false);
            rbRecycle.setChecked(true);
        }

        cbAudio = (CheckBox)findViewById(R.id.cbAudio);
		cbAudio.setChecked(info.IsAudio);
        cbAlarm = (CheckBox)findViewById(R.id.cbAlarm);
        // cbAlarm gets its listener after rbOnce and rbRecycle are assigned, since the listener
        // enables or disables them.
        cbAlarm.setOnCheckedChangeListener(new OnChange());;
        cbAlarm.setChecked(info.IsAlarm);
    }

    /**
     * Builds a language-country tag from the default locale and maps known tags to names; for
     * example, German in Germany gives de-DE, which becomes Deutsch. A tag not in the list, such
     * as es-ES, is returned unchanged. A locale without a country yields a tag ending in a hyphen,
     * such as en-.
     */
    private String getLanguage(){
        Locale l = Locale.getDefault();
        String language = String.format("%s-%s", l.getLanguage(), l.getCountry());

        if (language.equals("ar-IL")){
            language="Arabic";
        }
        else if (language.equals("cs-CZ")){
            language="Czech";
        }
        else if (language.equals("de-DE")){
            language="Deutsch";
        }
        else if (language.equals("fr-FR")){
            language="France";
        }
        else if (language.equals("nl-NL")){
            language="Netherlans";
        }
        else if (language.equals("ru-RU")){
            language="Russian";
        }
        else if (language.equals("uk-UA")){
            language="Ukranian";
        }
        else if (language.equals("pl-PL")){
            language="Poland";
        }
        else if (language.equals("kk-KZ")){
            language="Kazakh";
        }
        else if (language.equals("en-US")){
            language="American";
        }

        return  language;
    }

    /**
     * Validates only when cbPassword is checked: both fields must be non-empty and equal. For
     * example, 1234 and 1243 show the password_consistence toast and return false. With the box
     * unchecked, any input passes.
     */
    public boolean CheckInput()
    {
        String p1 = txtPassword1.getEditableText().toString();
        String p2 = txtPassword2.getEditableText().toString();

        if (cbPassword.isChecked())
        {
            if (p1.equals("") || p2.equals(""))
            {
                Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
                return false;
            }
            else if (!p1.equals(p2))
            {
                Toast.makeText(this, R.string.password_consistence, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
    
    public void Save()
    {
        if (CheckInput())
        {
			info.IsPassword = cbPassword.isChecked();
			// The password is taken from the first field even when protection is off. In that
			// state the listener and InitView have emptied the field, so an empty string is
			// stored.
			info.Password = txtPassword1.getEditableText().toString();
			info.IsAuto = cbAuto.isChecked();
			info.IsAlarm = cbAlarm.isChecked();
			// AlarmType and play_style are saved from the radio buttons even while the alarm
			// buttons are disabled. The last chosen alarm type (once gives 1, otherwise 2) is
			// therefore kept alongside IsAlarm false.
			info.AlarmType=rbOnce.isChecked()? 1: 2;
			info.play_style =rbSmooth.isChecked()? 1: 0;
			info.IsAudio = cbAudio.isChecked();
			Option.Save(info,AcOption.this);
			Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
        }
    }
    
    class OnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Each button has its own OnClick instance, and both dispatch on view id. Clicks from
			// any other view are ignored.
			switch (v.getId())
			{
			case R.id.btnSave:
				Save();
				break;
			case R.id.btnBack:
				finish();
				break;
			}			
		}
    }
    
    class OnChange implements CompoundButton.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
		{
            if (buttonView == cbPassword)
            {
                // Unchecking also clears both fields, so turning password protection off and then
                // saving discards the old password.
                if (isChecked)
                {
                    txtPassword1.setEnabled(true);
                    txtPassword2.setEnabled(true);
                }
                else
                {
                    txtPassword1.setEnabled(false);
                    txtPassword2.setEnabled(false);
                    txtPassword1.setText("");
                    txtPassword2.setText("");
                }
            }
            else if (buttonView == cbAuto)
            {
            }
            else if (buttonView == cbAlarm)
            {
                if (isChecked)
                {
                    rbOnce.setEnabled(true);
                    rbRecycle.setEnabled(true);
                }
                else
                {
                    rbOnce.setEnabled(false);
                    rbRecycle.setEnabled(false);
                }
            }
		}

    }

}
