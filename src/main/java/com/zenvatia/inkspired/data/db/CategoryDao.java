package com.zenvatia.inkspired.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zenvatia.inkspired.data.models.Category;

import java.util.List;

/**
 * The story categories as last fetched from the server. CategoryDao_Impl runs the SQL below; a
 * category fetched again replaces its row.
 */
@Dao
public interface CategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Category> categories);

    @Query("SELECT * FROM categories")
    LiveData<List<Category>> getAll();

    @Query("SELECT count(*) FROM categories")
    int count();
}
