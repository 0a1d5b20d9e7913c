/*
 * Writes a CheckInDbModel into ObjectBox in one native collect call, finding each property's slot
 * by the ids published in CheckInDbModel_. The reward-rules list is turned into a String by a
 * per-cursor converter before writing. The id the store reports is then written back into the
 * entity.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListNodeInfoToString;

import java.util.List;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes {@link CheckInDbModel} entities; property ids come from CheckInDbModel_. */
public final class CheckInDbModelCursor extends Cursor<CheckInDbModel> {
  private static final CheckInDbModel_.CheckInDbModelIdGetter ID_GETTER = CheckInDbModel_.__ID_GETTER;

  /**
   * Copied once from CheckInDbModel_ when this class loads.
   */
  private static final int __ID_checkInRewardRules = CheckInDbModel_.checkInRewardRules.id;
  private static final int __ID_continueCheckInDays = CheckInDbModel_.continueCheckInDays.id;
  private static final int __ID_lastCheckInDay = CheckInDbModel_.lastCheckInDay.id;
  private static final int __ID_missCheckIn = CheckInDbModel_.missCheckIn.id;
  private static final int __ID_today = CheckInDbModel_.today.id;
  private static final int __ID_milestoneStart = CheckInDbModel_.milestoneStart.id;
  private static final int __ID_milestoneEnd = CheckInDbModel_.milestoneEnd.id;

  private final ListNodeInfoToString checkInRewardRulesConverter = new ListNodeInfoToString();

  public CheckInDbModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, CheckInDbModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(CheckInDbModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(CheckInDbModel entity) {
    List<NodelInfo> checkInRewardRules = entity.getCheckInRewardRules();
    // A null value gets slot id 0, which leaves that slot out of the write; with today null, __id6
    // is 0 and today is not written.
    int __id2 = checkInRewardRules != null ? __ID_checkInRewardRules : 0;
    String lastCheckInDay = entity.getLastCheckInDay();
    int __id4 = lastCheckInDay != null ? __ID_lastCheckInDay : 0;
    String today = entity.getToday();
    int __id6 = today != null ? __ID_today : 0;
    // Four scalars but three int slots: missCheckIn goes into a long slot as 1 or 0.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id2, __id2 != 0 ? checkInRewardRulesConverter.convertToDatabaseValue(checkInRewardRules) : null,
        __id4, lastCheckInDay, __id6, today, 0, null,
        __ID_missCheckIn, entity.getMissCheckIn() ? 1 : 0, 0, 0, 0, 0,
        __ID_continueCheckInDays, entity.getContinueCheckInDays(), __ID_milestoneStart, entity.getMilestoneStart(),
        __ID_milestoneEnd, entity.getMilestoneEnd(),
        0, 0, 0, 0);
    // The store's id for the row is set on the entity. It is newly assigned when the entity is
    // new, so later puts update that row.
    entity.setId(__assignedId);
    return __assignedId;
  }

  /**
   * Creates a cursor for a transaction. CheckInDbModel_ keeps one shared Factory and returns it
   * from getCursorFactory.
   */
  public static final class Factory implements CursorFactory<CheckInDbModel> {
    @Override
    public Cursor<CheckInDbModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new CheckInDbModelCursor(tx, cursor, boxStore);
    }
  }
}
