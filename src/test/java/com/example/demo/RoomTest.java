package com.example.demo;

import com.example.config.*;

import java.io.*;
import java.net.*;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Tests matching and game events through players that write to in-memory writers, plus one
 * end-to-end run over sockets. calls(i) drops the matchSuccess and updateTime lines, so each
 * assertion sees only the event messages. Several tests also fix rules of Room: which room types
 * are valid, that each fruit and the game end are settled only once, and how a time-out is
 * decided.
 */
public class RoomTest{
	StringWriter[] out = {new StringWriter(),new StringWriter()};
	Player[] match(int roomType){
		Player[] players = {new Player(out[0]),new Player(out[1])};
		players[0].match("a",1,"u",roomType);
		players[1].match("b",2,"u",roomType);
		return players;
	}
	String calls(int i){
		// The dot does not match a newline, so each matching line is removed as a whole together
		// with its newline.
		return out[i].toString().replaceAll(".*(matchSuccess|updateTime).*\n","");
	}
	@Test(timeout=9000)
	public void startAndMatch() throws Exception{
		// Binding to port 0 lets the system pick a free port, which is then released for the
		// server.
		ServerSocket spare = new ServerSocket(0);
		int port = spare.getLocalPort();
		spare.close();
		new Thread(()->{
			try{
				DemoApplication.main(new String[]{""+port});
			}catch(IOException e){
			}
		}).start();
		BufferedReader[] in = new BufferedReader[2];
		for(int i=0;i<2;i++){
			// Gives the server time to start listening before connecting.
			Thread.sleep(500);
			Socket socket = new Socket("localhost",port);
			new PrintWriter(socket.getOutputStream(),true).println("{\"func\":\"match\",\"args\":[\"p"+i+"\",1,\"u\",1]}");
			in[i] = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		}
		for(int i=0;i<2;i++){
			String line = in[i].readLine();
			// Client 0 must first receive player 1's profile, named p1, and client 1 must receive
			// player 0's.
			assertTrue(line.contains("\"index\":"+(1-i)+",\"nickName\":\"p"+(1-i)));
			assertTrue(line.contains("\"fruitInfos\":[{"));
		}
	}
	@Test
	public void wrongRoomTypeIgnored(){
		new Player(out[0]).match("a",1,"u",0);
		new Player(out[0]).match("a",1,"u",5);
		// Room types 0 and 5 must produce no message at all.
		assertEquals("",out[0].toString());
	}
	@Test
	public void goneWaitingPlayerReplaced(){
		Player gone = new Player(out[1]);
		gone.match("a",1,"u",2);
		gone.isValid = false;
		// The invalid waiter is skipped, so the new first player takes index 0.
		assertEquals(0,match(2)[0].playerInfo.getIndex());
	}
	@Test
	public void eatFruitOnce(){
		Player[] players = match(3);
		players[0].eatFruit(0);
		players[1].eatFruit(0);
		players[1].eatFruit(999);
		// Only the first eater of fruit 0 gets eatFruit and only its opponent gets fruitEaten; the
		// repeat and the out-of-range fruit 999 send nothing.
		assertEquals("{\"func\":\"eatFruit\",\"args\":[0]}\n",calls(0));
		assertEquals("{\"func\":\"fruitEaten\",\"args\":[0]}\n",calls(1));
	}
	@Test
	public void reachDestinationEndsGameOnce(){
		Player[] players = match(3);
		players[1].reachDestination();
		players[0].reachDestination();
		players[0].room.compareRunCount();
		assertEquals("{\"func\":\"gameOver\",\"args\":[1]}\n",calls(0));
		// Player 1 arrives first and wins, and the later arrival and time-out add no second
		// gameOver.
		assertEquals(calls(0),calls(1));
	}
	@Test
	public void timeOutGoesToHigherRunCountThenPlayer1(){
		Player[] players = match(3);
		players[1].updateRunCount(5);
		players[0].room.compareRunCount();
		match(3)[0].room.compareRunCount();
		// The higher run count, 5, wins; with both at 0 in a new room, index 0 wins.
		assertEquals("{\"func\":\"gameOver\",\"args\":[1]}\n{\"func\":\"gameOver\",\"args\":[0]}\n",calls(0));
	}
	@Test
	public void botJoinsAfterFourSeconds() throws Exception{
		Player player = new Player(out[0]);
		player.match("a",1,"u",4);
		// Before four seconds the bot is refused and player2 stays null.
		player.addBot();
		assertNull(player.room.player2);
		Thread.sleep(4100);
		player.addBot();
		assertTrue(out[0].toString().contains("\"nickName\":\"none\""));
		Thread.sleep(2100);
		// After about two more seconds, time ticks have raised the bot's run count above 2.
		assertTrue(player.room.player2.runCount>2);
	}
	@Test
	public void fruitsStandClearOfPipes(){
		Room room = new Room(1);
		for(FruitInfo fruitInfo : room.modeInfo.getFruitInfos()){
			assertTrue(fruitInfo.getY()>=100&&fruitInfo.getY()<=800);
			for(PipeInfo pipeInfo : room.modeInfo.getPipeInfos()){
				// Every fruit must keep y within 100 to 800 and stay 100 or more from every pipe
				// gap.
				assertTrue(Math.abs(pipeInfo.getGapX()-fruitInfo.getX())>=100);
			}
		}
	}
}
