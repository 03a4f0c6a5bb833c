/*
 * Hosts two tabs, each running one sound-grid activity, and ties the shared player in PlayMusic to
 * this activity's lifecycle. onCreate builds a styled text indicator for each tab and points the
 * tab at its activity through an explicit Intent. The options menu either stops playback and
 * finishes, or shows an about dialog. Leaving pauses a playing clip, returning resumes it, and
 * destruction releases it.
 */
package com.lannenex.sonicsb;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TextView;

public class Main extends TabActivity 
{
    
    /** Called when the activity is first created. */
    
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        
        TabHost tabHost = getTabHost();
        // setup() runs before any addTab so the tab widget and content area are ready to receive
        // tabs.
        tabHost.setup();

        Intent intent; 
        TextView txtTabInfo;

        // Create the SFX Tab
        txtTabInfo = new TextView(this);
        // A TextView indicator, not a plain label, lets size, colors, background and a fixed
        // 60-pixel height be set by hand; the Music tab repeats this styling.
        txtTabInfo.setText("SFX");
        txtTabInfo.setBackgroundColor(Color.BLACK);
		txtTabInfo.setPadding(0, 0, 0, 0);
		txtTabInfo.setTextSize(11);
		txtTabInfo.setBackgroundResource(R.drawable.ic_tab);
		txtTabInfo.setTextColor(Color.WHITE);
		txtTabInfo.setGravity(Gravity.CENTER);
		txtTabInfo.setHeight(60);
        // Tab content is an Intent, so the host launches Sfx embedded the first time its tab is
        // shown.
        intent = new Intent().setClass(this, Sfx.class);
        TabHost.TabSpec spec = tabHost.newTabSpec("sfx").setIndicator(txtTabInfo).setContent(intent);
        tabHost.addTab(spec);
        
        //Create the Music Tab
        txtTabInfo = new TextView(this);
        txtTabInfo.setText("Music");
        txtTabInfo.setBackgroundColor(Color.BLACK);
		txtTabInfo.setPadding(0, 0, 0, 0);
		txtTabInfo.setTextSize(11);
		txtTabInfo.setBackgroundResource(R.drawable.ic_tab);
		txtTabInfo.setTextColor(Color.WHITE);
		txtTabInfo.setGravity(Gravity.CENTER);
		txtTabInfo.setHeight(60);
        intent = new Intent().setClass(this, Music.class);
        spec = tabHost.newTabSpec("music").setIndicator(txtTabInfo).setContent(intent);
        tabHost.addTab(spec);
     
           
        // Index 0 is the first tab added, so the sound-effects grid shows on start.
        tabHost.setCurrentTab(0);
        
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.menu, menu);
    	return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch(item.getItemId())
        {
        case R.id.quit:

            // Stopping before finish releases the static player, so audio does not keep playing
            // after the host closes.
            PlayMusic.stop(this);
            finish();
            return true;
        case R.id.info:
        	AlertDialog ad = new AlertDialog.Builder(this).create();  
        	// The title reuses the constant from Sfx, the same prefix the grids put on saved
        	// notification titles.
        	ad.setTitle(Sfx.apptitle+" Soundboard - Version 1.0");  
        	ad.setMessage("Press and hold to set as a ringtone or save as a notification/sms sound" +
        			"\n\nVisit\nwww.soundboard-maker.example" +
        			"\n\nEmail:\ncontact@soundboard-maker.example\n\n" +
        			"©2011 Soundboard Maker©\n\n" +
        			"We are in no way affiliated with SEGA, SOA, SOE, or any other mentioned companies. Sonic The Hedgehog and all other Sonic related stuff are copyrights of SEGA.");  
        	ad.setButton("OK", new DialogInterface.OnClickListener() 
            {  
        		public void onClick(DialogInterface dialog, int which) 
        		{  
        			return;  
        			} 
        		});  
        	ad.show();  
        	return true;
        }
        return super.onOptionsItemSelected(item);
	}
	
	protected void onPause()
    {
    	super.onPause();
    	if(PlayMusic.isPlaying){
    		// Pauses only a clip that is playing and not already paused, because pause() toggles
    		// and would otherwise restart it.
    		if(!PlayMusic.isPaused){
    			PlayMusic.pause(this);
    		}
    	}
    	
    }
    
    protected void onResume()
    {
    	super.onResume();
    	// pause() toggles, so calling it while paused resumes the clip stopped in onPause; a
    	// finished clip has isPaused cleared by its completion listener, so nothing restarts.
    	if(PlayMusic.isPaused){
    		PlayMusic.pause(this);
    	}
    }
    
    protected void onDestroy()
    {
    	super.onDestroy();
    	// Releases the player however the activity ends, including when the system destroys it
    	// without the quit item.
    	PlayMusic.stop(this);
    }
	
}
