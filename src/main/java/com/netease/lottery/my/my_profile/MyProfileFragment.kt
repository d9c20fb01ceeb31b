/*
 * Hosts a Compose profile screen for the user whose id comes in the fragment arguments, backed by
 * a MyProfileVM built for that id. The companion start() puts the id in a bundle and opens this
 * fragment in FragmentContainerActivity. userId and viewModel are read lazily on first use. Each
 * resume reloads the profile. MainComposeUI passes the VM state and a ClickEvent to
 * MyProfileScreen, and the screen's callbacks call back into the VM or open other pages.
 */
package com.netease.lottery.my.my_profile

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.community.details.CommunityDetailsFragment
import com.netease.lottery.compose.ComposeContainerFragment
import com.netease.lottery.manager.UserManager
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.my.setting.PersonalSettingActivity
import com.netease.lottery.app.ApiUrls

class MyProfileFragment : ComposeContainerFragment() {
    /**
     * Inner class so its methods can reach the fragment's viewModel, userId, context and host
     * activity.
     */
    inner class ClickEvent {
        fun close() {
            this@MyProfileFragment.activity?.finish()
        }

        fun refreshProfile() {
            val vm = viewModel
            vm.loadProfile(userId)
        }

        /**
         * Calls loadTopics, not loadProfile, for the same userId.
         */
        fun refreshUserStats() {
            val vm = viewModel
            vm.loadTopics(userId)
        }

        fun reloadProfile() {
            val vm = viewModel
            vm.loadProfile(userId)
        }

        fun openCommunityDetails(topicId: String?, rootId: String?, targetId: String?) {
            CommunityDetailsFragment.launch(hostActivity(), topicId, rootId, targetId)
        }

        fun openCommunityDetailsPage(topicId: String?, rootId: String?) {
            CommunityDetailsFragment.launch(hostActivity(), topicId, rootId)
        }

        fun openFollowPage() {
            DefaultWebFragment.open(
                context, null,
                ApiUrls.BASE_URL + "offline/communityprofile.html?type=follow"
            )
        }

        fun openFansPage() {
            DefaultWebFragment.open(
                context, null,
                ApiUrls.BASE_URL + "offline/communityprofile.html?type=fans"
            )
        }

        /**
         * Unlike the follow and fans URLs, this one adds the viewed userId as the id parameter.
         */
        fun openRewardPage() {
            DefaultWebFragment.open(
                context, null,
                ApiUrls.BASE_URL + "offline/communityprofile.html?type=reward&from=person&id=" + userId
            )
        }

        fun openSettings() {
            PersonalSettingActivity.start(
                hostActivity()
            )
        }
    }

    /**
     * Created on first access; the factory gets userId, so the arguments are read at that moment
     * if they have not been read already.
     */
    val viewModel: MyProfileVM by lazy {
        ViewModelProvider(
            this,
            MyProfileVMFactory(userId)
        )[MyProfileVM::class.java]
    }

    val userId: String by lazy {
        // If the arguments or the key are missing, the id is empty rather than null.
        arguments?.getString("userId") ?: ""
    }

    override fun onResume() {
        super.onResume()
        // Reloads the profile each time the fragment resumes, not only when it is first shown.
        viewModel.loadProfile(userId)
    }

    @Composable
    override fun MainComposeUI() {
        MyProfileScreen(
            isUserSelf = userId == UserManager.user?.userId.toString(),
            state = viewModel.getState(),
            clickEvent = ClickEvent()
        )
    }

    companion object {
        fun start(context: Context?, userId: String?) {
            // Returns without launching when the context is null or the id is null or empty.
            if (context == null || userId.isNullOrEmpty()) return
            val bundle = Bundle()
            bundle.putString("userId", userId)
            FragmentContainerActivity.launch(
                context, MyProfileFragment::class.java.name, bundle
            )
        }
    }
}
