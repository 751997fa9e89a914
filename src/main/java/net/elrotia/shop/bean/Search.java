package net.elrotia.shop.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A search word (history, hot or suggested). History words are kept in the search table
 * (OrmliteDbHelper); the newest has the highest id.
 */
@DatabaseTable(tableName = "search")
public class Search implements Serializable {

    @DatabaseField(generatedId = true)
    public Integer id;

    @DatabaseField
    public String searchKeyWord;

    public Search() {
    }

    public Search(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }

    public String getSearchKeyWord() {
        return searchKeyWord;
    }
}
