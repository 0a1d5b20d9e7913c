/*
 * Metadata for LottoUserResultModel: seven properties, each at the index in __ALL_PROPERTIES equal
 * to its ordinal 0 to 6. The property ids do not follow the ordinals; formatDay, for example, is
 * ordinal 2 but id 7. Three properties are String columns backed by converters, so the entity
 * holds a List or a NodelInfo while the store holds text. LottoUserResultModelCursor takes its
 * property ids and __INSTANCE from here, and the getters return the static values.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ConvertListIntToString;
import com.symero.spi.dao.NodeInfoToString;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Property metadata of the {@link LottoUserResultModel} entity; ids as in SchemaBuilder.defineLottoUserResultModel. */
public final class LottoUserResultModel_ implements EntityInfo<LottoUserResultModel> {
  public static final String __DB_NAME = "LottoUserResultModel";
  public static final int __ENTITY_ID = 3;
  public static final String __ENTITY_NAME = "LottoUserResultModel";
  public static final Class<LottoUserResultModel> __ENTITY_CLASS = LottoUserResultModel.class;
  public static final CursorFactory<LottoUserResultModel> __CURSOR_FACTORY = new LottoUserResultModelCursor.Factory();
  public static final LottoUserResultModelIdGetter __ID_GETTER = new LottoUserResultModelIdGetter();

  /** Kept above the properties, which read it during static initialization in textual order. */
  public static final LottoUserResultModel_ __INSTANCE = new LottoUserResultModel_();

  public static final Property<LottoUserResultModel> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<LottoUserResultModel> day =
      new Property<>(__INSTANCE, 1, 2, String.class, "day");
  /**
   * The cursor stores this under id 7, which its __id7 variable reflects.
   */
  public static final Property<LottoUserResultModel> formatDay =
      new Property<>(__INSTANCE, 2, 7, String.class, "formatDay");
  /**
   * numbers and resultNumber both use ConvertListIntToString with List as the entity-side type.
   */
  public static final Property<LottoUserResultModel> numbers =
      new Property<>(__INSTANCE, 3, 3, String.class, "numbers", false, "numbers", ConvertListIntToString.class, List.class);
  public static final Property<LottoUserResultModel> resultTimestamp =
      new Property<>(__INSTANCE, 4, 4, long.class, "resultTimestamp");
  /**
   * A NodelInfo value is kept inline as text through NodeInfoToString, so it does not depend on
   * any NodelInfo row.
   */
  public static final Property<LottoUserResultModel> resultIncome =
      new Property<>(__INSTANCE, 5, 5, String.class, "resultIncome", false, "resultIncome", NodeInfoToString.class, NodelInfo.class);
  public static final Property<LottoUserResultModel> resultNumber =
      new Property<>(__INSTANCE, 6, 6, String.class, "resultNumber", false, "resultNumber", ConvertListIntToString.class, List.class);

  /**
   * The order must match the ordinals above, from id at 0 to resultNumber at 6.
   */
  @SuppressWarnings("unchecked")
  public static final Property<LottoUserResultModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      day,
      formatDay,
      numbers,
      resultTimestamp,
      resultIncome,
      resultNumber
  };
  public static final Property<LottoUserResultModel> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<LottoUserResultModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Property<LottoUserResultModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<LottoUserResultModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<LottoUserResultModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<LottoUserResultModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Returns 0 for an entity that has not been put yet.
   */
  public static final class LottoUserResultModelIdGetter implements IdGetter<LottoUserResultModel> {
    @Override
    public long getId(LottoUserResultModel object) {
      return object.getId();
    }
  }
}
