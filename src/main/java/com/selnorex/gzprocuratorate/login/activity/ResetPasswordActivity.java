/*
 * Collects an ID-card number and a new password entered twice, and checks them locally. It then
 * posts them, with the phone number and verification code handed over by the previous screen, to
 * the reset-password endpoint. onCreate binds the views, registers the activity in PublicWay's
 * shared activity list and reads the intent extras. Tapping the confirm button runs resetPassword,
 * which reads the fields, validates them and sends the request through SendMap. The reply decides
 * the next screen: login on status 1, registration on any other status, and forgot-password when
 * the request fails, each after PublicWay.destroyAppAct runs.
 */
package com.selnorex.gzprocuratorate.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.base.BaseActivity;
import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.login.utils.SendMap;
import com.selnorex.gzprocuratorate.utils.CheckIDCardNumUtil;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity {
    @ViewInject(R.id.activity_resetpassword_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.activity_resetpassword_idcardnum)
    private EditText mETIdCardNum;
    @ViewInject(R.id.activity_resetpassword_newpassword)
    private EditText mETNewPassword;
    @ViewInject(R.id.activity_resetpassword_confirm_password)
    private EditText mETConfirmPassword;
    @ViewInject(R.id.activity_resetpassword_sure)
    private Button mBTSure;

    /**
     * Snapshot of the form and intent values; the three form fields are re-read from the widgets
     * on every confirm tap, while phone and verificationCode are set once in onCreate.
     */
    private String idCardNum, verificationCode,phone, newPassword, confirmPassword;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpassword);
        // Must run after setContentView so the @ViewInject fields can be bound to views of the
        // inflated layout; called before it, they would stay null.
        ViewUtils.inject(this);
        context = this;
        //将此添加到管家类中
        PublicWay.app_activityList.add(this);
        // Extras are read only once; if the starting intent lacks them, phone and verificationCode
        // stay null and go into the request map as null values.
        getDataFromIntent();
        init();
    }

    //获取前继Activity传过来的数据
    private void getDataFromIntent() {
        phone =getIntent().getStringExtra("phone");
        verificationCode = getIntent().getStringExtra("verificationCode");
    }

    private void init() {
        initTitle();
        initClick();
    }

    private void initTitle() {
        mTitle.setTitle("重置密码");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                finish();
                // Also drops this activity from the shared list it joined in onCreate.
                PublicWay.app_activityList.remove(context);
            }
        }, null);
    }

    private void initClick() {
        // The activity itself is the listener; onClick picks the action by view id.
        mBTSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_resetpassword_sure:
                resetPassword();
                break;
        }
    }

    //获取全部所需数据
    private void toObtainFromWidget() {
        // Values are trimmed, so surrounding spaces do not count toward the six-character minimum:
        // " 12345 " becomes "12345" and fails the length check.
        idCardNum = mETIdCardNum.getText().toString().trim();
        newPassword = mETNewPassword.getText().toString().trim();
        confirmPassword = mETConfirmPassword.getText().toString().trim();
    }

    //判断内容是否为空
    private boolean isNotEmptyOFVariable() {
        // Checks run in a fixed order and stop at the first failure, which is shown as a toast.
        // For example, a valid ID with newPassword "abc12" stops at the length check and returns
        // false. The method returns true only when every check passes.
        if (TextUtils.isEmpty(idCardNum)) {
            ShowToast.ShowToastConent("请输入您的身份证号!", context);
        } else {
            // A format check of the ID number is done by CheckIDCardNumUtil; only a non-empty
            // value reaches it.
            CheckIDCardNumUtil checkIDCardNumUtil=new CheckIDCardNumUtil();
            if (!checkIDCardNumUtil.isIDCardNum(idCardNum)) {
                ShowToast.ShowToastConent("请输入正确的身份证号！", context);
            } else if(TextUtils.isEmpty(newPassword)){
                ShowToast.ShowToastConent("请输入新的密码!", context);
            }else if(newPassword.length()<6){
                ShowToast.ShowToastConent("请密码长度不能少6位!", context);
            }else if(TextUtils.isEmpty(confirmPassword)){
                ShowToast.ShowToastConent("请输入确认的密码!", context);
            }else if(confirmPassword.length()<6){
                ShowToast.ShowToastConent("请密码长度不能少6位！", context);
            }else if(!newPassword.equals(confirmPassword)){
                ShowToast.ShowToastConent("两次输入的密码请保持一致!", context);
            } else {
                return true;
            }
        }
        return false;
    }

    //设置密码
    private void resetPassword() {
        // Without a network the tap does nothing here: the fields are not read and no request is
        // sent.
        if (NetWorkUtil.IsAvailableNetWork(context)) {
            toObtainFromWidget();
            if (isNotEmptyOFVariable()) {
                // The button is disabled while the request is in flight so repeated taps cannot
                // send duplicates; both the success and the failure callback make it clickable
                // again.
                mBTSure.setClickable(false);
                // Keys are the parameter names the reset endpoint receives; confirmPassword is
                // sent alongside newPassword even though the two were already checked to be equal.
                Map<String, String> map = new HashMap<String, String>();
                map.put("user", phone);
                map.put("vcode", verificationCode);
                map.put("password",newPassword);
                map.put("passwordAgain", confirmPassword);
                map.put("idcard", idCardNum);
                new SendMap(context,Constant.RESETPASSWORD_URL, map,Constant.COMPLETE_URL,"正在获取验证码，请稍后...",new SendMap.DealWithData() {
                    @Override
                    public void customDealWithData(Object object) {//成功回调方法
                        mBTSure.setClickable(true);
                        ResponstResult rs=(ResponstResult)object;
                        MyDialog myDialog=new MyDialog(context);
                        MyLogUtil.i(ResetPasswordActivity.class,"message:"+rs.getMessage()+",status："+rs.getStatus());
                        // Status 1 means the reset was accepted, and the dialog's button then
                        // opens the login screen. Any other status shows the server message and
                        // sends the user to registration instead.
                        if(rs.getStatus()==1) {
                            myDialog.showAlertDialog("温馨提示：", rs.getMessage(), new com.selnorex.gzprocuratorate.view.MyDialog.DoneInAlertDialogPoritiveButton() {
                                @Override
                                public void done() {
                                    PublicWay.destroyAppAct();
                                    Intent  intent=new Intent(context,LoginActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }else{
                            myDialog.showAlertDialog("温馨提示：", rs.getMessage(), new com.selnorex.gzprocuratorate.view.MyDialog.DoneInAlertDialogPoritiveButton() {
                                @Override
                                public void done() {
                                    PublicWay.destroyAppAct();
                                    Intent intent1 = new Intent(context, RegisterActivity.class);
                                    startActivity(intent1);
                                }
                            });
                        }
                    }
                }, new SendMap.DealWithFialData() {
                    @Override
                    public void customDealWithFialData(Object object) {
                        // The failure object is cast to String and shown as the message;
                        // confirming it restarts the flow at the forgot-password screen.
                        mBTSure.setClickable(true);
                        MyDialog myDialog=new MyDialog(context);
                        myDialog.showAlertDialog("温馨提示：", (String)object, new com.selnorex.gzprocuratorate.view.MyDialog.DoneInAlertDialogPoritiveButton() {
                            @Override
                            public void done() {
                                PublicWay.destroyAppAct();
                                Intent  intent1=new Intent(context,ForgetPasswordActivity.class);
                                startActivity(intent1);
                            }
                        });
                    }
                });
            }
        }
    }

    //监听底层的back键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back does the same as the title's left button, and super.onKeyDown still runs
            // afterwards.
            case KeyEvent.KEYCODE_BACK: {
                finish();
                PublicWay.app_activityList.remove(context);
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
