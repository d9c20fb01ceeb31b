// Stand-in for the operator one-tap sign-in SDK's ErrorCode (not served; written from the callers): error codes.
package com.netease.nis.quick_pass_libary.utils.urs;

/** Error codes of the one-tap sign-in (the callers use the numbers directly). */
public interface ErrorCode {
}
