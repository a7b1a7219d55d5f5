/*
 * Turns the user-agreement and privacy-policy phrases inside a tip string into coloured, clickable
 * links, and shows that tip in a confirm dialog. Both link spans open the web/webPage route with
 * the target under the key webUrl. They use the URL saved in SharedPrefs when it is non-empty, and
 * otherwise the one read from the bundled privacy.json. setClickSpan styles a caller's TextView,
 * while showAgreementDialog builds the dialog and hands its message view to setDialogClickSpan.
 */
package com.th.common.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.th.common.CaiApplication
import com.th.common.R
import com.th.common.request.PrivacyApi
import kotlin.LazyThreadSafetyMode

/**
 * 实现协议点击
 *
 *  ClickableSpan点击事件中，需要跳转webPage模块，且其中的跳转路由参数需要为"webUrl"。
 * */

class SetAgreementUtils private constructor() {
    companion object {
        /**
         * getInstance and the sharedInstance getter both return the same lazily built,
         * synchronized singleton.
         */
        @JvmStatic
        fun getInstance(): SetAgreementUtils = instance

        //懒加载单例模式（延迟加载的单例模式（懒汉式）SYNCHRONIZED表示同步，确保数据在多线程（多个线程同时）访问的时候的正确性。）
        @get:JvmName("sharedInstance")
        val instance: SetAgreementUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SetAgreementUtils()
        }

        /**
         * 加载本地协议数据（privacy.json）
         */
        private fun loadLocalData(): PrivacyApi.PrivacyBean {
            // Read and parsed again on every click that lacks a saved URL; nothing is cached.
            val jsonString = StringUtils.readAssetText("privacy.json")
            return Gson().fromJson(jsonString, PrivacyApi.PrivacyBean::class.java)
        }


    }


    class ClickUser : ClickableSpan() {
        override fun onClick(widget: View) {
            var webvalue = SharedPrefs.getUseUrl()
            // TextUtils.isEmpty covers both a null and an empty saved value, and either one falls
            // back to the bundled userAgreement.
            if (TextUtils.isEmpty(webvalue)) {
                //本地加载
                webvalue = loadLocalData().userAgreement
            }
            RouterUtil.instance.routerActivity(
                "web/webPage", Bundle().apply {
                    putString("webUrl", webvalue)
                })
        }

        /**
         * The super call applies the paint's link colour and underline; only the underline is then
         * turned off.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false//设置无下划线
        }
    }

    class ClickPrivacy : ClickableSpan() {
        override fun onClick(widget: View) {
            var webvalue = SharedPrefs.getPrivacyUrl()
            // Same fallback as ClickUser, but it uses the saved privacy URL and the bundled
            // privacyPolicy.
            if (TextUtils.isEmpty(webvalue)) {
                //本地加载
                webvalue = loadLocalData().privacyPolicy
            }
            RouterUtil.instance.routerActivity(
                "web/webPage", Bundle().apply {
                    //此处key 必须为webUrl
                    putString("webUrl", webvalue)
                })
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false//设置无下划线
        }
    }

    /**
     * 对已经显示的TextView设置超链接
     *
     * @param textView
     */
    private fun setDialogClickSpan(textView: TextView) {
        // Uses the application context, so the strings and colours come from app resources, not
        // from the dialog's activity.
        val context = CaiApplication.getInstance()
        val text = "${context.getString(R.string.read_agree_tip)}"
        val useText = context.getString(R.string.login_user_agreement)
        val privacyText = context.getString(R.string.login_privacy_policy)

        val style = SpannableStringBuilder(text)
        // indexOf finds only the first match, so both phrases must appear in the tip string. For
        // example, a useText of length 4 at index 10 gives a user span over [10, 14).
        val start = text.indexOf(useText)
        val startP = text.indexOf(privacyText)
        // Each phrase gets two spans over the same range: one for the click action and one for the
        // colour.
        style.setSpan(ClickUser(), start, start + useText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.color_00A3F8)),
            start,
            start + useText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        style.setSpan(
            ClickPrivacy(),
            startP,
            startP + privacyText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        style.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.color_00A3F8)),
            startP,
            startP + privacyText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = style
        textView.movementMethod = LinkMovementMethod.getInstance()//操作TextView里面的链接需要先声明对TextView对象采用LinkMovementMethod方式
        textView.highlightColor = context.resources.getColor(R.color.transparent) //去除点击后的高亮显示色块
    }

    /**
     * 对已经显示的TextView设置超链接
     *
     * @param textView
     */
    fun setClickSpan(context: Context, textView: TextView) {
        // Same span setup as setDialogClickSpan, but with the caller's context and the
        // login_agree_tip string.
        val text = "${context.getString(R.string.login_agree_tip)}"
        val useText = context.getString(R.string.login_user_agreement)
        val privacyText = context.getString(R.string.login_privacy_policy)
        val style = SpannableStringBuilder(text)
        val start = text.indexOf(useText)
        val startP = text.indexOf(privacyText)
        style.setSpan(ClickUser(), start, start + useText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.color_00A3F8)),
            start,
            start + useText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        style.setSpan(
            ClickPrivacy(),
            startP,
            startP + privacyText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        style.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.color_00A3F8)),
            startP,
            startP + privacyText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = style
        textView.movementMethod = LinkMovementMethod.getInstance()//操作TextView里面的链接需要先声明对TextView对象采用LinkMovementMethod方式
        textView.highlightColor = context.resources.getColor(R.color.transparent) //去除点击后的高亮显示色块
    }

    /**
     * 显示用户协议和隐私协议
     */
    fun showAgreementDialog(activity: Activity, agree: () -> Unit, reject: () -> Unit) {
        // Skipped while the activity is finishing or destroyed, since a dialog cannot be shown on
        // it then.
        if (activity.isDestroyed || activity.isFinishing) return
        // In the argument order, reject follows the disagree label and agree follows the agree
        // label.
        DialogUtils.showConfirmDialog(
            activity,
            activity.getString(R.string.login_agree_tip),
            activity.getString(R.string.disagree),
            activity.getString(R.string.agree),
            reject,
            agree
        ).let {
            (it.findViewById(R.id.tv_tip_msg) as TextView)
        }.apply {
            // The plain text of the dialog's tv_tip_msg view is replaced with the linked
            // read_agree_tip text.
            setDialogClickSpan(this)
        }
    }
}
