package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.th.common.databinding.LayoutBindAlexaGoogleBinding
import com.th.common.ext.clickNoRepeat

/**
 * Alexa and Google Home link entries: shows whether each account is linked and reports taps on
 * either entry.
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
     * Hides the help line above the entries.
     */
    fun setHideTopTitleHelpView() {
        binding.ivHelp.visibility = View.GONE
        binding.tvHelpTip.visibility = View.GONE
    }
}
