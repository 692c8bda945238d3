/*
 * Holds the profile a player sends when matching, plus a seat index that starts at 0 and is set
 * later; the test shows each client receiving its opponent's profile.
 */
package com.example.config;

public class PlayerInfo{
	private String nickName;
	private Integer gender;
	private String avatarUrl;
	private int index;
	public PlayerInfo(String nickName,Integer gender,String avatarUrl){
		this.nickName = nickName;
		this.gender = gender;
		this.avatarUrl = avatarUrl;
	}
	public String getNickName(){
		return nickName;
	}
	public Integer getGender(){
		return gender;
	}
	public String getAvatarUrl(){
		return avatarUrl;
	}
	public int getIndex(){
		return index;
	}
	public void setIndex(int index){
		this.index = index;
	}
}
