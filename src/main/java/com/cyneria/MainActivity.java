/*
 * Runs the home screen. onCreate loads the layout, stores this activity and the default shared
 * preferences in static fields, and shows a banner through MyAdView. When SplashActivity.bitmap is
 * non-null, a background thread starts AdMe after 4.5 seconds. The start image turns Wi-Fi on if
 * it is off and then opens SecondActivity. The other image opens a market link, and the back key
 * opens MoreappActivity instead of closing this screen.
 */
package com.cyneria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class MainActivity extends Activity{
	ImageView start,other;
	
	public static String developer_name="Hacking";
	public static Context context;
	/**
	 * Static, so other classes can read the same preferences through MainActivity.settings once
	 * onCreate has run.
	 */
	public static SharedPreferences settings;

	
	 Intent intent2;
	boolean clicked =false;

	
	AdView adView;
	
	@Override
	public void onResume() {
	    super.onResume();
	
	    
	}
	/**
	 * Leaves this activity on the stack and shows the more-apps screen instead of the default
	 * finish.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(getBaseContext(),MoreappActivity.class);
		startActivity(i);
        
	}
	@Override
	public void onPause() {
	    super.onPause();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		start=(ImageView)findViewById(R.id.imageView2);
		other=(ImageView)findViewById(R.id.imageView3);
		
		adView =(AdView)findViewById(R.id.adView);
		MyAdView.showBannerAdd(adView);
		
		// open the ad screen after a short delay
		if(SplashActivity.bitmap != null){
			// The sleep runs off the main thread, so the UI stays responsive during the 4500 ms
			// wait before AdMe is started.
			Thread logoTimer =new Thread(){
				public void run(){
					try{
						sleep(4500);
						intent2 = new Intent(MainActivity.this,AdMe.class);
								startActivity(intent2);	
						
					}catch(InterruptedException e){
						e.printStackTrace();
					}
					
				}
			};
			logoTimer.start();
		}
		
		start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clicked = true;
				// Takes the Wi-Fi service from the application context, not from the activity.
				WifiManager wManager = (WifiManager) MainActivity.this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		        if(wManager.isWifiEnabled() == false)
		        {
		        	wManager.setWifiEnabled(true);
		        }
		        
				// Started whether or not Wi-Fi was already on. The enable call only requests the
				// change and does not wait for a connection.
				Intent i = new Intent(getApplicationContext(), SecondActivity.class);
				startActivity(i);
			}
		});
		
		
		other.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
            	 intent.setData(Uri.parse("market://details?id=com.cyneria"));
            	 startActivity(intent);
			}
		});
		
		
		
	}
	
	/**
	 * Returns false when there is no active network, and true only if that network is connected or
	 * connecting.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

    /**
     * Example: a default locale with country "US" gives 5, while "GB" or an empty country code
     * gives 15.
     */
    public static int getFrom() {
    	String country = Locale.getDefault().getCountry();
        return "US".equals(country) ? 5 : 15;
    }
	


   
}
