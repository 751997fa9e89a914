package com.elrotia.data.event

/**
 * 绑定成功
 */
class BindSuccessEvent
