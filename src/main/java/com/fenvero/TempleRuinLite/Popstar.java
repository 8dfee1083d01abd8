/*
 * Runs the game screen. onCreate binds the score, stage, target and status labels to static fields
 * that the static setters update, resets the score to 0 and the stage to 1, and shows a stage and
 * target intro. Three seconds later a timer task posts generate to the UI thread, which hides the
 * intro, sizes the SnakeView from HomeScreen's stored display size and starts it in RUNNING mode.
 * The volume button shares mute state with HomeScreen through static flags, the menu's button tag
 * and the "soundoff" preference.
 */
package com.fenvero.TempleRuinLite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class Popstar extends Activity{
	/**
	 * Static so the static setters can reach the labels without an instance; each onCreate binds
	 * them again to the new views.
	 */
	public static TextView status;
	public static TextView showlevel;
	public static TextView showtarget;
	public static TextView highscoreval;
	public static TextView stageval;
	public static TextView targetval;
	public static TextView scoreval;
	private Typeface mFace;
	/**
	 * Running total; setScore adds to it rather than replacing it.
	 */
	public static long scorevalue = 0;
	static ImageView effectview;
	private Timer timer;
	private SnakeView mSnakeView;
	static RelativeLayout rpop;
	static ImageView stageclear;
	static ImageButton volumebtn;
	/**
	 * HomeScreen also writes this flag when its own mute changes.
	 */
	static boolean VOLUMEFLAG=true;

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popstar);
        /*
        	This method initializes all components.
      	 */
        effectview = (ImageView)findViewById(R.id.effectview);
        rpop = (RelativeLayout) findViewById(R.id.relativepop);
        stageclear = (ImageView) findViewById(R.id.stageclear);
        volumebtn = (ImageButton) findViewById(R.id.volumebtn);
        volumebtn.setTag("on");
        mSnakeView = (SnakeView) findViewById(R.id.snake);
        highscoreval = (TextView)findViewById(R.id.highscoreval);
        stageval = (TextView)findViewById(R.id.stageval);
        targetval = (TextView)findViewById(R.id.targetval);
        scoreval = (TextView)findViewById(R.id.scoreval);
        showlevel = (TextView)findViewById(R.id.showlevel);
        showtarget = (TextView)findViewById(R.id.showtarget);
        status = (TextView)findViewById(R.id.status);
    	// Starts with the muted image when the menu's flag says sound is off.
    	if(!HomeScreen.VOLUMEFLAG){
        volumebtn.setBackgroundResource(R.drawable.mute);
		volumebtn.setTag("off");
    	}
		
       volumebtn.setOnClickListener(new OnClickListener(){
    	   
			public void onClick(View v) {
				
				// Mutes when either button's tag is "on". Example: this tag "off" and the menu's
				// "on" still mutes both; sound comes back only when both are "off". This reads
				// HomeScreen.volumebtn, so the menu must have been created first.
				if(volumebtn.getTag().equals("on") || HomeScreen.volumebtn.getTag().equals("on"))
				{
					HomeScreen.VOLUMEFLAG = false;
					VOLUMEFLAG = false;
					 volumebtn.setTag("off");
					 volumebtn.setBackgroundResource(R.drawable.mute);
					 HomeScreen.volumebtn.setTag("off");
					 HomeScreen.volumebtn.setBackgroundResource(R.drawable.mute);
					 Log.v("involumebtnpopstarFALSE","involumebtnpopstar"); 
				}
				else
				{
					HomeScreen.VOLUMEFLAG = true;
					VOLUMEFLAG = true;
					 volumebtn.setTag("on");
					 volumebtn.setBackgroundResource(R.drawable.volume);
					 HomeScreen.volumebtn.setTag("on");
					 HomeScreen.volumebtn.setBackgroundResource(R.drawable.volume);
					 Log.v("involumebtnpopstarTRUE","involumebtnpopstar");
					
				}
				// Saved under the same key HomeScreen reads in onCreate, so the menu starts with
				// the same setting.
				HomeScreen.IsMute = !VOLUMEFLAG;
				getSharedPreferences("soundoff",MODE_PRIVATE).edit().putBoolean("soundoff", HomeScreen.IsMute).commit();
			}
		});
        try
        {
        	
			// Because setScore adds, the total is zeroed first; setScore(0) then just shows "0".
			scorevalue = 0;
        	setScore(scorevalue);
        	
        	// Stages count from 1 while the target array counts from 0, so stage 1 shows
        	// target[0].
        	TileView.level = 1;
        	setLevel(TileView.level);
        	setTarget(mSnakeView.target[TileView.level-1]);
        	
        }
        catch(Exception e )
        {
        	// On an exception the score, stage and target labels may be left unset.
        	Log.v("Exception is",e.toString());
        }
        
        mFace=Typeface.createFromAsset(getAssets(), "fonts/jointbypizzadude.ttf");
		
		status.setVisibility(View.VISIBLE);
		status.setTypeface(mFace);
		showlevel.setTypeface(mFace);
		showtarget.setTypeface(mFace);
		highscoreval.setTypeface(mFace);
		stageval.setTypeface(mFace);
		targetval.setTypeface(mFace);
		scoreval.setTypeface(mFace);
		showlevel.setText("Stage "+TileView.level);
		showtarget.setText("Target score is "+mSnakeView.target[TileView.level-1]);
		// The view waits in READY mode until the intro timer's generate switches it to RUNNING.
		mSnakeView.setMode(SnakeView.READY);
		setFontSize();
		/* get bundle from previous activity */
	    Bundle bundle = this.getIntent().getExtras();
	    
	    if(bundle!=null)
	    {
        	// != compares references, not text, so only the null check reliably filters. parseInt
        	// throws on text that is not a number or exceeds the int range, and nothing here
        	// catches it.
        	if(bundle.getString("Value")!="" && bundle.getString("Value")!=null)
            {
                 String value = bundle.getString("Value");
                 int highscore = Integer.parseInt(value);
                  setHighScore(highscore);
            }
	    }
	    
	    timer = new Timer();    	  		
    	timer.schedule(new Task(),3000);
        
        
    }
	/**
	 * Uses 14 for densities not listed below, and 18, 20 or 25 for low, medium or high density.
	 * setTextSize(float) measures in scaled pixels.
	 */
	private void setFontSize()
	{
		int fontSize = 14;
	 
		switch(HomeScreen.metrics.densityDpi)
		{
		  case DisplayMetrics.DENSITY_LOW:
			  fontSize = 18;
		    break;
		  case DisplayMetrics.DENSITY_MEDIUM:
			  fontSize = 20;
		    break;
		  case DisplayMetrics.DENSITY_HIGH:
			  fontSize = 25;
		}
	
		highscoreval.setTextSize(fontSize);
		stageval.setTextSize(fontSize);
		targetval.setTextSize(fontSize);
		scoreval.setTextSize(fontSize);
		
	}

	protected void onStart() {
	    super.onStart();
	   
	  }
    /**
     * Runs on the UI thread once the intro ends: it removes the stage and target captions, then
     * starts the game.
     */
    private  Runnable generate = new Runnable() {
		 public synchronized void run() 
		 {
			
			 
			 Popstar.showlevel.setVisibility(View.GONE);
			
			 Popstar.showtarget.setVisibility(View.GONE);
			 
			 setGame();
			 
		 }
    };
    /**
     * Only "loadgame" (any letter case) posts generate; any other value does nothing.
     */
    private void timerMethod(String val)
    {
    	if(val.equalsIgnoreCase("loadgame"))
    	{
    		runOnUiThread(generate);
    		
    		
    	}
    	
    }

    
	class Task extends TimerTask {
		public void run() {
		   try
	       {
	          
	    		timerMethod("loadgame");	
	    		
	            
	       }
	       catch(Exception e)
	       {
	    	   System.out.println(e.toString());
	       }
		}
	}
	/**
	 * Every key is consumed because this always returns true. Back cancels the intro timer and
	 * opens the menu, passing the current score as "Item". onRestart starts an unfinished intro
	 * again.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
           
           // Stops the intro task if it has not fired yet.
           timer.cancel();
           
           Intent ik = new Intent(Popstar.this,HomeScreen.class);
 		   Bundle bsget = new Bundle();
 		   bsget.putBoolean("CheckBack", true);
 		   if(Popstar.scoreval.getText().toString() != null)
 		   {
 			   bsget.putString("Item",""+Popstar.scoreval.getText().toString());
 			   ik.putExtras(bsget);
               
 		   }
 		   // Started for a result; the menu's Continue finishes it with RESULT_OK, which brings
 		   // this screen back.
 		   startActivityForResult(ik, 0);
      
        }
    
        return true;
}
   
	/**
	 * Adds to the running total and shows the sum. Example: with 120 stored, setScore(30) shows
	 * "150".
	 */
	public static void setScore(long totalno)
    {
		scorevalue = scorevalue + totalno;
		scoreval.setText(""+scorevalue);
    }
    public static void setTarget(int totalno)
    {
		targetval.setText(""+totalno);
    }
    public static void setLevel(int totalno)
    {
    	stageval.setText(""+totalno);
    	
    }
    public static void setStatus(String value)
    {
    	status.setText(value);
    }
    
    /**
     * Passes the stored display size (old size 0,0) to the view, then starts a new game, sets
     * RUNNING and draws, in that order.
     */
    public void setGame()
    {
    	Log.v("width:height",""+HomeScreen.width+":"+HomeScreen.height);
    	
    	mSnakeView.onSizeChang (HomeScreen.width, HomeScreen.height, 0, 0);
    	
    	mSnakeView.initNewGame();
    	mSnakeView.setMode(SnakeView.RUNNING);
		
		mSnakeView.update();
    	
    }
    private void setHighScore(int totalno)
    {
		highscoreval.setText(""+totalno);
    } 
    protected void onRestart()
	{
		super.onRestart();
	    Log.v("OnRestart","Restart");
	    // The game starts in RUNNING mode; until then the intro runs again from the start.
	    if(mSnakeView.mMode != SnakeView.RUNNING)
	    {
	    	timer.cancel();
	    	timer = new Timer();
	    	timer.schedule(new Task(),3000);
	    }
	}
    /**
     * Cancels the intro timer so no task fires after the screen is destroyed.
     */
    protected void onDestroy()
	{
		super.onDestroy();
		timer.cancel();
	}
    public String keywords(){
    	return "your keywords here";
    }
    public String query(){
    	return "query";
    }
    
   
}
