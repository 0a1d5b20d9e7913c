/*
 * Describes the InvitedUserReward entity to ObjectBox: its id property and two fields kept in the
 * database as strings. Each string field also names a converter class and the Java type it maps
 * back to. The store reads these through the EntityInfo getters, and InvitedUserRewardCursor
 * copies the property ids from the static fields when tagging written values. The getters return
 * shared static constants.
 */
package com.symero.spi.model;

import com.symero.spi.dao.LoginInfoToString;
import com.symero.spi.dao.NodeInfoToString;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Property metadata of the {@link InvitedUserReward} entity. */
public final class InvitedUserReward_ implements EntityInfo<InvitedUserReward> {
  /**
   * Must precede the Property fields, which receive it in their constructors; static fields
   * initialize in textual order, so a later position would give them null.
   */
  public static final InvitedUserReward_ __INSTANCE = new InvitedUserReward_();

  /**
   * Arguments are owner, ordinal, property id, type and name; true marks the id property, with
   * "id" as its database name.
   */
  public static final Property<InvitedUserReward> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  /**
   * The column type is String. NodeInfoToString and the NodelInfo custom type tell ObjectBox how
   * to map the stored string back to the field's object.
   */
  public static final Property<InvitedUserReward> income =
      new Property<>(__INSTANCE, 1, 2, String.class, "income", false, "income", NodeInfoToString.class, NodelInfo.class);
  /**
   * Stored as a String column, converted to and from a LoginInfo object through LoginInfoToString.
   */
  public static final Property<InvitedUserReward> userBaseInfo =
      new Property<>(__INSTANCE, 2, 3, String.class, "userBaseInfo", false, "userBaseInfo", LoginInfoToString.class, LoginInfo.class);

  public static final Property[] __ALL_PROPERTIES = new Property[]{
        id,
      income,
      userBaseInfo
      };
  /**
   * Relies on id being the first entry of __ALL_PROPERTIES.
   */
  public static final Property<InvitedUserReward> __ID_PROPERTY = __ALL_PROPERTIES[0];

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public IdGetter<InvitedUserReward> getIdGetter() {
    return __ID_GETTER;
  }

  public Property<InvitedUserReward> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Class<InvitedUserReward> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public CursorFactory<InvitedUserReward> getCursorFactory() {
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
   * Returns the entity's own id; InvitedUserRewardCursor.getId delegates here.
   */
  public static final class InvitedUserRewardIdGetter implements IdGetter<InvitedUserReward> {
    @Override
    public long getId(InvitedUserReward object) {
      return object.getId();
    }
  }

  public static final String __DB_NAME = "InvitedUserReward";

  public static final int __ENTITY_ID = 31;

  public static final String __ENTITY_NAME = "InvitedUserReward";

  public static final Class<InvitedUserReward> __ENTITY_CLASS = InvitedUserReward.class;

  public static final CursorFactory<InvitedUserReward> __CURSOR_FACTORY = new InvitedUserRewardCursor.Factory();

  public static final InvitedUserRewardIdGetter __ID_GETTER = new InvitedUserRewardIdGetter();
}
