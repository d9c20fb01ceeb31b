/*
 * Shows a list of image URLs in a full-screen horizontal pager, with a back button, a page counter
 * and a download button that passes the settled page's bitmap to a share handler. Each page is an
 * ImagePageItem that loads its image with Coil, reports the bitmap upward only while it is the
 * settled page, and handles pinch zoom, pan and double-tap zoom. clampOffset keeps panning inside
 * the zoomed image's bounds and flags a mostly horizontal move that hit an edge.
 * detectTransformGestures then leaves that move unconsumed so the pager can turn the page.
 */
package com.netease.lottery.community.details

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.netease.Lottomat.R
import com.netease.lottery.compose.coil.CoilImage
import com.netease.lottery.compose.LocalTitleBarHeight
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.nei_player.PlayerUtils
import com.netease.lottery.share.impl.qq.QQData
import com.netease.lottery.share.impl.weibo.WeiboData
import com.netease.lottery.community.details.ShareDataProvider
import com.netease.lottery.community.details.ShareListener
import com.netease.lottery.share.core.ShareHandlerFactory
import com.netease.lottery.share.core.ShareContent
import com.netease.lottery.share.core.ShareExtra
import kotlin.math.abs

/**
 * The pager starts on currentIndex. finish is called by the back button, and the caller decides
 * what closing means.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ImagePreviewScreen(modifier: Modifier = Modifier, images: List<String>, currentIndex: Int, finish: () -> Unit) {

    val context = LocalContext.current

    val titleHeight = LocalTitleBarHeight.current

    // Holds the bitmap of the settled page as its ImagePageItem last reported it. It is null until
    // that page's image has loaded, and the download button does nothing useful while it is null.
    var currentBitmap by remember { mutableStateOf<Bitmap?>(null) }
    // initialPage is used only when this state is first created, so a later change to currentIndex
    // does not move the pager.
    val pagerState = rememberPagerState(
        initialPage = currentIndex,
        initialPageOffsetFraction = 0f) { images.size }

    ConstraintLayout(modifier = modifier) {
        val (back, index,ivDown) = createRefs()

        HorizontalPager(
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 0.dp),
        ) {
            // getOrNull passes null instead of throwing if the page index runs past the list.
            // Comparing with settledPage rather than currentPage means a page counts as selected
            // only after a swipe comes to rest.
            ImagePageItem(images.getOrNull(it), pagerState.settledPage == it) {
                currentBitmap = it
            }
        }

        //返回图标
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .constrainAs(back) {
                    // titleHeight is added to the margin so the button sits 10dp below the title
                    // bar height rather than under it.
                    top.linkTo(parent.top, margin = titleHeight + 10.dp)
                    start.linkTo(parent.start, margin = 10.dp)
                    width = Dimension.value(40.dp)
                    height = Dimension.value(40.dp)
                }
                .clickable { finish() }
                .background(Color(0x66333333), RoundedCornerShape(3.dp))
        ) {
            Image(
                painter = painterResource(id = R.mipmap.back),
                contentDescription = "",
            )
        }

        Box(
            modifier = Modifier
                .constrainAs(index) {
                    bottom.linkTo(parent.bottom, margin = 10.dp)
                    start.linkTo(parent.start, margin = 10.dp)
                    width = Dimension.wrapContent
                    height = Dimension.value(40.dp)
                }
                .sizeIn(minWidth = 40.dp)
                .background(Color(0x66333333), RoundedCornerShape(3.dp))
                .padding(horizontal = 10.dp, vertical = 10.dp),
            contentAlignment = Alignment.Center,

            ) {
            // currentPage is 0-based, so the second of five images reads 2/5. It follows
            // currentPage, which can change mid-swipe before settledPage does.
            Text(
                text = "${pagerState.currentPage + 1}/${images.size}",
                color = colorResource(id = R.color.white),
                fontSize = 12.sp,
            )
        }

        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_download),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(ivDown) {
                    bottom.linkTo(parent.bottom, margin = 10.dp)
                    end.linkTo(parent.end, margin = 10.dp)
                    width = Dimension.value(39.dp)
                    height = Dimension.value(40.dp)
                }
                .background(Color(0x66333333), RoundedCornerShape(3.dp))
                .clickable {
                    // With no bitmap there is nothing to save. This happens while the image is
                    // still loading, after a failed load, or when the drawable was not a
                    // BitmapDrawable.
                    if (currentBitmap == null) {
                        ToastManager.show("")
                        return@clickable
                    }
                    val shareHelper = ShareHandlerFactory.create(5)
                    // If no Activity can be found for the context, the click stops here.
                    val activity = PlayerUtils.getActivity(context) ?: return@clickable
                    // The provider supplies only the bitmap. Every other content getter returns
                    // null.
                    shareHelper.share(activity, object : ShareDataProvider {
                        override fun getShareType(): Int {
                            return 1
                        }

                        override fun getQQData(): QQData? {
                            return null
                        }

                        // The bitmap is read when the share handler calls this getter, so the
                        // handler gets whatever bitmap is current at that moment.
                        override fun getBitmap(): Bitmap? {
                            return currentBitmap
                        }

                        override fun getText(): String? {
                            return null
                        }

                        override fun getShareContent(): ShareContent? {
                            return null
                        }

                        override fun getWeiboData(): WeiboData? {
                            return null
                        }

                        override fun getShareExtra(): ShareExtra? {
                            return null
                        }

                    }, object : ShareListener {
                        override fun onSuccess(code: Int) {
                            ToastManager.show("")
                        }

                        override fun onCancel(code: Int) {
                            ToastManager.show("")
                        }

                        override fun onFail(code: Int) {
                            ToastManager.show("")
                        }

                    },)
                }
                .padding(10.dp),
        )
    }
}

/**
 * One pager page. It keeps its own zoom and pan state and passes its loaded bitmap to onBitmap
 * only while isSelect is true.
 */
@Composable
fun ImagePageItem(
    image: String?,
    isSelect: Boolean = false,
    onBitmap: (Bitmap?) -> Unit = {}
) {

    // Set by CoilImage's success callback. It stays null if the loaded drawable is not a
    // BitmapDrawable.
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }

    // Keyed on both values, so the parent hears about the bitmap when this page becomes selected
    // and again when a load finishes while it is selected. A page that loses selection sends
    // nothing, and the next selected page reports instead.
    LaunchedEffect(isSelect, bitmap) {
        if (isSelect) {
            onBitmap(bitmap)
        }
    }
    // scale stays within 1 to 5. offset is the pixel translation that graphicsLayer applies.
    var scale by remember { mutableStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    // The image layer's drawn size, written each time the layer block runs. clampOffset and the
    // double-tap centre read it. It is Size.Zero before the first layer pass.
    var imgSize by remember { mutableStateOf(Size.Zero) }

    Surface(modifier = Modifier.fillMaxSize(), color = Color.Black) {
        Modifier
            .graphicsLayer {
                //记录图片尺寸
                imgSize = size
                //宽缩放数值
                scaleX = scale
                //高缩放数值
                scaleY = scale
                //横向移动数值，正数时水平向右移动，负数时水平向左移动
                translationX = offset.x
                //纵向移动数值，正数时垂直向下移动，负数时垂直向上移动
                translationY = offset.y
                //当不是当前页时，把这些数字重置
                if (!isSelect) {
                    // Resetting here means a page swiped away and back returns unzoomed and
                    // centred.
                    scale = 1f
                    offset = Offset.Zero
                }
            }
            .pointerInput("transform") {
                // The lambda's return value decides consumption: true leaves the move unconsumed
                // for the pager.
                detectTransformGestures { centroid, pan, zoom, rotation ->
                    var needParent = false
                    //缩放系数开始，用pan的x/y调整位移
                    scale = (zoom * scale).coerceAtLeast(1f)
                    //缩放系数初始最小是1，最大是5
                    scale = if (scale > 5f) 5f else scale
                    // The new offset is the old one plus this event's pan, clamped to the zoomed
                    // bounds. The callback reports whether the horizontal overshoot was the larger
                    // one.
                    offset = clampOffset(
                        imgSize,
                        scale,
                        offset + pan,
                    ) {
                        needParent = it
                    }

                    // For example, at scale 1 both limits are 0, so a mostly horizontal drag is
                    // flagged and passed to the pager. A zoomed image pans until it reaches an
                    // edge.
                    needParent
                }
            }
            .pointerInput("") {
                // A single tap does nothing here. A double tap toggles between 1x and 2x. Example:
                // on a 1000x1000 layer with zero offset, a tap at (700, 500) gives diff (-200, 0),
                // so scale becomes 2 and offset (-400, 0), inside the 500 limit, which brings the
                // tapped point to the centre.
                detectTapGestures(
                    onDoubleTap = { offsets ->
                        val center = Offset(imgSize.width / 2f, imgSize.height / 2f)
                        //双击向两侧放大，点击位置向中心滑动
                        val diff = offset + center - offsets
                        scale = if (scale <= 1f) 2f else 1f
                        offset = if (scale <= 1f)
                            Offset.Zero
                        else
                            clampOffset(
                                imgSize,
                                scale,
                                diff * 2f,
                            )
                    }
                )
            }.let {
                // ContentScale.Fit keeps the whole image visible at scale 1. The gesture modifiers
                // built above are applied to this image.
                CoilImage(
                    modifier = it,
                    contentScale = ContentScale.Fit,
                    model = image,
                    onSuccess = { result ->
                        bitmap = (result.result.drawable as? BitmapDrawable)?.bitmap
                    }
                )
            }
    }
}

/**
 * Pinch, pan and rotate as Compose's detectTransformGestures reads them, except that a move
 * [onGesture] answers true for (the image can't follow it) is left unconsumed, so the pager
 * takes it and turns the page.
 */
private suspend fun PointerInputScope.detectTransformGestures(
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Boolean
) {
    // Each gesture starts fresh: the zoom and pan totals reset, and touch slop must be passed
    // again before onGesture is called.
    awaitEachGesture {
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        // requireUnconsumed = false lets the gesture start even if another handler already
        // consumed the down event.
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            // As soon as any change is consumed elsewhere, the loop ends and this gesture is
            // dropped.
            val canceled = event.changes.any { it.isConsumed }
            if (!canceled) {
                val zoomChange = event.calculateZoom()
                val panChange = event.calculatePan()
                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    pan += panChange
                    // Zoom counts as motion by how much the pinch span changed. For example, a
                    // total zoom of 1.1 over a 200px centroid span gives 20px, which is compared
                    // with touch slop just like the pan distance.
                    val zoomMotion = abs(1 - zoom) * event.calculateCentroidSize(useCurrent = false)
                    pastTouchSlop = zoomMotion > viewConfiguration.touchSlop || pan.getDistance() > viewConfiguration.touchSlop
                }
                // After touch slop, onGesture is called only for events that actually zoom or
                // move.
                if (pastTouchSlop && (zoomChange != 1f || panChange != Offset.Zero)) {
                    val needParent = onGesture(event.calculateCentroid(useCurrent = false), panChange, zoomChange, event.calculateRotation())
                    // Moved pointers are consumed only when the image kept the move. A true result
                    // leaves the event for the pager.
                    if (!needParent) event.changes.forEach { if (it.positionChanged()) it.consume() }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })
    }
}

/**
 * 平移限制
 * @return 返回重写的x，y值
 */
private fun clampOffset(
    size: Size,
    scale: Float,
    offset: Offset,
    onClamped: (Boolean) -> Unit = {},
): Offset {
    //x、y轴限制
    var x = offset.x
    var y = offset.y

    //初始状态，offset为0
    if (size == Size.Unspecified) {
        // Only an Unspecified size returns zero here. A Size.Zero size goes on to the checks
        // below, where both limits are 0.
        return Offset.Zero
    }

    //允许的最大平移距离
    val maxX = size.width * (scale - 1) / 2
    // Each limit is half the extra size that the zoom adds. For example, a 1000x2000 layer at
    // scale 2 allows up to 500px sideways and 1000px vertically.
    val maxY = size.height * (scale - 1) / 2

    //超出合法范围时为正数，否则为负数或0
    val xOffset = abs(x) - maxX
    val yOffset = abs(y) - maxY

    // abs(x) / x is the sign of x, so an overshoot snaps to +maxX or -maxX. With maxX at 500, 700
    // becomes 500 and -700 becomes -500. For scale 1 or more, maxX is at least 0, so x cannot be 0
    // inside this branch.
    if (xOffset > 0) {
        //如果移动的大于合法范围，则x位置取max值，如果小于，则取合法的当前值
        x = maxX * abs(x) / x
    }
    if (yOffset > 0) {
        //如果移动的大于合法范围，则y位置取max值，如果小于，则取合法的当前值
        y = maxY * abs(y) / y
    }
    // The flag is true only when x overshoots, and by more than y does. Example: a 1000x2000 layer
    // at scale 2 with offset (700, -300) gives xOffset 200 and yOffset -700, so x clamps to 500, y
    // stays -300 and the flag is true.
    onClamped.invoke(xOffset > 0 && xOffset > yOffset)
    return Offset(x, y)
}
