/*
 * Stores NodelInfo rows, which hold one string and one long besides the id. Both values fit into a
 * single collect313311 call, so put() opens and completes the write at once and stores the
 * returned id on the entity.
 */
package com.symero.spi.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes {@link NodelInfo} entities; property ids come from NodelInfo_. */
public final class NodelInfoCursor extends Cursor<NodelInfo> {
  private static final NodelInfo_.NodelInfoIdGetter ID_GETTER = NodelInfo_.__ID_GETTER;

  private static final int __ID_unit = NodelInfo_.unit.id;
  private static final int __ID_number = NodelInfo_.number.id;

  public NodelInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, NodelInfo_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(NodelInfo entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(NodelInfo entity) {
    String unit = entity.getUnit();
    int __id2 = unit != null ? __ID_unit : 0;
    // FIRST and COMPLETE together mark a one-call put. A null unit passes id 0, so the string slot
    // is skipped, while number always goes into the first long slot.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id2, unit, 0, null, 0, null, 0, null,
        __ID_number, entity.getNumber(), 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0);
    entity.setId(__assignedId);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<NodelInfo> {
    @Override
    public Cursor<NodelInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new NodelInfoCursor(tx, cursor, boxStore);
    }
  }
}
