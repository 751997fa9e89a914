@file:JvmName("HomeBannerItemBeanKt")

package com.elrotia.data.module.banner

/**
 * Type codes are strings and must stay unique; declaration order is not numeric order, and 10 to
 * 13 are absent.
 */
const val HOME_VERTICAL_BANNER = "1"//首页竖条轮播

const val HOME_CENTER_BANNER = "2"//首页中间大高度轮播

const val NEW_ARRIVAL_BANNER = "3"//首页新品上市

const val ALL_CATEGORY_BANNER = "4"//全部分类栏目

const val HOT_CATEGORY_BANNER = "6"//热门分类

const val HOME_MULTI_BANNER = "9"//多行多列轮播

const val VOUCHER_BANNER = "17"//コーポン

const val ACCOUNT_BANNER = "15"//Account banner

const val TOP_UP_BANNER = "14"//充值

const val KFORCE_BANNER ="19"//kforce

const val COINS_BANNER ="16"//金币包

const val POP_UP_BANNER="18"//弹窗

const val HOT_CATEGORY_BACKGROUND = "5"//热门背景图

const val HOT_CATEGORY_VERTICAL_BANNER = "7"//热门分类图

const val HOME_MULTI_BANNER_BACKGROUND = "8"//多列轮播背景
