/*
 * Declares the Room operations on the product table: inserts, updates by id, stock and POS flag
 * edits, deletes, and lookups by category, id and sku.
 */
package io.prirerel.pos.data.db.room.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.prirerel.pos.data.db.room.entities.inventory.ProductRoom;

import java.util.List;

/**
 * Products in Room; ProductDao_Impl holds the queries.
 */
@Dao
public abstract class ProductDao {

  @Insert
  public abstract void insertProducts(List<ProductRoom> productRooms);

  /**
   * Rows are matched by primary key; entities with no matching row are skipped without error.
   */
  @Update
  public abstract void updateProducts(List<ProductRoom> productRooms);

  /**
   * stock and lowStock are stored as text, not numbers.
   */
  @Query("UPDATE product SET stockForItem = :stockForItem, stock = :stock, lowStock = :lowStock WHERE id = :productId")
  public abstract void updateProductStock(long productId, boolean stockForItem, String stock, String lowStock);

  @Query("DELETE FROM product")
  public abstract void deleteProducts();

  @Query("DELETE FROM product WHERE id in (:ids)")
  public abstract void deleteProductsByIds(List<Long> ids);

  @Query("UPDATE product SET posEnabled = :available WHERE id in (:productIds)")
  public abstract void updateProductsPosAvailability(boolean available, List<Long> productIds);

  @Query("SELECT * FROM product WHERE categoryId =:categoryId")
  public abstract List<ProductRoom> getProductsByCategoryId(long categoryId);

  /**
   * The bare posEnabled condition holds for non-zero values, that is, rows stored with true.
   */
  @Query("SELECT * FROM product WHERE categoryId =:categoryId AND posEnabled")
  public abstract List<ProductRoom> getProductsPosEnabledByCategoryId(long categoryId);

  @Query("SELECT * FROM product WHERE categoryId in (:categoryIds)")
  public abstract List<ProductRoom> getProductsByCategoryIds(List<Long> categoryIds);

  @Query("SELECT * FROM product")
  public abstract List<ProductRoom> getProducts();

  /**
   * Returns null on an empty table.
   */
  @Query("SELECT * FROM product LIMIT 1")
  public abstract ProductRoom getOneProduct();

  @Query("SELECT * FROM product WHERE id =:id LIMIT 1")
  public abstract ProductRoom getProductById(long id);

  @Query("SELECT * FROM product WHERE sku =:sku LIMIT 1")
  public abstract ProductRoom getProductBySku(String sku);

  @Query("SELECT * FROM product WHERE id in (:ids)")
  public abstract List<ProductRoom> getProducstByIds(List<Long> ids);

  /**
   * Counts rows directly and gives 0 for an unknown category.
   */
  @Query("SELECT COUNT(*) FROM product WHERE categoryId =:categoryId")
  public abstract int getProductsCountByCategoryId(long categoryId);
}
