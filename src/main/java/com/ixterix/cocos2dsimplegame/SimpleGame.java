/*
 * Hosts the cocos2d game in a full-screen OpenGL view that keeps the screen on: onCreate builds
 * the scene from GameLayer, keeps its game layer and hands the scene to the shared director. The
 * lifecycle callbacks pause and resume the director and restart the layer's timer, while onStart
 * adds an ad banner over the game in the lite version. Back opens HomeScreen with a CheckBack
 * flag, and the volume keys change the music volume. setScoreOnOpenFeint submits a score to a
 * fixed leaderboard and reports the outcome as the activity result; the remaining methods answer
 * the ad view's callbacks.
 */
package com.ixterix.cocos2dsimplegame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.fenvero.TempleRuinLite.HomeScreen;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class SimpleGame extends Activity implements MobclixAdViewListener
{
	public static boolean VOLUMEFLAG = true;
	protected CCGLSurfaceView _glSurfaceView;
	 private MobclixMMABannerXLAdView adview_banner;
	private AudioManager audio;
	public GameLayer gameLayer = null;
	
	 /**
	  * Places the banner at the top of a full-screen overlay, so it sits over the game view. A
	  * screen that has its banner keeps it, as it refreshes itself.
	  */
	 void AddMobclixBanner()
	 {
		   if(adview_banner != null)
			   return;
		   adview_banner = new MobclixMMABannerXLAdView(this);
		   adview_banner.addMobclixAdViewListener(this);

		    RelativeLayout layout = new RelativeLayout(this);

		    // Create the adView
		    adview_banner = new MobclixMMABannerXLAdView(this);
		    adview_banner.addMobclixAdViewListener(this);

		    // Add the adView to it
		    RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    p1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		    p1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    layout.addView(adview_banner, p1);

		    // Add the layout to the screen
		    RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		    addContentView(layout, p2);
		    // Request an ad
		    adview_banner.getAd();  
		    adview_banner.setRefreshTime(30000L); // Set the ad refresh rate 
		    
	 }
	   
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        _glSurfaceView = new CCGLSurfaceView(this);
        setContentView(_glSurfaceView);
        // The director must be attached to the view before it is configured and given a scene to
        // run.
        CCDirector.sharedDirector().attachInView(_glSurfaceView);
						CCDirector.sharedDirector().setDeviceOrientation( 1 );
        CCDirector.sharedDirector().setDisplayFPS(false);
        // A frame interval of 1/60 s makes the director aim at 60 frames per second.
        CCDirector.sharedDirector().setAnimationInterval(1.0f/60.0f);
        CCScene scene = GameLayer.scene();
        // The game layer is looked up by tag 9999, so GameLayer.scene() must add it under that
        // tag; otherwise gameLayer stays null and onResume throws.
        gameLayer =(GameLayer) scene.getChild(9999);
        
        // Rendering starts once this scene is handed over; the lifecycle methods below only pause
        // and resume it.
        CCDirector.sharedDirector().runWithScene(scene);
    }
    
    @Override
    public void onStart()
    {
    	super.onStart();
    	// Ads are added only in the lite version, on the first start.
    	if(HomeScreen.isLiteVersion)
    		AddMobclixBanner();
    }  	
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
            // The return value tells Android whether the key was handled; any other key returns
            // false so the system applies its default handling.
            boolean    ret = true;
            
            switch( keyCode )
            {
                    case KeyEvent.KEYCODE_BACK:
        				Intent imp =new Intent(this,HomeScreen.class);
        				Bundle b = new Bundle();
        				b.putBoolean("CheckBack", true);
        				imp.putExtras(b);
        				// Because Back is consumed here, this activity is not finished; HomeScreen
        				// is started on top of it.
        				startActivityForResult(imp,0);
                    	break;
                    case KeyEvent.KEYCODE_VOLUME_UP:
                            // Only the music stream is adjusted; FLAG_SHOW_UI shows the system
                            // volume panel.
                            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                            break;
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                            break;
    
                    default:
                            ret = false;
            }
            
            return( ret );
    }
    @Override
    public void onPause()
    {
        super.onPause();
        
        // The director stops drawing and updating while the activity is hidden, and is resumed in
        // onResume.
        CCDirector.sharedDirector().pause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        
        CCDirector.sharedDirector().resume();
        // gameLayer is set in onCreate, which always runs before the first onResume.
        gameLayer.startTimer();
    }
    @Override
    public void onStop() {
      super.onStop();
    }
    
    public void setScoreOnOpenFeint(Long myrankingscore) 
    {
    		 Log.v("In_myrankingscore:", "" + myrankingscore);
             Score s = new Score(myrankingscore , null);
             Leaderboard leaderboard = new Leaderboard("1135737");
             		
             // The callbacks only set the result that a caller receives when this activity
             // finishes; a failure also shows the error text in a short toast.
             s.submitTo(leaderboard, new Score.SubmitToCB() {
             @Override
             public void onSuccess(boolean newHighScore) 
             {
             	SimpleGame.this.setResult(RESULT_OK);
             }       
             @Override
             public void onFailure(String exceptionMessage) 
             {
                     Toast.makeText(SimpleGame.this, "Error (" + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
                     SimpleGame.this.setResult(RESULT_CANCELED);
             }
             });
     }

    // Interface: MobclixAdViewListener    
  	@Override
  	public void onSuccessfulLoad(MobclixAdView view) {
  		Log.v("MobclixAdvertisingView", "The ad request was successful!");
  		// The banner is shown only once an ad has loaded.
  		view.setVisibility(View.VISIBLE);
  	}
  	
  	@Override
  	public void onFailedLoad(MobclixAdView view, int errorCode) {
  		Log.v("MobclixAdvertisingView", "The ad request failed with error code: " + errorCode);
  		// GONE also frees the banner's space in the overlay layout when no ad is available.
  		view.setVisibility(View.GONE);
  	}
  	
  	@Override
  	public void onAdClick(MobclixAdView adView) {
  		Log.v("MobclixAdvertisingView", "Ad clicked!");
  	}
  	
  	@Override
  	public void onCustomAdTouchThrough(MobclixAdView adView, String string) {
  		Log.v("MobclixAdvertisingView", "The custom ad responded with '" + string + "' when touched!");
  	}
  	
  	@Override
  	public boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode) {
  		Log.v("MobclixAdvertisingView", "The ad request returned open allocation code: " + openAllocationCode);
  		return false;
  	}
  	
  	// Get some keywords from the app 
  	@Override
  	public String keywords() {
  		 return "your keywords here";
  	}
  	
  	// Get some query from the app 
  	@Override
  	public String query() {
  		 return "query";
  	}
}
