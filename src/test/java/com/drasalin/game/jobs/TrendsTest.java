package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.R;
import com.drasalin.game.activity.LoginActivity;
import com.drasalin.game.activity.NewPublishTrendsImageActivity;
import com.drasalin.game.activity.NewPublishTrendsTextActivity;
import com.drasalin.game.activity.NewPublishTrendsVideoActivity;
import com.drasalin.game.activity.PublishTrendsActivity;
import com.drasalin.game.activity.TrendsDetailActivity;
import com.drasalin.game.activity.TrendsImageActivity;
import com.drasalin.game.activity.TrendsManagerActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import standin.Db;

/** Jobs J: the trends tab, its feeds, trend detail, publishing, preview and the hidden users. */
public class TrendsTest extends JobTest {

    /** J1: the tab pages between all trends and mine; the floating button offers three kinds of trend. */
    @Test
    public void j1_trendsTab() {
        trends("13800000001", "luna123");
        assertEquals("直播间上新了", contents(R.id.rv_trends).get(0));
        host.click("tv_trends_person");
        assertEquals(1, ((ViewPager) view("viewpager_trends")).getCurrentItem());
        assertEquals(List.of("今天上分啦"), contents(R.id.rv_trends_personal));
        host.click("dragf_trends_send");
        assertEquals("发文字", text("tv_pop_trends_publish_text"));
        assertTrue(view("tv_pop_trends_publish_video").isShown());
    }

    /** J1: a guest who wants to publish is sent to the login screen. */
    @Test
    public void j1_guestPublishGoesToLogin() {
        open(com.drasalin.game.activity.MainActivity.class);
        host.click("tv_main_trends");
        host.click("dragf_trends_send");
        assertTrue(host.current() instanceof LoginActivity);
    }

    /** J2: Kai likes and comments on Mira's trend in the feed of all trends. */
    @Test
    public void j2_likeAndComment() {
        trends("13800000002", "kai123");
        host.click("iv_adapter_trends_star");
        assertTrue(host.waitFor(() -> "1".equals(text("tv_adapter_trends_star_num"))));
        assertEquals(1, server.db.where("trend_likes", "trend_id", 3).size());
        host.click("iv_adapter_trends_comment");
        type("et_pop_trends_all_comment_content", "好看");
        host.click("tv_pop_trends_all_comment_send");
        assertTrue(host.waitFor(() -> "1".equals(text("tv_adapter_trends_comment_num"))));
        assertEquals("好看", text("tv_adapter_item_new_trends_comment_content"));
    }

    /** J2: an empty comment is refused on the screen and nothing is sent. */
    @Test
    public void j2_emptyComment() {
        trends("13800000002", "kai123");
        host.click("iv_adapter_trends_comment");
        type("et_pop_trends_all_comment_content", "   ");
        host.click("tv_pop_trends_all_comment_send");
        assertEquals("不能发送空格或空", toast());
        assertEquals(0, server.db.where("trend_comments", "trend_id", 3).size());
    }

    /** J5: Luna publishes a text trend; it heads the feed. */
    @Test
    public void j5_publishTextTrend() {
        trends("13800000001", "luna123");
        host.click("dragf_trends_send");
        host.click("tv_pop_trends_publish_text");
        assertTrue(host.current() instanceof NewPublishTrendsTextActivity);
        type("et_content", "今晚开黑");
        assertEquals("4/200", text("tv_publish_trends_content_count"));
        host.click("tv_publish_trends_add");
        assertTrue(host.waitFor(() -> !(host.current() instanceof NewPublishTrendsTextActivity)));
        assertTrue(host.waitFor(() -> "今晚开黑".equals(contents(R.id.rv_trends).get(0))));
    }

    /** J5: a trend of blanks is refused before it is sent. */
    @Test
    public void j5_blankTrendRefused() {
        login("13800000001", "luna123");
        open(NewPublishTrendsTextActivity.class);
        type("et_content", "  ");
        host.click("tv_publish_trends_add");
        assertEquals("动态内容不能为空和空格", toast());
        assertEquals(3, server.db.table("trends").size());
    }

    /** J2: Kai hides Mira's trends from the "more" menu; her trend leaves his feed. */
    @Test
    public void j2_hideAUser() {
        trends("13800000002", "kai123");
        host.click("rl_adapter_trends_delete_or_share");
        host.click("rl_pop_trends_all_nosee_parent");
        assertTrue(host.waitFor(() -> "有人一起开黑吗".equals(contents(R.id.rv_trends).get(0))));
        assertEquals(1, server.db.where("trend_hides", "duserid", 1003).size());
    }

    /** J3: my trends page; Luna deletes her own trend after confirming. */
    @Test
    public void j3_myTrendsDelete() {
        trends("13800000001", "luna123");
        host.click("tv_trends_person");
        RecyclerView mine = host.current().findViewById(R.id.rv_trends_personal);
        mine.getChildAt(0).findViewById(R.id.rl_adapter_trends_delete_or_share).performClick();
        host.click("tv_pop_trends_delete_entry");
        assertTrue(host.waitFor(() -> contents(R.id.rv_trends_personal).isEmpty()));
        assertEquals(1, server.db.get("trends", 1).getIntValue("d_status"));
    }

    /** J4: a tap on a trend opens its detail with the comments; a comment sent there is listed; its user is reported and hidden. */
    @Test
    public void j4_trendDetail() {
        trends("13800000002", "kai123");
        RecyclerView all = host.current().findViewById(R.id.rv_trends);
        all.getChildAt(0).performClick();
        host.settle();
        assertTrue(host.current() instanceof TrendsDetailActivity);
        assertEquals("直播间上新了", text("tv_trends_detail_content"));
        assertTrue(view("ll_trends_detail_comment").isEnabled());
        type("et_comment", "求链接");
        host.click("tv_trends_detail_conmment_send");
        assertTrue(host.waitFor(() -> "1".equals(text("tv_comments_count"))));
        ((RecyclerView) view("rv_trends_detail")).scrollToPosition(1);
        assertTrue(host.waitFor(() -> "求链接".equals(text("tv_trends_comment_content"))));
        assertEquals("求链接", server.db.where("trend_comments", "trend_id", 3).get(0).getString("comments_desc"));
        host.click("rv_trends_detail_more");
        host.click("rl_pop_trends_all_report_parent");
        host.tapText("广告骚扰");
        assertTrue(toastSoon("提交成功"));
        assertEquals("1003", server.db.table("reports").get(0).getString("report_userid"));
        host.click("rv_trends_detail_more");
        host.click("rl_pop_trends_all_nosee_parent");
        assertTrue(host.waitFor(() -> !(host.current() instanceof TrendsDetailActivity)));
        assertEquals(1, server.db.where("trend_hides", "duserid", 1003).size());
    }

    /** J6: an image trend: the picked picture is uploaded to the server and its address sent along. */
    @Test
    public void j6_publishImageTrend() throws Exception {
        picture(Environment.DIRECTORY_PICTURES, "shot.png");
        login("13800000001", "luna123");
        open(NewPublishTrendsImageActivity.class);
        pick(2);
        type("et_content", "新皮肤");
        host.click("tv_publish_trends_add");
        JSONObject t = latestTrend();
        assertEquals("新皮肤", t.getString("dynamic_content"));
        String url = t.getJSONArray("images").getString(0);
        assertTrue(url, url.startsWith("http://203.0.113.10/game_inter/themes/images/other/") && url.endsWith(".png"));
    }

    /** J7: a video trend: the picked video is uploaded and sent as the trend's video. */
    @Test
    public void j7_publishVideoTrend() throws Exception {
        picture(Environment.DIRECTORY_MOVIES, "clip.mp4");
        login("13800000001", "luna123");
        open(NewPublishTrendsVideoActivity.class);
        pick(1);
        type("et_content", "五杀");
        host.click("tv_publish_trends_add");
        JSONObject t = latestTrend();
        assertTrue(t.getString("videourl").endsWith(".mp4"));
        assertTrue(t.getJSONArray("images").isEmpty());
    }

    /** J8: the older publish screen (the detail's "+") sends a picked picture and its text as typed, as the feed shows it. */
    @Test
    public void j8_olderPublishScreen() throws Exception {
        olderScreenWithPicture();
        type("et_content", "老界面 100%");
        host.click("tv_publish_trends_add");
        JSONObject trend = latestTrend();
        assertEquals("老界面 100%", trend.getString("dynamic_content"));
        assertEquals(1, trend.getJSONArray("images").size());
    }

    /** J8: the older publish screen sends a picked picture with no text too. */
    @Test
    public void j8_olderPublishScreenPictureAlone() throws Exception {
        olderScreenWithPicture();
        host.click("tv_publish_trends_add");
        assertEquals(1, latestTrend().getJSONArray("images").size());
    }

    /** J9: the preview of picked images; deleting the shown one hands the shorter list back, whose add tile holds no picture to press. */
    @Test
    public void j9_imagePreviewDelete() throws Exception {
        picture(Environment.DIRECTORY_PICTURES, "shot.png");
        login("13800000001", "luna123");
        open(NewPublishTrendsImageActivity.class);
        pick(2);
        RecyclerView picked = (RecyclerView) view("rv_publish_trends");
        picked.getChildAt(0).findViewById(R.id.iv_adapter_new_publish_trends_image_content).performClick();
        host.settle();
        assertTrue(host.current() instanceof TrendsImageActivity);
        assertEquals("1/1", text("tv_trends_image_title"));
        host.click("tv_trends_image_delete");
        host.click("iv_pop_new_publish_trends_image_delete_entry");
        host.click("rl_trends_image_back_parent");
        assertTrue(host.current() instanceof NewPublishTrendsImageActivity);
        assertEquals(1, picked.getAdapter().getItemCount());
        host.settle();
        picked.getChildAt(0).findViewById(R.id.iv_adapter_new_publish_trends_image_content).performLongClick();
        assertEquals(1, picked.getAdapter().getItemCount());
    }

    /** J10: the hidden-users manager lists whom I hide; switching a row on shows their trends again. */
    @Test
    public void j10_hiddenUsersManager() {
        synchronized (server.db) {
            server.db.insert("trend_hides", Db.obj("userid", 1002, "duserid", 1003));
        }
        trends("13800000002", "kai123");
        host.click("iv_trends_manager");
        assertTrue(host.current() instanceof TrendsManagerActivity);
        assertEquals("Mira", text("tv_trends_manager_nickname"));
        host.click("tb_trends_manager_switch");
        assertTrue(host.waitFor(() -> server.db.table("trend_hides").isEmpty()));
    }

    /** J11: a video trend plays full screen from the feed. */
    @Test
    public void j11_playTrendVideo() {
        synchronized (server.db) {
            server.db.insert("trends", Db.obj("userid", 1003, "dynamic_content", "看视频", "images", new JSONArray(),
                    "videourl", "http://203.0.113.10/game_inter/themes/images/other/v.mp4", "d_status", 0));
        }
        trends("13800000002", "kai123");
        host.click("iv_adapter_trends_video_thum");
        assertTrue(host.current() instanceof PictureVideoPlayActivity);
        assertEquals("http://203.0.113.10/game_inter/themes/images/other/v.mp4", host.current().getIntent().getStringExtra("video_path"));
    }

    private void trends(String phone, String pwd) {
        login(phone, pwd);
        host.click("tv_main_trends");
    }

    /** Taps the add tile, picks the first file in the picker (after the camera tile) and waits for the upload. */
    private void pick(int rows) {
        RecyclerView tiles = (RecyclerView) view("rv_publish_trends");
        pickPicture(() -> {
            tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.iv_adapter_new_publish_trends_image_content).performClick();
            host.settle();
            assertTrue(host.current() instanceof PictureSelectorActivity);
        });
        assertTrue(host.waitFor(() -> tiles.getAdapter().getItemCount() == rows && !(host.current() instanceof PictureSelectorActivity)));
    }

    /** Luna on the older publish screen with one picture picked. */
    private void olderScreenWithPicture() throws Exception {
        picture(Environment.DIRECTORY_PICTURES, "shot.png");
        login("13800000001", "luna123");
        open(PublishTrendsActivity.class);
        pickPicture(() -> host.click("iv_photo"));
        host.click("picture_right");
        assertTrue(host.waitFor(() -> all("iv_photo").size() == 2));
    }

    private JSONObject latestTrend() {
        assertTrue(host.waitFor(() -> server.db.table("trends").size() == 4));
        return server.db.get("trends", 4);
    }

    /** The trend texts a feed shows, top first. */
    private List<String> contents(int list) {
        RecyclerView rv = host.current().findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_adpater_trends_content);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }
}
