package com.galdero.tryq.model

/**
 * The reply to ending a call; nothing reads its content.
 */
class EndCallModel
