/*
 * First step of password recovery: the user enters a phone number and asks the server for a
 * verification code, then types the code and moves on to ResetPasswordActivity with both values. A
 * successful request starts a one-second Timer countdown on a background thread. Each tick posts a
 * message to the handler, which updates and disables the request button on the main thread and
 * re-enables it when the countdown ends or the request fails. Leaving by the title's back button
 * or the back key goes through backToLogin, which stops the timer before opening LoginActivity.
 */
package com.selnorex.gzprocuratorate.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.selnorex.gzprocuratorate.utils.CheckPhoneNumUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 该类实现验证码的获取，
 */
public class ForgetPasswordActivity extends BaseActivity {
    @ViewInject(R.id.activity_forgetpassword_title)
    private SimpleTitleView mTitle;

    @ViewInject(R.id.activity_forgetpassword_phone)
    private EditText mETPhone;
    @ViewInject(R.id.activity_forgetpassword_verification_code)
    private EditText mETVerificationCode;

    @ViewInject(R.id.activity_forgetpassword_getverification_code)
    private Button mBTGetVerificationCode;
    @ViewInject(R.id.activity_forgetpassword_go_to_reset_password)
    private Button mBTGoToResetPassword;

    /**
     * Message codes: ONGOING shows the seconds left and disables the button, FINISH restores its
     * normal text and makes it clickable.
     */
    private static final int COUNTDOWN_ONGOING = 1;
    private static final int COUNTDOWN_FINISH = 2;
    private String verificationCode;//验证码
    private String phone;
    private Context context;
    /**
     * Seconds left. The timer task counts it down and sets it back to 60 when it runs out, so the
     * next request starts a full minute again.
     */
    private int duration = 60;//等待时间
    /**
     * A new Timer and task are created on each successful request. They are cancelled by the task
     * itself at the end of the countdown, or by backToLogin.
     */
    private Timer timer;
    private TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        ViewUtils.inject(this);
        // Adds this screen to the shared activity list that PublicWay keeps.
        PublicWay.app_activityList.add(this);
        context = this;
        init();
    }

    /**
     * initialize()
     */
    private void init() {
        initTitle();
        initClick();
    }

    /**
     * initialize widget
     */
    private void initTitle() {
        mTitle.setTitle("获取验证码");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // The hardware back key leaves the same way.
                backToLogin();
            }
        }, null);

    }

    /**
     * Stops the countdown, or its task would keep posting messages for this screen, then calls
     * PublicWay.destroyAppAct and starts LoginActivity.
     */
    private void backToLogin() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        PublicWay.destroyAppAct();
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * register widget click listener()
     */
    private void initClick() {
        // The activity itself is the listener, so clicks arrive in onClick below.
        mBTGetVerificationCode.setOnClickListener(this);
        mBTGoToResetPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_forgetpassword_getverification_code:
                toGetVerificationCode();
                break;
            case R.id.activity_forgetpassword_go_to_reset_password:
                jumpToResetPassword();
                break;
            default:
                break;
        }
    }

    /**
     * extract from widget()
     */
    private void toObtainFromWidget() {
        phone = mETPhone.getText().toString().trim();
    }

    /**
     * isNotEmptyOFVariable() 判断文本输入框是否输入正确
     */
    private boolean isNotEmptyOFVariable() {
        // At most one toast is shown: an empty phone is reported first, then a failed format
        // check.
        boolean isValid = false;
        if (TextUtils.isEmpty(phone)) {
            ShowToast.ShowToastConent("请输入您的手机号!", context);
        } else {
            CheckPhoneNumUtil checkPhoneNumUtil = new CheckPhoneNumUtil();
            if (!checkPhoneNumUtil.isMoblieNum(phone)) {
                ShowToast.ShowToastConent("请输入正确的手机号！", context);
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * 功能函数，获得验证码
     */

    private void toGetVerificationCode() {
        // Without a network nothing happens, and this method shows no toast.
        if (NetWorkUtil.IsAvailableNetWork(context)) {
            toObtainFromWidget();
            if (isNotEmptyOFVariable()) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("user", phone);
                // SendMap receives the code URL, the phone as parameter user,
                // Constant.COMPLETE_URL and the progress text, then reports to one of the two
                // callbacks below.
                new SendMap(context, Constant.GETVERIFICATIONCODE_URL, map, Constant.COMPLETE_URL, "正在获取验证码，请稍后...", new SendMap.DealWithData() {

                    @Override
                    public void customDealWithData(Object object) {
                        ResponstResult mResponstResult = (ResponstResult) object;
                        // Status 1 is the only success case. Any other status resets the button
                        // and shows the failure toast.
                        if (mResponstResult.getStatus() == 1) {
                            ShowToast.ShowToastConent("成功获取验证码！", context);

                            // The task is scheduled with no delay, so its first tick disables the
                            // button almost at once and blocks a second request during the
                            // countdown.
                            timer = new Timer();
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {

                                    // Worked example: from 60, the first tick gives 59 and posts
                                    // ONGOING. The sixtieth tick gives 0 and still posts ONGOING.
                                    // The sixty-first gives -1, which stops the timer, restores 60
                                    // and posts FINISH, about 60 seconds after the request.
                                    duration--;
                                    if (duration < 0) {
                                        if (timer != null) {
                                            timerTask.cancel();
                                            timer.cancel();
                                            timer = null;

                                        }
                                        duration = 60;
                                        Message m = new Message();
                                        m.what = COUNTDOWN_FINISH;
                                        handler.sendMessage(m);
                                    } else {
                                        Message m = new Message();
                                        m.what = COUNTDOWN_ONGOING;
                                        handler.sendMessage(m);
                                    }
                                }
                            };
                            if (timer != null && timerTask != null) {
                                timer.schedule(timerTask, 0, 1000);
                            }
                        } else {
                            // No countdown is running here, so FINISH only restores the button's
                            // normal text and click state.
                            Message m = new Message();
                            m.what = COUNTDOWN_FINISH;
                            handler.sendMessage(m);
                            ShowToast.ShowToastConent("获取验证码失败！", context);
                        }

                    }
                }, new SendMap.DealWithFialData() {

                    @Override
                    public void customDealWithFialData(Object object) {
                        Message m = new Message();
                        m.what = COUNTDOWN_FINISH;
                        handler.sendMessage(m);
                        ShowToast.ShowToastConent("获取验证码失败！", context);
                    }
                });

            }
        }

    }


    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * may touch views. The timer thread posts here instead of changing the button itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTDOWN_ONGOING:
                    mBTGetVerificationCode.setClickable(false);
                    // duration is read when the message is handled, and the label is the resource
                    // prefix, the seconds and the 秒 suffix.
                    mBTGetVerificationCode.setText(getResources().getString(R.string.forget_password_getverificationcode_onclick) + duration + ("秒"));
                    break;
                case COUNTDOWN_FINISH:
                    mBTGetVerificationCode.setClickable(true);
                    mBTGetVerificationCode.setText(getResources().getString(R.string.forget_password_getverificationcode_normal));
                    break;
            }

        }
    };

    private boolean verificationTheCode() {
        boolean isVerified;
        // The code is only checked for being non-empty. It is not compared with anything in this
        // class.
        verificationCode = mETVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(verificationCode)) {
            ShowToast.ShowToastConent("请输入验证码！", context);
            isVerified = false;
        } else {
            isVerified = true;
        }
        return isVerified;

    }


    /**
     * jumpToResetPassword()
     */
    private void jumpToResetPassword() {
        if (verificationTheCode()) {
            // phone holds the number read at the last code request and is not re-read from the
            // field here.
            Intent jumpToResetPasswordIntent = new Intent(context, ResetPasswordActivity.class);
            jumpToResetPasswordIntent.putExtra("phone", phone);
            jumpToResetPasswordIntent.putExtra("verificationCode", verificationCode);
            startActivity(jumpToResetPasswordIntent);
        }

    }


    /**
     * 返回上一页
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // backToLogin runs first, and the event then still goes on to the default key
                // handling below.
                backToLogin();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


}
