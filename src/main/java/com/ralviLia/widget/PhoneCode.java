/*
 * Declares only a listener interface for code entry; the class itself holds no state and has no
 * behaviour.
 */
package com.ralviLia.widget;

/**
 * 验证码输入控件；登录页只用到它的输入监听接口
 */
public class PhoneCode {

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }
}
