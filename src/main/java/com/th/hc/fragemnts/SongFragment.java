/*
 * Runs a local-music player screen that also sends a selected rhythm command to a connected
 * device. initView binds the song list taken from ConnectionService to a PlaylistAdapter, wires
 * the buttons and seek bar, and registers the fragment for player events. On first visibility it
 * stops playback, loads local songs once storage permission is granted, and configures the pattern
 * and direction rows from the database. Player callbacks (onChange, onPlayerStart, onPublish,
 * onBufferingUpdate, onPlayerPause) keep the UI in step with ConnectionService. Event-bus messages
 * change mFattern and mDirection, and every play action first passes the microphone permission
 * flow.
 */
package com.th.hc.fragemnts;

import org.greenrobot.eventbus.Subscribe;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.th.common.interfaces.OnRecyclerViewItemClickListener;

import com.clj.fastble.utils.HexUtil;
import com.hjq.toast.ToastUtils;
import com.th.common.CaiApplication;
import com.th.common.base.BaseBindingLifeFragment;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.Music;
import com.th.common.bean.MusicListBean;
import com.th.common.dialog.PermissionDenialTipsDialog;
import com.th.common.dialog.PermissionTipsDialog;
import com.th.common.interfaces.Callback;
import com.th.common.service.ConnectionService;
import com.th.common.service.PlayEventListener;
import com.th.common.storage.DBManager;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.MusicUtils;
import com.th.common.utils.BitmapCache;
import com.th.common.utils.TimeFormatUtils;
import com.th.common.utils.ThreadUtils;
import com.th.common.utils.PlayModeUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.PermissionUtils;
import com.th.common.view.music.PlayModeEnum;
import com.th.hc.R;
import com.th.hc.adapters.PlaylistAdapter;
import com.th.hc.databinding.FragmentSongBinding;
import com.th.hc.dialogs.MicDirectionDialog;
import com.th.hc.dialogs.MicFatternDialog;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Acts as the click handler for the mode and transport buttons, as the seek-bar listener, and as a
 * PlayEventListener that ConnectionService calls back while it is registered, from initView until
 * onDestroy.
 */
public class SongFragment extends BaseBindingLifeFragment<FragmentSongBinding> implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PlayEventListener {

    /**
     * Both dialogs are created in initView and shown or hidden by the storage and microphone
     * permission flows.
     */
    private PermissionTipsDialog permissionTipsDialog;
    private PermissionDenialTipsDialog permissionDenialTipsDialog;

    private Loader<Cursor> loader;

    private AudioManager mAudioManager;

    /**
     * Builds a separate fragment whose arguments carry position under the key "position". The
     * instance it is called on is left unchanged.
     */
    public SongFragment newInstance(int position) {
        SongFragment fragment = new SongFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentSongBinding initViewBinding(@NonNull LayoutInflater inflater) {
        return FragmentSongBinding.inflate(inflater);
    }

    //音乐列表
    private List<Music> musicList;

    //格式化时间
    private String formatTime(long time) {
        // Receives millisecond values: song durations and seek-bar progress, whose one-second
        // refresh step is measured against DateUtils.SECOND_IN_MILLIS.
        return TimeFormatUtils.formatMinutesSeconds("mm:ss", time);
    }

    /**
     * Progress value at which the current-time label was last rewritten. onChangeImpl resets it to
     * 0 for each new song.
     */
    private int mLastProgress;

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. While it is set, onPublish
     * and the volume receiver leave the seek bar alone so the thumb stays under the user's finger.
     */
    private boolean isDraggingProgress;

    private void initCoverLrc() {
        initVolume();
    }

    /**
     * The query runs only when the list is empty, so a repeat call never appends songs a second
     * time. The result is delivered on the main thread because it touches views and the adapter.
     */
    private void initLoader() {
        if (musicList.isEmpty()) {
            mBinding.loading.setVisibility(View.VISIBLE);
            //查询数据库放在子线程
            Observable.<List<Music>>create(emitter -> emitter.onNext(MusicUtils.queryLocalMusic(mContext)))
                    .subscribeOn(Schedulers.io()) //切换到io线程
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Music>>() {
                        @Override
                        public void accept(List<Music> list) {
                            mBinding.loading.setVisibility(View.GONE);
                            mBinding.lvLocalMusic.setVisibility(View.VISIBLE);
                            mBinding.vSearching.setVisibility(View.GONE);
                            // Appends to the same list reference the adapter was built with, then
                            // reports a full data change.
                            musicList.addAll(list);
                            mBinding.tvNum.setText(String.format(getString(R.string.play_list), musicList.size()));
                            adapter.notifyDataSetChanged();  //总的更新
                            // Reapplies the current song once the list is filled, so the
                            // highlighted row and the labels match what ConnectionService is
                            // playing.
                            onChangeImpl(ConnectionService.getInstance().getPlayMusic());
                        }
                    });
        } else {
            // The list already holds songs, so only the spinner is hidden.
            mBinding.loading.setVisibility(View.GONE);
        }
    }

    /**
     * The stored mode number becomes the icon's drawable level, which lets the drawable pick the
     * picture for that mode.
     */
    private void initPlayMode() {
        int mode = PlayModeUtils.getPlayMode();
        mBinding.ivMode.setImageLevel(mode);
    }

    /**
     * 获取音频管理器
     */
    private void initVolume() {
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private PlaylistAdapter adapter;

    /**
     * ConnectionService is initialised before its music list is read. The fragment registers as a
     * play listener last, after the adapter and views exist, so early callbacks can use them.
     */
    private void initView() {
        permissionTipsDialog = new PermissionTipsDialog();
        permissionDenialTipsDialog = new PermissionDenialTipsDialog();
        ConnectionService.getInstance().init(mContext);
        mBinding.ivMode.setOnClickListener(this);
        mBinding.layoutSong.ivPlay.setOnClickListener(this);
        mBinding.layoutSong.ivPrev.setOnClickListener(this);
        mBinding.layoutSong.ivNext.setOnClickListener(this);
        mBinding.layoutSong.sbProgress.setOnSeekBarChangeListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mBinding.lvLocalMusic.setLayoutManager(layoutManager);
        mBinding.lvLocalMusic.setHasFixedSize(true);
        mBinding.lvLocalMusic.setItemAnimator(null);

        musicList = ConnectionService.getInstance().getMusicList();

        mBinding.tvNum.setText(String.format(getString(R.string.play_list), musicList.size()));
        adapter = new PlaylistAdapter(mContext, musicList, onRecyclerViewItemClickListener);
        mBinding.lvLocalMusic.setAdapter(adapter);
        //选择节奏模式
        mBinding.rlPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                MicFatternDialog mFatternDialog = new MicFatternDialog();
                Bundle bundle = new Bundle();
                bundle.putString("name", getString(R.string.rhythm_mode));
                // Passes the current pattern index under "fatterPosition". The choice comes back
                // through MessageEventBus as a "fattern" message.
                bundle.putInt("fatterPosition", mFattern);
                mFatternDialog.setArguments(bundle);
                mFatternDialog.show(childFragmentManager, "mFatternDialog");
            }
        });
        initPlayMode();
        initCoverLrc();
        // Shows whatever song ConnectionService already reports, before any new events arrive.
        onChangeImpl(ConnectionService.getInstance().getPlayMusic());
        ConnectionService.getInstance().addOnPlayEventListener(this);
    }

    /**
     * Indexes into the database bean list and into that bean's direction list. Both start at 0,
     * and mDirection drops back to 0 whenever the pattern changes.
     */
    private int mFattern = 0;
    private int mDirection = 0;

    /**
     * Nothing is sent when the table is empty. Precondition: mFattern must be a valid index into
     * the loaded beans, and mDirection into the chosen bean's direction list. Example: mFattern 1
     * and mDirection 2 send the order of the third direction of the second bean. A bean without
     * directions sends its own order instead.
     */
    private void setMusicData() {
        List<MusicListBean> mMusicListBeans = DBManager.get().getMusicListBeanDao().loadAll();
        if (mMusicListBeans != null && !mMusicListBeans.isEmpty()) {
            List<MusicListBean.RhythmModelDirectionBean> rhythmModelDirection = mMusicListBeans.get(mFattern).getRhythmModelDirection();
            if (rhythmModelDirection != null && rhythmModelDirection.size() != 0) {
                //没有选择频道的情况下默认第0位
                mBinding.tvFattern.setText(mMusicListBeans.get(mFattern).getRhythmName());
                mBinding.tvDirection.setText(rhythmModelDirection.get(mDirection).getRhythmName());
                // The stored order is a hex string, so it is converted to raw bytes before
                // DeviceSessionManager sends it.
                byte[] rhythmOrder = HexUtil.hexStringToBytes(rhythmModelDirection.get(mDirection).getRhythmOrder());
                DeviceSessionManager.getInstance().sendData(rhythmOrder);
            } else {
                mBinding.tvFattern.setText(mMusicListBeans.get(mFattern).getRhythmName());
                mBinding.tvDirection.setText(R.string.no_direction_selection);

                byte[] rhythmOrder = HexUtil.hexStringToBytes(mMusicListBeans.get(mFattern).getRhythmOrder());
                DeviceSessionManager.getInstance().sendData(rhythmOrder);
            }
        }
    }

    /**
     * When both storage permissions are already held, songs load at once. Otherwise
     * PermissionUtils gets four callbacks: one loads songs; one shows the denial dialog and swaps
     * the list for the searching view; one shows a dialog whose action asks again; one shows the
     * request tips dialog.
     */
    private void loadMusic() {
        if (PermissionUtils.getInstance().areAllPermissionsGranted(mContext, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            initLoader();
        } else {
            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            PermissionUtils.getInstance()
                    .requestPermissionsFromFragment(this,
                            () -> {
                                permissionTipsDialog.hide();
                                initLoader();
                            }, () -> {
                                permissionTipsDialog.hide();
                                permissionDenialTipsDialog.showWithTitle(getChildFragmentManager(),
                                        getString(R.string.permission_file));
                                mBinding.lvLocalMusic.setVisibility(View.GONE);
                                mBinding.vSearching.setVisibility(View.VISIBLE);
                            }, () -> {
                                permissionTipsDialog.hide();
                                permissionFirstDenialTipsDialog.showWithCallback(getChildFragmentManager(),
                                        getString(R.string.permission_file), true,
                                        () -> {
                                            permissionTipsDialog.show(getChildFragmentManager(),
                                                    getString(R.string.request_storage_permission), getString(R.string.storage_desc));
                                            // Second request made through RxPermissions. True
                                            // loads songs; false shows a toast and the searching
                                            // view. The tips dialog is hidden in both cases.
                                            PermissionUtils.getInstance()
                                                    .getRxPermissionsForFragment(SongFragment.this)
                                                    .request(permissions)
                                                    .subscribe(aBoolean -> {
                                                        if (aBoolean) {
                                                            initLoader();
                                                        } else {
                                                            ToastUtils.show(R.string.no_permission_storage);
                                                            mBinding.lvLocalMusic.setVisibility(View.GONE);
                                                            mBinding.vSearching.setVisibility(View.VISIBLE);
                                                        }
                                                        permissionTipsDialog.hide();
                                                    });
                                        });
                            }, () -> {
                                permissionTipsDialog.show(SongFragment.this.getChildFragmentManager(),
                                        getString(R.string.request_storage_permission), getString(R.string.storage_desc));
                            }, permissions);
        }
    }

    /**
     * 几个按钮点击事件
     * 播放
     * 上一首
     * 下一首
     */
    @Override
    public void onClick(View v) {
        // The mode button works without any permission. Play, next and previous do nothing on an
        // empty or null list, and otherwise run only after the microphone permission flow grants
        // access.
        int id = v.getId();
        if (id == R.id.iv_mode) {
            switchPlayMode();
        } else {
            if (id == R.id.iv_play) {
                if (musicList != null && musicList.size() != 0) {
                    preconditionsMicPermissions(() -> play());
                }
            } else if (id == R.id.iv_next) {
                if (musicList != null && musicList.size() != 0) {
                    preconditionsMicPermissions(() -> {
                        next();
                        // Highlights the row at the position PlayModeUtils reports after the move.
                        adapter.selectItem(PlayModeUtils.getPlayPosition());
                    });
                }
            } else if (id == R.id.iv_prev) {
                if (musicList != null && musicList.size() != 0) {
                    preconditionsMicPermissions(() -> {
                        prev();
                        adapter.selectItem(PlayModeUtils.getPlayPosition());
                    });
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册广播接收系统音量广播
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // fragment, not just its view.
        mContext.registerReceiver(mVolumeReceiver, filter);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Waits 800 ms and then stops the player only if isBackground2 reports false at that
        // moment.
        ThreadUtils.postDelayed(() -> {
            if (!CaiApplication.getInstance().isBackground2()) {
                ConnectionService.getInstance().stopPlayer();
            }
        }, 800);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because initView needs mBinding's inflated views.
        initView();
    }

    @Override
    public void onVisibleFirst() {
        super.onVisibleFirst();
        // Stops any earlier playback before songs load, then reads the database to set up the
        // direction row.
        ConnectionService.getInstance().stopPlayer();
        loadMusic();
        List<MusicListBean> mMusicListBeans = DBManager.get().getMusicListBeanDao().loadAll();
        if (mMusicListBeans != null && !mMusicListBeans.isEmpty()) {
            //先设置频率，在设置频协
            List<MusicListBean.RhythmModelDirectionBean> rhythmModelDirection = mMusicListBeans.get(mFattern).getRhythmModelDirection();
            // With directions present, the direction row opens a picker. Without them, it only
            // shows an explanation dialog.
            if (rhythmModelDirection != null && rhythmModelDirection.size() != 0) {
                //用户选择人频率之后，哪怕没有选择频协,那么默认是选择的第0个表示
                mBinding.rlDirection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //首先判断 频率选中了没有
                        if (mFattern == -1) {
                            ToastUtils.show(R.string.rhythm_mode_choose_first);
                        } else {
                            FragmentManager childFragmentManager = getChildFragmentManager();
                            MicDirectionDialog mDirectionDialog = new MicDirectionDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("name", getString(R.string.rhythm_direction));
                            bundle.putInt("fatterPosition", mFattern);
                            mDirectionDialog.setArguments(bundle);
                            mDirectionDialog.show(childFragmentManager, "mDirectionDialog");
                        }
                    }
                });
                mBinding.tvFattern.setText(mMusicListBeans.get(mFattern).getRhythmName());
                //设置频协
                mBinding.tvDirection.setText(rhythmModelDirection.get(mDirection).getRhythmName());
            } else {
                //没有时候无法点进去
                mBinding.tvFattern.setText(mMusicListBeans.get(mFattern).getRhythmName());
                //设置频协
                mBinding.tvDirection.setText(R.string.no_direction_selection);
                mBinding.rlDirection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.INSTANCE.showKnowDialog(getActivity(), getString(R.string.effect_no_direction_selection));
                    }
                });
            }
            // Sends the command for the current selection as soon as the rows are set up.
            setMusicData();
        }
    }

    @Override
    public void onVisibleExceptFirst() {
        super.onVisibleExceptFirst();
        // Resends the selected rhythm command each time the fragment becomes visible again.
        setMusicData();
    }

    private final OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onHeaderClick() {

        }

        @Override
        public void onItemLongClick(int position, RecyclerView.ViewHolder holder) {

        }

        @Override
        public void onItemClick(int position, RecyclerView.ViewHolder holder) {
            // With microphone permission already granted, the tapped song plays at once. Otherwise
            // it plays from the flow's granted callback, using the position captured from the tap.
            if (PermissionUtils.getInstance().areAllPermissionsGranted(mContext, Manifest.permission.RECORD_AUDIO)) {
                Music music = musicList.get(position);
                ConnectionService.getInstance().play(music);
            } else {
                preconditionsMicPermissions(new Callback() {
                    @Override
                    public void invoke() {
                        Music music = musicList.get(position);
                        ConnectionService.getInstance().play(music);
                    }
                });
            }
        }
    };

    @Override
    public void onChange(@Nullable Music music) {
        onChangeImpl(music);
    }

    /**
     * A null song leaves the screen unchanged. Otherwise it sets the seek bar to the service's
     * current position, makes the song duration its maximum, clears the buffer mark and resets the
     * time labels.
     */
    private void onChangeImpl(@Nullable Music music) {
        if (music == null) {
            return;
        }
        adapter.selectItem(PlayModeUtils.getPlayPosition());
        mBinding.tvSongName.setText(music.getTitle());
        mBinding.tvSongSinger.setText(music.getArtist());
        mBinding.layoutSong.sbProgress.setProgress((int) ConnectionService.getInstance().getAudioPosition());
        mBinding.layoutSong.sbProgress.setSecondaryProgress(0);
        mBinding.layoutSong.sbProgress.setMax((int) music.getDuration());
        mLastProgress = 0;
        mBinding.layoutSong.tvCurrentTime.setText(R.string.play_time_start);
        mBinding.layoutSong.tvTotalTime.setText(formatTime(music.getDuration()));
        //设置专辑封面
        setCoverAndBg(music);
        // The play button shows as active while the service is playing or still preparing.
        if (ConnectionService.getInstance().isPlaying() || ConnectionService.getInstance().isPreparing()) {
            mBinding.layoutSong.ivPlay.setSelected(true);
        } else {
            mBinding.layoutSong.ivPlay.setSelected(false);
        }

    }

    private void setCoverAndBg(@Nullable Music music) {
        mBinding.ivAlbum.setImageBitmap(BitmapCache.getInstance().getRoundBitmap(music));
    }


    @Override
    public void onPlayerStart() {
        mBinding.layoutSong.ivPlay.setSelected(true);
        // The cover spins only while playing; onPlayerPause clears the animation.
        rotateAlbum();
    }

    @Override
    public void onPublish(int progress) {
        // Progress published during a drag is dropped so it does not fight the user's touch.
        if (!isDraggingProgress) {
            mBinding.layoutSong.sbProgress.setProgress(progress);
        }
    }


    @Override
    public void onBufferingUpdate(int percent) {
        // Scales the buffered percentage to the seek bar's range. Example: max 200000 and 40
        // percent give a secondary progress of 80000.
        mBinding.layoutSong.sbProgress.setSecondaryProgress(mBinding.layoutSong.sbProgress.getMax() * percent / 100);
    }


    @Override
    public void onPlayerPause() {
        mBinding.layoutSong.ivPlay.setSelected(false);
        //关闭播放动画
        mBinding.ivAlbum.clearAnimation();
    }

    //播放动画
    private void rotateAlbum() {
        // A linear interpolator keeps the rotation speed constant through every cycle.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.music_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mBinding.ivAlbum.startAnimation(operatingAnim);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for both user drags and programmatic updates.
        if (seekBar == mBinding.layoutSong.sbProgress) {
            //控制一秒更新一次
            if (Math.abs(progress - mLastProgress) >= DateUtils.SECOND_IN_MILLIS) {
                mBinding.layoutSong.tvCurrentTime.setText(formatTime(progress));
                mLastProgress = progress;
            }
        }
    }

    /**
     * 开始拖动
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == mBinding.layoutSong.sbProgress) {
            isDraggingProgress = true;
        }
    }

    /**
     * 手停止拖动，返回进度，设置音乐播放的位置
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == mBinding.layoutSong.sbProgress) {
            isDraggingProgress = false;
            // Seeking happens only while the service is playing or pausing. In any other state the
            // thumb snaps back to 0.
            if (ConnectionService.getInstance().isPlaying() || ConnectionService.getInstance().isPausing()) {
                int progress = seekBar.getProgress();
                ConnectionService.getInstance().seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in onCreate and initView, then stops the player.
        mContext.unregisterReceiver(mVolumeReceiver);
        ConnectionService.getInstance().removeOnPlayEventListener(this);
        //关闭播放器
        ConnectionService.getInstance().stopPlayer();
        super.onDestroy();
    }

    // 播放
    private void play() {
        // Toggles between playing and paused inside ConnectionService.
        ConnectionService.getInstance().playPause();
    }

    // 上一首播放
    private void prev() {
        ConnectionService.getInstance().prev();
    }

    // 下一首播放
    private void next() {
        ConnectionService.getInstance().next();
    }


    /**
     * Listens for the system volume-change broadcast registered in onCreate and resyncs the seek
     * bar to the service's audio position unless the user is dragging it.
     */
    private final BroadcastReceiver mVolumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isDraggingProgress) {
                mBinding.layoutSong.sbProgress.setProgress((int) ConnectionService.getInstance().getAudioPosition());
            }
        }
    };

    /**
     * Cycles LOOP to SHUFFLE, SHUFFLE to SINGLE, and SINGLE back to LOOP. It shows a toast, stores
     * the new value and refreshes the mode icon.
     */
    private void switchPlayMode() {
        PlayModeEnum mode = PlayModeEnum.valueOf(PlayModeUtils.getPlayMode());
        switch (mode) {
            case LOOP:
                mode = PlayModeEnum.SHUFFLE;
                ToastUtils.show(R.string.mode_shuffle);
                break;
            case SHUFFLE:
                mode = PlayModeEnum.SINGLE;
                ToastUtils.show(R.string.mode_one);
                break;
            case SINGLE:
                mode = PlayModeEnum.LOOP;
                ToastUtils.show(R.string.mode_loop);

                break;
        }
        PlayModeUtils.setPlayMode(mode.value());
        initPlayMode();
    }


    /**
     * Delivered on the main thread because it updates views. A "fattern" message also resets
     * mDirection to 0, so the old direction index is never applied to a different pattern. Both
     * message types end by resending the command.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(BlueMessage event) {
        if (event.getType().equals("fattern")) {
            mFattern = event.getPostion();
            mDirection = 0;
            setMusicData();
        }
        if (event.getType().equals("direction")) {
            mDirection = event.getPostion();
            setMusicData();
        }
    }

    //检查麦克风权限
    private void preconditionsMicPermissions(Callback grantedCallback) {
        // Uses the same four-callback scheme as loadMusic but for RECORD_AUDIO. grantedCallback
        // runs on a direct grant or after the retry succeeds, and a refusal only shows the
        // microphone denial dialog.
        PermissionUtils.getInstance()
                .requestPermissionsFromFragment(this, () -> {
                    permissionTipsDialog.hide();
                    grantedCallback.invoke();
                }, () -> {
                    permissionTipsDialog.hide();
                    permissionDenialTipsDialog.showWithTitle(getChildFragmentManager(),
                            getString(R.string.permission_mic));
                }, () -> {
                    permissionTipsDialog.hide();
                    permissionFirstDenialTipsDialog.showWithCallback(getChildFragmentManager(),
                            getString(R.string.permission_mic), true,
                            () -> {
                                permissionTipsDialog.show(getChildFragmentManager(),
                                        getString(R.string.request_mic_permission), getString(R.string.record_audio_desc));
                                PermissionUtils.getInstance().getRxPermissionsForFragment(SongFragment.this)
                                        .request(Manifest.permission.RECORD_AUDIO)
                                        .subscribe(aBoolean -> {
                                            if (aBoolean) {
                                                grantedCallback.invoke();
                                            } else {
                                                permissionDenialTipsDialog.showWithTitle(getChildFragmentManager(),
                                                        getString(R.string.permission_mic));
                                            }
                                            permissionTipsDialog.hide();
                                        });
                            });
                }, () -> {
                    permissionTipsDialog.show(SongFragment.this.getChildFragmentManager(),
                            getString(R.string.request_mic_permission), getString(R.string.record_audio_desc));
                }, Manifest.permission.RECORD_AUDIO);
    }
}
