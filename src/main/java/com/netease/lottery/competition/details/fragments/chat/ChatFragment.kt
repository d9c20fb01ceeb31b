package com.netease.lottery.competition.details.fragments.chat

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.green.hand.library.widget.EmojiBoard
import com.netease.lottery.R
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.fragments.chat.view.SwitchUserIdentifyzView
import com.netease.lottery.model.ChatRoomInfoBean
import com.netease.lottery.network.websocket.livedata.ChatUserLevel
import com.netease.lottery.network.websocket.livedata.MQ
import com.netease.lottery.widget.horizonScrollClickView.ScrollEntity
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 聊天室
 *
 */
abstract class ChatFragment : Fragment() {

    /**
     * Pushes room info into the fragment's views. It calls requireView(), which throws when the
     * fragment has no view, so updates must arrive only while the view exists.
     */
    class RoomInfoObserver(private val fragment: ChatFragment) : Observer<ChatRoomInfoBean?> {

        override fun onChanged(t: ChatRoomInfoBean?) {
            updateRoomInfo(t)
        }


        private fun updateRoomInfo(data: ChatRoomInfoBean?) {

            // A null update leaves the current room UI as it is.
            if (data == null) {
                return
            }

            setGlobalConfig(data.config)

            (fragment.parentFragment as? CompetitionMainFragment)?.setSubCount(data.subCount)
            //设置是否有投票
            fragment.requireView().findViewById<TextView>(R.id.vVote).visibility =
                if (data.hasVote) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            //添加置顶消息
            getChatViewHolder(fragment).clear()
            // The notice holder is cleared and stopped on every update before notices are added
            // again, so earlier notices do not stack up.
            getChatViewHolder(fragment).stop()

            data.userTopNoticeList?.forEach {
                // This attaches the same scroll_text view once per notice.
                getChatViewHolder(fragment).attach(fragment.requireView().findViewById(R.id.scroll_text))
                // The loop count is count - 1, so count 3 gives 2 loops. Count 0 gives -1, which
                // the next step turns into Int.MAX_VALUE.
                val scrollEntity =
                    ScrollEntity(it.content, null, it.count - 1, it.announceType)
                // A null loop count counts as 0 here, so it is not replaced.
                scrollEntity.loopCounts.takeIf { it1 -> (it1 ?: 0) < 0 }?.apply {
                    scrollEntity.loopCounts = Int.MAX_VALUE
                }
                getChatViewHolder(fragment).addEntity(scrollEntity)
            }

            // The top notice goes after the user notices and has 0 loops. Index 0 is the first
            // user notice when there is one, and the top notice otherwise.
            if (!TextUtils.isEmpty(data.topNotice?.content?.content)) {
                val scrollEntity =
                    ScrollEntity(data.topNotice?.content?.content, null, 0, data.topNotice?.content?.announceType)
                getChatViewHolder(fragment).addEntity(scrollEntity)
                getChatViewHolder(fragment).showEntity(getChatViewHolder(fragment).getEntityAt(0))
            }


            //设置驻场专家
            updateResidentExpertsOf(fragment, data)

            //设置用户切换身份
            data.user?.let { user ->
                setUserBean(fragment, user)
                //是否有vip图标
                val vipRight =
                    ChatViewModel.getUserConfigMap()[user.realLevelId]?.vipRight ?: false
                // vipRight comes from the config of realLevelId and is false when no config
                // exists. Board b is for users without VIP rights, c for a VIP user shown as
                // normal, and d for the VIP identity.
                if (vipRight) {
                    // A realLevelId that differs from userLevelId means the user has switched to
                    // the normal identity.
                    if (user.realLevelId != user.userLevelId) {
                        //normal身份
                        fragment.requireView()
                            .findViewById<CircleImageView>(R.id.vSwitchUserIdentify)
                            .setImageResource(R.mipmap.default_avatar_122)
                        fragment.updateEmojiKeyboard(EmojiBoard.c)
                    } else {
                        //vip身份
                        fragment.requireView()
                            .findViewById<CircleImageView>(R.id.vSwitchUserIdentify)
                            .setImageResource(R.mipmap.default_avatar_vip)
                        fragment.updateEmojiKeyboard(EmojiBoard.d)
                    }
                } else {
                    //normal身份
                    fragment.requireView()
                        .findViewById<CircleImageView>(R.id.vSwitchUserIdentify)
                        .setImageResource(R.mipmap.default_avatar_122)
                    fragment.updateEmojiKeyboard(EmojiBoard.b)
                }
                //设置切换view
                val switchUserIdentifyzView = fragment.requireView()
                    .findViewById<SwitchUserIdentifyzView>(R.id.vSwitchUserView)
                switchUserIdentifyzView.setInfo(MQ.LIVE_CHAT.type, getMatchIdOf(fragment).toString(),
                    user.nickname, user.userLevelId,
                    user.realLevelId, vipRight, object : SwitchUserIdentifyzView.UserTypeCallback {
                        override fun onUserTypeChanged(type: Int) {
                            when (type) {
                                SwitchUserIdentifyzView.vipType() -> {
                                    //vip
                                    fragment.updateEmojiKeyboard(EmojiBoard.d)
                                    fragment.requireView()
                                        .findViewById<CircleImageView>(R.id.vSwitchUserIdentify)
                                        .setImageResource(R.mipmap.default_avatar_vip)
                                    // Switching back to VIP restores userLevelId from realLevelId.
                                    // Switching to normal sets it to level 9. Both are skipped if
                                    // there is no stored user bean.
                                    getUserBean(fragment)?.userLevelId = user.realLevelId
                                }
                                SwitchUserIdentifyzView.normalType() -> {
                                    //普通用户
                                    if (vipRight) {
                                        fragment.updateEmojiKeyboard(EmojiBoard.c)
                                    } else {
                                        fragment.updateEmojiKeyboard(EmojiBoard.b)
                                    }
                                    fragment.requireView()
                                        .findViewById<CircleImageView>(R.id.vSwitchUserIdentify)
                                        .setImageResource(R.mipmap.default_avatar_122)
                                    getUserBean(fragment)?.userLevelId =
                                        ChatUserLevel.CHAT_USER_LEVEL_9.levelId
                                }
                            }
                        }
                    })
            }
        }
    }

    class DismissClickListener(private val popupWindow: PopupWindow) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            popupWindow.dismiss()
        }
    }

    class DismissRunnable(private val popupWindow: PopupWindow) : Runnable {

        override fun run() {
            popupWindow.dismiss()
        }
    }

    object EnterKeyListener : TextView.OnEditorActionListener {

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Returns true, meaning handled, only for Enter key events. Editor actions with no
            // KeyEvent return false and get default handling.
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }

    }
}
