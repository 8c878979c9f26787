/*
 * Lets the user edit one account field, chosen by an integer flag, and upload the change: 0 name,
 * 1 ID card number, 2 phone, 3 email, 4 lawyer ID, 5 law firm. newInstance packs the title, old
 * value and flag into arguments, and onCreate reads them back. onCreateView injects the views and
 * fills the input field. The save button runs UpdateUserData, which maps the flag to an endpoint,
 * checks the network, copies the trimmed input into mAccountName, validates it, and sends a
 * GzsjUser_2 carrying the user id plus that one field. oncallBackData writes the returned user and
 * roles to the database and closes the activity.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.account_information.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.db.dao.user.RoleDao;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.entity.user.Role;
import com.selnorex.gzprocuratorate.utils.CheckEmailUtil;
import com.selnorex.gzprocuratorate.utils.CheckIDCardNumUtil;
import com.selnorex.gzprocuratorate.utils.CheckPhoneNumUtil;
import com.selnorex.gzprocuratorate.utils.EditChangedListener;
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

public class Edit_Account_Information_Fragment extends Fragment implements View.OnClickListener, ILogicJSONData{

	private static final String TAG = Edit_Account_Information_Fragment.class
			.getSimpleName();
	
	/**
	 * 传递的参数：
	 * title：标题
	 * oldContent：旧的填写的内容
	 * urlFlag:用来辨别标题的（如果可以直接使用标题也行）
	 * */
	
	private String title ;
    /**
     * Value shown before editing; a save whose trimmed input equals it is rejected, and for flag 1
     * it is displayed masked.
     */
    private String oldContent;
    /**
     * One value per instance, set in onCreate from the arguments. A save uses this instance's
     * flag.
     */
    private int urlFlag;
	
    @ViewInject(R.id.fragment_edit_account_information_title)
	private SimpleTitleView mTitle;
	
	@ViewInject(R.id.fragment_edit_account_information_name)
	private EditText mETName;
	
	@ViewInject(R.id.fragment_edit_account_information_del)
	private ImageButton mIBDelete;
	
	/**
	 * 输入框中的内容
	 * */
	private String mAccountName;
	
	/**
	 * 网络访问的dialog
	 * */
    private MyDialog myDialog;
	
    /**
     * fragment中传递参数
     * */
    public static Edit_Account_Information_Fragment newInstance(String title,String oldContent,int urlFlag){
    	
    	// This is the creation path that supplies the arguments; onCreate calls getArguments()
    	// with no null check, so a fragment built without them fails there.
    	Bundle args = new Bundle();
    	args.putString("title", title);
    	args.putString("oldContent", oldContent);
    	args.putInt("urlFlag", urlFlag);
    	Edit_Account_Information_Fragment eaiFra = new Edit_Account_Information_Fragment();
    	eaiFra.setArguments(args);
		return eaiFra;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        title = this.getArguments().getString("title");
        oldContent = this.getArguments().getString("oldContent");
        // getInt returns 0 when the key is absent, which would select the name field.
        urlFlag = this.getArguments().getInt("urlFlag");
        
        MyLogUtil.i(Edit_Account_Information_Fragment.class,"标题："+title+"旧的内容:"+oldContent);
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_edit_account_information, container,false);
		// Injection must run before init, because init dereferences mTitle, mETName and mIBDelete.
		ViewUtils.inject(this, view);
		init();
		return view;
	}
	
	
	private void init() {
		initTitle();
		initClick();
        initUserData();
		initClick();
		WriteDataToView();
		// The text-changed listener is attached by comparing the title string, not urlFlag, so a
		// flag-1 fragment with another title gets no listener.
		if("身份证号".equals(title)){
			initListener();
		}
		
		
	}
	
	private void initListener() {
		mETName.addTextChangedListener(new EditChangedListener(getActivity()));
	}
	
	private void initTitle() {
		if (!TextUtils.isEmpty(title)){
			mTitle.setTitle(title);
		}
		
		// The back arrow finishes the host activity without saving.
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftClick(View button) {
				getActivity().finish();
			}
		}, null);
		
		// Save passes this instance's urlFlag; validation, entity building and upload all happen
		// inside UpdateUserData.
		mTitle.setRightButtonTxt("保存", new SimpleTitleView.onRightButtonClickListener() {
			
			@Override
			public void onRightClick(View button) {
				//保存的时候，需要获取控件的值，进行封装。然后选择为哪一种提交，在执行http上传的工作
		UpdateUserData(urlFlag);
			}
		}, null,null);
	}
    

	private void initUserData() {
		
		
	}
	
	private void initClick(){
		mIBDelete.setOnClickListener(this);
	}
	
	private void WriteDataToView(){
		if(!TextUtils.isEmpty(oldContent)){
			/**
			 * 如果urlFlag为1的话(身份证），需要进行处理
			 * 
			 * */
			if(urlFlag == 1){
				// Masks the ID number by keeping the first 4 characters and everything from index
				// 14, with six asterisks between: an 18-character value shows as 4 + 6 + 4 = 14
				// characters. oldContent must have at least 14 characters or substring throws. The
				// masked text stays in the field, so saving without editing submits the masked
				// string.
				String idcardNum_first = oldContent.substring(0, 4);
				String idcardNum_end = oldContent.substring(14, oldContent.length());
				
				mETName.setText(idcardNum_first+"******"+idcardNum_end);
			}else{
				mETName.setText(oldContent);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fragment_edit_account_information_del:
			// The delete button only clears the field; nothing is sent until save is pressed.
			mETName.setText("");
			break;
		default:
			break;
		}
	}

	 /**
	   * 将输入框的内容传递到成员变量中
	   * */
    private void toObtainFromWidget() {
       // Because of trimming, a value that differs from oldContent only by surrounding spaces
       // counts as unchanged in the validator.
       mAccountName = mETName.getText().toString().trim();
     }
    
    /**
	 * 第三步：判断每个字段是否为空
	 * */
	private boolean isNotEmptyOFVariable(int urlFlag){
		// Returns true only when the input passes every check for its flag; each failing branch
		// shows its own toast and leaves data false. Flags 1, 2 and 3 run a format check before
		// the unchanged check, so a badly formed value is reported as malformed even if it equals
		// oldContent.
		boolean data =false;
		switch (urlFlag) {
		case -1:
			ShowToast.ShowToastConent("当前的标题对应的修改链接不存在！", getActivity());
			data = false;
			break;
		case 0:
			if( TextUtils.isEmpty(mAccountName)){
				Toast.makeText(App.getContext(), "您的姓名不能为空！", 0).show();

			}else if(mAccountName.equals(oldContent)){
				
				ShowToast.ShowToastConent("当前提交的信息和旧的相同，请先修改！", getActivity());

			}else{
				data =true;
			}
			break;
		case 1:
			if( TextUtils.isEmpty(mAccountName)){
				Toast.makeText(App.getContext(), "您的身份证号不能为空", 0).show();

			}else {
				CheckIDCardNumUtil checkIDCardNumUtil = new CheckIDCardNumUtil();
				boolean isIDCardNum = checkIDCardNumUtil.isIDCardNum(mAccountName);
				if( !isIDCardNum){
					Toast.makeText(App.getContext(), "请输入正确的身份证号！", 0).show();

				}else if(mAccountName.equals(oldContent)){
					
					ShowToast.ShowToastConent("当前提交的信息和旧的相同，请先修改！", getActivity());

				}else{
					data = true;
				}
				
			}
			break;
		case 2:
			if( TextUtils.isEmpty(mAccountName)){
				Toast.makeText(App.getContext(), "手机号码不能为空！", 0).show();

			}else {
				CheckPhoneNumUtil mCheckPhoneNumUtil = new CheckPhoneNumUtil();
				boolean isMoblieNum = mCheckPhoneNumUtil.isMoblieNum(mAccountName);
				if( !isMoblieNum){
					Toast.makeText(App.getContext(), "请输入正确的手机号码！", 0).show();
				}else if(mAccountName.equals(oldContent)){
					
					ShowToast.ShowToastConent("当前提交的信息和旧的相同，请先修改！", getActivity());

				}else{
					data = true;
				}
				
			}
			break;
		case 3:
			if( TextUtils.isEmpty(mAccountName)){
				Toast.makeText(App.getContext(), "邮箱不能为空！", 0).show();
			}else {
				CheckEmailUtil mcailUtil = new CheckEmailUtil();
				boolean isEmail = mcailUtil.isValidEmail(mAccountName);
				if( !isEmail){
					Toast.makeText(App.getContext(), "请输入正确的邮箱！", 0).show();
				}else if(mAccountName.equals(oldContent)){
					
					ShowToast.ShowToastConent("当前提交的信息和旧的相同，请先修改！", getActivity());

				}else{
					data = true;
				}
				
			}
			break;
		case 4:
			if( TextUtils.isEmpty(mAccountName)){
				Toast.makeText(App.getContext(), "您的律师证号不能为空！", 0).show();
			}else if(mAccountName.equals(oldContent)){
				
				ShowToast.ShowToastConent("当前提交的信息和旧的相同，请先修改！", getActivity());

			}else{
				data = true;
			}
			break;
		case 5:
			if( TextUtils.isEmpty(mAccountName)){
				Toast.makeText(App.getContext(), "律所不能为空！", 0).show();
			}else if(mAccountName.equals(oldContent)){
				
				ShowToast.ShowToastConent("当前提交的信息和旧的相同，请先修改！", getActivity());

			}else{
				data = true;
			}
			break;

		// Flags outside -1 to 5 fail without any toast.
		default:
			data = false;
			break;
		}
		
		
		return data;
	}
	
	private void putDataToUser(){
		
	}
	
	/**
	 * 更新用户的信息的方法
	 * */
	
	private void UpdateUserData(int flag){
		// url stays null for -1 and for unknown flags; the validator rejects those flags before
		// url would be used.
		String url = null;
		
		switch (flag) {
		case -1:
			 url = null;
			 ShowToast.ShowToastConent("当前的标题对应的修改链接不存在！", getActivity());
			 break;
		case 0:
			url = "updatename.do";
			break;
		case 1:
			//身份证号
			url = "updateidcard.do";
			break;
		case 2:
			//手机号码
			url = "updatephone.do";
			break;
		case 3:
			//邮箱
			url = "updateemail.do";
			break;
		case 4:
			//律师证号
			url = "updatelawyerid.do";
			break;
		case 5:
			//律所
			url = "updatelawyertype.do";
			break;
		default:
			break;
		}
		//首先判断网络是否可达，第二步是获取控件中的值，第三步进行验证，第四步是将数据更改成实体类
		if (NetWorkUtil.IsAvailableNetWork(App.getContext())) {
			
			//第二步：Toobtainfromwidget,设置值。
	    	toObtainFromWidget();

    		
    		
    	    //第三步：isNotEmptyOFVariable验证数据值是否正常
    		
    		if(isNotEmptyOFVariable(flag)){
    			
    			//如果验证成功，则，直接封装成具体的类
    			GzsjUser_2 gzsjUser = new GzsjUser_2();
    			// The id comes from the static gzsjUser field of Account_Information_Fragment,
    			// which must already be set. The request object carries that id and only the one
    			// field set below.
    			gzsjUser.setId(Account_Information_Fragment.gzsjUser.getId());
    			switch (flag) {
    			case -1:
    				 ShowToast.ShowToastConent("当前的标题对应的修改链接不存在！", getActivity());
    				 break;
    			case 0:
    				gzsjUser.setName(mAccountName);
    				break;
    			case 1:
    				gzsjUser.setIdCard(mAccountName);
    				break;
    			case 2:
    				gzsjUser.setPhone(mAccountName);
    				break;
    			case 3:
    				gzsjUser.setEmail(mAccountName);
    				break;
    			case 4:
    				gzsjUser.setLawyerId(mAccountName);
    				break;
    			case 5:
    				gzsjUser.setLawyerType(mAccountName);
    				break;
    			default:
    				break;
    			}
    			
    			//第四步：上传值
    	    	if (myDialog == null) {
    	    		// The dialog is created once and reused on later saves; both result callbacks
    	    		// hide it.
    	    		myDialog = new MyDialog(getActivity());
    			}
    			myDialog.showProgressDialog(null, "正在更新信息，请稍后...");

    			LogicJSONData logicJSONData = new LogicJSONData(this, getActivity());
    			
    			// The reply is delivered to oncallBackData or oncallBackFial of this fragment,
    			// which is passed in as the listener above.
    			logicJSONData.getURLAsBeanData(gzsjUser, url, GzsjUser_2.class, 0, 0);
    		}
    		
		}
		
	}
	
	
	@Override
	public void oncallBackData(boolean statusfalg, Object object) {
		
		if (myDialog!=null) {
	          myDialog.hideProgressDialog();
          }
		// The reply is cast to GzsjUser_2 without looking at statusfalg, so every delivery here is
		// handled as a successful update.
		GzsjUser_2 gzsjUser = (GzsjUser_2) object;
		MyLogUtil.i(Edit_Account_Information_Fragment.class, gzsjUser.toString());
		// Stores the returned id in the global Common.USER_ID.
		Common.USER_ID = gzsjUser.getId();
		
		/**
		 * 首先： 第一步：将gzsjUser_2更新到数据库。
		 * 第二步：将List<Role>插入数据库中。
		 * 第三步：从数据库中读取GzsjUser_2
		 * 第四步：输出数据库中的List<Role>
		 *  */
		
		//第一步：将gzsjUser中的数据保存到数据库中
		GzsjUserDao gzsjUserDao = new GzsjUserDao();
		gzsjUserDao.updateUser(gzsjUser);
		
		//第二步：将List<Role>中的数据保存到数据库中
		List<Role> roles = gzsjUser.getRoles();
		
		RoleDao roleDao;
		roleDao = new RoleDao();
		
		/**
		 * 修改成功后，更新当前的role--id为当前的id
		 * */
		if(roles!=null&&roles.size()>0){
			
			for (int i = 0; i < roles.size(); i++) {
				
				Role role = roles.get(i);
				// Each role is stamped with the returned user id before insertion, so the stored
				// role rows point at that user.
				role.setGzsjUserId(gzsjUser.getId());
				
				
			}
			RoleDao.addRoles(roles);
			
		}
		
		//第三步：将数据库中的数据填充到gzsjUser中
		
		List<GzsjUser_2> list = GzsjUserDao.queryUser();
		if( list != null&& list.size() > 0){
			
			// Only the first stored user is read back, and it is used only for logging.
			gzsjUser = list.get(0);
			
			MyLogUtil.i(Edit_Account_Information_Fragment.class, " 来自数据库的数据"+ gzsjUser.toString());
		}else{
			
			MyLogUtil.i(Edit_Account_Information_Fragment.class, "当前用户信息没有保存到数据库中，所以数据库当前没有数据");
		}
		
		
		//第四步：输出数据库中的List<Role>
		
		List<Role> roleList = RoleDao.queryRole();
		if( roleList != null && roleList.size()>0){
			
			for (int i = 0; i < roleList.size(); i++) {
				
				MyLogUtil.i(Edit_Account_Information_Fragment.class," 当前"+gzsjUser.getUsername()+"的角色---》"+roleList.get(i).toString());
			}
		}
		
		
		
		// Finishes the host activity after the database writes; the success toast below is shown
		// as the screen closes.
		getActivity().finish();
		
		MyLogUtil.i(Edit_Account_Information_Fragment.class, gzsjUser.toString());
		ShowToast.ShowToastConent("修改成功", getActivity());
		
	}
	
	
	@Override
	public void oncalllogin(boolean falg) {
		
	}
	
	@Override
	public void oncallBackFial(Object object) {
		// On failure only the dialog is hidden; no message is shown and the form stays open for
		// another try.
		if (myDialog!=null) {
			myDialog.hideProgressDialog();
		}
		
	}



}
