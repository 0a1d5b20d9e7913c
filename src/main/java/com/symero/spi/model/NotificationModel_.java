/*
 * Metadata for NotificationModel: six properties, the id and five strings, whose ordinals 0 to 5
 * match their positions in __ALL_PROPERTIES. Their property ids run 1 to 6 in the same order, and
 * none of them uses a converter. NotificationModelCursor reads its ids and __INSTANCE from here,
 * and the getters return the static values.
 */
package com.symero.spi.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Property metadata of the {@link NotificationModel} entity; ids as in SchemaBuilder.defineNotificationModel. */
public final class NotificationModel_ implements EntityInfo<NotificationModel> {
  public static final String __DB_NAME = "NotificationModel";
  /**
   * ConfModel keeps its notifications list as converted text in its own String column, so that
   * list is not stored as rows of this entity.
   */
  public static final int __ENTITY_ID = 27;
  public static final String __ENTITY_NAME = "NotificationModel";
  public static final Class<NotificationModel> __ENTITY_CLASS = NotificationModel.class;
  public static final CursorFactory<NotificationModel> __CURSOR_FACTORY = new NotificationModelCursor.Factory();
  public static final NotificationModelIdGetter __ID_GETTER = new NotificationModelIdGetter();

  /** Kept above the properties, which read it during static initialization in textual order. */
  public static final NotificationModel_ __INSTANCE = new NotificationModel_();

  public static final Property<NotificationModel> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<NotificationModel> image =
      new Property<>(__INSTANCE, 1, 2, String.class, "image");
  public static final Property<NotificationModel> action =
      new Property<>(__INSTANCE, 2, 3, String.class, "action");
  public static final Property<NotificationModel> title =
      new Property<>(__INSTANCE, 3, 4, String.class, "title");
  public static final Property<NotificationModel> body =
      new Property<>(__INSTANCE, 4, 5, String.class, "body");
  public static final Property<NotificationModel> imgPath =
      new Property<>(__INSTANCE, 5, 6, String.class, "imgPath");

  /**
   * Index equals ordinal, from id at 0 to imgPath at 5.
   */
  @SuppressWarnings("unchecked")
  public static final Property<NotificationModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      image,
      action,
      title,
      body,
      imgPath
  };
  public static final Property<NotificationModel> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<NotificationModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Property<NotificationModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<NotificationModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<NotificationModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<NotificationModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Returns 0 for a NotificationModel that has not been put yet.
   */
  public static final class NotificationModelIdGetter implements IdGetter<NotificationModel> {
    @Override
    public long getId(NotificationModel object) {
      return object.getId();
    }
  }
}
