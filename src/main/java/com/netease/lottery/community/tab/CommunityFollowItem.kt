/*
 * Draws the followed-users card: a header with the follow count, then a horizontal row of users
 * with avatar and nickname. Tapping a user opens that user's profile page.
 */
package com.netease.lottery.community.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netease.Lottomat.R
import com.netease.lottery.compose.coil.CoilImage
import com.netease.lottery.model.CommunityUserInfo
import com.netease.lottery.my.my_profile.MyProfileFragment

/** The users the viewer follows: the count, then each avatar and name, opening their profile. */
@Composable
fun CommunityFollowItem(num: Int?, followList: List<CommunityUserInfo>) {
    // The context is read during composition so the click lambdas can pass it to the profile start
    // call.
    val context = LocalContext.current
    Column(
        Modifier
            .padding(start = 10.dp, top = 8.dp, end = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(5.dp))
            .background(colorResource(R.color.white))
            .padding(vertical = 10.dp)
    ) {
        // num is the count from the server. When it is null, the count of the passed list is shown
        // instead, for example "我的关注 3" for three users.
        Text(
            text = "我的关注 ${num ?: followList.size}",
            modifier = Modifier.padding(start = 12.dp, bottom = 8.dp),
            color = colorResource(R.color.text1),
            fontSize = 14.sp,
        )
        // Items are 12dp apart, and the row is inset 12dp to line up with the header text.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.padding(horizontal = 12.dp)) {
            // Each cell is 48dp wide and opens the profile with the user's userId, which may be
            // null.
            items(followList) { user ->
                Column(
                    modifier = Modifier
                        .width(48.dp)
                        .clickable { MyProfileFragment.start(context, user.userId) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 40dp avatar is clipped to a circle, and the placeholder stands in while
                    // the avatar is missing or loading.
                    CoilImage(
                        modifier = Modifier.size(40.dp).clip(CircleShape),
                        model = user.avatar,
                        placeholder = R.mipmap.default_avatar_community,
                    )
                    // The nickname is cut to one line with an ellipsis inside the 48dp cell, and a
                    // null nickname shows nothing.
                    Text(
                        text = user.nickname ?: "",
                        color = colorResource(R.color.text2),
                        fontSize = 11.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}
