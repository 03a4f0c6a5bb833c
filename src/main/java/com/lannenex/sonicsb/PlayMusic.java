/*
 * Keeps one static MediaPlayer shared by every screen, so starting a clip always ends the previous
 * one. play creates and starts it, pause toggles between paused and playing, and stop releases it;
 * the public flags mirror that state for the lifecycle code in Main.
 */
package com.lannenex.sonicsb;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public class PlayMusic
{
	private static MediaPlayer mp = null;
	public static boolean isPaused = false;
	public static boolean isPlaying = false;
	
	public static void play(Context context,Uri uri){
		// Releasing the old player first keeps only one clip audible and frees its resources.
		stop(context);
		mp = MediaPlayer.create(context, uri);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.start();
        isPlaying = true;
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
        	// On natural end both flags reset, but the finished player stays referenced until the
        	// next stop or play.
        	isPaused = false;
			isPlaying = false;
        }
        });
	}
	
	public static void pause(Context context){
		if(mp != null){
			if(!isPaused){
				mp.pause();
				isPaused = true;
			}
			else{
				mp.start();
				isPaused = false;
			}
		}
	}
	
	public static void stop(Context context){
		if(mp != null){
			mp.stop();
			mp.release();
			mp = null;
			isPlaying = false;
			isPaused = false;
		}
	}
}
