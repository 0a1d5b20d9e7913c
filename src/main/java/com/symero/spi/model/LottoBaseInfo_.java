/*
 * Describes the LottoBaseInfo entity to ObjectBox: its id, a list field stored as a converted
 * string, a long timestamp and two strings. Each Property gives the ordinal, property id, Java
 * type and name. The class also supplies the id getter, cursor factory, entity id and names that
 * the store reads through the EntityInfo getters. LottoBaseInfoCursor copies the property ids from
 * these static fields and tags the values it writes with them.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListNodeInfoToString;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Property metadata of the {@link LottoBaseInfo} entity. */
public final class LottoBaseInfo_ implements EntityInfo<LottoBaseInfo> {
  /**
   * Must come before the Property fields that take it; static fields initialize in textual order,
   * so a lower position would give them null.
   */
  public static final LottoBaseInfo_ __INSTANCE = new LottoBaseInfo_();

  /**
   * Arguments are owner, ordinal, property id, type and name; true marks the id property, and "id"
   * is its database name.
   */
  public static final Property<LottoBaseInfo> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  /**
   * The column type is String, converted through ListNodeInfoToString. The custom type is the raw
   * List.class, so the list's element type is not recorded in this metadata.
   */
  public static final Property<LottoBaseInfo> measures =
      new Property<>(__INSTANCE, 1, 2, String.class, "measures", false, "measures", ListNodeInfoToString.class, List.class);
  public static final Property<LottoBaseInfo> nextRevealTimestamp =
      new Property<>(__INSTANCE, 2, 3, long.class, "nextRevealTimestamp");
  public static final Property<LottoBaseInfo> nextRevealDay =
      new Property<>(__INSTANCE, 3, 4, String.class, "nextRevealDay");
  public static final Property<LottoBaseInfo> nextRevealFormatDay =
      new Property<>(__INSTANCE, 4, 5, String.class, "nextRevealFormatDay");

  /**
   * Listed in ordinal order, so index i holds the property with ordinal i.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
        id,
      measures,
      nextRevealTimestamp,
      nextRevealDay,
      nextRevealFormatDay
      };
  /**
   * Relies on id being the first entry of __ALL_PROPERTIES.
   */
  public static final Property<LottoBaseInfo> __ID_PROPERTY = __ALL_PROPERTIES[0];

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public IdGetter<LottoBaseInfo> getIdGetter() {
    return __ID_GETTER;
  }

  public Property<LottoBaseInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Class<LottoBaseInfo> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public CursorFactory<LottoBaseInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  public String getEntityName() {
    return __ENTITY_NAME;
  }

  /**
   * Returns the entity's own id; LottoBaseInfoCursor.getId delegates here.
   */
  public static final class LottoBaseInfoIdGetter implements IdGetter<LottoBaseInfo> {
    @Override
    public long getId(LottoBaseInfo object) {
      return object.getId();
    }
  }

  public static final String __DB_NAME = "LottoBaseInfo";

  public static final int __ENTITY_ID = 4;

  public static final String __ENTITY_NAME = "LottoBaseInfo";

  public static final Class<LottoBaseInfo> __ENTITY_CLASS = LottoBaseInfo.class;

  public static final CursorFactory<LottoBaseInfo> __CURSOR_FACTORY = new LottoBaseInfoCursor.Factory();

  public static final LottoBaseInfoIdGetter __ID_GETTER = new LottoBaseInfoIdGetter();
}
