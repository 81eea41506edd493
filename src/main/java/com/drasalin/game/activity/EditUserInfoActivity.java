/*
 * Lets the signed-in user edit their profile (avatar, nickname, signature, gender, birthday,
 * hobbies, profession and voice clip) and submits the changes in one request. On start it requests
 * the hobby tag list and logs in again with the stored phone and password, so the user record read
 * through DaoManager is refreshed before refreshInfo fills the form. Each request carries an
 * integer flag, and onSuccess and onFailure branch on it: 1 login, 2 profile update, 3 hobby tags,
 * 4 avatar upload, 5 voice upload. Popups, the image chooser result, an EventBus audio event and a
 * location callback each store a value in a field, and updateinfo later reads those fields to
 * decide which keys to send.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.adapter.LikeAdapter;
import com.drasalin.game.adapter.WorkAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.LikeBean;
import com.drasalin.game.bean.NewAudioEvent;
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.bean.UserInforEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.CalendarUtil;
import com.drasalin.game.utils.LocationUtil;
import com.drasalin.game.utils.PictureUtil;
import com.drasalin.game.utils.StarUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class EditUserInfoActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife; each id must exist in activity_edit_user_info.
     */
    @BindView(R.id.iv_edit_user_info_back_ic)
    ImageView ivEditUserInfoBackIc;
    @BindView(R.id.rl_edit_user_info_back_parent)
    RelativeLayout rlEditUserInfoBackParent;
    @BindView(R.id.tv_edit_user_info_title)
    TextView tvEditUserInfoTitle;
    @BindView(R.id.tv_edit_user_info_put)
    TextView tvEditUserInfoPut;
    @BindView(R.id.rl_edit_user_info_parent)
    RelativeLayout rlEditUserInfoParent;
    @BindView(R.id.iv_edit_user_info_headphoto)
    ImageView ivEditUserInfoHeadphoto;
    @BindView(R.id.et_edit_user_info_nickname)
    EditText etEditUserInfoNickname;
    @BindView(R.id.tv_edit_user_info_birthday)
    TextView tvEditUserInfoBirthday;
    /**
     * changeBoyOrGirl restyles the boy and girl icon and text views to mark the current gender.
     */
    @BindView(R.id.iv_edit_user_info_boy)
    ImageView ivEditUserInfoBoy;
    @BindView(R.id.tv_edit_user_info_boy)
    TextView tvEditUserInfoBoy;
    @BindView(R.id.ll_edit_user_info_boy_parent)
    LinearLayout llEditUserInfoBoyParent;
    @BindView(R.id.iv_edit_user_info_girl)
    ImageView ivEditUserInfoGirl;
    @BindView(R.id.tv_edit_user_info_girl)
    TextView tvEditUserInfoGirl;
    @BindView(R.id.ll_edit_user_info_girl_parent)
    LinearLayout llEditUserInfoGirlParent;
    @BindView(R.id.tv_edit_user_info_hobby)
    TextView tvEditUserInfoHobby;
    @BindView(R.id.tv_edit_user_info_audio)
    TextView tvEditUserInfoAudio;
    @BindView(R.id.tv_edit_user_info_work)
    TextView tvEditUserInfoWork;
    @BindView(R.id.et_edit_user_info_sign)
    EditText etEditUserInfoSign;
    /**
     * Gender sent on submit. changeBoyOrGirl treats 1 as the girl option and any other value as
     * boy, and the boy row passes 2. It is overwritten by refreshInfo and by taps.
     */
    private int gender = 1;
    private LoadDialog dialog;
    /**
     * The birthday parts stay 0 until the date picker fires, so updateinfo sends them only after a
     * date is picked on this screen.
     */
    private int birthday_year;
    private int birthday_month;
    private int birthday_day;
    private DatePickerPopWin pickerPopWin;
    private LikeAdapter likeAdapter;
    private MyPop likePop;
    private MyPop workPop;
    /**
     * Fixed profession names filled by initWorks and listed in the work popup.
     */
    private List<String> works = new ArrayList<>();
    /**
     * Selected hobby names joined with "-". The hobby popup builds it, and it is sent as "hottab".
     */
    private String hottab;
    /**
     * Profession last tapped in the work popup; null until a row is tapped.
     */
    private String work;
    /**
     * Image name returned by the avatar upload (flag 4). It is relative; only the display code
     * adds the server prefix.
     */
    private String headphoto_url;
    private LocationUtil locationUtil;
    /**
     * Province and city from the location callback. It stays null when permission is denied or no
     * fix arrives, and updateinfo then omits it.
     */
    private String location;
    /**
     * Length in seconds of the latest recording, taken from NewAudioEvent.
     */
    private int voice_mits;
    /**
     * Path returned by the voice upload (flag 5). Together with voice_mits > 0 it decides whether
     * the voice keys are submitted.
     */
    private String voice_url;
    /**
     * Result of StarUtil.getConstellation for the picked month and day; null until a date is
     * picked.
     */
    private String constellation;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // Registration is needed for recAudio to receive recordings.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.red(this);
        dialog = new LoadDialog(mContext);
        // The popups are built here, before any click can show them.
        initBirthday();
        initWorks();
        initLikePop();
        // The hobby tag response (flag 3) is fed into likeAdapter, which is created in the hobby
        // popup's view setup.
        commentLabelAndHotTab();
        // Starts location at once if permission is held. Otherwise the generated dispatcher
        // requests it, and locationStart runs after a grant through onRequestPermissionsResult.
        EditUserInfoActivityPermissionsDispatcher.locationStartWithCheck(this);

        // The login response (flag 1) replaces the stored user, and only then does refreshInfo
        // fill the form.
        login();
    }

    /**
     * Builds the hobby popup: a four-column grid of LikeBean tags. Tapping tags rewrites hottab,
     * Confirm copies hottab to the hobby text, and Cancel resets hottab from that text.
     */
    private void initLikePop() {
        likePop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopTranslateAnim)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_like)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        likeAdapter = new LikeAdapter();
                        RecyclerView rv_pop_like = view.findViewById(R.id.rv_pop_like);
                        rv_pop_like.setLayoutManager(new GridLayoutManager(mContext, 4));
                        rv_pop_like.addItemDecoration(new BaseItemDecoration(mContext, 21));
                        rv_pop_like.setAdapter(likeAdapter);
                        likeAdapter.setOnLikeClickListener(new LikeAdapter.LikeListener() {
                            @Override
                            public void onLikeClick(List<LikeBean> bean) {
                                final StringBuilder builder = new StringBuilder();
                                for (LikeBean bean1 : bean) {
                                    if (bean1.isSelect()) {
                                        builder.append(bean1.getTab_name());
                                        builder.append("-");
                                    }
                                }

                                // Guard so deleteCharAt is never called on an empty builder.
                                if (builder.length() > 0) {
                                    builder.deleteCharAt(builder.length() - 1);
                                }
                                hottab = builder.toString();

                            }
                        });
                        view.findViewById(R.id.tv_pop_like_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Drops the unconfirmed selection by copying back the last
                                // confirmed text, so a later submit sends that value.
                                hottab = tvEditUserInfoHobby.getText().toString();
                                likePop.dismiss();
                            }
                        });

                        view.findViewById(R.id.tv_pop_like_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm will not close while nothing is selected; it shows a
                                // toast instead.
                                if (!TextUtils.isEmpty(hottab)) {
                                    tvEditUserInfoHobby.setText(hottab);
                                    likePop.dismiss();
                                } else {
                                    Toaster.showNormal(mContext, "请先选择您的爱好");
                                }


                            }
                        });


                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();

    }

    /**
     * Fills the profession list and builds a single-choice popup. Taps reach onStartClick, which
     * stores the value in work, and Confirm copies work to the profession text view.
     */
    private void initWorks() {
        // Cleared first so a repeated call does not duplicate entries.
        works.clear();
        works.add("计算机/互联网/通信");
        works.add("生产/工艺/制造");
        works.add("商业/服务业/个体经营");
        works.add("金融/银行/投资/保险");
        works.add("文化/广告/传媒");
        works.add("娱乐/艺术/表演");
        works.add("医疗/护理/制药");
        works.add("律师/法务");
        works.add("教育/培训");
        works.add("公务员/事业单位");
        works.add("学生");
        works.add("其它");
        workPop = new MyPop.Builder(mContext).setClickOtherClose(false).
                setContentLayout(R.layout.pop_work).
                setIsMatchParent(true).
                setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        WorkAdapter workAdapter = new WorkAdapter();
                        RecyclerView rv_pop_work = view.findViewById(R.id.rv_pop_work);
                        rv_pop_work.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_pop_work.setAdapter(workAdapter);
                        view.findViewById(R.id.tv_pop_work_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel closes the popup without clearing work, so a tapped but
                                // unconfirmed choice is still non-empty when updateinfo runs.
                                workPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_work_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(work)) {
                                    tvEditUserInfoWork.setText(work);
                                    workPop.dismiss();
                                } else {
                                    Toaster.showNormal(mContext, "请先选择您的职业");
                                }


                            }
                        });
                        // The adapter reports the tapped profession name, which becomes the
                        // pending choice.
                        workAdapter.setOnStartClickListener(new WorkAdapter.StartClickListener() {
                            @Override
                            public void onStartClick(String s) {
                                work = s;

                            }
                        });


                        workAdapter.setNewData(works);


                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();


    }

    /**
     * Builds the birthday wheel popup. Years run from 1979 to the current year, and the stored
     * birth date is preselected.
     */
    private void initBirthday() {

        pickerPopWin = new DatePickerPopWin.Builder(mContext, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Stores the parts for updateinfo and derives constellation. The label is not
                // zero-padded: picking 1990, 5, 3 shows "1990-5-3".
                birthday_month = month;
                birthday_year = year;
                birthday_day = day;
                constellation = StarUtil.getConstellation(month, day);
                tvEditUserInfoBirthday.setText(String.valueOf(birthday_year) + "-" + String.valueOf(birthday_month) + "-" + String.valueOf(birthday_day));
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(16) // pick view text size
                .colorCancel(Color.parseColor("#333333"))//color of cancel button
                .colorConfirm(Color.parseColor("#ED6C9E"))//color of confirm button
                .minYear(1979) //min year in loop
                .maxYear(CalendarUtil.getYMD(new Date())[0]) // max year in loop
                .showDayMonthYear(false) // shows like dd mm yyyy
                .dateChose(DaoManager.getInstance().getUserBean().getBirth_year()+"-"+DaoManager.getInstance().getUserBean().getBirth_month()+"-"+DaoManager.getInstance().getUserBean().getBirth_day()) // date chose when init popwindow
                .build();
    }

    /**
     * Fills the form from the refreshed stored user. Nickname and signature are decoded with
     * HttpManager.utf8ToString, and the gender string is parsed and passed to changeBoyOrGirl,
     * which also sets the gender field.
     */
    private void refreshInfo() {
        Glide.with(mContext).load(DaoManager.getInstance().getUserBean().getHead_url())
                .apply(new RequestOptions().circleCrop()).into(ivEditUserInfoHeadphoto);
        etEditUserInfoNickname.setText(HttpManager.utf8ToString(DaoManager.getInstance().getUserBean().getNick_name()));
        etEditUserInfoSign.setText(HttpManager.utf8ToString(DaoManager.getInstance().getUserBean().getSignature()));
        changeBoyOrGirl(Integer.parseInt(DaoManager.getInstance().getUserBean().getGender()));

        tvEditUserInfoBirthday.setText(DaoManager.getInstance().getUserBean().getBirth_year() + "-" + DaoManager.getInstance().getUserBean().getBirth_month() + "-" + DaoManager.getInstance().getUserBean().getBirth_day());
        tvEditUserInfoHobby.setText(DaoManager.getInstance().getUserBean().getHottab());
        // The voice length is stored as a string. The label is set only for a positive value: "30"
        // shows 30 seconds, while "0" leaves the layout's default text.
        String voice_mits1=DaoManager.getInstance().getUserBean().getVoice_mits();
        int ss=Integer.parseInt(voice_mits1);
        if(ss>0){
            tvEditUserInfoAudio.setText("已录制"+String.valueOf(ss)+"秒");
        }
        tvEditUserInfoWork.setText(DaoManager.getInstance().getUserBean().getProfessional());


    }

    @Override
    protected void onSuccess(int flag, String message) {

        // Login response: the first UserBean replaces the stored user and photos.
        if (flag == 1) {
            dialog.hide();
            RootBean<UserBean> bean = RootBean.fromJson(message, UserBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                UserBean userBean = bean.getData().get(0);
                // The server record gets the locally stored password, and the pay password if one
                // is stored, before it replaces the old record. login() can then keep using the
                // stored credentials.
                userBean.setPwd(DaoManager.getInstance().getUserBean().getPwd());
                if (DaoManager.getInstance().getUserBean() != null) {
                    if (!TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPay_pwd())) {
                        userBean.setPay_pwd(DaoManager.getInstance().getUserBean().getPay_pwd());
                    }
                }
                // The nickname is re-encoded with HttpManager.stringToUtf8 before it is handed to
                // XmppUtil.saveNickName with the head URL.
                XmppUtil.saveNickName(HttpManager.stringToUtf8(userBean.getNick_name()), userBean.getHead_url());
                List<PhotosBean> photos = userBean.getPhotos();
                // Delete-then-insert replaces the user and photo tables with the fresh data.
                DaoManager.getInstance().deleteUser();
                DaoManager.getInstance().insertUser(userBean);
                DaoManager.getInstance().deletePhotos();
                DaoManager.getInstance().insertPhotos(photos);
                refreshInfo();
            }


        } else if (flag == 2) {
            dialog.hide();
            final EventBus eventBus = EventBus.getDefault();
            eventBus.post(new UserInforEvent());
            Toaster.showSuccess(mContext, "编辑成功");
            finish();


        } else if (flag == 3) {
            // No dialog.hide here, because commentLabelAndHotTab never shows the dialog.
            RootBean<LikeBean> bean = RootBean.fromJson(message, LikeBean.class);
            if (bean.getData().size() > 0) {
                likeAdapter.setNewData(bean.getData());

            }


        } else if (flag == 4) {
            // Avatar uploaded. The first data string becomes headphoto_url; it is shown with the
            // server image prefix, but updateinfo sends the bare name.
            dialog.hide();
            RootBean<String> bean = RootBean.fromJson(message, String.class);
            if (bean.getData().size() > 0) {
                headphoto_url = bean.getData().get(0);

                Glide.with(mContext).load("http://203.0.113.10/game_inter/themes/images/" + headphoto_url).apply(new RequestOptions().circleCrop()).into(ivEditUserInfoHeadphoto);
            }


        } else if (flag == 5) {
            // Voice uploaded; the first data string is kept for submission.
            dialog.hide();
            RootBean<String> bean = RootBean.fromJson(message, String.class);
            if (bean.getData().size() > 0) {
                voice_url = bean.getData().get(0);

            }


        }


    }

    @Override
    protected void onFailure(int flag, String error) {

        // Hides the loading dialog for each flag that showed it; flag 3 has none. No error message
        // is shown.
        if (flag == 1) {
            dialog.hide();
        } else if (flag == 2) {
            dialog.hide();
        } else if (flag == 4) {
            dialog.hide();
        } else if (flag == 5) {
            dialog.hide();
        }


    }

    @OnClick({R.id.rl_edit_user_info_back_parent, R.id.iv_edit_user_info_headphoto, R.id.tv_edit_user_info_birthday, R.id.ll_edit_user_info_boy_parent, R.id.ll_edit_user_info_girl_parent, R.id.tv_edit_user_info_hobby, R.id.tv_edit_user_info_work, R.id.tv_edit_user_info_audio, R.id.tv_edit_user_info_put})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_edit_user_info_back_parent:
                finish();
                break;
            case R.id.iv_edit_user_info_headphoto:
                // Opens the image chooser. Its result comes back to onActivityResult as
                // PictureConfig.CHOOSE_REQUEST.
                PictureUtil.picture(mContext, null, 1, 1);


                break;
            case R.id.tv_edit_user_info_birthday:
                pickerPopWin.showPopWin(mContext);
                break;
            case R.id.ll_edit_user_info_boy_parent:
                // The boy row passes 2 and the girl row passes 1, matching the test in
                // changeBoyOrGirl.
                changeBoyOrGirl(2);

                break;
            case R.id.ll_edit_user_info_girl_parent:
                changeBoyOrGirl(1);
                break;
            case R.id.tv_edit_user_info_hobby:
                // Both popups are anchored to the root layout.
                likePop.show(rlEditUserInfoParent);
                break;
            case R.id.tv_edit_user_info_work:
                workPop.show(rlEditUserInfoParent);
                break;
            case R.id.tv_edit_user_info_audio:
                // The recorder screen receives the stored voice URL and length (these locals hide
                // the fields), not values uploaded on this screen. A new recording returns through
                // recAudio.
                Intent intent = new Intent(mContext, AudioRecordActivity.class);
                String voice_url = DaoManager.getInstance().getUserBean().getVoice_url();
                int voice_mits = Integer.parseInt(DaoManager.getInstance().getUserBean().getVoice_mits());
                Log.e("EditUserInfo","voice_mits==============="+String.valueOf(voice_mits));
                intent.putExtra("voice_url", voice_url);
                intent.putExtra("voice_mits", voice_mits);
                startActivity(intent);


                break;
            case R.id.tv_edit_user_info_put:
                // Submits the form; the screen closes only when the flag 2 response succeeds.
                updateinfo();

                break;
            default:
                break;
        }
    }

    /**
     * Stores sex in gender and swaps icons and text colours: 1 highlights the girl option, and any
     * other value highlights boy.
     */
    private void changeBoyOrGirl(int sex) {
        this.gender = sex;
        if (sex == 1) {
            tvEditUserInfoBoy.setTextColor(Color.parseColor("#8D8D8D"));
            ivEditUserInfoGirl.setImageResource(R.drawable.icon_sex_seleted);
            ivEditUserInfoBoy.setImageResource(R.drawable.icon_sex_no_seleted);
            tvEditUserInfoGirl.setTextColor(Color.parseColor("#ED6C9E"));
        } else {
            ivEditUserInfoBoy.setImageResource(R.drawable.icon_sex_seleted);
            ivEditUserInfoGirl.setImageResource(R.drawable.icon_sex_no_seleted);
            tvEditUserInfoBoy.setTextColor(Color.parseColor("#ED6C9E"));
            tvEditUserInfoGirl.setTextColor(Color.parseColor("#8D8D8D"));
        }


    }

    /**
     * Uploads the recorded audio as flag 5, keyed by the file's own name and labelled "video". The
     * returned path is stored in voice_url.
     */
    private void upAudio(final String pathurl) {

        String user_id = DaoManager.getInstance().getUserBean().getSeqid();
        Map<String, File> fileMap = new HashMap<>();
        File file = new File(pathurl);
        fileMap.put(file.getName(), file);


        Map<String, Object> headMap = new HashMap<>();
        headMap.put("head", AppVersionUtils.getMap(mContext));
        up("http://203.0.113.10/game_inter/base/uploadPublishImg.do", 5, user_id, headMap, fileMap, "video");
        // The dialog is hidden again by the flag 5 branch of onSuccess or onFailure.
        dialog.show();


    }

    /**
     * Uploads the chosen avatar as flag 4, under the fixed key "head_photo.jpg" and labelled
     * "head".
     */
    private void upimage(final String filePath) {
        String user_id = DaoManager.getInstance().getUserBean().getSeqid();
        Map<String, File> fileMap = new HashMap<>();

        fileMap.put("head_photo.jpg", new File(filePath));

        Map<String, Object> headMap = new HashMap<>();
        headMap.put("head", AppVersionUtils.getMap(mContext));
        up("http://203.0.113.10/game_inter/base/uploadPublishImg.do", 4, user_id, headMap, fileMap, "head");
        dialog.show();


    }


    /**
     * Requests the hobby tag list (flag 3) with only the common head map.
     */
    private void commentLabelAndHotTab() {
        final Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        post("http://203.0.113.10/game_inter/base/commentLabelAndHotTab.do", 3, map);

    }


    /**
     * Builds the update request (flag 2). It always sends head, userid, gender and signature;
     * other keys are sent only when set. For example, if only 1990-5-3 was picked, the request
     * adds birth_year 1990, birth_month 5, birth_day 3 and constellation, plus nick_name when that
     * field is non-empty.
     */
    private void updateinfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("gender", gender);


        // The avatar is sent only when it came from an upload on this screen; a value containing
        // "http" is skipped.
        if (!TextUtils.isEmpty(headphoto_url) && !(headphoto_url.contains("http"))) {

            map.put("head_url", headphoto_url);
        }
        if (!TextUtils.isEmpty(etEditUserInfoNickname.getText().toString())) {

            map.put("nick_name", etEditUserInfoNickname.getText().toString());
        }
        // Signature is sent even when empty, unlike nickname.
        map.put("signature", etEditUserInfoSign.getText().toString());

        if (birthday_year>0) {

            map.put("birth_year", birthday_year);
        }
        if (birthday_month>0) {
            map.put("birth_month", birthday_month);
        }
        if (birthday_day>0) {
            map.put("birth_day", birthday_day);
        }
        if (!TextUtils.isEmpty(hottab)) {
            map.put("hottab", hottab);
        }

        if (!TextUtils.isEmpty(work)) {
            map.put("professional", work);
        }
        if (!TextUtils.isEmpty(constellation)) {
            map.put("constellation", constellation);
        }


        if(!TextUtils.isEmpty(location)){
            map.put("location", location);
        }

        // Voice needs both halves: voice_mits is set in recAudio and voice_url in the flag 5
        // response. If submit comes before the upload returns, the voice keys are left out.
        if(!TextUtils.isEmpty(voice_url)&&voice_mits>0){
            map.put("voice_url",voice_url);
            map.put("voice_mits",voice_mits);
        }

        post("http://203.0.113.10/game_inter/user/modifyUserInfo.do", 2, map);
        dialog.show();
    }


    /**
     * Logs in again with the stored phone and password, using login_type "0", to fetch the current
     * user record (flag 1).
     */
    private void login() {
        final Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("login_type", "0");
        map.put("phone", DaoManager.getInstance().getUserBean().getPhone());
        map.put("pwd", DaoManager.getInstance().getUserBean().getPwd());

        post("http://203.0.113.10/game_inter/user/login.do", 1, map);
        dialog.show();
    }


    /**
     * Receives a finished recording on the main thread, which is required because it updates a
     * view. Events with zero length or an empty path are ignored. The label changes before the
     * upload finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recAudio(NewAudioEvent event) {
        if (event.getAudio_time() > 0 && !TextUtils.isEmpty(event.getAudio_file_path())) {
            voice_mits = event.getAudio_time();
            upAudio(event.getAudio_file_path());

            tvEditUserInfoAudio.setText("已录制时长:"+voice_mits+"秒");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled chooser does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        // Uploads the compressed copy of the first selected item.
                        upimage(selectList.get(0).getCompressPath());
                    }

                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Runs only once location permission is granted, when called through the generated dispatcher.
     * Province and city are joined with no separator; lat/lon are ignored.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationStart() {
        locationUtil = new LocationUtil(mContext);
        locationUtil.setOnLocationListener(new LocationUtil.onLocationListener() {
            @Override
            public void onLocation(String province, String city, String district, String address) {
                location = province + city;

            }

            @Override
            public void onLatLon(double lat, double lon) {

            }
        });
        // Updates keep running until onDestroy stops them.
        locationUtil.onStart();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 还是需要onRequestPermissionsResult，别忽略了~
        EditUserInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationWhy(final PermissionRequest request) {
        // Continues to the system prompt at once, without showing an explanation.
        request.proceed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps events from reaching a destroyed activity. Location is then stopped,
        // popups are dismissed and released, and the dialog is dismissed. The nulled references
        // stop later use.
        EventBus.getDefault().unregister(this);
        if (locationUtil != null){
            locationUtil.onStop();
            locationUtil.onDestroy();
        }
        if (workPop != null) {
            if (workPop.isShowing()) {
                workPop.dismiss();
            }
            workPop.release();
            workPop = null;
        }
        if (likePop != null) {
            if (likePop.isShowing()) {
                likePop.dismiss();
            }
            likePop.release();
            likePop = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
