package com.elrotia.data.event

//socket连接
class SocketConnectEvent
