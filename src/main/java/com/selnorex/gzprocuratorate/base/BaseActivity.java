/*
 * Common base for the app's activities. It keeps each activity in the shared list for its lifetime
 * and wires the four bottom tab buttons, routing their clicks to the four main screens. It also
 * offers helpers for hiding the soft keyboard, checking the network and pre-filling account fields
 * from the locally stored user. Subclasses must call initBottomButton with their root view and
 * their own tab index before any tab click is handled, since the click and highlight code use the
 * tab fields it sets. The fourth tab checks Common.USER_ID and opens the login screen instead when
 * it is -1. A nested TextWatcher gives live toast feedback on an 18-character ID card number.
 */
package com.selnorex.gzprocuratorate.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.InformationPropagatingActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;
import com.selnorex.gzprocuratorate.main.MyJianWuActivity;
import com.selnorex.gzprocuratorate.utils.CheckIDCardNumUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;

import java.util.Collections;

/**
 * 类描述：Activity的公共父类，处理公共的代码
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	private LinearLayout mTabBtnHome;
	private LinearLayout mTabBtnService;
	private LinearLayout mTabBtnProgatating;
	private LinearLayout mTabBtnMyJianwu;
	private String mAccountName;
	private String mAccountPhoneNum;
	private String mLawyerNum;
	private String mLawyeerPosition;
	
	/**
	 * Subclasses set this to their own tab index; only the value 3 is checked, where it stops the
	 * fourth tab from reopening the screen already shown.
	 */
	protected int ACTIVITY_INDEX = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every activity adds itself to the shared list when created and removes every entry of itself
		// when destroyed (some subclasses add themselves a second time).
		PublicWay.app_activityList.add(this);

	}

	@Override
	protected void onDestroy() {
		PublicWay.app_activityList.removeAll(Collections.singleton(this));
		super.onDestroy();
	}
	
	/**
	 * 方法描述：初始化底部的四个按钮
	 */
	public void initBottomButton(View view,int index) {
		// The four tab containers are looked up in the passed view, so that view must contain all
		// four ids before the listeners are set on them.
		mTabBtnHome = (LinearLayout) view.findViewById(R.id.tab_btn_home);
		mTabBtnService = (LinearLayout) view.findViewById(R.id.tab_btn_service);
		mTabBtnProgatating = (LinearLayout) view.findViewById(R.id.tab_btn_propagating);
		mTabBtnMyJianwu = (LinearLayout) view.findViewById(R.id.tab_btn_male_user);
		mTabBtnHome.setOnClickListener(this);
		mTabBtnService.setOnClickListener(this);
		mTabBtnProgatating.setOnClickListener(this);
		mTabBtnMyJianwu.setOnClickListener(this);
		// 设置底部按钮的选中状态
		setBtnSelect(index);;
	}
	/**
	 * 方法描述：隐藏软键盘
	 * @param edit 焦点所在的输入框
	 */
	public void hideSoftKeyboard(EditText edit) {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 方法描述：隐藏软键盘
	 */
	public void hideSoftKeyboard() {
		// The hide request needs a window token, taken here from the view that currently has
		// focus.
		if(isActiveSoftKeyboard()){
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * 方法描述：输入法是否处于激活状态
	 * @return 如果输入法是激活状态是返回true.
	 */
	public boolean isActiveSoftKeyboard(){
		return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive();
	}

	/**
	 * 方法描述：看是否可以网络访问
	 */
	public boolean IsAvailableNetWork() {
		return NetWorkUtil.IsAvailableNetWork(this);
	}
	


	@Override
	public void onClick(View v) {
		//点击的时候关闭输入法
		hideSoftKeyboard();
		
		// Any view registered with this listener lands here; ids other than the four tabs are
		// ignored, but the keyboard is still hidden first.
		switch (v.getId()) {
		case R.id.tab_btn_home:
			jumpToMain(0);
			break;
		case R.id.tab_btn_service:
			jumpToMain(1);
			break;
		case R.id.tab_btn_propagating:
			jumpToMain(2);
			break;
		case R.id.tab_btn_male_user:
			jumpToMain(3);
			break;

		default:
			break;
		}
	}

	/**
	 * 方法描述：跳转到底部按钮对应的页面
	 * @param showFraIndex
	 */
	private void jumpToMain(int showFraIndex) {
		// Tabs 0 to 2 always start their screen with showFraIndex equal to the tab index, even
		// when that screen is already shown; for example, a click on the service tab starts
		// InformationServiceActivity with showFraIndex 1.
		switch (showFraIndex) {
		 case 0:
			 Intent intent1 = new Intent(this, HomeActivity.class);
			 intent1.putExtra("showFraIndex", 0);
			 startActivity(intent1);
			 break;
		 case 1:
				 Intent intent2 = new Intent(this, InformationServiceActivity.class);
				 intent2.putExtra("showFraIndex", 1);
				 startActivity(intent2);
			 break;
		 case 2:
				 Intent intent3 = new Intent(this, InformationPropagatingActivity.class);
				 intent3.putExtra("showFraIndex", 2);
				 startActivity(intent3);
			 break;
		 case 3:
			 // When this activity already is the fourth-tab screen, the click does nothing.
			 if(ACTIVITY_INDEX != 3){
				 //通过判断userId 判断用户是否登录
					if(Common.USER_ID == -1){
						Intent intent4 = new Intent(this, LoginActivity.class);
						startActivity(intent4);
					}else{
						Intent intent4 = new Intent(this, MyJianWuActivity.class);
						intent4.putExtra("showFraIndex", 3);
						startActivity(intent4);
					}
				 
			 }
			 break;
		default:
			break;
		}
		
	}

	/**
	 * 方法描述：将选中的按钮设置成高亮显示
	 * @param position
	 */
	private void setBtnSelect(int position) {
		// Every tab is first reset to its normal icon and grey text, so exactly one tab is
		// highlighted for index 0 to 3 and none for any other value.
		this.resetBtn();
		switch (position) {
		case 0:
			ImageButton imageBtn1 = (ImageButton) mTabBtnHome
					.findViewById(R.id.tab_btn_home_img);
			imageBtn1.setImageResource(R.mipmap.home_icon_press);
			TextView text1 = (TextView) mTabBtnHome
					.findViewById(R.id.tab_btn_home_text);
			text1.setTextColor(Color.parseColor("#4bc2d1"));
			break;
		case 1:
			ImageButton imageBtn2 = (ImageButton) mTabBtnService
					.findViewById(R.id.tab_btn_service_img);
			imageBtn2.setImageResource(R.mipmap.fuwu_icon_press);
			TextView text2 = (TextView) mTabBtnService
					.findViewById(R.id.tab_btn_service_text);
			text2.setTextColor(Color.parseColor("#4bc2d1"));
			break;
		case 2:
			ImageButton imageBtn3 = (ImageButton) mTabBtnProgatating
					.findViewById(R.id.tab_btn_propagating_img);
			imageBtn3.setImageResource(R.mipmap.xuanchuan_icon_press);
			TextView text3 = (TextView) mTabBtnProgatating
					.findViewById(R.id.tab_btn_propagating_text);
			text3.setTextColor(Color.parseColor("#4bc2d1"));
			break;
		case 3:
			ImageButton imageBtn4 = (ImageButton) mTabBtnMyJianwu
					.findViewById(R.id.tab_btn_male_user_img);
			imageBtn4.setImageResource(R.mipmap.male_user_icon_press);
			TextView text4 = (TextView) mTabBtnMyJianwu
					.findViewById(R.id.tab_btn_male_user_text);
			text4.setTextColor(Color.parseColor("#4bc2d1"));
			break;
		default:
			break;
		}
	}

	/**
	 * 方法描述：将按钮和文字复位回去
	 */
	private void resetBtn() {
		((ImageButton) mTabBtnHome.findViewById(R.id.tab_btn_home_img)).setImageResource(R.mipmap.home_icon);;
		((ImageButton) mTabBtnService.findViewById(R.id.tab_btn_service_img)).setImageResource(R.mipmap.fuwu_icon);
		((ImageButton) mTabBtnProgatating.findViewById(R.id.tab_btn_propagating_img)).setImageResource(R.mipmap.xuanchuan_icon);
		((ImageButton) mTabBtnMyJianwu.findViewById(R.id.tab_btn_male_user_img)).setImageResource(R.mipmap.male_user_icon);
		((TextView) mTabBtnHome.findViewById(R.id.tab_btn_home_text)).setTextColor(Color.parseColor("#939393"));
		((TextView) mTabBtnService.findViewById(R.id.tab_btn_service_text)).setTextColor(Color.parseColor("#939393"));
		((TextView) mTabBtnProgatating.findViewById(R.id.tab_btn_propagating_text)).setTextColor(Color.parseColor("#939393"));
		((TextView) mTabBtnMyJianwu.findViewById(R.id.tab_btn_male_user_text)).setTextColor(Color.parseColor("#939393"));
	}

	/**
	 * 方法描述：写入帐号信息
	 */
	protected void writeAccountInformation(EditText lawyerNameET, EditText lawyerNumberET,EditText lawyerPhoneET, EditText lawyerPositionET) {
		// 使用数据填写 姓名，律师编号等等
		GzsjUserDao gzsjUserDening = new GzsjUserDao();
		
		// The row is looked up by the current Common.USER_ID, so a signed-in user with a stored
		// row is required. Each value is then copied only when it is non-empty and its EditText is
		// not null, and other fields keep their text.
		GzsjUser_2 gzsjUser_2 = gzsjUserDening.queryUser(Common.USER_ID);
		mAccountName = gzsjUser_2.getUsername();
		mAccountPhoneNum = gzsjUser_2.getPhone();
		mLawyerNum = gzsjUser_2.getLawyerId();
		mLawyeerPosition = gzsjUser_2.getLawyerType();
		// 保存文本上
		if (!TextUtils.isEmpty(mAccountName) && lawyerNameET != null) {
			lawyerNameET.setText(mAccountName);
		}
		if (!TextUtils.isEmpty(mAccountPhoneNum) && lawyerPhoneET != null) {
			lawyerPhoneET.setText(mAccountPhoneNum);
		}
		if (!TextUtils.isEmpty(mLawyerNum) && lawyerNumberET != null) {
			lawyerNumberET.setText(mLawyerNum);
		}
		if (!TextUtils.isEmpty(mLawyeerPosition) && lawyerPositionET != null) {
			lawyerPositionET.setText(mLawyeerPosition);
		}
	}

/**
 * 类描述： 检查身份证号的长度和正确性并提示
 */
public class EditChangedListener implements TextWatcher {
	/**
	 * EditChangedListener is an inner class, so each listener also holds a reference to the
	 * enclosing activity.
	 */
	private CharSequence temp;// 监听前的文本
	private int editStart;// 光标开始位置
	private int editEnd;// 光标结束位置
	private final int charMaxNum = 10;
	private Context context;// 传入本类的上下文
	CheckIDCardNumUtil checkIDCardNumUtil;//判断身份证号是否正确

	public EditChangedListener(Context context) {
		// The context is used only to show the toasts.
		this.context = context;
		this.checkIDCardNumUtil = new CheckIDCardNumUtil();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		temp = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 只恰好18的时候提示验证的方式：如果是满足了，就提示两者全部满足，没有满足则提示，
		if(s.length() == 18){
			// A change that leaves exactly 18 characters runs the validity check and shows its
			// result. Shorter text shows nothing, and every change while the text is longer than
			// 18 shows the overflow toast again.
			if(checkIDCardNumUtil.isIDCardNum(s.toString())){
				ShowToast.ShowToastConent("身份证号码已经18位，并且正确！", context);
			}else{
				ShowToast.ShowToastConent("身份证号码已经18位，但不正确！", context);
			}
		}else if(s.length() > 18){
			ShowToast.ShowToastConent("身份证号码已经超过18位!", context);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
}
