package com.elrotia.data.event

//我的红点改变
class AccountRedDotChangeEvent
