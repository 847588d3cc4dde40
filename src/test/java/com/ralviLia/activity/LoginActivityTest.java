package com.ralviLia.activity;

import static com.ralviLia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.niukou.waiyu.R;
import com.ralviLia.TestSupport;

import core.common.util.PrefsStore;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
    }

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void requestCode(LoginActivity activity, String phone) throws Exception {
        activity.phoneInput.setText(phone);
        activity.submitBtn.performClick();
        waitFor(() -> activity.codeInputLayout.getVisibility() == View.VISIBLE);
    }

    private void waitForStarted(LoginActivity activity, Class<?> screen) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next start logs in by itself with what was saved. */
    private void assertAutoLogin(String phone) throws Exception {
        LoginActivity next = start();
        assertEquals("138 0013 " + phone.substring(7), next.userNameInput.getText().toString());
        waitForStarted(next, HomeMainActivity.class);
        assertTrue(next.isFinishing());
    }

    @Test
    public void codeLoginSavesTheLoginOpensHomeAndAutoLogsInNextTime() throws Exception {
        server.passwords.put("13800131001", "abc123");
        LoginActivity activity = start();
        activity.phoneInput.setText("13800131001");
        assertEquals("138 0013 1001", activity.phoneInput.getText().toString());
        assertTrue(activity.submitBtn.isEnabled());

        activity.submitBtn.performClick();
        waitFor(() -> activity.codeInputLayout.getVisibility() == View.VISIBLE);
        assertEquals("验证码已发送至13800131001", activity.tipsSubtitle.getText().toString());
        assertTrue(activity.codeTimeView.getText().toString().matches("(60|59)秒后重新获取"));
        activity.phoneCodeInput.getText().append(server.verifyCodes.get("13800131001"));

        waitForToast("登录成功");
        waitForStarted(activity, HomeMainActivity.class);
        assertEquals("13800131001", PrefsStore.getString(app, PrefsStore.KEY_PHONE, ""));
        assertEquals("abc123", PrefsStore.getString(app, PrefsStore.KEY_PASSWORD, ""));
        assertEquals("Bearer", PrefsStore.getString(app, PrefsStore.KEY_TOKEN_TYPE, ""));
        assertTrue(server.tokens.containsKey(PrefsStore.getString(app, PrefsStore.KEY_ACCESS_TOKEN, "")));
        assertAutoLogin("13800131001");
    }

    @Test
    public void codeStepRejectsAWrongCodeAndABadNumber() throws Exception {
        LoginActivity activity = start();
        requestCode(activity, "13800131002");
        String wrong = server.verifyCodes.get("13800131002").equals("000000") ? "111111" : "000000";
        activity.phoneCodeInput.getText().append(wrong);
        waitForToast("验证码错误");
        assertNull(shadowOf(activity).peekNextStartedActivity());

        LoginActivity other = start();
        other.phoneInput.setText("23800131002");
        other.submitBtn.performClick();
        waitForToast("手机号格式不正确");
        assertEquals(View.GONE, other.codeInputLayout.getVisibility());
    }

    @Test
    public void newNumberSetsAPasswordThenOpensIndustryAndAutoLogsInNextTime() throws Exception {
        LoginActivity activity = start();
        requestCode(activity, "13800131003");
        activity.phoneCodeInput.getText().append(server.verifyCodes.get("13800131003"));
        waitFor(() -> activity.passwordSetLayout.getVisibility() == View.VISIBLE);
        assertEquals("设置登录密码", activity.tipsTitle.getText().toString());

        activity.submitBtn.performClick();
        waitForToast("请输入新密码");
        activity.newPwdInput.setText("pass88");
        activity.submitBtn.performClick();
        waitForToast("请输入确认密码");
        activity.surePwdInput.setText("pass89");
        activity.submitBtn.performClick();
        waitForToast("两次密码不一致");
        activity.surePwdInput.setText(" pass88 ");
        activity.submitBtn.performClick();

        waitForStarted(activity, ChoseIndustryActivity.class);
        assertEquals("pass88", server.passwords.get("13800131003"));
        assertAutoLogin("13800131003");
    }

    @Test
    public void passwordLoginChecksItsFieldsAndSendsThePasswordEncrypted() throws Exception {
        server.passwords.put("13800131004", "secret1");
        LoginActivity activity = start();
        activity.selectTypeView.performClick();
        assertEquals(View.VISIBLE, activity.pwdLoginLayout.getVisibility());

        activity.submitBtn.performClick();
        waitForToast("请输入手机号");
        activity.userNameInput.setText("13800131004");
        activity.submitBtn.performClick();
        waitForToast("请登录密码");
        activity.pwdInput.setText("secret2");
        activity.submitBtn.performClick();
        waitForToast("手机号或密码错误");

        activity.pwdInput.setText("secret1");
        activity.submitBtn.performClick();
        waitForStarted(activity, HomeMainActivity.class);
        assertEquals("secret1", PrefsStore.getString(app, PrefsStore.KEY_PASSWORD, ""));
        assertAutoLogin("13800131004");
    }

    @Test
    public void loginTypeSwitchesBackAndResendReturnsToTheNumberStep() throws Exception {
        LoginActivity activity = start();
        activity.selectTypeView.performClick();
        assertEquals("密码登录", activity.tipsTitle.getText().toString());
        assertEquals(View.GONE, activity.codeLoginLayout.getVisibility());
        activity.selectTypeView.performClick();
        assertEquals("手机快速登录", activity.tipsTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.codeLoginLayout.getVisibility());
        assertFalse(activity.submitBtn.isEnabled());

        requestCode(activity, "13800131005");
        assertFalse(activity.codeTimeView.isClickable());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", activity.codeTimeView.getText().toString());
        activity.codeTimeView.performClick();
        assertEquals(View.VISIBLE, activity.phoneInputLayout.getVisibility());
        assertEquals(View.GONE, activity.codeInputLayout.getVisibility());
        assertEquals("", activity.phoneInput.getText().toString());
        assertFalse(activity.submitBtn.isEnabled());
    }

    @Test
    public void showPasswordBoxesAndClearIcons() {
        LoginActivity activity = start();
        activity.showPwdCheckBox.setChecked(true);
        assertFalse(activity.pwdInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.showPwdCheckBox.setChecked(false);
        assertTrue(activity.pwdInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.showSetPwdCheckBox.setChecked(true);
        assertFalse(activity.newPwdInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(activity.surePwdInput.getTransformationMethod() instanceof PasswordTransformationMethod);

        activity.newPwdInput.setText("a");
        activity.surePwdInput.setText("b");
        activity.userNameInput.setText("13800131006");
        activity.clearNewPwdIcon.performClick();
        activity.clearSurePwdIcon.performClick();
        activity.clearUserNameIcon.performClick();
        assertEquals("", activity.newPwdInput.getText().toString());
        assertEquals("", activity.surePwdInput.getText().toString());
        assertEquals("", activity.userNameInput.getText().toString());
    }

    @Test
    public void agreementLinksOpenTheirPagesAndForgotPasswordOpensItsScreen() {
        LoginActivity activity = start();
        activity.findViewById(R.id.yhxy_tv).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("用户协议", intent.getStringExtra("title"));
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(server.baseUrl() + "/hn-english-api/api/public/userAgreement",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        activity.findViewById(R.id.ysxy_tv).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("隐私政策", intent.getStringExtra("title"));
        assertEquals(server.baseUrl() + "/hn-english-api/api/public/privacyPolicy", intent.getStringExtra("url"));

        activity.findPwdView.performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();
        assertEquals("找回密码", ((TextView) find.findViewById(R.id.title_tv)).getText().toString());
    }

    private void rationaleDue(boolean due) {
        for (String permission : STORAGE) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, due);
        }
    }

    @Test
    public void storagePermissionIsAskedWithRationaleAndReportsItsResult() {
        shadowOf(app).denyPermissions(STORAGE);
        LoginActivity activity = start();
        activity.selectTypeView.performClick();
        activity.submitBtn.performClick();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);

        // a rationale is due: the dialog asks first
        rationaleDue(true);
        LoginActivity second = start();
        second.selectTypeView.performClick();
        second.submitBtn.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(second).getLastRequestedPermission());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        second.submitBtn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(100, shadowOf(second).getLastRequestedPermission().requestCode);

        second.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals("权限开启成功", ShadowToast.getTextOfLatestToast());

        // denied for good: the settings dialog leads to the app's settings page
        rationaleDue(false);
        second.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(second).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.niukou.waiyu", settings.getDataString());
    }

    @Test
    public void messageExtraIsShownOnOpening() {
        Intent intent = new Intent(app, LoginActivity.class).putExtra("msg", "登录已过期");
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
    }
}
