/*
 * Stores page-supplied strings in preferences under keys prefixed with PREF_NAME, and reads them
 * back.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.lottery.util.PrefUtil

abstract class LocalDataProtocol<T> : WebProtocol<T> {
    companion object {
        const val PREF_NAME = "LocalDataProtocol_"

        @JvmStatic
        fun getLocalData(tag: String?): String? {
            return getValue(tag)
        }

        @JvmStatic
        fun setLocalData(tag: String?, value: String?) {
            putValue(tag, value)
        }

        private fun getValue(tag: String?): String? {
            if (tag.isNullOrEmpty()) {
                return null
            }
            // For tag "abc" the key read is "LocalDataProtocol_abc"; a null or empty tag returns
            // null.
            return PrefUtil.getString("$PREF_NAME$tag", null)
        }

        private fun putValue(tag: String?, value: String?) {
            // Null or empty values are ignored, so a stored value cannot be cleared through this
            // method.
            if (tag.isNullOrEmpty() || value.isNullOrEmpty()) {
                return
            }
            PrefUtil.putString("$PREF_NAME$tag", value)
        }
    }
}
