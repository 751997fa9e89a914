/*
 * Observable, serializable wallet state holding an initialized flag and a double balance; no field
 * here notifies observers on change.
 */
package com.elrotia.data.module.pay;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * @ClassName: WalletInfoBean
 */
public class WalletInfoBean extends BaseObservable implements Serializable {
    public boolean initialized;
    public double balance;
}
