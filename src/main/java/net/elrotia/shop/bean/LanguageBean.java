/*
 * Describes one choosable app language: its display title, its language code and whether it is the
 * current choice. The static factory builds the list to show.
 */
package net.elrotia.shop.bean;

import android.content.Context;

import com.elrotia.data.language.MultiLanguages;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.elrotia.shop.R;
import net.elrotia.shop.utils.UIUtils;

public class LanguageBean {
    public String languageTitle;
    public boolean isCheck;
    public String language;

    public LanguageBean(String languageTitle, String language, boolean isCheck) {
        this.languageTitle = languageTitle;
        this.isCheck = isCheck;
        this.language = language;
    }

    /**
     * Returns a new list of exactly two entries, English first and then the bengalese title, with
     * codes "en" and "bn". An entry is checked when MultiLanguages.equalsLanguage matches the
     * app's current language against that code; if neither matches, no entry is checked.
     */
    static public List<LanguageBean> getLanguageBeanList(Context context) {
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean(UIUtils.getString(R.string.English), "en", MultiLanguages.equalsLanguage(MultiLanguages.getAppLanguage(context), new Locale("en"))));
        list.add(new LanguageBean(UIUtils.getString(R.string.bengalese), "bn", MultiLanguages.equalsLanguage(MultiLanguages.getAppLanguage(context), new Locale("bn"))));
        return list;
    }
}
