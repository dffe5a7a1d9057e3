/*
 * Declares Room access to the merchant's tables, grouped by zone.
 */
package io.prirerel.pos.data.db.room.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.prirerel.pos.data.db.room.entities.inventory.TableRoom;

import java.util.List;

/**
 * Tables of the merchant in Room; TableDao_Impl holds the queries.
 */
@Dao
public abstract class TableDao {

  /**
   * A table with an existing id is replaced by the new row.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insertTables(List<TableRoom> tables);

  /**
   * The name is back-quoted because TABLE is an SQL keyword.
   */
  @Query("SELECT * FROM `table`")
  public abstract List<TableRoom> getTables();

  @Query("SELECT * FROM `table` WHERE zone = :zone")
  public abstract List<TableRoom> getTablesByZone(String zone);

  @Query("SELECT * FROM `table` WHERE id in (:ids)")
  public abstract List<TableRoom> getTablesByIds(List<Long> ids);

  /**
   * Returns null when no table has the id.
   */
  @Query("SELECT * FROM `table` WHERE id = :id LIMIT 1")
  public abstract TableRoom getTable(long id);

  /**
   * Each zone appears once; tables with no zone add a single null entry.
   */
  @Query("SELECT DISTINCT zone FROM `table`")
  public abstract List<String> getZones();

  @Query("DELETE FROM `table` WHERE id = :id")
  public abstract void deleteTable(long id);

  @Query("DELETE FROM `table`")
  public abstract void deleteTables();
}
