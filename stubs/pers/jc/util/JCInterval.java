// Stands in for JCEngine's interval.
package pers.jc.util;

import java.util.TimerTask;

public abstract class JCInterval extends TimerTask{
	public JCInterval(double seconds){
		JCTimeout.timer.schedule(this,(long)(seconds*1000),(long)(seconds*1000));
	}
}
