/*
 * Declares the operations on stored costs: insert, delete, update, an observable list of all rows,
 * and a lookup by id.
 */
package com.wellevia.tom.thelorrycourier.db;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface CostDao {

  void insertCost(CostEntity costEntity);

  void deleteCost(CostEntity costEntity);

  void updateCost(CostEntity costEntity);

  LiveData<List<CostEntity>> getCostList();

  CostEntity getCostById(String id);
}
