/*
 * Shows the user's automation scenes in a two-column grid, with a header block for the morning and
 * night routines, loaded page by page through AutomaticRequest. Pull-to-refresh, the reload button
 * and several bus events set mPage back to 1 and call loadData. A successful first page clears the
 * adapter and resets both routine beans to defaults. It then takes the morning and night beans out
 * of the list with AutomaticConvert, and the adapter receives the rest. resetMorning and
 * resetNight render those beans into the header, so morningNightBinding must be inflated first.
 * Checkbox taps go through enableAutomatic, which keeps the old state until the server accepts the
 * change.
 */
package com.th.automatic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.hjq.toast.ToastUtils
import com.th.automatic.R
import com.th.automatic.adapter.AutomaticListAdapter
import com.th.automatic.beans.AutomaticDataBean
import com.th.automatic.beans.AutomaticPageBean
import com.th.automatic.databinding.FragmentAutomaticBinding
import com.th.automatic.databinding.LayoutMorningNightBinding
import com.th.automatic.request.AutomaticRequest
import com.th.automatic.utils.AutomaticConvert
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.lastTime
import com.th.common.ext.toSwitchInt
import com.th.common.ext.toTime
import com.th.common.http.model.RequestHandler
import com.th.common.request.ResultCallback
import com.th.common.utils.AppUtils
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TimeUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class AutomaticFragment : BaseBindingLifeFragment<FragmentAutomaticBinding>() {

    /**
     * Next page to request. After a non-empty response it becomes currPage + 1, so a returned
     * currPage of 2 makes the next load ask for page 3. Every refresh path sets it back to 1.
     */
    private var mPage: Int = 1
    private lateinit var morningNightBinding: LayoutMorningNightBinding
    private lateinit var mAdapter: AutomaticListAdapter
    /**
     * Labels indexed by the flag from TimeUtil.getAmPmFlag. They are read from resources in
     * initView, before the adapter or either reset method can use them.
     */
    private lateinit var AM_PM: Array<String>

    /**
     * Header data for the two routines. Both start as defaults from getDefaultDayNight and are
     * replaced only when a loaded page contains them. A smartScenesId of 0 or less marks a routine
     * that has no saved scene.
     */
    private lateinit var morningBean: AutomaticDataBean
    private lateinit var nightBean: AutomaticDataBean


    override fun initViewBinding(inflater: LayoutInflater): FragmentAutomaticBinding {
        return FragmentAutomaticBinding.inflate(inflater)
    }


    /**
     * initView runs here, so every lateinit field is set before any listener, event or request
     * callback can read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The morning and night handlers mirror each other and differ only in bean, views and the
     * isMorning flag.
     */
    private fun addListener() {
        morningNightBinding.ivDayNightTip.clickNoRepeat {
            DialogUtils.showKnowDialogWithTitle(
                requireActivity(),
                getString(R.string.day_night_rhythm),
                getString(R.string.day_night_rhythm_tip))
        }

        morningNightBinding.cbMorning.clickNoRepeat {
            // No saved scene yet: open the editor instead of toggling
            if (morningBean.smartScenesId <= 0) {
                lastTime = 0 // else the shared no-repeat guard swallows the row's click
                morningNightBinding.rlGoodMorning.callOnClick()
                return@clickNoRepeat
            }
            enableAutomatic(morningNightBinding.cbMorning, morningBean)
        }

        morningNightBinding.rlGoodMorning.clickNoRepeat {
            val bundle = Bundle()
            // The editor gets the whole bean, which is the default one when no routine is saved
            // yet.
            bundle.putSerializable("editMorningNight", morningBean)
            bundle.putBoolean("isMorning", true)
            RouterUtil.getInstance().routerActivity("automatic/editMorningNight", bundle)
        }

        morningNightBinding.cbNight.clickNoRepeat {
            // No saved scene yet: open the editor instead of toggling
            if (nightBean.smartScenesId <= 0) {
                lastTime = 0 // else the shared no-repeat guard swallows the row's click
                morningNightBinding.rlGoodNight.callOnClick()
                return@clickNoRepeat
            }
            enableAutomatic(morningNightBinding.cbNight, nightBean)
        }
        morningNightBinding.rlGoodNight.clickNoRepeat {
            val bundle = Bundle()
            bundle.putSerializable("editMorningNight", nightBean)
            bundle.putBoolean("isMorning", false)
            RouterUtil.getInstance()
                .routerActivity("automatic/editMorningNight", bundle)
        }


        // The tapped scene is looked up in mAdapter.data by position, and only its id is passed,
        // so the editor loads the scene itself.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putBoolean("isEditAutomatic", true)
            bundle.putLong("id", mAdapter.data[position].smartScenesId)
            RouterUtil.getInstance()
                .routerActivity(this, "automatic/editAutomatic", bundle)
        }

        // Checkbox taps on list items use the same server-confirmed toggle as the header routines.
        mAdapter.enableClick = { cb, automaticBean ->
            enableAutomatic(cb, automaticBean)
        }


        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            // Uses mPage as the last success left it, so a failed load-more asks for the same page
            // again.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mBinding.refreshLayout.setEnableLoadMore(true)
                mPage = 1
                loadData()
                // The beans are kept until the first page arrives: a successful first page resets
                // them and then applies what the server returned; a failed one leaves them as shown.
            }
        })

        morningNightBinding.ivAddScene.clickNoRepeat {
            // Opens the editor with no bundle, so no scene id is passed, and records the add event
            // in Firebase.
            RouterUtil.getInstance().routerActivity(this, "automatic/editAutomatic")
            FirebaseUtils.HOME.homeAddAutomatic()
        }

        // The button is only visible when no load has succeeded yet. autoRefresh starts the
        // refresh animation and goes through onRefresh.
        mBinding.tvReload.clickNoRepeat {
            mBinding.refreshLayout.setEnableLoadMore(true)
            mPage = 1
            mBinding.refreshLayout.autoRefresh()
        }
    }

    /**
     * Toggles a scene's enable state on the server. Example: the box is unchecked and the user
     * taps it. The click checks it, the next line unchecks it again, and the request asks for the
     * checked state. Only onSuccess flips the box to checked.
     */
    private fun enableAutomatic(
        cb: CheckBox,
        automaticBean: AutomaticDataBean,
    ) {
        // Undo the click's toggle; the state only changes once the request succeeds
        cb.isChecked = !cb.isChecked
        showLoading()
        // The requested value is the opposite of the restored box state, which is the state the
        // user tapped toward.
        AutomaticRequest.getInstance()
            .enableAutomatic(this,
                (!cb.isChecked).toSwitchInt(),
                automaticBean.smartScenesId,
                automaticBean.smartScenesType,
                object :
                    ResultCallback<Any> {
                    override fun onSuccess(o: Any?) {
                        dismissLoading()
                        // A second flip gives the state the user asked for. The bean is updated so
                        // that a later resetMorning or resetNight shows the same value.
                        cb.isChecked = !cb.isChecked
                        automaticBean.smartScenesEnable = cb.isChecked.toSwitchInt()

                        // Only routines with these exact names are logged, each with its first
                        // body's time list joined by commas, the box state and a success flag.
                        // Other scenes change state only.
                        when (automaticBean.smartScenesName) {
                            "Good Morning" -> {
                                if (automaticBean.smartScenesBody.isNotEmpty()) {
                                    FirebaseUtils.HOME.homeEnableAutomaticDay(
                                        automaticBean.smartScenesBody[0].time.joinToString(
                                            ","), cb.isChecked, true)
                                }
                            }
                            "Good Night" -> {
                                if (automaticBean.smartScenesBody.isNotEmpty()) {
                                    FirebaseUtils.HOME.homeEnableAutomaticNight(
                                        automaticBean.smartScenesBody[0].time.joinToString(
                                            ","), cb.isChecked, true)
                                }
                            }
                        }

                    }

                    // On failure the box keeps its pre-click state. The toast is shown only while
                    // the fragment is visible, and the Firebase log records false as the success
                    // flag.
                    override fun onFailed(e: java.lang.Exception?) {
                        dismissLoading()
                        if (isVisibleToUser()) {
                            ToastUtils.show(
                                RequestHandler.getNetErrorMessage(
                                    AppUtils.getAppContext(),
                                    e))
                        }
                        when (automaticBean.smartScenesName) {
                            "Good Morning" -> {
                                if (automaticBean.smartScenesBody.isNotEmpty()) {
                                    FirebaseUtils.HOME.homeEnableAutomaticDay(
                                        automaticBean.smartScenesBody[0].time.joinToString(
                                            ","), cb.isChecked, false)
                                }
                            }
                            "Good Night" -> {
                                if (automaticBean.smartScenesBody.isNotEmpty()) {
                                    FirebaseUtils.HOME.homeEnableAutomaticNight(
                                        automaticBean.smartScenesBody[0].time.joinToString(
                                            ","), cb.isChecked, false)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Removing old headers first keeps a repeated call from stacking a second header. The beans
     * and the binding must both exist before the two reset calls read them.
     */
    private fun initDayNight() {
        morningBean = AutomaticRequest.getInstance().getDefaultDayNight(true)
        nightBean = AutomaticRequest.getInstance().getDefaultDayNight(false)
        morningNightBinding = LayoutMorningNightBinding.inflate(LayoutInflater.from(mContext))
        mAdapter.removeAllHeaderView()
        mAdapter.addHeaderView(morningNightBinding.root)
        resetMorning()
        resetNight()
    }

    private fun initScene() {
        // Vertical grid with two columns. The transparent 15dp divider only adds spacing between
        // cells.
        mBinding.rvScene.layoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
        val decorationBuilder =
            DividerDecoration.builder(mContext).colorRes(R.color.transparent)
        val decoration = decorationBuilder.size(ScreenUtil.dpToPx(15.0f)).build()
        decoration.addTo(mBinding.rvScene)
        mBinding.rvScene.adapter = mAdapter
        mBinding.rvScene.setHasFixedSize(true)
    }

    private fun initView() {
        // Loaded before the adapter is built, because the adapter and the reset methods index into
        // it.
        AM_PM = resources.getStringArray(R.array.time_format_am_pm)
        mAdapter = AutomaticListAdapter(SharedPrefs.is24HourFormat(), AM_PM)
        initDayNight()
        initScene()
        addListener()
    }


    private fun loadData() {
        // Bus events or refresh callbacks can arrive after the fragment is detached, and then no
        // request is made.
        if (!isAdded) return
        AutomaticRequest.getInstance()
            .getAutomaticList(this, mPage, object : ResultCallback<AutomaticPageBean> {
                override fun onSuccess(t: AutomaticPageBean?) {
                    // The day/night block becomes visible on the first success. onFailed later
                    // reads this visibility to decide whether to show the reload button.
                    if (morningNightBinding.llDayNight.visibility != View.VISIBLE) {
                        morningNightBinding.llDayNight.visibility = View.VISIBLE
                    }
                    mBinding.tvReload.visibility = View.GONE
                    // Both are finished because the same callback serves refresh and load-more.
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                    t?.let { data ->
                        if (mPage == 1) {
                            mAdapter.data.clear()
                            morningBean = AutomaticRequest.getInstance().getDefaultDayNight(true)
                            nightBean = AutomaticRequest.getInstance().getDefaultDayNight(false)
                        }
                        // An empty list leaves mPage and load-more as they were. Example: currPage
                        // 3 of totalPage 3 sets mPage to 4 and turns load-more off.
                        if (data.list.isNotEmpty()) {
                            mPage = data.currPage + 1
                            if (data.currPage >= data.totalPage) {
                                mBinding.refreshLayout.setEnableLoadMore(false)
                            }
                        }

                        // On later pages a routine is replaced only if that page contains it;
                        // otherwise the current bean is rendered again.
                        AutomaticConvert.getMorningBean(data.list)?.let {
                            morningBean = it
                        }

                        resetMorning()


                        AutomaticConvert.getNightBean(data.list)?.let {
                            nightBean = it
                        }

                        resetNight()
                        // The remaining scenes are appended, and notifyDataSetChanged redraws the
                        // whole list, header included.
                        mAdapter.data.addAll(AutomaticConvert.getAutomaticOtherList(data.list))
                        mAdapter.notifyDataSetChanged()
                    }


                }

                override fun onFailed(e: java.lang.Exception?) {
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                    // The reload button appears only if no load has ever succeeded. Otherwise the
                    // loaded content stays in place and only the toast reports the error.
                    if (morningNightBinding.llDayNight.visibility != View.VISIBLE) {
                        mBinding.tvReload.visibility = View.VISIBLE
                    }
                    if (isVisibleToUser()) {
                        ToastUtils.show(
                            RequestHandler.getNetErrorMessage(
                                AppUtils.getAppContext(),
                                e))
                    }
                }
            })
    }

    /**
     * In 24-hour mode it shows hour and minute through toTime. In 12-hour mode the hour first goes
     * through TimeUtil.convertHour using the flag from getAmPmFlag, and the matching AM_PM label
     * is shown on a second line.
     */
    private fun resetMorning() {
        val is24HourFormat = SharedPrefs.is24HourFormat()
        // Reads hour then minute from the first scene body's time; with an empty body list it
        // shows 00:00, as the routine's editor does.
        val time = morningBean.smartScenesBody.firstOrNull()?.time ?: listOf(0, 0)
        val hour = time[0]
        val minute = time[1]
        val amPmIndex = TimeUtil.getAmPmFlag(hour, is24HourFormat)
        var result = hour
        if (!is24HourFormat) {
            result = TimeUtil.convertHour(true, result, amPmIndex == 0)
        }
        val alarmHourResult = result.toTime()

        if (is24HourFormat) {
            morningNightBinding.tvMorningTime.text = "$alarmHourResult:${minute.toTime()}"
        } else {
            morningNightBinding.tvMorningTime.text =
                "$alarmHourResult:${minute.toTime()} \n${AM_PM[amPmIndex]}"
        }

        // The checkbox is checked only when smartScenesEnable equals 1; any other value shows it
        // unchecked.
        morningNightBinding.tvMorningRepeat.text =
            AutomaticRequest.getInstance().getServerRepeatText(morningBean.smartScenesDay)

        morningNightBinding.cbMorning.isChecked = morningBean.smartScenesEnable == 1
    }

    /**
     * Same rendering as resetMorning for nightBean and the night views. An empty body list shows
     * 00:00.
     */
    private fun resetNight() {
        val is24HourFormat = SharedPrefs.is24HourFormat()
        val time = nightBean.smartScenesBody.firstOrNull()?.time ?: listOf(0, 0)
        val hour = time[0]
        val minute = time[1]
        val amPmIndex = TimeUtil.getAmPmFlag(hour, is24HourFormat)
        var result = hour
        if (!is24HourFormat) {
            result = TimeUtil.convertHour(true, result, amPmIndex == 0)
        }
        val alarmHourResult = result.toTime()


        if (is24HourFormat) {
            morningNightBinding.tvNightTime.text = "$alarmHourResult:${minute.toTime()}"
        } else {
            morningNightBinding.tvNightTime.text = "$alarmHourResult:${minute.toTime()} \n${AM_PM[amPmIndex]}"
        }

        morningNightBinding.tvNightRepeat.text =
            AutomaticRequest.getInstance().getServerRepeatText(nightBean.smartScenesDay)

        morningNightBinding.cbNight.isChecked = nightBean.smartScenesEnable == 1
    }

    /**
     * These events mean the list may have changed. loadData is called directly from page 1, with
     * no refresh animation, and on success the beans are reset from the fresh first page.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "LOGIN_SUCCESS", "EVENT_AUTOMATIC_DELETE", "EVENT_WIFI_DEIVCE_SUCCESS", "EVENT_AUTOMATIC_UPDATE", "EVENT_AUTOMATIC_ADD" -> {
                mBinding.refreshLayout.setEnableLoadMore(true)
                mPage = 1
                loadData()
            }
        }
    }

    /**
     * The 12/24-hour setting can change while the fragment is hidden, so it is read again on each
     * visibility and both the list and the header are re-rendered.
     */
    override fun onVisible() {
        super.onVisible()
        mAdapter.setIs24TimeFormat(SharedPrefs.is24HourFormat())
        resetMorning()
        resetNight()
    }

    /**
     * The first data load starts here through autoRefresh, which runs the onRefresh listener.
     */
    override fun onVisibleFirst() {
        super.onVisibleFirst()
        mBinding.refreshLayout.autoRefresh()
    }


}
