/*
 * Persists LottoBaseInfo objects. put converts the nullable measures list of NodelInfo to a string
 * with this cursor's ListNodeInfoToString. It passes that string, the two day strings and the long
 * nextRevealTimestamp to one native collect call, then writes the returned id back onto the
 * entity. Property ids come from LottoBaseInfo_, and the nested Factory lets that class create
 * cursors.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListNodeInfoToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

import io.objectbox.internal.CursorFactory;

/**
 * Writes {@link LottoBaseInfo} entities to the database.
 */
public final class LottoBaseInfoCursor extends Cursor<LottoBaseInfo> {
  private static final LottoBaseInfo_.LottoBaseInfoIdGetter ID_GETTER = LottoBaseInfo_.__ID_GETTER;

  private static final int __ID_measures = LottoBaseInfo_.measures.id;
  private static final int __ID_nextRevealTimestamp = LottoBaseInfo_.nextRevealTimestamp.id;
  private static final int __ID_nextRevealDay = LottoBaseInfo_.nextRevealDay.id;
  private static final int __ID_nextRevealFormatDay = LottoBaseInfo_.nextRevealFormatDay.id;
  /**
   * Each cursor keeps its own converter and reuses it for every put made through it.
   */
  private final ListNodeInfoToString measuresConverter = new ListNodeInfoToString();

  public LottoBaseInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LottoBaseInfo_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(LottoBaseInfo entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(LottoBaseInfo entity) {
    List<NodelInfo> measures = entity.getMeasures();
    // A null list gets property id 0, so its slot stays unused.
    int __id1 = measures != null ? __ID_measures : 0;
    String nextRevealDay = entity.getNextRevealDay();
    int __id3 = nextRevealDay != null ? __ID_nextRevealDay : 0;
    String nextRevealFormatDay = entity.getNextRevealFormatDay();
    int __id4 = nextRevealFormatDay != null ? __ID_nextRevealFormatDay : 0;

    // The converter runs only when measures is non-null, while the day strings are passed as they
    // are. nextRevealTimestamp takes the first long slot, and flag 3 opens and completes the write
    // in one call. Example: with measures null and both day strings set, the string slot ids are
    // 0, __ID_nextRevealDay and __ID_nextRevealFormatDay. Only the two strings and the timestamp
    // are written.
    long __assignedId = collect313311(cursor, entity.getId(), 3,
        __id1, __id1 != 0 ? measuresConverter.convertToDatabaseValue(measures) : null, __id3, nextRevealDay, __id4, nextRevealFormatDay,   0, null, __ID_nextRevealTimestamp, entity.getNextRevealTimestamp(),   0, 0L, 0, 0L,   0, 0, 0, 0, 0, 0,   0, 0.0F, 0, 0.0);
    // Writing the id back makes a later put of the same object update its record.
    entity.setId(__assignedId);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<LottoBaseInfo> {
    @Override
    public Cursor<LottoBaseInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new LottoBaseInfoCursor(tx, cursor, boxStore);
    }
  }
}
