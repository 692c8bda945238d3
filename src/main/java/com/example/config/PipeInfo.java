/*
 * Holds one pipe's gap x; tests keep fruits 100 or more away.
 */
package com.example.config;

public class PipeInfo{
	private int gapX;
	public int getGapX(){
		return gapX;
	}
	public void setGapX(int gapX){
		this.gapX = gapX;
	}
}
