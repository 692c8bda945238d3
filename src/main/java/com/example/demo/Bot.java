/*
 * A player that runs on the server with no connection. It takes a generated id, matches using
 * placeholder profile values, and forwards each call to its BotClient through reflection.
 */
package com.example.demo;

import pers.jc.engine.JCEngine;

public class Bot extends Player{
	private BotClient botClient;
	public Bot(){
		id = JCEngine.generateId();
		isValid = true;
		botClient = new BotClient(this);
	}
	public void match(Integer roomType){
		String nickName = "none";
		int gender = 0;
		String avatarUrl = "none";
		match(nickName,gender,avatarUrl,roomType);
	}
	@Override
	public void call(String func,Object...args){
		try {
			Class[] types = new Class[args.length];
			for(int i=0;i<types.length;i++){
				// The lookup uses each argument's runtime class, so a boxed Integer matches only a
				// method that declares Integer, not int.
				types[i] = args[i].getClass();
			}
			botClient.getClass().getMethod(func, types).invoke(botClient, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
