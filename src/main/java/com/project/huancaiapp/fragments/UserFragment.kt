/*
 * Renders the user tab: account name and sign-out, a mall section with an ad banner, the
 * time-format switch, and the link state of the Alexa and Google voice services. Tapping Alexa or
 * Google first records the target in BIND_TAG. A linked service is then unlinked after
 * confirmation. An unlinked one goes through queryAllDevice, which shows either a device rename
 * list or a mall recommendation dialog, and both end in toBind, which dispatches on BIND_TAG.
 * Renaming is split across calls: the list click stores mBlueEqui and opens EditNameDialog, and
 * the new name arrives later as an "equipmentdeitname" event that triggers updateDeviceName.
 * onVisible refreshes the banner, the user info and the link state each time the tab is shown.
 */
package com.project.huancaiapp.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.Listener
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.adapters.AdBannerAdapter
import com.project.huancaiapp.databinding.FragmentUserBinding
import com.project.huancaiapp.dialogs.ModifyNameDevListDialog
import com.project.huancaiapp.dialogs.RecommendDialog
import com.project.huancaiapp.utils.AccountHttpManager
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.ThirdPartyBindStateBean
import com.th.common.dialog.EditNameDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.mall.MallRequests
import com.th.common.request.AppAdApi
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.utils.AlexaAccountClient
import com.th.common.utils.AlexaAppUtil
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.KeyboardUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.ThreadUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.xiaojinzi.component.support.LogUtil
import com.zhpan.bannerview.BannerViewPager
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

class UserFragment : BaseBindingLifeFragment<FragmentUserBinding>() {


    companion object {
        /**
         * Values stored in BIND_TAG; toBind runs the matching bind action, and any other value
         * makes it do nothing.
         */
        private const val BIND_ALEXA = 0x01
        private const val BIND_GOOGLE = 0x02
    }


    /**
     * Assigned in initView, but getAppAd and its callbacks read it, so initView must run before
     * getAppAd; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBannerVP: BannerViewPager<AppAdApi.AppAdBean>
    /**
     * Device picked in the rename list; the "equipmentdeitname" event writes the new name into it
     * and sends it to updateDeviceName.
     */
    private var mBlueEqui: BlueEqui? = null

    override fun initViewBinding(inflater: LayoutInflater): FragmentUserBinding {
        return FragmentUserBinding.inflate(inflater);
    }

    /**
     * Last result of queryBindState; while it is null the Alexa and Google taps fall back to the
     * flags cached in SharedPrefs.
     */
    var thirdPartyBindStateBean: ThirdPartyBindStateBean? = null //第三方绑定状态信息

    private fun addListener() {
        mBinding.ivUser.clickNoRepeat {
        }

        mBinding.rlAbout.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "app/about")
            FirebaseUtils.SETUP.setupAbout()
        }

        mBinding.rlFeedback.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "app/feedback")
        }

        mBinding.rlCommon.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "app/commonSet")
        }

        mBinding.cbTimeFormat.clickNoRepeat {
            SharedPrefs.setTimeFormat(mBinding.cbTimeFormat.isChecked)
            FirebaseUtils.SETUP.setupEnable24TimeFormat(mBinding.cbTimeFormat.isChecked)
        }

        // Only the second branch of checkUserType checks for a password; with userPwd of 0 it
        // offers to set one, where the first choice signs out without a further confirm and the
        // second opens the password page with signOutSetPwd set.
        mBinding.tvSignOut.clickNoRepeat {
            //退出登录
            AppUtils.checkUserType({
                checkSignOutShowConfirm(true)
            }, {
                if (DeviceSessionManager.getInstance().getUser().userPwd == 0) {
                    //未设置密码，建议退出前现在去设置一下
                    DialogUtils.showSuggestSetPwdDialog(CaiApplication.getInstance().currentActivity, {
                        checkSignOutShowConfirm(false)
                    }) {
                        val bundle = Bundle()
                        bundle.putString("name", DeviceSessionManager.getInstance().getUser().account)
                        bundle.putBoolean("signOutSetPwd", true)
                        RouterUtil.getInstance().routerActivity(this, "app/forgetPassword", bundle)
                    }
                } else {
                    checkSignOutShowConfirm(true)
                }
            })
        }

        // Confirming the rename list continues to binding; toBind reads whatever BIND_TAG the last
        // Alexa or Google tap left.
        mModifyNameDevListDialog.bindOkClick {
            toBind()
        }
        mBinding.alexaGoogleView.setAlexaClick {
            // Set before any dialog opens so that a later toBind, reached from the rename list or
            // recommend dialog, binds Alexa.
            BIND_TAG = BIND_ALEXA
            // A status above 0.0 counts as linked, so 1.0 means linked and 0.0 means not.
            val bindStatus = if (thirdPartyBindStateBean != null) thirdPartyBindStateBean!!.alexaBingStatus > 0.0 else SharedPrefs.isAlexaState()
            FirebaseUtils.SETUP.setupAlexa(bindStatus)

            if (bindStatus) {
                DialogUtils.showConfirmDialog(requireActivity(), getString(R.string.third_party_unbind_alexa_tips),
                    getString(R.string.cancel), getString(R.string.unlink), {

                    }) {
                    showLoading()
                    // On success the bean, the SharedPrefs flag and the view are all cleared
                    // together, so the next tap sees the service as unlinked whichever source it
                    // reads.
                    AlexaAccountClient.getInstance().unbindSkill(object : ResultCallback<String?> {
                        override fun onSuccess(success: String?) {
                            dismissLoading()
                            ToastUtils.show(R.string.unbound_sucess)
                            thirdPartyBindStateBean?.alexaBingStatus = 0.0
                            SharedPrefs.setAlexaState(false)
                            mBinding.alexaGoogleView.setAlexaBindState(false)
                        }

                        override fun onFailed(e: Exception?) {
                            dismissLoading()
                            ToastUtils.show(RequestHandler.getNetErrorMessage(AppUtils.getAppContext(), e))
                        }
                    })
                }
            } else {
                // Not linked: start the bind flow, which first looks for configured Wi-Fi devices.
                queryAllDevice()
            }
        }

        mBinding.alexaGoogleView.setGoogleClick {
            BIND_TAG = BIND_GOOGLE

            // Same linked test as Alexa: status above 0.0, or the cached flag when no bind state
            // has been loaded yet.
            if (if (thirdPartyBindStateBean != null) thirdPartyBindStateBean!!.googleBingStatus > 0.0 else SharedPrefs.isGoogleState()) {
                // This overload takes no button labels, unlike the Alexa unlink dialog.
                DialogUtils.showConfirmDialog(requireActivity(), getString(R.string.third_party_unbind_google_tips), {

                }) {
                    showLoading()
                    AlexaAccountClient.getInstance().unbindGoogle(object : ResultCallback<String?> {
                        override fun onSuccess(success: String?) {
                            dismissLoading()
                            ToastUtils.show(R.string.unbound_sucess)
                            thirdPartyBindStateBean?.googleBingStatus = 0.0
                            SharedPrefs.setGoogleState(false)
                            mBinding.alexaGoogleView.setGoogleBindState(false)
                        }

                        override fun onFailed(e: Exception?) {
                            dismissLoading()
                            ToastUtils.show(RequestHandler.getNetErrorMessage(AppUtils.getAppContext(), e))
                        }
                    })
                }
            } else {
                queryAllDevice()
            }
        }


        mBinding.rlHelp.clickNoRepeat {
            //帮助中心
            RouterUtil.getInstance().routerActivity(this, "help/center")
        }

        // The name type -5 and current name go to EditNameDialog through its arguments; the edited
        // name returns through the event bus, not through a callback here.
        mModifyNameDevListDialog.setOnItemClick {
            mBlueEqui = it
            val bundle = Bundle()
            bundle.putInt("nametype", -5)
            bundle.putString("equipName", it.name)

            mEditNameDialog.arguments = bundle
            mEditNameDialog.show(parentFragmentManager, "EditNameDialog")
        }


        // All four mall entries open the same web page route and differ only in the URL passed
        // under "webUrl".
        mBinding.tvMyOrder.clickNoRepeat {
            val bundle = Bundle()
            bundle.putString("webUrl", MallRequests.myOrderUrl)
            RouterUtil.getInstance().routerActivity(this, "web/webViewPage", bundle)
        }

        mBinding.tvMyShoppingCart.clickNoRepeat {
            val bundle = Bundle()
            bundle.putString("webUrl", MallRequests.myShopCartUrl)
            RouterUtil.getInstance().routerActivity(this, "web/webViewPage", bundle)
        }

        mBinding.tvMyMall.clickNoRepeat {
            val bundle = Bundle()
            bundle.putString("webUrl", MallRequests.myMallUrl)
            RouterUtil.getInstance().routerActivity(this, "web/webViewPage", bundle)
        }

        mBinding.tvMyAddress.clickNoRepeat {
            val bundle = Bundle()
            bundle.putString("webUrl", MallRequests.myAddressUrl)
            RouterUtil.getInstance().routerActivity(this, "web/webViewPage", bundle)
        }
    }

    private fun bindAlexa() {
        // The first lambda shows the loading indicator and the second dismisses it.
        AlexaAppUtil.bindAlexa(requireActivity(), { showLoading() }) {
            dismissLoading()
        }
    }

    private fun bindGoogle() {
        AppUtils.openGoogleHome()
    }

    /**
     * With true the user must confirm and only "yes" signs out, while cancel does nothing; with
     * false sign-out runs at once, as when the password suggestion dialog already stood in for the
     * confirmation.
     */
    fun checkSignOutShowConfirm(needShowDialog: Boolean) {
        if (needShowDialog) {
            DialogUtils.showConfirmDialog(requireActivity(), getString(R.string.sign_out_tip),
                getString(R.string.cancel), getString(R.string.yes), {

                }) {
                signOut()
            }
        } else {
            signOut()
        }
    }

    private fun getAppAd() {
        // When the mall is hidden no request is sent and the banner keeps its current visibility.
        if (!AppUtils.isShowMall()) {
            LogUtil.loge("---当前国家不显示商城，我的页面，getAppAd()，不请求banner广告---")
            return
        }

        // LinkedHashMap keeps the JSON fields in insertion order; "type" 1 is sent as is.
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        params["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        params["type"] = 1
        EasyHttp.post(this)
            .api(AppAdApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<List<AppAdApi.AppAdBean>?>> {
                override fun onSucceed(result: HttpData<List<AppAdApi.AppAdBean>?>?) {
                    // Null data leaves the banner untouched and an empty list hides it; looping is
                    // enabled only for more than one ad, so a single ad shows without scrolling.
                    result?.data?.let {
                        if (it.isEmpty()) {
                            mBannerVP.visibility = View.GONE
                        } else {
                            mBannerVP.visibility = View.VISIBLE
                            mBannerVP.setCanLoop(it.size > 1)
                            mBannerVP.refreshData(it)
                        }
                    }
                }

                // Any request failure hides the banner rather than leaving stale ads.
                override fun onFail(e: Exception?) {
                    mBannerVP.visibility = View.GONE
                }
            })
    }

    private val mModifyNameDevListDialog = ModifyNameDevListDialog()
    private val mEditNameDialog = EditNameDialog()
    /**
     * Refilled by each queryAllDevice run and read again by EVENT_ALEXA_BIND_SUCCESS to pick the
     * prompt, so it reflects the most recent query.
     */
    private var mWifiDeviceData: MutableList<BlueEqui> = ArrayList<BlueEqui>()
    /**
     * Shared between the Alexa and Google click handlers and toBind; holds either BIND_ALEXA or
     * BIND_GOOGLE.
     */
    private var BIND_TAG = BIND_ALEXA //区分google和alexa

    private var mRecommendDialog = RecommendDialog()
    private fun getRecommendBannersAd() {
        // With the mall shown, binding waits for the banner fetch and the recommend dialog's yes
        // button; otherwise it binds at once.
        if (AppUtils.isShowMall()) {
            showLoading()
            MallRequests.getBannersAd { bannersData ->
                dismissLoading()
                // The yes handler is registered on each fetch, so pressing yes always runs toBind
                // with the current BIND_TAG.
                mRecommendDialog.show(parentFragmentManager, bannersData)
                mRecommendDialog.bindYesClick { toBind() }
            }
        } else {
            LogUtil.loge("---当前国家不显示商城，点alexa时，getRecommendBannersAd，不请求banner广告---")
            toBind()
        }
    }

    private fun getThirdPartyBindState() {
        // On success the bean replaces the cache and both flags go to SharedPrefs and the view; a
        // null bean leaves prefs and view as they were, and a failure only prints the stack trace.
        AlexaAccountClient.getInstance().queryBindState(object : ResultCallback<ThirdPartyBindStateBean?> {
            override fun onSuccess(bindStateBean: ThirdPartyBindStateBean?) {
                thirdPartyBindStateBean = bindStateBean
                thirdPartyBindStateBean?.let {
                    SharedPrefs.setAlexaState(it.alexaBingStatus > 0.0)
                    SharedPrefs.setGoogleState(it.googleBingStatus > 0.0)

                    mBinding.alexaGoogleView.setAlexaBindState(it.alexaBingStatus > 0.0)
                    mBinding.alexaGoogleView.setGoogleBindState(it.googleBingStatus > 0.0)
                }
            }

            override fun onFailed(failure: Exception?) {   // 绑定状态查询异常
                failure?.printStackTrace()
            }
        })
    }


    /**
     * Runs on view creation and again on login and sign-out events, so the account text and the
     * sign-out button follow the session state.
     */
    private fun initUserAccount() {
        if (DeviceSessionManager.getInstance().isUserLoggedIn) {
            mBinding.tvAccount.text = DeviceSessionManager.getInstance().getUser().userName
            mBinding.tvSignOut.visibility = View.VISIBLE
        } else {
            mBinding.tvAccount.setText(R.string.sign_in)
            mBinding.tvSignOut.visibility = View.GONE
        }
    }

    private fun initView() {
        if (AppUtils.isShowMall()) {
            mBinding.llMallModule.visibility = View.VISIBLE
        } else {
            mBinding.llMallModule.visibility = View.GONE
        }

        // Looked up through the root view rather than the binding; create() must follow setAdapter
        // so the pager is built with that adapter.
        mBannerVP = mBinding.root.findViewById(R.id.bannerVp)
        mBannerVP.setAdapter(AdBannerAdapter(2)).create()


        initUserAccount()
        if (DeviceSessionManager.getInstance().isNewVersionAvailable) {
            mBinding.tvNewVersion.visibility = View.VISIBLE
            mBinding.ivRedTip.visibility = View.VISIBLE
            // The label is "New:V" followed by appVersion, formatted with Locale.US so the text
            // does not change with the device locale.
            if (DeviceSessionManager.getInstance().getUpdateInfo() != null)
                mBinding.tvNewVersion.text = String.format(Locale.US, "New:V%s", DeviceSessionManager.getInstance().getUpdateInfo().appVersion)
        }
    }

    private fun queryAllDevice() {
        // The database read runs in doInBackground; the filtering and the dialog display happen in
        // onSuccess.
        ThreadUtils.execute(object : ThreadUtils.Task<List<BlueEqui>>() {
            override fun doInBackground(): List<BlueEqui> {
                return DBManager.get().queryAllDevice()
            }

            override fun onSuccess(result: List<BlueEqui>) {
                mWifiDeviceData.clear()
                for (blueEqui in result) {
                    // Only devices that are both Wi-Fi devices and configured are kept; for three
                    // stored devices with one unconfigured, the list gets two.
                    if (blueEqui.isWifiDevice && blueEqui.isWifiConfig) {
                        mWifiDeviceData.add(blueEqui)
                    }
                }
                if (mWifiDeviceData.isNotEmpty()) {
                    // The dialog is shown first and then given its data; with no qualifying device
                    // the mall recommendation path runs instead.
                    mModifyNameDevListDialog.show(parentFragmentManager, "javaClass")
                    mModifyNameDevListDialog.setData(mWifiDeviceData)
                } else {
                    //绑定设备前获取广告图片
                    getRecommendBannersAd()
                }
            }
        })
    }

    /**
     * The dialog has a single "got it" button whose handler does nothing.
     */
    private fun showKnowDialog(msg: String) {
        DialogUtils.showKnowDialog(requireActivity(), msg, getString(R.string.got_it), {
        })
    }

    /**
     * The callback runs the authorization sign-out whatever the success value; an exception such
     * as requireActivity throwing when the fragment is detached is caught and printed.
     */
    private fun signOut() {
        AccountHttpManager.getInstance().signOut(this, true, object : RequestCallback<Boolean> {
            override fun result(success: Boolean?) {
                try {
                    AuthorizationManager.signOut(requireActivity(), object : Listener<Void?, AuthError?> {
                        override fun onSuccess(param: Void?) {
                            LogUtil.loge("AuthorizationManager=>Sign out successful")
                        }

                        override fun onError(error: AuthError) {
                            LogUtil.loge("AuthorizationManager=>Sign out failed: " + error.message)
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Reached from the rename list, the recommend dialog and the banner path, all of which rely on
     * BIND_TAG set by the last tap.
     */
    public fun toBind() {
        when (BIND_TAG) {
            BIND_ALEXA -> bindAlexa()
            BIND_GOOGLE -> bindGoogle()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning true consumes every touch on the root view, so touches do not reach views
        // beneath this fragment.
        view.setOnTouchListener { _, _ ->
            true
        }
        initView()
        addListener()
    }

    override fun titleResId(): Int {
        return R.string.tab_user_text
    }

    override fun onVisible() {
        super.onVisible()
        // Re-read on each show so the switch matches a value changed on another screen.
        mBinding.cbTimeFormat.isChecked = SharedPrefs.is24HourFormat()
        if (DeviceSessionManager.getInstance().isUserLoggedIn) {
            //获取用户相关信息
            AccountHttpManager.getInstance().fetchUserInfo()
        }
        // Sets light status-bar icons for this tab, since other screens may have changed them.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        KeyboardUtils.hideKeyboard(activity)
        // The banner and the bind state are refetched every time the tab becomes visible.
        getAppAd()

        getThirdPartyBindState() // 获取第三方绑定状态
    }


    private fun updateDeviceName(blueEqui: BlueEqui) {

        showLoading()
        // The cloud name, real name and the newly set display name are sent together.
        WifiDeviceManager.getInstance().updateWifiDeviceName(blueEqui.cloudName, blueEqui.realName, blueEqui.name, object : ResultCallback<Boolean> {
            override fun onSuccess(result: Boolean) {
                dismissLoading()
                mEditNameDialog.dismiss()
                // On success both dialogs are updated and the list redraws with the new name held
                // in the same BlueEqui object.
                mModifyNameDevListDialog.notifyDataSetChanged()

                ToastUtils.show(getString(R.string.modified_successfully))
            }

            // A failure also closes the edit dialog, so the user must pick the device again to
            // retry.
            override fun onFailed(failure: Exception) {
                mEditNameDialog.dismiss()
                dismissLoading()
                ToastUtils.show(RequestHandler.getNetErrorMessage(context, failure))
            }
        })
    }


    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "LOGIN_SUCCESS", //登录成功
            "SIGN_OUT" -> {
                // Both login and sign-out only refresh the account row.
                initUserAccount()
            }
            "HTTP_START" -> {
                //网络请求开始
                if (isVisibleToUser())
                    // Loading is shown and dismissed only while this tab is visible, so requests
                    // from other tabs do not cover it.
                    showLoading()
            }
            "HTTP_END" -> {
                //网络请求结束或失败
                if (isVisibleToUser())
                    dismissLoading()
            }
            //修改设备名称
            "equipmentdeitname" -> {
                // Nothing happens unless a device was picked from the rename list first, since
                // mBlueEqui stays null until then.
                if (isVisibleToUser()) {
                    mBlueEqui?.let {
                        it.name = blueMessage.name
                        updateDeviceName(it)
                    }

                }
            }
            "EVENT_ALEXA_BIND_SUCCESS" -> {
                //alexa绑定成功了
                if (isHidden) return

                // Skipped while the fragment is hidden; the prompt depends on whether the last
                // device query found configured Wi-Fi devices.
                if (mWifiDeviceData.isNotEmpty()) {
                    showKnowDialog(getString(R.string.bind_success_have_wifi_dev_prompt))
                } else {
                    showKnowDialog(getString(R.string.bind_success_not_have_wifi_dev_prompt))
                }
            }
            "EVENT_ALEXA_BIND_FAIL" -> {
                //alexa绑定失败了
            }

        }
    }
}
