/*
 * Drives a form for publishing a new game-companion skill listing or editing an existing one. It
 * collects the game, region, level, price and unit, labels, voice clip, images, introduction and,
 * for one listing kind, a province/city/area address. Choices made in popups or in other
 * activities are written into instance fields. Each server reply reaches onSuccess tagged with the
 * integer flag passed to post, and that handler fills adapters, opens popups or closes the screen.
 * When a pub_id extra is present, the saved listing is first loaded with flag 10 and copied into
 * the same fields. Pressing send runs the check methods in a fixed order, then builds a map from
 * the fields and posts it to the publish, edit or online-edit endpoint, with isYK and online
 * choosing the variant.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.CityAllAdapter;
import com.drasalin.game.adapter.CityOneAdapter;
import com.drasalin.game.adapter.CityTwoAdapter;
import com.drasalin.game.adapter.PopSkillAreaAdapter;
import com.drasalin.game.adapter.PopSkillLabelAdapter;
import com.drasalin.game.adapter.PopSkillLevelAdapter;
import com.drasalin.game.adapter.PublishPriceAdapter;
import com.drasalin.game.adapter.PublishUnitAdapter;
import com.drasalin.game.adapter.PublishUploadImageAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.AreaAllBean;
import com.drasalin.game.bean.AreaBean;
import com.drasalin.game.bean.AreaOneBean;
import com.drasalin.game.bean.AreaTwoBean;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.GamelablesBean;
import com.drasalin.game.bean.NewAudioEvent;
import com.drasalin.game.bean.PriceBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.SkillAreaBean;
import com.drasalin.game.bean.SkillEvent;
import com.drasalin.game.bean.SkillLabelBean;
import com.drasalin.game.bean.SkillLevelBean;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.bean.UnitBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpCallBack;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.FileSaveUtil;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.PictureUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.CanScrollView;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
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
public class PublishActivity extends BaseActivity {

    @BindView(R.id.rl_publish_play_with_back)
    RelativeLayout rlPublishPlayWithBack;
    @BindView(R.id.scrollview_publish_play_with)
    CanScrollView scrollviewPublishPlayWith;
    @BindView(R.id.tv_publish_play_with_game)
    TextView tvPublishPlayWithGame;
    @BindView(R.id.tv_publish_play_with_area)
    TextView tvPublishPlayWithArea;
    @BindView(R.id.tv_publish_play_with_skill_power)
    TextView tvPublishPlayWithSkillPower;
    @BindView(R.id.tv_publish_play_with_audio_sugest)
    TextView tvPublishPlayWithAudioSugest;
    @BindView(R.id.tv_publish_play_with_audio_record)
    TextView tvPublishPlayWithAudioRecord;
    @BindView(R.id.rl_publish_play_with_audio_record)
    RelativeLayout rlPublishPlayWithAudioRecord;
    @BindView(R.id.tv_publish_play_with_uppic_sugest)
    TextView tvPublishPlayWithUppicSugest;
    @BindView(R.id.rv_publish_play_with_upload)
    RecyclerView rvPublishPlayWithUpload;
    @BindView(R.id.tv_publish_play_with_lable)
    TextView tvPublishPlayWithLable;
    @BindView(R.id.tv_publish_play_with_adress)
    TextView tvPublishPlayWithAdress;
    @BindView(R.id.et_publish_play_with_introduct)
    EditText etPublishPlayWithIntroduct;
    @BindView(R.id.tv_publish_play_with_send)
    TextView tvPublishPlayWithSend;
    @BindView(R.id.tv_publish_play_with_tile)
    TextView tvPublishPlayWithTile;
    @BindView(R.id.rl_publish_play_with_game)
    RelativeLayout rlPublishPlayWithGame;
    @BindView(R.id.rl_publish_play_with_skill_power)
    RelativeLayout rlPublishPlayWithSkillPower;
    @BindView(R.id.tv_publish_play_with_price)
    TextView tvPublishPlayWithPrice;
    @BindView(R.id.rl_publish_play_with_price)
    RelativeLayout rlPublishPlayWithPrice;
    @BindView(R.id.rl_publish_play_with_parent)
    RelativeLayout rlPublishPlayWithParent;
    @BindView(R.id.rl_publish_play_with_adress)
    RelativeLayout rlPublishPlayWithAdress;
    @BindView(R.id.ll_publish_play_with_area)
    RelativeLayout llPublishPlayWithArea;
    /**
     * Id of the listing being edited, read from the intent. The value -1 means a new listing, and
     * on send it decides between publishNewPlayInfo and the two edit paths.
     */
    private int pub_id;

    private MyPop skillAreaPop;
    private MyPop skillLevelPop;
    private MyPop skillLabelPop;
    private PopSkillAreaAdapter popSkillAreaAdapter;
    private PopSkillLevelAdapter popSkillLevelAdapter;
    private PopSkillLabelAdapter popSkillLabelAdapter;
    private PublishUploadImageAdapter uploadImageAdapter;

    /**
     * The listing loaded by the flag-10 request, assigned only in initParms. edit and onlineEdit
     * read its seqid as yka_id or play_id, so they depend on that load having completed.
     */
    private CaAndAccompanyBean bean;
    private MyPop priceUnitPop;
    private PublishUnitAdapter unitAdapter;
    private PublishPriceAdapter priceAdapter;

    private MyPop photoPop;
    private MyPop cityPop;

    private CityOneAdapter cityAdapter;
    private CityTwoAdapter areaAdapter;
    private CityAllAdapter provinceAdapter;

    /**
     * Sent as the location field. It starts as a fixed default, is replaced by the loaded
     * listing's value, and is rebuilt as province + city + area each time the city popup changes a
     * level.
     */
    private String location = "南京";
    private String city = "";
    private String area = "";
    private String province = "";
    /**
     * These three ids are what checkCity requires and what the maps send when isYK is true. An
     * empty string means that level has not been chosen.
     */
    private String cityid = "";
    private String areaid = "";
    private String provinceid = "";

    /**
     * Province list taken from the locally stored area JSON by getCity. The same list object is
     * handed to CityAllAdapter, so it must be filled before initCityPop runs.
     */
    private List<AreaOneBean> cityOneList = new ArrayList<>();

    /**
     * unit and fee stay empty until picked in the price popup or loaded from a listing, and
     * checkUnit and checkFee reject the empty values.
     */
    private String unit = "";
    private String fee = "";
    /**
     * Image cache directory under external storage; init creates it, including missing parents,
     * when it does not exist yet.
     */
    private File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/dnw/imagecache");
    private int s_type;
    private String audio_url = "";
    private String tech_desc = "";
    private String skills_label = "";
    /**
     * The value -1 means no game chosen. checkGame tests for it before the price popup, the label
     * popup and send can proceed.
     */
    private int teach_id = -1;//陪玩技能Seqid
    /**
     * Uploaded image URLs in display order. uploadImageAdapter is given this list through
     * setNewData after each change, and the publish and edit requests join it with commas.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Seqids of the chosen region and level. Zero means nothing is chosen, which is the value
     * checkGameArea and checkGameLevel test, and resetInfoByteachId puts them back to zero.
     */
    private int techregional;
    private int techlevel;
    /**
     * Each flag is true only after the server returned a non-empty region or level list for the
     * current game. While a flag is false, the matching check passes without requiring a choice.
     */
    private boolean isHasTechregional;
    private boolean isHasTechlevel;
    /**
     * Recording length, shown in the audio row and sent as voice_mits. It comes from the loaded
     * listing or from the latest NewAudioEvent.
     */
    private int audio_time;
    /**
     * Copied from the selected or loaded game and sent to getUnit, so the unit list offered
     * depends on the game.
     */
    private int unit_type;
    /**
     * Read from the intent and forwarded unchanged in the flag-10 load request.
     */
    private int status;
    private LoadDialog dialog;
    /**
     * When true, adding or deleting images and re-recording the voice are refused with a toast,
     * and send uses onlineEdit, which leaves voice and images out of the request.
     */
    private boolean online;
    /**
     * Chooses the address section, the Yka endpoints and the type value "1" instead of "0". It is
     * read from the intent and overwritten by every TabBean received.
     */
    private boolean isYK;

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_play_with_new;
    }

    /**
     * The order of steps matters here. getCity must fill cityOneList before initCityPop builds the
     * province adapter from it. The popups and upload list are built before editSkillParms,
     * because that call may start the flag-10 load whose reply writes into those views and
     * adapters.
     */
    @Override
    protected void init() {
        StatusBarUtils.red(this);
        dialog = new LoadDialog(mContext);
        getCity();
        initPhotoCameraPop();
        initCityPop();
        initPriceUnitPop();
        initPopSkillAreaPop();
        initPopSkillLevelPop();
        initPopSkillLabelPop();
        initUploadRecyclerview();
        if (!file.exists()) {
            file.mkdirs();
        }
        editSkillParms();
        // EventBus throws if the same subscriber registers twice, hence the isRegistered guard.
        // Registering also delivers any sticky TabBean already posted straight to
        // onReceiverGameCategray.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Reads the screen mode from the intent extras. Missing extras fall back to false or -1, which
     * is the new-listing mode.
     */
    private void editSkillParms() {
        isYK = getIntent().getBooleanExtra("isYK", false);
        online = getIntent().getBooleanExtra("online", false);
        pub_id = getIntent().getIntExtra("pub_id", -1);
        status = getIntent().getIntExtra("status", -1);
        teach_id = getIntent().getIntExtra("teach_id", -1);
        if (pub_id != -1) {
            // In edit mode the game row stops responding to clicks, so the game of an existing
            // listing cannot be changed here before the saved values are loaded.
            rlPublishPlayWithGame.setClickable(false);
            getPublishTechInfoBySeqid(pub_id);
        }
    }

    /**
     * Parses the stored area text into RootBean<AreaAllBean> and keeps the areas of the first
     * element as the province list. If the parse yields nothing, the list is left as it was. If
     * the data list is empty, the list is cleared and stays empty.
     */
    private void getCity() {
        String allcity = FileSaveUtil.getText(mContext);
        RootBean<AreaAllBean> bean = RootBean.fromJson(allcity, AreaAllBean.class);
        if (bean != null && bean.getData() != null) {
            cityOneList.clear();
            List<AreaAllBean> areaAllBeenList = bean.getData();
            if (areaAllBeenList.size() > 0) {
                cityOneList.addAll(areaAllBeenList.get(0).getAreas());
            }
        }
    }

    /**
     * Sets up a horizontal image strip. Tapping an image opens PictureActivity at that position
     * with the full list. The add and delete callbacks both check online first.
     */
    private void initUploadRecyclerview() {
        rvPublishPlayWithUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        uploadImageAdapter = new PublishUploadImageAdapter();
        rvPublishPlayWithUpload.setAdapter(uploadImageAdapter);
        uploadImageAdapter.setOnItemClickListener(new PublishUploadImageAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, String t, List<String> datas) {
                Intent intent = new Intent(mContext, PictureActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("style", 0);
                intent.putStringArrayListExtra("list", (ArrayList<String>) datas);
                startActivity(intent);
            }

            @Override
            public void onSelectClick() {
                if (!online) {
                    photoPop.show(rlPublishPlayWithParent);
                } else {
                    Toaster.showNormal(mContext, "已上架的技能，不可添加技能图片");
                }
            }

            @Override
            public void onDeleteClick(String t) {
                if (!online) {
                    // List.remove(Object) removes only the first equal URL, so when the same URL
                    // appears twice, one copy stays in the strip.
                    images.remove(t);
                    uploadImageAdapter.setNewData(images);
                } else {
                    Toaster.showNormal(mContext, "已上架的技能，不可删除技能图片");
                }

            }
        });
    }

    /**
     * Label picker laid out as a three-column grid. Unlike the region and level pickers, it allows
     * several labels to be selected at once.
     */
    private void initPopSkillLabelPop() {
        skillLabelPop = new MyPop.Builder(mContext).setClickOtherClose(true)
                .setContentLayout(R.layout.pop_skill_area).setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        popSkillLabelAdapter = new PopSkillLabelAdapter();
                        RecyclerView rv_pop_skill_area = view.findViewById(R.id.rv_pop_skill_area);
                        rv_pop_skill_area.setLayoutManager(new GridLayoutManager(mContext, 3));
                        rv_pop_skill_area.addItemDecoration(new BaseItemDecoration(mContext, 25));
                        rv_pop_skill_area.setAdapter(popSkillLabelAdapter);
                        popSkillLabelAdapter.setOnItemClickListener(new PopSkillLabelAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(List<SkillLabelBean> beans) {
                                StringBuilder builderid = new StringBuilder();
                                StringBuilder builderName = new StringBuilder();
                                for (SkillLabelBean bean : beans) {
                                    if (bean.isSelected()) {
                                        builderid.append(String.valueOf(bean.getSeqid()));
                                        builderid.append(",");
                                        builderName.append(bean.getLable_name());
                                        builderName.append(" ");
                                    }
                                }
                                // Drops the trailing comma. For example, selected labels with
                                // seqids 3 and 7 build "3,7," and keep "3,7". With nothing
                                // selected, the result is the empty string that checkSkillLabels
                                // rejects. The name text keeps its trailing space.
                                skills_label = builderid.toString().length() > 0 ? builderid.substring(0, builderid.toString().lastIndexOf(",")) : "";
                                tvPublishPlayWithLable.setText(builderName);
                            }
                        });
                        view.findViewById(R.id.tv_pop_skill_area_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                skillLabelPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    /**
     * Single-choice list of skill levels for the current game, filled by the flag-4 reply.
     */
    private void initPopSkillLevelPop() {
        skillLevelPop = new MyPop.Builder(mContext).setClickOtherClose(true)
                .setContentLayout(R.layout.pop_skill_area).setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        popSkillLevelAdapter = new PopSkillLevelAdapter();
                        RecyclerView rv_pop_skill_area = view.findViewById(R.id.rv_pop_skill_area);
                        rv_pop_skill_area.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_pop_skill_area.setAdapter(popSkillLevelAdapter);
                        popSkillLevelAdapter.setOnItemClickListener(new PopSkillLevelAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(SkillLevelBean skillLevelBean) {
                                // Stores the seqid that checkGameLevel tests against zero and that
                                // the requests send as techlevel.
                                techlevel = skillLevelBean.getSeqid();
                                tvPublishPlayWithSkillPower.setText(skillLevelBean.getTech_level());
                            }
                        });
                        view.findViewById(R.id.tv_pop_skill_area_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                skillLevelPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    /**
     * Single-choice list of game regions for the current game, filled by the flag-3 reply.
     */
    private void initPopSkillAreaPop() {
        skillAreaPop = new MyPop.Builder(mContext).setClickOtherClose(true)
                .setContentLayout(R.layout.pop_skill_area).setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        popSkillAreaAdapter = new PopSkillAreaAdapter();
                        RecyclerView rv_pop_skill_area = view.findViewById(R.id.rv_pop_skill_area);
                        rv_pop_skill_area.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_pop_skill_area.setAdapter(popSkillAreaAdapter);
                        popSkillAreaAdapter.setOnItemClickListener(new PopSkillAreaAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(SkillAreaBean skillAreaBean) {
                                // Stores the seqid that checkGameArea tests against zero and that
                                // the requests send as techregional.
                                techregional = skillAreaBean.getSeqid();
                                tvPublishPlayWithArea.setText(skillAreaBean.getTech_regional());
                            }
                        });
                        view.findViewById(R.id.tv_pop_skill_area_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                skillAreaPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    /**
     * Handles the reply for each request flag: 3 regions, 4 levels, 5 labels, 6 units, 7 prices,
     * 10 the saved listing, 8 a new publish, 9 an edit. A reply whose data is null leaves the
     * state as it was.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 3) {
            RootBean<SkillAreaBean> bean = RootBean.fromJson(message, SkillAreaBean.class);
            if (bean != null && bean.getData() != null) {
                // An empty region list hides the row and clears isHasTechregional, so
                // checkGameArea stops asking for a region for this game. A non-empty list shows
                // the row and fills the picker.
                if (bean.getData().size() == 0) {
                    isHasTechregional = false;
                    llPublishPlayWithArea.setVisibility(View.GONE);
                } else {
                    isHasTechregional = true;
                    llPublishPlayWithArea.setVisibility(View.VISIBLE);
                    popSkillAreaAdapter.setNewData(bean.getData());
                }
            }
        } else if (flag == 4) {
            RootBean<SkillLevelBean> bean = RootBean.fromJson(message, SkillLevelBean.class);
            if (bean != null && bean.getData() != null) {
                if (bean.getData().size() == 0) {
                    isHasTechlevel = false;
                    rlPublishPlayWithSkillPower.setVisibility(View.GONE);
                } else {
                    isHasTechlevel = true;
                    rlPublishPlayWithSkillPower.setVisibility(View.VISIBLE);
                    popSkillLevelAdapter.setNewData(bean.getData());
                }
            }
        } else if (flag == 5) {
            RootBean<SkillLabelBean> bean = RootBean.fromJson(message, SkillLabelBean.class);
            if (bean != null && bean.getData() != null) {
                // The label popup opens only after its data arrives, so each tap on the label row
                // fetches the labels again.
                popSkillLabelAdapter.setNewData(bean.getData());
                skillLabelPop.show(rlPublishPlayWithParent);
            }
        } else if (flag == 6) {//getUnit
            RootBean<UnitBean> bean = RootBean.fromJson(message, UnitBean.class);
            if (bean != null && bean.getData() != null) {
                unitAdapter.setNewData(bean.getData());
            }
        } else if (flag == 7) {//getPublishFeeInfos
            RootBean<PriceBean> bean = RootBean.fromJson(message, PriceBean.class);
            if (bean != null && bean.getData() != null) {
                // The price popup opens when prices arrive. The unit list in the same popup is
                // filled by the separate flag-6 reply, whichever of the two arrives first.
                priceAdapter.setNewData(bean.getData());
                priceUnitPop.show(rlPublishPlayWithParent);
            }
        } else if (flag == 10) {
            RootBean<CaAndAccompanyBean> bean = RootBean.fromJson(message, CaAndAccompanyBean.class);
            // Only the first element of the returned list is used. An empty list leaves the form
            // unfilled.
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                initParms(bean.getData().get(0));
            }
        } else if (flag == 8) {
            // A new publish hides the loading dialog, opens the skill list and closes this screen.
            dialog.hide();
            Toaster.showSuccess(mContext, "发布成功");
            startActivity(new Intent(mContext, SkillListActivity.class));
            finish();
        } else if (flag == 9) {
            dialog.hide();
            Toaster.showSuccess(mContext, "修改成功");
            // An edit posts SkillEvent so that any subscriber can refresh before this screen
            // closes.
            EventBus.getDefault().post(new SkillEvent());
            finish();
        }
    }

    /**
     * Only the publish and edit flags show the loading dialog among the posted requests, so only
     * they hide it and show the server error. Failures of the other requests produce no message.
     */
    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 8 || flag == 9) {
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }

    /**
     * Copies a loaded listing into the form fields and views, then refetches the region and level
     * lists for its game.
     */
    private void initParms(CaAndAccompanyBean bean) {
        this.bean = bean;
        if (isYK) {
            // Appending "" turns each numeric id into text, so checkCity treats any loaded value
            // as chosen.
            provinceid = bean.getProvince() + "";
            cityid = bean.getCity() + "";
            areaid = bean.getArea() + "";
            rlPublishPlayWithAdress.setVisibility(View.VISIBLE);
        } else {
            rlPublishPlayWithAdress.setVisibility(View.GONE);
        }
        teach_id = bean.getTech_id();
        location = bean.getLocation();
        audio_url = bean.getVoice_url();
        // Integer.parseInt throws NumberFormatException if voice_mits is not an integer string.
        audio_time = Integer.parseInt(bean.getVoice_mits());
        unit = bean.getUnit();
        fee = bean.getFee() + "";
        // images now refers to the list held by the loaded bean, so later adds and deletes change
        // that list.
        images = bean.getImg_urls();
        tech_desc = bean.getTech_desc();
        techlevel = bean.getTechlevel();
        techregional = bean.getTechregional();
        StringBuilder builderid = new StringBuilder();
        StringBuilder builderName = new StringBuilder();
        // Joins every loaded label, with no selection filter, in the same "id,id," and "name "
        // format as the label popup.
        for (GamelablesBean bean1 : bean.getGamelables()) {
            builderid.append(String.valueOf(bean1.getLable().getSeqid()));
            builderName.append(bean1.getLable().getLable_name());
            builderid.append(",");
            builderName.append(" ");
        }
        uploadImageAdapter.setNewData(images);
        skills_label = builderid.toString().length() > 0 ? builderid.substring(0, builderid.toString().lastIndexOf(",")) : "";
        tvPublishPlayWithLable.setText(builderName.toString());

        tvPublishPlayWithAudioRecord.setText("已选择");

        tvPublishPlayWithPrice.setText(fee + "/" + unit);
        if (bean.getTechRegional() != null && !TextUtils.isEmpty(bean.getTechRegional().getTech_regional())) {
            tvPublishPlayWithArea.setText(bean.getTechRegional().getTech_regional());
        }
        tvPublishPlayWithAdress.setText("已选择");

        if (bean.getTechnology() != null && !TextUtils.isEmpty(bean.getTechnology().getTech_name())) {
            tvPublishPlayWithGame.setText(bean.getTechnology().getTech_name());
        }
        // The stored description goes through HttpManager.utf8ToString before it is shown, while
        // tech_desc keeps the undecoded value until send copies the edit text.
        etPublishPlayWithIntroduct.setText(HttpManager.utf8ToString(bean.getTech_desc()));
        if (bean.getTechLevel() != null && !TextUtils.isEmpty(bean.getTechLevel().getTech_level())) {
            tvPublishPlayWithSkillPower.setText(bean.getTechLevel().getTech_level());
        }
        if (bean.getTechnology() != null && !TextUtils.isEmpty(bean.getTechnology().getPic_desc())) {
            tvPublishPlayWithUppicSugest.setText(bean.getTechnology().getPic_desc());
        }
        if (bean.getTechnology() != null && !TextUtils.isEmpty(bean.getTechnology().getSound_desc())) {
            tvPublishPlayWithAudioSugest.setText(bean.getTechnology().getSound_desc());
        }
        // The argument equals the teach_id assigned above, so the comparison inside matches and
        // the values loaded above are kept.
        resetInfoByteachId(teach_id);
        if (bean.getTechnology() != null) {
            unit_type = bean.getTechnology().getUnit_type();
        }
        // Asks again for the region and level lists of the loaded game, so the flag-3 and flag-4
        // replies decide row visibility and the isHas flags.
        gameTechregional();
        gameTechleve();


    }

    /**
     * Enforced only for isYK listings: all three address ids must be non-empty.
     */
    private boolean checkCity() {
        boolean b = true;
        if (isYK) {
            if (TextUtils.isEmpty(cityid) || TextUtils.isEmpty(areaid) || TextUtils.isEmpty(provinceid)) {
                Toaster.showNormal(mContext, "请选择地址");
                b = false;
            }
        }
        return b;
    }

    private boolean checkFee() {
        boolean b = true;
        if (TextUtils.isEmpty(fee)) {
            Toaster.showNormal(mContext, "请选择价格");
            b = false;
        }
        return b;
    }

    private boolean checkUnit() {
        boolean b = true;
        if (TextUtils.isEmpty(unit)) {
            Toaster.showNormal(mContext, "请选择价格对应的单位");
            b = false;
        }
        return b;
    }

    /**
     * Reads the EditText directly, because tech_desc is only copied from it once every check has
     * passed.
     */
    private boolean checkTechDesc() {
        boolean b = true;
        if (TextUtils.isEmpty(etPublishPlayWithIntroduct.getText().toString())) {
            Toaster.showNormal(mContext, "请输入自我简介");
            b = false;
        }
        return b;
    }

    private boolean checkAudioUrl() {
        boolean b = true;
        if (TextUtils.isEmpty(audio_url)) {
            Toaster.showNormal(mContext, "请上传语音");
            b = false;
        }
        return b;
    }

    /**
     * A null list counts as no images.
     */
    private boolean checkImageUrl() {
        boolean b = true;
        if (images == null || images.size() == 0) {
            Toaster.showNormal(mContext, "请上传图片");
            b = false;
        }
        return b;
    }

    /**
     * teach_id stays -1 until a game is selected or a listing loads.
     */
    private boolean checkGame() {
        boolean b = true;
        if (teach_id == -1) {
            Toaster.showNormal(mContext, "请选择游戏分类");
            b = false;
        }
        return b;
    }

    /**
     * A region is required only when the current game offers regions. For example, with
     * isHasTechregional true and nothing picked, techregional is 0 and the send is blocked.
     */
    private boolean checkGameArea() {
        boolean b = true;
        if (isHasTechregional && techregional == 0) {
            Toaster.showNormal(mContext, "请选择游戏大区");
            b = false;
        }
        return b;
    }

    private boolean checkGameLevel() {
        boolean b = true;
        if (isHasTechlevel && techlevel == 0) {
            Toaster.showNormal(mContext, "请选择技能水平");
            b = false;
        }
        return b;
    }

    private boolean checkSkillLabels() {
        boolean b = true;
        if (TextUtils.isEmpty(skills_label)) {
            Toaster.showNormal(mContext, "请选择技能标签");
            b = false;
        }
        return b;
    }

    /**
     * Three-column province, city and area picker. Each level fills the list to its right, and
     * every choice rebuilds location and the address text.
     */
    private void initCityPop() {
        cityPop = new MyPop.Builder(mContext).setAnimationStyle(R.style.AppPopAlphaAnim).setClickOtherClose(true)
                .setContentLayout(R.layout.pop_city).setIsMatchParent(false).setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        provinceAdapter = new CityAllAdapter(cityOneList);
                        cityAdapter = new CityOneAdapter(null);
                        areaAdapter = new CityTwoAdapter(null);

                        RecyclerView rv_pop_city_provice = view.findViewById(R.id.rv_pop_city_provice);
                        RecyclerView rv_pop_city_city = view.findViewById(R.id.rv_pop_city_city);
                        RecyclerView rv_pop_city_area = view.findViewById(R.id.rv_pop_city_area);
                        rv_pop_city_provice.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_pop_city_city.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_pop_city_area.setLayoutManager(new LinearLayoutManager(mContext));

                        rv_pop_city_provice.setAdapter(provinceAdapter);
                        rv_pop_city_city.setAdapter(cityAdapter);
                        rv_pop_city_area.setAdapter(areaAdapter);

                        provinceAdapter.setOnScreenAllClickListener(new CityAllAdapter.ScreenAllClickListener() {
                            @Override
                            public void onScreenAllClick(AreaOneBean areaOneBean) {
                                // Choosing a province clears the chosen city and area with their
                                // ids and empties the area list, so location holds only the
                                // province name until a city is chosen.
                                cityAdapter.setNewData(areaOneBean.getAreas());
                                areaAdapter.setNewData(new ArrayList<AreaBean>());
                                city = "";
                                area = "";
                                cityid = "";
                                areaid = "";
                                province = areaOneBean.getSname();
                                provinceid = areaOneBean.getSeqid();
                                // The names are joined with no separator. For example, province P,
                                // city C and area A give "PCA".
                                location = province + city + area;
                                tvPublishPlayWithAdress.setText(province + city + area);

                            }
                        });

                        cityAdapter.setOnScreenAllClickListener(new CityOneAdapter.ScreenAllClickListener() {
                            @Override
                            public void onScreenAllClick(AreaTwoBean areaTwoBean) {
                                areaAdapter.setNewData(areaTwoBean.getAreas());
                                city = areaTwoBean.getSname();
                                cityid = areaTwoBean.getSeqid();
                                location = province + city + area;
                                tvPublishPlayWithAdress.setText(province + city + area);
                                // A city with no areas closes the popup right after it is chosen.
                                // Otherwise the popup stays open until an area is chosen.
                                if (areaTwoBean.getAreas().size() == 0) cityPop.dismiss();
                            }
                        });
                        areaAdapter.setOnScreenAllClickListener(new CityTwoAdapter.ScreenAllClickListener() {
                            @Override
                            public void onScreenAllClick(AreaBean areaBean) {
                                area = areaBean.getSname();
                                areaid = areaBean.getSeqid();
                                location = province + city + area;
                                tvPublishPlayWithAdress.setText(province + city + area);
                                cityPop.dismiss();

                            }
                        });

                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    /**
     * Camera, gallery and cancel popup, which does not close on outside taps. The two picking
     * options go through the generated permission dispatcher and then close the popup without
     * waiting for the picker result.
     */
    private void initPhotoCameraPop() {
        photoPop = new MyPop.Builder(mContext).setAnimationStyle(R.style.AppPopAlphaAnim).setClickOtherClose(false)
                .setContentLayout(R.layout.pop_photo).setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        view.findViewById(R.id.tv_pop_photo_camera).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PublishActivityPermissionsDispatcher.cameraPermissionWithCheck(PublishActivity.this);
                                photoPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_photo_picture).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PublishActivityPermissionsDispatcher.photoPermissionWithCheck(PublishActivity.this);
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
                }).build();
    }

    /**
     * Price and unit popup with two horizontal lists. The lists are filled by the flag-7 and
     * flag-6 replies.
     */
    private void initPriceUnitPop() {
        priceUnitPop = new MyPop.Builder(mContext).setAnimationStyle(R.style.AppPopAlphaAnim).setClickOtherClose(false)
                .setContentLayout(R.layout.pop_publish_price_unit).setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        RecyclerView unitRecyclerview = view.findViewById(R.id.rv_pop_publish_price_unit_unit);
                        RecyclerView priceRecyclerview = view.findViewById(R.id.rv_pop_publish_price_unit_price);
                        unitRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        priceRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        priceRecyclerview.addItemDecoration(new BaseItemDecoration(mContext, 750, 16, 36, 0, 36, 0));
                        unitRecyclerview.addItemDecoration(new BaseItemDecoration(mContext, 750, 16, 36, 0, 36, 0));
                        unitAdapter = new PublishUnitAdapter();
                        priceAdapter = new PublishPriceAdapter();
                        unitRecyclerview.setAdapter(unitAdapter);
                        priceRecyclerview.setAdapter(priceAdapter);
                        view.findViewById(R.id.tv_pop_publish_price_unit_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                priceUnitPop.dismiss();
                            }
                        });
                        unitAdapter.setOnItemClickListener(new PublishUnitAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(UnitBean unitBean) {
                                unit = unitBean.getTitle();
                                // Each choice redraws the text from both fields. A fee of "30"
                                // chosen before any unit shows as "30/".
                                tvPublishPlayWithPrice.setText(fee + "/" + unit);
                            }
                        });
                        priceAdapter.setOnItemClickListener(new PublishPriceAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(PriceBean priceBean) {
                                fee = String.valueOf(priceBean.getPrice());
                                tvPublishPlayWithPrice.setText(fee + "/" + unit);
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }


    /**
     * ButterKnife routes clicks on all the listed views to this method, which branches on the view
     * id.
     */
    @OnClick({R.id.rl_publish_play_with_back, R.id.rl_publish_play_with_parent, R.id.rl_publish_play_with_game,
            R.id.ll_publish_play_with_area, R.id.rl_publish_play_with_skill_power, R.id.rl_publish_play_with_price,
            R.id.rl_publish_play_with_audio_record, R.id.rl_publish_play_with_adress, R.id.rl_publish_play_with_introduct,
            R.id.tv_publish_play_with_send, R.id.rl_publish_play_with_lable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_publish_play_with_back:
                finish();
                break;
            case R.id.rl_publish_play_with_game:
                // No result is read back from this activity here. This screen updates its game
                // fields when a TabBean arrives through EventBus.
                Intent intent = new Intent(mContext, SelectGameActivity.class);
                intent.putExtra("need_check_idcard", true);
                startActivity(intent);
                break;
            case R.id.ll_publish_play_with_area:
                skillAreaPop.show(rlPublishPlayWithParent);
                break;
            case R.id.rl_publish_play_with_skill_power:
                skillLevelPop.show(rlPublishPlayWithParent);
                break;
            case R.id.rl_publish_play_with_price:
                // Prices and units depend on the selected game, so both requests are sent only
                // once a game is chosen.
                if (checkGame()) {
                    getPublishFeeInfos();
                    getUnit();
                }
                break;
            case R.id.rl_publish_play_with_audio_record:
                if (!online) {
                    Intent intent_audio = new Intent(mContext, AudioRecordActivity.class);
                    intent_audio.putExtra("voice_url", audio_url);
                    intent_audio.putExtra("voice_mits", audio_time);
                    startActivity(intent_audio);
                } else {
                    Toaster.showNormal(mContext, "已上架的技能，不可修改语音");
                }

                break;
            case R.id.rl_publish_play_with_adress:
                // The city popup is anchored to the address row, while the other popups are shown
                // over the parent layout.
                cityPop.show(rlPublishPlayWithAdress);
                break;
            case R.id.rl_publish_play_with_lable:
                if (checkGame()) {
                    getBGLablesByTechid();
                }

                break;
            case R.id.tv_publish_play_with_send:
                // The && chain stops at the first failing check, so only one toast appears. For
                // example, with a game chosen but no price, checkFee shows its message and the
                // later checks never run.
                if (checkGame()
                        && checkGameArea()
                        && checkGameLevel()
                        && checkFee()
                        && checkUnit()
                        && checkAudioUrl()
                        && checkSkillLabels()
                        && checkTechDesc()
                        && checkCity()
                        && checkImageUrl()) {
                    // The introduction is copied into tech_desc only at this point, after
                    // validation, and is then sent by whichever request follows.
                    tech_desc = etPublishPlayWithIntroduct.getText().toString();
                    if (pub_id != -1) {
                        if (online) {
                            onlineEdit();
                        } else {
                            edit();
                        }
                    } else {
                        publishNewPlayInfo();
                    }
                }
                break;
        }
    }

    /**
     * When the given game differs from the current one, clears the fee, labels, region and level
     * with their texts and restores the hints. unit and unit_type are not cleared. Callers must
     * pass the new id before assigning it to teach_id.
     */
    private void resetInfoByteachId(int teachid) {
        if (teachid != teach_id) {
            fee = "";
            skills_label = "";
            techregional = 0;
            techlevel = 0;
            tvPublishPlayWithSkillPower.setText("");
            tvPublishPlayWithPrice.setText("");
            tvPublishPlayWithArea.setText("");
            tvPublishPlayWithLable.setText("");
            tvPublishPlayWithSkillPower.setHint("选择技能水平");
            tvPublishPlayWithPrice.setHint("选择技能价格");
            tvPublishPlayWithArea.setHint("选择大区");
            tvPublishPlayWithLable.setHint("选择技能标签");
        }
    }


    /**
     * Sticky subscription on the main thread, so a TabBean posted before registration is still
     * delivered once init registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiverGameCategray(TabBean bean) {
        isYK = bean.isYK();
        if (!isYK) {
            rlPublishPlayWithAdress.setVisibility(View.GONE);
        } else {
            rlPublishPlayWithAdress.setVisibility(View.VISIBLE);
        }
        tvPublishPlayWithAudioSugest.setText("(" + bean.getSound_desc() + ")");
        tvPublishPlayWithUppicSugest.setText("(" + bean.getPic_desc() + ")");

        // The reset runs before teach_id is overwritten, so it compares the newly selected game
        // against the previous one.
        resetInfoByteachId(bean.getSeqid());
        teach_id = bean.getSeqid();
        LogUtil.e("teach_id" + teach_id);
        tvPublishPlayWithGame.setText(bean.getTech_name());
        unit_type = bean.getUnit_type();
        // The region and level lists are fetched again for the new game, and their replies decide
        // which rows show and which checks apply.
        gameTechregional();
        gameTechleve();

    }

    /**
     * Ignores events with an empty path or a non-positive length. Otherwise it shows the length at
     * once and starts the upload that sets audio_url.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverAudio(NewAudioEvent bean) {
        LogUtil.e("收到音频文件" + bean.getAudio_time() + "url=" + bean.getAudio_file_path());
        if (!TextUtils.isEmpty(bean.getAudio_file_path()) && bean.getAudio_time() > 0) {
            tvPublishPlayWithAudioRecord.setText("已录制" + bean.getAudio_time() + "秒");
            audio_time = bean.getAudio_time();
            upAudio(bean.getAudio_file_path());
        }

    }

    /**
     * Only the result of the picker request code is handled. Only the first selected item is
     * uploaded, using its compressed path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        upimage(selectList.get(0).getCompressPath());
                    }
                    break;
            }
        }
    }

    /**
     * Requests the region list for teach_id. The flag-3 reply fills the region picker or hides its
     * row.
     */
    private void gameTechregional() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("tech_id", teach_id);
        post("http://203.0.113.11/game_inter/base/gameTechregional.do", 3, map);
    }

    /**
     * Requests the level list for teach_id. The flag-4 reply fills the level picker or hides its
     * row.
     */
    private void gameTechleve() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("tech_id", teach_id);
        post("http://203.0.113.11/game_inter/base/gameTechlevel.do", 4, map);
    }

    /**
     * Requests the labels for teach_id. The flag-5 reply fills the label picker and opens it.
     */
    private void getBGLablesByTechid() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("tech_id", teach_id);
        post("http://203.0.113.11/game_inter/base/getBGLablesByTechid.do", 5, map);
    }

    /**
     * Requests units for the current unit_type. The flag-6 reply fills the unit list of the price
     * popup.
     */
    private void getUnit() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("unit_type", unit_type);
        post("http://203.0.113.11/game_inter/base/getUnit.do", 6, map);
    }

    /**
     * Requests prices for the chosen game, with type "1" for isYK and "0" otherwise. The flag-7
     * reply opens the price popup.
     */
    private void getPublishFeeInfos() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("skillid", teach_id);
        map.put("type", isYK ? "1" : "0");
        post("http://203.0.113.11/game_inter/user/getPublishFeeInfos.do", 7, map);
    }

    private void getPublishTechInfoBySeqid(int pub_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("pub_id", pub_id);
        map.put("status", status);
        // userid and loginid both carry the seqid of the stored current user.
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("loginid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("type", isYK ? "1" : "0");
        post("http://203.0.113.11/game_inter/user/getPublishTechInfoBySeqid.do", 10, map);
    }

    /**
     * Uploads the recording with type 2 and shows the loading dialog after starting the upload.
     * Both callbacks switch to the UI thread before touching views. On success the returned
     * message becomes audio_url. On failure audio_url keeps its previous value.
     */
    private void upAudio(String path) {
        HttpManager.upAli(mContext, 2, path, new HttpCallBack() {
            @Override
            public void onHttpSuccess(int flag, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        audio_url = message;
                        tvPublishPlayWithAudioRecord.setText("已上传");
                        if (dialog != null) {
                            dialog.hide();
                        }
                    }
                });

            }

            @Override
            public void onHttpFail(int flag, String error_message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.hide();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Uploads one image with type 1. On success the returned URL is appended to images and the
     * strip is refreshed on the UI thread. On failure only the dialog is hidden.
     */
    private void upimage(String path) {
        HttpManager.upAli(mContext, 1, path, new HttpCallBack() {
            @Override
            public void onHttpSuccess(int flag, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        images.add(message);
                        uploadImageAdapter.setNewData(images);
                        if (dialog != null) {
                            dialog.hide();
                        }
                    }
                });

            }

            @Override
            public void onHttpFail(int flag, String error_message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.hide();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Full edit of a listing that is not online. Images are joined with commas, so ["a","b"] gives
     * "a,b". The id key is yka_id or play_id depending on isYK. The reply arrives as flag 9.
     */
    private void edit() {

        StringBuilder builder = new StringBuilder();
        String img_url = "";
        for (String s : images) {
            builder.append(s);
            builder.append(",");
        }
        if (builder.length() > 0) {
            img_url = builder.substring(0, builder.toString().lastIndexOf(","));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        if (isYK) {
            map.put("yka_id", bean.getSeqid());
            map.put("province", provinceid);
            map.put("city", cityid);
            map.put("area", areaid);
        } else {
            map.put("play_id", bean.getSeqid());
        }

        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("tech_id", teach_id + "");
        map.put("location", location);
        map.put("voice_url", audio_url);
        map.put("voice_mits", audio_time);
        map.put("fee", fee);
        map.put("lables", skills_label);
        map.put("img_url", img_url);
        map.put("tech_desc", tech_desc);
        map.put("unit", unit);
        map.put("techlevel", techlevel);
        map.put("techregional", techregional);

        post(isYK ? "http://203.0.113.11/game_inter/user/newEditPublishYkaInfo.do"
                : "http://203.0.113.11/game_inter/user/newEditPublishPlayInfo.do", 9, map);
        dialog.show();
    }

    /**
     * Edit of an online listing. It sends the same fields as edit minus voice_url, voice_mits and
     * img_url, which matches the online guards on voice and image changes. The reply also arrives
     * as flag 9.
     */
    private void onlineEdit() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        if (isYK) {
            map.put("yka_id", bean.getSeqid());
            map.put("province", provinceid);
            map.put("city", cityid);
            map.put("area", areaid);
        } else {
            map.put("play_id", bean.getSeqid());
        }
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("tech_id", teach_id + "");
        map.put("location", location);
        map.put("fee", fee);
        map.put("lables", skills_label);
        map.put("tech_desc", tech_desc);
        map.put("unit", unit);
        map.put("techlevel", techlevel);
        map.put("techregional", techregional);
        post(isYK ? "http://203.0.113.11/game_inter/user/newEditPublishYkaSuccessInfo.do"
                : "http://203.0.113.11/game_inter/user/newEditPublishPlaySuccessInfo.do", 9, map);
        dialog.show();
    }

    /**
     * Creates a new listing, with no listing id in the map and tech_id sent as an int. The address
     * ids are added only for isYK. The reply arrives as flag 8.
     */
    private void publishNewPlayInfo() {
        StringBuilder builder = new StringBuilder();
        String img_url = "";
        for (String s : images) {
            builder.append(s);
            builder.append(",");
        }
        if (builder.length() > 0) {
            img_url = builder.substring(0, builder.toString().lastIndexOf(","));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        if (isYK) {
            map.put("province", provinceid);
            map.put("city", cityid);
            map.put("area", areaid);
        }
        map.put("tech_id", teach_id);
        map.put("location", location);
        map.put("voice_url", audio_url);
        map.put("voice_mits", audio_time);
        map.put("unit", unit);
        map.put("fee", fee);
        map.put("img_url", img_url);
        map.put("tech_desc", tech_desc);
        map.put("techlevel", techlevel);
        map.put("techregional", techregional);
        map.put("lables", skills_label);
        post(isYK ? "http://203.0.113.11/game_inter/user/publishNewYkaInfo.do"
                : "http://203.0.113.11/game_inter/user/publishNewPlayInfo.do", 8, map);
        dialog.show();
    }

    /**
     * Builds a file in the cache directory named by the current time in milliseconds with a .jpg
     * suffix.
     */
    private File generateImageFile() {
        return new File(file, "/" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Runs only after camera and storage permissions are granted through the generated dispatcher.
     * It starts capture through PictureUtil.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraPermission() {
        PictureUtil.camera(this, null, 5, 3);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results to the generated dispatcher, which then runs the granted
        // action or skips it.
        PublishActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraWhy(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Needs only the storage permissions. It opens the gallery picker through PictureUtil.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void photoPermission() {
        PictureUtil.picture(this, null, 5, 3);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void photoWhy(PermissionRequest request) {
        request.proceed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering TabBean and NewAudioEvent events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Each popup is dismissed if it is showing, then released, and its reference is cleared.
        if (cityPop != null) {
            if (cityPop.isShowing()) {
                cityPop.dismiss();
            }
            cityPop.release();
            cityPop = null;
        }
        if (photoPop != null) {
            if (photoPop.isShowing()) {
                photoPop.dismiss();
            }
            photoPop.release();
            photoPop = null;
        }
        if (priceUnitPop != null) {
            if (priceUnitPop.isShowing()) {
                priceUnitPop.dismiss();
            }
            priceUnitPop.release();
            priceUnitPop = null;
        }

        if (skillAreaPop != null) {
            if (skillAreaPop.isShowing()) {
                skillAreaPop.dismiss();
            }
            skillAreaPop.release();
            skillAreaPop = null;
        }

        if (skillLevelPop != null) {
            if (skillLevelPop.isShowing()) {
                skillLevelPop.dismiss();
            }
            skillLevelPop.release();
            skillLevelPop = null;
        }

        if (skillLabelPop != null) {
            if (skillLabelPop.isShowing()) {
                skillLabelPop.dismiss();
            }
            skillLabelPop.release();
            skillLabelPop = null;
        }

        if (cityAdapter != null) {
            cityAdapter = null;
        }
        if (areaAdapter != null) {
            areaAdapter = null;
        }
        if (provinceAdapter != null) {
            provinceAdapter = null;
        }
        if (unitAdapter != null) {
            unitAdapter = null;
        }
        if (priceAdapter != null) {
            priceAdapter = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (popSkillAreaAdapter != null) {
            popSkillAreaAdapter = null;
        }

        if (popSkillLevelAdapter != null) {
            popSkillLevelAdapter = null;
        }

        if (popSkillLabelAdapter != null) {
            popSkillLabelAdapter = null;
        }

        if (uploadImageAdapter != null) {
            uploadImageAdapter = null;
        }

    }

}
