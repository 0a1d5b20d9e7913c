/*
 * Persists GamePlayCountModel objects through ObjectBox. put reads the nullable day string and the
 * int count, and tags each with its property id from GamePlayCountModel_. It sends both in one
 * native collect call inside the cursor's transaction, then writes the returned id back onto the
 * object. The nested Factory is the object that GamePlayCountModel_ hands to the store for
 * creating these cursors.
 */
package com.symero.spi.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Writes {@link GamePlayCountModel} entities to the database.
 */
public final class GamePlayCountModelCursor extends Cursor<GamePlayCountModel> {
  private static final GamePlayCountModel_.GamePlayCountModelIdGetter ID_GETTER = GamePlayCountModel_.__ID_GETTER;

  private static final int __ID_day = GamePlayCountModel_.day.id;
  private static final int __ID_count = GamePlayCountModel_.count.id;

  public GamePlayCountModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, GamePlayCountModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(GamePlayCountModel entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(GamePlayCountModel entity) {
    String day = entity.getDay();
    // A null day gets property id 0, which leaves its string slot unused, so nothing is written
    // for day on this put.
    int __id1 = day != null ? __ID_day : 0;

    // Flag 3 marks this single call as both first and complete. count is an int but travels in the
    // first long slot, widened to long. An entity id of 0 asks the store to assign a new one.
    long __assignedId = collect313311(cursor, entity.getId(), 3,
        __id1, day,   0, null, 0, null,   0, null, __ID_count, entity.getCount(),   0, 0L, 0, 0L,   0, 0, 0, 0, 0, 0,   0, 0.0F, 0, 0.0);
    // Writing the assigned id back means a later put of the same object updates that record
    // instead of adding a new one.
    entity.setId(__assignedId);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<GamePlayCountModel> {
    @Override
    public Cursor<GamePlayCountModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new GamePlayCountModelCursor(tx, cursor, boxStore);
    }
  }
}
