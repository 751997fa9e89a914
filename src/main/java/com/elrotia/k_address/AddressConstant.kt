/*
 * Shared request codes and bundle keys for the address screens; the three request codes differ, so
 * results returning from area, address or pickup-station editing can be told apart.
 */
package com.elrotia.k_address

/**地址列表跳转选择国家/地区界面请求码*/
const val SELECT_AREAS_REQUEST_CODE = 1001

/**地址列表跳转编辑地址界面请求码*/
const val EDIT_ADDRESS_REQUEST_CODE = 1002

/**自提站编辑返回*/
const val EDIT_PICKUPSTATION_REQUEST_CODE = 1003

//给地址详情传递地址item;
const val ADDRESS_DETAIL_KEY = "address_item"

//添加地址界面 携带的来源类型参数
const val ADD_ADDRESS_FROM_TYPE_KEY = "add_address_from_type"

const val AREA_BUNDLE_KEY = "area"

//给自提站详情传递bean
const val PICKUP_STATION_BEAN_KEY = "pickup_station_bean"

//给自提站自提站区域id
const val PICKUP_STATION_AREA_ID_KEY = "pickup_station_area_id"
