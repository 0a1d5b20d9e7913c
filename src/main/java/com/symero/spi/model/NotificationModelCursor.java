/*
 * Stores NotificationModel rows, which have five string columns and no other values besides the
 * id. put() sends four strings with PUT_FLAG_FIRST and imgPath in the closing call. It then writes
 * the id the store assigned back to the entity.
 */
package com.symero.spi.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes {@link NotificationModel} entities; property ids come from NotificationModel_. */
public final class NotificationModelCursor extends Cursor<NotificationModel> {
  private static final NotificationModel_.NotificationModelIdGetter ID_GETTER = NotificationModel_.__ID_GETTER;

  private static final int __ID_image = NotificationModel_.image.id;
  private static final int __ID_action = NotificationModel_.action.id;
  private static final int __ID_title = NotificationModel_.title.id;
  private static final int __ID_body = NotificationModel_.body.id;
  private static final int __ID_imgPath = NotificationModel_.imgPath.id;

  public NotificationModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, NotificationModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(NotificationModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(NotificationModel entity) {
    // Each null string becomes id 0, so its slot is not stored.
    String image = entity.getImage();
    int __id2 = image != null ? __ID_image : 0;
    String action = entity.getAction();
    int __id3 = action != null ? __ID_action : 0;
    String title = entity.getTitle();
    int __id4 = title != null ? __ID_title : 0;
    String body = entity.getBody();
    int __id5 = body != null ? __ID_body : 0;
    // Five strings need two calls: the first four here, the fifth with the id on the closing call.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, image, __id3, action, __id4, title, __id5, body);
    String imgPath = entity.getImgPath();
    int __id6 = imgPath != null ? __ID_imgPath : 0;
    // The long, int, float and double slots are all 0 because this entity has no such columns;
    // only the first string slot and the id are used.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        __id6, imgPath, 0, null, 0, null, 0, null,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0);
    entity.setId(__assignedId);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<NotificationModel> {
    @Override
    public Cursor<NotificationModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new NotificationModelCursor(tx, cursor, boxStore);
    }
  }
}
