/*
 * Loads the game modes from /Config.json once and keeps at most one waiting room per room type.
 * Each new room fills its mode with randomly placed fruits. Once two players are in a room, both
 * receive matchSuccess, the room's one-second countdown starts, and the waiting slot is cleared.
 * The game ends either on reachDestination or when the timer runs out and run counts are compared.
 * The synchronized isGameOver check lets only the first of these send gameOver.
 */
package com.example.demo;

import com.alibaba.fastjson.JSONArray;
import com.example.config.FruitInfo;
import com.example.config.ModeInfo;
import com.example.config.PipeInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pers.jc.util.JCInterval;
import pers.jc.util.JCTimeout;

public class Room {
	static ModeInfo[] modeInfos;
	/**
	 * Slot i holds the room that is still filling for room type i+1.
	 */
	static Room[] waitingRooms = new Room[4];
	static{
		try (InputStream inputStream = Room.class.getResourceAsStream("/Config.json");
			InputStreamReader inputStreamReader =  new InputStreamReader(inputStream,"utf-8");
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
			// The lines are joined without separators before being parsed as a JSON array.
			String text = "";
			String line = null;
			while((line=bufferedReader.readLine())!=null){
				text += line;
			}
			List<ModeInfo> list = JSONArray.parseArray(text,ModeInfo.class);
			modeInfos = list.toArray(new ModeInfo[list.size()]);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	ModeInfo modeInfo;
	Player player1;
	Player player2;
	boolean[] fruitBeEaten;
	int time = 120;
	boolean canAddBot = false;
	boolean isGameOver = false;
	public Room(int roomType) {
		// roomType is 1-based. The ModeInfo is the shared config object, so the setFruitInfos call
		// below replaces its fruits for every room of this type.
		modeInfo = modeInfos[roomType-1];
		Random random = new Random();
		ArrayList<FruitInfo> fruitInfoList = new ArrayList<FruitInfo>();
		// Candidate columns sit 270 apart from 500 to 9950. A column within 100 of any pipe gap x
		// is skipped.
		for(int x = 500;x<10000;x+=270){
			boolean pass = true;
			for (PipeInfo pipeInfo : modeInfo.getPipeInfos()) {
				if(Math.abs(pipeInfo.getGapX()-x)<100){
					pass = false;
					break;
				}
			}
			if(!pass)
				continue;
			// y falls in 100..800.
			int y = 100+random.nextInt(701);//随机生成Y坐标
			int type = 1+random.nextInt(8);
			// The fruit id equals its list position, which is the index that eatFruit checks in
			// fruitBeEaten.
			fruitInfoList.add(new FruitInfo(fruitInfoList.size(), x, y, type));
			
			int typeNew = 1+random.nextInt(8);
			// The second fruit goes 200..349 below or above the first and is dropped if neither
			// fits. For example, y=700 and spaceY=250 give 950, which is too far, so the fruit
			// goes to 450 instead.
			int spaceY = 200+random.nextInt(150);
			if(y+spaceY<800){
				fruitInfoList.add(new FruitInfo(fruitInfoList.size(), x, y+spaceY, typeNew));
			}
			else if(y-spaceY>100){
				fruitInfoList.add(new FruitInfo(fruitInfoList.size(), x, y-spaceY, typeNew));
			}
		}
		FruitInfo[] fruitInfos = new FruitInfo[fruitInfoList.size()];
		for(int i=0;i<fruitInfoList.size();i++){
			fruitInfos[i] = fruitInfoList.get(i);
		}
		modeInfo.setFruitInfos(fruitInfos);
		fruitBeEaten = new boolean[fruitInfos.length];
		// Sets canAddBot four seconds after the room is created.
		new JCTimeout(4.0) {
			@Override
			public void run() {
				canAddBot = true;
			}
		};
	}
	/**
	 * Static synchronization makes concurrent joins take turns for all room types.
	 */
	public static synchronized void joinRoom(Player player,int roomType){
		int roomIndex = roomType - 1;
		if(roomIndex < 0 || roomIndex >= waitingRooms.length || modeInfos == null || roomIndex >= modeInfos.length){
			return;
		}
		if(waitingRooms[roomIndex] == null){
			waitingRooms[roomIndex] = new Room(roomType);
		}
		player.room = waitingRooms[roomIndex];
		if(waitingRooms[roomIndex].player1 == null){
			waitingRooms[roomIndex].player1 = player;
			player.playerInfo.setIndex(0);
		}
		else if(waitingRooms[roomIndex].player1.isValid){
			waitingRooms[roomIndex].player2 = player;
			player.playerInfo.setIndex(1);
		}
		else{
			waitingRooms[roomIndex].player1 = player;
			player.playerInfo.setIndex(0);
		}
		if(waitingRooms[roomIndex].player1!=null&&waitingRooms[roomIndex].player2!=null){
			waitingRooms[roomIndex].player1.call("matchSuccess",waitingRooms[roomIndex].player2.playerInfo,waitingRooms[roomIndex].modeInfo);
			waitingRooms[roomIndex].player2.call("matchSuccess",waitingRooms[roomIndex].player1.playerInfo,waitingRooms[roomIndex].modeInfo);
			waitingRooms[roomIndex].startTimer();
			// Clearing the slot makes the next join for this type create a fresh room.
			waitingRooms[roomIndex] = null;
		}
	}
	public Player getOther(Player player){
		if(player1==player)
			return player2;
		else
			return player1;
	}
	public void startTimer() {
		// Sends the starting 120 before the first tick.
		updateTime();
		new JCInterval(1.0) {
			@Override
			public void run() {
				if(isGameOver){
					cancel();
				}
				else{
					if(time>0){
						time--;
						updateTime();
						if(time<=0){
							cancel();
							compareRunCount();
						}
					}
				}
			}
		};
	}
	public void updateTime(){
		player1.call("updateTime", time);
		player2.call("updateTime", time);
	}
	public void reachDestination(Integer index){
		synchronized (this) {
			if(!isGameOver){
				isGameOver = true;
				player1.call("gameOver",index);
				player2.call("gameOver",index);
			}
		}
	}
	public void compareRunCount(){
		synchronized (this) {
			if(!isGameOver){
				isGameOver = true;
				int winnerIndex = 0;
				// A tie in run count goes to player1.
				if(player1.runCount>=player2.runCount){
					winnerIndex = player1.playerInfo.getIndex();
				}
				else{
					winnerIndex = player2.playerInfo.getIndex();
				}
				player1.call("gameOver",winnerIndex);
				player2.call("gameOver",winnerIndex);
			}
		}
	}
	public synchronized void eatFruit(Player player, int fruitIndex) {
		if(fruitIndex < 0 || fruitIndex >= fruitBeEaten.length){
			return;
		}
		// Only the first player to claim a fruit gets eatFruit. The opponent is told it is gone.
		if(!fruitBeEaten[fruitIndex]){
			fruitBeEaten[fruitIndex] = true;
			player.call("eatFruit", fruitIndex);
			getOther(player).call("fruitEaten", fruitIndex);
		}
	}
}
