/*
 * Shows a review screen for a finished order inside one RecyclerView: a header with the other
 * user's photo, nickname, age, gender and a row of five tappable stars, a grid of skill tags, and
 * a footer with a text box and a submit button. init reads the order and user details from the
 * launching Intent, builds the header and footer, hands both to the adapter, then requests the tag
 * list. Server replies come back through onSuccess and onFailure, keyed by the flag each post call
 * passes: 3 fills the tag grid, and 2 confirms the review and closes the screen. The star rating,
 * chosen tags and comment text wait in fields until addComments sends them together.
 */
package com.drasalin.game.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.adapter.PlayWithCommentAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.PlayWithCommentBean;
import com.drasalin.game.bean.PlayWithPayEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.SkillLabelBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.DividerGridItemDecoration;
import com.drasalin.game.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoCommentActivity extends BaseActivity {
    @BindView(R.id.rv_play_with_comment)
    RecyclerView rvPlayWithComment;
    @BindView(R.id.rl_play_with_go_comment_back)
    RelativeLayout rlPlayWithGoCommentBack;
    private View header;
    private ImageView civ_header_play_with_comment_photo;
    private TextView tv_header_play_with_comment_nick;
    private LinearLayout ll_header_play_with_comment_sex_age;
    private ImageView iv_header_play_with_comment_sex;
    private TextView tv_header_play_with_comment_age;
    private TextView tv_header_play_with_comment_send_message;
    private ImageView iv_play_with_comment_star1, iv_play_with_comment_star2, iv_play_with_comment_star3, iv_play_with_comment_star4, iv_play_with_comment_star5;
    private View footer;
    private PlayWithCommentAdapter adapter;
    /**
     * Backs the adapter and starts empty; the tag reply later replaces the adapter's data through
     * setNewData.
     */
    private List<SkillLabelBean> list = new ArrayList<>();
    private EditText et_footer_play_with_comment;
    private LinearLayout ll_footer_play_with_comment_selected_ni;
    private ImageView iv_footer_play_with_comment_ni_select;
    private TextView tv_footer_play_with_comment_start;
    private LoadDialog dialog;
    /**
     * The five star flags start true, and star starts at 5, so a review sent without touching the
     * stars is rated 5. After every tap, starSelect rewrites them so that flags 1 through the
     * tapped index are true.
     */
    private boolean star1 = true;
    private boolean star2 = true;
    private boolean star3 = true;
    private boolean star4 = true;
    private boolean star5 = true;
    private int user_id;
    private String head_url;
    private String nick_name;
    private int age;
    private int gender;
    private LinearLayout ll_play_with_comment_star1, ll_play_with_comment_star2, ll_play_with_comment_star3, ll_play_with_comment_star4, ll_play_with_comment_star5;
    private int type;
    /**
     * Rating sent as star_lv. starSelect sets it to the tapped index, from 1 to 5.
     */
    private int star = 5;
    /**
     * teach_id is only sent with addComments, while tech_id is only used by getTag to fetch the
     * tag list. Both come from separate Intent extras.
     */
    private int teach_id;
    private String out_trade_no;
    /**
     * Tag names from the adapter's click callback. It stays null until a tag is clicked and is
     * sent as hottab unchanged.
     */
    private String tabs;
    private int tech_id;

    @Override
    protected int getLayout() {
        return R.layout.activity_play_with_go_comment;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        dialog = new LoadDialog(mContext);
        // A missing int extra becomes 0, and a missing string extra becomes null.
        teach_id = getIntent().getIntExtra("teach_id", 0);
        tech_id = getIntent().getIntExtra("tech_id", 0);
        type = getIntent().getIntExtra("type", 0);
        age = getIntent().getIntExtra("age", 0);
        user_id = getIntent().getIntExtra("user_id", 0);
        gender = getIntent().getIntExtra("gender", 0);
        head_url = getIntent().getStringExtra("head_url");
        out_trade_no = getIntent().getStringExtra("out_trade_no");
        nick_name = getIntent().getStringExtra("nick_name");
        Log.e("zlg", "teac_id===========" + tech_id);
        // The header and footer must exist before initRecyclerView adds them to the adapter.
        // getTag runs last because its flag 3 reply calls adapter.setNewData.
        initHeader();
        initFooter();
        initRecyclerView();
        getTag();
    }


    private void initFooter() {
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the footer's
        // root LinearLayout params without attaching it. The adapter attaches it later as its
        // footer.
        footer = LayoutInflater.from(mContext).inflate(R.layout.footer_play_with_comment, new LinearLayout(mContext), false);
        et_footer_play_with_comment = (EditText) footer.findViewById(R.id.et_footer_play_with_comment);
        ll_footer_play_with_comment_selected_ni = (LinearLayout) footer.findViewById(R.id.ll_footer_play_with_comment_selected_ni);
        iv_footer_play_with_comment_ni_select = (ImageView) footer.findViewById(R.id.iv_footer_play_with_comment_ni_select);
        ll_footer_play_with_comment_selected_ni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tv_footer_play_with_comment_start = (TextView) footer.findViewById(R.id.tv_footer_play_with_comment_start);
        tv_footer_play_with_comment_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box only shows a toast and sends nothing. Text of spaces still passes,
                // because TextUtils.isEmpty checks only length.
                if (TextUtils.isEmpty(et_footer_play_with_comment.getText().toString())) {
                    Toaster.showNormal(mContext, "请先输入评论内容");
                } else {
                    addComments();
                }
            }
        });
    }


    private void initHeader() {
        header = LayoutInflater.from(mContext).inflate(R.layout.header_play_with_comment, new LinearLayout(mContext), false);
        civ_header_play_with_comment_photo = (ImageView) header.findViewById(R.id.civ_header_play_with_comment_photo);
        tv_header_play_with_comment_nick = (TextView) header.findViewById(R.id.tv_header_play_with_comment_nick);
        ll_header_play_with_comment_sex_age = (LinearLayout) header.findViewById(R.id.ll_header_play_with_comment_sex_age);
        iv_header_play_with_comment_sex = (ImageView) header.findViewById(R.id.iv_header_play_with_comment_sex);
        tv_header_play_with_comment_age = (TextView) header.findViewById(R.id.tv_header_play_with_comment_age);
        tv_header_play_with_comment_send_message = (TextView) header.findViewById(R.id.tv_header_play_with_comment_send_message);
        ll_play_with_comment_star1 = (LinearLayout) header.findViewById(R.id.ll_play_with_comment_star1);
        ll_play_with_comment_star2 = (LinearLayout) header.findViewById(R.id.ll_play_with_comment_star2);
        ll_play_with_comment_star3 = (LinearLayout) header.findViewById(R.id.ll_play_with_comment_star3);
        ll_play_with_comment_star4 = (LinearLayout) header.findViewById(R.id.ll_play_with_comment_star4);
        ll_play_with_comment_star5 = (LinearLayout) header.findViewById(R.id.ll_play_with_comment_star5);
        iv_play_with_comment_star1 = (ImageView) header.findViewById(R.id.iv_play_with_comment_star1);
        iv_play_with_comment_star2 = (ImageView) header.findViewById(R.id.iv_play_with_comment_star2);
        iv_play_with_comment_star3 = (ImageView) header.findViewById(R.id.iv_play_with_comment_star3);
        iv_play_with_comment_star4 = (ImageView) header.findViewById(R.id.iv_play_with_comment_star4);
        iv_play_with_comment_star5 = (ImageView) header.findViewById(R.id.iv_play_with_comment_star5);
        // If head_url fails to load, the default square icon is shown instead. The result is
        // cropped to a circle either way.
        Glide.with(mContext).load(head_url).apply(RequestOptions.errorOf(R.drawable.icon_default_square).circleCrop()).into(civ_header_play_with_comment_photo);
        // The nickname is shown after HttpManager.utf8ToString, while the chat button passes the
        // raw nick_name.
        tv_header_play_with_comment_nick.setText(HttpManager.utf8ToString(nick_name));
        tv_header_play_with_comment_age.setText("" + age);
        // Only gender 2 picks the man icon and its background. Any other value, including the
        // default 0 for a missing extra, picks the woman icon.
        if (gender == 2) {
            iv_header_play_with_comment_sex.setImageResource(R.drawable.icon_small_man);
            ll_header_play_with_comment_sex_age.setBackgroundResource(R.drawable.bt_dengji_bg);
        } else {
            iv_header_play_with_comment_sex.setImageResource(R.drawable.icon_small_woman);
            ll_header_play_with_comment_sex_age.setBackgroundResource(R.drawable.bt_sex_bg);
        }
        tv_header_play_with_comment_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a chat with the other user, identified by user_id turned into a string.
                XmppUtil.startChat(mContext, "" + user_id, head_url, nick_name);
            }
        });
        // Each star row passes its 1-based position to starSelect.
        ll_play_with_comment_star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starSelect(1);
            }
        });
        ll_play_with_comment_star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starSelect(2);
            }
        });
        ll_play_with_comment_star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starSelect(3);
            }
        });
        ll_play_with_comment_star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starSelect(4);
            }
        });
        ll_play_with_comment_star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starSelect(5);
            }
        });


    }

    /**
     * The switch repaints star images according to the tapped star's previous flag. The flags are
     * then rebuilt from index, and star is counted from them. Example from the defaults, tapping
     * 3: star3 is true, so stars 4 and 5 turn gray and stars 1 to 3 keep their images. The flags
     * become true, true, true, false, false, and star becomes 3.
     */
    private void starSelect(int index) {
        switch (index) {
            case 1:
                if (star1) {
                    star1 = false;
                    iv_play_with_comment_star2.setImageResource(R.drawable.icon_star_comment_gray);
                    iv_play_with_comment_star3.setImageResource(R.drawable.icon_star_comment_gray);
                    iv_play_with_comment_star4.setImageResource(R.drawable.icon_star_comment_gray);
                    iv_play_with_comment_star5.setImageResource(R.drawable.icon_star_comment_gray);
                } else {
                    star1 = true;
                    iv_play_with_comment_star1.setImageResource(R.drawable.icon_star_commented);
                }
                break;
            case 2:
                // From the defaults, tapping 2 grays stars 3 to 5, leaving the first two lit.
                if (star2) {
                    star2 = false;
                    iv_play_with_comment_star3.setImageResource(R.drawable.icon_star_comment_gray);
                    iv_play_with_comment_star4.setImageResource(R.drawable.icon_star_comment_gray);
                    iv_play_with_comment_star5.setImageResource(R.drawable.icon_star_comment_gray);
                } else {
                    star2 = true;
                    iv_play_with_comment_star1.setImageResource(R.drawable.icon_star_commented);
                    iv_play_with_comment_star2.setImageResource(R.drawable.icon_star_commented);
                }
                break;
            case 3:
                if (star3) {
                    star3 = false;
                    iv_play_with_comment_star4.setImageResource(R.drawable.icon_star_comment_gray);
                    iv_play_with_comment_star5.setImageResource(R.drawable.icon_star_comment_gray);
                } else {
                    star3 = true;
                    iv_play_with_comment_star1.setImageResource(R.drawable.icon_star_commented);
                    iv_play_with_comment_star2.setImageResource(R.drawable.icon_star_commented);
                    iv_play_with_comment_star3.setImageResource(R.drawable.icon_star_commented);
                }
                break;
            case 4:
                // Tapping 4 while its flag is true grays only star 5.
                if (star4) {
                    star4 = false;
                    iv_play_with_comment_star5.setImageResource(R.drawable.icon_star_comment_gray);
                } else {
                    star4 = true;
                    iv_play_with_comment_star1.setImageResource(R.drawable.icon_star_commented);
                    iv_play_with_comment_star2.setImageResource(R.drawable.icon_star_commented);
                    iv_play_with_comment_star3.setImageResource(R.drawable.icon_star_commented);
                    iv_play_with_comment_star4.setImageResource(R.drawable.icon_star_commented);
                }
                break;
            case 5:
                // Tapping star 5 while its flag is true changes no image.
                if (star5) {
                    star5 = false;
                } else {
                    star5 = true;
                    iv_play_with_comment_star1.setImageResource(R.drawable.icon_star_commented);
                    iv_play_with_comment_star2.setImageResource(R.drawable.icon_star_commented);
                    iv_play_with_comment_star3.setImageResource(R.drawable.icon_star_commented);
                    iv_play_with_comment_star4.setImageResource(R.drawable.icon_star_commented);
                    iv_play_with_comment_star5.setImageResource(R.drawable.icon_star_commented);
                }
                break;
        }
        // Whatever the switch did, the flags now mirror only this tap: star1 is always true, and
        // each higher flag is true when its position is at most index. The next tap's switch
        // therefore depends only on this tap.
        star1 = true;
        star2 = index >= 2;
        star3 = index >= 3;
        star4 = index >= 4;
        star5 = index >= 5;
        // num starts at 5 and drops once per false flag. Since star1 is set true just above, star
        // ends up equal to index. For example, index 4 leaves only star5 false, giving 5 - 1 = 4.
        int num = 5;
        if (!star2) {
            num--;
        }
        if (!star3) {
            num--;
        }
        if (!star4) {
            num--;
        }
        if (!star5) {
            num--;
        }
        if (!star1) {
            num--;
        }
        star = num;
    }

    private void initRecyclerView() {
        adapter = new PlayWithCommentAdapter(list);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        // The tag grid lays out four cells per row.
        rvPlayWithComment.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvPlayWithComment.addItemDecoration(new DividerGridItemDecoration(mContext, 24));
        rvPlayWithComment.setAdapter(adapter);
        // Saves the adapter's joined tag names as a string. A null builder keeps the previous
        // value of tabs.
        adapter.setPlayWithCommentClickListener(new PlayWithCommentAdapter.PlayWithCommentClickListener() {
            @Override
            public void onPlayWithCommentClick(StringBuilder tab_names) {
                if (tab_names != null) {
                    tabs = tab_names.toString();
                }

            }
        });
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // The flag matches the post call that made the request: 1 is commentLabelAndHotTab, 2 is
        // addComments, and 3 is getTag.
        if (flag == 1) {
            RootBean<PlayWithCommentBean> root = RootBean.fromJson(message, PlayWithCommentBean.class);
            if (root != null && root.getData() != null) {

            }
        } else if (flag == 2) {
            // Hides the loading dialog that addComments showed, then closes the screen, which in
            // turn fires onDestroy's event.
            dialog.hide();
            Toaster.showNormal(mContext, "评论成功");
            finish();
        } else if (flag == 3) {
            Log.e("zlg", "message============" + message);
            // If the parse gives a null root or null data, the tag grid keeps its current
            // contents.
            RootBean<SkillLabelBean> root = RootBean.fromJson(message, SkillLabelBean.class);
            if (root != null && root.getData() != null) {
                adapter.setNewData(root.getData());
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // Only a failed review submission is reported; failures for flags 1 and 3 are silently
        // ignored. The dialog is hidden so the user can retry from the footer.
        if (flag == 2) {
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }

    /**
     * Sends only the common head map, under flag 1.
     */
    private void commentLabelAndHotTab() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        post("http://203.0.113.11/game_inter/base/commentLabelAndHotTab.do", 1, map);
    }

    private void addComments() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // Order type 3 is sent as "1", and every other type as "0".
        map.put("type", type == 3 ? "1" : "0");
        // The reviewer's id is read from the user bean that DaoManager holds.
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("teach_id", teach_id);
        map.put("out_trade_no", out_trade_no);
        map.put("comment", et_footer_play_with_comment.getText().toString());
        // Sent as null when no tag was clicked.
        map.put("hottab", tabs);
        // The rating is sent as a decimal string, such as "3".
        map.put("star_lv", "" + star);
        post("http://203.0.113.11/game_inter/comment/addComments.do", 2, map);
        // The dialog stays up until the flag 2 reply arrives through onSuccess or onFailure.
        dialog.show();
    }

    private void getTag() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // Tags are requested for tech_id, not teach_id.
        map.put("tech_id", tech_id);
        post("http://203.0.113.11/game_inter/base/getBGLablesByTechid.do", 3, map);
    }

    /**
     * The back button closes the screen without submitting, but onDestroy still posts its event.
     */
    @OnClick({R.id.rl_play_with_go_comment_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_play_with_go_comment_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Posts a PlayWithPayEvent with an empty string every time the screen is destroyed,
        // whether or not a review was sent. It runs before super.onDestroy.
        EventBus.getDefault().post(new PlayWithPayEvent(""));
        super.onDestroy();
        // Dismisses and drops the dialog on teardown, since the success and failure paths only
        // hide it.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }
}
