/*
 * Serializable holder for a list of share templates, each giving a scene code, a channel and a
 * textEn string.
 */
package com.elrotia.data.gxbean;

import java.io.Serializable;
import java.util.List;

public class ShareBean implements Serializable {

    public List<SnippetsBean> templates;

    public static class SnippetsBean implements Serializable {
        public String code; //分享场景
        public String channel;//分享渠道
        public String textEn;
    }
}
