/*
 * Plays the game's short effects through one sound pool and keeps an on/off switch in the "save"
 * preferences, which defaults to on. Callers pick a sound by number. The constructor loads every
 * clip through the game screen, so that screen must exist first.
 */
package com.example.jdwuziqi;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;

public class buttonsound{
	private SoundPool soundpool;
	private int presssound;
	private int textpresssound;
	private int closesound;
	private int chesssound;
	private int losesound;
	private int winsound;
	private int equalsound;
	private SharedPreferences save;
	boolean issoundon;
	
	@SuppressWarnings("deprecation")
	public buttonsound(){
		soundpool=new SoundPool(2,AudioManager.STREAM_MUSIC,0);   //设置可以同时播放两个音乐
		presssound=soundpool.load(Playview.getplayview(), R.raw.sound_button1, 1);
		textpresssound=soundpool.load(Playview.getplayview(), R.raw.sound_viewbutton, 1);
		closesound=soundpool.load(Playview.getplayview(), R.raw.sound_close, 1);
		chesssound=soundpool.load(Playview.getplayview(), R.raw.sound_chess, 1);
		winsound=soundpool.load(Playview.getplayview(), R.raw.win, 1);
		losesound=soundpool.load(Playview.getplayview(), R.raw.lose, 1);
		equalsound=soundpool.load(Playview.getplayview(), R.raw.lose, 1);
		save=Playview.getplayview().getSharedPreferences("save",Context.MODE_PRIVATE);
		issoundon=save.getBoolean("issoundon", true);
	}
	
	/**
	 * Codes 1 to 7 each play one clip once at normal rate; the press and close sounds are quieter,
	 * at 0.4 and 0.1. Other codes do nothing, and so does any code while sound is off.
	 */
	public void playsound(int i){
		if(issoundon)
		switch (i) {
		case 1:
			soundpool.play(presssound, 0.4f, 0.4f, 0, 0, 1);
			break;
		case 2:
			soundpool.play(textpresssound, 1, 1, 0, 0, 1);
			break;
		case 3:
			soundpool.play(closesound, 0.1f, 0.1f, 0, 0, 1);
			break;
		case 4:
			soundpool.play(chesssound, 1, 1, 0, 0, 1);
			break;
		case 5:
			soundpool.play(winsound, 1, 1, 0, 0, 1);
			break;
		case 6:
			soundpool.play(losesound, 1, 1, 0, 0, 1);
			break;
		case 7:
			soundpool.play(equalsound, 1, 1, 0, 0, 1);
			break;
		default:
			break;
		}
	}
	public void changesound()
	{
		// Flips the switch and commits it at once so the choice survives restarts.
		if(issoundon) issoundon=false;
		else issoundon=true;
		SharedPreferences.Editor edit=save.edit();
		edit.putBoolean("issoundon", issoundon);
		edit.commit();
		
	}
	public boolean issound()
	{
		return issoundon;
	}
}
