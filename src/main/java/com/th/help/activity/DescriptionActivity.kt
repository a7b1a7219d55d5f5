/*
 * Shows a single help entry. It reads a HelpVoItemEntity from the intent, shows its question text
 * and sets up a JavaScript-enabled WebView, then fetches the answer by helpId and loads it as
 * HTML. The two radio choices send a useful or not-useful vote and swap the icons when the vote
 * succeeds, and two text links route to the feedback and assistant screens. onCreate must read the
 * entity before initView and getAnswerById, because both use it. A loading indicator is shown for
 * each request and dismissed on every callback path.
 */
package com.th.help.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.HelpAnswerBean
import com.th.common.bean.HelpVoItemEntity
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.request.ResultCallback
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.web.BaseWebChromeClient
import com.th.common.web.VideoImpl
import com.th.common.web.WebAppInterface
import com.th.help.R
import com.th.help.databinding.ActivityDescriptionBinding
import com.th.help.utils.HelpCenterRequest
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "help/description")
class DescriptionActivity : BaseBindingActivity<ActivityDescriptionBinding>() {

    /**
     * This stays null until onCreate reads the extra. Both requests dereference helpId with !!, so
     * the intent must carry an entity with a non-null helpId.
     */
    var mHelpVoItemEntity: HelpVoItemEntity? = null

    /**
     * This is assigned in initView and shared by the page's jsBridge and the VideoImpl used by the
     * chrome client.
     */
    private lateinit var mWebAppInterface:WebAppInterface

    override fun initViewBinding(): ActivityDescriptionBinding {
        return ActivityDescriptionBinding.inflate(layoutInflater)
    }

    private fun addListener(){
        // radioButton1 sends vote 1 and radioButton2 sends vote 2, and any other checked id does
        // nothing.
        mBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radioButton1){
                goodSupport(1);
            }else if (checkedId == R.id.radioButton2){
                goodSupport(2);
            }
        }
        mBinding.problemFeedbackText.clickNoRepeat{
            RouterUtil.getInstance().routerActivity(this,"app/feedback")
        }
        mBinding.contactHumanText.clickNoRepeat{
            RouterUtil.getInstance().routerActivity(this,"assistant/assistant")
        }
    }

    private fun getAnswerById(){
        showLoading()
        // The loader is dismissed even when data is null, in which case the WebView is left
        // without content.
        HelpCenterRequest.getAnswerById(this,mHelpVoItemEntity?.helpId!!,object : RequestCallback<HelpAnswerBean> {
            override fun result(data: HelpAnswerBean?) {
                if (data != null) {
                    showAnswer(data.helpAnswer)
                }
                dismissLoading()
            }
        })
    }

    private fun goodSupport(goodSupport:Int){
        showLoading()
        HelpCenterRequest.goodSupport(this,goodSupport,mHelpVoItemEntity?.helpId!!,object : ResultCallback<String>{
            override fun onSuccess(t: String?) {
                dismissLoading()
                // Vote 1 lights the useful icon and dims the other, and any other value, here 2,
                // does the reverse.
                if (goodSupport == 1){
                    mBinding.usefulRadioButton.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.ic_support_on,0,0)
                    mBinding.notUsefulRadioButton.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.ic_no_support,0,0)
                }else{
                    mBinding.usefulRadioButton.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.ic_support,0,0)
                    mBinding.notUsefulRadioButton.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.ic_no_support_on,0,0)
                }
            }

            // On failure only the loader is hidden, so the icons keep their previous state while
            // the radio check has already moved.
            override fun onFailed(e: Exception?) {
                dismissLoading()
            }

        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView(){
        mWebAppInterface = WebAppInterface(this)
        mBinding.helpProblemText.text = mHelpVoItemEntity?.helpProblem
        mBinding.webView.settings.useWideViewPort = true
        mBinding.webView.settings.loadWithOverviewMode = true
        mBinding.webView.settings.javaScriptEnabled = true
        // Page scripts reach mWebAppInterface under the name jsBridge, which works only because
        // JavaScript is enabled just above.
        mBinding.webView.addJavascriptInterface(mWebAppInterface, "jsBridge")
        mBinding.webView.setWebChromeClient(BaseWebChromeClient(VideoImpl(this, mBinding.webView,mWebAppInterface)))
    }

    private fun showAnswer(helpAnswer:String){
        // An empty answer is replaced by the localized no-tutorial text, so the page is never
        // blank once a non-null answer arrives.
        mBinding.webView.loadDataWithBaseURL(null,helpAnswer.ifEmpty {
            getString(R.string.no_tutorial_instructions)
        },
            "text/html", "UTF-8",null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        // The nullable cast means a missing extra gives null here instead of throwing.
        mHelpVoItemEntity = intent.getSerializableExtra("HelpVoItemEntity") as HelpVoItemEntity?
        initView()
        addListener()
        getAnswerById()
    }

    /**
     * The screen title comes from this resource.
     */
    override fun titleResId(): Int {
        return R.string.title_faq
    }
}
