/*
 * Wraps one Context to show a single tracked progress dialog and untracked confirmation alerts.
 * showProgressDialog and hideProgressDialog share the progressDialog field, so at most one
 * progress dialog made here is open at a time. Alerts are built and shown per call and report
 * button presses through the two one-method interfaces.
 */
package com.selnorex.gzprocuratorate.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 进度对话框和提示对话框。
 */
public class MyDialog {

	/** 提示框“确定”按钮的回调 */
	public interface DoneInAlertDialogPoritiveButton {
		void done();
	}

	/** 提示框“取消”按钮的回调 */
	public interface DoneInAlertDialogNegativeButton {
		void done();
	}

	private final Context context;
	private ProgressDialog progressDialog;

	public MyDialog(Context context) {
		this.context = context;
	}

	/** 显示进度对话框，已显示时先关闭旧的 */
	public void showProgressDialog(String title, String message) {
		// Closing first keeps the field pointing at the only open dialog; otherwise an earlier one
		// would stay on screen with nothing left to dismiss it.
		hideProgressDialog();
		progressDialog = createHaveSizeProgressDialog(context, title, message);
		progressDialog.show();
	}

	/** 关闭进度对话框，没有显示时什么也不做 */
	public void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so a repeated hide does nothing.
		progressDialog = null;
	}

	public void showAlertDialog(String title, String message, DoneInAlertDialogPoritiveButton positive) {
		showAlertDialog(title, message, positive, null);
	}

	/** 提示框：确定（关闭后调用positive），有negative时另有取消按钮 */
	public void showAlertDialog(String title, String message, final DoneInAlertDialogPoritiveButton positive,
			final DoneInAlertDialogNegativeButton negative) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// Back and outside taps cannot close the alert, so the user has to press one of its
		// buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The alert is dismissed before the callback runs, so the callback may safely open
				// another dialog.
				dialog.dismiss();
				if (positive != null) {
					positive.done();
				}
			}
		});
		// Without a negative callback the alert shows only the confirm button.
		if (negative != null) {
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					negative.done();
				}
			});
		}
		builder.show();
	}

	/** 创建（不显示）一个进度对话框，由调用者show/dismiss */
	public ProgressDialog createHaveSizeProgressDialog(Context context, String title, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		// A null or empty title leaves the dialog without a title bar text.
		if (!TextUtils.isEmpty(title)) {
			dialog.setTitle(title);
		}
		dialog.setMessage(message);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
