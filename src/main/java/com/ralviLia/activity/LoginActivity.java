/*
 * Runs a phone-number login screen with two modes, SMS code and password, and loginType and
 * loginStep decide what the submit button does. In code mode, step 1 requests a code, and
 * showStep(0) then swaps in the code entry with a 60-second resend countdown; a six-character code
 * starts login(). In password mode (step 3), login() sends the encrypted password, and the server
 * may ask for a new password, which moves to step 2 and submits it with the returned
 * operationCode. Successful logins save the token and credentials in PrefsStore, and autoLogin
 * reads them at startup to log in again without input.
 */
package com.ralviLia.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import core.common.ApiConfig;
import core.common.util.CryptoHelper;
import core.common.util.LoadingDialogManager;
import core.common.util.PrefsStore;
import core.common.util.ToastUtil;
import core.net.ApiClient;
import core.net.ApiService;
import core.support.dialog.AlertDialogBuilder;
import core.support.permission.PermissionCallbacks;
import core.support.permission.PermissionHelper;
import core.support.permission.PermissionRationaleListener;
import core.support.permission.PermissionRationaleRequest;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.widget.AccountTxtView;
import com.ralviLia.widget.PhoneCode;
import com.niukou.waiyu.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both activity and context are set to this in onCreate, so the anonymous network and UI
     * callbacks can reach the Activity without qualified this.
     */
    public LoginActivity activity;
    public Context context;
    public TextView tipsTitle;
    public TextView tipsSubtitle;
    public LinearLayout codeLoginLayout;
    public EditText phoneCodeInput;
    public TextView codeTimeView;
    public LinearLayout phoneInputLayout;
    public AccountTxtView phoneInput;
    public RelativeLayout codeInputLayout;
    public LinearLayout passwordSetLayout;
    public EditText newPwdInput;
    public ImageView clearNewPwdIcon;
    public EditText surePwdInput;
    public ImageView clearSurePwdIcon;
    public LinearLayout pwdLoginLayout;
    public AccountTxtView userNameInput;
    public ImageView clearUserNameIcon;
    public EditText pwdInput;
    public CheckBox showPwdCheckBox;
    public TextView findPwdView;
    public TextView submitBtn;
    public TextView selectTypeView;
    public CheckBox showSetPwdCheckBox;
    /**
     * Holds the running resend countdown so that cancelCountDown can stop it in onDestroy; it
     * stays null until showStep(0) first runs.
     */
    public CodeCountDownTimer countDownTimer;
    public LinearLayout bottomLayout;
    public int loginType = 1;  //1验证码登录，2密码登录
    /**
     * Used values are 1 (request a code), 2 (submit a new password) and 3 (password login);
     * onClick dispatches the submit button on this value. showStep(0) leaves it at 1.
     */
    public int loginStep = 1;  //当前step
    /**
     * Holds the number with spaces removed; it is filled by requestVerifyCode in code mode or by
     * login() in password mode, and later saved to PrefsStore on success.
     */
    public String phoneNumber = "";

    /**
     * Filled from the login response when the server sets modifyPassword to 1, and sent back by
     * submitNewPassword.
     */
    public String operationCode = ""; //设置密码时提交的操作码

    /**
     * One listener serves every clickable view, so each branch compares the clicked view by
     * reference, or by resource id for the two agreement links that are not held in fields.
     */
    @Override
    public void onClick(View v) {
        if (v == submitBtn) {
            if (loginStep == 1) {   //获取验证码
                requestVerifyCode();
            } else if (loginStep == 2) {    //提交新密码
                submitNewPassword();
            } else if (loginStep == 3) {    //登录
                login();
            }
        } else if (v == selectTypeView) {   //选择登录类型
            // Toggling mode also resets loginStep, so the submit button maps to the right action:
            // password mode jumps straight to 3 with the button enabled, and code mode returns to
            // 1 with the button disabled until a full phone number is typed.
            if (loginType == 1) {
                loginType = 2;
                loginStep = 3;
                codeLoginLayout.setVisibility(View.GONE);
                pwdLoginLayout.setVisibility(View.VISIBLE);
                tipsTitle.setText("密码登录");
                tipsSubtitle.setVisibility(View.GONE);
                submitBtn.setSelected(true);
                submitBtn.setEnabled(true);
                submitBtn.setText("登录");
                selectTypeView.setText("验证码登录");
            } else {
                loginType = 1;
                loginStep = 1;
                codeLoginLayout.setVisibility(View.VISIBLE);
                pwdLoginLayout.setVisibility(View.GONE);
                tipsTitle.setText("手机快速登录");
                tipsSubtitle.setVisibility(View.VISIBLE);
                submitBtn.setSelected(false);
                submitBtn.setEnabled(false);
                submitBtn.setText("获取验证码");
                selectTypeView.setText("密码登录");
            }

        } else if (v == findPwdView) {  //忘记密码
            startActivity(new Intent(this, FindPwdActivity.class));
        } else if (v == codeTimeView) {//重新获取验证码
            // Only reachable once the countdown has finished, because onTick marks this view
            // unclickable and onFinish makes it clickable again; it returns to phone entry rather
            // than resending directly.
            showStep(1);
        } else if (v == clearNewPwdIcon) {//清除新密码
            newPwdInput.setText("");
        } else if (v == clearSurePwdIcon) {//清除确认密码
            surePwdInput.setText("");
        }else if (v.getId() == R.id.yhxy_tv) {//用户协议
            // Both agreement pages are built from ApiConfig.BASE_URL plus a fixed path, and they
            // open in WebviewActivity with a title and url extra.
            String url=ApiConfig.BASE_URL+"/hn-english-api/api/public/userAgreement";
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("title","用户协议");
            intent.putExtra("url",url);
            startActivity(intent);
        } else if (v.getId() == R.id.ysxy_tv) {//隐私政策
            String url=ApiConfig.BASE_URL+"/hn-english-api/api/public/privacyPolicy";
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("title","隐私政策");
            intent.putExtra("url",url);
            startActivity(intent);
        } else if (v == clearUserNameIcon) {//清除用户名
            userNameInput.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before autoLogin, because autoLogin writes into the views it binds
        // and may start a login straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        activity = this;
        context = this;
        initViews();
        autoLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Stopping the countdown here keeps later ticks from updating codeTimeView after the
        // screen is gone.
        cancelCountDown();
    }

    private void initViews() {
        tipsTitle = findViewById(R.id.login_tips01);
        tipsSubtitle = findViewById(R.id.login_tips02);
        codeLoginLayout = findViewById(R.id.code_login_layout);
        phoneCodeInput = findViewById(R.id.phone_code);
        codeTimeView = findViewById(R.id.code_time);
        phoneInputLayout = findViewById(R.id.phone_input_layout);
        phoneInput = findViewById(R.id.input_phone);
        codeInputLayout = findViewById(R.id.code_input_layout);
        passwordSetLayout = findViewById(R.id.pwd_set_layout);
        newPwdInput = findViewById(R.id.new_pwd_ed);
        clearNewPwdIcon = findViewById(R.id.clear_iv_new_pwd);
        surePwdInput = findViewById(R.id.sure_pwd_ed);
        clearSurePwdIcon = findViewById(R.id.clear_iv_sure_pwd);
        pwdLoginLayout = findViewById(R.id.pwd_login_layout);
        userNameInput = findViewById(R.id.user_name);
        clearUserNameIcon = findViewById(R.id.clear_iv_username);
        pwdInput = findViewById(R.id.pwd_ed);
        showPwdCheckBox = findViewById(R.id.show_pwd);
        findPwdView = findViewById(R.id.find_pwd);
        submitBtn = findViewById(R.id.submit_btn);
        selectTypeView = findViewById(R.id.select_type);
        showSetPwdCheckBox = findViewById(R.id.show_pwd_cb);
        bottomLayout = findViewById(R.id.bottom_layout);

        // The button starts disabled in code mode, and the phone watcher below enables it.
        submitBtn.setSelected(false);
        submitBtn.setEnabled(false);
        submitBtn.setOnClickListener(this);
        selectTypeView.setOnClickListener(this);
        findPwdView.setOnClickListener(this);
        codeTimeView.setOnClickListener(this);
        clearNewPwdIcon.setOnClickListener(this);
        clearSurePwdIcon.setOnClickListener(this);
        clearUserNameIcon.setOnClickListener(this);
        showSetPwdCheckBox.setOnCheckedChangeListener(showPwdListener);
        phoneCodeInput.addTextChangedListener(new TextWatcher() {
            public CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login fires on its own once the text handed to beforeTextChanged is six
                // characters long, which is why the code step has no visible submit button.
                if (lastText.length() == 6) {
                    login();
                }
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            public CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabling only applies while on step 1, so typing after switching to password
                // mode cannot disable the login button. 13 characters fits an 11-digit number with
                // two spaces, and requestVerifyCode strips those spaces.
                if (loginStep == 1) {
                    if (lastText.length() == 13) {
                        submitBtn.setSelected(true);
                        submitBtn.setEnabled(true);
                    } else {
                        submitBtn.setSelected(false);
                        submitBtn.setEnabled(false);
                    }
                }
            }
        });
        userNameInput.addTextChangedListener(new TextWatcher() {
            public CharSequence lastText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        showPwdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // HideReturnsTransformationMethod shows the password as plain text, and
                // PasswordTransformationMethod masks it again.
                pwdInput.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
        //有提示信息
        String msg = getIntent().getStringExtra("msg");
        // A caller can pass a "msg" extra, for example after being sent back to login, and it is
        // shown once as a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(activity, msg);
        }
    }

    /**
     * 按步骤切换界面：0输入验证码，1输入手机号，2设置密码
     */
    private void showStep(int step) {
        // Step 0 hides the submit and mode-switch controls, so the code is only submitted through
        // the code field's watcher. It also starts a fresh 60000 ms timer ticking every 1000 ms.
        if (step == 0) {
            phoneInputLayout.setVisibility(View.GONE);
            codeInputLayout.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.GONE);
            selectTypeView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            tipsTitle.setText("输入验证码");
            tipsSubtitle.setText("验证码已发送至" + phoneNumber);
            countDownTimer = new CodeCountDownTimer(60000, 1000);
            countDownTimer.start();
        } else if (step == 1) {
            // Clearing both the phone and code fields and setting loginStep to 1 makes a
            // re-request start from an empty form, with the button disabled until the number is
            // complete again.
            phoneInput.setText("");
            phoneInputLayout.setVisibility(View.VISIBLE);
            codeInputLayout.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
            selectTypeView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            tipsTitle.setText("手机快速登录");
            tipsSubtitle.setText("未注册手机号验证通过后将自动注册");
            submitBtn.setEnabled(false);
            submitBtn.setSelected(false);
            phoneCodeInput.setText("");
            loginStep = 1;
        } else if (step == 2) {
            // Reached only from a successful login that flagged modifyPassword. Setting loginStep
            // to 2 routes the next submit click to submitNewPassword.
            codeInputLayout.setVisibility(View.GONE);
            passwordSetLayout.setVisibility(View.VISIBLE);
            tipsTitle.setText("设置登录密码");
            tipsSubtitle.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
            showSetPwdCheckBox.setVisibility(View.VISIBLE);
            submitBtn.setSelected(true);
            submitBtn.setText("确定");
            submitBtn.setEnabled(true);
            loginStep = 2;
        }
    }

    private void requestVerifyCode() {
        LoadingDialogManager.getInstance().show(this, "获取验证码中...");
        // Spaces are stripped, so "138 0000 0000" is sent as 11 digits and kept in phoneNumber for
        // the later login call.
        phoneNumber = phoneInput.getText().toString().replaceAll(" ", "");
        ApiClient.getVerifyCode(phoneNumber, new ApiService.ApiCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialogManager.getInstance().dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing code reads as -1 and is treated like any other non-zero code: the
                    // server's msg is shown and the screen stays on phone entry.
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        showStep(0);
                    } else {
                        ToastUtil.show(activity, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // The loading dialog is already dismissed above, so a malformed body leaves
                    // the user on the same step with no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtil.show(activity, e.getMessage());
            }
        });
    }

    /**
     * 检查本地是否有登录信息，有的话自动进行登录
     */
    private void autoLogin() {
        String phone = PrefsStore.getString(context, PrefsStore.KEY_PHONE, "");
        String pwd = PrefsStore.getString(context, PrefsStore.KEY_PASSWORD, "");
        // Both stored values must be non-empty. The stored password is plain text, because login()
        // encrypts whatever is in pwdInput before sending it.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            loginType = 2;
            loginStep = 3;
            codeLoginLayout.setVisibility(View.GONE);
            pwdLoginLayout.setVisibility(View.VISIBLE);
            tipsTitle.setText("密码登录");
            tipsSubtitle.setVisibility(View.GONE);
            submitBtn.setSelected(true);
            submitBtn.setEnabled(true);
            submitBtn.setText("登录");
            selectTypeView.setText("验证码登录");
            int selection = 0;
            // An 11-digit stored number puts the cursor at 13, the length of that number with two
            // separating spaces; any other length puts it at 0.
            if (phone.length() == 11) {
                selection = 13;
            }
            userNameInput.setText(phone);
            userNameInput.setSelection(selection);
            pwdInput.setText(pwd);
            login();
        }
    }

    private void login() {
        // Without write-storage permission the call only requests storage access, with code 100,
        // and returns. The grant callback just shows a toast, so the user has to trigger login
        // again.
        if (!PermissionHelper.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PermissionHelper.with(this)
                    .requestCode(100)
                    .rationale(rationaleListener)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request();
            return;
        }
        String code = "";   //验证码
        String pwd = "";    //登录密码
        // In code mode, phoneNumber comes from requestVerifyCode and pwd stays empty; in password
        // mode, code stays empty and phoneNumber is re-read from the username field.
        if (loginType == 1) {   //验证码登录
            code = phoneCodeInput.getText().toString();
        } else {    //密码登录
            phoneNumber = userNameInput.getText().toString().replaceAll(" ", "");
            pwd = pwdInput.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.show(activity, "请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.show(activity, "请登录密码");
                return;
            }
            // Only the encrypted form is sent, so any later change to CryptoHelper must still
            // match what the server expects.
            pwd = new CryptoHelper().encrypt(pwd);
        }

        LoadingDialogManager.getInstance().show(this, "登录中...");
        ApiClient.login(loginType, phoneNumber, pwd, code, new ApiService.ApiCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialogManager.getInstance().dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        JSONObject object = jsonObject.optJSONObject("data");
                        // The token and token type are stored before the modifyPassword check, so
                        // they are saved even when the user still has to set a password.
                        PrefsStore.putString(context, PrefsStore.KEY_ACCESS_TOKEN, object.optString("access_token"));
                        PrefsStore.putString(context, PrefsStore.KEY_TOKEN_TYPE, object.optString("token_type"));
                        // The value 1 diverts to the set-password step and keeps operationCode for
                        // that request. Otherwise the "ext" field is decrypted as JSON, and its
                        // "password" value is what autoLogin will use next time.
                        if (object.optInt("modifyPassword") == 1) {
                            operationCode = object.optString("operationCode");
                            //需要设置密码
                            showStep(2);
                        } else {
                            //写入存储（登录成功）
                            CryptoHelper ch = new CryptoHelper();
                            String ext = ch.decrypt(object.optString("ext"));
                            JSONObject extObject = new JSONObject(ext);
                            PrefsStore.putString(context, PrefsStore.KEY_PHONE, phoneNumber);
                            PrefsStore.putString(context, PrefsStore.KEY_PASSWORD, extObject.optString("password"));
                            ToastUtil.show(activity, "登录成功");
                            Intent intent = new Intent(context, HomeMainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // When the server gives no msg, a fixed network-failure text is shown
                        // instead.
                        ToastUtil.show(activity, jsonObject.optString("msg", "网络请求失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtil.show(activity, e.getMessage());
            }
        });
    }

    private void submitNewPassword() {
        // The same storage-permission gate as login(): a missing grant only starts the request and
        // returns without submitting.
        if (!PermissionHelper.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PermissionHelper.with(this)
                    .requestCode(100)
                    .rationale(rationaleListener)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request();
            return;
        }
        // Both entries are trimmed before the empty and equality checks, so "abc " and "abc" count
        // as the same password.
        String newPwd = newPwdInput.getText().toString().trim();
        String sure = surePwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.show(activity, "请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(sure)) {
            ToastUtil.show(activity, "请输入确认密码");
            return;
        }
        if (!newPwd.equals(sure)) {
            ToastUtil.show(activity, "两次密码不一致");
            return;
        }

        LoadingDialogManager.getInstance().show(this, "登录中...");
        CryptoHelper ch = new CryptoHelper();
        // Only the encrypted form is sent; the plain one is saved, since autoLogin encrypts it.
        final String cryptoPwd = ch.encrypt(newPwd);
        ApiClient.setPassword(cryptoPwd, operationCode, new ApiService.ApiCallback() {
            @Override
            public void onSuccess(String s) {
                LoadingDialogManager.getInstance().dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code", -1);
                    // After success the user goes to ChoseIndustryActivity rather than
                    // HomeMainActivity, and this Activity finishes so back does not return to
                    // login.
                    if (code == 0) {
                        //写入存储（登录成功）
                        PrefsStore.putString(context, PrefsStore.KEY_PHONE, phoneNumber);
                        PrefsStore.putString(context, PrefsStore.KEY_PASSWORD, newPwd);
                        ToastUtil.show(activity, "登录成功");
                        Intent intent = new Intent(context, ChoseIndustryActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.show(activity, jsonObject.optString("msg", "网络请求失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LoadingDialogManager.getInstance().dismiss();
                // Unlike the other requests, failure here shows a fixed message instead of the
                // exception text.
                ToastUtil.show(activity, "网络请求失败");
            }
        });
    }

    /**
     * 重新获取验证码的倒计时
     */
    public class CodeCountDownTimer extends CountDownTimer {
        /**
         * showStep(0) creates it with 60000 ms total and a 1000 ms interval.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The text and clickable state set here are what re-enable the codeTimeView branch in
            // onClick.
            codeTimeView.setText("重新获取");
            codeTimeView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clamping the remainder to 1000 keeps the label from reading zero seconds. For
            // example, 59400 ms shows 59 and 400 ms shows 1.
            if (millisUntilFinished < 1000) {
                millisUntilFinished = 1000;
            }
            codeTimeView.setText((millisUntilFinished / 1000) + "秒后重新获取");
            codeTimeView.setClickable(false);
        }
    }

    //停止计时器
    private void cancelCountDown() {
        // Clearing the field after cancel makes repeat calls harmless.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //登录输入监听
    public PhoneCode.OnInputListener phoneCodeListener = new PhoneCode.OnInputListener() {
        @Override
        public void onSucess(String code) {
            login();
        }

        @Override
        public void onInput() {

        }
    };

    /**
     * 是否显示密码
     */
    public CompoundButton.OnCheckedChangeListener showPwdListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            applyPasswordVisibility(isChecked);
        }
    };

    /**
     * Both fields are switched together so the new and confirm entries are always shown or masked
     * alike.
     */
    private void applyPasswordVisibility(boolean isChecked) {
        newPwdInput.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        surePwdInput.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to PermissionHelper, which reports it through
        // permissionCallback.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback);
    }

    /**
     * Shown when PermissionHelper asks for a rationale. Proceed continues the pending request, and
     * cancel drops it.
     */
    public PermissionRationaleListener rationaleListener = new PermissionRationaleListener() {
        @Override
        public void onShowRationale(int requestCode, final PermissionRationaleRequest request) {
            AlertDialogBuilder.with(LoginActivity.this)
                    .setTitle("温馨提醒")
                    .message("为保证正常浏览，需要保存内容到手机存储空间中，开启设备存储权限，才能登陆、正常使用哦！")
                    .positiveButton("好，开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.proceed();
                        }
                    })
                    .negativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.cancel();
                        }
                    })
                    .show();
        }
    };

    public PermissionCallbacks permissionCallback = new PermissionCallbacks() {
        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            // 100 is the request code used by both login() and submitNewPassword.
            if (requestCode == 100) {
                ToastUtil.show(LoginActivity.this, "权限开启成功");
            }
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            // Only permanent denial opens the settings dialog; an ordinary denial shows nothing,
            // and login can be retried to ask again.
            boolean permanentlyDenied = PermissionHelper.somePermissionPermanentlyDenied(LoginActivity.this, perms);
            if (permanentlyDenied) {
                // The negative button's handler is empty, so cancelling just closes the dialog.
                PermissionHelper.settingsDialog(LoginActivity.this, 100)
                        .title("温馨提醒")
                        .rationale("为保证正常浏览，需要保存内容到手机存储空间中，开启设备存储权限，才能登陆、正常使用哦！")
                        .positiveButton("好，去设置")
                        .negativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        }
    };
}
