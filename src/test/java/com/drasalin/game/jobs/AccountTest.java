package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.R;
import com.drasalin.game.activity.CaIdentityAuthenticationActivity;
import com.drasalin.game.activity.CaIdentityAuthenticationFailtActivity;
import com.drasalin.game.activity.CaIdentityAuthenticationNextActivity;
import com.drasalin.game.activity.CaIdentityAuthenticationSuccessActivity;
import com.drasalin.game.activity.CaIdentityAuthenticationWaitActivity;
import com.drasalin.game.activity.EditLoginPasswordActivity;
import com.drasalin.game.activity.ForgetPasswordActivity;
import com.drasalin.game.activity.GuideActivity;
import com.drasalin.game.activity.HelpWebViewActivity;
import com.drasalin.game.activity.LoginActivity;
import com.drasalin.game.activity.MainActivity;
import com.drasalin.game.activity.RegisterActivity;
import com.drasalin.game.activity.ReplacePhoneNumUnBindActivity;
import com.drasalin.game.activity.SecurityCenterActivity;
import com.drasalin.game.activity.SecurityCheckActivity;
import com.drasalin.game.activity.SettingActivity;
import com.drasalin.game.activity.WebViewActivity;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.service.MsfService;
import com.drasalin.game.utils.PreferencesUtils;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs A and M: start, account, login, register, password, identity, settings. */
public class AccountTest extends JobTest {

    /** A1: the first run goes through the four guide pages; the last one leads on as a guest. */
    @Test
    public void a1_firstRunGuide() {
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "isGuided", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(main.isFinishing());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        assertTrue(PreferencesUtils.getSharePreBoolean(activity, "isGuided"));
        ViewPager pager = pager(activity.findViewById(R.id.mzb_guide));
        assertEquals(4, pager.getAdapter().getCount());
        View go = activity.findViewById(R.id.tv_activity_guide_to);
        assertFalse(go.isShown());
        pager.setCurrentItem(3);
        assertTrue(go.isShown());
        go.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("shownews", true));
        assertTrue(activity.isFinishing());
    }

    /** A2: a seeded user logs in; the user and the chat login are stored and the main screen shows them. */
    @Test
    public void a2_login() {
        login("13800000001", "luna123");
        assertEquals("1001", DaoManager.getUserBean().getSeqid());
        assertEquals("1001", PreferencesUtils.getSharePreStr(RuntimeEnvironment.getApplication(), "username"));
        assertNotNull(host.service(MsfService.class));
        host.click("tv_main_me");
        assertTrue(host.waitFor(() -> "Luna".equals(text("tv_me_nick_name")) && "1001".equals(text("tv_user_id"))));
    }

    /** A2: an empty phone is caught on the screen; a wrong password shows the server's message. */
    @Test
    public void loginMistakes() {
        open(LoginActivity.class);
        type("et_login_pwd", "luna123");
        host.click("tv_login_put");
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        type("et_login_phone", "13800000001");
        type("et_login_pwd", "wrong1");
        host.click("tv_login_put");
        assertTrue(host.waitFor(() -> ShadowToast.showedToast("账号或密码错误")));
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals("0", DaoManager.getUserBean().getSeqid());
    }

    /** A3: a guest registers with the SMS code; the main screen is made anew for the new user. */
    @Test
    public void a3_register() {
        open(MainActivity.class);
        host.click("tv_main_me");
        host.click("tv_me_nick_name");
        host.click("tv_login_register");
        assertTrue(host.current() instanceof RegisterActivity);
        type("et_register_photo", "13900000009");
        host.click("tctv_register_count_down");
        type("et_register_yan_code", sms("13900000009", "2"));
        type("et_register_password", "nova123");
        host.click("tv_regsiter_put");
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
        assertTrue(ShadowToast.showedToast("注册成功"));
        String seqid;
        synchronized (server.db) {
            seqid = server.db.userByPhone("13900000009").getString("seqid");
        }
        assertEquals(seqid, DaoManager.getUserBean().getSeqid());
        assertNotNull(host.service(MsfService.class));
        host.click("tv_main_me");
        assertTrue(host.waitFor(() -> ("user" + seqid).equals(text("tv_me_nick_name"))));
    }

    /** A4: a forgotten login password is set anew with the SMS code. */
    @Test
    public void a4_forgottenPassword() {
        open(LoginActivity.class);
        host.click("tv_login_forget");
        assertTrue(host.current() instanceof ForgetPasswordActivity);
        type("et_forget_phone", "13800000002");
        host.click("tctv_forget_count_down");
        type("et_forget_yan_code", sms("13800000002", "1"));
        type("et_forget_password", "kai456");
        host.click("tv_foreget_put");
        assertTrue(host.waitFor(() -> host.current() instanceof LoginActivity));
        assertTrue(ShadowToast.showedToast("密码修改成功"));
        assertEquals("kai456", user(1002).getString("pwd"));
    }

    /** A3, A4: the SMS screens check the phone and the code; the server refuses what it must. */
    @Test
    public void smsCodeRefusals() {
        open(RegisterActivity.class);
        type("et_register_photo", "1390000");
        host.click("tctv_register_count_down");
        assertTrue(ShadowToast.showedToast("手机号格式不正确"));
        type("et_register_photo", "13800000002");
        host.click("tctv_register_count_down");
        assertTrue(host.waitFor(() -> ShadowToast.showedToast("该手机号已注册")));
        host.click("rl_register_back");

        open(ForgetPasswordActivity.class);
        type("et_forget_phone", "13800000002");
        host.click("tctv_forget_count_down");
        type("et_forget_yan_code", wrong(sms("13800000002", "1")));
        type("et_forget_password", "kai456");
        host.click("tv_foreget_put");
        assertTrue(host.waitFor(() -> ShadowToast.showedToast("验证码错误")));
        assertEquals("kai123", user(1002).getString("pwd"));
    }

    /** A5: a screen that opens logs in again silently and shows the server's current profile. */
    @Test
    public void a5_silentProfileRefresh() {
        login("13800000001", "luna123");
        synchronized (server.db) {
            server.db.user(1001).put("nick_name", "Luna Moon");
        }
        host.click("tv_main_me");
        assertTrue(host.waitFor(() -> "Luna Moon".equals(text("tv_me_nick_name"))));
        assertEquals("Luna Moon", DaoManager.getUserBean().getNick_name());
    }

    /** A6: log out stops the chat service, deletes the user and opens the login screen. */
    @Test
    public void a6_logOut() {
        settings("13800000001", "luna123");
        assertNotNull(host.service(MsfService.class));
        host.click("tv_setting_unlogin");
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals("0", DaoManager.getUserBean().getSeqid());
        assertNull(host.service(MsfService.class));
    }

    /** A7: the security centre shows the bound phone hidden and leads to each security screen. */
    @Test
    public void a7_securityCenter() {
        securityCenter("13800000001", "luna123");
        assertEquals("138****0001", text("tv_security_center_edit_phone"));
        assertEquals("修改", text("tv_security_center_edit_pay_psw"));
        host.click("ll_security_center_edit_login_password");
        assertTrue(host.current() instanceof EditLoginPasswordActivity);
        host.click("rl_edit_login_password_back");
        host.click("ll_security_center_edit_forget_pay_psw");
        assertTrue(host.current() instanceof SecurityCheckActivity);
        assertEquals("忘记支付密码，需要手机验证", text("tv_security_check_toast"));
        assertEquals("138****0001", text("et_security_check_phone"));
    }

    /** A8: the login password is changed against the old one. */
    @Test
    public void a8_changeLoginPassword() {
        securityCenter("13800000001", "luna123");
        host.click("ll_security_center_edit_login_password");
        type("et_edit_old_pwd", "luna123");
        type("et_edit_new_pwd", "luna456");
        type("et_edit_entry_pwd", "luna456");
        host.click("tv_edit_login_password_finish");
        assertTrue(host.waitFor(() -> host.current() instanceof SecurityCenterActivity));
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertEquals("luna456", user(1001).getString("pwd"));
        assertEquals("luna456", DaoManager.getUserBean().getPwd());
    }

    /** A8: two different new passwords are caught on the screen; a wrong old one is refused. */
    @Test
    public void changeLoginPasswordRefusals() {
        securityCenter("13800000001", "luna123");
        host.click("ll_security_center_edit_login_password");
        type("et_edit_old_pwd", "luna999");
        type("et_edit_new_pwd", "luna456");
        type("et_edit_entry_pwd", "luna457");
        host.click("tv_edit_login_password_finish");
        assertTrue(ShadowToast.showedToast("两次密码不一致"));
        type("et_edit_entry_pwd", "luna456");
        host.click("tv_edit_login_password_finish");
        assertTrue(host.waitFor(() -> ShadowToast.showedToast("原密码错误")));
        assertTrue(host.current() instanceof EditLoginPasswordActivity);
        assertEquals("luna123", user(1001).getString("pwd"));
    }

    /** A9: the bound phone is changed with the login password and the new phone's SMS code. */
    @Test
    public void a9_changeBoundPhone() {
        securityCenter("13800000001", "luna123");
        host.click("ll_security_center_edit_phone");
        assertEquals("138****0001", text("et_replace_phone_num_phone"));
        type("et_replace_phone_num_new_phone", "13900000001");
        host.click("tctv_replace_phone_num");
        type("et_replace_phone_num_paswrod", "luna123");
        type("et_replace_phone_num_yan", sms("13900000001", "3"));
        host.click("tv_replace_phone_num_bind");
        assertTrue(host.waitFor(() -> host.current() instanceof SecurityCenterActivity));
        assertTrue(ShadowToast.showedToast("更换成功"));
        assertEquals("13900000001", user(1001).getString("phone"));
        assertEquals("13900000001", DaoManager.getUserBean().getPhone());
    }

    /** A9: a phone that has an account gets no code; a wrong login password is refused. */
    @Test
    public void changeBoundPhoneRefusals() {
        securityCenter("13800000001", "luna123");
        host.click("ll_security_center_edit_phone");
        type("et_replace_phone_num_new_phone", "13800000002");
        host.click("tctv_replace_phone_num");
        assertTrue(host.waitFor(() -> ShadowToast.showedToast("该手机号已注册")));
        assertNull(sms("13800000002", "3"));
        type("et_replace_phone_num_new_phone", "13900000001");
        host.click("tctv_replace_phone_num");
        type("et_replace_phone_num_paswrod", "luna999");
        type("et_replace_phone_num_yan", sms("13900000001", "3"));
        host.click("tv_replace_phone_num_bind");
        assertTrue(host.waitFor(() -> ShadowToast.showedToast("密码错误")));
        assertEquals("13800000001", user(1001).getString("phone"));
    }

    /** A10: a user with no pay password sets one after the SMS check, on the number pad. */
    @Test
    public void a10_setPayPassword() {
        securityCenter("13800000002", "kai123");
        assertEquals("首次设置", text("tv_security_center_edit_pay_psw"));
        host.click("ll_security_center_edit_pay_password");
        assertEquals("首次设置支付密码，需要手机验证", text("tv_security_check_toast"));
        host.click("tctv_security_check");
        type("et_security_check_yan", sms("13800000002", "4"));
        host.click("tv_security_check_bind");
        keys("nkv_set_pay_password", "246810");
        keys("nkv_set_entry_pay_password", "246810");
        host.click("tv_set_entry_pay_password_finish");
        assertTrue(host.waitFor(() -> view("tv_po_success").isShown()));
        assertEquals("246810", user(1002).getString("pay_pwd"));
        // the local record says a pay password is set, but does not hold it
        String kept = DaoManager.getUserBean().getPay_pwd();
        assertFalse(kept.isEmpty() || kept.contains("246810"));
        host.click("tv_po_success");
        assertTrue(host.current() instanceof SecurityCenterActivity);
    }

    /** A10: a pay password is changed with the old one. */
    @Test
    public void a10_changePayPassword() {
        securityCenter("13800000001", "luna123");
        host.click("ll_security_center_edit_pay_password");
        keys("nkv_set_old_pay_password", "123456");
        keys("nkv_set_pay_password", "654321");
        keys("nkv_set_entry_pay_password", "654321");
        host.click("tv_set_entry_pay_password_finish");
        assertTrue(host.waitFor(() -> "654321".equals(user(1001).getString("pay_pwd"))));
    }

    /** A10: a second entry that differs is caught on the pad; a wrong old pay password is refused. */
    @Test
    public void payPasswordRefusals() {
        securityCenter("13800000001", "luna123");
        host.click("ll_security_center_edit_pay_password");
        keys("nkv_set_old_pay_password", "111111");
        keys("nkv_set_pay_password", "654321");
        keys("nkv_set_entry_pay_password", "654320");
        assertTrue(ShadowToast.showedToast("两次支付密码不一致"));
        keys("nkv_set_entry_pay_password", "删除1");
        host.click("tv_set_entry_pay_password_finish");
        assertTrue(host.waitFor(() -> ShadowToast.showedToast("原支付密码错误")));
        assertEquals("123456", user(1001).getString("pay_pwd"));
    }

    /** A11: name and ID number, three photos from the picker, then the wait page; the server holds the request. */
    @Test
    public void a11_realNameVerification() throws Exception {
        settings("13800000002", "kai123");
        host.click("rl_seting_idcard_check");
        type("et_ca_iden_auth_name", "王凯");
        type("et_ca_iden_auth_id_card", "330106199608020012");
        assertEquals("330106 1996 0802 0012", text("et_ca_iden_auth_id_card"));
        host.click("tv_ca_iden_auth_put");
        assertTrue(host.current() instanceof CaIdentityAuthenticationNextActivity);
        pictureOnDevice();
        for (int i = 0; i < 3; i++) {
            photo(i);
        }
        host.click("tv_ca_identity_authentication_put");
        assertTrue(host.waitFor(() -> host.current() instanceof CaIdentityAuthenticationWaitActivity
                && "1".equals(DaoManager.getUserBean().getIs_auth())));
        JSONObject kai = user(1002);
        assertEquals("王凯", kai.getString("sname"));
        assertEquals("330106199608020012", kai.getString("id_card"));
        assertFalse(kai.getString("card_hand").isEmpty());
    }

    /** A11: the ID number counts without its spaces; photos missing are asked for. */
    @Test
    public void verificationMistakes() {
        settings("13800000002", "kai123");
        host.click("rl_seting_idcard_check");
        type("et_ca_iden_auth_name", "王凯");
        type("et_ca_iden_auth_id_card", "33010619960802001");
        host.click("tv_ca_iden_auth_put");
        assertTrue(host.current() instanceof CaIdentityAuthenticationActivity);
        type("et_ca_iden_auth_id_card", "33010619960802001X");
        host.click("tv_ca_iden_auth_put");
        assertTrue(host.current() instanceof CaIdentityAuthenticationNextActivity);
        host.click("tv_ca_identity_authentication_put");
        assertTrue(ShadowToast.showedToast("请上传身份证正面照"));
        assertEquals("0", user(1002).getString("is_auth"));
    }

    /** A12: a verified user sees name and hidden ID number; a refused one the reason, and verifies again. */
    @Test
    public void a12_verificationResult() {
        settings("13800000001", "luna123");
        host.click("rl_seting_idcard_check");
        assertTrue(host.current() instanceof CaIdentityAuthenticationSuccessActivity);
        assertEquals("林月", text("tv_ca_id_auth_success_user"));
        assertEquals("3****************1", text("tv_ca_id_auth_success_idcard_num"));
        host.finishAll();

        synchronized (server.db) {
            server.db.user(1002).put("is_auth", "3");
            server.db.user(1002).put("audit_opinion", "照片不清晰");
        }
        settings("13800000002", "kai123");
        host.click("rl_seting_idcard_check");
        assertTrue(host.current() instanceof CaIdentityAuthenticationFailtActivity);
        assertEquals("照片不清晰", text("tv_ca_iden_fault_content"));
        host.click("ll_ca_ident_fault_reauth");
        assertTrue(host.current() instanceof CaIdentityAuthenticationActivity);
    }

    /** A13: the old unbind page only goes back. */
    @Test
    public void a13_unbindPhonePlaceholder() {
        open(LoginActivity.class);
        open(ReplacePhoneNumUnBindActivity.class);
        host.click("rl_replace_phone_num_unbind_back");
        assertTrue(host.current() instanceof LoginActivity);
    }

    /** M1: settings show the cache and version, clear the cache, check for updates and open the h5 pages. */
    @Test
    public void m1_settings() {
        settings("13800000001", "luna123");
        assertEquals("v1.0", text("tv_setting_version"));
        assertTrue(host.waitFor(() -> text("tv_setting_cache").endsWith("B")));
        host.click("rl_setting_cache");
        host.click("tv_clear_cache_entry");
        assertTrue(host.waitFor(() -> ShadowToast.showedToast("清除成功") && "0.0MB".equals(text("tv_setting_cache"))));
        host.click("rl_setting_version");
        assertTrue(host.waitFor(() -> ShadowToast.showedToast("已是最新版本")));
        assertEquals("http://203.0.113.11/game_inter/h5/newUserHelp.html", page("rl_setting_help", HelpWebViewActivity.class));
        assertEquals("http://203.0.113.11/game_inter/h5/feedback.html?userid=1001", page("rl_seting_suggest", WebViewActivity.class));
        assertEquals("http://203.0.113.11/game_inter/h5/newAboutUs.html?version=1.0", page("rl_setting_we", WebViewActivity.class));
    }

    /** M1: a newer version on the server is offered with its description. */
    @Test
    public void settingsOfferNewVersion() {
        synchronized (server.db) {
            server.db.find("versions", "client_type", "0").put("app_version", "1.2.0");
            server.db.find("versions", "client_type", "0").put("app_desc", "新增实名认证");
        }
        settings("13800000001", "luna123");
        host.click("rl_setting_version");
        assertTrue(host.waitFor(() -> view("tv_pop_update_content").isShown()));
        assertEquals("新增实名认证", text("tv_pop_update_content"));
    }

    /** M2: settings lead to the security centre, and to verification by the state the server holds now. */
    @Test
    public void m2_securityFromSettings() {
        login("13800000002", "kai123");
        synchronized (server.db) {
            server.db.user(1002).put("is_auth", "1");
        }
        host.click("tv_main_me");
        host.click("tv_adapter_item_me_jump_content=安全设置");
        assertTrue(host.waitFor(() -> "1".equals(DaoManager.getUserBean().getIs_auth())));
        host.click("rl_seting_idcard_check");
        assertTrue(host.current() instanceof CaIdentityAuthenticationWaitActivity);
        host.click("rl_ca_id_auth_wait_back");
        host.click("rl_seting_account");
        assertTrue(host.current() instanceof SecurityCenterActivity);
    }

    /** Logs in and opens the settings from the Me tab. */
    private void settings(String phone, String pwd) {
        login(phone, pwd);
        host.click("tv_main_me");
        host.click("tv_adapter_item_me_jump_content=安全设置");
        assertTrue(host.current() instanceof SettingActivity);
    }

    private void securityCenter(String phone, String pwd) {
        settings(phone, pwd);
        host.click("rl_seting_account");
        assertTrue(host.current() instanceof SecurityCenterActivity);
    }

    /** The SMS code the server sent, once it has. */
    private String sms(String phone, String type) {
        host.waitFor(() -> {
            synchronized (server.db) {
                return server.db.smsCodes.containsKey(phone + "|" + type);
            }
        });
        synchronized (server.db) {
            return server.db.smsCodes.get(phone + "|" + type);
        }
    }

    private static String wrong(String code) {
        return code.equals("111111") ? "222222" : "111111";
    }

    /** Opens an h5 entry of the settings and gives the page loaded; back to the settings. */
    private String page(String entry, Class<? extends Activity> screen) {
        host.click(entry);
        assertEquals(screen, host.current().getClass());
        String url = loadedUrl();
        host.click("rl_web_back");
        return url;
    }

    /** A photo in the device's picture folder, and the user's leave to read it. */
    private static void pictureOnDevice() throws Exception {
        picture(Environment.DIRECTORY_PICTURES, "card.png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Picks the photo for row i of the verification list and waits for its upload. */
    private void photo(int i) {
        pickPicture(() -> {
            RecyclerView rows = (RecyclerView) view("rv_ca_identity_authentication");
            rows.getChildAt(i).findViewById(R.id.iv_adapter_item_ca_identity_auth_content).performClick();
            host.click("tv_pop_photo_picture");
        });
        assertTrue(host.waitFor(() -> host.current() instanceof CaIdentityAuthenticationNextActivity
                && ((RecyclerView) view("rv_ca_identity_authentication")).getChildAt(i)
                .findViewById(R.id.iv_adapter_item_ca_identity_auth_camera).getVisibility() == View.GONE));
    }

    private static ViewPager pager(View banner) {
        return (ViewPager) ((android.view.ViewGroup) banner).getChildAt(0);
    }
}
