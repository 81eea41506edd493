/*
 * Lets a user publish or edit a paid skill listing in one of two modes, chosen by the "isCa"
 * extra. The user supplies a skill, a price and unit, a region, a voice clip, a cover image and a
 * description, which are then posted to the server. init builds the popups, the audio recorder and
 * the location listener, then fires the list requests. Each request carries an integer flag that
 * onSuccess and onFailure switch on, so results land in shared fields such as tech_id, fee,
 * voice_url and img_url. The send button checks those fields in a fixed order and calls one of
 * three submit methods. Photo capture runs through the TakePhoto library, and this activity
 * forwards lifecycle and permission callbacks to it as well as to PermissionsDispatcher.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.drasalin.game.R;
import com.drasalin.game.adapter.CityAllAdapter;
import com.drasalin.game.adapter.CityOneAdapter;
import com.drasalin.game.adapter.CityTwoAdapter;
import com.drasalin.game.adapter.PopGameLvAdapter;
import com.drasalin.game.adapter.PopPCPriceAdapter;
import com.drasalin.game.adapter.PopSkillAdapter;
import com.drasalin.game.adapter.PopPriceTimeAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.AreaAllBean;
import com.drasalin.game.bean.AreaBean;
import com.drasalin.game.bean.AreaOneBean;
import com.drasalin.game.bean.AreaTwoBean;
import com.drasalin.game.bean.GameLvBean;
import com.drasalin.game.bean.PriceBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.bean.UnitBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.FileSaveUtil;
import com.drasalin.game.utils.LocationUtil;
import com.drasalin.game.utils.MediaManager;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.StringUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.AudioRecordButton;
import com.drasalin.game.view.CanScrollView;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.TimeCountUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Implements TakeResultListener to receive the cropped photo, and InvokeListener so the TakePhoto
 * proxy asks this activity for a permission check before it runs a capture or pick.
 */
@RuntimePermissions
public class PublishPlayWithActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    public static final int CHOOSE_PICTURE = 0;
    public static final int TAKE_PICTURE = 1;
    public static final int CROP_SMALL_PICTURE = 2;
    @BindView(R.id.rl_publish_play_with_parent)
    RelativeLayout rlPublishPlayWithParent;
    @BindView(R.id.civ_publish_play_with_photo)
    CircleImageView civPublishPlayWithPhoto;
    @BindView(R.id.tv_publish_play_with_nick)
    TextView tvPublishPlayWithNick;
    @BindView(R.id.tv_publish_play_with_game)
    TextView tvPublishPlayWithGame;
    @BindView(R.id.ll_publish_play_with_game)
    LinearLayout llPublishPlayWithGame;
    @BindView(R.id.et_publish_play_with_price)
    TextView etPublishPlayWithPrice;
    @BindView(R.id.tv_publish_play_with_price)
    TextView tvPublishPlayWithPrice;
    @BindView(R.id.ll_publish_play_with_audio)
    LinearLayout llPublishPlayWithAudio;
    @BindView(R.id.tv_publish_play_with_second)
    TextView tvPublishPlayWithSecond;
    @BindView(R.id.et_publish_play_with_jineng)
    EditText etPublishPlayWithJineng;
    @BindView(R.id.riv_publish_play_with_up_photo)
    RoundedImageView rivPublishPlayWithUpPhoto;
    @BindView(R.id.rl_publish_play_with_upload_photo)
    RelativeLayout rlPublishPlayWithUploadPhoto;
    @BindView(R.id.ll_publish_play_with_dengji)
    LinearLayout llPublishPlayWithDengji;
    @BindView(R.id.tv_publish_play_with_dengji)
    TextView tvPublishPlayWithDengji;
    @BindView(R.id.tv_publish_play_with_send)
    TextView tvPublishPlayWithSend;
    @BindView(R.id.tv_publish_play_with_record)
    AudioRecordButton tvPublishPlayWithRecord;
    @BindView(R.id.scrollview_publish_play_with)
    CanScrollView scrollviewPublishPlayWith;
    @BindView(R.id.iv_publish_play_with_indi)
    ImageView ivPublishPlayWithIndi;
    @BindView(R.id.iv_publish_play_with_indi_d)
    ImageView ivPublishPlayWithIndiD;
    @BindView(R.id.rl_publish_play_with_back)
    RelativeLayout rlPublishPlayWithBack;
    @BindView(R.id.tv_publish_play_with_tile)
    TextView tv_publish_play_with_tile;
    /**
     * Each of the six popups is built once in initPop and shown from onViewClicked. pricePop and
     * cityPop are anchored to the tapped view; the others are anchored to the root layout.
     */
    private MyPop skillPop, photoPop, cityPop, pricePop, gamePop, pcPop;
    private PopSkillAdapter popSkillAdapter;
    private PopGameLvAdapter gameLvAdapter;
    private List<TabBean> tabList = new ArrayList<>();
    private List<GameLvBean> gameLvList = new ArrayList<>();
    private TakePhoto takePhoto;
    private LoadDialog dialog;
    private File file = new File(Environment.getExternalStorageDirectory(), "image_publish.jpg");
    /**
     * The value -1 means no skill is chosen yet; the send button, the price popup and the skill
     * confirm button all test for it. Edit mode overwrites it from the intent, which defaults to 0
     * when the extra is absent.
     */
    private int tech_id = -1;
    /**
     * Server path of the uploaded voice clip, set by the flag 3 response or by the intent in edit
     * mode. An empty value blocks sending.
     */
    private String voice_url = "";
    /**
     * The price is kept as a string, and "0" means unset; send rejects both "0" and an empty
     * value. pcFee holds the row tapped in pcPop and is copied into fee only when that popup is
     * confirmed.
     */
    private String fee = "0";
    private String pcFee = "0";
    /**
     * Server path of the cover image, set by the flag 5 response or by the intent. An empty value
     * blocks sending.
     */
    private String img_url = "";
    private String tech_desc;
    /**
     * Unit label shown after the currency text and sent UTF-8 encoded. It starts with a default,
     * and pricePop or the edit intent replaces it.
     */
    private String unit = "半小时";
    private CityAllAdapter cityAllAdapter;
    /**
     * Names picked in cityPop. location is built by concatenating them, so province "A" with city
     * "B" and no area gives "AB".
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private CityOneAdapter cityOneAdapter;
    private CityTwoAdapter cityTwoAdapter;
    private List<AreaOneBean> cityOneList = new ArrayList<>();
    private List<AreaTwoBean> cityTwoList = new ArrayList<>();
    private List<AreaBean> cityThreeList = new ArrayList<>();
    private List<UnitBean> unitList = new ArrayList<>();
    private List<PriceBean> priceList = new ArrayList<>();
    private PopPriceTimeAdapter unitAdapter;
    private LocationUtil locationUtil;
    /**
     * Free-text region sent as "location". It is set by cityPop picks, by the location listener
     * while no province is picked, or by the edit intent.
     */
    private String location;
    private PopPCPriceAdapter pcPriceAdapter;
    /**
     * isEdit switches sending to edit(), locks the skill row and pre-fills the form. isCa shows
     * the region row and switches request type fields, the id key and the endpoints.
     */
    private boolean isEdit, isCa;
    private int play_id = -1;
    /**
     * Region ids held as strings. cityPop sets them, and edit mode reads them from integer extras.
     * Only edit() and publishYkaInfo send them.
     */
    private String cityid;
    private String areaid;
    private String provinceid;
    /**
     * Clip length in whole seconds, shown in the seconds label and used as the playback countdown
     * length.
     */
    private int voice_mits;

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_play_with;
    }

    @Override
    protected void init() {
        // Makes the status bar transparent over the root layout.
        StatusBarUtil.setTransparentForImageView(mContext, rlPublishPlayWithParent);
        dialog = new LoadDialog(mContext);
        // getCity runs before initPop and fills cityOneList in place, so the province adapter that
        // cityPop later wraps around that same list sees the data.
        getCity();
        initData();
        initPop();
        initAudio();
        // Both mode flags are read before the edit block and before gameTech, because
        // getPublishFeeInfos and gameTech send isCa-dependent type fields.
        isCa = getIntent().getBooleanExtra("isCa", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            tech_id = getIntent().getIntExtra("tech_id", 0);
            play_id = getIntent().getIntExtra("play_id", 0);
            // Integer region ids are turned into strings, so 12 becomes "12"; a missing extra
            // gives "0".
            provinceid = "" + getIntent().getIntExtra("province", 0);
            cityid = "" + getIntent().getIntExtra("city", 0);
            areaid = "" + getIntent().getIntExtra("area", 0);
            location = getIntent().getStringExtra("location");
            voice_url = getIntent().getStringExtra("voice_url");
            voice_mits = getIntent().getIntExtra("voice_mits", 0);
            img_url = getIntent().getStringExtra("img_url");
            tech_desc = getIntent().getStringExtra("tech_desc");
            unit = getIntent().getStringExtra("unit");
            // The fee arrives as a double and is stringified, so 25.5 becomes "25.5".
            // PriceUtil.change formats it for display.
            fee = "" + getIntent().getDoubleExtra("fee", 0);
            etPublishPlayWithPrice.setText(PriceUtil.change("" + fee));
            tvPublishPlayWithPrice.setText("元/" + unit);
            tvPublishPlayWithDengji.setText(location);
            etPublishPlayWithJineng.setText(tech_desc);
            tvPublishPlayWithSecond.setText("" + voice_mits);
            Glide.with(mContext).load(img_url).into(rivPublishPlayWithUpPhoto);
            // Loads the price options for the existing skill so pcPop has rows, since the skill
            // row cannot reopen the skill popup in edit mode.
            getPublishFeeInfos(tech_id);
        }
        // The region row is visible only in isCa mode. The title text is picked from the two mode
        // flags.
        if (isCa) {
            llPublishPlayWithDengji.setVisibility(View.VISIBLE);
            if (isEdit) {
                tv_publish_play_with_tile.setText("修改约咖技能");
            } else {
                tv_publish_play_with_tile.setText("发布约咖");
            }
        } else {
            llPublishPlayWithDengji.setVisibility(View.GONE);
            if (isEdit) {
                tv_publish_play_with_tile.setText("修改陪玩技能");
            } else {
                tv_publish_play_with_tile.setText("发布陪玩");
            }
        }
        // Requests the unit list (flag 6) and, after the audio permission check, the skill list
        // (flag 1).
        getUnit();
        // Asks for recording and storage permissions up front so the record button can be used
        // right away.
        PublishPlayWithActivityPermissionsDispatcher.audioNeedsWithCheck(PublishPlayWithActivity.this);
        gameTech();
        locationUtil = new LocationUtil(mContext.getApplicationContext());
        locationUtil.setOnLocationListener(new LocationUtil.onLocationListener() {
            @Override
            public void onLocation(String provinces, String citys, String district, String address) {
                // A located city fills location only while no province has been picked in cityPop,
                // so a manual pick is not overwritten by later fixes.
                if (TextUtils.isEmpty(province)) {
                    location = citys;
                }
            }

            @Override
            public void onLatLon(double lat, double lon) {

            }
        });
        // Shows the current user's avatar and nickname from the local user record.
        Glide.with(mContext).load(DaoManager.getUserBean().getHead_url()).into(civPublishPlayWithPhoto);
        tvPublishPlayWithNick.setText(DaoManager.getUserBean().getNick_name());
        // locationNeed starts the locator once location permission is granted.
        PublishPlayWithActivityPermissionsDispatcher.locationNeedWithCheck(PublishPlayWithActivity.this);
    }

    private void initData() {

    }

    /**
     * Reads the cached region JSON from FileSaveUtil and parses it with RootBean.
     */
    private void getCity() {
        String allcity = FileSaveUtil.getText(mContext);
        RootBean<AreaAllBean> bean = RootBean.fromJson(allcity, AreaAllBean.class);
        if (bean != null && bean.getData() != null) {
            cityOneList.clear();
            List<AreaAllBean> areaAllBeenList = bean.getData();
            if (areaAllBeenList.size() > 0) {
                // Only the first element's areas become the province list. Null or empty data
                // leaves cityOneList as it was: it is cleared only when data is present.
                cityOneList.addAll(areaAllBeenList.get(0).getAreas());
            }
        }
    }

    /**
     * Builds every popup and its listeners. The adapters are created inside onInitView and bound
     * to the activity's list fields, so later setNewData calls from onSuccess update what the
     * popups show.
     */
    private void initPop() {
        skillPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_skill)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        // The skill adapter wraps tabList; the flag 1 response replaces its rows
                        // with setNewData.
                        popSkillAdapter = new PopSkillAdapter(tabList);
                        popSkillAdapter.setOnPopSkillClickListener(new PopSkillAdapter.PopSkillClickListener() {
                            @Override
                            public void onPopSkillClick(TabBean bean) {
                                // Tapping a row sets tech_id at once, so Cancel keeps the tapped
                                // skill but skips loading its price options.
                                tech_id = bean.getSeqid();
                                tvPublishPlayWithGame.setText(bean.getTech_name());
                            }
                        });
                        RecyclerView rv_pop_skill = view.findViewById(R.id.rv_pop_skill);
                        rv_pop_skill.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_pop_skill.setAdapter(popSkillAdapter);
                        TextView tv_pop_skill_cancel = view.findViewById(R.id.tv_pop_skill_cancel);
                        tv_pop_skill_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                skillPop.dismiss();
                            }
                        });
                        TextView tv_pop_skill_entry = view.findViewById(R.id.tv_pop_skill_entry);
                        tv_pop_skill_entry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm requires a tapped skill. It then requests that skill's
                                // price options (flag 8) and closes.
                                if (tech_id == -1) {
                                    Toaster.showNormal(mContext, "请先选择发布技能");
                                } else {
                                    getPublishFeeInfos(tech_id);
                                    skillPop.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
        pricePop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_publish_price)
                .setIsMatchParent(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        RecyclerView rvPrice = view.findViewById(R.id.rv_publish_price);
                        rvPrice.setLayoutManager(new LinearLayoutManager(mContext));
                        // The unit adapter wraps unitList and is filled by the flag 6 response.
                        unitAdapter = new PopPriceTimeAdapter(unitList);
                        rvPrice.setAdapter(unitAdapter);
                        unitAdapter.setOnPriceClickListener(new PopPriceTimeAdapter.PriceClickListener() {
                            @Override
                            public void onPriceClick(UnitBean bean) {
                                // Picking a unit updates the label and closes the popup;
                                // ondismissed then restores the arrow icons.
                                unit = bean.getTitle();
                                tvPublishPlayWithPrice.setText("元/" + unit);
                                pricePop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {
                        // Reverses the icon swap made when the unit label is tapped.
                        ivPublishPlayWithIndiD.setVisibility(View.GONE);
                        ivPublishPlayWithIndi.setVisibility(View.VISIBLE);
                    }
                })
                .build();
        // cityPop is the only popup built to close on an outside touch.
        cityPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_city)
                .setIsMatchParent(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {


                    @Override
                    public void onInitView(View view) {
                        // The three lists cascade province, city and area: each tap fills the next
                        // adapter.
                        cityAllAdapter = new CityAllAdapter(cityOneList);
                        cityOneAdapter = new CityOneAdapter(cityTwoList);
                        cityTwoAdapter = new CityTwoAdapter(cityThreeList);
                        RecyclerView rv_pop_city_provice = view.findViewById(R.id.rv_pop_city_provice);
                        RecyclerView rv_pop_city_city = view.findViewById(R.id.rv_pop_city_city);
                        RecyclerView rv_pop_city_area = view.findViewById(R.id.rv_pop_city_area);
                        rv_pop_city_provice.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_pop_city_city.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_pop_city_area.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_pop_city_provice.setAdapter(cityAllAdapter);
                        rv_pop_city_city.setAdapter(cityOneAdapter);
                        rv_pop_city_area.setAdapter(cityTwoAdapter);
                        cityAllAdapter.setOnScreenAllClickListener(new CityAllAdapter.ScreenAllClickListener() {
                            @Override
                            public void onScreenAllClick(AreaOneBean bean) {
                                // Picking a province loads its cities, clears the area list and
                                // resets city and area to "" with ids "0". A stale lower pick
                                // therefore never survives a province change, and location becomes
                                // the province name alone.
                                cityOneAdapter.setNewData(bean.getAreas());
                                cityTwoAdapter.setNewData(new ArrayList<AreaBean>());
                                province = bean.getSname();
                                provinceid = bean.getSeqid();
                                city = "";
                                cityid = "0";
                                area = "";
                                areaid = "0";
                                location = province + city + area;
                                tvPublishPlayWithDengji.setText(province + city + area);
                            }
                        });
                        cityOneAdapter.setOnScreenAllClickListener(new CityOneAdapter.ScreenAllClickListener() {
                            @Override
                            public void onScreenAllClick(AreaTwoBean bean) {
                                // Picking a city loads its areas and rebuilds location. For
                                // example, "A" plus "B" gives "AB". When the city has no areas,
                                // the popup closes because nothing finer can be chosen.
                                cityTwoAdapter.setNewData(bean.getAreas());
                                city = bean.getSname();
                                cityid = bean.getSeqid();
                                location = province + city + area;
                                tvPublishPlayWithDengji.setText(province + city + area);
                                if (bean.getAreas().size() == 0) {
                                    cityPop.dismiss();
                                }
                            }
                        });
                        cityTwoAdapter.setOnScreenAllClickListener(new CityTwoAdapter.ScreenAllClickListener() {
                            @Override
                            public void onScreenAllClick(AreaBean bean) {
                                // An area is the last level, so picking one completes location and
                                // closes the popup.
                                area = bean.getSname();
                                areaid = bean.getSeqid();
                                location = province + city + area;
                                tvPublishPlayWithDengji.setText(province + city + area);
                                cityPop.dismiss();
                            }
                        });

                    }

                    @Override
                    public void ondismissed() {
                    }
                })
                .build();
        photoPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_photo)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        view.findViewById(R.id.tv_pop_photo_camera).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Camera capture runs only after the permission check. The popup
                                // closes immediately and the cropped photo arrives later in
                                // takeSuccess.
                                PublishPlayWithActivityPermissionsDispatcher.cameraNeedWithCheck(PublishPlayWithActivity.this);
                                photoPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_photo_picture).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Gallery pick follows the same path as the camera, with storage
                                // permission only.
                                PublishPlayWithActivityPermissionsDispatcher.photoNeedWithCheck(PublishPlayWithActivity.this);
                                photoPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photoPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
        // pcPop lists the price options loaded for the chosen skill.
        pcPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_publish_pc_price)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_pop_pc_cancel = view.findViewById(R.id.tv_pop_pc_cancel);
                        TextView tv_pop_pc_entry = view.findViewById(R.id.tv_pop_pc_entry);
                        RecyclerView rv_pop_pc = view.findViewById(R.id.rv_pop_pc);
                        rv_pop_pc.setLayoutManager(new LinearLayoutManager(mContext));
                        pcPriceAdapter = new PopPCPriceAdapter(priceList);
                        rv_pop_pc.setAdapter(pcPriceAdapter);
                        pcPriceAdapter.setOnPopPCClickListener(new PopPCPriceAdapter.PopPCClickListener() {
                            @Override
                            public void onPClick(PriceBean bean) {
                                // Holds the tapped price until Confirm is pressed.
                                pcFee = "" + bean.getPrice();
                            }
                        });
                        tv_pop_pc_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pcPop.dismiss();
                            }
                        });
                        tv_pop_pc_entry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm copies a nonzero pcFee into fee, then closes only when
                                // fee is nonzero. With no row tapped and no earlier price, fee
                                // stays "0" and the popup stays open. With an earlier price of
                                // "30" and no new tap, "30" is kept and the popup closes.
                                if (!pcFee.equals("0")) {
                                    fee = pcFee;
                                }
                                if (!fee.equals("0")) {
                                    etPublishPlayWithPrice.setText(PriceUtil.change(fee));
                                    pcPop.dismiss();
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
     * Hooks the record button's start, cancel and finish events.
     */
    private void initAudio() {
        tvPublishPlayWithRecord.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onStart() {
                // Stops the scroll view intercepting touches while recording, so a finger drag on
                // the button is not taken as a scroll. Cancel and finish restore interception.
                scrollviewPublishPlayWith.setIsIntercept(false);
            }

            @Override
            public void onCancel() {
                scrollviewPublishPlayWith.setIsIntercept(true);
            }

            @Override
            public void onFinished(float seconds, String filePath) {
                scrollviewPublishPlayWith.setIsIntercept(true);
                // Keeps the local path for playback and truncates the length, so 7.8 seconds
                // becomes 7. It then uploads the file; voice_url is set only when the flag 3
                // response arrives.
                audioPath = filePath;
                voice_mits = (int) seconds;
                tvPublishPlayWithSecond.setText("" + voice_mits);
                upAudio(filePath);
            }
        });
    }


    /**
     * Dispatches on the flag that was passed with each request. Flags 3, 4, 5 and 7 belong to
     * requests that opened the loading dialog, so those branches hide it.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            RootBean<TabBean> bean = RootBean.fromJson(message, TabBean.class);
            if (bean != null && bean.getData() != null) {
                if (isEdit) {
                    // In edit mode the skill popup is locked, so the skill name is shown by
                    // matching tech_id against the fetched list.
                    for (TabBean bean1 : bean.getData()) {
                        if (bean1.getSeqid() == tech_id) {
                            tvPublishPlayWithGame.setText(bean1.getTech_name());
                        }
                    }
                }
                popSkillAdapter.setNewData(bean.getData());
            }
        } else if (flag == 2) {
            RootBean<GameLvBean> bean = RootBean.fromJson(message, GameLvBean.class);
            if (bean != null && bean.getData() != null) {
                gameLvAdapter.setNewData(bean.getData());
            }
        } else if (flag == 3) {
            dialog.hide();
            // The upload reply's first data element is the server path stored for submission.
            RootBean<String> bean = RootBean.fromJson(message, String.class);
            voice_url = bean.getData().get(0);
            tvPublishPlayWithSecond.setText("" + voice_mits);
            Toaster.showSuccess(mContext, "语音上传成功");
        } else if (flag == 4) {
            dialog.hide();
            Toaster.showSuccess(mContext, "发布成功");
            // A new listing opens the skill list screen and closes this one.
            startActivity(new Intent(mContext, MySkillActivity.class));
            finish();
        } else if (flag == 5) {
            dialog.hide();
            RootBean<String> bean = RootBean.fromJson(message, String.class);
            Toaster.showSuccess(mContext, "图片上传成功");
            img_url = bean.getData().get(0);
            // The preview loads the local cropped file, while the returned server path is kept in
            // img_url for submission.
            Glide.with(mContext).load(file).into(rivPublishPlayWithUpPhoto);
        } else if (flag == 6) {
            RootBean<UnitBean> bean = RootBean.fromJson(message, UnitBean.class);
            // An empty unit list is ignored, so the popup keeps its current rows.
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                unitAdapter.setNewData(bean.getData());
            }
        } else if (flag == 7) {
            dialog.hide();
            // A successful edit only closes the screen.
            Toaster.showSuccess(mContext, "修改成功");
            finish();
        } else if (flag == 8) {
            RootBean<PriceBean> bean = RootBean.fromJson(message, PriceBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                pcPriceAdapter.setNewData(bean.getData());
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // Only the dialog-showing requests react to a failure. Failures of the list requests
        // (flags 1, 2, 6 and 8) are dropped without a message.
        if (flag == 3 || flag == 4 || flag == 5 || flag == 7) {
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }


    /**
     * Publishes a listing in non-isCa mode. Region ids are sent as "0" whatever was picked.
     */
    private void publishPlayInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("tech_id", "" + tech_id);
        map.put("province", "0");
        map.put("city", "0");
        map.put("area", "0");
        String s;
        // An empty location is sent as "0" and also stored back, so a second send sees "0".
        if (TextUtils.isEmpty(location)) {
            s = "0";
            location = "0";
        } else {
            s = StringUtil.utf8(location);
        }
        map.put("location", s);
        map.put("voice_url", voice_url);
        map.put("voice_mits", voice_mits);
        map.put("fee", fee);
        map.put("img_url", img_url);
        // Text fields are UTF-8 encoded with StringUtil before posting.
        map.put("tech_desc", StringUtil.utf8(tech_desc));
        map.put("unit", StringUtil.utf8(unit));
        // Uses flag 4, which is shared with publishYkaInfo, so both end in the same success
        // branch.
        post("http://203.0.113.1/game_inter/user/publishPlayInfo.do", 4, map);
        dialog.show();
    }

    /**
     * Sends the edited listing. The id key and the endpoint depend on isCa, and both modes end in
     * flag 7.
     */
    private void edit() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        if (isCa) {
            map.put("yka_id", play_id);
        } else {
            map.put("play_id", play_id);
        }
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("tech_id", "" + tech_id);
        map.put("province", provinceid);
        map.put("city", cityid);
        map.put("area", areaid);
        String s;
        if (TextUtils.isEmpty(location)) {
            s = "0";
            location = "0";
        } else {
            s = StringUtil.utf8(location);
        }
        map.put("location", s);
        // The voice path is trimmed to start at its first "video", so "a/b/video/c.amr" becomes
        // "video/c.amr". A path without it is sent unchanged.
        int videoIndex = voice_url.indexOf("video");
        map.put("voice_url", videoIndex >= 0 ? voice_url.substring(videoIndex) : voice_url);
        map.put("voice_mits", voice_mits);
        map.put("fee", fee);
        // The image path is sent from its first "other" onward, so "x/y/other/p.jpg" becomes
        // "other/p.jpg".
        map.put("img_url", img_url.substring(img_url.indexOf("other")));
        map.put("tech_desc", StringUtil.utf8(tech_desc));
        map.put("unit", StringUtil.utf8(unit));
        post(isCa ? "http://203.0.113.1/game_inter/user/editPublishYkaInfo.do"
                : "http://203.0.113.1/game_inter/user/editPublishPlayInfo.do", 7, map);
        dialog.show();
    }

    /**
     * Publishes a listing in isCa mode, sending the ids picked in cityPop.
     */
    private void publishYkaInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("tech_id", "" + tech_id);
        map.put("province", provinceid);
        map.put("city", cityid);
        map.put("area", areaid);
        String s;
        // With no location, the encoded city name is sent instead and stored as location.
        if (TextUtils.isEmpty(location)) {
            s = StringUtil.utf8(city);
            location = s;
        } else {
            s = StringUtil.utf8(location);
        }
        map.put("location", s);
        map.put("voice_url", voice_url);
        map.put("voice_mits", voice_mits);
        map.put("fee", fee);
        map.put("img_url", img_url);
        map.put("tech_desc", StringUtil.utf8(tech_desc));
        map.put("unit", StringUtil.utf8(unit));
        post("http://203.0.113.1/game_inter/user/publishYkaInfo.do", 4, map);
        dialog.show();
    }

    /**
     * Uploads the recorded clip, keyed by file name, to the same upload endpoint and "other"
     * argument that upimage uses, but under flag 3.
     */
    private void upAudio(String pathurl) {
        String user_id = DaoManager.getUserBean().getSeqid();
        Map<String, File> fileMap = new HashMap<>();
        File file = new File(pathurl);
        fileMap.put(file.getName(), file);
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("head", AppVersionUtils.getMap(mContext));
        up("http://203.0.113.1/game_inter/base/uploadPublishImg.do", 3, user_id, headMap, fileMap, "other");
        dialog.show();
    }

    /**
     * Handles every tappable row of the form.
     */
    @OnClick({R.id.ll_publish_play_with_game, R.id.ll_publish_play_with_dengji, R.id.ll_publish_play_with_audio, R.id.tv_publish_play_with_record,
            R.id.rl_publish_play_with_upload_photo, R.id.tv_publish_play_with_send, R.id.et_publish_play_with_price, R.id.tv_publish_play_with_price,
            R.id.rl_publish_play_with_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_publish_play_with_back:
                finish();
                break;
            case R.id.ll_publish_play_with_game:
                // The skill cannot be changed while editing.
                if (!isEdit) {
                    skillPop.show(rlPublishPlayWithParent);
                }

                break;
            case R.id.et_publish_play_with_price:
                // Price options depend on the skill, so the price popup opens only after one is
                // chosen.
                if (tech_id != -1) {
                    pcPop.show(rlPublishPlayWithParent);
                } else {
                    Toaster.showNormal(mContext, "请先选择游戏技能");
                }
                break;
            case R.id.tv_publish_play_with_price:
                // The unit popup is anchored under its label, and the arrow icon flips until
                // ondismissed restores it.
                pricePop.show(tvPublishPlayWithPrice);
                ivPublishPlayWithIndiD.setVisibility(View.VISIBLE);
                ivPublishPlayWithIndi.setVisibility(View.GONE);
                break;


            case R.id.ll_publish_play_with_dengji:
                cityPop.show(llPublishPlayWithDengji);
                // Requests location again each time the region popup opens, restarting the locator
                // when permission is granted.
                PublishPlayWithActivityPermissionsDispatcher.locationNeedWithCheck(PublishPlayWithActivity.this);
                break;
            case R.id.ll_publish_play_with_audio:
                play();
                break;
            case R.id.tv_publish_play_with_record:
                PublishPlayWithActivityPermissionsDispatcher.audioNeedsWithCheck(PublishPlayWithActivity.this);
                break;
            case R.id.rl_publish_play_with_upload_photo:
                // A fresh timestamped file is created on each tap, so every capture gets its own
                // file. cameraNeed, photoNeed, upimage and the flag 5 preview all read this field.
                file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "image_publish.jpg"); // 用于保存调用相机拍照后所生成的文件
                photoPop.show(rlPublishPlayWithParent);

                break;
            case R.id.tv_publish_play_with_send:
                // Checks run in the order skill, price, description, voice and image. The first
                // missing item shows a toast and stops the send.
                if (tech_id != -1) {
                    if (!TextUtils.isEmpty(fee) && !fee.equals("0")) {
                        if (!TextUtils.isEmpty(etPublishPlayWithJineng.getText().toString())) {
                            if (!TextUtils.isEmpty(voice_url)) {
                                if (!TextUtils.isEmpty(img_url)) {
                                    // The description is copied from the field only after every
                                    // check passes, then the request is chosen by mode.
                                    tech_desc = etPublishPlayWithJineng.getText().toString();
                                    if (isEdit) {
                                        edit();
                                    } else {
                                        if (isCa) {
                                            publishYkaInfo();
                                        } else {
                                            publishPlayInfo();
                                        }

                                    }

                                } else {
                                    Toaster.showNormal(mContext, "请先上传图片介绍");
                                }
                            } else {
                                Toaster.showNormal(mContext, "请先上传语音介绍");
                            }
                        } else {
                            Toaster.showNormal(mContext, "技能说明不能为空");
                        }
                    } else {
                        Toaster.showNormal(mContext, "请先输入价格");
                    }
                } else {
                    Toaster.showNormal(mContext, "请先选择游戏技能");
                }
                break;
        }
    }


    /**
     * Set only by a recording made in this session; edit mode leaves it null.
     */
    private String audioPath;


    /**
     * Plays the local recording when there is one. The countdown runs whenever voice_mits is
     * positive, even if nothing plays, as in edit mode with a server clip.
     */
    private void play() {
        if (!TextUtils.isEmpty(audioPath)) {
            MediaManager.playSound(mContext, audioPath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                }
            });
        }
        if (voice_mits > 0) {
            TimeCountUtil.start(tvPublishPlayWithSecond, voice_mits);
        }
    }

    /**
     * Requests the skill list (flag 1); stype "1" selects the isCa list.
     */
    private void gameTech() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("stype", isCa ? "1" : "0");
        post("http://203.0.113.1/game_inter/base/gameTech.do", 1, map);
    }

    /**
     * Requests game levels under flag 2.
     */
    private void gamelv() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        post("http://203.0.113.1/game_inter/base/gamelv.do", 2, map);
    }

    private void getUnit() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        post("http://203.0.113.1/game_inter/base/getUnit.do", 6, map);
    }

    /**
     * Requests price options for a skill under flag 8; type mirrors isCa.
     */
    private void getPublishFeeInfos(int tech_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("skillid", tech_id);
        map.put("type", isCa ? "1" : "0");
        post("http://203.0.113.1/game_inter/user/getPublishFeeInfos.do", 8, map);
    }

    /**
     * Uploads the current file field, which holds the crop output, under flag 5 and shows the
     * dialog.
     */
    private void upimage() {
        String user_id = DaoManager.getUserBean().getSeqid();
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put(file.getName(), file);
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("head", AppVersionUtils.getMap(mContext));
        up("http://203.0.113.1/game_inter/base/uploadPublishImg.do", 5, user_id, headMap, fileMap, "other");
        dialog.show();
    }

    /**
     * The body is empty. The annotation makes the generated dispatcher request recording and
     * storage access, and the record button does the recording itself.
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void audioNeeds() {

    }

    /**
     * The result goes to the TakePhoto permission manager, which resumes a pending capture through
     * invokeParam, and to the generated dispatcher, which calls the matching NeedsPermission
     * method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.jph.takephoto.permission.PermissionManager.TPermissionType type = com.jph.takephoto.permission.PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.jph.takephoto.permission.PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        PublishPlayWithActivityPermissionsDispatcher.onRequestPermissionsResult(PublishPlayWithActivity.this, requestCode, grantResults);
    }

    /**
     * Each rationale handler proceeds at once, so the system prompt appears again without an
     * explanation screen.
     */
    @OnShowRationale({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void audioWhy(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void audioCancel() {

    }


    /**
     * Pauses playback when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    protected void onDestroy() {
        // Releases the recorder, the locator, the media player and the dialog before the base
        // teardown.
        if (tvPublishPlayWithRecord != null) {
            tvPublishPlayWithRecord.onRelease();
        }
        if (locationUtil != null) {
            locationUtil.onStop();
            locationUtil.onDestroy();
        }
        MediaManager.release();
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraNeed() {
        // The crop is fixed at 5:3 and scaled to 1000 by 600, which is the same ratio (1000 / 600
        // = 5/3). The result is written to the file's Uri.
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(5).setAspectY(3).setOutputX(1000).setOutputY(600).setWithOwnCrop(false).create();
        getTakePhoto().onPickFromCaptureWithCrop(getUriForFile(mContext, file), cropOptions);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraWhy(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraCancel() {

    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void photoNeed() {
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(5).setAspectY(3).setOutputX(1000).setOutputY(600).setWithOwnCrop(false).create();
        // Gallery pick with the same crop settings and output file as the camera.
        getTakePhoto().onPickFromGalleryWithCrop(getUriForFile(mContext, file), cropOptions);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void photoWhy(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void photoCancel() {

    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationNeed() {
        // Starts location updates; results go to the listener registered in init.
        locationUtil.onStart();
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationWhy(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationCancel() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its saved state before the base onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards capture and crop results to TakePhoto, which then calls takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stored when a permission check returns WAIT, and passed to handlePermissionsResult so the
     * capture resumes after the grant.
     */
    private InvokeParam invokeParam;

    /**
     * Created lazily. The invocation handler wraps TakePhotoImpl so each call first passes through
     * invoke for a permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The result object is ignored: the crop was written to the file field, which upimage
        // uploads.
        upimage();
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public com.jph.takephoto.permission.PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is pending, so the call is kept in invokeParam to be
        // replayed from onRequestPermissionsResult.
        com.jph.takephoto.permission.PermissionManager.TPermissionType type = com.jph.takephoto.permission.PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (com.jph.takephoto.permission.PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private Uri getUriForFile(Activity context, File file) {
        // Both arguments are required; a null one throws NullPointerException.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        // Builds a plain file-scheme Uri directly from the path.
        Uri uri = Uri.fromFile(file);
        return uri;
    }
}
