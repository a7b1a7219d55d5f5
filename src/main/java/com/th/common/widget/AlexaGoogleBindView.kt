package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.th.common.databinding.LayoutBindAlexaGoogleBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.RouterUtil

/**
 * Alexa and Google Home link entries: shows whether each account is linked and reports taps on
 * either entry; the help icons open the Alexa / Google Home help.
 */
class AlexaGoogleBindView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutBindAlexaGoogleBinding.inflate(LayoutInflater.from(context), this, true)

    private var alexaClick: () -> Unit = {}
    private var googleClick: () -> Unit = {}

    init {
        binding.rlAlexa.clickNoRepeat { alexaClick() }
        binding.rlGoogle.clickNoRepeat { googleClick() }
        binding.ivHelp.clickNoRepeat { openHelp(false) }
        binding.tvHelpTip.clickNoRepeat { openHelp(false) }
        binding.ivAlexaHelp.clickNoRepeat { openHelp(false) }
        binding.ivGoogleHelp.clickNoRepeat { openHelp(true) }
        setAlexaBindState(false)
        setGoogleBindState(false)
    }

    fun setAlexaClick(click: () -> Unit) {
        alexaClick = click
    }

    fun setGoogleClick(click: () -> Unit) {
        googleClick = click
    }

    fun setAlexaBindState(linked: Boolean) {
        binding.ivAlexaLinked.visibility = if (linked) View.VISIBLE else View.GONE
    }

    fun setGoogleBindState(linked: Boolean) {
        binding.ivGoogleLinked.visibility = if (linked) View.VISIBLE else View.GONE
    }

    fun setAlexaHelpState(show: Boolean) {
        binding.ivAlexaHelp.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setGoogleHelpState(show: Boolean) {
        binding.ivGoogleHelp.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Opens the Alexa / Google Home help on the Google page or on the Alexa one.
     */
    private fun openHelp(google: Boolean) {
        RouterUtil.getInstance().routerActivity(context, RouterUtil.PATH_HELP_ALEXA_GOOGLE, bundleOf("isGoogle" to google))
    }

    /**
     * Hides the help line above the entries.
     */
    fun setHideTopTitleHelpView() {
        binding.ivHelp.visibility = View.GONE
        binding.tvHelpTip.visibility = View.GONE
    }
}
