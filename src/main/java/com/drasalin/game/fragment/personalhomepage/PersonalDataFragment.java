/*
 * Shows a user's profile fields in a three-column grid. Values arrive by EventBus events, not by a
 * request of its own. init registers the fragment, builds nine rows with empty content and wires
 * the cell clicks. refresh then passes each event field to an adapter setter. A voice-cell tap
 * stores the view, url and length in fields and goes through
 * PersonalDataFragmentPermissionsDispatcher, which calls audioStart once both permissions are
 * held. onDestroyView stops playback and unregisters before dropping the adapter, grid and rows.
 */
package com.drasalin.game.fragment.personalhomepage;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.drasalin.game.R;
import com.drasalin.game.adapter.PersonalDataAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.PersonalDataBean;
import com.drasalin.game.bean.PersonalDataEvent;
import com.drasalin.game.utils.ClipboardManagerUtil;
import com.drasalin.game.utils.MediaManager;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.NewAudioPlayView;
import com.drasalin.game.view.TimeCountAudioUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PersonalDataFragment extends BaseFragment {
    private int seqid;
    @BindView(R.id.rv_personal_data)
    RecyclerView rvPersonalData;
    private PersonalDataAdapter adapter;
    /**
     * Rows backing the grid; init rebuilds them and onDestroyView clears and nulls them.
     */
    private List<PersonalDataBean> list= new ArrayList<>();
    /**
     * These three fields carry the tapped cell's data across the permission check, which may
     * finish later in onRequestPermissionsResult, so audioStart reads them instead of taking
     * arguments.
     */
    private int voice_second;
    private String voice_url;
    private NewAudioPlayView audioPlayView;

    /**
     * Putting the id in the arguments Bundle lets it survive the system recreating the fragment,
     * which a constructor argument would not.
     */
    public static Fragment getInstance(int seqid) {
        PersonalDataFragment dataFragment= new PersonalDataFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("seqid",seqid);
        dataFragment.setArguments(mBundle);
        return dataFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, seqid stays 0.
        if (getArguments() != null) {
            seqid = getArguments().getInt("seqid");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_personal_data;
    }

    @Override
    protected void init() {
        //注册订阅者
        Log.e("debug","PersonalDataFragment-------------init()");
        // EventBus rejects registering the same subscriber twice, so the check lets init run again
        // without failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        adapter = new PersonalDataAdapter();
        // Three columns, so the nine rows below fill three rows of three cells.
        rvPersonalData.setLayoutManager(new GridLayoutManager(rvPersonalData.getContext(), 3));
        rvPersonalData.setAdapter(adapter);
        // Clearing first keeps a repeated init from doubling the rows.
        list.clear();
        // Each row starts with empty content; the order here is the cell order, and refresh fills
        // in the values later.
        list.add(new PersonalDataBean("","语音"));
        list.add(new PersonalDataBean("","性别"));
        list.add(new PersonalDataBean("","ID"));
        list.add(new PersonalDataBean("","星座"));
        list.add(new PersonalDataBean("","年龄"));
        list.add(new PersonalDataBean("","职业"));
        list.add(new PersonalDataBean("","地址"));
        list.add(new PersonalDataBean("","兴趣"));
        list.add(new PersonalDataBean("","生日"));
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new PersonalDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position,TextView textView) {
                // Cells still empty, for example before any refresh event, are not copied.
                if (!TextUtils.isEmpty(textView.getText().toString())) {
                    Toaster.showSuccess(mContext, "复制成功");
                    ClipboardManagerUtil.putTextIntoClip(mContext, textView.getText().toString());
                }

            }

            @Override
            public void onAudioClick(int position,PersonalDataBean bean, NewAudioPlayView newAudioPlayView) {
                // A voice cell with no url does nothing.
                if (!TextUtils.isEmpty(bean.getContent())) {
                    audioPlayView= newAudioPlayView;
                    voice_url=bean.getContent();
                    voice_second = bean.getVoice_second();
                    // Goes through the dispatcher so the permissions are checked or requested
                    // before audioStart runs.
                    PersonalDataFragmentPermissionsDispatcher.audioStartWithCheck(PersonalDataFragment.this);
                }
            }
        });

    }

    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }


    //订阅者
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PersonalDataEvent event){
        adapter.setVoice(event.getAudio_second(),event.getAudio_url());
        adapter.setSex(event.getSex());
        adapter.setSeqid(event.getSeqid());
        adapter.setStar(event.getStars());
        adapter.setAge(event.getAge());
        adapter.setWork(event.getWork());
        adapter.setAdress(event.getAdress());
        adapter.setHobby(event.getHobby());
        adapter.setBirthday(event.getBirthday());
    }


    @Override
    public void onDestroyView() {
        //音频播放
        TimeCountAudioUtil.stop();
        MediaManager.release();
        /**
         * 取消订阅者
         */
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        if (rvPersonalData != null) {
            rvPersonalData.getRecycledViewPool().clear();
            rvPersonalData.removeAllViews();
            rvPersonalData = null;
        }
        if (audioPlayView != null) {
            audioPlayView = null;
        }
        if (list != null) {
            list.clear();
            list = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback when the fragment leaves the foreground.
        MediaManager.pause();
    }


    /**
     * Only the dispatcher calls this, and only once both permissions are granted.
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE})
    void audioStart() {
        // Playback needs a tapped voice view, a non-empty url and a positive length; for example
        // voice_second 0 returns without playing.
        if (audioPlayView!=null){
            if (TextUtils.isEmpty(voice_url)) return;
            if (voice_second<=0) return;
            // The countdown runs for voice_second seconds, and the completion listener stops it
            // when the sound ends, even if that is earlier.
            TimeCountAudioUtil.start(audioPlayView, voice_second);
            MediaManager.playSound(mContext, voice_url, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    TimeCountAudioUtil.stop();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches its request code and runs audioStart again if the grant
        // succeeded.
        PersonalDataFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @OnShowRationale({Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE})
    void audioWhy(PermissionRequest request) {
        // No rationale is shown; the system permission request follows at once.
        request.proceed();
    }
}
