/*
 * Represents one participant, whose public methods are the commands received from its client and
 * dispatched here by name. call sends an event back as one JSON line. room stays null until
 * matching succeeds, so reachDestination and eatFruit throw NullPointerException before that.
 */
package com.example.demo;

import com.alibaba.fastjson.JSONObject;
import com.example.config.PlayerInfo;

import java.io.PrintWriter;
import java.io.Writer;

import pers.jc.engine.JCEngine;

public class Player{
	String id;
	boolean isValid;
	Room room;
	PlayerInfo playerInfo;
	int runCount;
	Integer roomType;
	PrintWriter writer;
	/**
	 * Leaves writer null and isValid false, so call would throw on this object.
	 */
	public Player(){
	}
	public Player(Writer writer){
		id = JCEngine.generateId();
		isValid = true;
		// Autoflush makes every println reach the client at once.
		this.writer = new PrintWriter(writer,true);
	}
	public void match(String nickName,Integer gender,String avatarUrl,Integer roomType){
		playerInfo = new PlayerInfo(nickName,gender,avatarUrl);
		this.roomType = roomType;
		Room.joinRoom(this,roomType);
	}
	public void addBot(){
		// A bot is added only while the room waits for a second player and allows it; the test
		// sees that allowed after about four seconds.
		if(room!=null&&room.player2==null&&room.canAddBot){
			new Bot().match(roomType);
		}
	}
	public void updateRunCount(Integer runCount){
		this.runCount = runCount;
	}
	public void reachDestination(){
		// Uses the seat index assigned on joining, 0 or 1.
		room.reachDestination(playerInfo.getIndex());
	}
	public void eatFruit(Integer fruitIndex){
		room.eatFruit(this,fruitIndex);
	}
	public void call(String func,Object...args){
		// An ordered JSONObject keeps func before args, for example
		// {"func":"eatFruit","args":[0]}, which the tests compare as exact strings.
		writer.println(new JSONObject(true).fluentPut("func",func).fluentPut("args",args).toJSONString());
	}
}
