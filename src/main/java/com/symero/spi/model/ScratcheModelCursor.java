/*
 * Writes ScratcheModel entities into an ObjectBox store through three native collect calls on the
 * same cursor. put opens with PUT_FLAG_FIRST and the two NodelInfo values as converted strings
 * plus the image url and path. It then sends four more strings, one of them the converted reward
 * list. It closes with PUT_FLAG_COMPLETE, the entity id, the booleans and the integers, and gets
 * back the id the store assigned. Factory lets the store create this cursor for a transaction.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListExtraRewardToString;
import com.symero.spi.dao.NodeInfoToString;

import java.util.List;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes {@link ScratcheModel} entities; property ids come from ScratcheModel_. */
public final class ScratcheModelCursor extends Cursor<ScratcheModel> {
  /**
   * getId reads the entity's id through this getter.
   */
  private static final ScratcheModel_.ScratcheModelIdGetter ID_GETTER = ScratcheModel_.__ID_GETTER;

  /**
   * Property ids of the entity; a slot whose id is 0 is not written, which is how null values are
   * left out.
   */
  private static final int __ID_income = ScratcheModel_.income.id;
  private static final int __ID_prize = ScratcheModel_.prize.id;
  private static final int __ID_imageUrl = ScratcheModel_.imageUrl.id;
  private static final int __ID_imagePath = ScratcheModel_.imagePath.id;
  private static final int __ID_minAppVersion = ScratcheModel_.minAppVersion.id;
  private static final int __ID_name = ScratcheModel_.name.id;
  private static final int __ID_targetCount = ScratcheModel_.targetCount.id;
  private static final int __ID_viewAdsFirst = ScratcheModel_.viewAdsFirst.id;
  private static final int __ID_viewAdsDouble = ScratcheModel_.viewAdsDouble.id;
  private static final int __ID_viewAdsLast = ScratcheModel_.viewAdsLast.id;
  private static final int __ID_isLocked = ScratcheModel_.isLocked.id;
  private static final int __ID_serialNo = ScratcheModel_.serialNo.id;
  private static final int __ID_addRewards = ScratcheModel_.addRewards.id;
  private static final int __ID_index = ScratcheModel_.index.id;

  /**
   * Each cursor holds its own converter instances, which turn the objects into the stored string
   * form.
   */
  private final NodeInfoToString incomeConverter = new NodeInfoToString();
  private final NodeInfoToString prizeConverter = new NodeInfoToString();
  private final ListExtraRewardToString addRewardsConverter = new ListExtraRewardToString();

  public ScratcheModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ScratcheModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(ScratcheModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(ScratcheModel entity) {
    NodelInfo income = entity.getIncome();
    // A null property gets id 0, so its slot is skipped and its converter is never called, e.g. a
    // null income passes 0 and null.
    int __id2 = income != null ? __ID_income : 0;
    NodelInfo prize = entity.getPrize();
    int __id3 = prize != null ? __ID_prize : 0;
    String imageUrl = entity.getImageUrl();
    int __id4 = imageUrl != null ? __ID_imageUrl : 0;
    String imagePath = entity.getImagePath();
    int __id5 = imagePath != null ? __ID_imagePath : 0;
    // The key is 0 in the opening call; the real id only goes into the closing call.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
        __id2, __id2 != 0 ? incomeConverter.convertToDatabaseValue(income) : null,
        __id3, __id3 != 0 ? prizeConverter.convertToDatabaseValue(prize) : null,
        __id4, imageUrl, __id5, imagePath);

    String minAppVersion = entity.getMinAppVersion();
    int __id6 = minAppVersion != null ? __ID_minAppVersion : 0;
    String name = entity.getName();
    int __id7 = name != null ? __ID_name : 0;
    String serialNo = entity.getSerialNo();
    int __id13 = serialNo != null ? __ID_serialNo : 0;
    List<ExtraReward> addRewards = entity.getAddRewards();
    int __id14 = addRewards != null ? __ID_addRewards : 0;
    // Flags 0 mark a middle part of the same put, between the opening and the closing call.
    collect400000(cursor, 0, 0, __id6, minAppVersion, __id7, name, __id13, serialNo,
        __id14, __id14 != 0 ? addRewardsConverter.convertToDatabaseValue(addRewards) : null);

    // The flags go into the long slots as 1 or 0; a null isLocked is not written.
    Boolean isLocked = entity.isLocked();
    // The id check comes first in the value expression below, so a null Boolean is never unboxed.
    int __id12 = isLocked != null ? __ID_isLocked : 0;
    // The string slots are all empty here, and the last long slots are unused; a 0 id asks the
    // store for a new one.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        0, null, 0, null, 0, null, 0, null,
        __ID_viewAdsFirst, entity.getViewAdsFirst() ? 1 : 0, __ID_viewAdsDouble, entity.getViewAdsDouble() ? 1 : 0,
        __ID_viewAdsLast, entity.getViewAdsLast() ? 1 : 0,
        __ID_targetCount, entity.getTargetCount(), __ID_index, entity.getIndex(),
        __id12, __id12 != 0 && isLocked ? 1 : 0,
        0, 0, 0, 0);
    // Writing the id back makes a later put of this object update it instead of inserting it
    // again.
    entity.setId(__assignedId);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<ScratcheModel> {
    @Override
    public Cursor<ScratcheModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ScratcheModelCursor(tx, cursor, boxStore);
    }
  }
}
