package com.zenvatia.inkspired.data.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A push notification waiting to be opened: the screen to show (`fragment`, as NotifUtils names it)
 * and its item and sub-item ids. MainActivity stores one from its launch extras, and
 * DiscoverFragment opens it and deletes the row.
 */
@Entity(tableName = "fcm_notifications")
public class FcmNotification {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "fragment")
    private String fragment;

    @ColumnInfo(name = "item_id")
    private String item_id;

    @ColumnInfo(name = "sub_item")
    private String subItem;

    public FcmNotification(String fragment, String item_id, String subItem) {
        this.fragment = fragment;
        this.item_id = item_id;
        this.subItem = subItem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFragment() {
        return fragment;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getSubItem() {
        return subItem;
    }
}
