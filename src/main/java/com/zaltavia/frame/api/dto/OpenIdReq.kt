/*
 * Request body that carries only an openId.
 */
package com.zaltavia.frame.api.dto

class OpenIdReq(val openId: String)
