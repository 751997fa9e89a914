/*
 * Three no-op click callbacks, each handed the ToolsBarLayout and a Context. Subclasses override
 * only those they need.
 */
package net.elrotia.shop.interfaces;

import android.content.Context;

import net.elrotia.shop.widget.ToolsBarLayout;

/**
 * Desc: 点击回调接口
 */

public class ToolsBarLayoutClickListener {

    public void leftImageClick(ToolsBarLayout toolsBar, Context mContext) {

    }

    public void rightImageClick(ToolsBarLayout toolsBar, Context mContext) {

    }

    public void rightTextClick(ToolsBarLayout toolsBar, Context mContext) {

    }

}
