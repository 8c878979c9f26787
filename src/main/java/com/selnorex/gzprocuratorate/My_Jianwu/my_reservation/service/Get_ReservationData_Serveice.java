/*
 * Started service that polls the server every 30 minutes for reservation replies and posts a
 * notification for the newest one. onStartCommand schedules a single static Timer. Each tick
 * builds a window from the begin time saved in SharedPreferences up to now, keeps it in the static
 * fields, and calls GetNewResponseData.startGetData. The success callback saves the window's end
 * as the next begin time and builds the notification text from the last record returned. onDestroy
 * cancels the timer and sends a broadcast that KeepServiceLive_Receiver answers by starting the
 * service again.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity.My_Reservation_Detail_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.entity.my_jianwu.my_reservation.MySubscribe;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @ClassName: Get_ReservationData_Serveice
 * @Description: 我的预约获取回复Service
 * 
 */
public class Get_ReservationData_Serveice extends Service {
	private NotificationManager notificationManager;
	/**
	 * The timer thread writes these window bounds, and the success callback later reads endDate to
	 * save it.
	 */
	private static long beginDate;
	private static long endDate;
	private static final long CONTAST_HALF_HOUR = 30 * 60 * 1000L;
	protected SharedPreferences preferences;
	private GetNewResponseData getNewResponseData;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The callback uses preferences, which is assigned further down in onCreate. Requests
		// start only from onStartCommand, which runs after onCreate.
		getNewResponseData = new GetNewResponseData(this,
				new GetNewResponseData.DealWithAfter() {
					
					@Override
					public void suceessToDealWith(List<MySubscribe> list) {
						SharedPreferences.Editor editor = preferences.edit();
						// Saving endDate makes the next window start where this one ended. Empty
						// results never reach this callback, so after an empty result the next
						// tick reuses the old start.
						editor.putLong("myreservation_service_begintime", endDate);
						editor.apply();
						if (list != null && list.size() > 0) {
							// Only the last record in the list produces a notification.
							MySubscribe mys = list.get(list.size() - 1);
							StringBuffer buffer = new StringBuffer();
							 buffer.append(mys.getApplyType()).append("　　");
							// Case queries add the nature. The two visit types add
							// "reserName预约了procuratorName" and append 检察官 only when the name lacks
							// it, so a procurator name X gives "X检察官". Any other type adds the
							// case name.
							if ("案件查询".equals(mys.getApplyType())) {
								buffer.append(mys.getNature());
							} else {
								if ("民行预约接访".equals(mys.getApplyType()) || "控申预约接访".equals(mys.getApplyType())) {
									// With a null procurator name, the text is only the type
									// followed by two spaces.
									if (mys.getProcuratorName() != null) {
							 			if (mys.getProcuratorName().contains("检察官")) {
											buffer.append(mys.getReserName()).append("预约了").append(mys.getProcuratorName());
										}else{
											buffer.append(mys.getReserName()).append("预约了").append(mys.getProcuratorName()).append("检察官");
										}
									}
								}else{
									buffer.append(mys.getCaseName());
								}
							}
							setNotiType(R.mipmap.logo,"我的预约有新回复", buffer.toString(), My_Reservation_Detail_Activity.class, mys);
						}
					}
					
					@Override
					public void failToDealWith() {
					}
				}); 
		preferences = getSharedPreferences("myreservation_service",
				Context.MODE_PRIVATE);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		MyLogUtil.i(Get_ReservationData_Serveice.class, "---------->oncreate()");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		MyLogUtil.i(Get_ReservationData_Serveice.class,
				"---------->onStartCommand()");

		timingGetData();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		MyLogUtil.i(Get_ReservationData_Serveice.class,
				"---------->onDestroy()");
		// 通知KeepServiceLive_Receiver重启服务
		if (timer != null) {
			// The timer is static, so it is also nulled here. A later instance's timingGetData
			// would otherwise see the old timer and schedule nothing.
			timer.cancel();
			timer = null;
		}
		// This action string must match the one KeepServiceLive_Receiver checks.
		Intent receiverIntent = new Intent("com.selnorex.service.destroy");
		sendBroadcast(receiverIntent);
		super.onDestroy();

	}

	private static Timer timer = null;

	public void timingGetData() {
		// The timer is static and holds one repeating task; later calls leave the running one as is.
		if (timer != null) {
			return;
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void run() {
				beginDate = preferences.getLong("myreservation_service_begintime", 0L);
				endDate = System.currentTimeMillis();
				// A value of 0 means nothing is saved yet, so the window covers the last 30
				// minutes: at a now of 10,000,000 ms the begin time becomes 8,200,000.
				if (beginDate == 0L) {
					beginDate = endDate -30 * 60 * 1000L;
				}
				// If the clock is behind the saved time, the bounds swap, so a saved 5000 with a
				// now of 3000 gives 3000..5000. Equal bounds skip this tick.
				if (endDate < beginDate) {
					long middle = 0;
					middle = beginDate;
					beginDate = endDate;
					endDate = middle;
				} else if (endDate == beginDate) {
					return;
				}
				MyLogUtil.i(Get_ReservationData_Serveice.class, "当前的时间戳是:"
						+ endDate + ",上一次查询的时间戳" + beginDate);
				// The fetcher is rebuilt if it is missing, using the same notification logic as in
				// onCreate.
				if (getNewResponseData == null) {
					getNewResponseData = new GetNewResponseData(
							Get_ReservationData_Serveice.this,
							new GetNewResponseData.DealWithAfter() {
								
								@Override
								public void suceessToDealWith(List<MySubscribe> list) {
									SharedPreferences.Editor editor = preferences.edit();
									editor.putLong("myreservation_service_begintime", endDate);
									editor.apply();
									if (list != null && list.size() > 0) {
										MySubscribe mys = list.get(list.size() - 1);
										StringBuffer buffer = new StringBuffer();
										 buffer.append(mys.getApplyType()).append("　　");
										if ("案件查询".equals(mys.getApplyType())) {
											buffer.append(mys.getNature());
										} else {
											if ("民行预约接访".equals(mys.getApplyType()) || "控申预约接访".equals(mys.getApplyType())) {
												if (mys.getProcuratorName() != null) {
										 			if (mys.getProcuratorName().contains("检察官")) {
														buffer.append(mys.getReserName()).append("预约了").append(mys.getProcuratorName());
													}else{
														buffer.append(mys.getReserName()).append("预约了").append(mys.getProcuratorName()).append("检察官");
													}
												}
											}else{
												buffer.append(mys.getCaseName());
											}
										}
										setNotiType(R.mipmap.logo,"我的预约有新回复", buffer.toString(), My_Reservation_Detail_Activity.class, mys);
									}
								}
								
								@Override
								public void failToDealWith() {
								}
							});
				}
				getNewResponseData.startGetData(beginDate, endDate);
			}
		}, 0, 1000 * 60 * 30l);
	}

	private void setNotiType(int iconId, String contentTitle,
			String contentText, Class activity,MySubscribe mySubscribe) {
		Intent notifyIntent = new Intent(Get_ReservationData_Serveice.this,
				activity);
		Bundle bundle = new Bundle();
		// The detail activity receives the record under "MySubscribe" and its apply type under
		// "appointmentType".
		bundle.putSerializable("MySubscribe", mySubscribe);
		notifyIntent.putExtras(bundle);
		notifyIntent.putExtra("appointmentType", mySubscribe.getApplyType());
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
		// with the latest record.
		PendingIntent appIntent = PendingIntent.getActivity(this, 0,
				notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification myNoti = new Notification();
		myNoti.flags = Notification.FLAG_AUTO_CANCEL; // 点击通知后通知消失
		myNoti.icon = iconId;
		myNoti.tickerText = contentTitle;
		myNoti.defaults = Notification.DEFAULT_SOUND;
		myNoti.setLatestEventInfo(this, contentTitle, contentText, appIntent);
		// 发送通知 notifyID是一个应用程序内唯一的ID，调用时需要用(int)类型
		notificationManager.notify(0, myNoti);
	}

}
