/*
 * UI tests for the skill screens, run through the shared JobTest helpers: each test signs in,
 * opens a screen, drives it by view-id names through host clicks and taps, and checks both the
 * texts on screen and the rows in server.db. Clicks written as "id=text" pick the row of that id
 * whose text matches, which is how adapter items and popup entries are chosen. Writes to
 * server.db, and the newestSkill read, happen while holding server.db's monitor. The private
 * helpers at the end bundle the multi-screen steps that the publish tests share: choosing game,
 * region and level, recording a voice, and picking a photo.
 */
package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.activity.AListActivity;
import com.drasalin.game.activity.AudioRecordActivity;
import com.drasalin.game.activity.CaIdentityAuthenticationActivity;
import com.drasalin.game.activity.CommentsActivity;
import com.drasalin.game.activity.JiNengDetailActicity;
import com.drasalin.game.activity.PublishActivity;
import com.drasalin.game.activity.SelectGameActivity;
import com.drasalin.game.activity.SkillAuditFailActivity;
import com.drasalin.game.activity.SkillAuditProgressActivity;
import com.drasalin.game.activity.SkillListActivity;
import com.drasalin.game.activity.VipCenterActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs D: skill detail and comments, my skills, publishing and editing a skill, its audit. */
public class SkillTest extends JobTest {

    /** D1: a listed skill shows its game, region, level, price, tags and intro; its owner can be ordered. */
    @Test
    public void d1_skillDetail() {
        // This account is the owner of skill 1001/1 (it publishes as userid 1001 in d4), so the
        // order button below leads away only because it is signed in as another account.
        login("13800000002", "kai123");
        openSkill(1001, 1);
        // The tech line joins game and region with a hyphen.
        assertEquals("王者荣耀-QQ区", text("tv_jineng_detail_tech"));
        assertEquals("钻石", text("tv_ineng_detail_level"));
        assertEquals("20.0币/局", text("tv_jineng_detail_fee"));
        // texts gathers every tag view, so comparing the list's toString checks order and count
        // together.
        assertEquals("[温柔, 技术好]", texts("tv_flow_item").toString());
        assertEquals("带你上分，不坑", text("tv_jineng_jianjie"));
        host.click("tv_jineng_detail_at_list");
        // Reaching AListActivity shows the order was accepted for someone else's skill.
        assertTrue(host.current() instanceof AListActivity);
    }

    /** D1: the owner cannot order their own skill; a busy owner is shown as serving. */
    @Test
    public void d1_orderRules() {
        login("13800000001", "luna123");
        openSkill(1001, 1);
        host.click("tv_jineng_detail_at_list");
        // Still being on the detail screen is how a refused order shows here.
        assertTrue(host.current() instanceof JiNengDetailActicity);

        // The busy flag is set on the server before the detail is fetched, so the reply the screen
        // loads carries it.
        synchronized (server.db) {
            server.db.user(1002).put("order_status", 1);
        }
        // This is another user's skill, so the refusal here comes from order_status and not from
        // ownership.
        openSkill(1002, 4);
        host.click("tv_jineng_detail_at_list");
        assertTrue(host.current() instanceof JiNengDetailActicity);
        assertTrue(view("tv_pop_jineng_serving_see").isShown());
    }

    /** D2: the skill's comments are listed under it and in full on the comments page. */
    @Test
    public void d2_comments() {
        login("13800000002", "kai123");
        openSkill(1001, 1);
        ((RecyclerView) view("rv_jineng_detail")).scrollToPosition(3);
        // Settling after the scroll lets the list bind the rows near position 3 before their texts
        // are read.
        host.settle();
        assertEquals("[技术很好，声音好听]", texts("tv_adapter_comment_content").toString());
        host.click("tv_footer_skill_detail_see_all");
        assertTrue(host.current() instanceof CommentsActivity);
        assertEquals("[技术很好，声音好听]", texts("tv_adapter_comment_content").toString());
        assertEquals("[Kai]", texts("tv_adapter_comment_nick_name").toString());
    }

    /** D3: a listed skill is delisted and listed again from "my skills". */
    @Test
    public void d3_mySkillsDelistAndRelist() {
        login("13800000001", "luna123");
        open(SkillListActivity.class);
        assertEquals("[王者荣耀, 线下K歌]", texts("tv_adapter_my_skill_title").toString());
        // The first more-icon belongs to the first listed skill, 王者荣耀, which skill(1) checks
        // below.
        host.tap(all("iv_adapter_my_skill_list_item_more").get(0));
        // The same popup item both delists and lists; once the skill is delisted its text reads
        // 上架, as checked further down.
        host.click("tv_pop_skill_list_more_shangjia_xiajia");
        host.click("tv_pop_skill_list_xiajia_entry");
        // skills_status 2 marks delisted, 1 listed, and 0 in audit (see d4_publishSkill).
        assertEquals(2, skill(1).getIntValue("skills_status"));
        assertEquals("[线下K歌]", texts("tv_adapter_my_skill_title").toString());

        // This opens the delisted tab, where the skill just taken down is the only row.
        host.click("rl_skill_list_down_shelves");
        assertEquals("[王者荣耀]", texts("tv_adapter_my_skill_title").toString());
        host.tap(all("iv_adapter_my_skill_list_item_more").get(0));
        assertEquals("上架", text("tv_pop_skill_list_more_shangjia_xiajia"));
        host.click("tv_pop_skill_list_more_shangjia_xiajia");
        assertEquals(1, skill(1).getIntValue("skills_status"));
        // Once relisted, the skill leaves the delisted tab, leaving it empty.
        assertTrue(all("tv_adapter_my_skill_title").isEmpty());
    }

    /** D3: only a member may publish; others are sent to the VIP centre. */
    @Test
    public void d3_publishNeedsVip() {
        login("13800000002", "kai123");
        open(SkillListActivity.class);
        // This account is not a member, so the click only raises a prompt on the same screen; its
        // go button leads on.
        host.click("tv_publish_play_with_publish");
        assertTrue(host.current() instanceof SkillListActivity);
        host.click("tv_go_vip_go");
        assertTrue(host.current() instanceof VipCenterActivity);
    }

    /** D4, D5: a new online skill goes through every field and then waits in audit. */
    @Test
    public void d4_publishSkill() throws Exception {
        // Granting up front keeps permission dialogs from stopping the record and photo steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        login("13800000001", "luna123");
        open(SkillListActivity.class);
        host.click("tv_publish_play_with_publish");
        chooseGameAreaAndLevel();
        host.click("rl_publish_play_with_price");
        // The price popup takes the unit first, then the amount; closing it commits both, giving
        // "15.0/局".
        host.click("tv_adapter_publish_play_with_price_item_content=局");
        host.click("tv_adapter_publish_play_with_price_item_content=15.0币");
        host.click("tv_pop_publish_price_unit_close");
        assertEquals("15.0/局", text("tv_publish_play_with_price"));
        host.click("rl_publish_play_with_lable");
        host.click("tv_adapter_pop_skill_label_item_content=刚枪");
        // Region and level popups share tv_pop_skill_area_entry as their confirm button, as
        // chooseGameAreaAndLevel also shows.
        host.click("tv_pop_skill_area_entry");
        type("et_publish_play_with_introduct", "带你吃鸡");
        host.click("rl_publish_play_with_audio_record");
        recordVoice();
        // The upload runs after recording finishes, so the test polls until the row reads 已上传
        // instead of checking once.
        assertTrue(host.waitFor(() -> "已上传".equals(text("tv_publish_play_with_audio_record"))));
        pickPhoto();
        host.click("tv_publish_play_with_send");
        assertEquals("发布成功", toast());

        // The new skill is the last row of the skills table.
        JSONObject sk = newestSkill();
        assertEquals(1001, sk.getIntValue("userid"));
        assertEquals(2, sk.getIntValue("tech_id"));
        // Status 0 means the new skill waits in audit, not listed.
        assertEquals(0, sk.getIntValue("skills_status"));
        // Joining five fields into one string lets a single failure show them all, e.g. "15.0 局 4
        // 3 6".
        assertEquals("15.0 局 4 3 6", sk.get("fee") + " " + sk.get("unit") + " " + sk.get("lables") + " "
                + sk.get("techregional") + " " + sk.get("techlevel"));
        // Both the picture and the voice were uploaded and stored as http addresses.
        assertTrue(sk.getString("img_url").startsWith("http://") && sk.getString("voice_url").startsWith("http://"));
        assertTrue(host.current() instanceof SkillListActivity);
        // The audit tab now lists the earlier skill in audit and then the new one.
        host.click("rl_skill_list_audit");
        assertEquals("[英雄联盟, 和平精英]", texts("tv_adapter_my_skill_title").toString());
    }

    /** D4: the form names the first missing field; without a price nothing is sent. */
    @Test
    public void d4_publishWithoutPrice() {
        login("13800000001", "luna123");
        open(SkillListActivity.class);
        host.click("tv_publish_play_with_publish");
        host.click("tv_publish_play_with_send");
        // Validation stops at the first missing field, so with nothing chosen the game prompt
        // comes first.
        assertEquals("请选择游戏分类", toast());
        chooseGameAreaAndLevel();
        host.click("tv_publish_play_with_send");
        assertEquals("请选择价格", toast());
        // Five is the table's size before this test, so no skill was inserted.
        assertEquals(5, server.db.table("skills").size());
    }

    /** D4: a listed skill's price is changed in place; it stays listed and keeps its voice. */
    @Test
    public void d4_editListedSkill() {
        // The voice is put on skill 1 before the app loads it, so the edit form sees a voice
        // intro.
        synchronized (server.db) {
            // as published: a listed skill has its voice intro
            skill(1).put("voice_url", "seed/v1.amr");
            skill(1).put("voice_mits", "8");
        }
        login("13800000001", "luna123");
        open(SkillListActivity.class);
        host.tap(all("iv_adapter_my_skill_list_item_more").get(0));
        host.click("tv_pop_skill_list_more_shangjia_edit");
        assertTrue(host.current() instanceof PublishActivity);
        assertEquals("王者荣耀", text("tv_publish_play_with_game"));
        assertEquals("20.0/局", text("tv_publish_play_with_price"));
        host.click("rl_publish_play_with_audio_record");
        // For a listed skill the voice row refuses with a toast and opens no recorder.
        assertEquals("已上架的技能，不可修改语音", toast());
        host.click("rl_publish_play_with_price");
        host.click("tv_adapter_publish_play_with_price_item_content=30.0币");
        host.click("tv_pop_publish_price_unit_close");
        host.click("tv_publish_play_with_send");
        assertEquals("修改成功", toast());
        // The same row, skill(1), now holds the new fee, so the edit updated in place rather than
        // inserting.
        assertEquals(30.0, skill(1).getDoubleValue("fee"), 0);
        // Status stays 1: the edit keeps the skill listed instead of sending it back to audit.
        assertEquals(1, skill(1).getIntValue("skills_status"));
        assertTrue(host.current() instanceof SkillListActivity);
    }

    /** D5: an offline game needs a verified identity first. */
    @Test
    public void d5_offlineGameNeedsIdentity() {
        login("13800000002", "kai123");
        open(PublishActivity.class);
        host.click("rl_publish_play_with_game");
        // This switches the game picker to the offline tab.
        host.click("tv_select_game_unline");
        host.click("tv_adapter_grid_game_categray_item_name=线下K歌");
        // Without a verified identity the pick is refused and the picker stays open with a prompt.
        assertTrue(host.current() instanceof SelectGameActivity);
        host.click("tv_go_vip_go");
        assertTrue(host.current() instanceof CaIdentityAuthenticationActivity);
    }

    /** D5: a verified user picks an offline game; the form then asks for the address. */
    @Test
    public void d5_chooseOfflineGame() {
        // This account is verified, so the same offline pick returns to the form.
        login("13800000001", "luna123");
        open(PublishActivity.class);
        host.click("rl_publish_play_with_game");
        host.click("tv_select_game_unline");
        host.click("tv_adapter_grid_game_categray_item_name=线下K歌");
        assertTrue(host.current() instanceof PublishActivity);
        assertEquals("线下K歌", text("tv_publish_play_with_game"));
        host.click("rl_publish_play_with_adress");
        // Province, city and district are picked one after another, and the form shows them joined
        // with no separator.
        host.click("tv_adapter_screen_all=江苏省");
        host.click("tv_adapter_screen_all=南京市");
        host.click("tv_adapter_screen_all=玄武区");
        assertEquals("江苏省南京市玄武区", text("tv_publish_play_with_adress"));
    }

    /** D6: a voice intro can be finished only after three seconds; re-recording starts over. */
    @Test
    public void d6_recordVoiceIntro() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The recorder is opened directly, with no login.
        open(AudioRecordActivity.class);
        host.click("rl_audio_record_start_parent");
        assertEquals("点击试听", text("tv_audio_record_status"));
        // Right after starting, finish is disabled; waitFor returns true once it becomes
        // clickable.
        assertFalse(view("iv_audio_record_finish").isClickable());
        assertTrue(host.waitFor(() -> view("iv_audio_record_finish").isClickable()));
        // Reset zeroes the timer and disables finish again, so a new recording must run its full
        // time.
        host.click("iv_audio_record_reset");
        assertEquals("00:00:00", text("tv_audio_record_time"));
        assertFalse(view("iv_audio_record_finish").isClickable());
    }

    /** D7: a rejected skill shows why, and is re-edited from there. */
    @Test
    public void d7_auditFailure() {
        login("13800000002", "kai123");
        open(SkillListActivity.class);
        host.click("rl_skill_list_fail");
        // The first row on the rejected tab is the skill the audit turned down.
        host.tap(all("tv_adapter_my_skill_title").get(0));
        assertTrue(host.current() instanceof SkillAuditFailActivity);
        assertEquals("段位截图不清晰", text("ctv_skill_audit_fail"));
        host.click("tv_skill_audit_fail_reEdit");
        assertTrue(host.current() instanceof PublishActivity);
        assertEquals("王者荣耀", text("tv_publish_play_with_game"));
        // The re-edit form is filled from the rejected skill, whose price is 30.0 per round.
        assertEquals("30.0/局", text("tv_publish_play_with_price"));
    }

    /** D8: a skill in audit opens the audit-progress page. */
    @Test
    public void d8_auditProgress() {
        login("13800000001", "luna123");
        open(SkillListActivity.class);
        host.click("rl_skill_list_audit");
        // Before anything is published, one skill is in audit.
        assertEquals("[英雄联盟]", texts("tv_adapter_my_skill_title").toString());
        host.tap(all("tv_adapter_my_skill_title").get(0));
        assertTrue(host.current() instanceof SkillAuditProgressActivity);
        host.click("rl_skill_audit_progress_back");
        assertTrue(host.current() instanceof SkillListActivity);
    }

    // ---- shared steps ------------------------------------------------------------------------

    /** On the publish form: game 和平精英, region QQ区, level 王牌. */
    private void chooseGameAreaAndLevel() {
        // Each choice goes through its own popup, and the game text is checked before region and
        // level are set.
        host.click("rl_publish_play_with_game");
        host.click("tv_adapter_grid_game_categray_item_name=和平精英");
        assertEquals("和平精英", text("tv_publish_play_with_game"));
        host.click("ll_publish_play_with_area");
        host.click("tv_adapter_pop_skill_item_content=QQ区");
        host.click("tv_pop_skill_area_entry");
        host.click("rl_publish_play_with_skill_power");
        host.click("tv_adapter_pop_skill_item_content=王牌");
        host.click("tv_pop_skill_area_entry");
    }

    /** Records until finishing is allowed (three seconds), then finishes. */
    private void recordVoice() {
        // Callers must be on the recorder, that is, just after clicking the form's audio row.
        assertTrue(host.current() instanceof AudioRecordActivity);
        host.click("rl_audio_record_start_parent");
        // Finishing is allowed only after the minimum time, so the helper polls instead of
        // clicking at once.
        assertTrue(host.waitFor(() -> view("iv_audio_record_finish").isClickable()));
        host.click("iv_audio_record_finish");
    }

    /** Takes a photo with the phone's camera app beforehand, then picks it from the gallery. */
    private void pickPhoto() throws Exception {
        // cameraPhoto writes the file before the pick, so the gallery pick has a photo to return;
        // the clicks that launch the pick run inside pickPicture.
        cameraPhoto("shot.png");
        pickPicture(() -> {
            host.tap(all("iv_adapter_publish_upload_image").get(0));
            host.click("tv_pop_photo_picture");
        });
        // One close icon means exactly one picked image tile.
        assertTrue(host.waitFor(() -> all("iv_adapter_publish_close").size() == 1));
    }

    /**
     * Returns the last element of the list server.db.table gives; on an empty table get(-1) throws
     * IndexOutOfBoundsException.
     */
    private JSONObject newestSkill() {
        synchronized (server.db) {
            List<JSONObject> all = server.db.table("skills");
            return all.get(all.size() - 1);
        }
    }
}
