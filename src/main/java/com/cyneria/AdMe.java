package com.cyneria;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Ad screen: shows the splash's ad.png and opens the seventh link of links.txt when tapped; the
 * six tiles of MoreappActivity read the first six.
 */
public class AdMe extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_me);

		ImageView ad = (ImageView) findViewById(R.id.imageViewAd);
		ad.setImageBitmap(SplashActivity.bitmap7);
		ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// link[6] holds the seventh line of links.txt. While it is null, a tap does
				// nothing rather than pass null to Uri.parse.
				if (SplashActivity.link[6] != null) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.link[6])));
				}
			}
		});

		findViewById(R.id.btnfin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
