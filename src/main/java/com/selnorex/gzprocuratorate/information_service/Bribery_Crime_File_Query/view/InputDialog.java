/*
 * Shows a dialog that collects a name and an ID card number, checks both, and hands a filled
 * IsBeiAnPerson to the caller's DealInputData. showInputDialog inflates the layout, keeps the two
 * EditText fields and wires the confirm button. On a click, toObtainFromWidget trims both texts
 * and asks isNotEmptyOFVariable to check them. That check shows a toast and returns false at the
 * first rule that fails. A person object is built and passed to getInputData only when every check
 * passes.
 */
package com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.bean.IsBeiAnPerson;
import com.selnorex.gzprocuratorate.utils.CheckIDCardNumUtil;
import com.selnorex.gzprocuratorate.utils.EditChangedListener;

/**
 * 自定义输入框
 * 例子
 * InputDialog inputDialog = new InputDialog(BeiAnInformQueryActivity.this,BeiAnInformQueryActivity.this);
 * inputDialog.showInputDialog("请输入图片名称");
 */
public class InputDialog {
	/**
	 * These fields are reassigned on each showInputDialog call, so the confirm listener reads
	 * whichever fields the latest dialog inflated.
	 */
	private EditText mETName;
	private EditText mETIdCardNum;				//查询人姓名，身份证号

	private Context context;
	/**
	 * May be null; results are then built but never delivered.
	 */
	private DealInputData dealInputData;

	public InputDialog(Context context,DealInputData dealInputData){
		this.context = context;
		this.dealInputData = dealInputData;
	}

	/**
	 * 弹出 InputDialog 他能获取到 姓名，身份证号码，然后对数据进行校验。
	 * 配套使用
	 * public void getInputData(IsBeiAnPerson isBeiAnPerson)
	 * @param title
	 */
	public void showInputDialog(String title){
		// A new builder and view are made on every call, so earlier dialogs keep no state here.
		AlertDialog.Builder customDia = new AlertDialog.Builder(context);
		View viewDia = LayoutInflater.from(context).inflate(R.layout.dialog_custom_input,null);
		mETName = (EditText) viewDia.findViewById(R.id.dialog_custom_input_name);
		mETIdCardNum = (EditText) viewDia.findViewById(R.id.dialog_custom_input_idcardnum);
		// 设置身份证号添加监听器
		mETIdCardNum.addTextChangedListener(new EditChangedListener(context));
		// A null title falls back to the default prompt; an empty string is still used as given.
		if(title != null){
			customDia.setTitle(title);
		}else{
			customDia.setTitle("请填写信息");
		}
		customDia.setView(viewDia);
		customDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Null means validation failed and a toast has already been shown.
				IsBeiAnPerson isBeiAnPerson = toObtainFromWidget(mETName,mETIdCardNum);
				// 当IsBeiAnPerson不为空 就回传数据
				if(isBeiAnPerson != null && dealInputData != null){
					 // Only reached with a non-null person whose name and ID card number passed
					 // every check.
					 dealInputData.getInputData(isBeiAnPerson);
				}
			}
		});
		customDia.create().show();
	}

	/**
	 * 从EditText上获取内容，封装成 IsBeiAnPerson对象
	 * @param mETName
	 * @param mETIdCardNum
	 * @return 封装数据完毕的 IsBeiAnPerson 对象
	 */
	private IsBeiAnPerson toObtainFromWidget(EditText mETName,EditText mETIdCardNum) {

		// 姓名和身份证号码
		String name = mETName.getText().toString().trim();
		// Trimming makes whitespace-only input count as empty, e.g. "  " becomes "" and triggers
		// the empty toast.
		String idCardNum = mETIdCardNum.getText().toString().trim();
		IsBeiAnPerson isBeiAnPerson = null;
		// 姓名和身份证号码 为空判断
		if(isNotEmptyOFVariable(name,idCardNum)) {
			// 变量均不为空， 实例化 IsBeiAnPerson ，封装 姓名和身份证号码
			// 封装对象
			isBeiAnPerson = new IsBeiAnPerson();
			isBeiAnPerson.setName(name);
			isBeiAnPerson.setIdCardNum(idCardNum);
		}
		return isBeiAnPerson;
	}

	/**
	 * 判断 第一个对象第二个对象是否为空 真为非空 ，假为空
	 * @param name
	 * @param idCardNum
	 * @return
	 */
	private boolean isNotEmptyOFVariable(String name ,String idCardNum) {

		// The name is checked first, so with both fields empty only the name toast appears.
		if (TextUtils.isEmpty(name)) { //判断姓名空
			Toast.makeText(App.getContext() ,"姓名不能为空！",Toast.LENGTH_SHORT).show();
			return false;
		}else if (TextUtils.isEmpty(idCardNum)) {
			Toast.makeText(App.getContext() ,"身份证号不能为空！",Toast.LENGTH_SHORT).show();
			return false;
		}else{
			// 判断 身份证格式合不合法
			CheckIDCardNumUtil mCheckIDCard =new CheckIDCardNumUtil();
			// The format check runs only after both values are known to be non-empty.
			if(!mCheckIDCard.isIDCardNum(idCardNum)){
				Toast.makeText(App.getContext() ,"请输入正确的身份证号！",Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}
	
	/**接口 用于回传IsBeiAnPerson
	 *
	 */
	public interface DealInputData{
		/**
		 * Receives a person with a non-empty name and an ID card number that CheckIDCardNumUtil
		 * accepted.
		 */
		void getInputData(IsBeiAnPerson isBeiAnPerson);
	}

}
