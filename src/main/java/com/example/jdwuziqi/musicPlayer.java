/*
 * Plays one of eight bundled MIDI assets and keeps three settings in the Playview activity's
 * private preferences: music on or off, the current track index and whether tracks advance in
 * order. The constructor opens every asset descriptor, restores the saved settings, then calls
 * setmusic so playback starts at once if it was saved as on. When a track ends, onCompletion
 * either replays the same index or, in sequential mode, moves to the next one and wraps around.
 * Each setter writes its change back with commit.
 */
package com.example.jdwuziqi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class musicPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener{

	/**
	 * Descriptors stay open for the player's lifetime, and playmusic indexes this array directly,
	 * so valid ids are 0 to 7; an asset that fails to open leaves its slot null.
	 */
	private AssetFileDescriptor[] file_music=new AssetFileDescriptor[8];
	private int music_num;
	private boolean ismusicon;
	private boolean circle;
	SharedPreferences.Editor edit;
	private SharedPreferences save;
	public musicPlayer(Context context) {
		//读媒体挡案
		String []path={"music1.mid","music2.mid","music3.mid","music4.mid",
				"music5.mid","music6.mid","music7.mid","music8.mid"};
		for(int i=0;i<file_music.length;i++)
		try {
			file_music[i]=context.getAssets().openFd(path[i]);
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		//读取参数
		save=Playview.getplayview().getPreferences(Context.MODE_PRIVATE);
		edit=save.edit();
		ismusicon=save.getBoolean("ismusicon", false);
		music_num=save.getInt("musicnum", 0);
	
		circle= save.getBoolean("circle", false);
		setmusic(ismusicon);
		setOnCompletionListener(this);
	}
	/**
	 * 播放指定音乐
	 */
	public void playmusic(int id)
	{
		// reset returns the player to idle so setDataSource can be called again, whether or not a
		// track was loaded before.
		reset();
		try {
			setDataSource(file_music[id].getFileDescriptor(), file_music[id].getStartOffset(),file_music[id].getLength());
			prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        // Looping stays off so the end of a track reaches onCompletion, which chooses what plays
        // next.
        setLooping(false);
        
        setVolume(1, 1);
		start();
		// The index is saved so that the next start of the app resumes this track.
		music_num=id;
		edit.putInt("musicnum", music_num);
		edit.commit();
		
	}
	/**
	 * 一首播放结束后继续播放
	 */
	public void onCompletion(MediaPlayer mp) {
		if(ismusicon)
		{
			if(circle)//播放顺序,改变id
			{
				// For example, index 7 becomes 8, which equals the array length 8, so playback
				// wraps to 0.
				music_num++;
				if(music_num>=file_music.length)
					music_num=0;
				edit.putInt("musicnum", music_num);
				edit.commit();
			}
			// Without sequential mode music_num is unchanged, so the same track repeats.
			playmusic(music_num);
		}
	}
	/**
	 * 设置是否播放音乐
	 */
	public void setmusic(boolean ismusic)
	{
		ismusicon=ismusic;
		if(ismusicon)
		playmusic(music_num);
		else stop();
		edit.putBoolean("ismusicon", ismusicon);
		edit.commit();
	}
	/**
	 * 设置播放顺序
	 */
	public void setcircle(boolean c)
	{
		circle=c;
		edit.putBoolean("circle", circle);
		edit.commit();
	}
	/**
	 * 是否正在播放
	 */
	public boolean ismusicplaying()
	{
		// Returns the user's on/off setting, not MediaPlayer.isPlaying().
		return ismusicon;
	}
	public int getmusicnum()
	{
		return music_num;
	}
	/**
	 * 是否顺序播放
	 */
	public boolean iscircle()
	{
		return circle;
	}
}
