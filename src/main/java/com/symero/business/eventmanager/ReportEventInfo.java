/*
 * Describes the ReportEvent entity to ObjectBox: its class, its name, entity id 16, the fourteen
 * properties, the id getter and the cursor factory. ReportEventCursor copies the property ids from
 * here, and INSTANCE is handed to every cursor it builds. Static initialisation runs top to
 * bottom. INSTANCE must exist before the Property fields that reference it. __ALL_PROPERTIES must
 * come after those fields, or it would hold nulls.
 */
package com.symero.business.eventmanager;

import com.symero.utils.JsonObjectToString;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import com.google.gson.JsonObject;

/**
 * Properties for entity "ReportEvent".
 */
public final class ReportEventInfo implements EntityInfo<ReportEvent> {

    public static final Class<ReportEvent> entityClass = ReportEvent.class;

    public static final CursorFactory<ReportEvent> cursorFactory = new ReportEventCursor.Factory();

    public static final ReportEventIdGetter idGetter = new ReportEventInfo.ReportEventIdGetter();

    public static final ReportEventInfo INSTANCE = new ReportEventInfo();

    /**
     * The second number is the ordinal and the third is the property id; they differ for index (2,
     * 14), placementId (11, 12) and dataObject (12, 11). The true argument marks id as the id
     * property.
     */
    public final static Property<ReportEvent> id = new Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public final static Property<ReportEvent> eventType = new Property<>(INSTANCE, 1, 2, String.class, "eventType");
    /**
     * Primitive types (Integer.TYPE, Long.TYPE) map to always-written values in the cursor. Boxed
     * types such as Long.class and Boolean.class are the nullable ones that the cursor
     * null-checks.
     */
    public final static Property<ReportEvent> index = new Property<>(INSTANCE, 2, 14, Integer.TYPE, "index");
    public final static Property<ReportEvent> userTimestamp = new Property<>(INSTANCE, 3, 3, Long.TYPE, "userTimestamp");
    public final static Property<ReportEvent> today = new Property<>(INSTANCE, 4, 4, String.class, "today");
    public final static Property<ReportEvent> name = new Property<>(INSTANCE, 5, 5, String.class, "name");
    public final static Property<ReportEvent> incomeNumber = new Property<>(INSTANCE, 6, 6, Long.class, "incomeNumber");
    public final static Property<ReportEvent> incomeUnit = new Property<>(INSTANCE, 7, 7, String.class, "incomeUnit");
    public final static Property<ReportEvent> costNumber = new Property<>(INSTANCE, 8, 8, Long.class, "costNumber");
    public final static Property<ReportEvent> costUnit = new Property<>(INSTANCE, 9, 9, String.class, "costUnit");
    public final static Property<ReportEvent> doubled = new Property<>(INSTANCE, 10, 10, Boolean.class, "doubled");
    public final static Property<ReportEvent> placementId = new Property<>(INSTANCE, 11, 12, String.class, "placementId");
    /**
     * Stored as a String and turned into JsonObject by JsonObjectToString. abParam below works the
     * same way.
     */
    public final static Property<ReportEvent> dataObject = new Property<>(INSTANCE, 12, 11, String.class, "dataObject",false,"dataObject", JsonObjectToString.class,JsonObject.class);
    public final static Property<ReportEvent> abParam = new Property<>(INSTANCE, 13, 13, String.class, "abParam",false,"abParam", JsonObjectToString.class,JsonObject.class);

    /**
     * Order follows the ordinals 0 to 13; inserting a property elsewhere would put array position
     * and ordinal out of step.
     */
    public final static Property<ReportEvent>[] __ALL_PROPERTIES = new Property[]{
            id,
            eventType,
            index,
            userTimestamp,
            today,
            name,
            incomeNumber,
            incomeUnit,
            costNumber,
            costUnit,
            doubled,
            placementId,
            dataObject,
            abParam
    };

    /**
     * Returns the shared static array itself, so a caller that writes into it changes it for every
     * user.
     */
    @Override
    public Property<ReportEvent>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ReportEvent> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<ReportEvent> getIdGetter() {
        return idGetter;
    }

    /**
     * Entity name and database name are both "ReportEvent"; renaming one without the other would
     * make them differ.
     */
    @Override
    public String getEntityName() {
        return "ReportEvent";
    }

    @Override
    public Property<ReportEvent> getIdProperty() {
        return id;
    }

    @Override
    public String getDbName() {
        return "ReportEvent";
    }

    @Override
    public Class<ReportEvent> getEntityClass() {
        return entityClass;
    }

    /**
     * Fixed entity id, the counterpart of the property ids above.
     */
    @Override
    public int getEntityId() {
        return 16;
    }

    /**
     * Reads the id straight from the entity; ReportEventCursor.ID_GETTER is this same instance.
     */
    public static final class ReportEventIdGetter implements IdGetter<ReportEvent> {
        @Override
        public long getId(ReportEvent entity) {
            return entity.getId();
        }
    }


}
