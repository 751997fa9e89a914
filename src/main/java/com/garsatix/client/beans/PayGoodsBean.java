package com.garsatix.client.beans;

import java.io.Serializable;

/**
 * The goods sent with a payment request (as goods[0].name=value pairs, one per field).
 */
public class PayGoodsBean implements Serializable {
}
