/*
 * Screen for publishing a post of text plus either pictures or one video. Typing updates content.
 * Tapping the grid's add cell opens the picture picker, and onActivityResult either keeps the
 * first chosen path as the video when it contains "mp4", or uploads each compressed picture
 * through HttpManager.upAli and appends each returned address to ossPath. ossPath is shared by
 * reference with PhotoAndVideoAdapter, whose views a three-column RecyclerView shows through a
 * wrapper adapter. The send button picks a branch by what is held, and publishUserDynamic posts a
 * form with flag 2; its success result in onSuccess posts a TrendEvent and closes the screen.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.PhotoAndVideoAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.MainConstant;
import com.drasalin.game.bean.TrendEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpCallBack;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PictureSelectorConfig;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.LoadDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：     发布动态
 * <p>
 */
public class PublishTrendsActivity extends BaseActivity {
    /**
     * These fields are filled by PublishTrendsActivity_ViewBinding, which assigns them directly,
     * so they must not be private. They are null again after its unbind.
     */
    @BindView(R.id.rl_publish_trends_back)
    RelativeLayout rlPublishTrendsBack;//返回按钮
    @BindView(R.id.tv_publish_trends_title)
    TextView tvPublishTrendsTitle;//标题
    @BindView(R.id.tv_publish_trends_add)
    TextView tvPublishTrendsAdd;//发布按钮
    @BindView(R.id.et_content)
    EditText etContent;//编辑框
    @BindView(R.id.tv_publish_trends_content_count)
    TextView tvPublishTrendsContentCount;//你还可以输入几个字符提示
    @BindView(R.id.rv_publish_trends)
    RecyclerView rv_publish_trends;//上传照片视频的布局

    private PhotoAndVideoAdapter adapter;//列表适配器
    private String content = "";//发布的内容
    private LoadDialog dialog;
    private int pendingUploads;//未完成的图片上传数

    /**
     * Local path of the chosen video. An empty string means no video; the send branches test
     * exactly that.
     */
    private String videoUrl1 = "";

    /**
     * Addresses returned by finished picture uploads. The adapter is built on this very list, so
     * it is changed in place (add, remove, clear, addAll) and never replaced.
     */
    private ArrayList<String> ossPath = new ArrayList<>();
    /**
     * Holds the one uploaded video address. It is cleared before each add, so it never has more
     * than one entry.
     */
    private List<String> videoPath = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_publish_trends;
    }

    @Override
    protected void init() {
        // The dialog must exist before any upload or send, since those paths call show on it.
        dialog = new LoadDialog(mContext);
        initGridView();
        initEdText();
        StatusBarUtils.scarlet(this);

    }

    /**
     * 初始化编辑框
     */
    private void initEdText() {
        //当文字有变化的时候时间监听
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // content starts as "" and follows every edit, so an untouched box and a cleared
                // box look the same to the publish checks.
                content = s.toString();
            }
        });

    }

    private void initGridView() {
        // Because the adapter wraps ossPath itself, additions and removals made here or in the
        // upload callbacks appear once the adapter is told to refresh.
        adapter = new PhotoAndVideoAdapter(mContext, ossPath);
        adapter.setOnDeleteClickListener(new PhotoAndVideoAdapter.DeleteClickListener() {
            @Override
            public void onDeleteClick(List<String> picList, int position) {
                // The size check skips a stale position. For example, a delete on index 3 after
                // the list has shrunk to 3 entries is ignored.
                if (ossPath != null && ossPath.size() > position) {
                    ossPath.remove(position);
                    adapter.setNewData(ossPath);
                }
            }
        });
        //九宫格: each cell shows the adapter's view; a picture opens big, the add cell picks pictures (a long press a video)
        rv_publish_trends.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_publish_trends.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each holder is an empty FrameLayout. Its content comes from the list adapter at
                // bind time.
                return new RecyclerView.ViewHolder(new FrameLayout(mContext)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                FrameLayout cell = (FrameLayout) holder.itemView;
                // The old content is removed and getView is called with a null convertView, so
                // every bind builds a fresh cell view instead of reusing one.
                cell.removeAllViews();
                cell.addView(adapter.getView(position, null, cell));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Positions below ossPath.size() are pictures, and any position at or past
                        // it is treated as the add cell. With, say, a limit of 9 and 3 addresses
                        // held, the picker is opened for 6 more.
                        if (position < ossPath.size()) {
                            viewPluImg(position);
                        } else {
                            selectPic(MainConstant.MAX_TRENDS_PIC_NUM - ossPath.size());
                        }
                    }
                });
                cell.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The video picker opens only while no picture is held. Returning true
                        // consumes the long press in every case, so no click follows it.
                        if (ossPath.isEmpty()) {
                            selectViedo(MainConstant.MAX_SELECT_VIDEO_NUM);
                        }
                        return true;
                    }
                });
            }

            @Override
            public int getItemCount() {
                // The item count comes from the list adapter, so the grid's size and its cells
                // follow the same source.
                return adapter.getCount();
            }
        });
        // The wrapper RecyclerView adapter holds no data of its own. This observer forwards the
        // list adapter's change notifications so the grid redraws; without it, changes made
        // through the list adapter would not show.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rv_publish_trends.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /*
      查看图片
      @param position
     */
    private void viewPluImg(int position) {
        // Passes the whole address list and the tapped index, with style 0, to PictureActivity.
        Intent intent = new Intent(mContext, PictureActivity.class);
        intent.putStringArrayListExtra("list", ossPath);
        intent.putExtra("style", 0);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * 选择图片
     *
     * @param maxTotal 选择图片的最大数
     */
    private void selectPic(int maxTotal) {
        // CHOOSE_REQUEST is also the request code that onActivityResult handles.
        PictureSelectorConfig.initMultiConfig(this, maxTotal, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选择视频
     *
     * @param maxTotal 选择视频的最大数
     */
    private void selectViedo(int maxTotal) {
        PictureSelectorConfig.initVideoConfig(this, maxTotal);
    }


    /**
     * 刷新图片并且把最新的图片上传
     *
     * @param picList
     */
    private void refreshAdapter(List<LocalMedia> picList) {
        // A new selection is added to the earlier upload addresses.
        for (LocalMedia localMedia : picList) {
            // Only compressed items are uploaded. An uncompressed item is skipped and never
            // reaches ossPath.
            if (localMedia.isCompressed()) {
                ////压缩过   使用压缩地址
                String compressPath = localMedia.getCompressPath();

                // Shown once per image and hidden when the last pending upload's callback arrives.
                pendingUploads++;
                dialog.show();
                // The callback's message is taken as the uploaded file's address. For example,
                // picking three pictures raises pendingUploads to 3. Results of success, failure
                // and success bring it to 2, 1 and 0, and only the third hides the dialog. ossPath
                // gains two addresses, in the order their callbacks arrive.
                HttpManager.upAli(this, 11, compressPath, new HttpCallBack() {
                    @Override
                    public void onHttpSuccess(int flag, String message) {
                        pendingUploads--;
                        // The null checks cover callbacks that arrive after onDestroy has cleared
                        // dialog and adapter.
                        if (dialog != null && pendingUploads == 0) {
                            dialog.hide();
                        }
                        if (ossPath != null) {
                            ossPath.add(message);
                        }
                        if (adapter != null) {
                            adapter.setNewData(ossPath);
                        }
                    }

                    @Override
                    public void onHttpFail(int flag, String error_message) {
                        // A failed upload adds nothing to ossPath. It only lowers the count and
                        // redraws the grid.
                        pendingUploads--;
                        if (dialog != null && pendingUploads == 0) {
                            dialog.hide();
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 解析视频地址
     *
     * @param videoUrl1
     */
    private void stratVideo(String videoUrl1) {
        Uri.parse(videoUrl1);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling dialog and adapter here is what makes late upload callbacks skip them.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (adapter != null) {
            adapter = null;
        }

    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 2 is the flag publishUserDynamic passes to post, so only a publish result gets
        // here. Other flags are ignored.
        if (flag == 2) {
            ////发布动态
            Log.e("zlg", "message===============" + message);
            // TrendEvent(true) goes out on the default EventBus to any subscriber before the
            // screen closes.
            EventBus.getDefault().post(new TrendEvent(true));
            finish();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
    }


    @OnClick({R.id.rl_publish_trends_back, R.id.tv_publish_trends_add, R.id.videoView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_publish_trends_back:
                finish();
                break;
            case R.id.tv_publish_trends_add:
                // The branches are tried in order. Pictures held with no video sends the picture
                // addresses, and this branch does not require text. A video path sends the video
                // after uploading it. Text alone with no media sends just the text. If pictures
                // and a video are both held, the video branch wins. Empty text with no media sends
                // nothing.
                if (ossPath.size() > 0 && content != null && videoUrl1.equals("")) {
                    ////又文字有照片
                    publishUserDynamic(content, ossPath);
                } else if (content != null && !videoUrl1.equals("")) {
                    ////有文字和视频
                    Log.e("zlg", "文字和视频");
                    dialog.show();
                    // The video is uploaded first, and its returned address, as the only entry of
                    // videoPath, is what gets published. On failure only the dialog is hidden and
                    // nothing is posted.
                    HttpManager.upAli(this, 13, videoUrl1, new HttpCallBack() {
                        @Override
                        public void onHttpSuccess(int flag, String message) {
                            if (dialog != null) {
                                dialog.hide();
                            }
                            videoPath.clear();
                            videoPath.add(message);
                            publishUserDynamic(content,videoPath);
                        }

                        @Override
                        public void onHttpFail(int flag, String error_message) {
                            if (dialog != null) {
                                dialog.hide();
                            }
                        }
                    });
                } else if (content != null && !content.equals("") && ossPath.size() <= 0 && videoUrl1.equals("")) {
                    Log.e("zlg", "只有文字");
                    // An empty list makes publishUserDynamic send only head, userid and content.
                    List<String> list = new ArrayList<>();
                    publishUserDynamic(content, list);

                }

                break;

            case R.id.videoView:
                ////查看视频
                Intent intent = new Intent(mContext, BigVideoActivity.class);
                // Passes the held video path, which is an empty string when no video was chosen.
                intent.putExtra("url", videoUrl1);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chosen-media result depends on RESULT_OK. Other request codes fall through to
        // default.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only the first item is checked. If its path contains "mp4", that path becomes
                // the video and the rest of the selection is ignored. Otherwise the whole
                // selection goes to refreshAdapter as pictures. The selection must hold at least
                // one item, because get(0) is read first.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    Log.e("zlg", "选择照片或者视频成功");
                    //判断选择过来的是不是视频
                    if (PictureSelector.obtainMultipleResult(data).get(0).getPath().contains("mp4")) {
                        videoUrl1 = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                        stratVideo(videoUrl1);
                    } else {
                        List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                        refreshAdapter(picList);
                    }

                    break;
                default:
                    break;
            }
        }

        // This check sits outside the RESULT_OK test. RESULT_CODE_VIEW_IMG must come with an
        // "img_list" extra, because a null list or null data throws.
        if (requestCode == MainConstant.REQUEST_CODE_MAIN) {
            if (resultCode == MainConstant.RESULT_CODE_VIEW_IMG) {
                ArrayList<String> keptPicList = data.getStringArrayListExtra("img_list");
                // clear and addAll keep the same list object the adapter was built on, so
                // notifying the adapter is enough to redraw the kept pictures.
                ossPath.clear();
                ossPath.addAll(keptPicList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 发布用户动态
     *
     * @param content
     * @param dataList
     */
    private void publishUserDynamic(String content, List<String> dataList) {
        // The form always carries head, userid and content. Media keys are added below only when
        // dataList is non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("content", content);
        if (dataList.size() > 0) {

            // The first entry decides the kind of post. An address containing "video" is sent as
            // videourl alone. Otherwise the entries become images1, images2 and so on, in list
            // order; two addresses, for example, give images1 and images2.
            if (dataList.get(0).contains("video")) {
                map.put("videourl", dataList.get(0));
            } else {
                for (int i = 0; i < dataList.size(); i++) {
                    map.put("images" + (i + 1), dataList.get(i));
                }
            }



        }
        // Flag 2 ties the response to onSuccess, which posts the event and closes the screen.
        post("http://203.0.113.11/game_inter/userDynamic/publishUserDynamic.do", 2, map);
    }
}
