/*
 * Describes the GamePlayCountModel entity to ObjectBox: one Property per stored field, plus the id
 * getter, cursor factory, entity id and names that the store reads through the EntityInfo getters.
 * Each Property carries the field's ordinal, property id, Java type and name.
 * GamePlayCountModelCursor copies the property ids from these static fields and tags the values it
 * writes with them. The getters return the shared static constants, so every caller sees the same
 * instances.
 */
package com.symero.spi.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Property metadata of the {@link GamePlayCountModel} entity. */
public final class GamePlayCountModel_ implements EntityInfo<GamePlayCountModel> {
  /**
   * Must stay above the Property fields: static fields initialize in textual order, so moving it
   * lower would pass null to their constructors.
   */
  public static final GamePlayCountModel_ __INSTANCE = new GamePlayCountModel_();

  /**
   * Arguments are owner, ordinal, property id, type and name. The trailing true marks this as the
   * id property, and "id" is its database name.
   */
  public static final Property<GamePlayCountModel> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<GamePlayCountModel> day =
      new Property<>(__INSTANCE, 1, 2, String.class, "day");
  public static final Property<GamePlayCountModel> count =
      new Property<>(__INSTANCE, 2, 3, int.class, "count");

  /**
   * Listed in ordinal order, so index i holds the property with ordinal i.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
        id,
      day,
      count
      };
  /**
   * Relies on id being the first entry of __ALL_PROPERTIES; reordering the array would change
   * which property is reported as the id.
   */
  public static final Property<GamePlayCountModel> __ID_PROPERTY = __ALL_PROPERTIES[0];

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public IdGetter<GamePlayCountModel> getIdGetter() {
    return __ID_GETTER;
  }

  public Property<GamePlayCountModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Class<GamePlayCountModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public CursorFactory<GamePlayCountModel> getCursorFactory() {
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
   * Reads the id straight from the entity's getter; GamePlayCountModelCursor uses it through its
   * ID_GETTER field.
   */
  public static final class GamePlayCountModelIdGetter implements IdGetter<GamePlayCountModel> {
    @Override
    public long getId(GamePlayCountModel object) {
      return object.getId();
    }
  }

  public static final String __DB_NAME = "GamePlayCountModel";

  public static final int __ENTITY_ID = 6;

  public static final String __ENTITY_NAME = "GamePlayCountModel";

  public static final Class<GamePlayCountModel> __ENTITY_CLASS = GamePlayCountModel.class;

  public static final CursorFactory<GamePlayCountModel> __CURSOR_FACTORY = new GamePlayCountModelCursor.Factory();

  public static final GamePlayCountModelIdGetter __ID_GETTER = new GamePlayCountModelIdGetter();
}
