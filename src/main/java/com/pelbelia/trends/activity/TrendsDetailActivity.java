/*
 * Shows one trend loaded by the id in the launch intent. main() registers with EventBus, binds
 * views, builds the comment list, wires listeners and then requests the detail, whose first JSON
 * entry becomes entity and is drawn by refreshData(). Taps routed through onClick (other than
 * back) do nothing until entity is set. After a successful like, follow or comment, the detail is
 * fetched again so counts and labels redraw from the server's copy. Picture and video taps open
 * full-screen screens with a shared-element transition on Lollipop and later; picturePosition, set
 * from a ShareEvent, lets the exit callback map the returning picture onto its grid cell.
 * onDestroy releases the players, cancels the tagged requests and unregisters from EventBus.
 */
package com.pelbelia.trends.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.DrawableTextView;
import com.pelbelia.common.event.TrendsEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.mob.MobBean;
import com.pelbelia.common.mob.MobCallback;
import com.pelbelia.common.mob.MobShareUtil;
import com.pelbelia.common.mob.ShareData;
import com.pelbelia.common.utils.ClickUtil;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.im.activity.ChatRoomActivity;
import com.pelbelia.im.utils.ImTextRender;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.PlayEvent;
import com.pelbelia.trends.bean.ShareEvent;
import com.pelbelia.trends.bean.TrendsBean;
import com.pelbelia.trends.dialog.TrendsDeleteDialog;
import com.pelbelia.trends.dialog.TrendsInputDialogFragment;
import com.pelbelia.trends.dialog.TrendsReportDialog;
import com.pelbelia.trends.dialog.TrendsShareDialogFragment;
import com.pelbelia.trends.http.TrendsHttpUtil;
import com.pelbelia.trends.view.TrendsCommentListViewHolder;
import com.pelbelia.trends.view.TrendsPictureViewHolder;
import com.pelbelia.trends.view.TrendsPicturesViewHolder;
import com.pelbelia.trends.view.TrendsVideoViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the listener for every dialog and view holder it creates, so their callbacks
 * come back here and share entity, trendsId and the bound view fields.
 */
public class TrendsDetailActivity extends AbsActivity implements View.OnClickListener, TrendsPicturesViewHolder.OnItemClickListener, TrendsPictureViewHolder.OnItemClickListener, TrendsDeleteDialog.ActionListener, TrendsReportDialog.ActionListener, TrendsInputDialogFragment.ActionListener, TrendsInputDialogFragment.DismissListener, TrendsShareDialogFragment.ActionListener, TrendsVideoViewHolder.ActionListener {
    /**
     * Robust patch hook: when a patch assigns it, PatchProxy.proxy can run the patched body and
     * report isSupported, and the guarded method then returns early; otherwise the original body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "trendsId" extra, 0 when absent; sent as a string to the detail request and
     * given to the comment list.
     */
    private int trendsId;

    private ImageView back, more, iv_focus, iv_share;
    private RoundedImageView cover;
    private TextView tv_nickname, tv_time;
    private ReadMoreTextView tv_content;
    private DrawableTextView dtv_comment, dtv_like;
    private TextView tv_browse_number, tv_comment_title;
    private FrameLayout fl_containor, fl_comment;
    private TrendsCommentListViewHolder commentViewHolder;
    private TrendsBean entity;
    private TrendsPicturesViewHolder picturesViewHolder;
    private TrendsPictureViewHolder pictureViewHolder;
    private TrendsVideoViewHolder videoViewHolder;
    private MobShareUtil mMobShareUtil;
    /**
     * Picture index reported by the full-screen viewer through ShareEvent; -1 means there is
     * nothing to remap, and the exit callback sets it back to -1 after using it once.
     */
    private int picturePosition;
    private LinearLayout ll_bottom, ll_chat, ll_focus;
    private DrawableTextView dt_focus;
    /**
     * The grid last tapped in the multi-picture holder, kept so the exit transition can find the
     * cell at picturePosition.
     */
    private RecyclerView pictureRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trends_detail;
    }

    /**
     * Static launcher; options may be a scene-transition bundle or null and go straight to
     * startActivity.
     */
    public static void start(Context context, int trendsId, Bundle options) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(trendsId), options}, null, changeQuickRedirect, true, 4943, new Class[]{Context.class, int.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, TrendsDetailActivity.class);
        intent.putExtra("trendsId", trendsId);
        context.startActivity(intent, options);
    }

    @Override
    public void main() {
        // Same Robust guard as in every method below: a loaded patch runs in place of the body and
        // the return skips it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.main();
        // The isRegistered check keeps a second register of this subscriber from making EventBus
        // throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        // Order matters: trendsId must be read before initViewHolder builds the comment list with
        // it, and the detail request comes last so refreshData finds every view already bound.
        trendsId = getIntent().getIntExtra("trendsId", 0);
        setStatusBar(findViewById(R.id.title));
        initView();
        initViewHolder();
        initListener();
        getTrendsDetail();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        back = findViewById(R.id.iv_back);
        more = findViewById(R.id.iv_more_title);
        cover = findViewById(R.id.cover);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_time = findViewById(R.id.tv_time);
        iv_focus = findViewById(R.id.iv_focus);
        // Hidden from the start; following is driven by ll_focus and dt_focus, and both ids route
        // to onClickFocus.
        iv_focus.setVisibility(View.GONE);
        tv_content = findViewById(R.id.tv_content);
        fl_containor = findViewById(R.id.fl_containor);
        iv_share = findViewById(R.id.iv_share);
        dtv_comment = findViewById(R.id.dtv_comment);
        dtv_like = findViewById(R.id.dtv_like);


        tv_browse_number = findViewById(R.id.tv_browse_number);
        tv_comment_title = findViewById(R.id.tv_comment_title);
        fl_comment = findViewById(R.id.fl_comment);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_chat = findViewById(R.id.ll_chat);
        ll_focus = findViewById(R.id.ll_focus);
        dt_focus = findViewById(R.id.dt_focus);

    }

    private void initViewHolder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built before the detail arrives and independent of entity; it gets only trendsId, so
        // comments can load on their own.
        commentViewHolder = new TrendsCommentListViewHolder(mContext, fl_comment, trendsId);
        commentViewHolder.addToParent();
    }

    /**
     * Copies entity into the views after each successful detail fetch, so it runs many times.
     * Text, counts and icons are overwritten on every call, but each media holder is created only
     * on the first call for its type and later calls leave it as first built.
     */
    private void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tv_nickname.setText(entity.getUser_nicename());
        tv_time.setText(entity.getDatetime());
        ImgLoader.display(mContext, entity.getAvatar_thumb(), cover);
        // isattent 0 shows the "关注" label; any other value shows "取消关注".
        if (entity.getIsattent() == 0) {
            dt_focus.setText("关注");
        } else {
            dt_focus.setText("取消关注");
        }
        // The uid is compared as a string, so an author uid of 1024 becomes "1024" and matches a
        // signed-in uid of "1024"; the bottom bar is then hidden for the user's own trend.
        if (CommonAppConfig.getInstance().getUid().equals("" + entity.getUid())) {
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        tv_content.setText(ImTextRender.renderChatMessage(entity.getContent()));
        dtv_comment.setText("" + entity.getComments());
        dtv_like.setText("" + entity.getLikes());
        // Only islike == 1 shows the selected icon; 0 or any other value falls back to the default
        // icon.
        if (entity.getIslike() == 1) {
            dtv_like.setLeftDrawable(ContextCompat.getDrawable(dtv_like.getContext(), R.mipmap.icon_trends_like_select));
        } else {
            dtv_like.setLeftDrawable(ContextCompat.getDrawable(dtv_like.getContext(), R.mipmap.icon_trends_like_default));

        }
        // Counts are concatenated into labels: 12 views give "12次浏览", and 3 comments give the
        // title "评论(3)".
        tv_browse_number.setText(entity.getViews() + "次浏览");
        tv_comment_title.setText("评论(" + entity.getComments() + ")");
        // 0: text only, 1: single picture, 2: multiple pictures, 3: video
        switch (entity.getType()) {
            case 0:
                fl_containor.setVisibility(View.GONE);
                break;
            case 1:
                fl_containor.setVisibility(View.VISIBLE);
                // The holder gets the whole entity and registers this activity for the
                // single-picture onItemClick(View, String).
                if (pictureViewHolder == null) {
                    pictureViewHolder = new TrendsPictureViewHolder(mContext, fl_containor, entity);
                    pictureViewHolder.addToParent();
                    pictureViewHolder.setOnItemClickListener(this);
                }
                break;
            case 2:
                fl_containor.setVisibility(View.VISIBLE);
                if (picturesViewHolder == null) {
                    // The grid holder receives only the image list; its taps arrive at
                    // onItemClick(View, int, String).
                    picturesViewHolder = new TrendsPicturesViewHolder(mContext, fl_containor, entity.getImage_array());
                    picturesViewHolder.addToParent();
                    picturesViewHolder.setOnItemClickListener(this);
                }
                break;
            case 3:
                fl_containor.setVisibility(View.VISIBLE);
                if (videoViewHolder == null) {
                    // The listener is set before addToParent here; taps on the video come back to
                    // onClick(View, TrendsBean).
                    videoViewHolder = new TrendsVideoViewHolder(mContext, fl_containor, entity);
                    videoViewHolder.setActionListener(this);
                    videoViewHolder.addToParent();
                }
                break;
        }
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        back.setOnClickListener(this);
        more.setOnClickListener(this);
        cover.setOnClickListener(this);
        iv_focus.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        dtv_comment.setOnClickListener(this);
        dtv_like.setOnClickListener(this);
        dtv_comment.setOnClickListener(this);
        dtv_comment.setOnClickListener(this);
        ll_chat.setOnClickListener(this);
        ll_focus.setOnClickListener(this);
        // Exit shared-element callback: when this screen is shown again after the picture viewer
        // posted a ShareEvent, the "share_picture" name is pointed at the grid cell for
        // picturePosition. The return animation then lands on the picture the viewer ended on, not
        // on the one first tapped.
        setExitSharedElementCallback(new SharedElementCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (PatchProxy.proxy(new Object[]{names, sharedElements}, this, changeQuickRedirect, false, 4970, new Class[]{List.class, Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onMapSharedElements(names, sharedElements);
                if (picturePosition != -1) {
                    if (pictureRecyclerView != null) {
                        names.add("share_picture");
                        sharedElements.put("share_picture", pictureRecyclerView.getLayoutManager().findViewByPosition(picturePosition));
                    }
                    // Cleared even when no grid was recorded, so a later transition without a
                    // fresh ShareEvent cannot reuse the old index.
                    picturePosition = -1;
                }
            }
        });
    }

    /**
     * Requests the trend by id. Only code 0 with at least one info entry is parsed, from info[0];
     * errors and empty results leave entity and the views unchanged.
     */
    private void getTrendsDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TrendsHttpUtil.dynamicDetail(trendsId + "", new HttpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4971, new Class[]{int.class, String.class, String[].class}, Void.TYPE).isSupported) {
                    return;
                }
                if (code == 0 && info.length > 0) {
                    // entity is replaced rather than merged. A null parse still overwrites the
                    // field, after which onClick ignores every tap except back.
                    entity = JSON.parseObject(info[0], TrendsBean.class);
                    if (entity != null) {
                        refreshData();
                    }
                }
            }
        });
    }


    @Override
    public void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4950, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps that ClickUtil.canClick rejects are dropped before any handling.
        if (!ClickUtil.canClick()) {
            return;
        }
        // Back finishes without returning; the checks below still run, but none match iv_back.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        // Until the detail has loaded, every other button is ignored, because each handler reads
        // fields of the bean.
        if (entity == null) {
            return;
        }
        if (v.getId() == R.id.iv_more_title) {
            onClickMore(entity);
            return;
        }
        if (v.getId() == R.id.cover) {
            onClickCover(entity);
            return;
        }
        if (v.getId() == R.id.iv_focus) {
            onClickFocus(entity);
            return;
        }
        if (v.getId() == R.id.iv_share) {
            onClickShare(entity);
            return;
        }
        if (v.getId() == R.id.dtv_comment) {
            onClickComment(entity);
            return;
        }
        if (v.getId() == R.id.dtv_like) {
            onClickLike(entity);
            return;
        }
        if (v.getId() == R.id.ll_chat) {
            onClickChat(entity);
            return;
        }
        // ll_focus shares the follow handler with iv_focus.
        if (v.getId() == R.id.ll_focus) {
            onClickFocus(entity);
            return;
        }
    }

    private boolean isMySelf() {
        // Same guard, but a patched result is returned as the boolean answer.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4951, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // False while entity is null; otherwise compares the author uid, as a string, with the
        // signed-in uid.
        if (entity != null)
            return (entity.getUid() + "").equals(CommonAppConfig.getInstance().getUid());
        else
            return false;
    }

    private void onClickCover(TrendsBean bean) {
        // Guard in reverse form: the body runs only when no patch handled the call. It opens the
        // author's home page by uid.
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4952, new Class[]{TrendsBean.class}, Void.TYPE).isSupported) {
            RouteUtil.forwardUserHome(mContext, bean.getUid() + "");
        }
    }

    private void onClickLike(TrendsBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4953, new Class[]{TrendsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // On success it posts a new empty TrendsBean to EventBus for other subscribers, then
        // fetches the detail again so the like count and icon come from the server. On failure it
        // shows the server message.
        TrendsHttpUtil.like(bean.getId() + "", new HttpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4972, new Class[]{int.class, String.class, String[].class}, Void.TYPE).isSupported) {
                    return;
                }
                if (code == 0) {
                    EventBus.getDefault().post(new TrendsBean());
                    getTrendsDetail();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void onClickComment(TrendsBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4954, new Class[]{TrendsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // This activity receives onSend with the typed text and onDismiss when the dialog closes.
        TrendsInputDialogFragment input = new TrendsInputDialogFragment();
        input.setActionListener(TrendsDetailActivity.this);
        input.setDismissListener(TrendsDetailActivity.this);
        input.show(getSupportFragmentManager(), "input");
    }

    private void onClickShare(TrendsBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4955, new Class[]{TrendsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        TrendsShareDialogFragment dialogFragment = new TrendsShareDialogFragment();
        Bundle args = new Bundle();
        // The share dialog gets the bean under "bean" and hands it back, with the chosen channel,
        // to onShare.
        args.putSerializable("bean", bean);
        dialogFragment.setArguments(args);
        dialogFragment.setActionListener(TrendsDetailActivity.this);
        dialogFragment.show(getSupportFragmentManager(), "share");
    }

    private void onClickMore(TrendsBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4956, new Class[]{TrendsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        // Position is always 0 because the screen holds a single trend; the dialogs pass it back
        // to onClickDelete and onClickReport, and neither uses it.
        args.putInt("position", 0);
        // The user's own trend gets the delete dialog, anyone else's the report dialog. mContext
        // is cast to AbsActivity to reach its fragment manager.
        if (isMySelf()) {
            TrendsDeleteDialog dialog = new TrendsDeleteDialog();
            dialog.setActionListener(TrendsDetailActivity.this);
            dialog.setArguments(args);
            dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "delete");
        } else {
            TrendsReportDialog dialog = new TrendsReportDialog();
            dialog.setActionListener(TrendsDetailActivity.this);
            dialog.setArguments(args);
            dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "report");
        }
    }

    private void onClickFocus(TrendsBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4957, new Class[]{TrendsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Following oneself is refused locally with a toast, before any request is sent.
        if (isMySelf()) {
            ToastUtil.show("自己不能关注自己");
            return;
        }
        TrendsHttpUtil.attention(bean.getId() + "", new HttpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4973, new Class[]{int.class, String.class, String[].class}, Void.TYPE).isSupported) {
                    return;
                }
                // Success posts a TrendsEvent and an empty TrendsBean, then fetches the detail
                // again so isattent and the follow label update.
                if (code == 0) {

                    EventBus.getDefault().post(new TrendsEvent());
                    EventBus.getDefault().post(new TrendsBean());
                    getTrendsDetail();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void onClickChat(TrendsBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4958, new Class[]{TrendsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The chat screen gets a UserBean built only from the trend's author fields: uid as a
        // string, avatar thumbnail and nickname.
        UserBean u = new UserBean();
        u.setId(bean.getUid() + "");
        u.setAvatar(bean.getAvatar_thumb());
        u.setUserNiceName(bean.getUser_nicename());
        ChatRoomActivity.forward(mContext, u, false, false);
    }

    @Override
    public void onItemClick(View view, String picture) {
        if (PatchProxy.proxy(new Object[]{view, picture}, this, changeQuickRedirect, false, 4959, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(picture);
        ImageView iv_picture = (ImageView) view;
        Bundle options = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            options = ActivityOptions.makeSceneTransitionAnimation(this, iv_picture, "share_picture").toBundle();
        }
        TrendsPictureActivity.start((Activity) mContext, pictures, 0, options);
    }

    @Override
    public void onItemClick(View view, int position, String tag) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position), tag}, this, changeQuickRedirect, false, 4960, new Class[]{View.class, int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        picturePosition = -1;
        pictureRecyclerView = (RecyclerView) view;
        Bundle options = null;
        // The transition is only built for more than one image on Lollipop or later, and it starts
        // from the iv_picture inside the cell at position.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && entity.getImage_array().size() > 1) {
            pictureRecyclerView = (RecyclerView) view;
            GridLayoutManager layoutManager = (GridLayoutManager) pictureRecyclerView.getLayoutManager();
            View cell = layoutManager.findViewByPosition(position);
            ImageView iv_picture = (ImageView) cell.findViewById(R.id.iv_picture);
            options = ActivityOptions.makeSceneTransitionAnimation((AbsActivity) mContext, iv_picture, "share_picture").toBundle();
        }
        // The viewer receives the full list and opens at the tapped index; tapping the third of
        // four images gives position 2. getImage_array() must really be an ArrayList, or this cast
        // throws ClassCastException.
        TrendsPictureActivity.start((Activity) mContext, (ArrayList<String>) entity.getImage_array(), position, options);
    }

    @Override
    public void onClickDelete(View v, int position, final TrendsBean bean) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(position), bean}, this, changeQuickRedirect, false, 4961, new Class[]{View.class, int.class, TrendsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUitl.showSimpleDialog(mContext, "确定删除此动态吗？", new DialogUitl.SimpleCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                if (PatchProxy.proxy(new Object[]{dialog, content}, this, changeQuickRedirect, false, 4974, new Class[]{Dialog.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                TrendsHttpUtil.delDynamic(bean.getId() + "", new HttpCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4975, new Class[]{int.class, String.class, String[].class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (code == 0) {
                            EventBus.getDefault().post(new TrendsBean());
                            EventBus.getDefault().post(new TrendsEvent());
                            ToastUtil.show("删除成功");
                            finish();
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClickReport(View v, int position, TrendsBean bean) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(position), bean}, this, changeQuickRedirect, false, 4962, new Class[]{View.class, int.class, TrendsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the report screen with the trend id; the view and position are not used.
        TrendReportActivity.forward(mContext, bean.getId());
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.dt_chat).setFocusable(true);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(findViewById(R.id.dt_chat).getWindowToken(), 0);//隐藏键盘
        }
    }

    @Override
    public void onSend(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 4964, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        TrendsHttpUtil.addcomment(content, entity.getId() + "", new HttpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg, info}, this, changeQuickRedirect, false, 4976, new Class[]{int.class, String.class, String[].class}, Void.TYPE).isSupported) {
                    return;
                }
                if (code == 0) {
                    EventBus.getDefault().post(new TrendsBean());
                    getTrendsDetail();
                    commentViewHolder.refresh();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void onShare(MobBean mobBean, TrendsBean entity) {
        if (PatchProxy.proxy(new Object[]{mobBean, entity}, this, changeQuickRedirect, false, 4965, new Class[]{MobBean.class, TrendsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ShareData shareData = new ShareData();
        shareData.setTitle("\"" + entity.getUser_nicename() + "\"的动态");
        shareData.setDes("分享了\"" + entity.getUser_nicename() + "\"的动态，一起来看看吧!");
        shareData.setImgUrl(entity.getAvatar_thumb());
        // The link is the trend id appended to HtmlConfig.SHARE_TRENDS; for id 57 it ends in "57".
        String webUrl = HtmlConfig.SHARE_TRENDS + entity.getId();
        shareData.setWebUrl(webUrl);
        // Created on the first share and reused for later ones.
        if (mMobShareUtil == null) {
            mMobShareUtil = new MobShareUtil();
        }
        // mobBean.getType() picks the channel; the three outcomes each show a toast, and onFinish
        // does nothing.
        mMobShareUtil.execute(mobBean.getType(), shareData, new MobCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4977, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.show("分享成功");
            }

            @Override
            public void onError() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4978, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.show("分享失败");
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4979, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.show("分享取消");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playProgress(PlayEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 4966, new Class[]{PlayEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (videoViewHolder != null) {
            videoViewHolder.playSeek(event.getPlayDuration());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureReceiver(ShareEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 4967, new Class[]{ShareEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        picturePosition = event.getPosition();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (pictureViewHolder != null) {
            pictureViewHolder.release();
        }
        if (videoViewHolder != null) {
            videoViewHolder.release();
        }
        TrendsHttpUtil.cancel("AddComment");
        TrendsHttpUtil.cancel("DelDynamic");
        TrendsHttpUtil.cancel("attention");
        TrendsHttpUtil.cancel("Approve");
        TrendsHttpUtil.cancel("DynamicDetail");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v, TrendsBean trends) {
        if (PatchProxy.proxy(new Object[]{v, trends}, this, changeQuickRedirect, false, 4969, new Class[]{View.class, TrendsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle options = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            options = ActivityOptions.makeSceneTransitionAnimation(this, v, "share_video").toBundle();
        }
        TrendsVideoActivity.play(mContext, trends.getVideo_url(), "", videoViewHolder.getPlayableDuration(), options);
    }

}
