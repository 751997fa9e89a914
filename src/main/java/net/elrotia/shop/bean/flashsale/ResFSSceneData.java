/*
 * Top-level wrapper for the flash sale scene response, with the payload under data.
 */
package net.elrotia.shop.bean.flashsale;

import java.io.Serializable;

/**
* Flash sale场次详情接口
*/

public class ResFSSceneData implements Serializable{
    public ResFSSceneList data;

}
