package com.elrotia.data.event

//个人资料变化
class ProfileChangeEvent
