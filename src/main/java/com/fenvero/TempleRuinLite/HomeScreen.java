/*
 * Runs the game's main menu. A loading image gives way to the menu on the first tick of a
 * repeating 3 s timer, and later ticks fade five glow images in and out by turns. onCreate reads
 * the stored high score and mute setting, folds in a finished game's score from the starting
 * intent, and turns Continue on only when the intent sets CheckBack. Each button shakes, plays a
 * click and schedules a one-shot task 500 ms later that starts the game, returns a result to the
 * caller or opens the leaderboard dashboard. Mute state lives in the volume button's tag, a saved
 * preference and static flags shared with Popstar.
 */
package com.fenvero.TempleRuinLite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.openfeint.api.ui.Dashboard;
import com.ixterix.cocos2dsimplegame.SimpleGame;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks for the New Game, Continue and Ranking buttons and receives the ad banner's load
 * callbacks.
 */
public class HomeScreen extends Activity implements OnClickListener ,MobclixAdViewListener{
	private ImageButton newgame;
	private ImageButton ranking;
	private ImageButton conti;
	private ImageView loading;
	private MediaPlayer mp3;
	private MediaPlayer fireworksMp3;
	private TextView tvhighscore;
	private Typeface mFace;
	private Timer timer;
	private Timer layoutTimer;
	private MobclixMMABannerXLAdView adview_banner;
	/**
	 * True when sound is on; every mute change here keeps it equal to !IsMute and copies it into
	 * Popstar.VOLUMEFLAG.
	 */
	static boolean VOLUMEFLAG=true;
	/**
	 * Static so Popstar can read and set its "on"/"off" tag and image; FireworksTask and generate
	 * read that tag as the sound state.
	 */
	public static ImageButton volumebtn;
	private RelativeLayout relativelayout;
	public static boolean isLiteVersion=true;
	private ImageView pg,rg,gg,bg,yg;
    AnimationDrawable animation;
    /**
     * Chooses which glow set fades in on the next tick; generate flips it each time it runs.
     */
    private boolean animflag = false;
    /**
     * True until generate has revealed the menu; onRestart sets it back to true.
     */
    private boolean layoutflag = true;
	/**
	 * Display size and metrics are set only in onCreate and read by Popstar (setGame,
	 * setFontSize), so this screen must be created before Popstar uses them.
	 */
	static int width ;
	static int height ;
	static DisplayMetrics metrics; 
	public static int DemoLevel = 5;
	public static int IncreaseDemoLevel = 0;
	public static int  IsChangedSoundon = 1;
	/**
	 * Best score so far, read from the "hscore" key of the "hsp" preferences.
	 */
	long scorehigh;
	SharedPreferences.Editor edit;
	public static boolean IsMute = false;
	/**
	 * Reused for two preference files: "hsp" for the high score and "soundoff" for the mute
	 * setting.
	 */
	SharedPreferences HighScorePreference;
	private String PREFS_NAME = "MyPrefsFile";
	private AudioManager audio;
	/**
	 * Kept equal to the shown high score by setHighScore.
	 */
	Long myrankingscore=0L;
	Bundle bundle;
	/** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homescreen);
          
        /*
           This method initializes all components.
         */
        
        
        try
        {
        	// Used only by onKeyDown to change the music stream volume.
        	this.audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
       
        Display display =  ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
       
         metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
          
		    // This first click player is released a few steps below and then either remade or left
		    // null.
		    mp3 = MediaPlayer.create(HomeScreen.this, R.raw.button_start);
		    
		    relativelayout = (RelativeLayout)findViewById(R.id.relativelayout);
		    newgame = (ImageButton)findViewById(R.id.newgame);
		    conti = (ImageButton)findViewById(R.id.conti);
		    ranking = (ImageButton)findViewById(R.id.ranking);
		    tvhighscore = (TextView)findViewById(R.id.highscoreval);
		    pg = (ImageView) findViewById(R.id.purpalglow);
		    rg = (ImageView) findViewById(R.id.redglow);
		    gg = (ImageView) findViewById(R.id.greenglow);
		    bg = (ImageView) findViewById(R.id.blueglow);
		    yg = (ImageView) findViewById(R.id.yellowglow);
		    loading = (ImageView)findViewById(R.id.loading);
		    volumebtn = (ImageButton)findViewById(R.id.volume);
		    // Default tag; the saved mute setting below overwrites it.
		    volumebtn.setTag("on");
		    mFace=Typeface.createFromAsset(getAssets(), "fonts/jointbypizzadude.ttf");
		    tvhighscore.setTypeface(mFace);
		     
		    conti.setEnabled(false);
    		layoutTimer = new Timer();
    		// After a 3 s delay, LoadLayoutTask fires every 3 s. Each tick posts generate to the UI
    		// thread, so the first tick reveals the menu and later ticks alternate the glow fades.
    		layoutTimer.scheduleAtFixedRate(new LoadLayoutTask(), 3000, 3000);
    		
		    // Defaults to 0 when no high score has been saved yet.
		    HighScorePreference   =  getSharedPreferences("hsp",MODE_PRIVATE);
    		scorehigh= HighScorePreference.getLong("hscore", 0);
    		setHighScore(scorehigh);
    		
    		bundle = this.getIntent().getExtras();
            // Defaults to false, so the first launch starts with sound on.
            HighScorePreference   =  getSharedPreferences("soundoff",MODE_PRIVATE);
            boolean soundOff = HighScorePreference.getBoolean("soundoff", false);
            boolean CheckBack = false;
            if(bundle != null)
            {
     // getBoolean yields false when the key is absent.
     CheckBack = bundle.getBoolean("CheckBack");
     // A finished game's score comes as "Screen"; a higher one becomes the stored high score.
     String screen = bundle.getString("Screen");
     // Example: a stored 1200 and a "Screen" of "1500" save and show 1500, while "900" changes
     // nothing. Text that is not a number throws here, and the outer catch then skips every later
     // step of onCreate.
     if(screen != null && Long.parseLong(screen) > scorehigh)
     {
    	 scorehigh = Long.parseLong(screen);
    	 getSharedPreferences("hsp",MODE_PRIVATE).edit().putLong("hscore", scorehigh).commit();
     }
		    }
     // CheckBack is true only when the starting intent carries it, so a plain launch keeps
     // Continue disabled. Either way the click player made above is replaced.
     if(mp3 != null) mp3.release();
     if(CheckBack == true)
		    {

				 mp3 = MediaPlayer.create(HomeScreen.this, R.raw.button_start);
            conti.setEnabled(true);
            conti.setBackgroundResource(R.drawable.conti); 

            		    }
		    else
		    {
		    	
			    // With mp3 null, onClick creates a click player on demand, but only while not
			    // muted.
			    mp3 = null;
            conti.setEnabled(false);
            conti.setBackgroundResource(R.drawable.disablecontinue); 
		    	
		    }
       
       // The saved setting decides the button's tag and image and the static IsMute flag.
       if(soundOff == false)
       {

			volumebtn.setBackgroundResource(R.drawable.volume);
            volumebtn.setTag("on");
            IsMute = false;
       }
       else
       {
			volumebtn.setBackgroundResource(R.drawable.mute);
            volumebtn.setTag("off");
            IsMute = true;
   

       }
       // Chained assignment keeps this screen's flag and Popstar's equal.
       VOLUMEFLAG = Popstar.VOLUMEFLAG = !IsMute;
		    // The menu stays hidden behind the loading image until the first LoadLayoutTask tick.
		    relativelayout.setVisibility(View.INVISIBLE);

    		timer = new Timer();    	  		
    	    // FireworksTask runs once, 5 s after start, on the timer's own thread rather than the UI
    	    // thread.
    	    timer.schedule(new FireworksTask(),5000);
		    newgame.setOnClickListener(this); 
				 conti.setOnClickListener(this);
    	        ranking.setOnClickListener(this);
		    
		    volumebtn.setOnClickListener(new OnClickListener() {
				
				public void onClick(View arg0) {
					
					//----Default Volume Flag true of Default Tag on---//
					
					if(volumebtn.getTag().equals("on") )
					{
						 volumebtn.setTag("off");
		                 volumebtn.setBackgroundResource(R.drawable.mute);
		                 

							if( mp3 != null)
							{
								// The player is kept, so later clicks still start it but it makes
								// no sound.
								mp3.setVolume(0f, 0f);

							}
		                 IsMute = true;
		                 HighScorePreference   =  getSharedPreferences("soundoff",MODE_PRIVATE);
							edit = HighScorePreference.edit();
			     			edit.putBoolean("soundoff", true);
		     			edit.commit();
					
					}
					else
					{
						 volumebtn.setTag("on");
						 IsMute = false;
						 
							if( mp3 != null)
							{
								mp3.setVolume(1f, 1f);
								mp3.release();
							}
							volumebtn.setBackgroundResource(R.drawable.volume);
			                // A fresh click player replaces mp3 here, the one before being
			                // released just above.
			                mp3 = MediaPlayer.create(HomeScreen.this, R.raw.button_start);
			                  HighScorePreference   =  getSharedPreferences("soundoff",MODE_PRIVATE);
						     	  edit = HighScorePreference.edit();
			     			edit.putBoolean("soundoff", false);
			     			edit.commit();
					}
					VOLUMEFLAG = Popstar.VOLUMEFLAG = !IsMute;
					
				
					
			
				}
			});
          
		    	    // Shows scorehigh again because a higher score from the intent may have
		    	    // replaced the one setHighScore showed earlier.
		    	    tvhighscore.setText(scorehigh+"");	
		
        }
        catch(Exception e )
        {
        	// An exception is only logged, leaving any later steps of onCreate undone.
        	Log.v("Error is",e.toString());
        	System.out.println(e.toString());
        }
       
	}
    /**
     * Builds a full-screen RelativeLayout overlay with the banner pinned to its bottom and
     * centred, adds it over the menu, then requests an ad and sets a 30000 ms refresh.
     */
    void AddMobclixBanner()
    {
		// Only the second banner created below is added to the layout and asked for ads. A screen
		// that has its banner keeps it, as it refreshes itself.
		if(adview_banner != null)
			return;
		adview_banner=new MobclixMMABannerXLAdView(this);
		adview_banner.addMobclixAdViewListener(this);
		RelativeLayout layout = new RelativeLayout(this);
		adview_banner=new MobclixMMABannerXLAdView(this);
		adview_banner.addMobclixAdViewListener(this);
		
		//Setting the size and alignment of the adview_banner in the layout
		RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);         
		childParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);         
		childParams.addRule(RelativeLayout.CENTER_HORIZONTAL);             
		layout.addView(adview_banner, childParams);  
		
		//add the layout to the activity, this will also cause the adview_banner to be shown 
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(         
		        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);           
		addContentView(layout, params);
		adview_banner.getAd();
		adview_banner.setRefreshTime(30000);
		
    }
      
    
class FireworksTask extends TimerTask {
		
		
		public void run() 
		{
				// The tag is checked once, when the task fires, so muting afterwards does not stop
				// clips that have already begun.
				if (volumebtn.getTag().equals("on"))
				{
	           // Each clip is busy-waited until it stops playing, then released, so the three clips
	           // play back to back. The timer thread stays occupied for their combined length.
	           fireworksMp3 = MediaPlayer.create(HomeScreen.this, R.raw.fireworks_01);
	           fireworksMp3.start(); //Play
	           
               // Loop until media player has finished playing
               while (fireworksMp3.isPlaying());
               fireworksMp3.release();
               fireworksMp3 = MediaPlayer.create(HomeScreen.this, R.raw.fireworks_02);
	           fireworksMp3.start(); //Play
	           
               // Loop until media player has finished playing
               while (fireworksMp3.isPlaying());
               fireworksMp3.release();
               fireworksMp3 = MediaPlayer.create(HomeScreen.this, R.raw.fireworks_03);
	           fireworksMp3.start(); //Play
	           
               // Loop until media player has finished playing
               while (fireworksMp3.isPlaying());
               fireworksMp3.release();
				}
		}
        }
/**
 * Runs on the layout timer's thread; views may be changed only on the UI thread, so it hands the
 * work to generate through timerMethod.
 */
class LoadLayoutTask extends TimerTask 
{
	public void run() 
	{    
		
	       try
	       {
	          
        		timerMethod("loadlayout");	
	
	       }
	       catch(Exception e)
	       {
	    	   // Catching here keeps an exception from ending the Timer's thread, which would stop
	    	   // all later ticks.
	    	   System.out.println(e.toString());
	       }
	}
}
/**
 * Only "loadlayout" (any letter case) posts generate to the UI thread; any other value does
 * nothing.
 */
private void timerMethod(String val)
{
	if(val.equalsIgnoreCase("loadlayout"))
	{
		runOnUiThread(generate);
		
		
	}
	
}
/**
 * On the first run after start or restart, this shows the menu and hides the loading image. It
 * then plays the logo sound if the tag is "on".
 */
private Runnable generate = new Runnable() {
	 public synchronized void run() 
	 {
		 if(layoutflag)
		 {
			 relativelayout.setVisibility(View.VISIBLE);
			 loading.setVisibility(View.GONE);
    		 if (volumebtn != null)
    		 {
    	if(volumebtn.getTag().equals("on")){
    		 // The logo player releases itself when it finishes, so no field keeps it.
    		 MediaPlayer mp = MediaPlayer.create(HomeScreen.this, R.raw.logo);
    		 mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    			 public void onCompletion(MediaPlayer player) { player.release(); }
    		 });
    		 mp.start();
    		 }
    	 }
    		
			 layoutflag = false;
		 }
    	
    	// Example: the first tick fades red, purple and green in and yellow and blue out, and the
    	// next tick reverses each. A 3000 ms fade matches the 3000 ms timer period.
    	if(!animflag)
    	{
    		animateFadeIn(rg);
    		animateFadeOut(yg);
    		animateFadeIn(pg);
    		animateFadeOut(bg);
    		animateFadeIn(gg);
    		
    		
    		animflag  = true;
    	}
    	else
    	{
    		animateFadeOut(rg);
    		animateFadeIn(yg);
    		animateFadeOut(pg);
    		animateFadeIn(bg);
    		animateFadeOut(gg);
   		
    		animflag  = false;
    	}
	 }
};

/**
 * Each of the three buttons shakes, plays a click, then schedules its task 500 ms later on the
 * shared timer.
 */
public void onClick(View view) {
	  
     if(view == newgame)
     {
      	 Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);	           
         newgame.startAnimation(anim);
         
   	     // An existing player is reused. Otherwise one is made only when not muted, so a muted
   	     // screen without a player stays silent.
   	     if(mp3 != null)
   	     {
   	      	 mp3.start();
   	     }
   	     else
   	     {
   	    	 if(!IsMute)
   	    	 {
   	    		 mp3 = MediaPlayer.create(HomeScreen.this, R.raw.button_start);
   	    		 mp3.start();  
   	    	 }
   	    
   	     }	 
   	     // onStop cancels timer and sets it to null, so a fresh one is made here. Tasks on one
   	     // Timer run one after another on its thread, so this task waits for any fireworks clips
   	     // that task is still playing.
   	     if(timer == null)
  	         timer = new Timer();
  	     timer.schedule(new NewGameTask(),500);
   	    
     }
	 else if(view == conti)
     {
		 Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);	           
         conti.startAnimation(anim);
      	if(mp3 != null)
        {
      		 mp3.start();
        }
        else
        {
         	
        
        	 if(!IsMute)
        	 {
        		 mp3 = MediaPlayer.create(HomeScreen.this, R.raw.button_start);
        		 mp3.start();   
        		 
        	 }
        	 
   	     }
   	     if(timer == null)
  	         timer = new Timer();
  	     timer.schedule(new ContinueTask(),500);
   	    
     }
	 else if(view == ranking)
     {
		 Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);	           
    	 ranking.startAnimation(anim);
     	if(mp3 != null)
        {
     		mp3.start();
            
        }
        else
        {
        	if(!IsMute)
        	{
        	mp3 = MediaPlayer.create(HomeScreen.this, R.raw.button_start);
            mp3.start();
        	}
        }
    	 if(timer == null)
   	         timer = new Timer();
   	     timer.schedule(new RankingTask(),500);
         Log.v("in ranking","ranking");
     }
}
/**
 * Passes the shown high score as the "Value" extra to SimpleGame, then closes the menu.
 */
class NewGameTask extends TimerTask 
{
	public void run() 
	{    
		Intent in = new Intent(HomeScreen.this,SimpleGame.class);
		 Bundle b = new Bundle();
    	 b.putString("Value", ""+tvhighscore.getText());
		 in.putExtras(b);
		 HomeScreen.this.startActivity(in);
		HomeScreen.this.finish();
	}
}
/**
 * Sends RESULT_OK with an empty intent to the activity that started this one for a result, then
 * closes the menu.
 */
class ContinueTask extends TimerTask 
{
	public void run() 
	{    

	 Intent mIntent = new Intent();
     HomeScreen.this.setResult(RESULT_OK,mIntent);
		 HomeScreen.this.finish();
		
	}
}
class RankingTask extends TimerTask 
{
	public void run() 
	{    
		Log.v("inDeshboardopen","inDeshboardopen");
		Dashboard.open();
	}
}

/**
 * Back sends the whole task to the background instead of finishing the menu. The volume keys
 * change the music stream and show the system volume UI. Any other key returns false, so the
 * default handling applies.
 */
public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean ret = false;
    switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
            	moveTaskToBack(true);
                    
                ret = true;
                    break;
                    
            case KeyEvent.KEYCODE_VOLUME_UP:
                    ret = true;
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                    AudioManager.ADJUST_RAISE,
                                    AudioManager.FLAG_SHOW_UI);        
                    break;
                    
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                    ret = true;
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                    AudioManager.ADJUST_LOWER,
                                    AudioManager.FLAG_SHOW_UI);     
                    break;
  }
  return ret;
}
  
/**
 * Shows the score and keeps it in myrankingscore.
 */
private void setHighScore(Long totalno)
{
	tvhighscore.setText(""+totalno);
	myrankingscore  = totalno;
} 

/**
 * A cancelled Timer accepts no new tasks, so both are set to null; onClick and onRestart create
 * new ones.
 */
protected void onStop()
{
	super.onStop();
	if(timer != null)
	{
	timer.cancel();
	timer = null;
	}
	// layoutTimer is created in onCreate and onRestart, so it is non-null whenever onStop runs
	// after one of them.
	layoutTimer.cancel();
	layoutTimer = null;

}

/**
 * With fill-after off, the view shows at full opacity again once the 3000 ms fade ends.
 */
void animateFadeOut(ImageView view)
{
	Animation fadeOut = new AlphaAnimation(1, 0);	
	fadeOut.setDuration(3000);
	fadeOut.setFillAfter(false);
	view.setAnimation(fadeOut);
}
void animateFadeIn(ImageView view)
{
	// Mirror of animateFadeOut: fades from transparent to opaque over 3000 ms.
	Animation fadeIn = new AlphaAnimation(0, 1);	
	fadeIn.setDuration(3000);
	fadeIn.setFillAfter(false);
	view.setAnimation(fadeIn);
}
@Override
protected void onStart() {
	super.onStart();
	
		// A banner is added on the first start while the lite flag is set.
		if(isLiteVersion){
		AddMobclixBanner();
	}
}

/**
 * A loaded ad makes its banner visible.
 */
public void onSuccessfulLoad(MobclixAdView view){
	Log.v("MobclixAdvertisingView",
					                    "The ad request was successful!");
	view.setVisibility(View.VISIBLE);
}

public void onFailedLoad(MobclixAdView view, int errorCode){
	Log.v("MobclixAdvertisingView",
					                    "The ad request failed with error code: "
					                                    + errorCode);
	// GONE hides the banner and also frees its space in the layout.
	view.setVisibility(View.GONE);
}
public void onAdClick(MobclixAdView adView){
	Log.v("MobclixAdvertisingView", "Ad clicked!");
}
public void onCustomAdTouchThrough(MobclixAdView adView, String string){
	Log.v("MobclixAdvertisingView",
					                    "The custom ad responded with '" + string
					                                    + "' when touched!");
}
public boolean onOpenAllocationLoad(MobclixAdView adView, int code){
	Log.v("MobclixAdvertisingView",
					                    "The ad request returned open allocation code: "
					                                    + code);
	return false;
}
public String keywords(){
	return "your keywords here";
}
public String query(){
	return "query";
}

protected void onDestroy()
{
	super.onDestroy();
	
}

protected void onRestart()
{
	super.onRestart();
	Log.v("onRestart", "onRestart");
   
  	// Restores the loading state so the next LoadLayoutTask tick repeats the reveal and logo sound.
  	loading.setVisibility(View.VISIBLE);
    layoutflag = true;
    Log.v("onRestart", "Restart");
	 relativelayout.setVisibility(View.INVISIBLE);

		// Replaces the timers onStop cancelled.
		timer = new Timer();    
		layoutTimer = new Timer();
	    // The fireworks play once, 8 s after the restart.
	    timer.schedule(new FireworksTask(),8000);
	   
	   

	    // The listeners are set again on the same views.
	    newgame.setOnClickListener(this); 
	    conti.setOnClickListener(this);

		if(isLiteVersion){
			AddMobclixBanner();
		}
		layoutTimer.scheduleAtFixedRate(new LoadLayoutTask(), 3000, 3000);
}
protected void onPause()
{
 super.onPause();
 Log.v("onPause","Pause");
}

protected void onResume()
{
 super.onResume();
 Log.v("onResume","Resume");
}

}
