/*
 * Runs a screen for sending a coin red pocket into a chat. The user picks a preset price or types
 * a custom amount, a seek bar chooses how many pockets to split it into, and confirming sends a
 * request through RedPocketVM. The price list arrives in the fragment arguments and is merged into
 * the view model's list by loadDefaultPrice. selectedCountLive holds the chosen coin amount and
 * drives updateCoinDisplay, which derives selectedCount and the seek bar state from it. Sending
 * checks the network and the balance from UserUtils. It then shows a confirm dialog, and on
 * success it refreshes user info and finishes the activity.
 */
package com.netease.lottery.competition.details.fragments.red_pocket.send

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import com.netease.Lottomat.R
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.details.fragments.red_pocket.RedPocketVM
import com.netease.lottery.databinding.FragmentRedPocketSendBinding
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.manager.popup.dialog.FixNicknameDialog
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.model.RedPocketModel
import com.netease.lottery.model.WebViewToolBarModel
import com.netease.lottery.my.MyPay.MyPayActivity
import com.netease.lottery.network.websocket.livedata.SendChatMsgError
import com.netease.lottery.normal.Dialog.NormalDialog
import com.netease.lottery.util.DensityUtil
import com.netease.lottery.util.LogUtil
import com.netease.lottery.util.UserUtils
import com.netease.lottery.widget.LoadingDialog
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.app.ApiUrls
import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus

/**
 * Hosted through FragmentContainerActivity by start, and it handles clicks on the send and
 * agreement views itself.
 */
class RedPocketSendFragment : LazyLoadBaseFragment(), View.OnClickListener {

    /**
     * Inflated on first access. onViewCreated touches it first through addContentView, so the
     * views exist before any listener is set.
     */
    private val bindingHolder by lazy { FragmentRedPocketSendBinding.inflate(layoutInflater) }

    private val binding: FragmentRedPocketSendBinding
        get() = bindingHolder

    /**
     * Built with its constructor rather than taken from a ViewModelProvider, so each fragment
     * instance gets a fresh one.
     */
    private val viewModel by lazy { RedPocketVM() }
    private val adapter by lazy { RedPocketSendAdapter() }

    /**
     * Read once from the key written by start. Bundle.getLong returns 0 when the key is missing,
     * so this is null only when arguments themselves are null.
     */
    private val chatIdHolder by lazy {  arguments?.getLong("chat_id") }

    private val chatId: Long?
        get() = chatIdHolder

    /**
     * Despite the name, this holds the chosen coin amount, not a pocket count. Negative values
     * mean the custom-entry item or invalid input, and -999 means the custom field is empty.
     */
    private val selectedCountLive by lazy { MutableLiveData(0) }
    private val loadingDialog by lazy { LoadingDialog(activity) }


    /**
     * Number of pockets to send. It is written by the seek bar and by updateCoinDisplay, and read
     * when the request is made.
     */
    private var selectedCount = 0

    /**
     * Position of the highlighted price item, kept so the next selection can clear that item's
     * isDefault flag.
     */
    private var selectedIndex = 0
    private val minCoins = 3
    private val maxCoinsInput = 500
    private val divisor = 2
    /**
     * ceil(3 / 2.0) = 2. This is both the smallest pocket count and the seek bar offset, so
     * progress p means p + 2 pockets.
     */
    private val halfMax: Int = ceil(minCoins / divisor.toDouble()).toInt()
    private val maxCoins = 99


    companion object {

        /**
         * Returns silently if any argument is null. The list is copied into an ArrayList so it can
         * be stored as a Serializable.
         */
        fun start(context: Context?, chatId: Long?, priceList: List<RedPocketModel>?) {
            if (context == null) return
            if (chatId == null) return
            if (priceList == null) return
            val list = ArrayList(priceList)
            val bundle = Bundle().apply {
                putLong("chat_id", chatId)
                putSerializable("red_pocket_price_list", list)
            }
            FragmentContainerActivity.launch(context, RedPocketSendFragment::class.java.name, bundle)
        }


    }


    /**
     * Shows a close icon instead of back, and adds a text action that opens the coin bag record
     * page under ApiUrls.baseUrl with navhidden=1.
     */
    private fun initTitleBar(){
        //初始化titleBar
        setTitle("")
        backButton.setImageResource(R.mipmap.ic_close)
        val model = WebViewToolBarModel()
        model.visible = true
        model.title = ""
        model.backgroudColor = ""
        model.titleColor = ""
        model.iconColor = ""
        setTitleBar(model)
        addTextAction("")  {
            DefaultWebFragment.openUrl(
                context,
                null,
                ApiUrls.baseUrl + "offline/currencybagrecord.html?navhidden=1"
            )
        }.setTextColor(Color.parseColor(""))
    }


    /**
     * Reads back the list stored by start. filterIsInstance drops any element that is not a
     * RedPocketModel, and a missing key or missing arguments yields an empty list.
     */
    private val priceList by lazy {
        buildList{

            (arguments?.getSerializable("red_pocket_price_list") as? ArrayList<*>)
                ?.filterIsInstance<RedPocketModel>()
                ?.forEach { add(it) }

        }
    }


    /**
     * Uses viewLifecycleOwner, so it must run after the view is created. Changes to the list
     * refresh the adapter, and changes to the coin amount repaint the amount, count and seek bar.
     */
    private fun observeViewModel() {
        viewModel.redPocketList.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        selectedCountLive.observe(viewLifecycleOwner) {
            updateCoinDisplay(it)
        }
    }


    /**
     * Wires the adapter, the seek bar, the custom amount field, focus clearing and the two click
     * targets. It must run before loadDefaultPrice so the listeners exist when the default is
     * applied.
     */
    private fun setupViews() {
        viewModel.redPocketList.value?.let {
            adapter.setList(it)
        }
        binding.recyclerView.adapter = adapter

        //点击选中金额
        adapter.setOnItemClickListener { _, _, i ->
            selectPrice(lastIndex = selectedIndex,index = i)
        }


        //seekBar变化监听
        //选择红包个数
        binding.countSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // updateCoinDisplay sets max and progress in code, which also fires this callback.
                // Skipping those calls keeps the count it just computed from being overwritten.
                if (!fromUser) return
                // Example: progress 5 gives 5 + 2 = 7 pockets.
                selectedCount = progress + halfMax
                binding.redCountView.text = selectedCount.toString()

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        //自定义金额输入
        binding.vRedCountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {}
            override fun afterTextChanged(editable: Editable?) {
                // Strips one leading zero, so "05" becomes "5" with the cursor at position 1.
                // setText re-enters this watcher with the stripped text, which then takes the else
                // branch.
                if (editable.toString().length >= 2 && editable.toString().startsWith("0")) {
                    binding.vRedCountEdit.setText(editable.toString().substring(1))
                    binding.vRedCountEdit.setSelection(editable.toString().length - 1)
                    try {
                        // Empty text maps to -999, which lands in the negative branch of
                        // updateCoinDisplay and disables sending. Text that does not parse as an
                        // Int throws and leaves the last amount unchanged.
                        val count = editable?.toString()?.takeIf { it.isNotEmpty() }?.toInt() ?: -999
                        selectedCountLive.value = count
                    }catch (e: NumberFormatException){
                        val msg = e.localizedMessage

                    }
                } else {
                    try {
                        val count = editable?.toString()?.takeIf { it.isNotEmpty() }?.toInt() ?: -999
                        selectedCountLive.value = count
                    }catch (e: NumberFormatException){
                        val msg = e.localizedMessage
                    }
                }
            }
        })

        //点击空白处时让根布局获取焦点
        binding.rootLayout.setOnClickListener {
            // Moving focus to the root takes it away from the custom amount field when the user
            // taps a blank area.
            binding.rootLayout.isFocusable = true
            binding.rootLayout.isFocusableInTouchMode = true
            binding.rootLayout.requestFocus()
        }


        binding.vRedSend.setOnClickListener(this)
        binding.vAgreement.setOnClickListener(this)
    }


    /**
     * Appends every argument price to the view model's list. Each model marked isDefault sets
     * selectedIndex and the coin amount, so with several defaults the last one wins. Nothing
     * happens if the list value is null. Reassigning the value notifies observers, so the adapter
     * refreshes.
     */
    private fun loadDefaultPrice() {
        viewModel.redPocketList.value?.let { list ->
            priceList.forEachIndexed { index, model ->
                if (model.isDefault == true){
                    selectedIndex = index
                    selectedCountLive.value = model.price
                }
                list.add(model)
            }

            viewModel.redPocketList.value = list
        }
    }

    //选中金额
    private fun selectPrice(lastIndex:Int,index:Int){
        // Clears the old selection before marking the new one, so only one item shows as chosen.
        viewModel.redPocketList.value?.getOrNull(lastIndex)?.isDefault = false
        viewModel.redPocketList.value?.getOrNull(index)?.let {
            it.isDefault = true
            // A null price skips the rest of the block, but the adapter still refreshes and
            // selectedIndex still moves.
            val price = it.price?.toInt()?:return@let
            // Non-negative prices are presets. A negative price marks the custom-entry item, which
            // opens the input field and keyboard.
            if (price >= 0) {
                binding.redPriceCustomLayout.visibility = View.GONE
                binding.vRedCountEdit.setText(null)
            } else {
                binding.redPriceCustomLayout.visibility = View.VISIBLE
                //显示输入内容
                binding.vRedCountEdit.requestFocus()
                binding.vRedCountEdit.focusAndShowKeyboard()

            }
            selectedCountLive.value = price
        }
        adapter.notifyDataSetChanged()
        selectedIndex = index
    }

    @SuppressLint(
        ""
    )
    /**
     * The cases are checked in order: amounts 0 to 2, negatives, amounts above 500, then 3 to 500.
     * Only the last case enables sending.
     */
    private fun updateCoinDisplay(count: Int) {
        when (count){
            in 0 until minCoins -> {
                //0-2 ,seekBar:置灰,显示halfMax个;tips:金币数量最少不小于3;红包金额:输入的金额;红包个数:halfMax
                binding.tipsView.visibility = binding.redPriceCustomLayout.visibility
                binding.tipsView.text = "*金币数量最少不小于$minCoins"
                binding.redPriceView.text = count.toString()
                binding.redCountView.text = halfMax.toString()
                binding.redCountView.setTextColor(Color.parseColor(""))
                binding.countSeekBar.isEnabled = false
                binding.countSeekBar.max = halfMax
                binding.countSeekBar.progress = halfMax
                binding.vRedSend.isEnabled = false
            }
            in Int.MIN_VALUE until 0 -> {
                //负数 ,seekBar:置灰;tips:隐藏;红包金额:0;红包个数:halfMax
                binding.tipsView.visibility = View.GONE
                binding.redPriceView.text = "0"
                binding.redCountView.text = halfMax.toString()
                binding.redCountView.setTextColor(Color.parseColor(""))
                binding.countSeekBar.isEnabled = false
                binding.countSeekBar.max = halfMax
                binding.countSeekBar.progress = halfMax
                binding.vRedSend.isEnabled = false
            }
            in maxCoinsInput+1..Int.MAX_VALUE -> {
                //大于500 ,seekBar:置灰,显示99个;tips:金币数量不可超过500;红包金额:自定义输入的金额;红包个数:99
                binding.tipsView.visibility = binding.redPriceCustomLayout.visibility
                binding.tipsView.text = "*金币数量不可超过$maxCoinsInput"
                binding.redPriceView.text = count.toString()
                binding.redCountView.text = maxCoins.toString()
                binding.redCountView.setTextColor(Color.parseColor(""))
                binding.countSeekBar.isEnabled = false
                binding.countSeekBar.max = maxCoins
                binding.countSeekBar.progress = maxCoins
                binding.vRedSend.isEnabled = false
            }
            else ->{
                // 判断ceil(count/2) - ceil(minCount/2) <= 0 的情况下，seekBar置灰
                if (ceil(count/2.toDouble()) - halfMax <= 0){
                    //seekBar:置灰;tips:隐藏;红包金额:count;红包个数:ceil(count/2)
                    binding.tipsView.visibility = View.GONE
                    binding.redPriceView.text = count.toString()
                    selectedCount = ceil(count/2.toDouble()).toInt().let {  if (it > maxCoins) maxCoins else it }
                    binding.redCountView.text = selectedCount.toString()//向上取整
                    binding.redCountView.setTextColor(Color.parseColor(""))
                    binding.redCountView.text = selectedCount.toString()
                    binding.countSeekBar.isEnabled = false
                    binding.countSeekBar.max = halfMax
                    binding.countSeekBar.progress = halfMax
                    binding.vRedSend.isEnabled = true
                }else{
                    //seekBar可拖动;红包个数:ceil(count/2),最多99
                    binding.tipsView.visibility = View.GONE
                    binding.redPriceView.text = count.toString()
                    // At count 5, ceil(2.5) = 3 and 3 - 2 = 1 > 0, so this branch runs. At count
                    // 500 the count is 250, capped to 99.
                    selectedCount = ceil(count/2.toDouble()).toInt().let {  if (it > maxCoins) maxCoins else it }
                    binding.redCountView.text = selectedCount.toString()//向上取整
                    binding.redCountView.setTextColor(Color.parseColor(""))
                    binding.redCountView.text = selectedCount.toString()
                    binding.countSeekBar.isEnabled = true
                    // The seek bar max becomes count minus halfMax, so dragging covers 2 up to the
                    // computed count. At count 5, max is 1 and progress 0 or 1 gives 2 or 3
                    // pockets. At count 500, max is 97, giving 2 to 99 pockets.
                    binding.countSeekBar.max = if (selectedCount > halfMax) (selectedCount - halfMax) else halfMax
                    binding.countSeekBar.progress = if (selectedCount > halfMax) (selectedCount - halfMax) else halfMax
                    binding.vRedSend.isEnabled = true
                }
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vRedSend -> {
                // Logs the coin amount and pocket count about to be used.
                val price = selectedCountLive.value
                val counts = selectedCount
                LogUtil.log("send red pocket", "price: $price, counts: $counts")
                // Requires a coin amount, a network connection and a loaded user model. If the
                // user model is missing, it returns without feedback.
                selectedCountLive.value?.let { coins ->
                    if (!DensityUtil.isNetworkAvailable(context)) {
                        ToastManager.showText("")
                        return
                    }
                    val userBalance = UserUtils.getUserModel()?.redCurrency ?: return
                    // The Int coin amount is compared with the Float balance. An amount equal to
                    // the balance still goes to confirmation.
                    if (coins <= userBalance) {
                        showConfirmDialog(coins, userBalance)
                    } else {
                        showInsufficientBalanceDialog(userBalance)
                    }
                }
            }
            R.id.vAgreement ->{
                // Needs a live activity because the dialog is built from it.
                activity?.let { AgreementDialog(it).show() }
            }
        }
    }

    //红包金币不足弹窗
    private fun showInsufficientBalanceDialog(userCoins: Float) {
        NormalDialog.Builder(activity)
            .setTitle("当前金币余额不足")
            .setMessage("${UserUtils.formatAmount(userCoins)})")
            .setPositiveButton("") {
                // Opens the pay screen with the current balance and this page's link info.
                MyPayActivity.start(activity, this.getPageInfo().createLinkInfo(), userCoins)
            }
            .setNegativeButton("") { }
            .build().show()
    }

    private fun showConfirmDialog(coins: Int, userCoins: Float) {
        // Html.fromHtml followed by toString keeps only the plain text, so the title shows the
        // amount without the font color.
        NormalDialog.Builder(activity)
            .setTitle(
                Html.fromHtml(
                    "确认支付<font color='#FAD75D'>${coins}金币</font>发金币包?"
                ).toString()
            )
            .setMessage("${UserUtils.formatAmount(userCoins)})")
            .setPositiveButton("") { view ->
                val chatId = this.chatId
                // Without a chat id the tap does nothing, and the dialog's button stays enabled.
                if (chatId == null) return@setPositiveButton
                // Disabled while the request runs so repeated taps do not send twice. It is
                // re-enabled when a result arrives.
                view.isEnabled = false
                loadingDialog.show()
                val data = viewModel.requestRedPocket(
                    chatId,
                    coins,
                    selectedCount)
                // Each confirm tap observes the new LiveData returned by requestRedPocket, tied to
                // the view lifecycle.
                data.observe(viewLifecycleOwner) {
                    view.isEnabled = true
                    loadingDialog.dismiss()
                    when (it?.code) {
                        ErrorCodes.SUCCESS -> {
                            // On success, a UserInfoEvent is posted so subscribers reload user
                            // info after the coins are spent, and then the screen closes.
                            EventBus.getDefault().post(UserInfoEvent())
                            activity?.finish()
                        }
                        // This error code opens the nickname dialog instead of showing a toast.
                        SendChatMsgError.CHAT_MSG_SEND_NICKNAME_ERROR.id -> {
                            FixNicknameDialog.showDialog(activity)
                        }
                        ErrorCodes.NETWORK_ERROR -> ToastManager.showTextRes(R.string.default_network_error)
                        else -> ToastManager.showText(it?.message)
                    }
                }
            }
            .setNegativeButton("") { }
            .build().show()
    }

    /**
     * Looks up InputMethodManager from the fragment's context. SHOW_IMPLICIT asks for the keyboard
     * without forcing it, and it does nothing if the context is gone.
     */
    private fun EditText.focusAndShowKeyboard() {
        val inputService = this@RedPocketSendFragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        this.requestFocus()
        inputService?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addContentView(binding.root, true)
        // Pan mode moves the window instead of resizing it when the keyboard opens for custom
        // entry.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        initTitleBar() //初始化titleBar
        setupViews()
        // Observers are registered before loadDefaultPrice so the default price triggers
        // updateCoinDisplay and an adapter refresh on first show.
        observeViewModel()
        loadDefaultPrice()

        //刷新用户信息
        EventBus.getDefault().post(UserInfoEvent())

    }



}
