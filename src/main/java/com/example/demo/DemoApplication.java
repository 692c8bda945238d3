/*
 * Runs a TCP server on the port given as the first argument, or 9888 if none is given, and serves
 * each connection on its own thread. Each UTF-8 line must be JSON such as
 * {"func":"match","args":[...]}, and it is dispatched by reflection to the public Player method
 * with that name. When the client closes the stream, the player is marked invalid and the socket
 * is closed.
 */
package com.example.demo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;

public class DemoApplication{
	public static void main(String[] args) throws IOException{
		// A first argument that is not an integer throws NumberFormatException, and the server
		// never starts.
		ServerSocket serverSocket = new ServerSocket(args.length>0?Integer.parseInt(args[0]):9888);
		while(true){
			Socket socket = serverSocket.accept();
			new Thread(()->{
				try{
					serve(socket);
				}catch(IOException e){
				}
			}).start();
		}
	}
	static void serve(Socket socket) throws IOException{
		Player player = new Player(new OutputStreamWriter(socket.getOutputStream(),"utf-8"));
		BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(),"utf-8"));
		try{
			String line;
			while((line=reader.readLine())!=null){
				try{
					JSONObject message = JSON.parseObject(line);
					Object[] args = message.getJSONArray("args").toArray();
					Class[] types = new Class[args.length];
					for(int i=0;i<types.length;i++){
						// getMethod below matches these runtime classes exactly, so Player methods
						// take Integer and not int, because fastjson gives small JSON numbers as
						// Integer; a null argument fails here instead.
						types[i] = args[i].getClass();
					}
					Player.class.getMethod(message.getString("func"),types).invoke(player,args);
				}catch(Exception e){
					// A bad line is only logged, so the connection stays open for the next line.
					e.printStackTrace();
				}
			}
		}finally{
			// Marks the player as gone; a waiting player marked like this is replaced rather than
			// paired with a newcomer.
			player.isValid = false;
			socket.close();
		}
	}
}
