/*
 * Sleeps for _time seconds, one second at a time, then sends one message with an empty Bundle to
 * the given handler. If the thread is interrupted, it logs the interruption and sends nothing.
 */
package com.cyneria;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class Waiting extends Thread {
	private int _time;
	private Handler _handler;

	public Waiting(Handler handler, int time) {
		this._handler = handler;
		this._time = time;
	}

	@Override
	public void run() {
		try {
			for (int i = 0; i < this._time; ++i) {
				sleep(1000);
			}
			Bundle bundle = new Bundle();
			Message message = new Message();
			message.setData(bundle);
			this._handler.sendMessage(message);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
