// Stand-in for the URS passport sign-in SDK's LocalPathTranslator (not served; written from the callers): key to path.
package com.netease.loginapi.image.cache.disc;

/** Turns an image key into its local file path. */
public interface LocalPathTranslator {
}
