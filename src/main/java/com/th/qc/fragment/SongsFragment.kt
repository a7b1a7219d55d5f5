/*
 * Shows the local song list and a player panel, passing user actions to the shared connection
 * service and reflecting its playback callbacks back into the views. When the fragment first
 * becomes visible, it registers a play-event listener and a rhythm-state listener, then requests
 * storage permission before loading songs. Every play, previous, next and row tap first goes
 * through a microphone permission check. Play and pause events also send a light rhythm start or
 * stop command, so the lights follow playback. songIndex is shared by the listener, the loader and
 * the list adapter and marks the highlighted row, while onDestroy disposes the scan and releases
 * the service.
 */
package com.th.qc.fragment

import android.Manifest
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.ToastUtils
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.EventBusMessage
import com.th.common.bean.Music
import com.th.common.dialog.PermissionDenialTipsDialog
import com.th.common.dialog.PermissionTipsDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.protocol.qc.model.QCConstants
import com.th.common.service.ConnectionService.getInstance
import com.th.common.service.PlayEventListener
import com.th.common.utils.BitmapCache
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.MusicUtils
import com.th.common.utils.PermissionUtils
import com.th.common.utils.PlayModeUtils
import com.th.common.utils.TimeFormatUtils
import com.th.common.view.music.PlayModeEnum
import com.th.qc.R
import com.th.qc.command.CommandUtil
import com.th.qc.databinding.FragmentQcSongBinding
import com.th.qc.databinding.ItemSongsBinding
import com.th.qc.impl.SeekBarChangeListener
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SongsFragment : BaseBindingLifeFragment<FragmentQcSongBinding>() {

    lateinit var permissionTipsDialog: PermissionTipsDialog

    lateinit var permissionDenialTipsDialog: PermissionDenialTipsDialog

    /**
     * Position of the highlighted row; convert compares it with each bound position, so -1
     * highlights nothing. It is refreshed from the service's current index when playback starts or
     * the list finishes loading, and set directly when a row is tapped.
     */
    var songIndex = -1

    /**
     * Keeps the background song scan's subscription so onDestroy can dispose it if the fragment is
     * destroyed before the scan finishes.
     */
    private var musicDisposable: Disposable? = null

    /**
     * Receives playback callbacks from the connection service. It is added once in onVisibleFirst
     * and removed in onDestroy.
     */
    private val playerEventListener = object : PlayEventListener {
        override fun onChange(music: Music) {
            refreshMusicInfo(music)
        }

        override fun onPlayerPause() {
            //匹配灯效发送一次音律指令
            CommandUtil.sendLightRhythmStart(false)
            mBinding.ivPlay.isSelected = false
            mBinding.ivAlbum.clearAnimation()
        }

        // Re-reads the current index from the service because playback may have moved through
        // next, previous or a mode-driven advance, then rebinds every row so the highlight
        // follows.
        override fun onPlayerStart() {
            //匹配灯效发送一次音律指令
            CommandUtil.sendLightRhythmStart(true)
            mBinding.ivPlay.isSelected = true
            rotateAlbum()
            songIndex = getInstance().getCurrentIndex()
            mBinding.listSongs.adapter?.notifyDataSetChanged()
        }

        override fun onBufferingUpdate(percent: Int) {

        }

        // progress uses the same unit as music.duration, since refreshMusicInfo sets the seek bar
        // max from duration and both are shown through the same mm:ss formatter.
        override fun onPublish(progress: Int) {
            mBinding.sbProgress.progress = progress
            mBinding.tvCurrentTime.text = TimeFormatUtils.formatMinutesSeconds("mm:ss", progress.toLong())
        }
    }


    /**
     * Dispatches on the bus message text. A BLE check re-evaluates the blocking overlay, light-off
     * pauses playback only if something is playing, and a mode change stops rhythm unless the new
     * mode is still music rhythm.
     */
    override fun onEvent(message: EventBusMessage) {
        super.onEvent(message)
        when (message.message) {
            "MSG_CHECK_ONLY_SUPPORT_BLE" -> {
                checkOnlySupportView()
            }

            "MSG_EVENT_LIGHT_OFF" -> {
                if (getInstance().isPlaying()) {
                    getInstance().pause()
                }
            }

            "MSG_EVENT_LIGHT_CHANGE_MODE" -> {
                //判断 只有音律下切换其他模式的时候
               if(GlobalLight.getInstance().light.mode != QCConstants.LIGHT_MODE_MUSIC_RHYTHM){
                   getInstance().stopRhythm()
               }
            }
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        if (blueMessage.type == "BLE_OFF") {
            checkOnlySupportView()
        }
    }

    /**
     * Runs on every visibility and on BLE-off events, so the overlay always matches the session
     * manager's current reconnect state. Rhythm is stopped whenever the overlay is shown.
     */
    private fun checkOnlySupportView() {
        if (DeviceSessionManager.getInstance().needsWifiReconnect()) {
            mBinding.tvOnlySupportBle.visibility = View.VISIBLE
            getInstance().stopRhythm()
        } else {
            mBinding.tvOnlySupportBle.visibility = View.GONE
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): FragmentQcSongBinding {
        return FragmentQcSongBinding.inflate(inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Scans only when the service's list is empty. That list is the same object the adapter was
     * built on in initView, so addAll followed by notifyDataSetChanged makes rows appear without a
     * new adapter. The scan runs on the IO scheduler and its result is applied on the main thread.
     */
    private fun initMusicList() {
        val musicList = getInstance().getMusicList()
        //内置的异步处理
        if (musicList.isEmpty()) {
            mBinding.loading.visibility = View.VISIBLE
            // A single onNext carries the scanned list. The error branch only hides the loading
            // indicator and leaves the list empty.
            musicDisposable = Observable.create<List<Music>> { emitter ->
                emitter.onNext(MusicUtils.queryLocalMusic(activity))
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mBinding.loading.visibility = View.GONE
                    getInstance().getMusicList().run {
                        addAll(it)
                    }
                    // The count is recomputed after addAll, so it replaces the zero shown by
                    // initView with the loaded size. For example, 12 found songs pass 12 into the
                    // play_list format.
                    mBinding.tvSongCount.text =
                        String.format(
                            Locale.US,
                            getString(R.string.play_list),
                            getInstance().getMusicList().size
                        )
                    songIndex = getInstance().getCurrentIndex()
                    mBinding.listSongs.adapter?.notifyDataSetChanged()
                    // refreshMusicInfo returns early on null, so the header stays unchanged if the
                    // service has no current song.
                    refreshMusicInfo(getInstance().getCurrentMusic())
                }, {
                    mBinding.loading.visibility = View.GONE
                })
        } else {
            mBinding.loading.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onVisible() {
        super.onVisible()
        GlobalLight.getInstance().recordMusicIndex = 0
        checkOnlySupportView()
    }

    override fun onInvisible() {
        super.onInvisible()
    }


    /**
     * Runs once, so listeners are registered here and not in onVisible; repeated visibility then
     * adds no duplicates. The rhythm listener forwards each boolean state straight to the light
     * command.
     */
    override fun onVisibleFirst() {
        super.onVisibleFirst()
        getInstance().addOnPlayEventListener(playerEventListener)
        getInstance().addRhythmStateListener {
            CommandUtil.sendLightRhythmStart(it)
        }
        loadMusic()
    }

    /**
     * The stored play mode integer is used directly as the image level that picks the mode icon.
     */
    private fun initPlayMode() {
        val h = PlayModeUtils.getPlayMode()
        mBinding.ivMode.setImageLevel(h)
    }

    /**
     * Builds the dialogs, the adapter and the control handlers. loadMusic and recordPermission use
     * the two lateinit dialog fields, so those fields must be set before either runs.
     */
    private fun initView() {
        //空点击事件，拦截点击
        mBinding.tvOnlySupportBle.clickNoRepeat { }
        permissionTipsDialog = PermissionTipsDialog()
        permissionDenialTipsDialog = PermissionDenialTipsDialog()
        val layoutManager = LinearLayoutManager(activity)
        mBinding.listSongs.run {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            adapter = object :
                CommonAdapter<Music, ItemSongsBinding>(activity, getInstance().getMusicList()) {
                override fun getViewBinding(
                    parent: ViewGroup,
                    viewType: Int
                ): ItemSongsBinding {
                    return ItemSongsBinding.inflate(this@SongsFragment.layoutInflater, parent, false)
                }

                // Row colors come from songIndex rather than from the service, so a highlight
                // changes only after a notify call rebinds the row.
                override fun convert(v: ItemSongsBinding, t: Music, position: Int) {
                    v.tvSongName.text = t.title
                    if (songIndex == position) {
                        v.tvSongName.setTextColor(getResColor(R.color.color_1FAEF8))
                        v.tvSongName.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        v.tvSongName.setTextColor(getResColor(R.color.color_666666))
                        v.tvSongName.typeface = Typeface.DEFAULT
                    }

                    // Notifying the old index before reassigning it and the new one after redraws
                    // just those two rows. For example, moving from row 2 to row 5 rebinds rows 2
                    // and 5 before playMusic starts the tapped song.
                    v.songLayout.setOnClickListener {
                     recordPermission {
                         notifyItemChanged(songIndex)
                         songIndex = position
                         notifyItemChanged(songIndex)
                         getInstance().playMusic(t)
                     }
                    }
                }
            }
        }

        // Play, previous and next all run only after RECORD_AUDIO is granted through
        // recordPermission.
        mBinding.ivPlay.setOnClickListener {
            recordPermission {
                getInstance().play()
            }
        }

        mBinding.ivPre.setOnClickListener {
            recordPermission {
                getInstance().previous()
            }
        }

        mBinding.ivNext.setOnClickListener {
            recordPermission {
                getInstance().next()
            }
        }

        mBinding.ivMode.setOnClickListener {
            switchPlayMode()
        }

        initPlayMode()

        // Only drags made by the user seek. Progress set by onPublish has fromUser false, so it
        // never loops back into seekTo, and seeking is skipped while there are no songs.
        mBinding.sbProgress.setOnSeekBarChangeListener(object : SeekBarChangeListener() {
            override fun progressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (fromUser && getInstance().getMusicList().isNotEmpty()) {
                    getInstance().seekTo(progress)
                }
            }
        })

        // The list may still be empty here. initMusicList refreshes the header, count and
        // highlight once a scan completes.
        refreshMusicInfo(getInstance().getCurrentMusic())
        mBinding.tvSongCount.text =
            String.format(Locale.US, getString(R.string.play_list), getInstance().getMusicList().size)
    }


    /**
     * 加载音乐列表
     */
    private fun loadMusic() {
        // Does nothing while detached from an activity. Four callbacks are passed. The first
        // dismisses the tip and loads songs, and the second shows the file-permission denial
        // dialog. The third shows a first-denial dialog whose confirm action retries the storage
        // request. The fourth shows the request explanation tip.
        activity?.let { activity ->
            PermissionUtils.getInstance().requestPermissionsFromFragment(this, {
                permissionTipsDialog.dismiss()
                initMusicList()
            }, {
                permissionTipsDialog.dismiss()
                permissionDenialTipsDialog.showWithTitle(activity.supportFragmentManager,
                    activity.getString(R.string.permission_file))
            }, {
                permissionTipsDialog.dismiss()
                permissionFirstDenialTipsDialog.showWithCallback(
                    childFragmentManager,
                    activity.getString(R.string.permission_file),
                    true
                ) {
                    // The tip stays visible while the retried request is pending and is dismissed
                    // in the subscribe after either outcome.
                    permissionTipsDialog.show(
                        childFragmentManager,
                        activity.getString(R.string.request_storage_permission),
                        activity.getString(R.string.record_audio_desc)
                    )
                    PermissionUtils.getInstance().getRxPermissionsForFragment(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe { isOK ->
                            if (isOK) {
                                initMusicList()
                            } else {
                                permissionDenialTipsDialog.showWithTitle(activity.supportFragmentManager,
                                    activity.getString(R.string.permission_file))
                            }
                            permissionTipsDialog.dismiss()
                        }

                }
            }, {
                permissionTipsDialog.show(
                    childFragmentManager,
                    activity.getString(R.string.request_storage_permission),
                    activity.getString(R.string.record_audio_desc)
                )
            },
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Uses the same four-callback pattern as loadMusic but for RECORD_AUDIO, and runs call only
     * after a grant, either directly or through the retried request. A denial shows the microphone
     * denial dialog instead, so the action is dropped.
     */
    fun recordPermission(call: () -> Unit) {
        activity?.let { activity ->
            PermissionUtils.getInstance().requestPermissionsFromFragment(this, {
                permissionTipsDialog.dismiss()
                call()
            }, {
                permissionTipsDialog.dismiss()
                permissionDenialTipsDialog.showWithTitle(activity.supportFragmentManager,
                    activity.getString(R.string.permission_mic))
            }, {
                permissionTipsDialog.dismiss()
                permissionFirstDenialTipsDialog.showWithCallback(
                    childFragmentManager,
                    activity.getString(R.string.permission_mic),
                    true
                ) {
                    permissionTipsDialog.show(
                        childFragmentManager,
                        activity.getString(R.string.request_mic_permission),
                        activity.getString(R.string.record_audio_desc)
                    )
                    PermissionUtils.getInstance().getRxPermissionsForFragment(this)
                        .request(Manifest.permission.RECORD_AUDIO).subscribe { isOK ->
                            if (isOK) {
                                call()
                            } else {
                                permissionDenialTipsDialog.showWithTitle(activity.supportFragmentManager,
                                    activity.getString(R.string.permission_mic))
                            }
                            permissionTipsDialog.dismiss()
                        }
                }
            },
                {
                    permissionTipsDialog.show(
                        childFragmentManager,
                        activity.getString(R.string.request_mic_permission),
                        activity.getString(R.string.record_audio_desc)
                    )
                },
                Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * Null means there is no current song, and the views keep their previous content. The seek bar
     * max becomes the duration truncated by toInt, matching the unit onPublish later reports.
     */
    private fun refreshMusicInfo(music: Music?) {
        if (music == null) return
        mBinding.tvSongSinger.text = music.artist
        mBinding.tvSongName.text = music.title
        mBinding.tvCountTime.text = TimeFormatUtils.formatMinutesSeconds("mm:ss", music.duration)
        mBinding.sbProgress.max = music.duration.toInt()
        mBinding.ivAlbum.setImageBitmap(BitmapCache.getInstance().getRoundBitmap(music))
    }

    /**
     * Loads a fresh rotation animation each time it is called. The linear interpolator keeps the
     * spin speed even. Pause calls clearAnimation, so a restart begins again from the animation's
     * start.
     */
    private fun rotateAlbum() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.music_rotate)
        val interpolator = LinearInterpolator()
        animation.interpolator = interpolator
        mBinding.ivAlbum.startAnimation(animation)
    }

    /**
     * Cycles through LOOP, then SHUFFLE, then SINGLE, then back to LOOP, and toasts the new mode.
     * Any other stored mode is written back unchanged. initPlayMode then re-reads the saved value
     * to update the icon.
     */
    private fun switchPlayMode() {
        val mode = PlayModeEnum.valueOf(PlayModeUtils.getPlayMode())
        var target = mode
        when (mode) {
            PlayModeEnum.LOOP -> {
                target = PlayModeEnum.SHUFFLE
                ToastUtils.show(R.string.mode_shuffle)
            }
            PlayModeEnum.SHUFFLE -> {
                target = PlayModeEnum.SINGLE
                ToastUtils.show(R.string.mode_one)
            }
            PlayModeEnum.SINGLE -> {
                target = PlayModeEnum.LOOP
                ToastUtils.show(R.string.mode_loop)
            }
            else -> {}
        }
        PlayModeUtils.setPlayMode(target.value())
        initPlayMode()
    }

    /**
     * Builds a separate fragment carrying the position in its arguments under the "position" key,
     * and leaves this instance untouched.
     */
    fun newInstance(position: Int): SongsFragment {
        val fragment = SongsFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * The scan is disposed first so its result cannot reach the views afterwards. Then rhythm is
     * stopped, the service is released, the listener is removed, and a final rhythm-stop command
     * is sent to the lights.
     */
    override fun onDestroy() {
        super.onDestroy()
        musicDisposable?.dispose()
        getInstance().stopRhythm()
        getInstance().release()
        getInstance().removeOnPlayEventListener(playerEventListener)
        CommandUtil.sendLightRhythmStart(false)
    }
}
