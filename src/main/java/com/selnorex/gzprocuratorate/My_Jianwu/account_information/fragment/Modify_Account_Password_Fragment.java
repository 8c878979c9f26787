/*
 * Form for changing the account password: phone, old password, new password and a confirmation.
 * The confirm button runs commitPasswordToServer, which checks the network, reads the trimmed
 * fields, and validates them in a fixed order. It then disables the button and sends a GzsjUser_2
 * with the stored user id, phone, old and new password. oncallBackData and oncallBackFial both
 * hide the progress dialog and re-enable the button. Only a reply with status 1 closes the screen.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.account_information.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.utils.CheckPhoneNumUtil;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class Modify_Account_Password_Fragment extends Fragment implements View.OnClickListener, ILogicJSONData{

	
	
	private static final String TAG = Modify_Account_Password_Fragment.class
			.getSimpleName();
	
	@ViewInject(R.id.fragment_modify_account_password_title)
	private SimpleTitleView mTitle;
	
	/**
	 * 手机，原密码，新密码，确认的密码。
	 * */
	@ViewInject(R.id.fragment_modify_account_password_phone)
	private EditText mETPhone;

	@ViewInject(R.id.fragment_modify_account_password_old_password)
	private EditText mETOldPassword;
	
	@ViewInject(R.id.fragment_modify_account_password_new_password)
	private EditText mETNewPassword;

	@ViewInject(R.id.fragment_modify_account_password_new_again_password)
	private EditText mETNewAgainPassword;
	
	@ViewInject(R.id.fragment_modify_account_password_sure)
	private Button mBTSure;
	
	/**
	 * 输入框中的内容
	 * */
	private String mPhone, mOldPassword, mNewPassword, mNewAgainPassword;
	
	/**
	 * 网络访问的dialog
	 * */
    private MyDialog myDialog;
    
	/**
	 * fragment中传递参数
	 * */
	public static Modify_Account_Password_Fragment newInstance(){
		
		// No arguments are needed; the empty Bundle only keeps getArguments() non-null.
		Bundle args = new Bundle();
		Modify_Account_Password_Fragment mapFra = new Modify_Account_Password_Fragment();
		mapFra.setArguments(args);
		
		return mapFra;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_modify_account_password, container,
				false);
		// Injection must run before init, which uses mTitle and mBTSure.
		ViewUtils.inject(this, view);
		init();
		return view;
	}
	
	private void init() {
		initTitle();
		initOnclick();
	}
	
	private void initTitle() {
		//首先是标题TitleView的加载
		mTitle.setTitle("修改密码");
		// The back arrow finishes the host activity without submitting.
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftClick(View button) {
				getActivity().finish();
			}
		}, null);
		
	}
	
	// 初始化点击事件
	private void initOnclick() {
		mBTSure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_modify_account_password_sure:
			//如果点击确定，首先进行提交，然后进行更新值，最后返回
			commitPasswordToServer();
			break;
		default:
			break;
		}

	}
	   /**
	   * 将输入框的内容传递到成员变量中
	   * */
     private void toObtainFromWidget() {
    	 // All four values are trimmed, so spaces around a password are dropped before the length
    	 // check and before upload.
    	 mPhone = mETPhone.getText().toString().trim();
    	 mOldPassword = mETOldPassword.getText().toString().trim();
    	 mNewPassword = mETNewPassword.getText().toString().trim();
    	 mNewAgainPassword = mETNewAgainPassword.getText().toString().trim();
     }
	
	/**
	 * 第三步：判断每个字段是否为空
	 * */
	private boolean isNotEmptyOFVariable(){
		// Checks stop at the first failure and show one toast each, in this order: phone empty,
		// phone format, old password empty, new password empty, new password shorter than 6,
		// confirmation empty, confirmation different. For example "abc12" has length 5 and fails
		// at the length step.
		boolean data =false;
		if(TextUtils.isEmpty(mPhone)){
			Toast.makeText(App.getContext(), "手机号不能为空！", 0).show();
		}else{
			CheckPhoneNumUtil checkPhoneNumUtil = new CheckPhoneNumUtil();
			boolean moblieNum = checkPhoneNumUtil.isMoblieNum(mPhone);
			if( !moblieNum){
				
				Toast.makeText(App.getContext(), "请输入正确的手机号！", 0).show();

			}else{
				if(TextUtils.isEmpty(mOldPassword)){
					Toast.makeText(App.getContext(), "原密码不能为空！", 0).show();
				}else{
					if(TextUtils.isEmpty(mNewPassword)){
						Toast.makeText(App.getContext(), "新密码不能为空！", 0).show();
					}else if(mNewPassword.length() < 6){
						Toast.makeText(App.getContext(), "新密码长度不能少于6位！", 0).show();
					}else{
						if(TextUtils.isEmpty(mNewAgainPassword)){
							Toast.makeText(App.getContext(), "再输入一次的密码不能为空！", 0).show();
						}else{
							if( mNewPassword.equals(mNewAgainPassword)){
								data = true;
								MyLogUtil.i(TAG, "第二步已经执行完，必须填写的数据不为空，且格式正确！");
							}else{
								Toast.makeText(App.getContext(), "两次输入的新密码必须相同！", 0).show();
							}
						}
					}
				}
			}
		}
		
		return data;
	}
	
	
	/**
	 * 更改密码。
	 * */
	private void commitPasswordToServer() {
		
		// 1.网络是否可达
		if (NetWorkUtil.IsAvailableNetWork(App.getContext())) {
			// 第二：获取控件中的值
			toObtainFromWidget();

			// 第三：验证数据，通过后开始提交
			if (isNotEmptyOFVariable()) {
				// 提交结束前禁止再次点击
				mBTSure.setClickable(false);

				// The button was just disabled so a second tap cannot send a duplicate request;
				// both server callbacks re-enable it.
				GzsjUser_2 gzsjUser_2 = new GzsjUser_2();
				
				GzsjUserDao gzsjUserDao = new GzsjUserDao();
		    	List<GzsjUser_2> list = gzsjUserDao.queryUser();
				
		    	// Takes the id of the first locally stored user; an empty table makes get(0)
		    	// throw.
		    	gzsjUser_2.setId(list.get(0).getId());
		    	// The old password goes in password_again and the new one in editPassword; the
		    	// confirmation is only checked locally and is not sent.
		    	gzsjUser_2.setPassword_again(mOldPassword);
		    	gzsjUser_2.setEditPassword(mNewPassword);
		    	gzsjUser_2.setPhone(mPhone);
		    	
		    	if (myDialog == null) {
		    		myDialog = new MyDialog(getActivity());
				}
				myDialog.showProgressDialog(null, "正在更新信息，请稍后...");

				LogicJSONData logicJSONData = new LogicJSONData(this, getActivity());

				// The result arrives in oncallBackData or oncallBackFial on this fragment.
				logicJSONData.sendBean(Constant.MODIFY_ACCOUNT_PASSWROD_URL, gzsjUser_2,Constant.COMPLETE_URL,0);
    		
		        } 

		}

	}


	@Override
	public void oncallBackData(boolean statusfalg, Object object) {
		
		
		if (myDialog!=null) {
			myDialog.hideProgressDialog();
		}
		mBTSure.setClickable(true);
		//如果成功就跳出页面。
		ResponstResult rs = (ResponstResult) object;
		// Status 1 is the only success value: its message is shown and the activity closes. Any
		// other status shows the server message and leaves the form open for correction.
		if(rs.getStatus() == 1){

			ShowToast.ShowToastConent(rs.getMessage(), getActivity());
			getActivity().finish();
		}else{
			ShowToast.ShowToastConent(rs.getMessage(), getActivity());
		}
		
	}
	@Override
	public void oncalllogin(boolean falg) {
		
	}


	@Override
	public void oncallBackFial(Object object) {
		
		if (myDialog!=null) {
			myDialog.hideProgressDialog();
		}
		mBTSure.setClickable(true);
		// A failed request keeps the form open with the entered values, so the user can retry
		// after the button is re-enabled above.
		ShowToast.ShowToastConent("修改失败！", getActivity());
		
	}

}
