/*
 * Watches an ID-card number field and shows a toast once its length reaches or passes 18. At
 * exactly 18 it checks the text with CheckIDCardNumUtil and reports whether the number is correct.
 * Above 18 it warns that the number is too long.
 */
package com.selnorex.gzprocuratorate.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.selnorex.gzprocuratorate.view.dialog.ShowToast;

public class EditChangedListener implements TextWatcher {
    private CharSequence temp;//监听前的文本
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置
    private Context context;
    final private int charMaxNum = 10; // 可输入的字数（自己按需求设置）
    CheckIDCardNumUtil checkIDCardNumUtil;

    public EditChangedListener(Context context){
        this.context = context;
        checkIDCardNumUtil = new CheckIDCardNumUtil();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 这里监听他的当前长度，在 beforeTextChanged 的时候监听到的是身份证号码的原始长度
        if (s.length() == 18){
            if (checkIDCardNumUtil.isIDCardNum(s.toString())){
                ShowToast.ShowToastConent("身份证号码已经18位，并且正确！",context);
            }else {
                ShowToast.ShowToastConent("身份证号码已经18位，但不正确！",context);
            }
        }else if (s.length() > 18){
            ShowToast.ShowToastConent("身份证号码已经超过18位!",context);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
