/*
 * Describes the CheckInDbModel entity to ObjectBox: its entity id, names, eight properties, id
 * property, id getter and cursor factory. All of these are static singletons returned by the
 * EntityInfo methods. Each Property pairs a position in __ALL_PROPERTIES with a property id from 1
 * to 8. CheckInDbModelCursor reads those ids when it writes.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListNodeInfoToString;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Property metadata of the {@link CheckInDbModel} entity; ids as in SchemaBuilder.defineCheckInDbModel. */
public final class CheckInDbModel_ implements EntityInfo<CheckInDbModel> {
  public static final String __DB_NAME = "CheckInDbModel";
  public static final int __ENTITY_ID = 10;
  public static final String __ENTITY_NAME = "CheckInDbModel";
  public static final Class<CheckInDbModel> __ENTITY_CLASS = CheckInDbModel.class;
  public static final CursorFactory<CheckInDbModel> __CURSOR_FACTORY = new CheckInDbModelCursor.Factory();
  public static final CheckInDbModelIdGetter __ID_GETTER = new CheckInDbModelIdGetter();

  /**
   * Must stay above the Property fields, because static fields start in source order. Each
   * Property receives __INSTANCE, which would still be null if it were declared later.
   */
  public static final CheckInDbModel_ __INSTANCE = new CheckInDbModel_();

  public static final Property<CheckInDbModel> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  /**
   * Stored as a String through ListNodeInfoToString, while the entity holds a List.
   */
  public static final Property<CheckInDbModel> checkInRewardRules =
      new Property<>(__INSTANCE, 1, 2, String.class, "checkInRewardRules", false, "checkInRewardRules", ListNodeInfoToString.class, List.class);
  public static final Property<CheckInDbModel> continueCheckInDays =
      new Property<>(__INSTANCE, 2, 3, int.class, "continueCheckInDays");
  public static final Property<CheckInDbModel> lastCheckInDay =
      new Property<>(__INSTANCE, 3, 4, String.class, "lastCheckInDay");
  /**
   * A boolean property; the cursor writes it as 1 or 0.
   */
  public static final Property<CheckInDbModel> missCheckIn =
      new Property<>(__INSTANCE, 4, 5, boolean.class, "missCheckIn");
  public static final Property<CheckInDbModel> today =
      new Property<>(__INSTANCE, 5, 6, String.class, "today");
  public static final Property<CheckInDbModel> milestoneStart =
      new Property<>(__INSTANCE, 6, 7, int.class, "milestoneStart");
  public static final Property<CheckInDbModel> milestoneEnd =
      new Property<>(__INSTANCE, 7, 8, int.class, "milestoneEnd");

  /**
   * The order matches each property's first number, from id at 0 up to milestoneEnd at 7.
   */
  @SuppressWarnings("unchecked")
  public static final Property<CheckInDbModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      checkInRewardRules,
      continueCheckInDays,
      lastCheckInDay,
      missCheckIn,
      today,
      milestoneStart,
      milestoneEnd
  };
  public static final Property<CheckInDbModel> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<CheckInDbModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Property<CheckInDbModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<CheckInDbModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<CheckInDbModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<CheckInDbModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Reads the id straight from the entity; the cursor's getId goes through this.
   */
  public static final class CheckInDbModelIdGetter implements IdGetter<CheckInDbModel> {
    @Override
    public long getId(CheckInDbModel object) {
      return object.getId();
    }
  }
}
