/*
 * Describes the LoginInfo entity to ObjectBox. One Property covers each of its fourteen fields,
 * giving the ordinal, property id, Java type and name. The class also supplies the id getter,
 * cursor factory, entity id and names that the store reads through the EntityInfo getters.
 * LoginInfoCursor copies the property ids from these static fields and tags the values it writes
 * with them, so a stored value is matched to its field by id and not by ordinal.
 */
package com.symero.spi.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Property metadata of the {@link LoginInfo} entity. */
public final class LoginInfo_ implements EntityInfo<LoginInfo> {
  /**
   * Has to be declared before the Property fields that take it; static fields initialize in
   * textual order, so a lower position would give them null.
   */
  public static final LoginInfo_ __INSTANCE = new LoginInfo_();

  /**
   * Arguments are owner, ordinal, property id, type and name; true marks the id property, and "id"
   * is its database name.
   */
  public static final Property<LoginInfo> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<LoginInfo> avatar =
      new Property<>(__INSTANCE, 1, 2, String.class, "avatar");
  /**
   * Ordinal and property id diverge from here on. accessToken is ordinal 2 but id 13, and
   * facebookId further down is ordinal 10 but id 14. The cursor tags values by id, so the id is
   * what links a stored value to this field.
   */
  public static final Property<LoginInfo> accessToken =
      new Property<>(__INSTANCE, 2, 13, String.class, "accessToken");
  public static final Property<LoginInfo> cash =
      new Property<>(__INSTANCE, 3, 3, long.class, "cash");
  public static final Property<LoginInfo> luckyCode =
      new Property<>(__INSTANCE, 4, 4, String.class, "luckyCode");
  public static final Property<LoginInfo> continueCheckInDays =
      new Property<>(__INSTANCE, 5, 8, int.class, "continueCheckInDays");
  public static final Property<LoginInfo> lastCheckInDay =
      new Property<>(__INSTANCE, 6, 9, String.class, "lastCheckInDay");
  public static final Property<LoginInfo> name =
      new Property<>(__INSTANCE, 7, 5, String.class, "name");
  public static final Property<LoginInfo> token =
      new Property<>(__INSTANCE, 8, 6, long.class, "token");
  public static final Property<LoginInfo> uid =
      new Property<>(__INSTANCE, 9, 7, long.class, "uid");
  public static final Property<LoginInfo> facebookId =
      new Property<>(__INSTANCE, 10, 14, String.class, "facebookId");
  public static final Property<LoginInfo> phoneNumber =
      new Property<>(__INSTANCE, 11, 10, String.class, "phoneNumber");
  public static final Property<LoginInfo> email =
      new Property<>(__INSTANCE, 12, 11, String.class, "email");
  public static final Property<LoginInfo> invitedLuckyCode =
      new Property<>(__INSTANCE, 13, 12, String.class, "invitedLuckyCode");

  /**
   * Listed in ordinal order 0 to 13, so index i holds the property with ordinal i.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
        id,
      avatar,
      accessToken,
      cash,
      luckyCode,
      continueCheckInDays,
      lastCheckInDay,
      name,
      token,
      uid,
      facebookId,
      phoneNumber,
      email,
      invitedLuckyCode
      };
  /**
   * Relies on id being the first entry of __ALL_PROPERTIES.
   */
  public static final Property<LoginInfo> __ID_PROPERTY = __ALL_PROPERTIES[0];

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public IdGetter<LoginInfo> getIdGetter() {
    return __ID_GETTER;
  }

  public Property<LoginInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Class<LoginInfo> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public CursorFactory<LoginInfo> getCursorFactory() {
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
   * Returns the entity's own id; LoginInfoCursor.getId delegates here.
   */
  public static final class LoginInfoIdGetter implements IdGetter<LoginInfo> {
    @Override
    public long getId(LoginInfo object) {
      return object.getId();
    }
  }

  public static final String __DB_NAME = "LoginInfo";

  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "LoginInfo";

  public static final Class<LoginInfo> __ENTITY_CLASS = LoginInfo.class;

  public static final CursorFactory<LoginInfo> __CURSOR_FACTORY = new LoginInfoCursor.Factory();

  public static final LoginInfoIdGetter __ID_GETTER = new LoginInfoIdGetter();
}
