/*
 * Persists LoginInfo objects, which hold nine nullable strings plus three longs and one int.
 * collect313311 has only three string slots, so put spreads the strings over three native calls,
 * with four, four and then one string per call. The last call also carries the numbers and the
 * entity id, and returns the stored id, which put writes back onto the object. Property ids come
 * from LoginInfo_, and the nested Factory lets that class create cursors.
 */
package com.symero.spi.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Writes {@link LoginInfo} entities to the database.
 */
public final class LoginInfoCursor extends Cursor<LoginInfo> {
  private static final LoginInfo_.LoginInfoIdGetter ID_GETTER = LoginInfo_.__ID_GETTER;

  /**
   * These are property ids, not ordinals: accessToken sits at ordinal 2 but has id 13, so each
   * value must be tagged with these numbers.
   */
  private static final int __ID_avatar = LoginInfo_.avatar.id;
  private static final int __ID_accessToken = LoginInfo_.accessToken.id;
  private static final int __ID_cash = LoginInfo_.cash.id;
  private static final int __ID_luckyCode = LoginInfo_.luckyCode.id;
  private static final int __ID_continueCheckInDays = LoginInfo_.continueCheckInDays.id;
  private static final int __ID_lastCheckInDay = LoginInfo_.lastCheckInDay.id;
  private static final int __ID_name = LoginInfo_.name.id;
  private static final int __ID_token = LoginInfo_.token.id;
  private static final int __ID_uid = LoginInfo_.uid.id;
  private static final int __ID_facebookId = LoginInfo_.facebookId.id;
  private static final int __ID_phoneNumber = LoginInfo_.phoneNumber.id;
  private static final int __ID_email = LoginInfo_.email.id;
  private static final int __ID_invitedLuckyCode = LoginInfo_.invitedLuckyCode.id;

  public LoginInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LoginInfo_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(LoginInfo entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(LoginInfo entity) {
    // Locals are numbered by ordinal. The gaps (__id3, __id5, __id8, __id9 reused) belong to the
    // number fields, which are written only in the last call.
    String avatar = entity.getAvatar();
    int __id1 = avatar != null ? __ID_avatar : 0;
    String accessToken = entity.getAccessToken();
    int __id2 = accessToken != null ? __ID_accessToken : 0;
    String luckyCode = entity.getLuckyCode();
    int __id4 = luckyCode != null ? __ID_luckyCode : 0;
    String lastCheckInDay = entity.getLastCheckInDay();
    int __id6 = lastCheckInDay != null ? __ID_lastCheckInDay : 0;

    // Flag 1 opens a multi-call write. The key is 0L here because the entity id is supplied only
    // with the final call.
    collect400000(cursor, 0L, 1,
          __id1, avatar, __id2, accessToken, __id4, luckyCode, __id6, lastCheckInDay);

    String name = entity.getName();
    int __id7 = name != null ? __ID_name : 0;
    String facebookId = entity.getFacebookId();
    int __id9 = facebookId != null ? __ID_facebookId : 0;
    String phoneNumber = entity.getPhoneNumber();
    int __id10 = phoneNumber != null ? __ID_phoneNumber : 0;
    String email = entity.getEmail();
    int __id11 = email != null ? __ID_email : 0;

    // Flag 0 continues the same write with the next four strings; a null string is skipped because
    // its id is 0.
    collect400000(cursor, 0L, 0,
          __id7, name, __id9, facebookId, __id10, phoneNumber, __id11, email);

    String invitedLuckyCode = entity.getInvitedLuckyCode();
    int __id13 = invitedLuckyCode != null ? __ID_invitedLuckyCode : 0;

    // Flag 2 completes the write and returns the id. cash, token and uid fill the three long
    // slots, and continueCheckInDays takes the first int slot.
    long __assignedId = collect313311(cursor, entity.getId(), 2,
        __id13, invitedLuckyCode,   0, null,   0, null,   0, null, __ID_cash, entity.getCash(), __ID_token, entity.getToken(), __ID_uid, entity.getUid(), __ID_continueCheckInDays, entity.getContinueCheckInDays(),   0, 0, 0, 0,   0, 0.0F, 0, 0.0);
    // Writing the id back makes a later put of the same object update its record.
    entity.setId(__assignedId);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<LoginInfo> {
    @Override
    public Cursor<LoginInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new LoginInfoCursor(tx, cursor, boxStore);
    }
  }
}
