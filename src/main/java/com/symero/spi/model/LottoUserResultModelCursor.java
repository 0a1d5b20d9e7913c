/*
 * Stores LottoUserResultModel rows, whose five text columns include three values converted from
 * objects: two lists of integers and one NodelInfo. The one long column is the result timestamp.
 * put() sends four strings in a first collect call, then sends the last string and the long in the
 * closing call. That closing call assigns the row id, which put() writes back to the entity.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ConvertListIntToString;
import com.symero.spi.dao.NodeInfoToString;

import java.util.List;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes {@link LottoUserResultModel} entities; property ids come from LottoUserResultModel_. */
public final class LottoUserResultModelCursor extends Cursor<LottoUserResultModel> {
  private static final LottoUserResultModel_.LottoUserResultModelIdGetter ID_GETTER = LottoUserResultModel_.__ID_GETTER;

  private static final int __ID_day = LottoUserResultModel_.day.id;
  private static final int __ID_formatDay = LottoUserResultModel_.formatDay.id;
  private static final int __ID_numbers = LottoUserResultModel_.numbers.id;
  private static final int __ID_resultTimestamp = LottoUserResultModel_.resultTimestamp.id;
  private static final int __ID_resultIncome = LottoUserResultModel_.resultIncome.id;
  private static final int __ID_resultNumber = LottoUserResultModel_.resultNumber.id;

  /**
   * numbers and resultNumber each get their own ConvertListIntToString instance. resultIncome is
   * kept as a String column through NodeInfoToString rather than as a NodelInfo row.
   */
  private final ConvertListIntToString numbersConverter = new ConvertListIntToString();
  private final NodeInfoToString resultIncomeConverter = new NodeInfoToString();
  private final ConvertListIntToString resultNumberConverter = new ConvertListIntToString();

  public LottoUserResultModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LottoUserResultModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(LottoUserResultModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(LottoUserResultModel entity) {
    String day = entity.getDay();
    // The suffix in names like __id2 and __id7 is the property id each one carries (day is id 2,
    // formatDay id 7); a null value turns it into 0 so that slot is skipped.
    int __id2 = day != null ? __ID_day : 0;
    String formatDay = entity.getFormatDay();
    int __id7 = formatDay != null ? __ID_formatDay : 0;
    List<Integer> numbers = entity.getNumbers();
    int __id3 = numbers != null ? __ID_numbers : 0;
    NodelInfo resultIncome = entity.getResultIncome();
    int __id5 = resultIncome != null ? __ID_resultIncome : 0;
    // Five strings need two calls: four here, resultNumber with the id on the closing call.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, day, __id7, formatDay,
        __id3, __id3 != 0 ? numbersConverter.convertToDatabaseValue(numbers) : null,
        __id5, __id5 != 0 ? resultIncomeConverter.convertToDatabaseValue(resultIncome) : null);
    // Reading this after the first call is fine because the put only ends when PUT_FLAG_COMPLETE
    // is passed.
    List<Integer> resultNumber = entity.getResultNumber();
    int __id6 = resultNumber != null ? __ID_resultNumber : 0;
    // resultNumber takes the first string slot and resultTimestamp the first long slot; every
    // other string, byte-array, long, int, float and double slot is 0.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        __id6, __id6 != 0 ? resultNumberConverter.convertToDatabaseValue(resultNumber) : null,
        0, null, 0, null, 0, null,
        __ID_resultTimestamp, entity.getResultTimestamp(), 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0);
    // Storing the assigned id on the entity makes a later put update the same row.
    entity.setId(__assignedId);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<LottoUserResultModel> {
    @Override
    public Cursor<LottoUserResultModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new LottoUserResultModelCursor(tx, cursor, boxStore);
    }
  }
}
