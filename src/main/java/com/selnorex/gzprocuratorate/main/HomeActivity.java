/*
 * Home screen of the app. onCreate decides the shared static LOGIN_STATE from an intent extra or,
 * failing that, from whether any user row is stored, then wires the title bar: the left button
 * lazily builds a side menu holding a nine-item grid, and the right button shows a popup whose
 * items depend on LOGIN_STATE. Home shortcuts and grid items that need an account check
 * Common.USER_ID against -1, the value logout writes, and lawyer features also pass through
 * jumpToLawyer, which reads the user and role rows through the DAOs. Once the side menu exists,
 * every touch is routed through it, and two back presses within two seconds call
 * PublicWay.destroyAppAct().
 */
package com.selnorex.gzprocuratorate.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.My_Jianwu.account_information.activity.Modify_Account_Password_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.db.dao.user.RoleDao;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.entity.user.Role;
import com.selnorex.gzprocuratorate.fragment.accusation_fragment.Sunshine_JianWu_Activity;
import com.selnorex.gzprocuratorate.information_propagating.Procuratorate_News_Navigation_Activity;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.activity.Bribery_Crime_File_Query_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.Civil_Administrative_Appointment_JieFang_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.Charge_Complain_Appointment_Reception_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.LawyerReceptionActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.MarkingAppointmentActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.MaterialsSubmittedActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.MeetWithApplicationRemindActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.QueryCaseActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.ToApplyForAppointmentRemindActivity;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.InternetCheckRemindActivity;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.login.activity.RegisterActivity;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.ResideMenu;
import com.selnorex.gzprocuratorate.view.ResideMenuItem;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.customize_menu.ActionItem;
import com.selnorex.gzprocuratorate.view.customize_menu.TitlePopup;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseFragmentActivity {
    @ViewInject(R.id.fragment_home_title)
    private SimpleTitleView mTitle;

    // 首页快捷方式点击跳转buttom
    @ViewInject(R.id.fragment_home_laywer)
    private LinearLayout mLaywerReception;
    @ViewInject(R.id.fragment_home_net_ask_check)
    private LinearLayout mNetAskCheck;
    @ViewInject(R.id.fragment_home_suijian_news)
    private LinearLayout mSuijianNews;
    @ViewInject(R.id.fragment_home_sun_jianwu)
    private LinearLayout mSunJianwu;

    /**
     * Root view inflated in onCreate; onResume passes it to the inherited initBottomButton on
     * every return to this screen.
     */
    private View parentView;
    // 定义标题弹出菜单
    private ResideMenu resideMenu;
    /**
     * Filled by initData with exactly nine items, whose order decides which case of
     * jiuGongGeShortCut each grid cell triggers.
     */
    private List<com.selnorex.gzprocuratorate.view.ResideMenuItem> itemList;
    /**
     * Rebuilt on every right-button tap, so it always matches the LOGIN_STATE of that moment.
     */
    private TitlePopup titlePopup;

    // 记录当前app的登录状态
    public static boolean LOGIN_STATE = false;
    /**
     * Intent extra key; only the exact value "success" counts as a login without looking at the
     * database.
     */
    public static final String LOGIN_SUCCESS = "login_success";
    public static final int TOLOGIN = 0;
    private Context context;

    /**
     * Both callbacks are empty, so opening or closing the side menu triggers nothing extra here.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {

        }

        @Override
        public void closeMenu() {

        }
    };

    // 退出 记录上次点击时间以及点击的次数
    long lasttime = System.currentTimeMillis();
    int clicknum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = LayoutInflater.from(this).inflate(R.layout.fragment_home, null);
        setContentView(parentView);
        // 注入
        ViewUtils.inject(this);

        // 添加Activity到栈
        PublicWay.app_activityList.add(this);
        context = this;

        // 传入的登录状态
        String login = getIntent().getStringExtra(LOGIN_SUCCESS);
        // Constant-first equals keeps a missing extra (null) from throwing and sends it to the
        // database fallback.
        if ("success".equals(login)) {
            LOGIN_STATE = true;
            MyLogUtil.i(HomeActivity.class, " 登录状态为：" + LOGIN_STATE);
        } else {
            // 如果没有“success”按照数据库中是否有用户判断
            new GzsjUserDao();
            // A null or empty result means no stored user, so LOGIN_STATE becomes false; one or
            // more rows means true, and only the first row is logged.
            List<GzsjUser_2> mGzsjUsers = GzsjUserDao.queryUser();
            if (mGzsjUsers != null && mGzsjUsers.size() > 0) {
                MyLogUtil.i(HomeActivity.class, "用户信息：" + mGzsjUsers.get(0).toString());
                LOGIN_STATE = true;
            } else {
                LOGIN_STATE = false;
            }
        }
        init();
    }

    /**
     * @Title: onResume
     * @Description: 当返回到该页面的时候使用
     */
    @Override
    protected void onResume() {
        initBottomButton(parentView, 0, 0);
        super.onResume();
    }

    private void init() {
        // Inherited index set to 0 while this screen is alive and reset to -1 in onDestroy.
        ACTIVITY_INDEX = 0;
        initTitle();
        initClick();
    }

    /**
     * @Title: initTitle
     * @Description: 初始化标题
     */
    private void initTitle() {
        mTitle.setTitle("广州市人民检察院");
        mTitle.setLeftButtonBg(R.mipmap.zuoshangjiao_anniu, new SimpleTitleView.OnLeftButtonClickListener() {

            @Override
            public void onLeftClick(View button) {
                // The side menu is built once and reused; later taps only open it again.
                if (resideMenu == null)
                    resideMenu = setUpMenu(context);
                resideMenu.openMenu(0);
            }
        });
        mTitle.setRightButtonBg(R.mipmap.youshangjiao_anniu, new SimpleTitleView.onRightButtonClickListener() {

            @Override
            public void onRightClick(View button) {
                // Picking the builder at tap time means a logout done through the popup shows the
                // login/register items on the next tap.
                if (LOGIN_STATE) {
                    titlePopup = initCustomizeMunuWithLogin(context);
                } else {
                    titlePopup = initCustomizeMunuWithOutLogin(context);
                }
                titlePopup.show(button);
            }
        });
    }

    /**
     * @Title: initClick
     * @Description: 初始化点击事件
     */
    private void initClick() {
        mLaywerReception.setOnClickListener(this);
        mNetAskCheck.setOnClickListener(this);
        mSuijianNews.setOnClickListener(this);
        mSunJianwu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first, then the four home shortcuts are matched by view
        // id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fragment_home_laywer:
                // -1 is the logged-out user id; without an id the user gets a toast and the login
                // screen instead of the feature.
                if (Common.USER_ID != -1) {
                    Intent inent = new Intent(context, LawyerReceptionActivity.class);
                    inent.putExtra("comeFrom", 1);
                    // The lawyer shortcut also needs a stored role named as a lawyer, checked in
                    // jumpToLawyer.
                    jumpToLawyer(inent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", context);
                    Intent inent = new Intent(context, LoginActivity.class);
                    startActivity(inent);
                }
                break;
            case R.id.fragment_home_net_ask_check:
                if (Common.USER_ID != -1) {
                    Intent inent = new Intent(context, InternetCheckRemindActivity.class);
                    inent.putExtra("comeFrom", 1);
                    startActivity(inent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", context);
                    Intent inent = new Intent(context, LoginActivity.class);
                    startActivity(inent);
                }
                break;
            // The two remaining shortcuts open without any login check.
            case R.id.fragment_home_sun_jianwu:
                Intent inent = new Intent(context, Sunshine_JianWu_Activity.class);
                inent.putExtra("comeFrom", 1);
                startActivity(inent);
                break;

            case R.id.fragment_home_suijian_news:
                Intent suijianNewsIntent = new Intent(context, Procuratorate_News_Navigation_Activity.class);
                suijianNewsIntent.putExtra("comeFrom", 1);
                startActivity(suijianNewsIntent);
                break;
            default:
                break;
        }
    }

    /**
     * @Title: initData
     * @Description: 初始化九宫格的数据
     */
    private void initData(Context mContext) {
        // The string array must have at least nine entries, since the loop below reads name[0] to
        // name[8] alongside the nine images.
        String[] name = getResources().getStringArray(R.array.jiugongge_menu);
        int[] imgs = new int[]{R.mipmap.jiu_wanluowenjian_icon, R.mipmap.jiu_kongshen_icon,
                R.mipmap.jiu_mingxin_icon, R.mipmap.jiu_fanzui_icon, R.mipmap.jiu_anjian_icon,
                R.mipmap.jiu_yuejuan_icon, R.mipmap.jiu_tingqu_icon, R.mipmap.jiu_huijian_icon,
                R.mipmap.jiu_tijiao_icon};
        itemList = new ArrayList<com.selnorex.gzprocuratorate.view.ResideMenuItem>();
        // Fixed count of nine; item i becomes grid position i, handled by case i in
        // jiuGongGeShortCut.
        for (int i = 0; i < 9; i++) {
            ResideMenuItem item = new ResideMenuItem(mContext, imgs[i], name[i]);
            itemList.add(item);
        }
    }

    /**
     * @Title: setUpMenu
     * @Description: 创建一个侧滑菜单并且支持九宫格的显示
     */
    public ResideMenu setUpMenu(Context mContext) {
        // Assigns the field as well as returning it, so the caller's null check and
        // dispatchTouchEvent both see the new menu.
        resideMenu = new ResideMenu(mContext);
        // 初始化数据
        initData(mContext);
        // 为是个resideMenu活动
        resideMenu.attachToActivity((Activity) mContext);
        resideMenu.setMenuListener(menuListener);
        // 添加menu items
        resideMenu.addMenuItem(itemList, mContext);
        // 关掉左右滑动
        resideMenu.setSwipeDirectionDisable(1);
        resideMenu.setSwipeDirectionDisable(0);

        resideMenu.setGridviewItemClickListener(new ResideMenu.OnItemOnClickListener() {

            @Override
            public void onItemClick(int position) {
                jiuGongGeShortCut(mContext, position);
            }
        });
        return resideMenu;
    }

    /**
     * @Title: jiuGongGeShortCut
     * @Description: 实现点击九宫格实现相应的功能
     */
    private void jiuGongGeShortCut(Context mContext, int position) {
        // Positions 0 to 3 need only a login; positions 4 to 8 also go through jumpToLawyer's role
        // check. Any other position does nothing.
        switch (position) {
            case 0:
                if (Common.USER_ID != -1) {
                    Intent jiuGongGeIntent = new Intent(mContext, InternetCheckRemindActivity.class);
                    jiuGongGeIntent.putExtra("comeFrom", 1);
                    startActivity(jiuGongGeIntent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", context);
                    Intent jiuGongGeIntent = new Intent(context, LoginActivity.class);
                    startActivity(jiuGongGeIntent);
                }
                break;
            case 1:
                if (Common.USER_ID != -1) {
                    Intent jiuGongGeIntent = new Intent(mContext,
                            Charge_Complain_Appointment_Reception_Remind_Activity.class);
                    jiuGongGeIntent.putExtra("comeFrom", 1);
                    startActivity(jiuGongGeIntent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", context);
                    Intent jiuGongGeIntent = new Intent(context, LoginActivity.class);
                    startActivity(jiuGongGeIntent);
                }
                break;
            case 2:
                if (Common.USER_ID != -1) {
                    Intent jiuGongGeIntent = new Intent(mContext,
                            Civil_Administrative_Appointment_JieFang_Remind_Activity.class);
                    jiuGongGeIntent.putExtra("comeFrom", 1);
                    startActivity(jiuGongGeIntent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", context);
                    Intent jiuGongGeIntent = new Intent(context, LoginActivity.class);
                    startActivity(jiuGongGeIntent);
                }
                break;
            case 3:
                if (Common.USER_ID != -1) {
                    Intent jiuGongGeIntent = new Intent(mContext, Bribery_Crime_File_Query_Remind_Activity.class);
                    jiuGongGeIntent.putExtra("comeFrom", 1);
                    startActivity(jiuGongGeIntent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", context);
                    Intent jiuGongGeIntent = new Intent(context, LoginActivity.class);
                    startActivity(jiuGongGeIntent);
                }
                break;
            case 4:
                if (Common.USER_ID != -1) {
                    Intent jiuGongGeIntent = new Intent(mContext, QueryCaseActivity.class);
                    jiuGongGeIntent.putExtra("comeFrom", 1);
                    jumpToLawyer(jiuGongGeIntent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", context);
                    Intent jiuGongGeIntent = new Intent(context, LoginActivity.class);
                    startActivity(jiuGongGeIntent);
                }
                break;
            case 5:
                if (Common.USER_ID != -1) {
                    Intent jiuGongGeIntent = new Intent(mContext, MarkingAppointmentActivity.class);
                    jiuGongGeIntent.putExtra("comeFrom", 1);
                    jumpToLawyer(jiuGongGeIntent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", context);
                    Intent jiuGongGeIntent = new Intent(context, LoginActivity.class);
                    startActivity(jiuGongGeIntent);
                }
                break;
            case 6:
                if (Common.USER_ID != -1) {
                    Intent jiuGongGeIntent = new Intent(mContext, ToApplyForAppointmentRemindActivity.class);
                    jiuGongGeIntent.putExtra("comeFrom", 1);
                    jumpToLawyer(jiuGongGeIntent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", context);
                    Intent jiuGongGeIntent = new Intent(context, LoginActivity.class);
                    startActivity(jiuGongGeIntent);
                }
                break;
            case 7:
                if (Common.USER_ID != -1) {
                    Intent jiuGongGeIntent = new Intent(mContext, MeetWithApplicationRemindActivity.class);
                    jiuGongGeIntent.putExtra("comeFrom", 1);
                    jumpToLawyer(jiuGongGeIntent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", context);
                    Intent jiuGongGeIntent = new Intent(context, LoginActivity.class);
                    startActivity(jiuGongGeIntent);
                }
                break;
            case 8:
                if (Common.USER_ID != -1) {
                    Intent jiuGongGeIntent = new Intent(mContext, MaterialsSubmittedActivity.class);
                    jiuGongGeIntent.putExtra("comeFrom", 1);
                    jumpToLawyer(jiuGongGeIntent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", context);
                    Intent jiuGongGeIntent = new Intent(context, LoginActivity.class);
                    startActivity(jiuGongGeIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * @Title: initCustomizeMunuWithOutLogin
     * @Description: 当没有登录的时候进行初始化标题右弹出菜单
     * @return: TitlePopup
     */
    public TitlePopup initCustomizeMunuWithOutLogin(Context mContext) {
        // 实例化标题栏弹窗
        titlePopup = new TitlePopup(mContext, -2, -2);
        // Both popup items share this listener and are told apart by position.
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(View view, ActionItem item, int position, ArrayList<ActionItem> mActionItems) {
                // 按下效果
                if (mActionItems != null && mActionItems.size() > 0) {
                    ActionItem actionItem = mActionItems.get(position);
                    if (actionItem.mPressDrawable != null) {
                        view.findViewById(R.id.txt_img).setBackground(actionItem.mPressDrawable);
                        ((TextView) view.findViewById(R.id.txt_title))
                                .setTextColor(mContext.getResources().getColor(R.color.tab_button_press));
                    }
                }

                // Positions follow the addAction order below: 0 is login, 1 is register.
                switch (position) {
                    case 0:// 登录
                        Toast.makeText(mContext, "登录", Toast.LENGTH_SHORT).show();
                        Intent loginIntent = new Intent(mContext, LoginActivity.class);
                        loginIntent.putExtra("position", 0);
                        startActivity(loginIntent);
                        break;
                    case 1:// 注册
                        Toast.makeText(mContext, "注册", Toast.LENGTH_SHORT).show();
                        Intent registerIntent = new Intent(mContext, RegisterActivity.class);
                        startActivity(registerIntent);
                        break;
                    default:
                        break;
                }
            }
        });
        // 给标题栏弹窗添加菜单项
        titlePopup.cleanAction();
        titlePopup.addAction(new ActionItem(mContext, "登　录", R.mipmap.login_icon, R.mipmap.login_icon_press));
        titlePopup.addAction(new ActionItem(mContext, "注　册", R.mipmap.following_icon, R.mipmap.following_icon_press));
        return titlePopup;
    }

    /**
     * @Title: initCustomizeMunuWithLogin
     * @Description: 当登录的时候进行初始化标题右弹出菜单
     */
    public TitlePopup initCustomizeMunuWithLogin(Context mContext) {
        // 实例化标题栏弹窗
        titlePopup = new TitlePopup(mContext, -2, -2);
        // Same pressed-effect handling as the logged-out popup, but position 0 changes the
        // password and 1 logs out.
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(View view, ActionItem item, int position, ArrayList<ActionItem> mActionItems) {
                // 按下效果
                if (mActionItems != null && mActionItems.size() > 0) {
                    ActionItem actionItem = mActionItems.get(position);
                    if (actionItem.mPressDrawable != null) {
                        view.findViewById(R.id.txt_img).setBackground(actionItem.mPressDrawable);
                        ((TextView) view.findViewById(R.id.txt_title))
                                .setTextColor(mContext.getResources().getColor(R.color.tab_button_press));
                    }
                }
                switch (position) {
                    case 0:// 修改密码
                        Intent loginIntent = new Intent(mContext, Modify_Account_Password_Activity.class);
                        startActivity(loginIntent);
                        break;
                    // Logout opens the login screen, deletes the stored user and role rows, and
                    // resets USER_ID and LOGIN_STATE; afterwards onCreate's database fallback
                    // finds no user and gated shortcuts ask for login.
                    case 1:// 注销
                        Intent registerIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(registerIntent);
                        // 一旦点击注销按钮就删除用户表和角色表中的数据
                        new GzsjUserDao();
                        GzsjUserDao.deleteUser();
                        new RoleDao();
                        RoleDao.deleteUser();
                        Common.USER_ID = -1;
                        LOGIN_STATE = false;
                        break;
                    default:
                        break;
                }
            }
        });
        // 给标题栏弹窗添加菜单项
        titlePopup.cleanAction();
        titlePopup.addAction(new ActionItem(mContext, "修改密码", R.mipmap.lock_icon, R.mipmap.lock_icon_press));
        titlePopup.addAction(new ActionItem(mContext, "注　　销", R.mipmap.out_icon, R.mipmap.out_icon_press));
        return titlePopup;
    }

    /**
     * 重写方法,实现对菜单的点击
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Once the side menu has been built, every touch goes to it instead of the normal
        // dispatch, so it can handle touches while open.
        return resideMenu != null ? resideMenu.dispatchTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks that no home screen is active any more, undoing the 0 set in init().
        ACTIVITY_INDEX = -1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 如果是返回键按下
                long currenttime = System.currentTimeMillis();
                // Example: lasttime is 10000 and a press comes at 11500, which is within 2000 ms,
                // so clicknum goes from 1 to 2 and all activities are closed. A press at 13000 or
                // later resets clicknum to 1 and only shows the toast.
                if (currenttime - lasttime <= 2000) {
                    clicknum++;
                    if (clicknum == 2) {
                        PublicWay.destroyAppAct();
                    } else {
                        // Reached when the count is not yet two, e.g. a first press within two
                        // seconds of creation (0 to 1); the count is pinned to 1 so the next quick
                        // press exits.
                        clicknum = 1;
                        Toast.makeText(getApplicationContext(), "再按一次退出广州检察", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    clicknum = 1;
                    Toast.makeText(getApplicationContext(), "再按一次退出广州检察", Toast.LENGTH_SHORT).show();
                }
                // Each press restarts the two-second window, whether or not it exited.
                lasttime = System.currentTimeMillis();
                // Returning true consumes the back key, so the activity is not finished by the
                // default handling.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 当进入律师会见申请及提交资格材料等功能时，需要判断当前的身份是不是律师，如果不是提示用户
     */
    private void jumpToLawyer(Intent intent) {
        // 获得GzsjUser
        new GzsjUserDao();
        // Loads the current user by Common.USER_ID; its own id is then used to fetch that user's
        // roles.
        GzsjUser_2 mGzsjUser = GzsjUserDao.queryUser(Common.USER_ID);
        MyLogUtil.i(HomeActivity.class, "当前用户：" + mGzsjUser.toString());
        // 获得Role
        new RoleDao();
        List<Role> currentRoles = RoleDao.queryRole(mGzsjUser.getId());
        boolean isLawyer = false;
        // A null or empty role list leaves isLawyer false; otherwise any role named "律师" (lawyer)
        // is enough.
        if (currentRoles != null && currentRoles.size() > 0) {
            for (int i = 0; i < currentRoles.size(); i++) {
                if ("律师".equals(currentRoles.get(i).getRoleName())) {
                    isLawyer = true;
                }
            }
        }
        if (isLawyer) {
            startActivity(intent);
        } else {
            // Without that role the target screen is not opened; the user only sees a toast.
            ShowToast.ShowToastConent("对不起，您当前的身份不是律师，不能进入该功能！", context);
        }
    }

}
