/*
 * Binds the rows of an assistant chat. `init` registers a layout for each item type, and `convert`
 * fills that layout from the item. Text and image rows show their time label only when the item
 * asks for it. Image rows size the view from the image's orientation before Glide loads the
 * picture. Question rows build a nested list whose entries open the help description screen. The
 * guess-ask row also reports its position through the callback set with `changeQuestion`. Device
 * rows list device names.
 */
package com.th.assistant.adapter

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.assistant.R
import com.th.common.bean.AssistantChatBean
import com.th.common.bean.AssistantDeviceBean
import com.th.common.bean.HelpVoItemEntity
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.widget.nestlistview.NestFullListView
import adapter.BaseAdapter
import adapter.ViewHolder

class ChatAdapter : BaseMultiItemQuickAdapter<AssistantChatBean, BaseViewHolder>(null) {

    init {
        // 1..5: assistant messages
        addItemType(1, R.layout.item_chat_assistant_text)
        addItemType(2, R.layout.item_chat_assistant_image)
        addItemType(3, R.layout.item_chat_list_problem)
        addItemType(4, R.layout.item_chat_guess_ask)
        addItemType(5, R.layout.item_chat_close_message)

        // 1000: history split, 1001..1003: user messages
        addItemType(1000, R.layout.item_chat_history_messages)
        addItemType(1001, R.layout.item_chat_user_text)
        addItemType(1002, R.layout.item_chat_user_image)
        addItemType(1003, R.layout.item_chat_user_device)
    }

    /**
     * Called with the adapter position of a guess-ask row when its change control is tapped. It
     * does nothing until `changeQuestion` replaces it, so taps before then are ignored.
     */
    private var mChangeQuestionFunc: ((Int) -> Unit) = {}

    override fun convert(holder: BaseViewHolder, item: AssistantChatBean) {
        when (item.itemType) {
            1 -> {
                holder.setText(R.id.tv_content, item.content)
                // `setGone` hides the time when `isShowTime` is false. The time text is still set,
                // so the label is correct whenever it is visible.
                holder.setGone(R.id.tv_time, !item.isShowTime)
                holder.setText(R.id.tv_time, item.messageTime)
                holder.setText(R.id.tv_name, item.messageAdminName)
            }
            2 -> {
                holder.setGone(R.id.tv_time, !item.isShowTime)
                holder.setText(R.id.tv_time, item.messageTime)
                holder.setText(R.id.tv_name, item.messageAdminName)
                val ivImg = holder.getView<AppCompatImageView>(R.id.iv_image)
                val params = ivImg.layoutParams as RelativeLayout.LayoutParams
                // The base size is one third of the screen width. For example, a 1080-px screen
                // gives 360, so a portrait image becomes 360x720, a square one 360x360 and a
                // landscape one 720x360. Only the comparison of `imgWidth` and `imgHeight`
                // matters, not their exact ratio.
                val screenWidth = ScreenUtil.getScreenWidth() / 3
                if (item.imgWidth < item.imgHeight) {
                    params.width = screenWidth
                    params.height = screenWidth * 2
                } else if (item.imgWidth == item.imgHeight) {
                    params.width = screenWidth
                    params.height = screenWidth
                } else {
                    params.height = screenWidth
                    params.width = screenWidth * 2
                }
                // Reassigning the params requests a new layout with the computed size.
                ivImg.layoutParams = params

                // For this type, `content` holds the image source and is passed to Glide
                // unchanged.
                Glide.with(context)
                    .load(item.content)
                    .into(ivImg)

            }
            3 -> {
                holder.setText(R.id.tv_name, item.messageAdminName)
                // A new nested adapter is built on every bind over this item's `problemList`. This
                // way the nested list always matches the item currently bound to the reused
                // holder.
                val adapter = object : BaseAdapter<AssistantChatBean.HelpProblem>(
                    R.layout.layout_question,
                    item.problemList,
                ) {
                    override fun onBind(pos: Int, t: AssistantChatBean.HelpProblem, holder: ViewHolder) {
                        holder.getView<TextView>(R.id.tv_question).apply {
                            text = t.helpProblemValue
                            // Each tap wraps the question's id and text in a `HelpVoItemEntity`.
                            // It then routes to `help/description` with that entity in the bundle
                            // under the key `HelpVoItemEntity`.
                            clickNoRepeat {
                                val helpVoItemEntity = HelpVoItemEntity().apply {
                                    helpId = t.helpId
                                    helpProblem = t.helpProblemValue
                                }
                                val bundle = Bundle().apply {
                                    putSerializable("HelpVoItemEntity", helpVoItemEntity)
                                }
                                // The qualified `this@ChatAdapter` selects the adapter's context
                                // rather than the `TextView`'s, because this block runs with the
                                // `TextView` as receiver.
                                RouterUtil.getInstance().routerActivity(this@ChatAdapter.context, "help/description", bundle)
                            }
                        }
                    }
                }
                // `updateUI` runs after `setAdapter` so the nested list redraws its rows from the
                // new adapter.
                holder.getView<NestFullListView>(R.id.lv_question).apply {
                    setAdapter(adapter)
                    updateUI()
                }
            }
            4 -> {
                holder.getView<View>(R.id.tv_change_question).clickNoRepeat {
                    // `getItemPosition` looks the item up at tap time. The reported index
                    // therefore stays correct even if rows were inserted or removed after this row
                    // was bound.
                    mChangeQuestionFunc.invoke(getItemPosition(item))
                }
                // This builds the same question list and help routing as type 3.
                val adapter = object : BaseAdapter<AssistantChatBean.HelpProblem>(
                    R.layout.layout_question,
                    item.problemList,
                ) {
                    override fun onBind(pos: Int, t: AssistantChatBean.HelpProblem, holder: ViewHolder) {
                        holder.getView<TextView>(R.id.tv_question).apply {
                            text = t.helpProblemValue
                            clickNoRepeat {
                                val helpVoItemEntity = HelpVoItemEntity().apply {
                                    helpId = t.helpId
                                    helpProblem = t.helpProblemValue
                                }
                                val bundle = Bundle().apply {
                                    putSerializable("HelpVoItemEntity", helpVoItemEntity)
                                }
                                RouterUtil.getInstance().routerActivity(this@ChatAdapter.context, "help/description", bundle)
                            }
                        }
                    }
                }
                holder.getView<NestFullListView>(R.id.lv_question).apply {
                    setAdapter(adapter)
                    updateUI()
                }
            }
            1001 -> {
                holder.setText(R.id.tv_content, item.content)
                holder.setGone(R.id.tv_time, !item.isShowTime)
                holder.setText(R.id.tv_time, item.messageTime)
            }
            1002 -> {
                holder.setGone(R.id.tv_time, !item.isShowTime)
                holder.setText(R.id.tv_time, item.messageTime)

                val ivImg = holder.getView<AppCompatImageView>(R.id.iv_image)
                val params = ivImg.layoutParams as RelativeLayout.LayoutParams
                // The sizing rule matches the assistant image row: one third of the screen width,
                // doubled along the longer side.
                val screenWidth = ScreenUtil.getScreenWidth() / 3
                if (item.imgWidth < item.imgHeight) {
                    params.apply {
                        width = screenWidth
                        height = screenWidth * 2
                    }
                } else if (item.imgWidth == item.imgHeight) {
                    params.apply {
                        width = screenWidth
                        height = screenWidth
                    }
                } else {
                    params.apply {
                        height = screenWidth
                        width = screenWidth * 2
                    }
                }
                ivImg.layoutParams = params
                // A non-empty `localImgPath` takes precedence. Otherwise the image loads from
                // `content`.
                if (item.localImgPath.isNullOrEmpty().not()) {
                    Glide.with(context)
                        .load(item.localImgPath)
                        .into(ivImg)
                } else {
                    Glide.with(context)
                        .load(item.content)
                        .into(ivImg)
                }
            }
            1003 -> {
                // Each device row shows only its `deviceName`.
                val adapter = object : BaseAdapter<AssistantDeviceBean>(
                    R.layout.layout_question,
                    item.deviceBeanList,
                ) {
                    override fun onBind(pos: Int, t: AssistantDeviceBean, holder: ViewHolder) {
                        holder.getView<TextView>(R.id.tv_question).apply {
                            text = t.deviceName
                        }
                        // The arrow in the shared question row layout is hidden for devices.
                        holder.getView<AppCompatImageView>(R.id.iv_arrow).setVisibility(View.GONE)
                    }
                }
                holder.getView<NestFullListView>(R.id.lv_device).apply {
                    setAdapter(adapter)
                    updateUI()
                }
            }
        }

    }

    /**
     * Registers the handler for change-question taps, replacing any earlier one.
     */
    fun changeQuestion(changeFunc: (Int) -> Unit) {
        this.mChangeQuestionFunc = changeFunc
    }
}
