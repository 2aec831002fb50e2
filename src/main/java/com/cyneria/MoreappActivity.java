/*
 * Shows six app tiles. Each tile takes its image and link from SplashActivity's matching bitmap
 * and link entry when that bitmap is non-null, and otherwise falls back to the linkApp string
 * resources. A Handler reruns a zoom animation on all six tiles every 2000 ms until onDestroy
 * removes it. Tapping a tile opens its link with ACTION_VIEW. btt2 closes the screen, btt1 goes to
 * the home screen and ends the process, and the back key does nothing.
 */
package com.cyneria;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MoreappActivity extends Activity implements View.OnClickListener, android.content.DialogInterface.OnClickListener, Animation.AnimationListener
{		
		LinearLayout btt1, btt2;
		private Handler myHandler;
		/**
		 * Re-posts itself before animating, so the zoom repeats every 2000 ms until onDestroy
		 * removes it.
		 */
		private Runnable myRunnable = new Runnable() {
			@Override
			public void run() {
				myHandler.postDelayed(this, 2000);
				
				// Each tile starts the same shared Animation object, so all six zoom in step.
				app1.startAnimation(animZoom);
				app2.startAnimation(animZoom);
				app3.startAnimation(animZoom);
				app4.startAnimation(animZoom);
				app5.startAnimation(animZoom);
				app6.startAnimation(animZoom);
			}
		};
	/**
	 * Static, so its value carries over to later instances of this screen. When it is false,
	 * onCreate hides btt1.
	 */
	public static boolean testbtt1 = true;
	LinearLayout app1,app2,app3,app4,app5,app6;
	Intent intent;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_app);
        
        img			=	(ImageView)	findViewById(R.id.img);
        img2		=	(ImageView)	findViewById(R.id.img2);
        img3		=	(ImageView)	findViewById(R.id.img3);
        img4		=	(ImageView)	findViewById(R.id.img4);
        img5		=	(ImageView)	findViewById(R.id.img5);
        img6		=	(ImageView)	findViewById(R.id.img6);
        
		// A non-null bitmapN requires SplashActivity.link to hold index N-1. For example, bitmap4
		// reads link[3], so all six bitmaps need at least six links.
		if(SplashActivity.bitmap != null){
			img.setImageBitmap(SplashActivity.bitmap);
			linkURL1 = SplashActivity.link[0];
		}else{
			linkURL1 = getResources().getString(R.string.linkApp1);
		}
		if(SplashActivity.bitmap2 != null){
			img2.setImageBitmap(SplashActivity.bitmap2);	
			linkURL2 = SplashActivity.link[1];
		}else{
			linkURL2 = getResources().getString(R.string.linkApp2);
		}
		if(SplashActivity.bitmap3!= null){
			img3.setImageBitmap(SplashActivity.bitmap3);
			linkURL3 = SplashActivity.link[2];
		}else{
			linkURL3 = getResources().getString(R.string.linkApp3);
		}
		if(SplashActivity.bitmap4 != null){
			img4.setImageBitmap(SplashActivity.bitmap4);
			linkURL4 = SplashActivity.link[3];
		}else{
			linkURL4 = getResources().getString(R.string.linkApp4);
		}
		if(SplashActivity.bitmap5 != null){
			img5.setImageBitmap(SplashActivity.bitmap5);
			linkURL5 = SplashActivity.link[4];
		}else{
			linkURL5 = getResources().getString(R.string.linkApp5);
		}
		if(SplashActivity.bitmap6!= null){
			img6.setImageBitmap(SplashActivity.bitmap6);
			linkURL6 = SplashActivity.link[5];
		}else{
			linkURL6 = getResources().getString(R.string.linkApp6);
		}

        
		// Must be loaded before the runnable first runs, because run() passes animZoom to
		// startAnimation.
		animZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom);
		animZoom.setAnimationListener(this);
		
		//runnable run
		myHandler = new Handler();
		// Even with zero delay, the runnable is only queued on the main looper and runs after
		// onCreate returns. The app1 to app6 fields assigned below are therefore set before run()
		// uses them.
		myHandler.postDelayed(myRunnable, 0);
        
		//layout
		app1 = (LinearLayout) findViewById(R.id.app1);
		app2 = (LinearLayout) findViewById(R.id.app2);
		app3 = (LinearLayout) findViewById(R.id.app3);
		app4 = (LinearLayout) findViewById(R.id.app4);
		app5 = (LinearLayout) findViewById(R.id.app5);
		app6 = (LinearLayout) findViewById(R.id.app6);
		
		btt1= (LinearLayout)findViewById(R.id.btt1);
		btt2 = (LinearLayout)findViewById(R.id.btt2);     
        if(!testbtt1)
        {
        	btt1.setVisibility(View.INVISIBLE);
        }
        
		// The click handlers read the linkURL fields when tapped, and those fields were already
		// set by the branches above.
		app1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(linkURL1)));
			}
		});
		
		app2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(linkURL2)));
			}
		});
		app3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(linkURL3)));
			}
		});
		app4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(linkURL4)));
			}
		});
		app5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(linkURL5)));
			}
		});
		app6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(linkURL6)));
			}
		});
        
		btt2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Resets the flag after finishing, so the next instance of this screen shows btt1
				// again.
				finish();
				testbtt1 = true;
				}
			});
		// go to the home screen and exit the app
		btt1.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0) {
				// Sends the user to the launcher before finishing and then calls System.exit(0),
				// which ends the whole process rather than just this activity.
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				 startMain.addCategory(Intent.CATEGORY_HOME);
				 startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 startActivity(startMain);
				 finish();
				 System.exit(0);
				
			}

			});
    }
 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the self-reposting runnable. Without this it would keep animating views of a
		// destroyed activity every 2000 ms.
		myHandler.removeCallbacks(myRunnable);
	}

    /**
     * Left empty, so the back key is ignored. The screen is left only through btt1, btt2 or a tile
     * link.
     */
    @Override
	public void onBackPressed() {

	}
    
	/**
	 * Required by the implemented interface; the buttons and tiles use their own anonymous
	 * listeners instead.
	 */
	@Override
	public void onClick(View arg0) {
		
		
	}
	/**
	 * Required by DialogInterface.OnClickListener; no dialog in this class routes clicks here.
	 */
	@Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
    
	Animation animZoom;
	/**
	 * The listener is registered in onCreate, but none of the three callbacks does anything.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onAnimationEnd(Animation animation) {
	}
	@Override
	public void onAnimationRepeat(Animation animation) {	
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
	/**
	 * Set once in onCreate from the splash data or the string resources, and read by the tile
	 * click handlers.
	 */
	private String linkURL1 ;
	private String linkURL2 ;
	private String linkURL3 ;
	private String linkURL4 ;
	private String linkURL5 ;
	private String linkURL6 ;
	ImageView	img,img2,img3,img4,img5,img6;
	
}
