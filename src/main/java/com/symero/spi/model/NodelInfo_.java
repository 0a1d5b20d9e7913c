/*
 * Metadata for NodelInfo: an id, a string unit and a long number, each with an ordinal equal to
 * its index and a property id one higher. NodelInfoCursor reads the unit and number ids from these
 * Property objects. __INSTANCE is built before them because each Property receives it.
 */
package com.symero.spi.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Property metadata of the {@link NodelInfo} entity; ids as in SchemaBuilder.defineNodelInfo. */
public final class NodelInfo_ implements EntityInfo<NodelInfo> {
  public static final String __DB_NAME = "NodelInfo";
  public static final int __ENTITY_ID = 22;
  public static final String __ENTITY_NAME = "NodelInfo";
  public static final Class<NodelInfo> __ENTITY_CLASS = NodelInfo.class;
  public static final CursorFactory<NodelInfo> __CURSOR_FACTORY = new NodelInfoCursor.Factory();
  public static final NodelInfoIdGetter __ID_GETTER = new NodelInfoIdGetter();

  /** Kept above the properties, which read it during static initialization in textual order. */
  public static final NodelInfo_ __INSTANCE = new NodelInfo_();

  /**
   * The true flag and the database name "id" mark this as the id property, which __ID_PROPERTY
   * also points to.
   */
  public static final Property<NodelInfo> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<NodelInfo> unit =
      new Property<>(__INSTANCE, 1, 2, String.class, "unit");
  public static final Property<NodelInfo> number =
      new Property<>(__INSTANCE, 2, 3, long.class, "number");

  /**
   * Index equals ordinal: id 0, unit 1, number 2.
   */
  @SuppressWarnings("unchecked")
  public static final Property<NodelInfo>[] __ALL_PROPERTIES = new Property[]{
      id,
      unit,
      number
  };
  public static final Property<NodelInfo> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<NodelInfo> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Property<NodelInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<NodelInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<NodelInfo> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<NodelInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Returns 0 until the first put assigns an id.
   */
  public static final class NodelInfoIdGetter implements IdGetter<NodelInfo> {
    @Override
    public long getId(NodelInfo object) {
      return object.getId();
    }
  }
}
