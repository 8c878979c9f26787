/*
 * Collects a name, a password with confirmation, a mobile number, an email and an ID card number,
 * validates them in a fixed order, and posts them as a GzsjUser_2 bean to create.do through
 * LogicJSONData, with this activity as the ILogicJSONData callback. On success, oncallBackData
 * sets Common.USER_ID, replaces any stored user row with the returned user and saves its roles
 * tagged with the user id. It then opens HomeActivity the same way a login does. On failure,
 * oncallBackFial hides the progress dialog and shows a toast. The activity is tracked in
 * PublicWay.app_activityList from onCreate until back is pressed, and its network check uses
 * NetWorkUtil directly.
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
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.base.BaseActivity;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.db.dao.user.RoleDao;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.entity.user.Role;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.CheckEmailUtil;
import com.selnorex.gzprocuratorate.utils.CheckIDCardNumUtil;
import com.selnorex.gzprocuratorate.utils.CheckPhoneNumUtil;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 注册类
 */

public class RegisterActivity extends BaseActivity implements ILogicJSONData{

	@ViewInject(R.id.activity_register_title)
	private SimpleTitleView mTitle;
	
	@ViewInject(R.id.activity_register_account)
	private EditText mETName;
	
	@ViewInject(R.id.activity_register_password)
	private EditText mETPswd;
	
	@ViewInject(R.id.activity_register_comfirm_password)
	private EditText mETComfirmPswd;
	
	@ViewInject(R.id.activity_register_phone)
	private EditText mETMobile;
	
	@ViewInject(R.id.activity_login_account)
	private EditText mETEmail;
	
	@ViewInject(R.id.activity_register_register)
	private Button mBtnRegister;
	
	@ViewInject(R.id.activity_login_idcardnum)
	private EditText mETIdCardNum;
	
	@ViewInject(R.id.activity_login_progress)
	private ProgressBar mPBProgress;
	
	/**
	 * These fields hold trimmed input copied by toObtainFromWidget; they start as null and are
	 * never null after the first read.
	 */
	private String mName = null;
	private String mPswd = null;
	private String mComfirmPswd = null;
	private String mMobile = null;
	private String mEmail = null;
	private String mIdCardNum = null;
	
	private Context mContext;
	private MyDialog myDialog;
	private View parentView;
	/**
	 * Holds the bean built for the request. After success it is replaced by the first user row
	 * read back, which the role logs then use.
	 */
	private GzsjUser_2 gzsjUser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentView = LayoutInflater.from(this).inflate(R.layout.activity_register, null);
		setContentView(parentView);
		ViewUtils.inject(this);
		// mContext is set before init and serves as the context for toasts and for LogicJSONData.
		mContext = this;
		PublicWay.app_activityList.add(this);
		init();
	}

	private void init() {
		initTitle();
		initClick();
		initLoginUrl();
		initBottomButton(parentView, 3);
	}
	
	private void initTitle() {
		mTitle.setTitle(R.string.register_Title);
	}
	
	private void initClick() {
		// Passing this compiles because BaseActivity supplies View.OnClickListener; the onClick
		// below overrides its handler.
		mBtnRegister.setOnClickListener(this);
	}
	
	private void initLoginUrl() {
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's handling runs first, then the register button id is matched.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_register_register:
			mRegister();
			break;
		}
	}

	private void mRegister(){
		// Fields are read here and again inside isNotEmptyAndVariable, so both reads see the same
		// text.
		toObtainFromWidget();
		if(isNotEmptyAndVariable()){
			// The password goes in through setEditPassword, as in LoginActivity; the confirmation
			// is not sent.
			gzsjUser = new GzsjUser_2();
			gzsjUser.setName(mName);
			gzsjUser.setEditPassword(mPswd);
			gzsjUser.setPhone(mMobile);
			gzsjUser.setEmail(mEmail);
			gzsjUser.setIdCard(mIdCardNum);
			if(myDialog == null){
				myDialog = new MyDialog(this);
			}
			myDialog.showProgressDialog(null, "请稍候，系统正在帮你注册...");
			LogicJSONData logicJSONData = new LogicJSONData((ILogicJSONData)this, mContext);
			// This is the same bean-to-endpoint call as login, with create.do in place of
			// login.do; either callback clears the progress dialog.
			logicJSONData.getURLAsBeanData(gzsjUser, "create.do", GzsjUser_2.class, 0, 0);
		}
	}
	
	private void toObtainFromWidget(){
		mName = mETName.getText().toString().trim();
		mPswd = mETPswd.getText().toString().trim();
		mComfirmPswd = mETComfirmPswd.getText().toString().trim();
		mMobile =  mETMobile.getText().toString().trim();
		mEmail = mETEmail.getText().toString().trim();
		mIdCardNum = mETIdCardNum.getText().toString().trim();
	}
	
	//判断 输入内容的合法性
	private boolean isNotEmptyAndVariable(){
		// Only the first failing check is toasted and valid stays false; e.g. name "Li" with
		// password and confirmation "12345" stops at the length rule because 5 < 6.
		boolean valid = false;
		if(!IsAvailableNetWork()){
			Toast.makeText(mContext, "请打开网络连接", Toast.LENGTH_LONG).show();
		}else{
			toObtainFromWidget();
			if (TextUtils.isEmpty(mName)) {
				Toast.makeText(mContext, "姓名不能为空", Toast.LENGTH_LONG).show();
			}else if(mPswd == null){
				Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_LONG).show();
			}else if(mPswd.length() < 6){
				Toast.makeText(mContext, "密码长度不能少于6位", Toast.LENGTH_LONG).show();
			}else if(mComfirmPswd == null){
				Toast.makeText(mContext, "确认密码不能为空", Toast.LENGTH_LONG).show();
			}else if(!mPswd.equals(mComfirmPswd)){
				Toast.makeText(mContext, "密码与确认密码不一致", Toast.LENGTH_LONG).show();
			}else if (TextUtils.isEmpty(mMobile)) {
				ShowToast.ShowToastConent("手机号不能为空！", this);
			}else {
				CheckPhoneNumUtil mCheckPhoneNumUtil = new CheckPhoneNumUtil();
				if (!mCheckPhoneNumUtil.isMoblieNum(mMobile)) {
					Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
				}else {
					// Email has no separate empty check, so an empty value is judged by
					// CheckEmailUtil alone.
					CheckEmailUtil mCheckEmail = new CheckEmailUtil();
					if (!mCheckEmail.isValidEmail(mEmail)) {
						Toast.makeText(mContext, "请输入有效的邮箱地址", Toast.LENGTH_LONG).show();
					}else {
						if ((TextUtils.isEmpty(mIdCardNum))) {
							ShowToast.ShowToastConent("身份证号不能为空！", this);
						}else {
							CheckIDCardNumUtil mCheckIDCard = new CheckIDCardNumUtil();
							 if (!mCheckIDCard.isIDCardNum(mIdCardNum)) {
								 ShowToast.ShowToastConent("请输入正确的身份证号！", this);
								}else {
									valid = true;
								}
							}
					}
				}
			}
		}
		return valid;
	}

	@Override
	public void oncallBackData(boolean statusfalg, Object object) {
		if(myDialog != null){
			myDialog.hideProgressDialog();
		}
		MyLogUtil.i(RegisterActivity.class, ((GzsjUser_2)object).toString());
		GzsjUser_2 gzsjUser_2 = (GzsjUser_2) object;
		
		// USER_ID is taken from the server reply before the database is touched.
		Common.USER_ID = gzsjUser_2.getId();
		
		GzsjUserDao gzsjUserDao = new GzsjUserDao();
		
		final List<GzsjUser_2> users = gzsjUserDao.queryUser();
		// deleteUser runs only when queryUser finds rows, and it always runs before addUser, so it
		// never removes the user inserted below.
		if(users != null && users.size() > 0){
			//删除用户表
			gzsjUserDao.deleteUser();
		}
		//添加到数据库
		gzsjUserDao.addUser(gzsjUser_2);
		
		// Roles are not cleared the way the user table is; each is stamped with the new user id
		// before addRoles.
		List<Role> roles = gzsjUser_2.getRoles();
		RoleDao roleDao = new RoleDao();
		if(roles != null && roles.size() > 0){
			for (int i = 0; i < roles.size(); i++) {
				roles.get(i).setGzsjUserId(gzsjUser_2.getId());
			}
			roleDao.addRoles(roles);
		}
		
		List<GzsjUser_2> gzsjUsers = gzsjUserDao.queryUser();
		if(gzsjUsers != null && gzsjUsers.size() > 0){
			// If the read-back is empty, gzsjUser keeps the bean from mRegister, so the role log
			// lines below still have a user to name.
			gzsjUser = gzsjUsers.get(0);
			MyLogUtil.i(ResetPasswordActivity.class, " 已经保存到数据库的数据："+ gzsjUser.toString());
		}
		
		List<Role> roleList = roleDao.queryRole();
		if(roleList != null && roleList.size() > 0){
			for (int i = 0; i < roleList.size(); i++) {
				MyLogUtil.i(ResetPasswordActivity.class, " 当前："+gzsjUser.getUsername() +"用户的角色-------》："+ roleList.get(i).toString());
			}
		}else{
			MyLogUtil.i(ResetPasswordActivity.class, " 当前："+gzsjUser.getUsername()+"用户的角色-------》：没有保存报数库");
		}
		
		//进入新的界面
		Intent intent = new Intent(mContext, HomeActivity.class);
		// This is the same extra LoginActivity sends, so HomeActivity gets identical input after
		// either path.
		intent.putExtra("login_success", "success");
		startActivity(intent);
		// This runs after startActivity, so HomeActivity is requested before PublicWay tears down
		// the tracked activities.
		PublicWay.destroyAppAct();
	}
	
	@Override
	public void oncallBackFial(Object object) {
		if(myDialog != null){
			myDialog.hideProgressDialog();
		}
		ShowToast.ShowToastConent("注册失败", mContext);
	}
	
	@Override
	public void oncalllogin(boolean falg) {}
	
	@Override
	public boolean IsAvailableNetWork() {
		// This checks connectivity with NetWorkUtil for this activity; isNotEmptyAndVariable shows
		// a toast when it returns false.
		return NetWorkUtil.IsAvailableNetWork(RegisterActivity.this);
	}
	
	/** 键盘事件处理事件*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Finishing and removing from the list keeps PublicWay.app_activityList from holding a
			// closed activity; super.onKeyDown still runs for every key.
			RegisterActivity.this.finish();
			PublicWay.app_activityList.remove(this);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
