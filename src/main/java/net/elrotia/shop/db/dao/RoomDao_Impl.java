/*
 * Stores chat-room records in one flat SQLite table and reads them back, using Room's statement
 * adapters and query helpers. Each RoomEntity is spread over 21 columns: its own four fields, a
 * seller and a buyer record under the "extseller" and "extbuyer" column prefixes, and a
 * last-message record under the "msg" prefix. The constructor builds three write adapters once,
 * and insertRoom, deleteRoom and updateRoom each run one of them inside its own transaction. The
 * four readers select by user id or by room id, either blocking on the caller's thread or deferred
 * into an RxJava Single that queries on subscription. Every reader rebuilds nested objects by the
 * same rule: a nested object comes back null only when all of its columns are NULL.
 */
package net.elrotia.shop.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.elrotia.shop.db.entity.BaseMessageEntity;
import net.elrotia.shop.db.entity.RoomEntity;
import net.elrotia.shop.ui.message.bean.GetRoomRequestBean;

/**
 * Implements RoomDao over the RoomDatabase passed to the constructor; its four fields are final
 * and set once there, and each DAO method only reads them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDao_Impl implements RoomDao {
    // Database that every adapter and query in this class runs against; it also supplies the
    // begin, mark-successful and end calls that bracket each write.
    private final RoomDatabase __db;

    // Writes a whole RoomEntity as one new row. Its bind method is the one place that maps entity
    // fields to insert parameters, so the column list in its SQL and its parameter indices must
    // always be changed together.
    private final EntityInsertionAdapter<RoomEntity> __insertionAdapterOfRoomEntity;

    // Deletes by uid alone; no other field of the passed entity is read.
    private final EntityDeletionOrUpdateAdapter<RoomEntity> __deletionAdapterOfRoomEntity;

    // Rewrites every column of the row whose uid matches the entity's uid; its bindings mirror the
    // insert adapter's, plus one trailing key parameter.
    private final EntityDeletionOrUpdateAdapter<RoomEntity> __updateAdapterOfRoomEntity;

    // Builds the three write adapters against the same database. Each adapter pairs an SQL string
    // with the code that binds one entity's values to it, and the write methods below reach the
    // database only through them.
    public RoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRoomEntity = new EntityInsertionAdapter<RoomEntity>(__db) {
            @Override
            public String createQuery() {
                // The 21 named columns line up with parameters 1 to 21 in bind below, so adding,
                // removing or reordering a column means editing both. nullif(?, 0) sends a uid of
                // 0 to the table as NULL, the value SQLite replaces with a fresh rowid for an
                // integer primary key, while a non-zero uid is stored as given. With OR ABORT, a
                // conflicting row such as a duplicate uid makes the statement fail and throw
                // instead of replacing anything.
                return "INSERT OR ABORT INTO `RoomEntity` (`uid`,`room_id`,`user_id`,`not_read_count`,`extselleravatar`,`extsellername`,`extsellerid`,`extsellerstoreId`,`extbuyeravatar`,`extbuyername`,`extbuyerid`,`extbuyerstoreId`,`msgcontent`,`msgtype`,`msgmessage_id`,`msgtimestamp`,`msguser_id`,`msgroom_id`,`msgstatus`,`msgrequest_id`,`msgfrom_user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RoomEntity value) {
                // Parameter 1 is the uid; a 0 here is what the nullif in the SQL turns into NULL.
                stmt.bindLong(1, value.uid);
                // Each nullable string goes through this check because bindString does not take
                // null; a null field is stored as SQL NULL instead.
                if (value.getRoomId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRoomId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
                // Bound with no null check, so not_read_count always receives a number from this
                // adapter.
                stmt.bindLong(4, value.getNotReadCount());
                // The extra info is flattened into parameters 5 to 12: seller first (avatar, name,
                // id, store id), then buyer in the same order. Every branch below binds all eight,
                // so a missing object and an object whose fields are all null end up written
                // identically.
                final GetRoomRequestBean.ExtraInfoBean _tmpExtraInfo = value.getExtraInfo();
                if (_tmpExtraInfo != null) {
                    final GetRoomRequestBean.InfoBean _tmpSeller = _tmpExtraInfo.getSeller();
                    // A present seller binds its four fields one by one; any of them that is null
                    // becomes NULL on its own without affecting the others.
                    if (_tmpSeller != null) {
                        if (_tmpSeller.getAvatar() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, _tmpSeller.getAvatar());
                        }
                        if (_tmpSeller.getName() == null) {
                            stmt.bindNull(6);
                        } else {
                            stmt.bindString(6, _tmpSeller.getName());
                        }
                        if (_tmpSeller.getId() == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindString(7, _tmpSeller.getId());
                        }
                        if (_tmpSeller.getStoreId() == null) {
                            stmt.bindNull(8);
                        } else {
                            stmt.bindString(8, _tmpSeller.getStoreId());
                        }
                    } else {
                        // No seller: its four columns are NULL, which the readers turn back into a
                        // null seller.
                        stmt.bindNull(5);
                        stmt.bindNull(6);
                        stmt.bindNull(7);
                        stmt.bindNull(8);
                    }
                    // The buyer uses parameters 9 to 12 with the same field order and null
                    // handling as the seller.
                    final GetRoomRequestBean.InfoBean _tmpBuyer = _tmpExtraInfo.getBuyer();
                    if (_tmpBuyer != null) {
                        if (_tmpBuyer.getAvatar() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, _tmpBuyer.getAvatar());
                        }
                        if (_tmpBuyer.getName() == null) {
                            stmt.bindNull(10);
                        } else {
                            stmt.bindString(10, _tmpBuyer.getName());
                        }
                        if (_tmpBuyer.getId() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindString(11, _tmpBuyer.getId());
                        }
                        if (_tmpBuyer.getStoreId() == null) {
                            stmt.bindNull(12);
                        } else {
                            stmt.bindString(12, _tmpBuyer.getStoreId());
                        }
                    } else {
                        // No buyer: parameters 9 to 12 become NULL.
                        stmt.bindNull(9);
                        stmt.bindNull(10);
                        stmt.bindNull(11);
                        stmt.bindNull(12);
                    }
                } else {
                    // No extra info: all eight columns are NULL. Worked case: an ExtraInfoBean
                    // whose seller and buyer are both null is written exactly like this, so the
                    // readers later return null extra info for that row, not an empty
                    // ExtraInfoBean.
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }
                // The last message fills parameters 13 to 21 in the SQL's column order: content,
                // type, message id, timestamp, user id, room id, status, request id, from-user id.
                final BaseMessageEntity _tmpLastMessage = value.getLastMessage();
                if (_tmpLastMessage != null) {
                    if (_tmpLastMessage.getContent() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpLastMessage.getContent());
                    }
                    // Type here and status at parameter 19 are bound as numbers without a null
                    // check, so any stored message has non-null msgtype and msgstatus even when
                    // every one of its strings is null.
                    stmt.bindLong(14, _tmpLastMessage.getType());
                    if (_tmpLastMessage.getMessageId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpLastMessage.getMessageId());
                    }
                    if (_tmpLastMessage.getTimestamp() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpLastMessage.getTimestamp());
                    }
                    if (_tmpLastMessage.getUserId() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpLastMessage.getUserId());
                    }
                    if (_tmpLastMessage.getRoomId() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpLastMessage.getRoomId());
                    }
                    stmt.bindLong(19, _tmpLastMessage.getStatus());
                    if (_tmpLastMessage.getRequestId() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpLastMessage.getRequestId());
                    }
                    if (_tmpLastMessage.getFromUserId() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmpLastMessage.getFromUserId());
                    }
                } else {
                    // No last message: all nine columns are NULL, including type and status; only
                    // this branch, here and in the update adapter, leaves msgtype NULL.
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                }
            }
        };
        // Deletion matches only on uid; an entity whose uid matches no row deletes nothing and
        // raises no error.
        this.__deletionAdapterOfRoomEntity = new EntityDeletionOrUpdateAdapter<RoomEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `RoomEntity` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RoomEntity value) {
                // The entity's uid is used as stored; unlike the insert there is no nullif, so a
                // uid of 0 targets only a row whose key is 0.
                stmt.bindLong(1, value.uid);
            }
        };
        // The SET list repeats the insert's 21 columns in the same order, and parameter 22 selects
        // the row to change.
        this.__updateAdapterOfRoomEntity = new EntityDeletionOrUpdateAdapter<RoomEntity>(__db) {
            @Override
            public String createQuery() {
                // uid appears both in SET (parameter 1) and in WHERE (parameter 22), bound from
                // the same field, so the matched row's key is written back unchanged. OR ABORT
                // makes a constraint violation fail the whole statement rather than skip the row.
                return "UPDATE OR ABORT `RoomEntity` SET `uid` = ?,`room_id` = ?,`user_id` = ?,`not_read_count` = ?,`extselleravatar` = ?,`extsellername` = ?,`extsellerid` = ?,`extsellerstoreId` = ?,`extbuyeravatar` = ?,`extbuyername` = ?,`extbuyerid` = ?,`extbuyerstoreId` = ?,`msgcontent` = ?,`msgtype` = ?,`msgmessage_id` = ?,`msgtimestamp` = ?,`msguser_id` = ?,`msgroom_id` = ?,`msgstatus` = ?,`msgrequest_id` = ?,`msgfrom_user_id` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RoomEntity value) {
                // Parameters 1 to 21 are bound exactly as in the insert adapter, so a change to
                // one bind method has to be copied into the other to keep the two in step.
                stmt.bindLong(1, value.uid);
                if (value.getRoomId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRoomId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
                stmt.bindLong(4, value.getNotReadCount());
                // Same eight-column flattening of seller and buyer as on insert, parameters 5 to
                // 12; a null extra info clears all eight columns of the existing row.
                final GetRoomRequestBean.ExtraInfoBean _tmpExtraInfo = value.getExtraInfo();
                if (_tmpExtraInfo != null) {
                    final GetRoomRequestBean.InfoBean _tmpSeller = _tmpExtraInfo.getSeller();
                    if (_tmpSeller != null) {
                        if (_tmpSeller.getAvatar() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, _tmpSeller.getAvatar());
                        }
                        if (_tmpSeller.getName() == null) {
                            stmt.bindNull(6);
                        } else {
                            stmt.bindString(6, _tmpSeller.getName());
                        }
                        if (_tmpSeller.getId() == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindString(7, _tmpSeller.getId());
                        }
                        if (_tmpSeller.getStoreId() == null) {
                            stmt.bindNull(8);
                        } else {
                            stmt.bindString(8, _tmpSeller.getStoreId());
                        }
                    } else {
                        stmt.bindNull(5);
                        stmt.bindNull(6);
                        stmt.bindNull(7);
                        stmt.bindNull(8);
                    }
                    final GetRoomRequestBean.InfoBean _tmpBuyer = _tmpExtraInfo.getBuyer();
                    if (_tmpBuyer != null) {
                        if (_tmpBuyer.getAvatar() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, _tmpBuyer.getAvatar());
                        }
                        if (_tmpBuyer.getName() == null) {
                            stmt.bindNull(10);
                        } else {
                            stmt.bindString(10, _tmpBuyer.getName());
                        }
                        if (_tmpBuyer.getId() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindString(11, _tmpBuyer.getId());
                        }
                        if (_tmpBuyer.getStoreId() == null) {
                            stmt.bindNull(12);
                        } else {
                            stmt.bindString(12, _tmpBuyer.getStoreId());
                        }
                    } else {
                        stmt.bindNull(9);
                        stmt.bindNull(10);
                        stmt.bindNull(11);
                        stmt.bindNull(12);
                    }
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }
                // Same nine-column flattening of the last message as on insert; a null message
                // clears all nine columns of the existing row.
                final BaseMessageEntity _tmpLastMessage = value.getLastMessage();
                if (_tmpLastMessage != null) {
                    if (_tmpLastMessage.getContent() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpLastMessage.getContent());
                    }
                    stmt.bindLong(14, _tmpLastMessage.getType());
                    if (_tmpLastMessage.getMessageId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpLastMessage.getMessageId());
                    }
                    if (_tmpLastMessage.getTimestamp() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpLastMessage.getTimestamp());
                    }
                    if (_tmpLastMessage.getUserId() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpLastMessage.getUserId());
                    }
                    if (_tmpLastMessage.getRoomId() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpLastMessage.getRoomId());
                    }
                    stmt.bindLong(19, _tmpLastMessage.getStatus());
                    if (_tmpLastMessage.getRequestId() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpLastMessage.getRequestId());
                    }
                    if (_tmpLastMessage.getFromUserId() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmpLastMessage.getFromUserId());
                    }
                } else {
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                }
                // The WHERE key: an entity whose uid matches no stored row updates nothing and
                // raises no error.
                stmt.bindLong(22, value.uid);
            }
        };
    }

    // Inserts one room in its own transaction: setTransactionSuccessful runs only if the insert
    // returned without throwing, and endTransaction in the finally then commits, or rolls back
    // when that mark was never set. The key the database assigns is neither returned nor written
    // back into room.uid.
    @Override
    public void insertRoom(final RoomEntity room) {
        // Room's guard against making this blocking call from inside a suspending transaction; it
        // runs before beginTransaction, so nothing has been opened if it throws.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds room's fields to the insert statement and executes it; an
            // exception here skips the success mark below, so the transaction rolls back.
            __insertionAdapterOfRoomEntity.insert(room);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes by uid inside its own transaction, with the same commit-or-roll-back pattern as
    // insertRoom; only room.uid matters, and a missing row is not an error.
    @Override
    public void deleteRoom(final RoomEntity room) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the uid-only delete; the affected-row count that handle returns is not used.
            __deletionAdapterOfRoomEntity.handle(room);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites the stored row whose uid equals room.uid with every current field of room, inside
    // one transaction; nested objects that are null in room clear their columns in the row.
    @Override
    public void updateRoom(final RoomEntity room) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds the 22 parameters and executes the update; an update that matched no row still
            // reaches setTransactionSuccessful and commits.
            __updateAdapterOfRoomEntity.handle(room);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns a Single that, on each subscription, lists the rooms whose user_id equals the
    // argument. The statement is acquired and bound now, at call time, while the query itself runs
    // inside the callable when the Single is subscribed to, on the subscribing thread or
    // scheduler.
    @Override
    public Single<List<RoomEntity>> getAllRoomByUserId(final String string) {
        // IN with a single placeholder matches the same rows as user_id = ?. A null argument is
        // bound as NULL, and since NULL compares equal to nothing in SQL, the result is an empty
        // list rather than an error.
        final String _sql = "SELECT * FROM RoomEntity WHERE user_id IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (string == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, string);
        }
        // createSingle runs the callable on subscription and emits its return value; the list
        // built here is never null, so an empty result arrives as an empty list.
        return RxRoom.createSingle(new Callable<List<RoomEntity>>() {
            @Override
            public List<RoomEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before the loop; if any of the
                    // 21 columns is missing from the result, getColumnIndexOrThrow throws and no
                    // row is mapped.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfNotReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "not_read_count");
                    final int _cursorIndexOfExtSellerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "extselleravatar");
                    final int _cursorIndexOfExtSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "extsellername");
                    final int _cursorIndexOfExtSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "extsellerid");
                    final int _cursorIndexOfExtSellerStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "extsellerstoreId");
                    final int _cursorIndexOfExtBuyerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyeravatar");
                    final int _cursorIndexOfExtBuyerName = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyername");
                    final int _cursorIndexOfExtBuyerId = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyerid");
                    final int _cursorIndexOfExtBuyerStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyerstoreId");
                    final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgcontent");
                    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
                    final int _cursorIndexOfMsgMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgmessage_id");
                    final int _cursorIndexOfMsgTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtimestamp");
                    final int _cursorIndexOfMsgUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "msguser_id");
                    final int _cursorIndexOfMsgRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgroom_id");
                    final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgstatus");
                    final int _cursorIndexOfMsgRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgrequest_id");
                    final int _cursorIndexOfMsgFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgfrom_user_id");
                    // Sized to the cursor's row count so the list does not grow while filling.
                    final List<RoomEntity> _result = new ArrayList<RoomEntity>(_cursor.getCount());
                    // Each row becomes one new RoomEntity; an empty result never enters the loop
                    // and returns an empty list.
                    while (_cursor.moveToNext()) {
                        final RoomEntity _item;
                        final GetRoomRequestBean.ExtraInfoBean _tmpExtraInfo;
                        // Extra info is null only when all eight seller and buyer columns are
                        // NULL. Worked case: a row whose only non-null value among them is
                        // extbuyername gets an ExtraInfoBean with a null seller and a buyer whose
                        // name is set and whose other three fields are null.
                        if (_cursor.isNull(_cursorIndexOfExtSellerAvatar) && _cursor.isNull(_cursorIndexOfExtSellerName) && _cursor.isNull(_cursorIndexOfExtSellerId) && _cursor.isNull(_cursorIndexOfExtSellerStoreId) && _cursor.isNull(_cursorIndexOfExtBuyerAvatar) && _cursor.isNull(_cursorIndexOfExtBuyerName) && _cursor.isNull(_cursorIndexOfExtBuyerId) && _cursor.isNull(_cursorIndexOfExtBuyerStoreId)) {
                            _tmpExtraInfo = null;
                        } else {
                            final GetRoomRequestBean.InfoBean _tmpSeller;
                            // The seller is built whenever at least one of its four columns is
                            // non-null; columns that are NULL leave that field null.
                            if (_cursor.isNull(_cursorIndexOfExtSellerAvatar) && _cursor.isNull(_cursorIndexOfExtSellerName) && _cursor.isNull(_cursorIndexOfExtSellerId) && _cursor.isNull(_cursorIndexOfExtSellerStoreId)) {
                                _tmpSeller = null;
                            } else {
                                _tmpSeller = new GetRoomRequestBean.InfoBean();
                                _tmpSeller.setAvatar(_cursor.getString(_cursorIndexOfExtSellerAvatar));
                                _tmpSeller.setName(_cursor.getString(_cursorIndexOfExtSellerName));
                                _tmpSeller.setId(_cursor.getString(_cursorIndexOfExtSellerId));
                                _tmpSeller.setStoreId(_cursor.getString(_cursorIndexOfExtSellerStoreId));
                            }
                            final GetRoomRequestBean.InfoBean _tmpBuyer;
                            if (_cursor.isNull(_cursorIndexOfExtBuyerAvatar) && _cursor.isNull(_cursorIndexOfExtBuyerName) && _cursor.isNull(_cursorIndexOfExtBuyerId) && _cursor.isNull(_cursorIndexOfExtBuyerStoreId)) {
                                _tmpBuyer = null;
                            } else {
                                _tmpBuyer = new GetRoomRequestBean.InfoBean();
                                _tmpBuyer.setAvatar(_cursor.getString(_cursorIndexOfExtBuyerAvatar));
                                _tmpBuyer.setName(_cursor.getString(_cursorIndexOfExtBuyerName));
                                _tmpBuyer.setId(_cursor.getString(_cursorIndexOfExtBuyerId));
                                _tmpBuyer.setStoreId(_cursor.getString(_cursorIndexOfExtBuyerStoreId));
                            }
                            // Reached only when at least one of the eight columns is non-null, so
                            // at least one of seller and buyer set here is non-null.
                            _tmpExtraInfo = new GetRoomRequestBean.ExtraInfoBean();
                            _tmpExtraInfo.setSeller(_tmpSeller);
                            _tmpExtraInfo.setBuyer(_tmpBuyer);
                        }
                        final BaseMessageEntity _tmpLastMessage;
                        // The last message is null only when all nine message columns are NULL;
                        // because the write adapters bind type and status as numbers whenever a
                        // message exists, a row written with a message always takes the else
                        // branch.
                        if (_cursor.isNull(_cursorIndexOfMsgContent) && _cursor.isNull(_cursorIndexOfMsgType) && _cursor.isNull(_cursorIndexOfMsgMessageId) && _cursor.isNull(_cursorIndexOfMsgTimestamp) && _cursor.isNull(_cursorIndexOfMsgUserId) && _cursor.isNull(_cursorIndexOfMsgRoomId) && _cursor.isNull(_cursorIndexOfMsgStatus) && _cursor.isNull(_cursorIndexOfMsgRequestId) && _cursor.isNull(_cursorIndexOfMsgFromUserId)) {
                            _tmpLastMessage = null;
                        } else {
                            _tmpLastMessage = new BaseMessageEntity();
                            _tmpLastMessage.setContent(_cursor.getString(_cursorIndexOfMsgContent));
                            // Type and status are read with getInt, matching the bindLong writes
                            // of those two fields.
                            _tmpLastMessage.setType(_cursor.getInt(_cursorIndexOfMsgType));
                            _tmpLastMessage.setMessageId(_cursor.getString(_cursorIndexOfMsgMessageId));
                            _tmpLastMessage.setTimestamp(_cursor.getString(_cursorIndexOfMsgTimestamp));
                            _tmpLastMessage.setUserId(_cursor.getString(_cursorIndexOfMsgUserId));
                            _tmpLastMessage.setRoomId(_cursor.getString(_cursorIndexOfMsgRoomId));
                            _tmpLastMessage.setStatus(_cursor.getInt(_cursorIndexOfMsgStatus));
                            _tmpLastMessage.setRequestId(_cursor.getString(_cursorIndexOfMsgRequestId));
                            _tmpLastMessage.setFromUserId(_cursor.getString(_cursorIndexOfMsgFromUserId));
                        }
                        // Top-level fields are set after both nested objects have been decided;
                        // uid goes straight into the public field while the others use setters.
                        _item = new RoomEntity();
                        _item.uid = _cursor.getInt(_cursorIndexOfUid);
                        _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                        _item.setNotReadCount(_cursor.getInt(_cursorIndexOfNotReadCount));
                        _item.setExtraInfo(_tmpExtraInfo);
                        _item.setLastMessage(_tmpLastMessage);
                        _result.add(_item);
                    }
                    // Returned from inside the try, so the list is complete before the finally
                    // closes the cursor.
                    return _result;
                } finally {
                    // Closed on success and on any exception from the mapping above; the statement
                    // stays acquired and is released only in finalize.
                    _cursor.close();
                }
            }

            // Releases the statement when the callable is garbage-collected instead of after the
            // query, so a Single subscribed to several times reruns the same bound statement each
            // time.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking counterpart of getAllRoomByUserId: same SQL, argument handling and row mapping, but
    // it queries on the caller's thread and returns the list directly.
    @Override
    public List<RoomEntity> getAllRoom(final String string) {
        // As in the Rx reader, a null argument binds NULL and matches no rows, giving an empty
        // list.
        final String _sql = "SELECT * FROM RoomEntity WHERE user_id IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (string == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, string);
        }
        // Checked after binding but before any cursor is opened.
        __db.assertNotSuspendingTransaction();
        // Runs the query synchronously; the cursor is read to the end before this method returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // These lookups throw at once if the result's columns no longer match these names,
            // before any row is read.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfNotReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "not_read_count");
            final int _cursorIndexOfExtSellerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "extselleravatar");
            final int _cursorIndexOfExtSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "extsellername");
            final int _cursorIndexOfExtSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "extsellerid");
            final int _cursorIndexOfExtSellerStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "extsellerstoreId");
            final int _cursorIndexOfExtBuyerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyeravatar");
            final int _cursorIndexOfExtBuyerName = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyername");
            final int _cursorIndexOfExtBuyerId = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyerid");
            final int _cursorIndexOfExtBuyerStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyerstoreId");
            final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgcontent");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
            final int _cursorIndexOfMsgMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgmessage_id");
            final int _cursorIndexOfMsgTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtimestamp");
            final int _cursorIndexOfMsgUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "msguser_id");
            final int _cursorIndexOfMsgRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgroom_id");
            final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgstatus");
            final int _cursorIndexOfMsgRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgrequest_id");
            final int _cursorIndexOfMsgFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgfrom_user_id");
            final List<RoomEntity> _result = new ArrayList<RoomEntity>(_cursor.getCount());
            // One RoomEntity per row, mapped by the same rules as in getAllRoomByUserId.
            while (_cursor.moveToNext()) {
                final RoomEntity _item;
                final GetRoomRequestBean.ExtraInfoBean _tmpExtraInfo;
                // All eight seller and buyer columns NULL gives null extra info; otherwise an
                // ExtraInfoBean holding whichever of seller and buyer has a non-null column.
                if (_cursor.isNull(_cursorIndexOfExtSellerAvatar) && _cursor.isNull(_cursorIndexOfExtSellerName) && _cursor.isNull(_cursorIndexOfExtSellerId) && _cursor.isNull(_cursorIndexOfExtSellerStoreId) && _cursor.isNull(_cursorIndexOfExtBuyerAvatar) && _cursor.isNull(_cursorIndexOfExtBuyerName) && _cursor.isNull(_cursorIndexOfExtBuyerId) && _cursor.isNull(_cursorIndexOfExtBuyerStoreId)) {
                    _tmpExtraInfo = null;
                } else {
                    final GetRoomRequestBean.InfoBean _tmpSeller;
                    if (_cursor.isNull(_cursorIndexOfExtSellerAvatar) && _cursor.isNull(_cursorIndexOfExtSellerName) && _cursor.isNull(_cursorIndexOfExtSellerId) && _cursor.isNull(_cursorIndexOfExtSellerStoreId)) {
                        _tmpSeller = null;
                    } else {
                        _tmpSeller = new GetRoomRequestBean.InfoBean();
                        _tmpSeller.setAvatar(_cursor.getString(_cursorIndexOfExtSellerAvatar));
                        _tmpSeller.setName(_cursor.getString(_cursorIndexOfExtSellerName));
                        _tmpSeller.setId(_cursor.getString(_cursorIndexOfExtSellerId));
                        _tmpSeller.setStoreId(_cursor.getString(_cursorIndexOfExtSellerStoreId));
                    }
                    final GetRoomRequestBean.InfoBean _tmpBuyer;
                    if (_cursor.isNull(_cursorIndexOfExtBuyerAvatar) && _cursor.isNull(_cursorIndexOfExtBuyerName) && _cursor.isNull(_cursorIndexOfExtBuyerId) && _cursor.isNull(_cursorIndexOfExtBuyerStoreId)) {
                        _tmpBuyer = null;
                    } else {
                        _tmpBuyer = new GetRoomRequestBean.InfoBean();
                        _tmpBuyer.setAvatar(_cursor.getString(_cursorIndexOfExtBuyerAvatar));
                        _tmpBuyer.setName(_cursor.getString(_cursorIndexOfExtBuyerName));
                        _tmpBuyer.setId(_cursor.getString(_cursorIndexOfExtBuyerId));
                        _tmpBuyer.setStoreId(_cursor.getString(_cursorIndexOfExtBuyerStoreId));
                    }
                    _tmpExtraInfo = new GetRoomRequestBean.ExtraInfoBean();
                    _tmpExtraInfo.setSeller(_tmpSeller);
                    _tmpExtraInfo.setBuyer(_tmpBuyer);
                }
                final BaseMessageEntity _tmpLastMessage;
                // Null message only when all nine columns are NULL; otherwise every field is
                // filled, with NULL string columns becoming null fields.
                if (_cursor.isNull(_cursorIndexOfMsgContent) && _cursor.isNull(_cursorIndexOfMsgType) && _cursor.isNull(_cursorIndexOfMsgMessageId) && _cursor.isNull(_cursorIndexOfMsgTimestamp) && _cursor.isNull(_cursorIndexOfMsgUserId) && _cursor.isNull(_cursorIndexOfMsgRoomId) && _cursor.isNull(_cursorIndexOfMsgStatus) && _cursor.isNull(_cursorIndexOfMsgRequestId) && _cursor.isNull(_cursorIndexOfMsgFromUserId)) {
                    _tmpLastMessage = null;
                } else {
                    _tmpLastMessage = new BaseMessageEntity();
                    _tmpLastMessage.setContent(_cursor.getString(_cursorIndexOfMsgContent));
                    _tmpLastMessage.setType(_cursor.getInt(_cursorIndexOfMsgType));
                    _tmpLastMessage.setMessageId(_cursor.getString(_cursorIndexOfMsgMessageId));
                    _tmpLastMessage.setTimestamp(_cursor.getString(_cursorIndexOfMsgTimestamp));
                    _tmpLastMessage.setUserId(_cursor.getString(_cursorIndexOfMsgUserId));
                    _tmpLastMessage.setRoomId(_cursor.getString(_cursorIndexOfMsgRoomId));
                    _tmpLastMessage.setStatus(_cursor.getInt(_cursorIndexOfMsgStatus));
                    _tmpLastMessage.setRequestId(_cursor.getString(_cursorIndexOfMsgRequestId));
                    _tmpLastMessage.setFromUserId(_cursor.getString(_cursorIndexOfMsgFromUserId));
                }
                // uid is assigned to the public field directly; the remaining top-level values go
                // through setters along with the two nested objects.
                _item = new RoomEntity();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setNotReadCount(_cursor.getInt(_cursorIndexOfNotReadCount));
                _item.setExtraInfo(_tmpExtraInfo);
                _item.setLastMessage(_tmpLastMessage);
                _result.add(_item);
            }
            // An empty result returns an empty, non-null list.
            return _result;
        } finally {
            // Both the cursor and the statement are freed here, so unlike the Rx readers this
            // method leaves nothing for finalize.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns a Single for the one room whose room_id equals the argument; as in
    // getAllRoomByUserId, the statement is bound now and queried on each subscription.
    @Override
    public Single<RoomEntity> queryByRoomId(final String string) {
        // Same one-placeholder IN as the other readers; a null argument matches nothing and so
        // ends in the empty-result error below.
        final String _sql = "SELECT * FROM RoomEntity WHERE room_id IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (string == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, string);
        }
        return RxRoom.createSingle(new Callable<RoomEntity>() {
            @Override
            public RoomEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Resolved once per subscription; a missing column throws before the first row
                    // is examined.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfNotReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "not_read_count");
                    final int _cursorIndexOfExtSellerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "extselleravatar");
                    final int _cursorIndexOfExtSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "extsellername");
                    final int _cursorIndexOfExtSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "extsellerid");
                    final int _cursorIndexOfExtSellerStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "extsellerstoreId");
                    final int _cursorIndexOfExtBuyerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyeravatar");
                    final int _cursorIndexOfExtBuyerName = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyername");
                    final int _cursorIndexOfExtBuyerId = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyerid");
                    final int _cursorIndexOfExtBuyerStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyerstoreId");
                    final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgcontent");
                    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
                    final int _cursorIndexOfMsgMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgmessage_id");
                    final int _cursorIndexOfMsgTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtimestamp");
                    final int _cursorIndexOfMsgUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "msguser_id");
                    final int _cursorIndexOfMsgRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgroom_id");
                    final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgstatus");
                    final int _cursorIndexOfMsgRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgrequest_id");
                    final int _cursorIndexOfMsgFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgfrom_user_id");
                    final RoomEntity _result;
                    // Only the first row is mapped. If several rows share the room_id the rest are
                    // ignored, and with no ORDER BY in the SQL, which row comes first is up to
                    // SQLite.
                    if (_cursor.moveToFirst()) {
                        final RoomEntity _item;
                        final GetRoomRequestBean.ExtraInfoBean _tmpExtraInfo;
                        // Same rebuild rule for extra info as in the list readers: null only when
                        // all eight columns are NULL.
                        if (_cursor.isNull(_cursorIndexOfExtSellerAvatar) && _cursor.isNull(_cursorIndexOfExtSellerName) && _cursor.isNull(_cursorIndexOfExtSellerId) && _cursor.isNull(_cursorIndexOfExtSellerStoreId) && _cursor.isNull(_cursorIndexOfExtBuyerAvatar) && _cursor.isNull(_cursorIndexOfExtBuyerName) && _cursor.isNull(_cursorIndexOfExtBuyerId) && _cursor.isNull(_cursorIndexOfExtBuyerStoreId)) {
                            _tmpExtraInfo = null;
                        } else {
                            final GetRoomRequestBean.InfoBean _tmpSeller;
                            if (_cursor.isNull(_cursorIndexOfExtSellerAvatar) && _cursor.isNull(_cursorIndexOfExtSellerName) && _cursor.isNull(_cursorIndexOfExtSellerId) && _cursor.isNull(_cursorIndexOfExtSellerStoreId)) {
                                _tmpSeller = null;
                            } else {
                                _tmpSeller = new GetRoomRequestBean.InfoBean();
                                _tmpSeller.setAvatar(_cursor.getString(_cursorIndexOfExtSellerAvatar));
                                _tmpSeller.setName(_cursor.getString(_cursorIndexOfExtSellerName));
                                _tmpSeller.setId(_cursor.getString(_cursorIndexOfExtSellerId));
                                _tmpSeller.setStoreId(_cursor.getString(_cursorIndexOfExtSellerStoreId));
                            }
                            final GetRoomRequestBean.InfoBean _tmpBuyer;
                            if (_cursor.isNull(_cursorIndexOfExtBuyerAvatar) && _cursor.isNull(_cursorIndexOfExtBuyerName) && _cursor.isNull(_cursorIndexOfExtBuyerId) && _cursor.isNull(_cursorIndexOfExtBuyerStoreId)) {
                                _tmpBuyer = null;
                            } else {
                                _tmpBuyer = new GetRoomRequestBean.InfoBean();
                                _tmpBuyer.setAvatar(_cursor.getString(_cursorIndexOfExtBuyerAvatar));
                                _tmpBuyer.setName(_cursor.getString(_cursorIndexOfExtBuyerName));
                                _tmpBuyer.setId(_cursor.getString(_cursorIndexOfExtBuyerId));
                                _tmpBuyer.setStoreId(_cursor.getString(_cursorIndexOfExtBuyerStoreId));
                            }
                            _tmpExtraInfo = new GetRoomRequestBean.ExtraInfoBean();
                            _tmpExtraInfo.setSeller(_tmpSeller);
                            _tmpExtraInfo.setBuyer(_tmpBuyer);
                        }
                        final BaseMessageEntity _tmpLastMessage;
                        // Same rule for the last message: null only when all nine message columns
                        // are NULL.
                        if (_cursor.isNull(_cursorIndexOfMsgContent) && _cursor.isNull(_cursorIndexOfMsgType) && _cursor.isNull(_cursorIndexOfMsgMessageId) && _cursor.isNull(_cursorIndexOfMsgTimestamp) && _cursor.isNull(_cursorIndexOfMsgUserId) && _cursor.isNull(_cursorIndexOfMsgRoomId) && _cursor.isNull(_cursorIndexOfMsgStatus) && _cursor.isNull(_cursorIndexOfMsgRequestId) && _cursor.isNull(_cursorIndexOfMsgFromUserId)) {
                            _tmpLastMessage = null;
                        } else {
                            _tmpLastMessage = new BaseMessageEntity();
                            _tmpLastMessage.setContent(_cursor.getString(_cursorIndexOfMsgContent));
                            _tmpLastMessage.setType(_cursor.getInt(_cursorIndexOfMsgType));
                            _tmpLastMessage.setMessageId(_cursor.getString(_cursorIndexOfMsgMessageId));
                            _tmpLastMessage.setTimestamp(_cursor.getString(_cursorIndexOfMsgTimestamp));
                            _tmpLastMessage.setUserId(_cursor.getString(_cursorIndexOfMsgUserId));
                            _tmpLastMessage.setRoomId(_cursor.getString(_cursorIndexOfMsgRoomId));
                            _tmpLastMessage.setStatus(_cursor.getInt(_cursorIndexOfMsgStatus));
                            _tmpLastMessage.setRequestId(_cursor.getString(_cursorIndexOfMsgRequestId));
                            _tmpLastMessage.setFromUserId(_cursor.getString(_cursorIndexOfMsgFromUserId));
                        }
                        // Same top-level mapping as in the list readers.
                        _item = new RoomEntity();
                        _item.uid = _cursor.getInt(_cursorIndexOfUid);
                        _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                        _item.setNotReadCount(_cursor.getInt(_cursorIndexOfNotReadCount));
                        _item.setExtraInfo(_tmpExtraInfo);
                        _item.setLastMessage(_tmpLastMessage);
                        _result = _item;
                    } else {
                        // No row at all leaves the result null.
                        _result = null;
                    }
                    // A missing room is reported as an error instead of a null value. Worked case:
                    // subscribing for a room_id that no row holds makes the callable throw
                    // EmptyResultSetException with the SQL text in its message, and the Single
                    // signals onError with it.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closed whether a room was found or the exception above was thrown.
                    _cursor.close();
                }
            }

            // As in getAllRoomByUserId, the statement is released only when the callable is
            // garbage-collected, so it stays bound for repeated subscriptions.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking lookup of one room by room_id: the same query and mapping as queryByRoomId, but
    // when no row matches it returns null instead of failing, so callers must check for null.
    @Override
    public RoomEntity queryEntityByRoomId(final String string) {
        final String _sql = "SELECT * FROM RoomEntity WHERE room_id IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL, matches no row, and so makes this method return null.
        if (string == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, string);
        }
        // Checked before the cursor is opened, as in the other blocking reader.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfNotReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "not_read_count");
            final int _cursorIndexOfExtSellerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "extselleravatar");
            final int _cursorIndexOfExtSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "extsellername");
            final int _cursorIndexOfExtSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "extsellerid");
            final int _cursorIndexOfExtSellerStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "extsellerstoreId");
            final int _cursorIndexOfExtBuyerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyeravatar");
            final int _cursorIndexOfExtBuyerName = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyername");
            final int _cursorIndexOfExtBuyerId = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyerid");
            final int _cursorIndexOfExtBuyerStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "extbuyerstoreId");
            final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgcontent");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
            final int _cursorIndexOfMsgMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgmessage_id");
            final int _cursorIndexOfMsgTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtimestamp");
            final int _cursorIndexOfMsgUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "msguser_id");
            final int _cursorIndexOfMsgRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgroom_id");
            final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgstatus");
            final int _cursorIndexOfMsgRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgrequest_id");
            final int _cursorIndexOfMsgFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgfrom_user_id");
            final RoomEntity _result;
            // First row only; further rows with the same room_id are ignored.
            if (_cursor.moveToFirst()) {
                final RoomEntity _item;
                final GetRoomRequestBean.ExtraInfoBean _tmpExtraInfo;
                // Same extra-info rule as the other readers: all eight columns NULL gives null,
                // otherwise an ExtraInfoBean with whichever side has data.
                if (_cursor.isNull(_cursorIndexOfExtSellerAvatar) && _cursor.isNull(_cursorIndexOfExtSellerName) && _cursor.isNull(_cursorIndexOfExtSellerId) && _cursor.isNull(_cursorIndexOfExtSellerStoreId) && _cursor.isNull(_cursorIndexOfExtBuyerAvatar) && _cursor.isNull(_cursorIndexOfExtBuyerName) && _cursor.isNull(_cursorIndexOfExtBuyerId) && _cursor.isNull(_cursorIndexOfExtBuyerStoreId)) {
                    _tmpExtraInfo = null;
                } else {
                    final GetRoomRequestBean.InfoBean _tmpSeller;
                    if (_cursor.isNull(_cursorIndexOfExtSellerAvatar) && _cursor.isNull(_cursorIndexOfExtSellerName) && _cursor.isNull(_cursorIndexOfExtSellerId) && _cursor.isNull(_cursorIndexOfExtSellerStoreId)) {
                        _tmpSeller = null;
                    } else {
                        _tmpSeller = new GetRoomRequestBean.InfoBean();
                        _tmpSeller.setAvatar(_cursor.getString(_cursorIndexOfExtSellerAvatar));
                        _tmpSeller.setName(_cursor.getString(_cursorIndexOfExtSellerName));
                        _tmpSeller.setId(_cursor.getString(_cursorIndexOfExtSellerId));
                        _tmpSeller.setStoreId(_cursor.getString(_cursorIndexOfExtSellerStoreId));
                    }
                    final GetRoomRequestBean.InfoBean _tmpBuyer;
                    if (_cursor.isNull(_cursorIndexOfExtBuyerAvatar) && _cursor.isNull(_cursorIndexOfExtBuyerName) && _cursor.isNull(_cursorIndexOfExtBuyerId) && _cursor.isNull(_cursorIndexOfExtBuyerStoreId)) {
                        _tmpBuyer = null;
                    } else {
                        _tmpBuyer = new GetRoomRequestBean.InfoBean();
                        _tmpBuyer.setAvatar(_cursor.getString(_cursorIndexOfExtBuyerAvatar));
                        _tmpBuyer.setName(_cursor.getString(_cursorIndexOfExtBuyerName));
                        _tmpBuyer.setId(_cursor.getString(_cursorIndexOfExtBuyerId));
                        _tmpBuyer.setStoreId(_cursor.getString(_cursorIndexOfExtBuyerStoreId));
                    }
                    _tmpExtraInfo = new GetRoomRequestBean.ExtraInfoBean();
                    _tmpExtraInfo.setSeller(_tmpSeller);
                    _tmpExtraInfo.setBuyer(_tmpBuyer);
                }
                final BaseMessageEntity _tmpLastMessage;
                // Same last-message rule: all nine columns NULL gives null.
                if (_cursor.isNull(_cursorIndexOfMsgContent) && _cursor.isNull(_cursorIndexOfMsgType) && _cursor.isNull(_cursorIndexOfMsgMessageId) && _cursor.isNull(_cursorIndexOfMsgTimestamp) && _cursor.isNull(_cursorIndexOfMsgUserId) && _cursor.isNull(_cursorIndexOfMsgRoomId) && _cursor.isNull(_cursorIndexOfMsgStatus) && _cursor.isNull(_cursorIndexOfMsgRequestId) && _cursor.isNull(_cursorIndexOfMsgFromUserId)) {
                    _tmpLastMessage = null;
                } else {
                    _tmpLastMessage = new BaseMessageEntity();
                    _tmpLastMessage.setContent(_cursor.getString(_cursorIndexOfMsgContent));
                    _tmpLastMessage.setType(_cursor.getInt(_cursorIndexOfMsgType));
                    _tmpLastMessage.setMessageId(_cursor.getString(_cursorIndexOfMsgMessageId));
                    _tmpLastMessage.setTimestamp(_cursor.getString(_cursorIndexOfMsgTimestamp));
                    _tmpLastMessage.setUserId(_cursor.getString(_cursorIndexOfMsgUserId));
                    _tmpLastMessage.setRoomId(_cursor.getString(_cursorIndexOfMsgRoomId));
                    _tmpLastMessage.setStatus(_cursor.getInt(_cursorIndexOfMsgStatus));
                    _tmpLastMessage.setRequestId(_cursor.getString(_cursorIndexOfMsgRequestId));
                    _tmpLastMessage.setFromUserId(_cursor.getString(_cursorIndexOfMsgFromUserId));
                }
                // Top-level fields set as in the other readers, uid through the public field.
                _item = new RoomEntity();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setNotReadCount(_cursor.getInt(_cursorIndexOfNotReadCount));
                _item.setExtraInfo(_tmpExtraInfo);
                _item.setLastMessage(_tmpLastMessage);
                _result = _item;
            } else {
                // No matching row: null is returned, where queryByRoomId raises
                // EmptyResultSetException instead.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and statement are both freed before returning, on success or exception.
            _cursor.close();
            _statement.release();
        }
    }
}
