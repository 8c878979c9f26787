/*
 * Restarts Get_ReservationData_Serveice when that service broadcasts its destroy action from
 * onDestroy, which schedules its polling timer again.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnorex.gzprocuratorate.utils.MyLogUtil;

/**
 * 
 * @ClassName: KeepServiceLive_Receiver
 * @Description: 这个广播接收器会在Service死亡时，重启Service
 * 
 */
public class KeepServiceLive_Receiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only this exact action string, sent in the service's onDestroy, triggers the restart.
		if (intent.getAction().equals("com.selnorex.service.destroy")) {
			MyLogUtil
					.i(KeepServiceLive_Receiver.class, "-----》服务被销毁，正在重启中！");
			startUploadService(context);
		}
	}

	/**
	 * 重启这个服务
	 */
	private void startUploadService(Context context) {
		Intent startServiceIntent = new Intent(context,
				Get_ReservationData_Serveice.class);
		// Starting the service runs onStartCommand, which calls timingGetData again.
		context.startService(startServiceIntent);
	}

}
