// Stand-in for the HC resource SDK's BaseModel (not served; written from the callers): model base.
package com.netease.hc.base_core.model

/** Base of the SDK's models. */
open class BaseModel
