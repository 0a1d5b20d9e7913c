/*
 * Persists InvitedUserReward objects, whose two fields are objects rather than plain values. put
 * turns the income NodelInfo and the userBaseInfo LoginInfo into strings with this cursor's own
 * converter instances. It stores both in one native collect call and writes the returned id back
 * onto the entity. Property ids come from InvitedUserReward_, and the nested Factory lets that
 * class create cursors.
 */
package com.symero.spi.model;

import com.symero.spi.dao.LoginInfoToString;
import com.symero.spi.dao.NodeInfoToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Writes {@link InvitedUserReward} entities to the database.
 */
public final class InvitedUserRewardCursor extends Cursor<InvitedUserReward> {
  private static final InvitedUserReward_.InvitedUserRewardIdGetter ID_GETTER = InvitedUserReward_.__ID_GETTER;

  private static final int __ID_income = InvitedUserReward_.income.id;
  private static final int __ID_userBaseInfo = InvitedUserReward_.userBaseInfo.id;
  /**
   * Each cursor owns one converter of each kind and reuses it for every put made through it.
   */
  private final NodeInfoToString incomeConverter = new NodeInfoToString();
  private final LoginInfoToString userBaseInfoConverter = new LoginInfoToString();

  public InvitedUserRewardCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, InvitedUserReward_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(InvitedUserReward entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(InvitedUserReward entity) {
    NodelInfo income = entity.getIncome();
    // A null field gets property id 0, so its slot is left unused and no database value is
    // produced for it.
    int __id1 = income != null ? __ID_income : 0;
    LoginInfo userBaseInfo = entity.getUserBaseInfo();
    int __id2 = userBaseInfo != null ? __ID_userBaseInfo : 0;

    // Each converter runs only when its id is non-zero, that is, when the value is non-null, so
    // neither converter is ever handed null. Flag 3 opens and completes the write in this single
    // call.
    long __assignedId = collect313311(cursor, entity.getId(), 3,
        __id1, __id1 != 0 ? incomeConverter.convertToDatabaseValue(income) : null, __id2, __id2 != 0 ? userBaseInfoConverter.convertToDatabaseValue(userBaseInfo) : null,   0, null,   0, null,   0, 0L,   0, 0L,   0, 0L,   0, 0, 0, 0, 0, 0,   0, 0.0F, 0, 0.0);
    // Storing the assigned id lets the next put of this object update the same record.
    entity.setId(__assignedId);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<InvitedUserReward> {
    @Override
    public Cursor<InvitedUserReward> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new InvitedUserRewardCursor(tx, cursor, boxStore);
    }
  }
}
