/*
 * Shows a grid of sound-effect buttons: a tap plays the effect through the shared PlayMusic
 * player, and a long press offers to set it as the ringtone or save it as a notification sound.
 * Each button's tag carries its raw resource id, which onCreateContextMenu stores in
 * contextMenuResource for onContextItemSelected to use, so the menu must open before an action
 * runs. Both actions copy the raw clip into private app storage, replace any media-store row with
 * the matching title, and insert a fresh row; the ringtone path then makes that row the default
 * ringtone.
 */
package com.lannenex.sonicsb;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Sfx extends Activity 
{
	/**
	 * Also read by Main for its about-dialog title, and used here as the notification-title
	 * prefix.
	 */
	public static final String apptitle = "Sonic The Hedgehog";
	private static final int SAVE_SOUND = 0;
	private static final int NOTIFY_SOUND = 1;
	/**
	 * Written when a context menu is built and read when one of its items is chosen, so it tracks
	 * the last long-pressed button.
	 */
	public int contextMenuResource;
    
    /** Called when the activity is first created. */
    
    
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.sfx);
        
		GridView gridview = (GridView)findViewById(R.id.gridview);
        gridview.setAdapter(new ButtonAdapter(this));

	}
	
	//CONTEXT MENU
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) 
	{
		super.onCreateContextMenu(menu, view, menuInfo);
		// The tag holds the id found by getIdentifier in getView, or 0 when no raw resource had
		// that name.
		contextMenuResource = (Integer)view.getTag();
		menu.setHeaderTitle(((Button)view).getText());
		// Item ids 0 and 1 match the cases handled in onContextItemSelected.
		menu.add(0,SAVE_SOUND, 0, "Set as ringtone"); 
		menu.add(1,NOTIFY_SOUND,1, "Save as notification sound");
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		switch(item.getItemId()){
            
			case SAVE_SOUND:
			{
				// Every ringtone set writes this one file name, replacing the previous ringtone
				// copy.
				String rname = "sonic.mp3";
                try{
                    InputStream fIn = getBaseContext().getResources().openRawResource(contextMenuResource);
                    // available() sizes the buffer, which one read call then fills.
                    int size=fIn.available();
                    byte[] buffer=new byte[size];
                    fIn.read(buffer);
                    fIn.close();
                    
                    // The file is opened world-readable so the media store and ringtone player
                    // outside this app can read it by path.
                    FileOutputStream rtFOS = openFileOutput(rname, MODE_WORLD_READABLE);
                    rtFOS.write(buffer);
                    rtFOS.flush();
                    rtFOS.close();
                    
                }catch(Exception ex){
                	// Checked IO errors cannot leave this override, so they are wrapped unchecked,
                	// ending the handler before the media rows change.
                	throw new RuntimeException(ex);
                }
                    // Reached only once the copy succeeded. Deleting the row with the fixed title
                    // first keeps repeated sets from adding duplicate entries.
                    getApplicationContext().getContentResolver().delete(
                    		MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
							MediaStore.MediaColumns.TITLE + "='" + "Sonic The Hedgehog Ringtone" + "'",
							null);
                    // Size and path are taken from the file just written, so the row describes the
                    // copied clip.
                    File tone = getFileStreamPath(rname);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, tone.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.TITLE, "Sonic The Hedgehog Ringtone");
                    values.put(MediaStore.MediaColumns.SIZE, tone.length());
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    values.put( MediaStore.Audio.Media.ARTIST, "Sonic The Hedgehog" );
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    // Flags the row as ringtone and alarm, not notification or music.
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        			Uri newUri = getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, values);
        			
	                // Makes the newly inserted row the system's default ringtone.
	                RingtoneManager.setActualDefaultRingtoneUri(
	                        getApplicationContext(),
	                        RingtoneManager.TYPE_RINGTONE,
	                        newUri
	                  );
                    Toast.makeText(getApplicationContext(), "Ringtone successfully set", Toast.LENGTH_SHORT).show();
                return true;
			}
			
			
		
			case NOTIFY_SOUND:
			{
				
				// Name and title come from the resource's own string value, not from the adapter
				// arrays.
				String fname = getString(contextMenuResource);
				// Cutting the first eight characters leaves the name with its extension, used as
				// the private file name.
				fname = fname.substring(8);
				// The pattern is a regular expression, so '.' matches any character; element 0 is
				// what precedes the first match, e.g. "jump.mp3" yields "jump".
				String[] fnamenoext = fname.split(".mp3");
				// For that example the title is apptitle + " - jump", the same value the delete
				// below matches on.
				String finalfname = apptitle+" - "+fnamenoext[0];
                try{
                    InputStream fIn = getBaseContext().getResources().openRawResource(contextMenuResource);
                    int size=fIn.available();
                    byte[] buffer=new byte[size];
                    fIn.read(buffer);
                    fIn.close();
                    
                    // Files are named per effect, so saving a second effect does not replace the
                    // first.
                    FileOutputStream rtFOS = openFileOutput(fname, MODE_WORLD_READABLE);
                    rtFOS.write(buffer);
                    rtFOS.flush();
                    rtFOS.close();
                    
                }catch(Exception ex){
                	throw new RuntimeException(ex);
                }
                    // Binding the title as a parameter removes only an earlier row for this
                    // effect.
                    getApplicationContext().getContentResolver().delete(
                    		MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
							MediaStore.MediaColumns.TITLE + "=?",
							new String[] { finalfname });
                    File tone = getFileStreamPath(fname);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, tone.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.TITLE, finalfname);
                    values.put(MediaStore.MediaColumns.SIZE, tone.length());
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    values.put( MediaStore.Audio.Media.ARTIST, "Sonic The Hedgehog" );
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        			// The inserted row is not made a default; it only appears among notification
        			// sounds.
        			getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, values);	                
                    Toast.makeText(getApplicationContext(), "Notification sound saved\n"+finalfname, Toast.LENGTH_LONG).show();
				return true;
			}
		}
		
		// Unhandled item ids go to the default implementation.
		return super.onContextItemSelected(item);
		
	}
	
	
	
	
	
	//GRIDVIEW BUTTON STUFF
	public class ButtonAdapter extends BaseAdapter 
	{
		/**
		 * Index i here and in buttontext describe the same button, so both arrays must match in
		 * length and order.
		 */
		public String[] filenames = {"sega","air_bubble","annoy","blast","cash","destroy_wall","ding","down","drown","jump","killed","lets_go","mark","ouch","pip","ring","rings_out","shield","strange","swosh_woosh","ting_ting","turbo_spin","vanish","warning"};
		public String[] buttontext = {"SEGA","Air Bubble","Annoy","Blast","Cash","Destroy Wall","Ding","Down","Drown","Jump","Killed","Let's Go","Mark","Ouch","Pip","Ring","Rings Out","Shield","Strange","Swosh Woosh","Ting Ting","Turbo Spin","Vanish","Warning"};

		
	    private Context mContext;

	    public ButtonAdapter(Context c) {
	        mContext = c;
	    }

	    public int getCount() {
	        // getView reads buttontext at every position below this count, so buttontext must be
	        // at least as long.
	        return filenames.length;
	    }

	    public Object getItem(int position) {
	        return null;
	    }

	    public long getItemId(int position) {
	        // The position serves as id since the list is fixed.
	        return position;
	    }

	    // create a new Button for each item referenced by the Adapter
	    public View getView(int position, View convertView, ViewGroup parent) {	    	
	        Button btn;
	        int res = 0;
	        
	        if (convertView == null) {  // if it's not recycled, create a new button
	            btn = new Button(mContext);
	        } else {
	            btn = (Button) convertView;
	        }
	        // Finds the raw id by name, e.g. position 0 builds "com.lannenex.sonicsb:raw/sega".
	        res = getResources().getIdentifier("com.lannenex.sonicsb:raw/"+filenames[position], null, null);
	        btn.setText(buttontext[position]);
        	btn.setTextColor(Color.WHITE);                
	        btn.setBackgroundResource(R.drawable.button_selector);
	        btn.setId(position);
	        // Registers on every bind, so buttons made here get the long-press menu; recycled ones
	        // are just registered again.
	        registerForContextMenu(btn);
	        btn.setTag(res);
	        // A new listener per bind keeps a recycled button playing its current position's clip.
	        btn.setOnClickListener(new MyOnClickListener(filenames[position]));
	        return btn;
	    }	      
	}

	/**
	 * Carries one raw resource name so a tap can build the clip's Uri.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		// passed in via the constructor (could be structured differently,
		// this is just to keep it simple)
		private final String filename;

		private MyOnClickListener(String filename) {
			this.filename = filename;
		}

		public final void onClick(View v) {	
            // The Uri names the raw clip by package and resource name; play() ends any clip
            // already playing.
            PlayMusic.play(v.getContext(),Uri.parse("android.resource://com.lannenex.sonicsb/raw/"+filename));			               
		}
	}
}
