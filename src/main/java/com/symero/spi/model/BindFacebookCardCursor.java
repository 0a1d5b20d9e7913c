/*
 * Writes BindFacebookCard entities through an ObjectBox cursor. put first passes the four Strings
 * imageUrl, name, prize and title, with prize converted to a String by ConvertNodeInfoToString. A
 * completing call then carries content, position and the entity id, and its returned id is copied
 * back into the entity.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ConvertNodeInfoToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BindFacebookCardCursor extends Cursor<BindFacebookCard> {

    private final static BindFacebookCard_.BindFacebookCardIdGetter ID_GETTER = BindFacebookCard_.__ID_GETTER;

    private final static int __ID_imageUrl = BindFacebookCard_.imageUrl.id;
    private final static int __ID_position = BindFacebookCard_.position.id;
    private final static int __ID_name = BindFacebookCard_.name.id;
    private final static int __ID_prize = BindFacebookCard_.prize.id;
    private final static int __ID_title = BindFacebookCard_.title.id;
    private final static int __ID_content = BindFacebookCard_.content.id;

    private final ConvertNodeInfoToString prizeConverter = new ConvertNodeInfoToString();

    public BindFacebookCardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BindFacebookCard_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BindFacebookCard entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BindFacebookCard entity) {
        String imageUrl = entity.getImageUrl();
        // A null field gets property id 0, so its slot is skipped. position is an int with no null
        // case, so it is always written.
        int __id_imageUrl = imageUrl != null ? __ID_imageUrl : 0;
        String name = entity.getName();
        int __id_name = name != null ? __ID_name : 0;
        com.symero.spi.model.NodelInfo prize = entity.getPrize();
        int __id_prize = prize != null ? __ID_prize : 0;
        String title = entity.getTitle();
        int __id_title = title != null ? __ID_title : 0;

        // Flag 1 opens the put without a key; only the completing call below carries the id.
        collect400000(cursor, 0, 1,
                __id_imageUrl, __id_imageUrl != 0 ? imageUrl : null,
                __id_name, __id_name != 0 ? name : null,
                __id_prize, __id_prize != 0 ? prizeConverter.convertToDatabaseValue(prize) : null,
                __id_title, __id_title != 0 ? title : null);

        String content = entity.getContent();
        int __id_content = content != null ? __ID_content : 0;

        // Flag 2 completes the put. The slots run three strings, then one byte array, then numeric
        // pairs. position travels in the first long slot, widened from int.
        long id = collect313311(cursor, entity.getId(), 2,
                __id_content, __id_content != 0 ? content : null,
                0, null,
                0, null,
                0, null,
                __ID_position, entity.getPosition(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // For a new entity with id 0 the store assigns an id. setId records it so that a later put
        // updates rather than inserts.
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<BindFacebookCard> {

        @Override
        public Cursor<BindFacebookCard> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BindFacebookCardCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
