/*
 * Receives game callbacks for a bot; only time updates do anything, each adding one to the bot's
 * run count.
 */
package com.example.demo;

import com.example.config.ModeInfo;
import com.example.config.PlayerInfo;

public class BotClient{
	private Bot bot;
	public BotClient(Bot bot){
		this.bot = bot;
	}
	/**
	 * The match, game-over and fruit callbacks are empty, so the bot ignores these events.
	 */
	public void matchSuccess(PlayerInfo playerInfo,ModeInfo modeInfo){
	}
	public void updateTime(Integer time){
		bot.runCount++;
	}
	public void gameOver(Integer winnerIndex){
	}
	public void eatFruit(Integer fruitIndex){
	}
	public void fruitEaten(Integer fruitIndex){
	}
}
