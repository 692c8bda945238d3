/*
 * Holds a room's layout as pipe and fruit arrays, set after construction and handed out as the
 * same arrays, not copies.
 */
package com.example.config;

public class ModeInfo{
	private PipeInfo[] pipeInfos;
	private FruitInfo[] fruitInfos;
	public PipeInfo[] getPipeInfos(){
		return pipeInfos;
	}
	public void setPipeInfos(PipeInfo[] pipeInfos){
		this.pipeInfos = pipeInfos;
	}
	public FruitInfo[] getFruitInfos(){
		return fruitInfos;
	}
	public void setFruitInfos(FruitInfo[] fruitInfos){
		this.fruitInfos = fruitInfos;
	}
}
