/*
 * Declares the category table's Room operations: bulk upsert, ordered read, name and status edit,
 * single and full delete.
 */
package io.prirerel.pos.data.db.room.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.prirerel.pos.data.db.room.entities.inventory.CategoryRoom;

import java.util.List;

/**
 * Product categories in Room; CategoryDao_Impl holds the queries.
 */
@Dao
public abstract class CategoryDao {

  /**
   * A category whose id already exists is replaced as a whole row, working hours included.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insertCategories(List<CategoryRoom> categories);

  @Query("SELECT * FROM category ORDER BY orderNumber")
  public abstract List<CategoryRoom> getCategories();

  /**
   * Matching no id changes nothing and raises no error.
   */
  @Query("UPDATE category SET name = :name, status = :status WHERE id = :id")
  public abstract void updateCategoryNameAndStatus(long id, String name, String status);

  @Query("DELETE FROM category WHERE id = :id")
  public abstract void deleteCategory(long id);

  @Query("DELETE FROM category")
  public abstract void deleteCategories();
}
