/*
 * Shows the about screen: a title with the app version, a back button that closes the activity,
 * and a WebView that loads a bundled HTML page chosen by the device locale. getLocaleLanguage
 * builds a "language-country" tag, and onCreate compares it against a fixed set of tags, falling
 * back to the English page.
 */
package com.ZenreLix;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.partizan.noip.R;

import java.util.Locale;

public class About extends Activity
{   
	private ImageButton mBack;	
	private TextView aboutTitleView;
	/**
	 * Joins the default locale's language and country with a hyphen, so "de" and "DE" give
	 * "de-DE"; a locale with no country gives a tag ending in "-".
	 */
	private String getLocaleLanguage()
	{
		Locale l = Locale.getDefault();
		return String.format("%s-%s", l.getLanguage(), l.getCountry());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        
        setContentView(R.layout.about);
        
        mBack = (ImageButton)findViewById(R.id.about_back);
        aboutTitleView = (TextView)findViewById(R.id.AboutTitleView);
        
        // The version suffix is whatever StreamData.versionName holds when this screen opens.
        aboutTitleView.setText(getResources().getString(R.string.abouttitle)+" v"+StreamData.versionName);

	    mBack.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				About.this.finish();
			}
		});
	    
	    
	    WebView webView = (WebView)findViewById(R.id.webView); 
      	// Script and zoom settings are applied before loadUrl so the chosen page renders with
      	// them.
      	webView.getSettings().setJavaScriptEnabled(true);  
      	webView.getSettings().setSupportZoom(true);  
      	 
      	String language = getLocaleLanguage();
    	Log.d("Language", "语言 ："+language);
      	
      	// This is checked with contains rather than equals, so any tag holding "ar", such as
      	// "ar-EG", loads the Arabic page.
      	if (language.contains("ar"))
      	{
      		webView.loadUrl("file:///android_asset/about_Arabic.html");
		}
      	else if(language.equals("cs-CZ"))
      	{
      		//捷克
      		webView.loadUrl("file:///android_asset/about_Czech.html");
		}
      	else if(language.equals("de-DE"))
      	{
      		//德国
      		webView.loadUrl("file:///android_asset/about_Deutsch.html");
		}
      	else if(language.equals("en-US"))
      	{
      		webView.loadUrl("file:///android_asset/about_en.html");
		}
      	else if(language.equals("nl-NL"))
      	{
      		//荷兰
      		webView.loadUrl("file:///android_asset/about_Netherlans.html");
		}
      	else if(language.equals("ru-RU"))
      	{
      		//俄语
      		webView.loadUrl("file:///android_asset/about_Russian.html");
		}
      	else if(language.equals("uk-UA"))
      	{
      		//乌克兰文
      		webView.loadUrl("file:///android_asset/about_Ukranian.html");
		}
    	else if(language.equals("pl-PL"))
    	{
    		//波兰文
      		webView.loadUrl("file:///android_asset/about_Poland.html");
		}   	
    	else if(language.equals("kk-KZ"))
    	{
    		//哈萨克斯坦
    		webView.loadUrl("file:///android_asset/about_Kazakh.html");
		}
    	else if(language.equals("fr-FR"))
    	{
    		//法国
    		webView.loadUrl("file:///android_asset/about_France.html");
		}
      	else
      	{
      		// The other branches need both language and country to match, so tags such as "de-AT"
      		// or "en-GB" reach this English fallback.
      		webView.loadUrl("file:///android_asset/about_en.html");
		}

	}
	
    
	}
