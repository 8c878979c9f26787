/*
 * Collects a phone number and password, checks them locally, and posts them as a GzsjUser_2 bean
 * to login.do through LogicJSONData, with this activity as the ILogicJSONData callback. A
 * successful reply lands in oncallBackData, which sets Common.USER_ID, stores the user and its
 * roles through the DAOs, opens HomeActivity and then calls PublicWay.destroyAppAct. A failure
 * lands in oncallBackFial, which hides the progress dialog and shows a toast. The activity adds
 * itself to PublicWay.app_activityList on creation and removes itself when back is pressed, and it
 * also opens the forgot-password and registration screens.
 */
package com.selnorex.gzprocuratorate.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.base.BaseActivity;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.db.dao.user.RoleDao;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.entity.user.Role;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.CheckPhoneNumUtil;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ILogicJSONData{
	
	@ViewInject(R.id.activity_login_title)
	private SimpleTitleView mTitle;
	@ViewInject(R.id.activity_login_account)
	private EditText mETAccount;
	@ViewInject(R.id.activity_login_password)
	private EditText mETPassword;
	@ViewInject(R.id.activity_login_sign_in)
	private Button mBTLogin;
	
	/**
	 * 忘记密码
	 */
	@ViewInject(R.id.activity_login_forget_password)
	private TextView mTVForgetPassword;
	
	@ViewInject(R.id.activity_login_register)
	private TextView mTVRegister;
	
	private String mAccount;
	private String mPassword;
	
	private String LOGIN_URL;
	private MyDialog myDialog;
	private View parentView;
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated root is kept in parentView because initBottomButton needs it after
		// setContentView.
		parentView = LayoutInflater.from(this).inflate(R.layout.activity_login, null);
		setContentView(parentView);
		// Fills every @ViewInject field; it must run before init, which dereferences mTitle and
		// the click targets.
		ViewUtils.inject(this);
		PublicWay.app_activityList.add(this);
		mContext = this;
		init();
	}

	private void init() {
		initTitle();
		initClick();
		initLoginUrl();
		// Index 3 is the same value onResume writes to ACTIVITY_INDEX.
		initBottomButton(parentView, 3);
	}
	
	private void initTitle() {
		mTitle.setTitle(R.string.login_Title);
	}
	
	private void initClick() {
		mBTLogin.setOnClickListener(this);
		mTVRegister.setOnClickListener(this);
		mTVForgetPassword.setOnClickListener(this);
	}
	
	private void initLoginUrl() {
		LOGIN_URL = Constant.URL_HOST + Constant.URL_APPLICATION + "login.do";
	}

	@Override
	public void onClick(View view) {
		// BaseActivity's onClick sees every click first, before the login-specific ids below are
		// matched.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.activity_login_sign_in:
			mSign_in();
			break;
		case R.id.activity_login_forget_password:
			//进入忘记密码界面
			Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.activity_login_register:
			Intent intent2 = new Intent(this,RegisterActivity.class);
			startActivity(intent2);
			break;
		}
	}
	
	//登录
	private void mSign_in(){
		// Stops before any input is read when the inherited network check reports no connection.
		if(!IsAvailableNetWork()){
			return;
		}
		if(isNotEmptyAndVariable()){
			// Only the phone and password are sent; the account field is used as the phone number.
			GzsjUser_2 gzsjUser = new GzsjUser_2();
			gzsjUser.setPhone(mAccount);
			gzsjUser.setEditPassword(mPassword);
			// The dialog is created once and reused on repeated taps.
			if(myDialog == null){
				myDialog = new MyDialog(this);
			}
			myDialog.showProgressDialog(null, "正在登录，稍后...");
			LogicJSONData logicJSONData = new LogicJSONData((ILogicJSONData)this, mContext);
			// The dialog shown above stays up until oncallBackData or oncallBackFial hides it.
			logicJSONData.getURLAsBeanData(gzsjUser, "login.do", GzsjUser_2.class, 0, 0);
		}
	}

	//判断输入数据的合法性
	private boolean isNotEmptyAndVariable(){
		// Checks run in the order account empty, account format, password empty, and only the
		// first failure is toasted; e.g. an empty account with an empty password reports only
		// account_null.
		boolean valid = false;
		// Re-reads both fields on each call, trimmed, so text made only of spaces counts as empty.
		toObtainFromWidget();
		if (TextUtils.isEmpty(mAccount)) {
			Toast.makeText(App.getContext(), getResources().getString(R.string.account_null), Toast.LENGTH_SHORT).show();
		}else {
			CheckPhoneNumUtil mCheckPhoneNumUtil = new CheckPhoneNumUtil();
			if (!mCheckPhoneNumUtil.isMoblieNum(mAccount)) {
				Toast.makeText(App.getContext(), getResources().getString(R.string.account_inconformity_standard), Toast.LENGTH_SHORT).show();
			}else {
				if (TextUtils.isEmpty(mPassword)) {
					Toast.makeText(App.getContext(), getResources().getString(R.string.password_null), Toast.LENGTH_SHORT).show();
				}else {
					valid = true;
				}
			}
		}
		return valid;
	}
	
	private void toObtainFromWidget(){
		mAccount = mETAccount.getText().toString().trim();
		mPassword = mETPassword.getText().toString().trim();
	}

	@Override
	public void oncallBackData(boolean statusfalg, Object object) {
		if(myDialog != null){
			myDialog.hideProgressDialog();
		}
		MyLogUtil.i(LoginActivity.class, "成功登陆后返回的数据为：" + ((GzsjUser_2)object).toString());
		GzsjUser_2 gzsjUser = (GzsjUser_2) object;
		// USER_ID comes from the server reply, not from the database row read back below.
		Common.USER_ID = gzsjUser.getId();
		List<Role> roles = gzsjUser.getRoles();
		GzsjUserDao gzsjUserDao = new GzsjUserDao();
		gzsjUserDao.addUser(gzsjUser);
		
		RoleDao roleDao = new RoleDao();
		if(roles != null && roles.size() > 0){
			// Each role is stamped with the user's id before saving so it can be linked back to
			// this user.
			for (int i = 0; i < roles.size(); i++) {
				roles.get(i).setGzsjUserId(gzsjUser.getId());
			}
			roleDao.addRoles(roles);
		}
		// The read-back only feeds the log messages; the navigation below does not depend on it.
		List<GzsjUser_2> gzsjUsers = gzsjUserDao.queryUser();
		List<Role> roleList = roleDao.queryRole();
		if (gzsjUsers != null && gzsjUsers.size() > 0) {
			gzsjUser = gzsjUsers.get(0);
			MyLogUtil.i(LoginActivity.class, " 来自数据库的数据" + gzsjUser.toString() + ",role:" + roleList.toString());
		}else {
			MyLogUtil.i(LoginActivity.class, "当前用户信息没有保存到数据库中，所以数据库当前没有数据");
		} 
		if (roleList != null && roleList.size() > 0) {
			for (int i = 0; i < roleList.size(); i++) {
				MyLogUtil.i(LoginActivity.class, " 当前" + gzsjUser.getUsername() + "的角色---》" + roleList.get(i).toString());
			}
		}
		//进入新的界面
		Intent intent = new Intent(mContext, HomeActivity.class);
		// HomeActivity receives the "login_success" extra with value "success".
		intent.putExtra("login_success", "success");
		startActivity(intent);
		// Runs after startActivity, so HomeActivity is requested before PublicWay tears down the
		// tracked activities.
		PublicWay.destroyAppAct();
	}
	
	@Override
	public void oncallBackFial(Object object) {
		if(myDialog != null){
			myDialog.hideProgressDialog();
		}
		ShowToast.ShowToastConent("登录失败", mContext);
	}
	

	@Override
	public void oncalllogin(boolean falg) {}
	
	@Override
	protected void onResume() {
		super.onResume();
		// ACTIVITY_INDEX is 3 while this screen is resumed and -1 once it pauses.
		ACTIVITY_INDEX = 3;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ACTIVITY_INDEX = -1;
	}
	
	/** 键盘事件处理事件*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Finishing and removing from the list keeps PublicWay.app_activityList from holding a
			// closed activity; super.onKeyDown still runs for every key.
			LoginActivity.this.finish();
			PublicWay.app_activityList.remove(this);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
