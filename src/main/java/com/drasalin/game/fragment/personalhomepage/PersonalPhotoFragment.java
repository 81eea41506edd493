/*
 * Shows a user's photos in a two-column grid loaded from the server. The three posts carry flags 1
 * (load), 2 (create) and 3 (delete), and onSuccess/onFailure branch on those flags. Each request
 * shows the loading dialog and each response hides it. Adding goes from the picker through
 * onActivityResult to upimage. MyHttpCallBack then passes the uploaded url to createPhoto, and
 * success there reloads the list. A delete also reloads on success, so the grid always comes from
 * a fresh load.
 */
package com.drasalin.game.fragment.personalhomepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drasalin.game.R;
import com.drasalin.game.activity.PictureActivity;
import com.drasalin.game.adapter.PersonalPhotoAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.PersonPhotoBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpCallBack;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PictureUtil;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.LoadDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalPhotoFragment extends BaseFragment {
    /**
     * Id of the user whose photos are shown, read from the arguments in onCreate.
     */
    private int seqid;
    private PersonalPhotoAdapter adapter;
    @BindView(R.id.rv_personal_photo)
    RecyclerView rvPersonalPhoto;
    private boolean isMySelf=false;
    private LoadDialog dialog;
    /**
     * Receives the upload result; it checks for a null dialog so a response after onDestroyView
     * does nothing.
     */
    private MyHttpCallBack callBack;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    public static Fragment getInstance(int seqid) {
        PersonalPhotoFragment photoFragment= new PersonalPhotoFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("seqid",seqid);
        photoFragment.setArguments(mBundle);
        return photoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            seqid = getArguments().getInt("seqid");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_personal_photo;
    }

    @Override
    protected void init() {
        dialog=new LoadDialog(mContext);
        callBack=new MyHttpCallBack();
        // The stored user id is compared as text, so seqid becomes a String first; for example 42
        // matches only "42", which makes isMySelf true.
        if ((""+seqid).equals(DaoManager.getInstance().getUserBean().getSeqid())) {
            isMySelf=true;
        }else {
            isMySelf=false;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.empty_trends, new LinearLayout(getContext()), false);
        rvPersonalPhoto.setLayoutManager(new GridLayoutManager(rvPersonalPhoto.getContext(),2));
        rvPersonalPhoto.addItemDecoration(new BaseItemDecoration(rvPersonalPhoto.getContext(),30));
        adapter = new PersonalPhotoAdapter(isMySelf);
        rvPersonalPhoto.setAdapter(adapter);
        adapter.setOnItemClickListener(new PersonalPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, List<PersonPhotoBean> list) {
                ArrayList<String> list2=new ArrayList<>();
                for (PersonPhotoBean personPhotoBean : list) {
                    list2.add(personPhotoBean.getPhoto_url());
                }
                viewPluImg(position,list2);
            }

            @Override
            public void onAddClick() {
                PictureUtil.picture(PersonalPhotoFragment.this,null,0,0);
            }

            @Override
            public void onDeleteClick(int position, PersonPhotoBean personPhotoBean) {
                // Deletes by the photo's own seqid; success arrives as flag 3 and reloads the
                // grid.
                deletePhoto(personPhotoBean.getSeqid());
            }
        });
        getUserPhotos();
    }

    /**
     * Opens PictureActivity at the tapped index with every photo url, passing style 0.
     */
    private void viewPluImg (int position,ArrayList<String> list) {
        Intent intent = new Intent(mContext, PictureActivity.class);
        intent.putExtra("position",position);
        intent.putStringArrayListExtra("list",list);
        intent.putExtra("style",0);
        startActivity(intent);
    }
    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 1 is the photo-list load.
        if (flag==1){
            dialog.hide();
            RootBean<PersonPhotoBean> photoBeanRootBean = RootBean.fromJson(message, PersonPhotoBean.class);
            if (isMySelf) {
                if (photoBeanRootBean.getData().size()>0) {
                    empty_view.setVisibility(View.GONE);
                }else {
                    empty_view.setVisibility(View.GONE);
                }
            }else {
                if (photoBeanRootBean.getData().size()>0) {
                    empty_view.setVisibility(View.GONE);
                }else {
                    empty_view.setVisibility(View.VISIBLE);
                }
            }
            if (photoBeanRootBean.getData().size()>0) {
                adapter.setNewData(photoBeanRootBean.getData());
            }else {
                adapter.setNewData(photoBeanRootBean.getData());
            }
        }else if (flag==2){
            dialog.hide();
            getUserPhotos();
        }else if (flag==3){
            dialog.hide();
            getUserPhotos();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // A failed load shows the empty view, while a failed create or delete only hides the
        // dialog and leaves the grid as it was.
        if (flag==1){
            dialog.hide();
            empty_view.setVisibility(View.VISIBLE);
        }else if (flag==2){
            dialog.hide();
        }else if (flag==3){
            dialog.hide();
        }
    }

    private void getUserPhotos() {
        Map<String, Object> map= new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // The userid sent is the profile's seqid, not the logged-in user.
        map.put("userid", seqid);
        post("http://203.0.113.10/game_inter/user/getUserPhotos.do",1,map);
        dialog.show();
    }

    private void deletePhoto(int pic_seqid) {
        Map<String, Object> map= new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", seqid);
        map.put("seqid",pic_seqid);
        post("http://203.0.113.10/game_inter/user/deletePhoto.do",3,map);
        dialog.show();
    }

    private void createPhoto(List<String> list) {
        Map<String, Object> map= new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // Unlike the load and delete calls, the owner sent here is the logged-in user; photo_urls
        // is a list, here of one url.
        map.put("userid",  DaoManager.getInstance().getUserBean().getSeqid());
        map.put("photo_urls", list);
        post("http://203.0.113.10/game_inter/user/createPhoto.do",2,map);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Outer switch on resultCode, so a cancelled or failed pick is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // picture selector request code
                    case PictureConfig.CHOOSE_REQUEST:
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null) {
                            // Only the first selection's compressed path is uploaded.
                            upimage(selectList.get(0).getCompressPath());
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void upimage(String path) {
        // Upload result goes to callBack rather than onSuccess, and the dialog stays up until that
        // callback hides it.
        HttpManager.upAli(mContext,0,path,callBack);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (callBack != null) {
            callBack = null;
        }
        if (adapter != null) {
            adapter.release();
        }
        if (dialog != null) {
            // dismiss ends the dialog window, and nulling the field makes late callbacks return
            // early.
            dialog.dismiss();
            dialog = null;
        }
        if (rvPersonalPhoto != null) {
            rvPersonalPhoto.getRecycledViewPool().clear();
            rvPersonalPhoto.removeAllViews();
            rvPersonalPhoto = null;
        }
        super.onDestroyView();
    }


    private class MyHttpCallBack implements HttpCallBack{

        @Override
        public void onHttpSuccess(int flag,String response) { //这就是云端返回的img_url
            // The dialog is null only after onDestroyView, so responses arriving later are
            // dropped.
            if (dialog == null) {
                return;
            }
            dialog.hide();
            List<String> list=new ArrayList<>();
            list.add(response);
            createPhoto(list);
        }

        @Override
        public void onHttpFail(int flag, String error_message) {
            if (dialog == null) {
                return;
            }
            dialog.hide();
        }
    }
}
