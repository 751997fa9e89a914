/*
 * Serializable record of one app's name, package name and upKb and downKb counts; each setter
 * assigns one field, and the fields are also public for direct access.
 */
package com.elrotia.data.module;

import java.io.Serializable;

public class FlowInfo implements Serializable
{
    public String appname;
    public String packname;
    public long upKb;
    public long downKb;


    public void setAppname(String appname)
    {
        this.appname = appname;
    }

    public void setPackname(String packname)
    {
        this.packname = packname;
    }

    public void setUpKb(long upKb)
    {
        this.upKb = upKb;
    }

    public void setDownKb(long downKb)
    {
        this.downKb = downKb;
    }

}
