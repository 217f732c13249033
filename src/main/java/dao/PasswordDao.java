package dao;

import java.util.List;

import model.RecoveryItem;

/** Access to table {@code Password}. */
public interface PasswordDao {
  /**
   * Rows with the given state: {@code deleted == false} gives the list (isDeleted 0 or NULL),
   * {@code deleted == true} the bin (isDeleted 1).
   */
  List<RecoveryItem> getItems(boolean deleted);

  /** Inserts the item; one whose id is already stored replaces that row (OnConflict REPLACE). */
  long insert(RecoveryItem item);

  /** Updates the row with the item's id; returns the number of rows changed. */
  int update(RecoveryItem item);

  /** Deletes the row with the item's id; returns the number of rows removed. */
  int delete(RecoveryItem item);
}
