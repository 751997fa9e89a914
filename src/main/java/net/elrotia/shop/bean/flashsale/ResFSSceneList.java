/*
 * Wraps the list of flash sale time slots.
 */
package net.elrotia.shop.bean.flashsale;

import java.io.Serializable;
import java.util.List;

public class ResFSSceneList  implements Serializable{
    public List<ResFSSceneBean> scenes;
}
