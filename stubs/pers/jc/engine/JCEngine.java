// Stands in for JCEngine's id generator.
package pers.jc.engine;

import java.util.UUID;

public class JCEngine{
	public static String generateId(){
		return UUID.randomUUID().toString();
	}
}
