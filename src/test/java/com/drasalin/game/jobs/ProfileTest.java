package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.R;
import com.drasalin.game.activity.AudioRecordActivity;
import com.drasalin.game.activity.BlackListActivity;
import com.drasalin.game.activity.EditUserInfoActivity;
import com.drasalin.game.activity.FansActivity;
import com.drasalin.game.activity.JiNengDetailActicity;
import com.drasalin.game.activity.JuBaoActivity;
import com.drasalin.game.activity.LoginActivity;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.activity.SettingActivity;
import com.drasalin.game.activity.VisitorsRecordActivity;
import com.drasalin.game.activity.WatchActivity;
import com.drasalin.game.activity.WebViewActivity;
import com.drasalin.game.launch.Host;
import com.luck.picture.lib.PictureSelectorActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs K, L and N: the me tab, personal homepages and profile, follows and fans, blocking, reports. */
public class ProfileTest extends JobTest {

    /** K1: the me tab shows my card and counters; the fans counter opens my fans. */
    @Test
    public void k1_meTab() {
        me("13800000001", "luna123");
        assertEquals("Luna", text("tv_me_nick_name"));
        assertEquals("1001", text("tv_user_id"));
        assertEquals("喜欢打游戏，技术好声音甜", text("tv_me_inproduct"));
        assertEquals("在线", counter(R.id.rv_me_info, "状态"));
        assertEquals("1", counter(R.id.rv_me_info, "粉丝"));
        assertEquals("1", counter(R.id.rv_me_info, "访客"));
        item(R.id.rv_me_info, R.id.tv_adapter_item_me_title, "粉丝").performClick();
        host.settle();
        assertTrue(host.current() instanceof FansActivity);
    }

    /** K1: a VIP sets herself invisible from the status counter; the server keeps it. */
    @Test
    public void k1_statusInvisible() {
        me("13800000001", "luna123");
        item(R.id.rv_me_info, R.id.tv_adapter_item_me_title, "状态").performClick();
        host.click("ll_pop_me_online_un");
        assertTrue(host.waitFor(() -> "隐身".equals(counter(R.id.rv_me_info, "状态"))));
        assertEquals(1, server.db.user(1001).getIntValue("order_status"));
    }

    /** K1, L3: visitors are for members; Kai, no member, is offered the VIP centre instead. */
    @Test
    public void k1_visitorsNeedVip() {
        me("13800000002", "kai123");
        item(R.id.rv_me_info, R.id.tv_adapter_item_me_title, "访客").performClick();
        host.settle();
        assertTrue(view("tv_need_vip_go").isShown());
        assertFalse(host.current() instanceof VisitorsRecordActivity);
    }

    /** K1: a guest's me tab offers the login. */
    @Test
    public void k1_guestGoesToLogin() {
        open(com.drasalin.game.activity.MainActivity.class);
        host.click("tv_main_me");
        assertEquals("注册/登陆", text("tv_me_nick_name"));
        host.click("tv_me_nick_name");
        assertTrue(host.current() instanceof LoginActivity);
    }

    /** K2: Kai opens Mira's homepage: her card, counters and the four tabs of another user. */
    @Test
    public void k2_anotherUsersHomepage() {
        homepage("13800000002", "kai123", 1003);
        assertEquals("Mira", text("tv_personal_homepage_nick_name"));
        assertEquals("好物直播间", text("tv_personal_homepage_inproduct"));
        assertEquals("关注", text("tv_personal_homepage_edit_focus"));
        RecyclerView tabs = (RecyclerView) view("rv_personal_homepage_indicator");
        assertEquals(4, tabs.getAdapter().getItemCount());
        assertTrue(view("iv_personal_homepage_report").isShown());
        assertEquals(1, server.db.where("visits", "viewid", 1003).size());
    }

    /** K2: my own homepage from the me tab: trends and album tabs, and the edit button. */
    @Test
    public void k2_myHomepage() {
        me("13800000001", "luna123");
        host.click("ll_me_head_info");
        assertTrue(host.current() instanceof PersonalHomepageActivity);
        assertTrue(host.waitFor(() -> "修改资料".equals(text("tv_personal_homepage_edit_focus"))));
        assertEquals(2, ((RecyclerView) view("rv_personal_homepage_indicator")).getAdapter().getItemCount());
        assertEquals("今天上分啦", text("tv_adpater_trends_content"));
    }

    /** K3: the data tab lists gender, ID, constellation, job and hobbies of the user. */
    @Test
    public void k3_dataTab() {
        homepage("13800000002", "kai123", 1001);
        assertTrue(host.waitFor(() -> "1001".equals(data("ID"))));
        assertEquals("女", data("性别"));
        assertEquals(server.db.user(1001).getString("constellation"), data("星座"));
        assertEquals(server.db.user(1001).getString("professional"), data("职业"));
    }

    /** K4: the owner adds a picture to her album (uploaded to the server) and deletes one. */
    @Test
    public void k4_albumUploadAndDelete() throws Exception {
        picture(Environment.DIRECTORY_PICTURES, "album.png");
        me("13800000001", "luna123");
        host.click("ll_me_head_info");
        tab("相册");
        RecyclerView album = (RecyclerView) view("rv_personal_photo");
        assertTrue(host.waitFor(() -> album.getAdapter().getItemCount() == 3));
        pickFirst(album.getChildAt(2).findViewById(R.id.iv_adapter_item_psersonal_photo_pic));
        assertTrue(host.waitFor(() -> album.getAdapter().getItemCount() == 4));
        assertTrue(server.db.get("photos", 3).getString("photo_url").endsWith(".png"));
        album.getChildAt(0).findViewById(R.id.iv_adapter_item_psersonal_photo_delete).performClick();
        assertTrue(host.waitFor(() -> album.getAdapter().getItemCount() == 3));
        assertEquals(null, server.db.get("photos", 1));
    }

    /** K5: the skills tab lists the user's published skills and opens one. */
    @Test
    public void k5_skillsTab() {
        homepage("13800000002", "kai123", 1001);
        tab("技能");
        assertTrue(host.waitFor(() -> host.current().findViewById(R.id.tv_adapter_item_personal_skill_name) != null));
        assertEquals("王者荣耀", text("tv_adapter_item_personal_skill_name"));
        assertEquals("20.0币/局", text("tv_adapter_item_personal_skill_fee"));
        assertEquals("带你上分，不坑", text("tv_adapter_item_personal_skill_desc"));
        item(R.id.rv_personal_skill, R.id.tv_adapter_item_personal_skill_name, "王者荣耀").performClick();
        host.settle();
        assertTrue(host.current() instanceof JiNengDetailActicity);
    }

    /** K6: the trends tab of a homepage: Kai comments on Luna's trend there. */
    @Test
    public void k6_trendsTab() {
        homepage("13800000002", "kai123", 1001);
        tab("动态");
        assertTrue(host.waitFor(() -> "今天上分啦".equals(text("tv_adpater_trends_content"))));
        host.click("iv_adapter_trends_comment");
        type("et_pop_trends_all_comment_content", "带带我");
        host.click("tv_pop_trends_all_comment_send");
        assertTrue(host.waitFor(() -> "2".equals(text("tv_adapter_trends_comment_num"))));
        assertEquals(2, server.db.where("trend_comments", "trend_id", 1).size());
    }

    /** K7: editing my profile: nickname, signature, gender, hobby and job reach the server. */
    @Test
    public void k7_editProfile() {
        editProfile();
        type("et_edit_user_info_nickname", "Kai2");
        type("et_edit_user_info_sign", "夜猫子");
        host.click("ll_edit_user_info_girl_parent");
        host.click("tv_edit_user_info_hobby");
        item(R.id.rv_pop_like, R.id.tv_adapter_like_content, "幽默").findViewById(R.id.tv_adapter_like_content).performClick();
        host.click("tv_pop_like_entry");
        host.click("tv_edit_user_info_work");
        item(R.id.rv_pop_work, R.id.tv_adapter_star_item, "计算机/互联网/通信").findViewById(R.id.tv_adapter_star_item).performClick();
        assertTrue(view("tv_pop_work_entry").getHeight() > 0);
        host.click("tv_pop_work_entry");
        host.click("tv_edit_user_info_put");
        assertTrue(toastSoon("编辑成功"));
        JSONObject kai = server.db.user(1002);
        assertEquals("Kai2", kai.getString("nick_name"));
        assertEquals("夜猫子", kai.getString("signature"));
        assertEquals("1", kai.getString("gender"));
        assertEquals("计算机/互联网/通信", kai.getString("professional"));
        assertTrue(host.waitFor(() -> "Kai2".equals(text("tv_personal_homepage_nick_name"))));
    }

    /** K7: a new avatar (uploaded as a head picture) and a birthday picked on the date wheels; a cleared signature is
     *  saved, and with no location found the stored one stays. */
    @Test
    public void k7_avatarAndBirthday() throws Exception {
        picture(Environment.DIRECTORY_PICTURES, "face.png");
        editProfile();
        pickFirst(view("iv_edit_user_info_headphoto"));
        host.click("tv_edit_user_info_birthday");
        View dates = topWindow();
        List<NumberPicker> wheels = pickers(dates, new ArrayList<>());
        wheels.get(0).setValue(2001);
        wheels.get(1).setValue(3);
        wheels.get(2).setValue(14);
        Host.withText(dates, "确定").performClick();
        assertEquals("2001-3-14", text("tv_edit_user_info_birthday"));
        type("et_edit_user_info_sign", "");
        host.click("tv_edit_user_info_put");
        assertTrue(toastSoon("编辑成功"));
        JSONObject kai = server.db.user(1002);
        assertEquals("", kai.getString("signature"));
        assertEquals("杭州", kai.getString("location"));
        assertTrue(kai.getString("head_url"), kai.getString("head_url").matches("head/.*\\.png"));
        assertEquals("2001", kai.getString("birth_year"));
        assertEquals("双鱼座", kai.getString("constellation"));
    }

    /** K7: a voice introduction recorded on the recorder screen is uploaded and saved with its length. */
    @Test
    public void k7_voiceIntro() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        editProfile();
        host.click("tv_edit_user_info_audio");
        assertTrue(host.current() instanceof AudioRecordActivity);
        host.click("rl_audio_record_start_parent");
        assertTrue(host.waitFor(() -> view("iv_audio_record_finish").isClickable()));
        host.click("iv_audio_record_finish");
        assertTrue(host.current() instanceof EditUserInfoActivity);
        assertTrue(host.waitFor(() -> text("tv_edit_user_info_audio").startsWith("已录制时长:")));
        host.click("tv_edit_user_info_put");
        assertTrue(toastSoon("编辑成功"));
        JSONObject kai = server.db.user(1002);
        assertTrue(kai.getIntValue("voice_mits") >= 3);
        assertTrue(kai.getString("voice_url").matches("video/.*\\.amr"));
    }

    /** K8: the copy button puts my ID on the clipboard. */
    @Test
    public void k8_copyId() {
        me("13800000001", "luna123");
        host.click("iv_copy_id");
        assertEquals("复制成功", toast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1001", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** L1: Kai's follows list Luna; he unfollows her there. */
    @Test
    public void l1_myFollows() {
        me("13800000002", "kai123");
        item(R.id.rv_me_info, R.id.tv_adapter_item_me_title, "关注").performClick();
        host.settle();
        assertTrue(host.current() instanceof WatchActivity);
        assertTrue(host.waitFor(() -> "Luna".equals(text("tv_adapter_watch_nick"))));
        assertEquals("已关注", text("tv_adapter_watch_watched"));
        host.click("tv_adapter_watch_watched");
        assertTrue(host.waitFor(() -> server.db.table("follows").isEmpty()));
        assertEquals("未关注", text("tv_adapter_watch_watched"));
    }

    /** L2: Luna's fans list Kai; she follows him back from there. */
    @Test
    public void l2_myFansFollowBack() {
        me("13800000001", "luna123");
        item(R.id.rv_me_info, R.id.tv_adapter_item_me_title, "粉丝").performClick();
        assertTrue(host.waitFor(() -> "Kai".equals(text("tv_adapter_fans_nick"))));
        assertEquals("关注", text("tv_adapter_fans_watch"));
        host.click("tv_adapter_fans_watch");
        assertTrue(toastSoon("关注成功"));
        assertEquals(1, server.db.where("follows", "userid", 1001).size());
        assertEquals("相互关注", text("tv_adapter_fans_watch"));
    }

    /** L3: Luna (a member) sees who visited her, then whom she visited. */
    @Test
    public void l3_visitors() {
        me("13800000001", "luna123");
        assertTrue(host.waitFor(() -> "在线".equals(counter(R.id.rv_me_info, "状态"))));
        item(R.id.rv_me_info, R.id.tv_adapter_item_me_title, "访客").performClick();
        host.settle();
        assertTrue(host.current() instanceof VisitorsRecordActivity);
        assertTrue(host.waitFor(() -> "Kai".equals(text("tv_adapter_visitors_nickname"))));
        assertEquals("访问了您的主页", text("tv_adapter_visitors_content"));
        host.click("rl_visitors_record_watch");
        assertTrue(host.waitFor(() -> host.current().findViewById(R.id.tv_adapter_visitors_nickname) == null));
    }

    /** L4: follow from the homepage, then unfollow; the author's fans list shows the follower. */
    @Test
    public void l4_followAndUnfollow() {
        homepage("13800000002", "kai123", 1003);
        host.click("tv_personal_homepage_edit_focus");
        assertTrue(host.waitFor(() -> "已关注".equals(text("tv_personal_homepage_edit_focus"))));
        assertEquals("1", counter(R.id.rv_personal_homepage_info, "粉丝"));
        item(R.id.rv_personal_homepage_info, R.id.tv_adapter_item_me_title, "粉丝").performClick();
        assertTrue(host.waitFor(() -> "Kai".equals(text("tv_adapter_fans_nick"))));
        host.back();
        host.click("tv_personal_homepage_edit_focus");
        assertTrue(host.waitFor(() -> "关注".equals(text("tv_personal_homepage_edit_focus"))));
        assertEquals(0, server.db.where("follows", "focus_id", 1003).size());
    }

    /** L5: Kai blocks Mira from her homepage; the blacklist (news tab) lists her; he removes her there. */
    @Test
    public void l5_blockAndUnblock() {
        homepage("13800000002", "kai123", 1003);
        host.click("iv_personal_homepage_report");
        host.click("rl_pop_personal_homepage_black_parent");
        host.click("tv_pop_personal_homepage_black_entry");
        assertTrue(host.waitFor(() -> server.db.where("blacks", "userid", 1002).size() == 1));
        host.back();
        host.click("tv_main_news");
        host.click("rl_header_news_blacklist");
        assertTrue(host.current() instanceof BlackListActivity);
        assertTrue(host.waitFor(() -> "Mira".equals(text("tv_adapter_fans_nick"))));
        host.click("tv_adapter_fans_watch");
        assertTrue(toastSoon("移除成功"));
        assertTrue(server.db.where("blacks", "userid", 1002).isEmpty());
    }

    /** N1: Kai reports Mira with a reason and two screenshots uploaded to the server. */
    @Test
    public void n1_reportUser() throws Exception {
        picture(Environment.DIRECTORY_PICTURES, "proof.png");
        homepage("13800000002", "kai123", 1003);
        host.click("iv_personal_homepage_report");
        host.click("rl_pop_personal_homepage_report_parent");
        item(R.id.rv_pop_personal_homepage_reportuser_content, R.id.iv_adapter_item_personal_homepage_report_content_content, "广告骚扰").performClick();
        RecyclerView pics = (RecyclerView) view("rv_pop_personal_homepage_reportuser_pic");
        pickFirst(pics.getChildAt(0));
        assertTrue(host.waitFor(() -> pics.getAdapter().getItemCount() == 2));
        pickFirst(pics.getChildAt(1));
        assertTrue(host.waitFor(() -> pics.getAdapter().getItemCount() == 3));
        host.click("tv_pop_personal_homepage_report_user_put");
        assertTrue(toastSoon("举报成功"));
        JSONObject report = server.db.table("reports").get(0);
        assertEquals("广告骚扰", report.getString("content"));
        assertEquals("1003", report.getString("report_userid"));
        assertTrue(report.getString("imgs").endsWith(".png"));
    }

    /** N2: reporting a trend from the feed's "more" menu. */
    @Test
    public void n2_reportTrend() {
        login("13800000002", "kai123");
        host.click("tv_main_trends");
        host.click("rl_adapter_trends_delete_or_share");
        host.click("rl_pop_trends_all_report_parent");
        item(R.id.rv_pop_trends, R.id.tv_adapter_item_trends_report_content, "广告骚扰").performClick();
        assertTrue(toastSoon("提交成功"));
        JSONObject report = server.db.table("reports").get(0);
        assertEquals("广告骚扰", report.getString("content"));
        assertEquals("1003", report.getString("report_userid"));
    }

    /** N3: feedback opens the feedback page with my ID. */
    @Test
    public void n3_feedback() {
        me("13800000001", "luna123");
        item(R.id.rv_me_jump, R.id.tv_adapter_item_me_jump_content, "安全设置").performClick();
        host.settle();
        assertTrue(host.current() instanceof SettingActivity);
        host.click("rl_seting_suggest");
        assertTrue(host.current() instanceof WebViewActivity);
        assertEquals("http://203.0.113.11/game_inter/h5/feedback.html?userid=1001", loadedUrl());
    }

    /** N4: the older trend report screen needs a reason (one tap picks it), then sends it with the description. */
    @Test
    public void n4_oldReportScreen() {
        login("13800000002", "kai123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), JuBaoActivity.class).putExtra("userid", 1002).putExtra("seqid", 3));
        type("et_jubao_other", "刷屏");
        host.click("tv_jubao_submit");
        assertEquals("请选择举报理由！", toast());
        host.click("rl_jubao_adv");
        host.click("tv_jubao_submit");
        assertTrue(toastSoon("您的举报申请已成功提交！"));
        JSONObject report = server.db.table("reports").get(0);
        assertEquals("3", report.getString("dynamic_id"));
        assertTrue(report.getString("report_type").contains("广告"));
    }

    private void me(String phone, String pwd) {
        login(phone, pwd);
        host.click("tv_main_me");
    }

    /** Kai's edit screen, reached from his homepage, with his data loaded. */
    private void editProfile() {
        me("13800000002", "kai123");
        host.click("ll_me_head_info");
        host.click("tv_personal_homepage_edit_focus");
        assertTrue(host.current() instanceof EditUserInfoActivity);
        assertTrue(host.waitFor(() -> "Kai".equals(text("et_edit_user_info_nickname"))));
    }

    /** The topmost window of the screen (its last popup). */
    private View topWindow() {
        List<View> roots = Host.Windows.roots(host.current());
        return roots.get(roots.size() - 1);
    }

    private static List<NumberPicker> pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private void homepage(String phone, String pwd, int seqid) {
        login(phone, pwd);
        host.start(new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class).putExtra("seqid", seqid));
    }

    private void tab(String name) {
        item(R.id.rv_personal_homepage_indicator, R.id.tv_adapter_item_personal_homepage_indicator_content, name)
                .findViewById(R.id.tv_adapter_item_personal_homepage_indicator_content).performClick();
        host.settle();
    }

    /** The row of a list (on the screen or in a popup) whose text view (by id) shows the text. */
    private View item(int list, int textId, String text) {
        for (View root : Host.Windows.roots(host.current())) {
            RecyclerView rv = root.findViewById(list);
            for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(textId);
                if (t != null && text.equals(t.getText().toString())) {
                    return rv.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    private String counter(int list, String title) {
        return ((TextView) item(list, R.id.tv_adapter_item_me_title, title).findViewById(R.id.tv_adapter_item_me_content)).getText().toString();
    }

    private String data(String title) {
        return ((TextView) item(R.id.rv_personal_data, R.id.tv_adapter_item_personal_data_title, title)
                .findViewById(R.id.tv_adapter_item_personal_data_content)).getText().toString();
    }

    /** Taps the add tile and, in the picker, the first file (after the camera tile). */
    private void pickFirst(View addTile) {
        pickPicture(() -> {
            addTile.performClick();
            host.settle();
            assertTrue(host.current() instanceof PictureSelectorActivity);
        });
    }
}
