// Stands in for JCEngine's timeout.
package pers.jc.util;

import java.util.Timer;
import java.util.TimerTask;

public abstract class JCTimeout extends TimerTask{
	static Timer timer = new Timer(true);
	public JCTimeout(double seconds){
		timer.schedule(this,(long)(seconds*1000));
	}
}
