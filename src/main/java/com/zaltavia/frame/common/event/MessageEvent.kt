package com.zaltavia.frame.common.event

/**
 * An EventBus message; code tells the receivers what happened.
 */
class MessageEvent(val code: Int)
