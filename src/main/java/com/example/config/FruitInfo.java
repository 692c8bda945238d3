/*
 * Holds one fruit's fixed position and type, set only in the constructor, with an index that
 * players use to eat it.
 */
package com.example.config;

public class FruitInfo{
	private int index;
	private int x;
	private int y;
	private int type;
	public FruitInfo(int index,int x,int y,int type){
		this.index = index;
		this.x = x;
		this.y = y;
		this.type = type;
	}
	public int getIndex(){
		return index;
	}
	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}
	public int getType(){
		return type;
	}
}
